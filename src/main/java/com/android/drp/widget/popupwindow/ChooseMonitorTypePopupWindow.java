/*
 * A full-width popup offering three monitoring choices plus a close row. Building the window dims
 * the host activity by setting its window alpha to 0.5 at once, even before it is shown, and every
 * way it is dismissed brings the alpha back to 1 through the dismiss listener. The three choice
 * rows share the caller's one listener, which gets the tapped row as its argument; they do not
 * close the window themselves. The second constructor also fills the three labels and icons from
 * resource ids in row order, while the first keeps the layout's own.
 */
package com.android.drp.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.drp.R;

public class ChooseMonitorTypePopupWindow extends PopupWindow {

	/**
	 * The inflated content, installed as the popup's view by either initView.
	 */
	private View mView;

	/**
	 * 监测类型选择（数量为三种）
	 */
	public ChooseMonitorTypePopupWindow(final Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		initView(context, itemsOnClick);
	}

	/**
	 * imag1 to imag3 are drawable ids and text1 to text3 string ids, applied in order to the
	 * first, second and third row.
	 */
	public ChooseMonitorTypePopupWindow(final Activity context, View.OnClickListener itemsOnClick,
										int imag1, int imag2, int imag3,
										int text1, int text2, int text3) {
		super(context);
		initView(context, itemsOnClick, imag1, imag2, imag3, text1, text2, text3);
	}

	/**
	 * The first constructor uses this overload, which leaves labels and icons as the layout
	 * defines them.
	 */
	private void initView(final Activity context, View.OnClickListener itemsOnClick) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null root drops the layout root's own size params, so width and height
		// are set on the window below.
		mView = mInflater.inflate(R.layout.popup_choose_monitor_type_window, null);

		LinearLayout weiXFriend = (LinearLayout) mView.findViewById(R.id.blood_glucose);
		LinearLayout friendster = (LinearLayout) mView.findViewById(R.id.pressure_blood);
		LinearLayout QQFriend = (LinearLayout) mView.findViewById(R.id.blood_uric_acid);
		LinearLayout canaleTv = (LinearLayout) mView.findViewById(R.id.layout_close);


		// Close dismisses and also resets alpha; the dismiss listener resets it again, which
		// leaves the same result.
		canaleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseMonitorTypePopupWindow.this.dismiss();
				backgroundAlpha(context, 1f);
			}
		});

		// Choice rows only forward to the caller's listener; the window stays open unless that
		// listener dismisses it.
		weiXFriend.setOnClickListener(itemsOnClick);
		friendster.setOnClickListener(itemsOnClick);
		QQFriend.setOnClickListener(itemsOnClick);

		//设置弹出窗体的View
		this.setContentView(mView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		// Focusable together with the non-null background set below lets the back key and outside
		// touches dismiss the window, which runs the listener that restores alpha.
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
				// Runs on every dismissal path, including back press and outside touch, not just
				// the close row.
				backgroundAlpha(context, 1f);
			}
		});

	}

	private void initView(final Activity context,
						  View.OnClickListener itemsOnClick, int imag1, int imag2, int imag3,
						  int text1, int text2, int text3) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mView = mInflater.inflate(R.layout.popup_choose_monitor_type_window, null);

		LinearLayout weiXFriend = (LinearLayout) mView.findViewById(R.id.blood_glucose);
		LinearLayout friendster = (LinearLayout) mView.findViewById(R.id.pressure_blood);
		LinearLayout QQFriend = (LinearLayout) mView.findViewById(R.id.blood_uric_acid);
		LinearLayout canaleTv = (LinearLayout) mView.findViewById(R.id.layout_close);
		TextView textView1 = (TextView) mView.findViewById(R.id.textView1);
		TextView textView2 = (TextView) mView.findViewById(R.id.textView2);
		TextView textView3 = (TextView) mView.findViewById(R.id.textView3);

		// Each setText gets an int, so it is looked up as a string resource id, not shown as a
		// number.
		textView1.setText(text1);
		textView2.setText(text2);
		textView3.setText(text3);

		ImageView imageView1 = (ImageView) mView.findViewById(R.id.imageView1);
		ImageView imageView2 = (ImageView) mView.findViewById(R.id.imageView2);
		ImageView imageView3 = (ImageView) mView.findViewById(R.id.imageView3);

		imageView1.setImageResource(imag1);
		imageView2.setImageResource(imag2);
		imageView3.setImageResource(imag3);


		canaleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChooseMonitorTypePopupWindow.this.dismiss();
				backgroundAlpha(context, 1f);
			}
		});

		weiXFriend.setOnClickListener(itemsOnClick);
		friendster.setOnClickListener(itemsOnClick);
		QQFriend.setOnClickListener(itemsOnClick);

		//设置弹出窗体的View
		this.setContentView(mView);
		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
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
		// getAttributes returns the window's params, and a change to alpha takes effect only once
		// they are passed back through setAttributes; FLAG_DIM_BEHIND is added on every call and
		// never cleared here.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}


}
