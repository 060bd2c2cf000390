/*
 * Keeps a static stack of registered activities so finishAllActivity can close them all at once.
 * It reads the signed-in user's account, id, token, name and avatar from DRPApplication's shared
 * preferences, and each of these falls back to an empty string. It also builds the intent that
 * opens ChattingActivity. The singleton holds no fields of its own, and the stack is static and
 * shared by every caller.
 */
package com.android.drp.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.drp.app.prefs.DrpPreferences;
import com.android.drp.im.chatting.ChattingActivity;

import java.util.Stack;

/**
 * 应用管理：已打开界面的栈、当前登录用户的信息和进入聊天界面的入口
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /** 记录打开的界面，退出登录时一起关闭 */
    public static void addActivityBase(Activity activity) {
        getAppManager().addActivity(activity);
    }

    public void addActivity(Activity activity) {
        // Nothing checks for duplicates, so an activity added twice is held twice.
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish so the stack no longer refers to it; a null activity is
            // ignored.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        // Each activity is asked to finish while the loop runs, and the stack is emptied in one
        // step afterwards.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    public static Context getContext() {
        return DRPApplication.getInstance();
    }

    public static String getUserAccount() {
        return DRPApplication.appPreferences.getString(DrpPreferences.USER_ACCOUNT, "");
    }

    public static String getUserId() {
        return DRPApplication.appPreferences.getString(DrpPreferences.USER_ID, "");
    }

    public static String getUserToken() {
        return DRPApplication.appPreferences.getString(DrpPreferences.TOKEN, "");
    }

    public static String getUserName() {
        return DRPApplication.appPreferences.getString(DrpPreferences.USER_NAME, "");
    }

    public static String getFavatar() {
        return DRPApplication.appPreferences.getString(DrpPreferences.USER_AVATAR, "");
    }

    /**
     * 进入与某人的聊天界面
     */
    public static void startChattingAction(Context context, String sessionId, String name) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra("recipients", sessionId);
        intent.putExtra("contact_user", name);
        // CLEAR_TOP finishes any activities above an existing ChattingActivity in the task, so the
        // chat comes to the front instead of piling up.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only CLEAR_TOP is set, so the context passed in should be an Activity, because starting
        // from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }
}
