/*
 * Shows one contact's profile screen and lets the user chat with, delete, add or re-annotate that
 * contact. onCreate binds the views and reads the serialized friendBean extra in initView.
 * initActivityState then resolves the ECContacts record from a raw id or a mobile number and fills
 * the header from friendBean. Button listeners open the chat screen, send an add-friend request,
 * or confirm and post a deletion, while the note row switches between viewing and editing and
 * posts a changed note. Each server call builds a fresh AsyncHttpClient, reads the "fid" field of
 * the JSON reply as its status, and reports the result by toast.
 */
package com.yuntongxun.ecdemo.ui.contact;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.FriendBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.QRCardActivity;
import com.android.drp.widget.MsgTools;
import com.squareup.picasso.Picasso;
import com.yuntongxun.ecdemo.common.utils.ToastUtil;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.ECSuperActivity;
import com.android.drp.im.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.chatting.base.EmojiconTextView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

/**
 * @description 联系人信息
 */
public class ContactInformationActivity extends ECSuperActivity implements View.OnClickListener {

	private ImageView mPhotoView;
	private EmojiconTextView mUsername;
	private TextView mUsername2;
	private TextView mFmotto;
	private TextView mAddress;
	private TextView mNumber;
	/**
	 * Contact record resolved in initActivityState; the chat, delete and add listeners check it
	 * for null before acting, and onDestroy clears it.
	 */
	private ECContacts mContacts;
	/**
	 * Profile passed in the "friendBean" extra; when it is absent the header views keep their
	 * layout defaults and the QR row does nothing.
	 */
	private FriendBean friendBean;
	private TextView mRemark;
	/**
	 * Loading dialog shared by the delete and add-friend requests; each request's onStart replaces
	 * it and its onFinish dismisses it.
	 */
	private Dialog dialog;
	/**
	 * Replaced by every request method, so a dismiss listener cancels requests through whichever
	 * client was created last.
	 */
	private AsyncHttpClient asyncHttpClient;
	private TextView mSex;
	private LinearLayout qrLayout;
	private EditText et_fnotename;
	private LinearLayout lv_update_note;
	private TextView tv_update_fnotename;
	
	/**
	 * True while the note field is editable; each click on the note row flips it, and the note is
	 * sent only when leaving edit mode.
	 */
	private boolean bln_update_fnotename = false;//修改备注
	
	/**
	 * Intent extra keys: a raw id selects a stored contact; otherwise the mobile number and
	 * display name locate or build one.
	 */
	public static final String RAW_ID = "raw_id";
	public static final String MOBILE = "mobile";
	public static final String DISPLAY_NAME = "display_name";
	private Button entrance_addFriend; 
	@Override
	protected int getLayoutId() {
		return R.layout.layout_contact_information;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because it reads friendBean, which initActivityState needs to
		// fill the header.
		initView();
		initActivityState(savedInstanceState);
		getTopBarView().setTopBarToStatus(1, R.drawable.topbar_back_bt, -1,R.string.contact_contactDetail, this);
	}


	/**
	 * Resolves mContacts, then fills the header from friendBean. With raw_id absent (-1), the
	 * mobile extra is looked up in the contact cache, and a miss builds a new ECContacts with the
	 * display name as nickname, so this path never leaves the contact null.
	 */
	private void initActivityState(Bundle savedInstanceState) {
		long rawId = getIntent().getLongExtra(RAW_ID, -1);
		if(rawId == -1){
			String mobile = getIntent().getStringExtra(MOBILE);
			String displayname = getIntent().getStringExtra(DISPLAY_NAME);
			mContacts = ContactSqlManager.getCacheContact(mobile);
			if(mContacts == null){
				mContacts = new ECContacts(mobile);
				mContacts.setNickname(displayname);
			}
		}
		
		// Only reached with a null contact when a raw id was given, since the mobile path above
		// always produces a contact.
		if(mContacts == null && rawId != -1){
				mContacts = ContactSqlManager.getContact(rawId);
		}
		// Without a contact the user is told and the screen closes before any view is filled.
		if(mContacts == null){
			ToastUtil.showMessage(R.string.contact_none);
			finish();
			return;
		}
		if(friendBean != null){
			getSharedPreferences("userInfo",0);
			String ficon = friendBean.getFicon();
			// Picasso rejects an empty path but accepts null and shows the placeholder, so an
			// empty icon is turned into null.
			if(StringUtils.isEmpty(ficon)){
				ficon = null;
			}
			Picasso.with(getContext())
			.load(ficon)
			.placeholder(R.drawable.ic_user)
			.error(R.drawable.ic_user)
			.into(mPhotoView);
			mUsername.setText(friendBean.getFname());
			mAddress.setText(friendBean.getFREGION());
			mFmotto.setText(mContacts.getFmotto());
			// Sex may arrive as a code or as text: "1" or 男 shows 男, "2" or 女 shows 女, and
			// anything else, including null, also shows 男.
			if("1".equals(friendBean.getFSEX()) || "男".equals(friendBean.getFSEX())){
				mSex.setText("男");
			}else if("2".equals(friendBean.getFSEX()) || "女".equals(friendBean.getFSEX())){
				mSex.setText("女");
			}else{
				mSex.setText("男");
			}
			String showAddBtn = getIntent().getStringExtra("showAddBtn");
			String fname ;
			// When showAddBtn is "1" the person is named by nickname; otherwise by fname.
			if("1".equals(showAddBtn)){
				fname = friendBean.getFnickname();
			}else{
				fname =friendBean.getFname();
			}
			String fnotename = friendBean.getFnotename();
			et_fnotename.setText(fnotename);
			// A non-empty note name takes the main label, and the chosen name moves to the second
			// label as "昵称：…"; without a note the name itself becomes the main label.
			if(fnotename != null && !"".equals(fnotename)){
				et_fnotename.setSelection(fnotename.length());
				mUsername.setText(fnotename);
				if(fname != null && !"".equals(fname)){
					mUsername2.setText("昵称：" + fname);
				}
			}else{
				if(fname != null && !"".equals(fname)){
					mUsername.setText(fname);
				}else{
					//账号中间四位以星号代替
					String  faccount = friendBean.getFaccount();
					// Example: "13812345678" becomes "138****5678". The account needs at least
					// seven characters; a null or shorter account throws here.
					faccount = faccount.substring(0, 3) + "****" + faccount.substring(7, faccount.length());
					mUsername.setText(faccount);
				}
			}
			
		}
	}
	
	private void initView() {
		mPhotoView = (ImageView) findViewById(R.id.desc);
		mUsername = (EmojiconTextView) findViewById(R.id.contact_nameTv);
		mUsername2 = (TextView) findViewById(R.id.contact_nameTv2);
		mFmotto = (TextView) findViewById(R.id.contact_fmotto);
		mAddress = (TextView) findViewById(R.id.contact_address);
		mNumber = (TextView) findViewById(R.id.contact_fphone);
		mSex = (TextView) findViewById(R.id.contact_sex);
		qrLayout = (LinearLayout) findViewById(R.id.qr_layout);
		et_fnotename = (EditText) findViewById(R.id.et_fnotename);
		// The note field starts read-only; the note row's click unlocks it.
		et_fnotename.setEnabled(false);
		
		friendBean = (FriendBean) getIntent().getSerializableExtra("friendBean");
		Button entrance_chat = (Button)findViewById(R.id.entrance_chat);
		entrance_chat.setOnClickListener(onClickListener);
		Button delete_contact = (Button)findViewById(R.id.delete_contact);
		delete_contact.setOnClickListener(onDeleteClickListener);
		entrance_addFriend = (Button) findViewById(R.id.entrance_addFriend);
		String showAddBtn = getIntent().getStringExtra("showAddBtn");
		//当不显示添加好友按钮时，隐藏 加好友按钮
		if(!"1".equals(showAddBtn)){
			entrance_addFriend.setVisibility(View.GONE);
		}else{//隐藏聊天和删除按钮
			entrance_chat.setVisibility(View.GONE);
			delete_contact.setVisibility(View.GONE);
		}
		entrance_addFriend.setOnClickListener(onAddFriendeClickListener);
		
		qrLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转二维码生成界面
				if(friendBean == null){
					return;
				}
				Intent intent = new Intent(ContactInformationActivity.this, QRCardActivity.class);
				intent.putExtra("phoneNumber", friendBean.getFaccount());
				startActivity(intent);
			}
		});
		lv_update_note = (LinearLayout) findViewById(R.id.lv_update_note);
		tv_update_fnotename = (TextView) findViewById(R.id.tv_update_note);
		lv_update_note.setOnClickListener(new View.OnClickListener() {//修改备注
			
			@Override
			public void onClick(View view) {
				// Second tap saves: it locks the field, restores the pen icon and sends the note
				// as ftype "1". updateFriendNoteName itself skips the request when the text has
				// not changed.
				if(bln_update_fnotename){
					bln_update_fnotename = false;
					et_fnotename.setEnabled(false);
					tv_update_fnotename.setBackgroundResource(R.drawable.btn_pen_edit);
					updateFriendNoteName("1");//修改 备注名
				}else{
					// First tap enters edit mode, shows the save icon and toggles the soft
					// keyboard.
					bln_update_fnotename = true;
					et_fnotename.setEnabled(true);
					tv_update_fnotename.setBackgroundResource(R.drawable.btn_write_save);
					InputMethodManager imm = (InputMethodManager) getSystemService(ContactInformationActivity.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
	}

	/**
	 * Opens the chat with this contact and closes the profile, returning RESULT_OK to the caller.
	 * The chat title is the note name, else the nickname, else the masked contact id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mContacts != null){
				Intent intent = new Intent(ContactInformationActivity.this,ChattingActivity.class);
				// If ChattingActivity is already in the task, the activities above it are cleared
				// instead of a second copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("recipients", mContacts.getContactid());
				if(!"".equals(mContacts.getFnotename()) && mContacts.getFnotename() != null){
					intent.putExtra("contact_user", mContacts.getFnotename());
				}else{
					if(!"".equals(mContacts.getNickname()) && mContacts.getNickname() != null){
						intent.putExtra("contact_user", mContacts.getNickname());
					}else{
						//账号中间四位以星号代替
						String faccount = mContacts.getContactid();
						// Same masking as the profile header, so the contact id needs at least
						// seven characters.
						faccount = faccount.substring(0, 3) + "****" + faccount.substring(7, faccount.length());
						intent.putExtra("contact_user", faccount);
					}
				}
				intent.putExtra("is_customer_service", false);
				intent.putExtra("from_flag", "friend");
				startActivity(intent);	
				setResult(RESULT_OK);
				finish();
			}
			
		}
	};
	
	/**
	 * 删除
	 */
	private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mContacts != null){
				AlertDialog.Builder builder = new AlertDialog.Builder(ContactInformationActivity.this);
				// The confirmation names the contact by note name, then nickname, and falls back
				// to the generic 此好友.
				String name = "此好友";
				if(!StringUtils.isNullOrEmpty(mContacts.getFnotename())){
					name = mContacts.getFnotename();
				}else if(!StringUtils.isNullOrEmpty(mContacts.getNickname())){
					name = mContacts.getNickname();
				}
				builder.setMessage("是否要删除" + name)
				.setCancelable(false)
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Both calls start asynchronous requests. The note request goes out only
						// under updateFriendNoteName's changed-note check, while postDeleteContact
						// always posts.
						updateFriendNoteName("2");//从好友列表中删除
						dialog.cancel();
						postDeleteContact();
					   }
				   })
				   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int id) {
						  dialog.cancel();
					  }
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	};
	/**
	 * 添加加好友
	 */
	private View.OnClickListener onAddFriendeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The add request uses the mobile extra rather than the contact id, and postUpload
			// rejects it unless it is eleven digits.
			if(mContacts != null){
				String mobile = getIntent().getStringExtra(MOBILE);
				postUpload(mobile);
			}
		}
	};
	
	/**
	 * 删除好友
	 */
	private void postDeleteContact(){
		// The request carries the signed-in user's account, the contact id and ftype "1".
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount",getContext().getUserBean().getFACCOUNT());
		rp.put("friend", mContacts.getContactid());
		rp.put("ftype","1");
		System.out.println(rp.toString());
		asyncHttpClient.post(ContactInformationActivity.this,
				"https://www.service.example/drp/admin/deleteFriend",
						rp, new AsyncHttpResponseHandler() {
					// 请求开始响应
					@Override
					public void onStart() {
						super.onStart();
						// The cancelable loading dialog doubles as a cancel control: dismissing
						// it, by the back key or by onFinish, cancels the client's requests for
						// this activity.
						dialog = new Dialog(ContactInformationActivity.this,R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						dialog.setCancelable(true);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								asyncHttpClient.cancelRequests(ContactInformationActivity.this, true);
							}
						});
						dialog.show();
					}
					// 请求完成响应
					@Override
					public void onFinish() {
						super.onFinish();
						dialog.dismiss();
					}
					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// A reply "fid" of "0" or "2" means failure; any other value removes the
						// contact locally, raises the "contactStatus" flag and closes the screen.
						String fid = JSONUtil.getString(new String(responseBody),"fid");
						try {
							if("0".equals(fid)||"2".equals(fid)){
								MsgTools.toast(ContactInformationActivity.this, "删除失败", 3000);
							}else{
								MsgTools.toast(ContactInformationActivity.this, "删除成功", 3000);
								ContactSqlManager.deleteContact(mContacts.getContactid());
								SharedPreferences sp = getSharedPreferences(
										"contactStatus", 0);
								SharedPreferences.Editor edit = sp.edit();// 获取编辑器
								edit.putBoolean("flag", true);
								// commit writes synchronously, so the flag is stored before finish
								// runs. A successful note change sets the same flag.
								edit.commit();// 提交修改
								finish();
							}
									
							
						} catch (Exception e) {
							MsgTools.toast(ContactInformationActivity.this, getString(R.string.request_error), 3000);
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Unknown host is reported as a network error and socket timeout as a
						// timeout; HTTP status errors and anything else get the generic request
						// error.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_network_error), 3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_timeout), 3000);
						}else{
							MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_error), 3000);
						}
					}
					
				});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the avatar drawable and drops the listener and contact references when the
		// activity is destroyed.
		if (mPhotoView != null) {
			mPhotoView.setImageDrawable(null);
		}
		this.onClickListener = null;
		this.mContacts = null;
	}
	
	@Override
	public void onClick(View v) {
		// btn_left is the top-bar back button, wired in onCreate with this activity as its
		// listener.
		switch (v.getId()) {
		case R.id.btn_left:
			hideSoftKeyboard();
			finish();
			break;
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes directly and consumes the event.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 获取全局context
	 */
	public ApplicationController getContext() {
		// Casts the application object; the requests use it to get the signed-in user's account.
		return (ApplicationController) getApplicationContext();
	}
	
	
	/**
	 * 发送添加请求
	 */
	private void postUpload(String inputText) {
		// Only eleven-digit strings are sent; null, empty, non-digit or wrong-length input gets
		// the number_null toast instead. isNumeric alone would accept "", hence the separate empty
		// check.
		if (!StringUtils.isNullOrEmpty(inputText) && this.isNumeric(inputText) && inputText.length() == 11 ) {
			asyncHttpClient = new AsyncHttpClient();
			RequestParams rp = new RequestParams();
			rp.put("faccount",getContext().getUserBean().getFACCOUNT());
			rp.put("friend", inputText);
			rp.put("ftype","1");
			System.out.println(rp.toString());
			asyncHttpClient.post(ContactInformationActivity.this,
					"https://www.service.example/drp/admin/sendMessToAddFriend",
							rp, new AsyncHttpResponseHandler() {
						// 请求开始响应
						@Override
						public void onStart() {
							super.onStart();
							dialog = new Dialog(ContactInformationActivity.this,R.style.mystyle);
							dialog.setContentView(R.layout.loading_dialog);
							dialog.setCancelable(true);
							dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									asyncHttpClient.cancelRequests(ContactInformationActivity.this, true);
								}
							});
							dialog.show();
						}
						// 请求完成响应
						@Override
						public void onFinish() {
							super.onFinish();
							dialog.dismiss();
						}
						@SuppressLint("NewApi")
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// fid "0" means sending failed, "2" that the contact does not exist,
							// and "3" that they are already friends; any other value shows the
							// waiting-for-confirmation dialog.
							String fid = JSONUtil.getString(new String(responseBody),"fid");
							try {
								if("0".equals(fid)){
									MsgTools.toast(ContactInformationActivity.this, "发送失败", 3000);
								}else if("2".equals(fid)){
									MsgTools.toast(ContactInformationActivity.this, "联系人不存在", 3000);
								}else if("3".equals(fid)){
									MsgTools.toast(ContactInformationActivity.this, "已经是好友", 3000);
								}else{
									new AlertDialog.Builder(ContactInformationActivity.this, AlertDialog.THEME_HOLO_LIGHT)
									.setIcon(null).setMessage("添加好友成功，等待对方确认").setTitle(R.string.prompt)
									.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											dialog.dismiss();
										}
									}).create().show();
								}
								
							} catch (Exception e) {
								MsgTools.toast(ContactInformationActivity.this, getString(R.string.request_error), 3000);
							}
						}
						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							if (error instanceof UnknownHostException) {
								MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_network_error), 3000);
							} else if (error instanceof HttpResponseException) {
								MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_error), 3000);
							} else if (error instanceof SocketTimeoutException) {
								MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_timeout), 3000);
							}else{
								MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_error), 3000);
							}
						}
						
					});
		} else {
			MsgTools.toast(ContactInformationActivity.this, getString(R.string.number_null), 3000);
		}
	}
	
	
	
	/**
	 * 修改备注名
	 */
	public void updateFriendNoteName(final String ftype){
		// The old note comes from friendBean, or is null without a profile. Together the two
		// checks send only a real change: old null with an empty field skips, old null with "Tom"
		// sends, old "Tom" with "Tom" skips, and old "Tom" with an empty field sends and clears
		// the note.
		String strTemp = friendBean != null ? friendBean.getFnotename() : null;
		if(strTemp != null || !"".equals(et_fnotename.getText().toString())){
			if(strTemp == null || !strTemp.equals(et_fnotename.getText().toString()) ){
				asyncHttpClient = new AsyncHttpClient();
				RequestParams rp = new RequestParams();
				rp.put("faccount",getContext().getUserBean().getFACCOUNT());
				rp.put("friend", mContacts.getContactid());// 联系人ID
				rp.put("ftype", ftype);//1:修改备注名,2:删除好友
				rp.put("fnotename", et_fnotename.getText().toString());// 备注
				System.out.println(rp.toString());
				// Unlike the delete and add requests, this one runs without a loading dialog.
				asyncHttpClient.post(ContactInformationActivity.this,
						"https://www.service.example/drp/user/updateFriendNoteName",
								rp, new AsyncHttpResponseHandler() {
							// 请求开始响应
							@Override
							public void onStart() {
								super.onStart();
							}
							// 请求完成响应
							@Override
							public void onFinish() {
								super.onFinish();
							}
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									byte[] responseBody) {
								String fid = JSONUtil.getString(new String(responseBody),"fid");
								try {
									// Only a note change (ftype "1") answered with fid "1" writes
									// the note to the local contact table and raises the
									// "contactStatus" flag. A deletion (ftype "2") gives no
									// feedback here.
									if("1".equals(fid) && "1".equals(ftype)){
										ContactSqlManager.updateContactValue(mContacts.getContactid(), "fnotename", et_fnotename.getText().toString());
										SharedPreferences sp = getSharedPreferences(
												"contactStatus", 0);
										SharedPreferences.Editor edit = sp.edit();// 获取编辑器
										edit.putBoolean("flag", true);
										edit.commit();// 提交修改
									}
									if("1".equals(ftype)){
										MsgTools.toast(ContactInformationActivity.this, "1".equals(fid) ? "修改成功" : "修改失败", 3000);
									}
									
								} catch (Exception e) {
									MsgTools.toast(ContactInformationActivity.this, getString(R.string.request_error), 3000);
								}
							}
							@Override
							public void onFailure(int statusCode, Header[] headers,
									byte[] responseBody, Throwable error) {
								if (error instanceof UnknownHostException) {
									MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_network_error), 3000);
								} else if (error instanceof HttpResponseException) {
									MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_error), 3000);
								} else if (error instanceof SocketTimeoutException) {
									MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_timeout), 3000);
								}else{
									MsgTools.toast(ContactInformationActivity.this,getString(R.string.request_error), 3000);
								}
							}
						});
			}
		}
	}
	
	
	/**
	 * 判断是否是数字。
	 */
	public static boolean isNumeric(String str){ 
        // "[0-9]*" also matches the empty string, and a null argument throws, so callers must rule
        // out null and empty first.
        Pattern pattern = Pattern.compile("[0-9]*"); 
        return pattern.matcher(str).matches();    
     } 
	
}
