/*
 * Reads a two-part number from cyclic wheels: the first runs 1 to 33 with a "." format and the
 * second is a 0 to 9 digit. On OK the two texts are joined and written to mTextView, for example
 * "11." and "5" give "11.5". The dialog dismisses even when mTextView is null.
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

public class BloodSugarDialog extends Dialog {

	WheelView view1;
	WheelView view2;

	NumericWheelAdapter viewAdapter1;
	NumericWheelAdapter viewAdapter2;

	private Context context;
	private TextView mTextView;

	public BloodSugarDialog(Context con, TextView textView) {
		super(con);
		context = con;
		mTextView = textView;
	}

	public final static int FSSYCT = 0;
	public final static int FSZYCT = 1;
	public final static int FXLCT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.blood_sugar_wheel);

		Button okBtn = (Button) findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTextView != null) {
					String num1 = (String) viewAdapter1.getItemText(view1
							.getCurrentItem());
					String num2 = (String) viewAdapter2.getItemText(view2
							.getCurrentItem());
					// The joined text is shown as is and is never parsed, unlike the waistline
					// dialog, so no format error can arise here.
					String num = num1 + num2;
					mTextView.setText(num);
				}
				dismiss();
			}
		});

		view1 = (WheelView) findViewById(R.id.view1);
		viewAdapter1 = new NumericWheelAdapter(context, 1, 33, ".");
		viewAdapter1.setItemResource(R.layout.wheel_text_item);
		viewAdapter1.setItemTextResource(R.id.text);
		view1.setViewAdapter(viewAdapter1);
		view1.setCyclic(true);
		// The first wheel opens at item 10. The second wheel is left at the view's default item.
		view1.setCurrentItem(10);

		view2 = (WheelView) findViewById(R.id.view2);
		viewAdapter2 = new NumericWheelAdapter(context, 0, 9, null);
		viewAdapter2.setItemResource(R.layout.wheel_text_item);
		viewAdapter2.setItemTextResource(R.id.text);
		view2.setViewAdapter(viewAdapter2);
		view2.setCyclic(true);

	}
}
