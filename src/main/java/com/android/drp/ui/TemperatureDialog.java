/*
 * Shows a dialog whose wheel is filled from an adapter built with the bounds 32 and 42, and on OK
 * writes the selected item's text into the TextView given at construction before closing. The
 * wheel and its adapter are created only in onCreate, so they stay null until the dialog is first
 * shown.
 */
package com.android.drp.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.widget.wheel.NumericDoubleWheelAdapter;
import com.android.drp.widget.wheel.WheelView;

public class TemperatureDialog extends Dialog{

	private Context context;
	private TextView mTextView;
	
	public static final int FTWJCT = 0;
	
	WheelView value;

	NumericDoubleWheelAdapter valueAdapter;

	public TemperatureDialog(Context context, TextView textview) {
		super(context);
		this.context = context;
		this.mTextView = textview; 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blood_pressure_wheel);
		Button okBtn = (Button) findViewById(R.id.okBtn);
		// The listener is registered before value and valueAdapter are assigned; this works
		// because clicks can only arrive after onCreate has returned.
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mTextView!=null) {
					// Copies the adapter's display text for the current index, so the TextView
					// shows the same string the wheel shows.
					mTextView.setText(valueAdapter.getItemText(value.getCurrentItem()));
				}
				
				dismiss();
			}
		});
		value = (WheelView) findViewById(R.id.value);
		valueAdapter = new NumericDoubleWheelAdapter(context,32,42,null);
		valueAdapter.setItemResource(R.layout.wheel_text_item);
		valueAdapter.setItemTextResource(R.id.text);
		value.setViewAdapter(valueAdapter);
		// With cyclic scrolling the wheel wraps from its last item back to its first.
		value.setCyclic(true);
		value.setCurrentItem(40);
	}
}
