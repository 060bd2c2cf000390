/*
 * Shows one cyclic number wheel whose range and starting item depend on the flag given to the
 * constructor. On OK the selected number goes to mTextView. Only when the flag is WAISTLINE is it
 * also turned into a one-decimal value for mTextView1. Any flag other than FSSYCT, FSZYCT, FXLCT
 * or HEIGHT takes the 33 to 263 range, but only WAISTLINE gets the second output.
 */
package com.android.drp.fragment.bmi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.widget.wheel.NumericWheelAdapter;
import com.android.drp.widget.wheel.WheelView;

import java.text.DecimalFormat;

public class BloodPressureDialog extends Dialog {

	WheelView value;

	NumericWheelAdapter valueAdapter;

	private Context context;
	private TextView mTextView;
	private TextView mTextView1;
	private int mFlag;

	public BloodPressureDialog(Context con, TextView textView, TextView textView1, int flag) {
		super(con);
		context = con;
		mTextView = textView;
		mTextView1 = textView1;
		mFlag = flag;
	}
	
	public final static int FSSYCT = 0;
	public final static int FSZYCT = 1;
	public final static int FXLCT = 3;
	public final static int HEIGHT = 4;// 身高
	public final static int WAISTLINE = 5;// 腰围

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.blood_pressure_wheel);

		Button okBtn = (Button) findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTextView != null) {
					mTextView.setText(valueAdapter.getItemText(value.getCurrentItem()));
				}
				
				// Worked case: 87 / 33.33 ≈ 2.610, plus 0.05 gives 2.660, which the ".0" pattern
				// formats as "2.7".
				if (mTextView1 != null && mFlag == WAISTLINE) {
					String temp = (String) valueAdapter.getItemText(value.getCurrentItem()); 
					// The adapter is built with a null format, so the item text is a plain integer
					// that parseInt accepts.
					int number = Integer.parseInt(temp);
					float bmi = (float) (number/33.33f+0.05f);
					DecimalFormat df = new DecimalFormat(".0");
					// Any result below 1 is written as "1.0" instead of being formatted.
					if (bmi < 1) {
						mTextView1.setText("1.0");
					} else {
						mTextView1.setText(df.format(bmi));
					}
				}
				dismiss();
			}
		});

		value = (WheelView) findViewById(R.id.value);
		// The two if-chains below must stay matched per flag, so each starting item falls inside
		// its range.
		if (mFlag==FSSYCT) {
			valueAdapter = new NumericWheelAdapter(context, 40, 280, null);
		}else if (mFlag==FSZYCT) {
			valueAdapter = new NumericWheelAdapter(context, 40, 180, null);
		}else if (mFlag==FXLCT) {
			valueAdapter = new NumericWheelAdapter(context, 30, 200, null);
		}else if (mFlag==HEIGHT) {
			valueAdapter = new NumericWheelAdapter(context, 50, 300, null);
		}else {
			valueAdapter = new NumericWheelAdapter(context, 33, 263, null);
		}
		valueAdapter.setItemResource(R.layout.wheel_text_item);
		valueAdapter.setItemTextResource(R.id.text);
		value.setViewAdapter(valueAdapter);
		value.setCyclic(true);
		// Starting item indexes per flag, in the same order as the ranges above.
		if (mFlag==FSSYCT) {
			value.setCurrentItem(60);
		}else if (mFlag==FSZYCT) {
			value.setCurrentItem(40);
		}else if (mFlag==FXLCT) {
			value.setCurrentItem(30);
		}else if (mFlag==HEIGHT) {
			value.setCurrentItem(120);
		}else {
			value.setCurrentItem(47);
		}
	}
}
