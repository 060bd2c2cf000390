/*
 * Collects a value from two cyclic wheels and writes it to up to two TextViews. The first wheel
 * runs 1 to 7 with a "." format and the second runs 0 to 9. On OK their texts are joined, so "2."
 * and "6" give "2.6". That string goes to mTextView unchanged, and is scaled by 33.33 and rounded
 * into mTextView1. Each target may be null and is then skipped; the dialog dismisses either way.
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

public class BMIWaistLineDialog extends Dialog {

	WheelView view1;
	WheelView view2;

	NumericWheelAdapter viewAdapter1;
	NumericWheelAdapter viewAdapter2;

	private Context context;
	private TextView mTextView;
	private TextView mTextView1;

	public BMIWaistLineDialog(Context con, TextView textView1, TextView textView2) {
		super(con);
		context = con;
		mTextView = textView1;
		mTextView1 = textView2;
	}

	public final static int FSSYCT = 0;
	public final static int FSZYCT = 1;
	public final static int FXLCT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bmi_waistline_wheel);

		Button okBtn = (Button) findViewById(R.id.okBtn);
		// The listener uses wheels and adapters that are assigned further down in onCreate, so a
		// click always finds them set.
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String num1 = (String) viewAdapter1.getItemText(view1
						.getCurrentItem());
				String num2 = (String) viewAdapter2.getItemText(view2
						.getCurrentItem());
				String num = num1 + num2;
				if (mTextView != null) {
					mTextView.setText(num);
				}
				if (mTextView1 != null) {
					// The joined text must parse as a float, so both wheel texts together must
					// form a number such as "2.6".
					float num_bmi = Float.parseFloat(num);
					// Worked case: 2.6 * 33.33 = 86.658, which Math.round makes 87.
					num_bmi = (float) (num_bmi * 33.33);
					mTextView1.setText(String.valueOf(Math.round(num_bmi)));
				}
				dismiss();
			}
		});

		view1 = (WheelView) findViewById(R.id.view1);
		viewAdapter1 = new NumericWheelAdapter(context, 1, 7, ".");
		viewAdapter1.setItemResource(R.layout.wheel_text_item);
		viewAdapter1.setItemTextResource(R.id.text);
		view1.setViewAdapter(viewAdapter1);
		// The first wheel opens at item 1 and the second at item 6 (set below).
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
