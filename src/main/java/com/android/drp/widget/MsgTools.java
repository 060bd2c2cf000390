/*
 * Shows a toast with a custom look: a centered, framed horizontal layout holding a single white,
 * medium-size TextView with the message. Toast.makeText still supplies the duration and the toast
 * object itself.
 */
package com.android.drp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.drp.R;

/**
 * 自定义样式的Toast提示
 */
@SuppressLint("ResourceAsColor")
public class MsgTools {
	/**
	 * timeTag is passed to Toast.makeText as the duration, so callers pass Toast.LENGTH_SHORT or
	 * Toast.LENGTH_LONG.
	 */
	public static void toast(Context context, String msg, int timeTag) {
		// The toast carries msg as its text and shows it in its own view: a frame holding one TextView.
		Toast toast = Toast.makeText(context, msg, timeTag);
		LinearLayout layout = new LinearLayout(context);
		// setView replaces the toast's default view, so the text makeText set is not shown; the
		// TextView below shows msg instead.
		toast.setView(layout);
		layout.setBackgroundResource(R.drawable.abs__toast_frame);
		layout.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// The third argument is a default style attribute, so the text takes the platform's medium
		// text appearance.
		TextView tv = new TextView(context, null, android.R.attr.textAppearanceMedium);

		tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER_VERTICAL);
		// Sets white text over the toast frame background.
		tv.setTextColor(Color.parseColor("#ffffff"));

		tv.setText(msg);
		layout.addView(tv);

		
		toast.show();

	}
}
