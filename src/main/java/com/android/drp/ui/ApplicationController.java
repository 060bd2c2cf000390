/*
 * Application subclass that sets up state shared by the whole process. It stores a static handle
 * to itself and registers on the default preferences a change listener that only logs. It also
 * sets the chat SDK context and file access, clears the chatting contact preference and configures
 * the image loader. The SDK and image loader steps run only when the current process name is an
 * installed package name. It also keeps a static list of activities that can be finished together
 * or asked for the newest one, and rebuilds the signed-in user's session id and profile from the
 * "userInfo" preferences.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewConfiguration;

import com.android.drp.bean.UserBean;
import com.blankj.utilcode.util.StringUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecdemo.common.utils.FileAccessor;

import java.io.File;
import java.io.InvalidClassException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplicationController extends Application implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public static String TAG = ApplicationController.class.getSimpleName();

	private static ApplicationController sInstance;
	private SharedPreferences mPreferences;
	/**
	 * Static and unsynchronized. finishAllActivity finishes its entries but never removes them,
	 * and getTopActivity treats the last entry as the top one.
	 */
	public static List<Activity> aliveActivitys = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance and the static helpers work for the rest of startup.
		sInstance = this;
		mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		mPreferences.registerOnSharedPreferenceChangeListener(this);

		try {
			// Forcing the private sHasPermanentMenuKey flag to false makes the framework treat the
			// device as having no hardware menu key, so action bars show the overflow button. Any
			// reflection failure is swallowed and startup goes on.
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			// Ignore
		}
		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);
		// getAppName returns a name only when this process's name is also an installed package
		// name. A process named with a ":suffix" therefore returns here and skips the SDK and
		// image loader setup.
		if (processAppName == null || processAppName.equals("")) {
			return;
		}
		CCPAppManager.setContext(sInstance);
		FileAccessor.initFileAccess();

		setChattingContactId();
		initImageLoader();
	}

	public static void finishAllActivity() {
		// Calls finish on each non-null entry without clearing the list, so later calls see the
		// same activities again.
		for (int i = 0; i < aliveActivitys.size(); i++) {
			if (aliveActivitys.get(i) != null) {
				aliveActivitys.get(i).finish();
			}
		}
	}

	public static Activity getTopActivity() {
		// Needs a non-empty list; with no entries, get(-1) throws IndexOutOfBoundsException.
		return aliveActivitys.get(aliveActivitys.size() - 1);
	}

	private String getAppName(int pID) {
		String processName = null;
		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		PackageManager pm = this.getPackageManager();
		while (i.hasNext()) {
			@SuppressWarnings("deprecation")
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i
					.next());
			try {
				if (info.pid == pID) {
					// The label is thrown away. What matters is that getApplicationInfo throws
					// NameNotFoundException when the process name is not a package name. The catch
					// swallows it, the loop goes on, and the method returns null.
					pm.getApplicationLabel(pm
							.getApplicationInfo(info.processName,
									PackageManager.GET_META_DATA));

					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	public static String getLoginUserCookie() {
		String SESSIONID = null;
		SharedPreferences sp = getInstance().getSharedPreferences("userInfo",
				Activity.MODE_PRIVATE);
		// An empty or absent stored id is returned as null, not as an empty string.
		if (!StringUtils.isEmpty(sp.getString("SESSIONID", ""))) {
			SESSIONID = sp.getString("SESSIONID", "");
		}
		return SESSIONID;
	}

	/**
	 * 获取当前登陆用户
	 */
	public UserBean getUserBean() {
		UserBean userbean = null;
		SharedPreferences sp = getInstance().getSharedPreferences("userInfo",
				Activity.MODE_PRIVATE);
		// With no stored account, nobody counts as signed in and null is returned. Otherwise each
		// field is copied from preferences, with "" for any missing key.
		if (!StringUtils.isEmpty(sp.getString("account", ""))) {
			userbean = new UserBean();
			userbean.setFACCOUNT(sp.getString("account", ""));
			userbean.setFTOKEN(sp.getString("deviceToken", ""));
			userbean.setFTYPE(sp.getString("ftype", ""));
			userbean.setFICON(sp.getString("icon", ""));
			userbean.setLATITUDE((sp.getString("latitude", "")));
			userbean.setFADD_GPS(sp.getString("location", ""));
			userbean.setLONGITUDE((sp.getString("longitude", "")));
			userbean.setFMOTTO(sp.getString("motto", ""));
			userbean.setFPASS(sp.getString("password", ""));
			userbean.setFPUSHABLE((sp.getString("pushable", "")));
			userbean.setFNAME(sp.getString("name", ""));
			userbean.setFSID(sp.getString("fsid", ""));
			userbean.setFSTOKEN(sp.getString("fstoken", ""));
			userbean.setFVOIP(sp.getString("fvoip", ""));
			userbean.setFVTOKEN(sp.getString("fvtoken", ""));
			userbean.setFCID(sp.getString("fcid", ""));
		}
		return userbean;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static synchronized ApplicationController getInstance() {
		return sInstance;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only logs the changed key; nothing else reacts to the change.
		Log.d(TAG, "shared prefs " + key + " has got changed!");
	}

	public SharedPreferences getPreferences() {
		return mPreferences;
	}

	public boolean getLoggingSwitch() {
		boolean z = false;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					getPackageName(), 128);
			z = appInfo.metaData.getBoolean("LOGGING");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return z;
	}

	public boolean getAlphaSwitch() {
		boolean z = false;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					getPackageName(), 128);
			// Same lookup as getLoggingSwitch, but reads the ALPHA meta-data flag.
			z = appInfo.metaData.getBoolean("ALPHA");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return z;
	}

	private void setChattingContactId() {
		try {
			// Resets the stored chatting contact id to an empty string every time the main process
			// starts.
			ECPreferences.savePreference(
					ECPreferenceSettings.SETTING_CHATTING_CONTACTID, "", true);
		} catch (InvalidClassException e) {
			e.printStackTrace();
		}
	}

	private void initImageLoader() {
		File cacheDir = StorageUtils.getOwnCacheDirectory(
				getApplicationContext(), "ECSDK_Demo/image");
		// Uses one loader thread at below-normal priority with LIFO ordering, so the newest
		// requests are served first. Bitmaps go to a weak memory cache and to an unlimited disk
		// cache under the app's own cache directory, with MD5-based file names.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPoolSize(1)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCache(new WeakMemoryCache())
				.diskCacheFileNameGenerator(CCPAppManager.md5FileNameGenerator)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(
						new UnlimitedDiscCache(cacheDir, null,
								CCPAppManager.md5FileNameGenerator))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();
		ImageLoader.getInstance().init(config);
	}

}
