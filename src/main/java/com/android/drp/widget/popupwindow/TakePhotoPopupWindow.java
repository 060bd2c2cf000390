/*
 * A full-width popup with take-photo, photo-album and cancel buttons. Building it sets the host
 * activity's window alpha to 0.5 at once, and any dismissal sets it back to 1 through the dismiss
 * listener. The two action buttons share the caller's listener, which gets the tapped button, and
 * they do not close the window.
 */
package com.android.drp.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.android.drp.R;

public class TakePhotoPopupWindow extends PopupWindow {

	private View mView;

	public TakePhotoPopupWindow(final Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		initView(context, itemsOnClick);
	}

	private void initView(final Activity context, View.OnClickListener itemsOnClick) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null root, so the window's size comes from the width and height set
		// below.
		mView = mInflater.inflate(R.layout.popup_window_pick_phone, null);

		Button btn_camera = (Button) mView.findViewById(R.id.btn_take_photo);
		Button btn_photo_album = (Button) mView.findViewById(R.id.btn_photo_album);
		Button btn_cancel = (Button) mView.findViewById(R.id.btn_cancel);

		// Cancel dismisses and resets alpha; the dismiss listener then sets the same alpha again.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TakePhotoPopupWindow.this.dismiss();
				backgroundAlpha(context, 1f);
			}
		});

		// Neither action closes the popup; the caller's listener decides whether to dismiss.
		btn_camera.setOnClickListener(itemsOnClick);
		btn_photo_album.setOnClickListener(itemsOnClick);

		//设置弹出窗体的View
		this.setContentView(mView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable with a non-null background lets the back key and outside touches dismiss it,
		// which restores alpha.
		this.setTouchable(true);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xE6FFFFFF);
		//设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		//设置背景半透明
		backgroundAlpha(context, 0.5f);

		//窗口消失的时候恢复成正常背景
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(context, 1f);
			}
		});

	}

	/**
	 * 设置窗口背景透明度
	 */
	public void backgroundAlpha(Activity context, float bgAlpha) {
		// Edits the host window's params and writes them back with setAttributes so the alpha
		// takes effect; FLAG_DIM_BEHIND is added and left set.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}


}
