/*
 * Shows a cyclic numeric wheel and, on OK, writes the chosen heart rate into the given TextView,
 * then dismisses. The adapter and wheel are built in onCreate and read back in the click listener.
 * When the flag is 1 and a percent view was given, the percentage is also written, using the age
 * saved in the "userInfo" preferences.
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

/**
 * Heart rate picker (30-200 beats a minute). With flag 1 it also fills the rate as a percentage of
 * the maximum heart rate, 220 less the age kept in the doctor's data ("fage").
 */
public class BloodHeartRateDialog extends Dialog {
    private final TextView mTextView;
    private final TextView mPercentView;
    private final int mFlag;
    private NumericWheelAdapter valueAdapter;
    private WheelView value;

    public BloodHeartRateDialog(Context con, TextView textView, TextView percentView, int flag) {
        super(con);
        mTextView = textView;
        mPercentView = percentView;
        mFlag = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blood_pressure_wheel);
        value = (WheelView) findViewById(R.id.value);
        valueAdapter = new NumericWheelAdapter(getContext(), 30, 200, null);
        valueAdapter.setItemResource(R.layout.wheel_text_item);
        valueAdapter.setItemTextResource(R.id.text);
        value.setViewAdapter(valueAdapter);
        value.setCyclic(true);
        // Item index counts from the adapter's lowest value, so index 45 starts the wheel at 30 +
        // 45 = 75.
        value.setCurrentItem(45);
        ((Button) findViewById(R.id.okBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rate = valueAdapter.getItemText(value.getCurrentItem()).toString();
                mTextView.setText(rate);
                String age = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("fage", "");
                if (mFlag == 1 && mPercentView != null && age.matches("\\d+")) {
                    // Integer division truncates: rate 75 and age 40 give 75 * 100 / 180 = 41. The
                    // digits-only age check means an empty or missing age leaves the percent view
                    // unchanged.
                    mPercentView.setText(String.valueOf(Integer.parseInt(rate) * 100 / (220 - Integer.parseInt(age))));
                }
                dismiss();
            }
        });
    }
}
