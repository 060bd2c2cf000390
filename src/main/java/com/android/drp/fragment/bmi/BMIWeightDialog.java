/*
 * Builds a weight from four cyclic digit wheels: 0 to 2, then 0 to 9, then 0 to 9 with a "."
 * format, then 0 to 9. On OK the four texts are joined with leading zero wheels dropped, written
 * to mTextView, and the dialog is dismissed. When mTextView is null nothing is read or written,
 * but the dialog still closes. The listener is registered before the wheels are assigned, which
 * works because clicks only arrive after onCreate has returned.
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

public class BMIWeightDialog extends Dialog {

	WheelView view1;
	WheelView view2;
	WheelView view3;
	WheelView view4;

	NumericWheelAdapter viewAdapter1;
	NumericWheelAdapter viewAdapter2;
	NumericWheelAdapter viewAdapter3;
	NumericWheelAdapter viewAdapter4;

	private Context context;
	private TextView mTextView;

	public BMIWeightDialog(Context con, TextView textView) {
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
		setContentView(R.layout.bmi_weight_wheel);

		Button okBtn = (Button) findViewById(R.id.okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTextView != null) {
					String num1 = (String) viewAdapter1.getItemText(view1
							.getCurrentItem());
					String num2 = (String) viewAdapter2.getItemText(view2
							.getCurrentItem());
					String num3 = (String) viewAdapter3.getItemText(view3
							.getCurrentItem());
					String num4 = (String) viewAdapter4.getItemText(view4
							.getCurrentItem());
					// strip leading zero wheels; an all-zero weight becomes "1"
					if (num1.equals("0") && num2.equals("0")
							&& num3.equals("0.") && num4.equals("0")) {
						mTextView.setText("1");
					} else if (num1.equals("0") && num2.equals("0")) {
						mTextView.setText(num3+num4);
					} else if (num1.equals("0")) {
						mTextView.setText(num2+num3+num4);
					} else {
						mTextView.setText(num1+num2+num3+num4);
					}
				}
				dismiss();
			}
		});

		view1 = (WheelView) findViewById(R.id.view1);
		// The first wheel only offers 0 to 2, which caps the leading digit of the weight.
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
		// The second wheel opens at item 7. The third and fourth wheels keep the view's default
		// item.
		view2.setCurrentItem(7);

		view3 = (WheelView) findViewById(R.id.view3);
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
