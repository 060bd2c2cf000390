/*
 * Home screen for the signed-in account. It wires a set of entry views that each open
 * SingleFragmentActivity with an "action" extra, and fills the user name and organisation from the
 * "userInfo" preferences. Two POST requests run at start: one reply shows or hides a red badge on
 * the consult entry, the other fills the patient and consult count labels. The avatar is read from
 * an app-private file named after the last path segment of the stored "icon" value; if that file
 * is missing, GetHttpBitmap downloads it in the background, caches it and rewrites "icon".
 * onTabActivityResult reruns the avatar and badge loading when a screen opened through the parent
 * activity returns.
 */
package com.android.drp.ui;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.ApkVersionHelper;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.RedPointView;
import com.umeng.update.UmengUpdateAgent;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class NewMainActivity extends FragmentActivity implements OnTabActivityResultListener{
	
	private View personalBtn ;//个人设置
	private View consultOnlineBtn;//在线咨询
	private View learnOnlineBtn;//在线学习
	private View selfMonitorBtn;//自我监测
	private View documentBtn;//健康文库
	private View healthyCompetitionBtn;//健康竞赛
	private LinearLayout consultOnlineTv;
	/**
	 * Badge drawn over consultOnlineTv; it starts hidden and is shown only when
	 * getConsultAndSignNum receives a count above zero.
	 */
	private RedPointView onlineConsultPoint=null;
	private FragmentManager mFragmentManager = null;
	private LinearLayout settingsBtn_img;//账户设置
	private PendingIntent locatePendingIntent;
	private TextView userTitle;//用户名称
	private LinearLayout registerBtnLayout;//游客 注册LinearLayout
	private Button registerBtn;//注册按钮
	private AsyncHttpClient asyncHttpClient;
	/**
	 * Last raw strings from the countSignAndConsult reply; they stay empty until a reply is
	 * parsed.
	 */
	private String signCount = "";
	private String consultCount = "";
	private TextView myPatient;//我的病人数量
	private TextView myConsult;//我的会诊数量
	private TextView textView2;//所属机构
	private CircleImageView user_bg;
	/**
	 * Written on the worker thread by GetHttpBitmap and read on the main thread by handler when
	 * message 0 arrives.
	 */
	private Bitmap userBgBitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_home);
		UmengUpdateAgent.update(this);
		initView();
	}
	
	/**
	 * 运行版本检查接口
	 */
	public void checkNewVersion() {
		// The Handler is bound to the calling thread's looper, so the version check runs on that
		// thread 1500 ms later; the helper is constructed with this activity before the static
		// check is called with false.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new ApkVersionHelper(NewMainActivity.this);
				ApkVersionHelper.checkInstalledApkVersion(false);
			}
		}, 1500);
	}
	/**
	 * 判断程序是否在后台运行
	 */
	private boolean isInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the one in front; the app counts as in the background when no
		// task is returned or that task's top activity belongs to another package.
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		if (taskList.size()<=0 || !context.getPackageName().equals(taskList.get(0).topActivity.getPackageName())) {
			return true;
		}else{
			return false;
		}
	}
	
	public ApplicationController getContext() {
		// The cast requires the application class to be ApplicationController; any other
		// application class throws ClassCastException here.
		return (ApplicationController) getApplicationContext();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the personal, study and monitor cases fill pIntent, and it is started after the
			// switch; every other case starts its own intent inside its branch.
			Intent pIntent = null;
			switch (v.getId()) {
			case R.id.user_bg:
				Intent accountEditIntent = new Intent(NewMainActivity.this, AccountEditActivity.class);
				// Sent through getParent() with request code 100, so this activity must be
				// embedded in a parent activity; the result goes to the parent rather than here.
				getParent().startActivityForResult(accountEditIntent, 100);
				break;
			case R.id.settingsBtn_img:
				Intent intent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				intent.putExtra("action", "settings");
				startActivity(intent);
				break;
			case R.id.personalBtnn://个人中心
				pIntent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				pIntent.putExtra("action", "personal");
				break;
			case R.id.consultOnlineBtn:
				Log.e("DRP", "DRP onClick consultOnlineBtn");
				Intent aIntent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				aIntent.putExtra("action", "consultOnline");
				// Request code 101 goes through the parent as well, so the badge can be refreshed
				// by onTabActivityResult when the consult screen closes.
				getParent().startActivityForResult(aIntent, 101);
				break;
			case R.id.learnOnlineBtn://在线学习
				pIntent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				pIntent.putExtra("action", "study_online");
				break;
			case R.id.selfMonitorBtn://自我监测
				pIntent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				pIntent.putExtra("action", "monitor");
				break;
			case R.id.healthyCompetitionBtn://健康竞赛
				Intent dIntent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				dIntent.putExtra("action", "competition");
				startActivity(dIntent);
				break;
			case R.id.documentBtn://健康文库
				Intent bIntent = new Intent(NewMainActivity.this, SingleFragmentActivity.class);
				bIntent.putExtra("action", "biblio");
				startActivity(bIntent);
				break;
			default:
				break;
			}
			if (pIntent!=null) {
				startActivity(pIntent);
			}
		}
	};
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		
		personalBtn = findViewById(R.id.personalBtnn);
		consultOnlineBtn = findViewById(R.id.consultOnlineBtn);
		learnOnlineBtn = findViewById(R.id.learnOnlineBtn);
		selfMonitorBtn = findViewById(R.id.selfMonitorBtn);
		documentBtn = findViewById(R.id.documentBtn);
		healthyCompetitionBtn = findViewById(R.id.healthyCompetitionBtn);
		consultOnlineTv = (LinearLayout) findViewById(R.id.consultOnlineTv);
		
		personalBtn.setOnClickListener(onClickListener);
		consultOnlineBtn.setOnClickListener(onClickListener);
		learnOnlineBtn.setOnClickListener(onClickListener);
		selfMonitorBtn.setOnClickListener(onClickListener);
		documentBtn.setOnClickListener(onClickListener);
		healthyCompetitionBtn.setOnClickListener(onClickListener);
		
		userTitle = (TextView) findViewById(R.id.userTitle);
		personalBtn.setOnClickListener(onClickListener);
		
		// Name and organisation come from the "userInfo" preferences and fall back to an empty
		// label when the keys are absent.
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userTitle.setText(sp.getString("name", ""));
		
		settingsBtn_img = (LinearLayout) findViewById(R.id.settingsBtn_img);
		registerBtnLayout = (LinearLayout) findViewById(R.id.register_btn_layout);
		registerBtn = (Button)findViewById(R.id.registerBtn);
		
		settingsBtn_img.setOnClickListener(onClickListener);
		
		// The badge must exist before getConsultAndSignNum runs, because its reply callback calls
		// show or hide on it. It is configured with a red background, margin 0, text size 11 and
		// position (5, 48), then hidden.
		onlineConsultPoint = new RedPointView(this, consultOnlineTv);
		onlineConsultPoint.setPointMargin(0);
		onlineConsultPoint.setSizeContent(11);
		onlineConsultPoint.setText("");
		onlineConsultPoint.setColorContent(Color.RED);
		onlineConsultPoint.setColorBg(Color.RED);
		onlineConsultPoint.setPosition(5, 48);
		onlineConsultPoint.hide();
		
		getConsultAndSignNum();
		
		user_bg = (CircleImageView)findViewById(R.id.user_bg);
		user_bg.setOnClickListener(onClickListener);
		
		textView2 = (TextView)findViewById(R.id.textView2);
		textView2.setText(sp.getString("forg", ""));
		
		// textView3 receives the consult count and textView4 the patient count. They are assigned
		// before postSignAndCount, whose success callback writes to them.
		myConsult = (TextView)findViewById(R.id.textView3);
		myPatient = (TextView)findViewById(R.id.textView4);
		
		postSignAndCount();
		loadPhoto();
		
		//游客账号显示注册按钮
		if("10000".equals(getContext().getUserBean().getFACCOUNT())){
			registerBtnLayout.setVisibility(View.VISIBLE);
		}
		// Opening registration also logs out the current user and finishes this screen, so going
		// back does not return to the old session.
		registerBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), RegisterActivity.class);
				startActivity(intent);
				postLogout();
				finish();
			}
		});
	}
	
	/**
	 * 退出登录
	 */
	private void postLogout()
	{
		//记录已退出登录
		SharedPreferences sp = this.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
		// commit() writes the flag synchronously, so it is stored before the client user is
		// cleared and the logout request is sent.
		sp.edit().putBoolean("haveBeenLogOut", true).commit();
		// 清空当前客户端用户
		CCPAppManager.setClientUser(null);
		
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        //医师帐号（ID）
        String faccount =getContext().getUserBean().getFACCOUNT();
        rp.put("faccount", faccount);
        rp.put("ftype", "1");
        System.out.println(rp.toString());
		// Both handlers are empty: the server's answer, success or failure, changes nothing
		// locally, because the logout state is already recorded.
		asyncHttpClient.post(NewMainActivity.this, "http://www.health-service.example/drp/user/logout", rp, new AsyncHttpResponseHandler() {

	            @Override
	            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		            
	            }

	            @Override
	            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	            	
	            }
		});
	}
	
	/**
	 * 获取在线咨询，签约数量
	 */
	private void getConsultAndSignNum(){
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// The account here comes from the user bean, while postSignAndCount reads it from the
		// "account" preference.
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		asyncHttpClient.post(NewMainActivity.this, "http://www.health-service.example/drp/doctor/queryMessageNums", rp, new AsyncHttpResponseHandler() {

	            @Override
	            public void onStart() {
	                super.onStart();

	            }
	            @Override
				public void onFinish() {
					super.onFinish();
				}

	            @Override
	            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

	                // Decoded with the platform default charset.
	                String content = new String(responseBody);
	                try {
	                	// Both fields must parse as integers; a missing or non-numeric value
	                	// throws, lands in the catch below, shows request_error and leaves the
	                	// badge as it was. Example: fconsultnum "0" and fsignnum "2" shows the
	                	// badge; "0" and "0" hides it.
	                	int intConsultNum = Integer.parseInt(JSONUtil.getString(content, "fconsultnum"));
	                	int intSignNum =  Integer.parseInt(JSONUtil.getString(content, "fsignnum"));
	                	//根据网络获取的数据，动态显示或隐藏红点
	                	if(intSignNum > 0 || intConsultNum > 0){
	                		onlineConsultPoint.show();
	                	}else{
	                		onlineConsultPoint.hide();
	                	}
	                	
	                } catch (Exception e) {
	                    e.printStackTrace();
	                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_error), 3000);

	                }

	            }

	            @Override
	            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	                // Failures map to one toast of 3000 ms each: unknown host gives the network
	                // message, socket timeout gives the timeout message, and HTTP errors or
	                // anything else give the generic request error.
	                if (error instanceof UnknownHostException) {
	                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_network_error), 3000);
	                } else if (error instanceof HttpResponseException) {
	                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_error), 3000);
	                } else if (error instanceof SocketTimeoutException) {
	                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_timeout), 3000);
	                } else {
	                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_error), 3000);
	                }
	            }
		});
	}
	
	/**
	 * 加载选择好的头像
	 */
	private void loadPhoto() {
		
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		String ficon = sp.getString("icon", "");
		if(!StringUtils.isEmpty(ficon)){
			// The cache file name is the text after the last slash, so "photos/a.png" becomes
			// "a.png"; a value with no slash is used whole, because lastIndexOf returns -1 and the
			// substring starts at 0.
			String filename = ficon.substring(ficon.lastIndexOf("/")+1);
			//读取本地缓存文件
			try {
				FileInputStream fileIn = openFileInput(filename);
				Log.e("NewMainActivity", "fileIn不为空");
				//代表缓冲区
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len;
				//长度不定，逐块读入缓冲区
				while ((len = fileIn.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.close();
				fileIn.close();
				byte[] content_byte = outStream.toByteArray();
				Bitmap userbg = BitmapUtil.Bytes2Bimap(content_byte);
				//设置imageView的bitmap
				user_bg.setImageBitmap(userbg);
				
			} catch (FileNotFoundException e) {
				// A missing cache file triggers a background download of the full stored value.
				// Other IO errors are only printed and leave the current avatar in place.
				Log.e("NewMainActivity", "file没找到");
				//执行后台请求
				new GetHttpBitmap(NewMainActivity.this.user_bg).execute(ficon);
				e.printStackTrace();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			// No stored icon means the bundled default avatar is shown and no download is
			// attempted.
			user_bg.setImageResource(R.drawable.ic_user);
		}
		
	}
	
	/**
	 * 将图片保存到手机中作为缓存
	 */
	private void cachePhoto(Bitmap bitmap,String filename){
		try {
			
			// MODE_PRIVATE replaces any existing file with the same name. Write errors are only
			// printed, so a failed cache just causes another download next time.
			FileOutputStream outStream = openFileOutput(filename, Context.MODE_PRIVATE);
			outStream.write(BitmapUtil.getBitMapByte(bitmap));
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored: every returning child screen reloads the avatar
		// and the badge, but not the count labels.
		loadPhoto();
		getConsultAndSignNum();
	}
	/**
	 * 获取签约人数接口
	 */
	private void postSignAndCount() {
		
		// The account is taken from the "account" preference, with an empty string sent when it is
		// absent.
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams();
        //医师帐号（ID）
        rp.put("faccount", sp.getString("account", ""));
        asyncHttpClient.post(NewMainActivity.this, "http://www.health-service.example/drp/doctor/countSignAndConsult", rp, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
			public void onFinish() {
				super.onFinish();
			}

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String content = new String(responseBody);
                Log.e("", "test-- postSignCount onSuccess content= "+content);
                try {
                	// Both values are kept in fields, and each label changes only when its value
                	// is non-empty, so a reply with signCount "12" and no consultCount updates
                	// only the patient label.
                	signCount = JSONUtil.getString(content, "signCount");
                	consultCount = JSONUtil.getString(content, "consultCount");
                	if(!StringUtils.isNullOrEmpty(signCount)){
                		myPatient.setText(signCount);
                	}
                	if(!StringUtils.isNullOrEmpty(consultCount)){
                		myConsult.setText(consultCount);
                	}
                } catch (Exception e) {
                    e.printStackTrace();
                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_error), 3000);

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (error instanceof UnknownHostException) {
                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_network_error), 3000);
                } else if (error instanceof HttpResponseException) {
                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_error), 3000);
                } else if (error instanceof SocketTimeoutException) {
                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_timeout), 3000);
                } else {
                    MsgTools.toast(NewMainActivity.this, getString(R.string.request_error), 3000);
                }
            }

        });
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the name on every resume so a name changed in preferences while this screen was
		// hidden is shown.
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userTitle.setText(sp.getString("name", ""));
	}
	
	
	/**
	 * 后台加载图片
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap>{
		
		private CircleImageView user_bg;
		
		public GetHttpBitmap(CircleImageView user_bg){
			this.user_bg = user_bg;
		}
		/**
		 *异步访问数据
		 */
		@Override
		protected Bitmap doInBackground(Object... params) {
			// The first parameter's toString() is used as the image URL; loadPhoto passes the
			// stored "icon" string.
			String url = params[0].toString();
			Bitmap bitmap = null;
			try {
				URL imgUrl = new URL(url);
				InputStream is = imgUrl.openStream();
				bitmap = BitmapFactory.decodeStream(is);
				// Stored in the field so handler can apply it on the main thread; onPostExecute
				// applies the same result again afterwards.
				userBgBitmap = bitmap;
				// 关闭连接
				is.close();
				
				// Uses the same last-segment rule as loadPhoto, so the next loadPhoto finds this
				// file under the name it looks for.
				String filename = url.substring(url.lastIndexOf("/")+1);
				cachePhoto(bitmap,filename);
				
				//保存新的头像Uri
				SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("icon", url);
				edit.commit();
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			} catch (Exception e) {
				// Any exception is printed, and the method returns whatever bitmap was decoded
				// before the failure, possibly null.
				e.printStackTrace();
			}
			return bitmap;
		}
		/**
		 *在doInBackground之后执行
		 */
		@Override
		protected void onPostExecute(Bitmap result) {
			//加载图片失败后，设置默认图片
			if (result == null) {
				// On failure the default drawable is shown and "icon" is pointed at a fixed
				// default image address, so the next loadPhoto looks for that file locally and
				// downloads it if it is absent.
				this.user_bg.setImageResource(R.drawable.ic_user);
				SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putString("icon", "http://www.health-service.example/drp/upload/default2.png");
				edit.commit();
			}else{
				//加载网络图片
				this.user_bg.setImageBitmap(result);
			}
			
		}
	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there; it
	 * reacts only to what == 0, which GetHttpBitmap sends after a download.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				user_bg.setImageBitmap(userBgBitmap);
			}
		};
	};
	
}
