/*
 * Turns push broadcasts into local state changes and status-bar notifications. onReceive reads the
 * int "action" extra. For the payload action it parses the bytes as JSON into an ApplyFriendBean,
 * builds an ECContacts from it, and dispatches on its FFLAG string to one of the showNotification
 * methods. For the client-id action it uploads a changed id through postBindCid. Each notification
 * method builds a Notification with the app icon, ticker text and current time, attaches a
 * PendingIntent, adds sound or vibration from getStatus and posts it under id 1. Many paths also
 * write shared preferences: the "contactStatus" flag, the "notifyStatus" fflag through setFflag,
 * and "userInfo" entries.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.drp.R;
import com.android.drp.bean.FriendBean;
import com.android.drp.bean.UserBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.app.AppManager;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.NewMainTabHost;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecdemo.common.utils.ToastUtil;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendReceiver extends BroadcastReceiver {
	/**
	 * Holds the client of the latest request; postBindCid, postGetFicon and postRefreshFriendList
	 * each replace it with a new AsyncHttpClient before posting.
	 */
	private AsyncHttpClient asyncHttpClient;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // The action code picks the branch; any value other than the two handled cases reaches
        // default and is ignored.
        int i = bundle.getInt("action");
        switch (i) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                // A null payload means nothing is parsed or shown, and the case simply breaks.
                if (payload != null) {
                		ECContacts mContactsbean;
                        try {
                        	//解析消息体
                            String s = new String(payload);
                            s.replaceAll("'","\"");
                            Gson gson = new Gson();
        					// Gson fills ApplyFriendBean by field name; malformed JSON throws here
        					// and lands in the catch below, so the whole message is dropped after
        					// a stack trace.
        					ApplyFriendBean mApplyFriend = gson.fromJson(s, new TypeToken<ApplyFriendBean>(){}.getType());
        					
        					String mflag = mApplyFriend.getFFLAG();
        					String mresult = mApplyFriend.getFRESULT();
        					// The contact is keyed by the sender's account; the note goes into
        					// message and the avatar URL is kept in the remark field.
        					mContactsbean = new ECContacts(mApplyFriend.getFaccount());
        					mContactsbean.setNickname(mApplyFriend.getFname());
        					mContactsbean.setMessage(mApplyFriend.getFNOTE());
        					if(!StringUtils.isNullOrEmpty(mApplyFriend.getFicon())){
        						mContactsbean.setRemark(mApplyFriend.getFicon());
        					}else {
        						// A blank or null icon falls back to a fixed default image URL, so
        						// later code can always read an avatar from remark.
        						mContactsbean.setRemark("http://203.0.113.10:8080/drp/upload/default.png");
							}
				             // Writing "1".equals(mflag) rather than mflag.equals("1") means a
				             // null flag matches no branch instead of throwing.
				             if("1".equals(mflag)){
              	            	showNotificationOfHandleApply(mApplyFriend.getFaccount(),mContactsbean);
              	            }else if("2".equals(mflag)){
              	            	String mResult = mApplyFriend.getFRESULT();
	            	        	// The contactStatus flag is committed before the result is shown;
	            	        	// for an accepted request showNotificationOfApplyResult sets it
	            	        	// again.
	            	        	SharedPreferences my_prrference = context.getSharedPreferences("contactStatus", context.MODE_PRIVATE);
	            	        	SharedPreferences.Editor edit = my_prrference.edit();
	            	        	edit.putBoolean("flag", true);
	            	        	edit.commit();
              	            	// Only "1" counts as acceptance; null, empty or any other result
              	            	// is passed on as "0" and shown as a refusal.
              	            	if("1".equals(mResult)){
              	            		showNotificationOfApplyResult("1",mContactsbean);
              	            	}else{
              	            		showNotificationOfApplyResult("0",mContactsbean);
              	            	}
              	            }else if("3".equals(mflag)){
              	            	showNotificationOfdelete(mContactsbean);
              	            }else if("-1".equals(mflag)){
            	            	// The "-1" flag shows a 3000 ms toast, commits haveBeenLogOut=true
            	            	// into userInfo and then finishes every activity through
            	            	// AppManager, so the flag is stored before the screens close.
            	            	MsgTools.toast(ApplicationController.getInstance(),"客户端在别处登陆",3000);
            	            	ApplicationController.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("haveBeenLogOut", true).commit();
            					AppManager.finishAllActivity();
              	            }else if("22".equals(mflag)){
              	            	// The raw FRESULT string is passed unchanged;
              	            	// showNotificationOfSignReply decides which text to show.
              	            	showNotificationOfSignReply(mContactsbean,mresult);
	            			}else if("11".equals(mflag)){
	            				showNotificationOfConsultApply(mApplyFriend.getFaccount(),mContactsbean);
	            			}else if("13".equals(mflag)){
	            				showNotificationOfSignApply(mApplyFriend.getFaccount(),mContactsbean);
	            			}else if("51".equals(mflag)){//同意移动分组
	            				showNotificationFromPatient(mContactsbean);
	            			}else if("52".equals(mflag)){//拒绝移动分组
	            				showNotificationRefuseFromPatient(mContactsbean);
	            			}else if("62".equals(mflag)){//回复修改分组
	            				showNotificationOfResponsesTransGroup(mContactsbean);
	            			}else if("99".equals(mflag)){
	            			}
              	            
                        } catch (Exception e) {
                            // Any failure in parsing or dispatch, including a null field read from
                            // the bean, is only printed, and the receiver returns normally.
                            e.printStackTrace();
                        }
                    } 
                break;

            case 10002:
                // 获取ClientID(CID)
                // 将CID上传到服务器，并且将当前用户帐号和CID进行关联

            	String cid = bundle.getString("clientid");
            	// The new client id is compared with the one cached on the current UserBean; a
            	// null id or an unchanged id skips the upload.
            	UserBean mUserBean = ApplicationController.getInstance().getUserBean();
            	String mFaccount = mUserBean.getFACCOUNT();
            	String mCid = mUserBean.getFCID();
            	if(cid == null || cid.equals(mCid))
            		break;
            	//注册Cid到自己服务器
            	postBindCid(mFaccount,cid);
                break;

            default:
                break;
        }
    }
	
	
    /**
     * Posts faccount, ftype "1" and fcid to the client-id endpoint. Only when the JSON response
     * has fid equal to "1" is the id stored as "fcid" in userInfo; any other reply and every
     * failure are just logged.
     */
    private void postBindCid(final String faccount,final String cid){
  	  
  	  asyncHttpClient = new AsyncHttpClient();
  	  
  	  // 创建参数对象，用来封装请求参数
  	  RequestParams rp = new RequestParams();
  	  rp.put("faccount", faccount);
  	  rp.put("ftype", "1");
  	  rp.put("fcid", cid);
  	  
  	  System.out.println(rp.toString());
  	  asyncHttpClient.post(ApplicationController.getInstance(), "http://www.server.example/drp/user/uploadClientId", rp, new AsyncHttpResponseHandler(){
  		  @Override
  		public void onStart() {
  			super.onStart();
  		}
  
  		@Override
  		public void onFinish() {
  			super.onFinish();
  		}
  
  		@SuppressLint("NewApi")
		@Override
  		public void onSuccess(int statusCode, Header[] headers,
  				byte[] responseBody) {	
  			String content = new String(responseBody);
  			// JSONUtil.getString pulls the "fid" field out of the raw response text; the stored id
  			// is updated only on the "1" value.
  			String fid = JSONUtil.getString(content, "fid");
  			if("1".equals(fid)){
  				SharedPreferences preferences;
  				preferences = ApplicationController.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = preferences.edit();
					edit.putString("fcid",cid);
					edit.commit();
			  }
  			Log.d("PUSH","##########postBindCid onSuccess = " + content);
  		}
  
  		@Override
  		public void onFailure(int statusCode, Header[] headers,
  				byte[] responseBody, Throwable error) {
  			Log.d("PUSH","##########postBindCid onFailure");
  		}
  	  }
  	  );
    } 
    
    
    /**
     * For result "1" the title gets the accepted text, the contact is inserted into the local
     * table, contactStatus is flagged and a full friend list refresh starts; any other result only
     * gets the refused text. In both cases fflag "2" is stored and tapping opens NewMainTabHost.
     */
    private void showNotificationOfApplyResult(String result,ECContacts mContact){//显示系统Notification
		String ns = Context.NOTIFICATION_SERVICE;
    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
    	int icon = R.drawable.app_icon;//通知图标
    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
    	Notification notification = new Notification(icon, tickerText, when);
    	Context context = ApplicationController.getInstance();
    	CharSequence contentTitle = mContact.getNickname();
    	if("1".equals(result)){
    		contentTitle = contentTitle+"同意加你为好友";
    		ContactSqlManager.insertContact(mContact);
	    	SharedPreferences my_prrference = context.getSharedPreferences("contactStatus", context.MODE_PRIVATE);
	    	SharedPreferences.Editor edit = my_prrference.edit();
	    	edit.putBoolean("flag", true);
	    	edit.commit();
	    	//更新好友列表
	    	postRefreshFriendList(context);
    	}else{
    		contentTitle = contentTitle+"拒绝加你为好友";
    	}
    	
    	setFflag(context,"2");
    	Intent notificationIntent = new Intent(context, NewMainTabHost.class);
	    // Request code 0 with FLAG_UPDATE_CURRENT makes every intent for the same activity share
	    // one PendingIntent, whose extras are replaced by the newest call.
	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    // FLAG_AUTO_CANCEL removes the notification from the status bar once the user taps it.
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    // getStatus can return 0, in which case the OR leaves defaults as they were and the
	    // notification is silent.
	    notification.defaults |= getStatus();
	    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
    	// Every notification in this receiver uses id 1, so a new one replaces the one shown
    	// before; a friend request followed by a deletion notice leaves only the deletion visible.
    	mNotificationManager.notify(1, notification);
	}
    
    
    
    /**
	 * 显示好友申请的系统Notification
	 * 
	 */
	private void showNotificationOfHandleApply(String friend,ECContacts mContactsbean){//显示系统Notification
		String ns = Context.NOTIFICATION_SERVICE;
    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
    	int icon = R.drawable.app_icon;//通知图标
    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
    	Notification notification = new Notification(icon, tickerText, when);
    	Context context = ApplicationController.getInstance();
	    Intent notificationIntent = new Intent(context, DialogActivity.class);
	    notificationIntent.putExtra("account", ApplicationController.getInstance().getUserBean().getFACCOUNT());
	    notificationIntent.putExtra("friend", friend);
	    notificationIntent.putExtra("name", mContactsbean.getNickname());
	    notificationIntent.putExtra("remark", mContactsbean.getRemark());
    	CharSequence contentTitle = mContactsbean.getNickname()+"申请添加好友";
	    // Intent matching ignores extras, so with request code 0 and FLAG_UPDATE_CURRENT a second
	    // request overwrites the account, friend, name and remark of the first pending one.
	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    notification.defaults |= getStatus();
	    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
    	mNotificationManager.notify(1, notification);
    	// The count is raised after notify, so it moves even when the notification replaces an
    	// earlier one under id 1.
    	ContactSqlManager.plusRequestNoticeNum("1");
    	SharedPreferences my_prrference = context.getSharedPreferences("contactStatus", context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = my_prrference.edit();
    	edit.putBoolean("flag", true);
    	edit.commit();
	}
    

	
	
	 /**
	  * Handles the removal message: the contact is deleted from the local table by its contact id
	  * and the contactStatus flag is set before the notification is posted.
	  */
	 private void showNotificationOfdelete(ECContacts mContact){//好友被删除时监测
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
	    	int icon = R.drawable.app_icon;//通知图标
	    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
	    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
	    	CharSequence contentTitle =mContact.getNickname()+"将你移除好友";
	    	Notification notification = new Notification(icon, tickerText, when);
	    	Context context = ApplicationController.getInstance();
	    	ContactSqlManager.deleteContact(mContact.getContactid());
	    	SharedPreferences my_prrference = context.getSharedPreferences("contactStatus", context.MODE_PRIVATE);
	    	SharedPreferences.Editor edit = my_prrference.edit();
	    	edit.putBoolean("flag", true);
	    	edit.commit();
	    	
	    	Intent notificationIntent = new Intent(context, NewMainTabHost.class);
		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
		    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
	    	mNotificationManager.notify(1, notification);
	    }
	 
	 
	 
	 /**
	  * Only a result of exactly "1" shows the agreement text and stores fflag "22"; null, empty or
	  * any other value, for example "0", shows the refusal text and leaves fflag as it was.
	  */
	 private void showNotificationOfSignReply(ECContacts mContact,String fresult){//签约回复消息
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
	    	int icon = R.drawable.app_icon;//通知图标
	    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
	    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
	    	CharSequence contentTitle = "";
	    	
	    	Notification notification = new Notification(icon, tickerText, when);
	    	Context context = ApplicationController.getInstance();

			// The isNullOrEmpty check runs first, so a null result never reaches equals.
			if(!StringUtils.isNullOrEmpty(fresult) && fresult.equals("1")){
		    	contentTitle =mContact.getNickname()+"同意您的签约请求";
		    	setFflag(context,"22");
			}else{
				contentTitle =mContact.getNickname()+"拒绝了您的签约请求";
			}
			
	    	
	    	Intent notificationIntent = new Intent(context, NewMainTabHost.class);
		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		    notification.flags |= Notification.FLAG_AUTO_CANCEL;
		    notification.defaults |= getStatus();
		    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
	    	mNotificationManager.notify(1, notification);
	    }
	 
	 
	 
	 /**
	  * Shows a consult request from the contact, stores fflag "11" and opens NewMainTabHost on
	  * tap; the friend argument is not put into the intent.
	  */
	 private void showNotificationOfConsultApply(String friend,ECContacts mContactsbean){//请求咨询
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
	    	int icon = R.drawable.app_icon;//通知图标
	    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
	    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
	    	CharSequence contentTitle =mContactsbean.getNickname()+"申请咨询.";
	    	Notification notification = new Notification(icon, tickerText, when);
	    	Context context = ApplicationController.getInstance();
	    	SharedPreferences my_prrference = context.getSharedPreferences("contactStatus", context.MODE_PRIVATE);
	    	// The stored fflag is overwritten, so after a sign request arrives only "13" remains.
	    	setFflag(context,"11");
	    	Intent notificationIntent = new Intent(context, NewMainTabHost.class);
		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
		    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
	    	mNotificationManager.notify(1, notification);
	    }
	 
	 
	 /**
	  * Shows a sign request from the contact, stores fflag "13" and opens NewMainTabHost on tap.
	  */
	 private void showNotificationOfSignApply(String friend,ECContacts mContactsbean){//请求签约
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
	    	int icon = R.drawable.app_icon;//通知图标
	    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
	    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
	    	CharSequence contentTitle =mContactsbean.getNickname()+"申请签约.";
	    	Notification notification = new Notification(icon, tickerText, when);
	    	Context context = ApplicationController.getInstance();
	    	setFflag(context,"13");
	    	Intent notificationIntent = new Intent(context, NewMainTabHost.class);
		    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
	    	notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
	    	mNotificationManager.notify(1, notification);
	    }
	 
	 
	 
	 /**
		 * 获取通知消息状态
		 * @return
		 */
		private int getStatus(){
			SharedPreferences preferences = ECPreferences.getSharedPreferences();
			boolean shake = preferences.getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getId(), true);
			boolean sound = preferences.getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId(), true);
			int s = 0;
			if(sound&&shake){
				s = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
			}else if(sound&&!shake){
				s = Notification.DEFAULT_SOUND;
			}else if(!sound&&shake){
				s = Notification.DEFAULT_VIBRATE;
			}
			return s;
		}
	 
	 
	 /**
	  * Shown for flag "51": the title text is also passed as the "message" extra to
	  * ShowMessageDialogActivity, and a failing notify call is only printed.
	  */
	 private void showNotificationFromPatient(ECContacts mContact){
			String ns = Context.NOTIFICATION_SERVICE;
        	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
        	int icon = R.drawable.app_icon;//通知图标
        	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
        	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
        	Notification notification = new Notification(icon, tickerText, when);
        	Context context = ApplicationController.getInstance();
    	    CharSequence contentTitle = mContact.getNickname()+"同意您将他移动到家庭组";
    	    Intent notificationIntent = new Intent(context, ShowMessageDialogActivity.class);
    	    notificationIntent.putExtra("message", contentTitle);
    	    // The "message" extra of the latest call wins, since all ShowMessageDialogActivity
    	    // intents here share request code 0 with FLAG_UPDATE_CURRENT.
    	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
    	    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
    	    try {
				mNotificationManager.notify(1, notification);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 /**
	  * Shown for flag "52": same flow as the accepted case but with the refusal text in the title
	  * and the message extra.
	  */
	 private void showNotificationRefuseFromPatient(ECContacts mContact){
			String ns = Context.NOTIFICATION_SERVICE;
        	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
        	int icon = R.drawable.app_icon;//通知图标
        	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
        	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
        	Notification notification = new Notification(icon, tickerText, when);
        	Context context = ApplicationController.getInstance();
    	    CharSequence contentTitle = mContact.getNickname()+"拒绝您将他移动到家庭组。";
    	    Intent notificationIntent = new Intent(context, ShowMessageDialogActivity.class);
    	    notificationIntent.putExtra("message", contentTitle);
    	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
    	    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
    	    try {
				mNotificationManager.notify(1, notification);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
	 /**
	  * Builds a notice that the account was signed in elsewhere; tapping opens
	  * LogoutDialogActivity with the title text as the "message" extra.
	  */
	 private void showNotificationOfLogout(ECContacts mContact){//异地登录被挤
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
	    	int icon = R.drawable.app_icon;//通知图标
	    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
	    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
	    	Notification notification = new Notification(icon, tickerText, when);
	    	Context context = ApplicationController.getInstance();
    	    CharSequence contentTitle = mContact.getNickname()+"其他设备登录本账号，即将退出登录。";
    	    Intent notificationIntent = new Intent(context, LogoutDialogActivity.class);
    	    notificationIntent.putExtra("message", contentTitle);
    	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
    	    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
    	    try {
				mNotificationManager.notify(1, notification);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 
	 /**
	  * Shown for flag "62": the title is the nickname joined directly to the note from the
	  * payload, so a nickname "A" and a note " moved you" give "A moved you".
	  */
	 private void showNotificationOfResponsesTransGroup(ECContacts mContact){//回复修改分组
	    	String ns = Context.NOTIFICATION_SERVICE;
	    	NotificationManager mNotificationManager = (NotificationManager) ApplicationController.getInstance().getSystemService(ns);
	    	int icon = R.drawable.app_icon;//通知图标
	    	CharSequence tickerText = "医患通通知消息";//状态栏中显示的通知信息文本
	    	long when = System.currentTimeMillis();//通知产生的时间，会在通知信息里显示
	    	Notification notification = new Notification(icon, tickerText, when);
	    	Context context = ApplicationController.getInstance();
    	    CharSequence contentTitle = mContact.getNickname()+mContact.getMessage();
    	    Intent notificationIntent = new Intent(context, ShowMessageDialogActivity.class);
    	    notificationIntent.putExtra("message", contentTitle);
    	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	    notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    	notification.defaults |= getStatus();
    	    notification.setLatestEventInfo(context, contentTitle, null, contentIntent);
    	    try {
				mNotificationManager.notify(1, notification);
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	 
	
	/**
	 * Looks up doctor info by phone, posting faccount as "fphone". On fid "1" it parses the
	 * "doctor" field into a UserBean, copies FICON into the contact's remark, sets the
	 * contactStatus flag and shows the apply result as "1" or "0". Its log lines carry the
	 * postBindCid text.
	 */
	private void postGetFicon(final String faccount,final ECContacts mContactsbean,final String mResult,final Context context){
		asyncHttpClient = new AsyncHttpClient();
		// 创建参数对象，用来封装请求参数
		RequestParams rp = new RequestParams();
		rp.put("fphone", faccount);

		System.out.println(rp.toString());
		asyncHttpClient.post(ApplicationController.getInstance(),
				"http://www.server.example/drp/doctor/queryDoctorInfoByFphone", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						String fid = JSONUtil.getString(content, "fid");
						if("1".equals(fid)){
							try {
								Gson gson = new Gson();
								// The "doctor" value is read as a string and parsed again by Gson;
								// a missing field throws JSONException, which is caught so no
								// notification is shown.
								UserBean userbean = gson.fromJson(new JSONObject(content).getString("doctor"), new TypeToken<UserBean>(){}.getType());
								mContactsbean.setRemark(userbean.getFICON());
								SharedPreferences sp = context.getSharedPreferences("contactStatus", context.MODE_PRIVATE);
								SharedPreferences.Editor edit = sp.edit();
								edit.putBoolean("flag", true);
								edit.commit();
								if("1".equals(mResult)){
									showNotificationOfApplyResult("1",mContactsbean);
								}else{
									showNotificationOfApplyResult("0",mContactsbean);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						Log.d("PUSH","##########postBindCid onSuccess = " + content);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.d("PUSH","##########postBindCid onFailure");
					}
				});
	}
	
	
	/**
	 * Stores the latest notification kind in notifyStatus under "fflag"; each call overwrites the
	 * last one, and commit writes it synchronously.
	 */
	public void setFflag(Context context,String fflag){
		SharedPreferences sp = context.getSharedPreferences("notifyStatus", context.MODE_PRIVATE);
    	SharedPreferences.Editor edit = sp.edit();
    	edit.putString("fflag", fflag);
    	edit.commit();
	}
	
	/**
	 * Requests page 1 with up to 200 entries for the account saved under "account" in userInfo, or
	 * an empty string if none is saved. On success each FriendBean is mapped to an ECContacts,
	 * with the icon URL in remark or a default image when blank.
	 */
	private void postRefreshFriendList(final Context context){
		SharedPreferences sp = context.getSharedPreferences("userInfo", context.MODE_PRIVATE); 
		asyncHttpClient = new AsyncHttpClient();
		// 创建参数对象，用来封装请求参数
		RequestParams rp = new RequestParams();
		// Only this first page is requested; no further pages are fetched here.
		rp.put("pageSize", 200);
		rp.put("pageIndex", 1);
		rp.put("faccount", sp.getString("account", ""));

		asyncHttpClient.post(context,
				"http://www.server.example/drp/doctor/queryFriendList", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						try {
							JSONObject jObj = new JSONObject(content);
							List<FriendBean> friendList = new ArrayList<FriendBean>();
							Gson gson = new Gson();	
							// A missing "list" field or bad JSON throws here, and the catch shows
							// request_error without touching the stored contacts.
							friendList.addAll((List<FriendBean>) gson.fromJson(jObj.getString("list"), new TypeToken<List<FriendBean>>(){}.getType()));
							ArrayList<ECContacts> arraylist = new ArrayList<ECContacts>();
							for (int i = 0; i < friendList.size(); i++) {
								FriendBean mFriendBean = friendList.get(i);
								ECContacts bean = new ECContacts(mFriendBean.getFaccount());
								bean.setNickname(mFriendBean.getFnickname());
								bean.setFnotename(mFriendBean.getFnotename());
								bean.setFaddress(mFriendBean.getFADDRESS());
								bean.setFmotto(mFriendBean.getFMOTTO());
								bean.setFsex(mFriendBean.getFSEX());
								if(!StringUtils.isNullOrEmpty(mFriendBean.getFicon())){
			        						bean.setRemark(mFriendBean.getFicon());
			        					}else {
									bean.setRemark("http://www.server.example/drp/upload/default2.png");
								}
								
								bean.setFregion(mFriendBean.getFREGION());
								arraylist.add(bean);
							}
							// The stored friends are deleted and replaced only when at least one
							// friend came back, so an empty list keeps the old table.
							if (arraylist.size() != 0) {
								ContactSqlManager.deleteAllContactFriend();
								ContactSqlManager.insertContacts(arraylist);
							}

						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showMessage(R.string.request_error);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// UnknownHostException shows the network message, SocketTimeoutException
						// the timeout message, and HttpResponseException or any other error the
						// generic request error.
						if (error instanceof UnknownHostException) {
							ToastUtil.showMessage(R.string.request_network_error);
						} else if (error instanceof HttpResponseException) {
							ToastUtil.showMessage(R.string.request_error);
						} else if (error instanceof SocketTimeoutException) {
							ToastUtil.showMessage(R.string.request_timeout);
						} else {
							ToastUtil.showMessage(R.string.request_error);
						}
					}
				});
	}
}
