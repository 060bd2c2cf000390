/*
 * Shows a cyclic number wheel spanning intMin to intMax and, when OK is pressed, copies the
 * selected item's text into the caller's TextView before closing. The constructor only stores its
 * arguments; the wheel and its adapter are built in onCreate, so the range and default take effect
 * when the dialog is first created.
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

public class NumberInputDialog extends Dialog {

	private TextView mTextView;

	NumericWheelAdapter valueAdapter;

	WheelView value;

    private Context context;
    
    private int intMax,intMin,intDefault;

	public NumberInputDialog(Context context, TextView mTextView,int intMin,int intMax,int intDefault) {
		super(context);
		this.context = context;
		this.mTextView = mTextView;
		this.intMax = intMax;
		this.intMin = intMin;
		this.intDefault = intDefault;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_pressure_wheel);
        
        Button okBtn = (Button)findViewById(R.id.okBtn);
    	okBtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A null target is allowed: OK then just closes the dialog without writing a
				// value.
				if(mTextView != null){
					mTextView.setText( valueAdapter.getItemText(value.getCurrentItem()) );
				}
				dismiss();
			}
		});

        value = (WheelView)findViewById(R.id.value);
        valueAdapter = new NumericWheelAdapter(context, intMin, intMax, null);
        valueAdapter.setItemResource(R.layout.wheel_text_item);
        valueAdapter.setItemTextResource(R.id.text);
        value.setViewAdapter(valueAdapter);
        value.setCyclic(true);
        // intDefault is handed to the wheel unchanged as its current item.
        value.setCurrentItem(intDefault);
	}

}
