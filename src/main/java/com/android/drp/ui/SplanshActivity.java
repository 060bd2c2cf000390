/*
 * Shows a three-second splash, with three SecretTextView texts set to a 3000 duration and an alpha
 * animation on the image, then routes the user. The end of the image animation acts as the timer.
 * If the application holds a user and the "haveBeenLogOut" preference is false, the main tab
 * screen opens; otherwise the login screen opens. The splash then closes.
 */
package com.android.drp.ui;

import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.app.AppManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.android.drp.R;
import com.android.drp.widget.SecretTextView;

/**
 * 进入闪屏页
 */
public class SplanshActivity extends FragmentActivity {

	/**
	 * 闪屏展示文字
	 */
	private SecretTextView hintText, aboutText, hintText_version;
	/**
	 * 大图
	 */
	private ImageView hintImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_splansh);
			hintText = (SecretTextView) findViewById(R.id.hintText);
			aboutText = (SecretTextView) findViewById(R.id.aboutText);
			hintText_version = (SecretTextView) findViewById(R.id.hintText_version);
			hintImage = (ImageView) findViewById(R.id.hintImage);
			hintText.setmDuration(3000);
			hintText.setIsVisible(true);
			hintText_version.setmDuration(3000);
			hintText_version.setIsVisible(true);
			aboutText.setmDuration(3000);
			aboutText.setIsVisible(true);

			aboutText.show();
			hintText_version.show();
			hintText.show();

			// Going from 0.9 to 1.0 alpha barely changes the image; the animation mainly sets the
			// 3000 ms wait before navigation.
			Animation aAnimation = new AlphaAnimation(0.9f, 1.0f);
			aAnimation.setDuration(3000);
			aAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					boolean haveBeenLogOut = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("haveBeenLogOut", false);
					if(getContext().getUserBean()!=null&&!haveBeenLogOut){
						Intent intent = new Intent(SplanshActivity.this, NewMainTabHost.class);
						// Tells the main screen it was opened from the splash, using the simple
						// class name "SplanshActivity".
						intent.putExtra("source", SplanshActivity.class.getSimpleName());
						startActivity(intent);
					} else {
						Intent intent = new Intent(SplanshActivity.this, LoginActivity.class);
						startActivity(intent);
					}
					AppManager.getAppManager().finishActivity(SplanshActivity.this);
				}
			});
			hintImage.startAnimation(aAnimation); // 开始动画
	}

	/**
	 * Casts the application context, so the app must be declared as ApplicationController or this
	 * throws ClassCastException.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getApplicationContext();
	}

	@Override
	public void onBackPressed() {
		// Back closes the splash directly rather than going through AppManager.
		finish();
	}

}
