/*
 * Wheel picker dialog that builds a number of up to three digits and one decimal: hundreds 0 to 2,
 * tens and units 0 to 9, and tenths 0 to 9. When OK is pressed it writes the number into the
 * caller's TextView. Leading zero wheels are dropped from the text, and an all-zero pick is
 * written as "1". The dialog closes on OK even when no TextView was given.
 */
package com.android.drp.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.widget.wheel.NumericWheelAdapter;
import com.android.drp.widget.wheel.WheelView;

public class BMIWeightDialog extends Dialog {
	public static final int FSSYCT = 0;
	public static final int FSZYCT = 1;
	public static final int FXLCT = 3;
	private Context context;
	WheelView view1;
	WheelView view2;
	WheelView view3;
	WheelView view4;
	NumericWheelAdapter viewAdapter1;
	NumericWheelAdapter viewAdapter2;
	NumericWheelAdapter viewAdapter3;
	NumericWheelAdapter viewAdapter4;
	private TextView mTextView;

	public BMIWeightDialog(Context context, TextView view) {
		super(context);
		this.context = context;
		this.mTextView = view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bmi_weight_wheel);

		Button okBtn = (Button) findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mTextView != null) {
					String v1 = (String) viewAdapter1.getItemText(view1
							.getCurrentItem());
					String v2 = (String) viewAdapter2.getItemText(view2
							.getCurrentItem());
					String v3 = (String) viewAdapter3.getItemText(view3
							.getCurrentItem());
					String v4 = (String) viewAdapter4.getItemText(view4
							.getCurrentItem());
					// The units wheel carries the "." label, so its text reads like "0.". If all
					// four wheels are zero, the result would read "000.0"; it is replaced by "1",
					// so the field never shows zero.
					if (v1.equals("0") && v2.equals("0") && v3.equals("0.")
							&& v4.equals("0")) {
						mTextView.setText("1");
					} else if (v1.equals("0") && v2.equals("0")) {
						mTextView.setText(new StringBuilder(String.valueOf(v3))
								.append(v4).toString());
					} else if (v1.equals("0")) {
						// Drops only the hundreds zero, so "0","7","2.","5" gives "72.5". A zero
						// tens digit after a non-zero hundreds digit is kept, as in "205.0".
						mTextView.setText(new StringBuilder(String.valueOf(v2))
								.append(v3).append(v4).toString());
					} else {
						mTextView.setText(new StringBuilder(String.valueOf(v1))
								.append(v2).append(v3).append(v4).toString());
					}
				}
				dismiss();
			}
		});
		view1 = (WheelView) findViewById(R.id.view1);
		// The hundreds wheel stops at 2, so the largest value that can be built is 299.9.
		viewAdapter1 = new NumericWheelAdapter(context, 0, 2, null);
		viewAdapter1.setItemResource(R.layout.wheel_text_item);
		viewAdapter1.setItemTextResource(R.id.text);
		view1.setViewAdapter(viewAdapter1);
		view1.setCyclic(true);
		view1.setCurrentItem(0);

		view2 = (WheelView) findViewById(R.id.view2);
		viewAdapter2 = new NumericWheelAdapter(context, 0, 9, null);
		viewAdapter2.setItemResource(R.layout.wheel_text_item);
		viewAdapter2.setItemTextResource(R.id.text);
		view2.setViewAdapter(viewAdapter2);
		view2.setCyclic(true);
		view2.setCurrentItem(7);

		view3 = (WheelView) findViewById(R.id.view3);
		// The "." label sits on the units wheel, which puts the decimal point between the units
		// and the tenths.
		viewAdapter3 = new NumericWheelAdapter(context, 0, 9, ".");
		viewAdapter3.setItemResource(R.layout.wheel_text_item);
		viewAdapter3.setItemTextResource(R.id.text);
		view3.setViewAdapter(viewAdapter3);
		view3.setCyclic(true);

		view4 = (WheelView) findViewById(R.id.view4);
		viewAdapter4 = new NumericWheelAdapter(context, 0, 9, null);
		viewAdapter4.setItemResource(R.layout.wheel_text_item);
		viewAdapter4.setItemTextResource(R.id.text);
		view4.setViewAdapter(viewAdapter4);
		view4.setCyclic(true);
	}
}
