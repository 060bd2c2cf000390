/*
 * Shows the splash screen. Two text views reveal over 3000 ms, and an alpha animation on the image
 * and on hintText runs for 3000 ms; when it ends, the login screen opens and this screen closes.
 * Before that, if preferences hold the login flag plus a non-empty token and USER_ID, the home
 * screen opens and the activity finishes at once.
 */
package com.android.drp.mvp.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.widget.SecretTextView;
import com.blankj.utilcode.util.StringUtils;

/**
 * 启动界面
 */
public class LaunchActivity extends BaseActivity {

    @BindView(R.id.hintImage)
    ImageView hintImage;

    @BindView(R.id.hintText)
    ImageView hintText;

    @BindView(R.id.hintText_version)
    SecretTextView hintText_version;

    @BindView(R.id.aboutText)
    SecretTextView aboutText;

    @Override
    protected int getContentView() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        super.initData();

        // The reveal and the redirect timer start before the stored-login check below.
        doMerge();

        // All three stored values must be present; a missing token or USER_ID defaults to "" and
        // counts as empty, so the user stays on the path to login.
        if (DRPApplication.appPreferences.getBoolean("islogin", false)) {
            if (!StringUtils.isEmpty(DRPApplication.appPreferences.getString("token", "")) &&
                    !StringUtils.isEmpty(DRPApplication.appPreferences.getString("USER_ID", ""))) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void doMerge() {
        hintText_version.setmDuration(3000);
        hintText_version.setIsVisible(true);
        aboutText.setmDuration(3000);
        aboutText.setIsVisible(true);
        aboutText.show();
        hintText_version.show();

        redirectTo();
    }

    private void redirectTo() {
        // The fade from 0.9 to 1 barely shows; its 3000 ms length mainly sets how long the splash
        // stays before onAnimationEnd redirects.
        Animation aAnimation = new AlphaAnimation(0.9f, 1f);
        aAnimation.setDuration(3000L);
        aAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                getContext().getSharedPreferences("userInfo", Activity.MODE_PRIVATE);

                Intent intent;
                // Opens login and then removes this activity through AppManager's finishActivity.
                intent = new Intent(LaunchActivity.this, LoginActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(LaunchActivity.this);
            }
        });
        hintImage.startAnimation(aAnimation);
        hintText.startAnimation(aAnimation);
    }

    /**
     * Returns the application singleton rather than the activity; it is used above only for a
     * preferences lookup.
     */
    public DRPApplication getContext() {
        return DRPApplication.getInstance();
    }

}
