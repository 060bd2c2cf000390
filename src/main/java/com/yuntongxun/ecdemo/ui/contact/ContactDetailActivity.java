/*
 * Shows one contact's details and lets the user open a chat, start a call, delete the friend or
 * send a friend request. onCreate runs initView to bind the widgets and pick the button mode, then
 * initActivityState to resolve the contact from the intent extras and fill those widgets. The
 * contact is looked up by raw id, or by mobile number with a fallback to a contact built from the
 * extras. The delete and add-friend actions each post to a server with the shared asyncHttpClient
 * and show a shared loading dialog; dismissing that dialog cancels the requests tied to this
 * activity.
 */
package com.yuntongxun.ecdemo.ui.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.squareup.picasso.Picasso;
import com.yuntongxun.ecdemo.common.CCPAppManager;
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
 * 联系人详情界面
 */
public class ContactDetailActivity extends ECSuperActivity implements View.OnClickListener {

    /**
     * Name shown for the contact: note name, else nickname, else the masked number. It is also
     * passed to the chat screen, the call menu and the delete prompt.
     */
    String mName=null;
    /**
     * Intent extra keys. RAW_ID holds a long, and -1 means it was not supplied.
     */
    public static final String RAW_ID = "raw_id";
    public static final String MOBILE = "mobile";
    public static final String DISPLAY_NAME = "display_name";
    /**
     * Replaced on every request. The loading dialog's dismiss listener uses it to cancel requests
     * started for this activity.
     */
    private AsyncHttpClient asyncHttpClient;
    /**
     * Loading dialog of the most recent request, created in onStart and dismissed in onFinish.
     */
    private Dialog dialog;
    private Button entrance_addFriend;
    private ECContacts mContacts;
    private EmojiconTextView mUsername;
    private TextView mNumber, mFmotto,mAddress;
    private ImageView mPhotoView;
    /**
     * Opens the chat with this contact, with CLEAR_TOP so an existing chat instance is brought to
     * the front. It reports RESULT_OK to the caller and then closes this screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mContacts != null) {
                Intent intent = new Intent(ContactDetailActivity.this, ChattingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("recipients", mContacts.getContactid());
                intent.putExtra("contact_user", mName);
                intent.putExtra("is_customer_service", false);
                intent.putExtra("from_flag", "friend");
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    };
    /**
     * Asks for confirmation before deleting. The dialog is not cancelable, so only the two buttons
     * close it, and only the positive one sends the delete request.
     */
    private View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mContacts != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ContactDetailActivity.this);
                builder.setMessage("是否要删除" + mName)
                        .setCancelable(false)
                        .setPositiveButton("删除",new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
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
    private View.OnClickListener onAddFriendeClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (mContacts != null) {
                // Sends the mobile extra as given rather than the contact id; postUpload validates
                // it before any request is made.
                String mobile = getIntent().getStringExtra(MOBILE);
                postUpload(mobile);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_contact_detail;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initActivityState writes into the views it binds.
        initView();
        initActivityState(savedInstanceState);
        // The back button in the top bar is routed to this activity's onClick, which handles
        // btn_left.
        getTopBarView().setTopBarToStatus(1, R.drawable.topbar_back_bt, -1,
                R.string.contact_contactDetail, this);
    }

    private void initActivityState(Bundle savedInstanceState) {
        // With no raw id, the contact is resolved from the mobile number instead.
        long rawId = getIntent().getLongExtra(RAW_ID, -1);
        if (rawId == -1) {

            String mobile = getIntent().getStringExtra(MOBILE);
            String displayname = getIntent().getStringExtra(DISPLAY_NAME);
            // Tries the cached contact for the number first. If none exists, it builds one holding
            // only the number and the display-name extra, so a stranger can still be shown.
            mContacts = ContactSqlManager.getCacheContact(mobile);
            if (mContacts == null) {
                mContacts = new ECContacts(mobile);

                mContacts.setNickname(displayname);
            }
        }
        // Reached only when a raw id was supplied, since the mobile path always leaves mContacts
        // non-null.
        if (mContacts == null && rawId != -1) {
            mContacts = ContactSqlManager.getContact(rawId);
        }
        if (mContacts == null) {
            // Neither lookup found a contact, so the user is told and the screen closes without
            // filling the views.
            ToastUtil.showMessage(R.string.contact_none);
            finish();
        } else {

            // The remark field is loaded as the avatar image path. An empty value becomes null,
            // because Picasso rejects an empty path but treats null as "show the placeholder".
            String ficon = mContacts.getRemark();
            if(StringUtils.isEmpty(ficon)) { ficon = null;}
            Picasso.with(getContext()).load(ficon).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(mPhotoView);
            // 号码中间四位以星号隐藏
            String mMobile = new StringBuilder(mContacts.getContactid().substring(0, 3)).append("****")
                    .append(mContacts.getContactid().substring(7, mContacts.getContactid().length())).toString();

            // The masked number built above keeps the first three characters and everything from
            // index 7; for example, 12345678901 becomes 123****8901, which assumes an id of at
            // least seven characters. The stored row for the id is then fetched, since mContacts
            // may be the one built from extras; when there is none, mContacts is used.
            ECContacts tempContact = ContactSqlManager.getContact(mContacts.getContactid());
            if (tempContact == null) {
                tempContact = mContacts;
            }
            // A non-empty note name wins over the nickname.
            if (!"".equals(tempContact.getFnotename())&&tempContact.getFnotename() != null) {
                mName = tempContact.getFnotename();
            }else{
                mName = tempContact.getNickname();
            }

            // If both names are missing or empty, the masked number is shown as the name.
            if (mName == null || mName.isEmpty()) {
                mName = mMobile;
            }
            mUsername.setText(mName);
            mNumber.setText(mMobile);
            // Address and motto come from mContacts, not from the re-fetched row.
            mAddress.setText(mContacts.getFaddress());
            mFmotto.setText(mContacts.getFmotto());


        }
    }

    /**
     * Binds the widgets and wires the buttons; the "showAddBtn" extra decides whether the
     * add-friend mode is used.
     */
    private void initView() {
        mPhotoView = (ImageView) findViewById(R.id.desc);

        mUsername = (EmojiconTextView) findViewById(R.id.contact_nameTv);
        mFmotto = (TextView) findViewById(R.id.contact_fmotto);
        mAddress = (TextView) findViewById(R.id.contact_address);
        mNumber = (TextView) findViewById(R.id.contact_fphone);
        Button entrance_chat = (Button) findViewById(R.id.entrance_chat);
        entrance_chat.setOnClickListener(onClickListener);
        Button  delete_contact = (Button) findViewById(R.id.delete_contact);
        delete_contact.setOnClickListener(onDeleteClickListener);
        // Delete and voice-call buttons are hidden in both modes, though their listeners are still
        // attached.
        delete_contact.setVisibility(View.GONE);
        Button entrance_voip = (Button) findViewById(R.id.entrance_voip);
        entrance_voip.setVisibility(View.GONE);
        entrance_addFriend = (Button) findViewById(R.id.entrance_addFriend);
        String showAddBtn = getIntent().getStringExtra("showAddBtn");
        // Only the exact string "1" enables add-friend mode; a missing or other value hides the
        // add button.
        if (!"1".equals(showAddBtn)){
            //加好友按钮
            entrance_addFriend.setVisibility(View.GONE);
        }else{
            // In add-friend mode the other buttons are greyed and disabled, so adding a friend is
            // the only action left.
            entrance_chat.setBackgroundResource(R.drawable.btn_32_white_disabled);
            delete_contact.setBackgroundResource(R.drawable.btn_32_white_disabled);
            entrance_voip.setBackgroundResource(R.drawable.btn_32_white_disabled);
            entrance_chat.setEnabled(false);
            delete_contact.setEnabled(false);
            entrance_voip.setEnabled(false);
        }
        entrance_addFriend.setOnClickListener(onAddFriendeClickListener);
        entrance_voip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mContacts != null) {
                    // Opens the call options using the resolved display name and the contact id.
                    CCPAppManager.showCallMenu(ContactDetailActivity.this, mName, mContacts.getContactid());
                }
            }
        });
    }

    /*
     * 删除好友
     * */
    private void postDeleteContact() {
        // Posts the delete for the current user's account and this contact, with ftype "1".
        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        // The account comes from the application object; see getContext.
        rp.put("faccount", getContext().getUserBean().getFACCOUNT());
        rp.put("friend", mContacts.getContactid());
        rp.put("ftype", "1");
        System.out.println(rp.toString());
        asyncHttpClient.post(this, "http://www.service.example/drp/admin/deleteFriend", rp, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Cancelable, so the back key can dismiss it. Dismissing cancels this activity's
                // in-flight requests, with interruption allowed.
                dialog = new Dialog(ContactDetailActivity.this, R.style.mystyle);
                dialog.setContentView(R.layout.loading_dialog);
                dialog.setCancelable(true);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        asyncHttpClient.cancelRequests(ContactDetailActivity.this, true);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure. Dismissing here also fires the cancel listener,
                // after the request has already completed.
                dialog.dismiss();
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Reads "fid" from the JSON body. "0" and "2" mean failure, and any other value is
                // treated as success.
                String fid = JSONUtil.getString(new String(responseBody), "fid");
                try {
                    if ("0".equals(fid) || "2".equals(fid)) {
                        MsgTools.toast(ContactDetailActivity.this, "删除失败", 3000);
                    } else {
                        MsgTools.toast(ContactDetailActivity.this,"删除成功", 3000);
                        // Removes the local row, stores true under "flag" in the "contactStatus"
                        // preferences with a synchronous commit, then closes the screen.
                        ContactSqlManager.deleteContact(mContacts.getContactid());
                        SharedPreferences sp = getSharedPreferences("contactStatus", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putBoolean("flag", true);
                        edit.commit();
                        finish();
                    }

                } catch (Exception e) {
                    // Any exception in the branch above, such as one from the local delete, shows
                    // the generic request error.
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_error), 3000);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Maps the failure type to a message. Unknown host, a bad HTTP status and a
                // timeout are distinguished, and anything else gets the generic error.
                if (error instanceof UnknownHostException) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_network_error), 3000);
                } else if (error instanceof HttpResponseException) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_error), 3000);
                } else if (error instanceof SocketTimeoutException) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_timeout), 3000);
                } else {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_error), 3000);
                }
            }
        });
    }

    /**
     * Drops the image and references held by this screen when it is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (mPhotoView != null) {
			mPhotoView.setImageDrawable(null);
		}
        onClickListener = null;
        mContacts = null;
    }

    /**
     * 按钮点击事件接口回调
     */
    @Override
    public void onClick(View v) {
        // Only the top bar's back button is handled. It hides the keyboard before closing.
        switch (v.getId()) {
            case R.id.btn_left:
                hideSoftKeyboard();
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 获取上下文对象
     */
    public ApplicationController getContext() {
        // Assumes the application class is ApplicationController; any other class would make this
        // cast throw.
        return (ApplicationController) getApplicationContext();
    }

    private void postUpload(String inputText) {
        // Rejects input that is empty, has non-digits or is not exactly 11 characters. For
        // example, "1234567890" (10 digits) fails the length check and "1234567890a" fails
        // isNumeric.
        if (StringUtils.isNullOrEmpty(inputText) || !isNumeric(inputText) || inputText.length() != 11) {
            MsgTools.toast(this, getString(R.string.number_null), 3000);
            return;
        }

        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        rp.put("faccount", getContext().getUserBean().getFACCOUNT());
        rp.put("friend", inputText);
        // Same request shape as the delete, but with ftype "2" and sent to the add-friend
        // endpoint.
        rp.put("ftype", "2");
        System.out.println(rp.toString());
        asyncHttpClient.post(this, "http://www.service.example/drp/admin/sendMessToAddFriend", rp, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog = new Dialog(ContactDetailActivity.this, R.style.mystyle);
                dialog.setContentView(R.layout.loading_dialog);
                dialog.setCancelable(true);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        asyncHttpClient.cancelRequests(ContactDetailActivity.this, true);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String fid = JSONUtil.getString(new String(responseBody), "fid");
                try {
                    // fid "0" means the send failed, "2" means the contact does not exist and "3"
                    // means already a friend. Any other value counts as success.
                    if ("0".equals(fid)) {
                        MsgTools.toast(ContactDetailActivity.this, "发送失败", 3000);
                    } else if ("2".equals(fid)) {
                        MsgTools.toast(ContactDetailActivity.this, "联系人不存在", 3000);
                    } else if ("3".equals(fid)) {
                        MsgTools.toast(ContactDetailActivity.this, "已经是好友", 3000);
                    } else {
                        // On success a confirmation dialog is shown instead of a toast, and the
                        // screen stays open.
                        new AlertDialog.Builder(ContactDetailActivity.this, 3).setIcon(null).setMessage("添加好友成功，等待对方确认").setTitle(R.string.prompt)
                                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    }

                } catch (Exception e) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_error), 3000);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (error instanceof UnknownHostException) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_network_error), 3000);
                } else if (error instanceof HttpResponseException) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_error), 3000);
                } else if (error instanceof SocketTimeoutException) {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_timeout), 3000);
                } else {
                    MsgTools.toast(ContactDetailActivity.this, getString(R.string.request_error), 3000);
                }
            }
        });

    }

    /**
     * Because matches() must cover the whole string, "12a" fails. An empty string passes, which is
     * why postUpload checks emptiness separately.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
}
