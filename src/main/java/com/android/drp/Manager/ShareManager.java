/*
 * Keeps one shared ShareManager and hands sharing work to ShareUtil. getInstatnce creates the
 * instance on first use and stores the caller's Context in a static field, so getInstatnce must
 * run before InitShare.
 */
package com.android.drp.Manager;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public class ShareManager {
	
	private static ShareManager msharemanager;
	private static Context mcontext;
	private static final String FILE_NAME = "pic_beauty_on_sofa.jpg";
	public static String TEST_IMAGE_URL;
	public static String TEST_IMAGE;
	public static HashMap<Integer, String> TEST_TEXT ; 
	
	
	
	ShareUtil shareUtil;
	private ShareManager(){
	}
	
	private static int orientation;
	
	public static ShareManager getInstatnce(Context context){
		// Overwritten on every call, so InitShare uses the Context from the most recent caller.
		mcontext = context;
		if(msharemanager ==null){
			msharemanager = new ShareManager();
		}
		return msharemanager;
	}
	
	

	
	public void share2Other(){
		ShareUtil.showShare(false, null, false);
	}
	
	
	
	public void InitShare(Handler.Callback call){
		shareUtil = ShareUtil.getInstatnce(mcontext);
		shareUtil.shareSDKInit(mcontext,call);
	}
	
	
}
