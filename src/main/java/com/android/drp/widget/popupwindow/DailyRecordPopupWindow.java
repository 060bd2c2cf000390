/*
 * A full-width popup offering three daily-record entries (diet, medication, report) plus a close
 * row. Building it dims the host activity right away with window alpha 0.5, and any dismissal
 * restores alpha 1 through the dismiss listener. The three entries share the caller's listener,
 * which gets the tapped row, and they leave the window open, so that listener must dismiss it when
 * needed.
 */
package com.android.drp.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.drp.R;

public class DailyRecordPopupWindow extends PopupWindow {

	private View mView;

	public DailyRecordPopupWindow(final Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		initView(context, itemsOnClick);
	}

	private void initView(final Activity context, View.OnClickListener itemsOnClick) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A null root means the layout's own size params are dropped; the window's width and
		// height below take their place.
		mView = mInflater.inflate(R.layout.popup_daily_record_window, null);

		LinearLayout record_diet = (LinearLayout) mView.findViewById(R.id.record_diet);//饮食记录
		LinearLayout record_drug = (LinearLayout) mView.findViewById(R.id.record_drug);//服药记录
		LinearLayout record_check = (LinearLayout) mView.findViewById(R.id.record_check);//报告记录
		LinearLayout canaleTv = (LinearLayout) mView.findViewById(R.id.layout_close);


		// Close dismisses and resets alpha; the dismiss listener below resets it again with the
		// same value.
		canaleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DailyRecordPopupWindow.this.dismiss();
				backgroundAlpha(context, 1f);
			}
		});

		record_diet.setOnClickListener(itemsOnClick);
		record_drug.setOnClickListener(itemsOnClick);
		record_check.setOnClickListener(itemsOnClick);

		//设置弹出窗体的View
		this.setContentView(mView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable plus the background set below lets the back key and outside touches dismiss
		// the window and so restore alpha.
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
		// The new alpha applies only after the params go back through setAttributes; the dim flag
		// stays on the activity window after this call.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}


}
