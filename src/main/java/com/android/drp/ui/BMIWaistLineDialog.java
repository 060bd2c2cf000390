/*
 * Wheel picker dialog that builds a one-decimal number from two wheels: a whole part from 1 to 7
 * followed by ".", then a tenth from 0 to 9. When OK is pressed it writes into up to two TextViews
 * given by the caller. The first view gets the number as text; the second gets it multiplied by
 * 33.33 and rounded to a whole number.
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

public class BMIWaistLineDialog extends Dialog {

	public static final int FSSYCT = 0;
	public static final int FSZYCT = 1;
	public static final int FXLCT = 3;
	private Context context;

	private TextView mTextView;
	private TextView mTextView1;
	
	public BMIWaistLineDialog(Context context, TextView view,TextView view1) {
		super(context);
		this.context = context;
		this.mTextView = view;
		this.mTextView1 = view1;
	}

	WheelView view1;
	WheelView view2;
	NumericWheelAdapter viewAdapter1;
	NumericWheelAdapter viewAdapter2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bmi_waistline_wheel);

		Button okBtn = (Button) findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Item text already includes the adapter's label, so the first wheel gives text
				// such as "1.", and joining it with "7" gives "1.7".
				String v1 = (String) viewAdapter1.getItemText(view1.getCurrentItem());
				String v2 = (String) viewAdapter2.getItemText(view2.getCurrentItem());

				String value = new StringBuilder(String.valueOf(v1)).append(v2).toString();
				if(mTextView!=null){
					mTextView.setText(value);
				}
				
				if(mTextView1!=null){
					// Worked example: "1.7" parses to 1.7, times 33.33 is 56.661, which rounds to
					// 57. The string always parses, because the wheels only produce digits and one
					// dot.
					float fvalue = Float.parseFloat(value);
					fvalue=(float) (fvalue*33.33);
					mTextView1.setText(String.valueOf(Math.round(fvalue)));
				}
				dismiss();
			}
		});

		view1 = (WheelView) findViewById(R.id.view1);
		viewAdapter1 = new NumericWheelAdapter(context, 1, 7, ".");
		viewAdapter1.setItemResource(R.layout.wheel_text_item);
		viewAdapter1.setItemTextResource(R.id.text);
		view1.setViewAdapter(viewAdapter1);
		// Cyclic wheels wrap around, so scrolling past the last value returns to the first.
		view1.setCurrentItem(1);
		view1.setCyclic(true);

		view2 = (WheelView) findViewById(R.id.view2);
		viewAdapter2 = new NumericWheelAdapter(context, 0, 9, null);
		viewAdapter2.setItemResource(R.layout.wheel_text_item);
		viewAdapter2.setItemTextResource(R.id.text);
		view2.setViewAdapter(viewAdapter2);
		view2.setCyclic(true);
		view2.setCurrentItem(6);

	}
}
