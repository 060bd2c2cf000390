/*
 * Row layout that inflates plugin_item_sign_combo_detail into itself and shows the given name and
 * number in two TextViews. The attribute-based constructor only calls the superclass, so tv_name
 * and tv_num stay null when that constructor is used.
 */
package com.android.drp.widget.CustomPlugIn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;

public class SignComboCardDetaiPlugIn extends LinearLayout {

    private TextView tv_name, tv_num;

    public SignComboCardDetaiPlugIn(Context context, String name, String number, String unit) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.plugin_item_sign_combo_detail, this, true);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_name.setText(name);
        tv_num.setText(number);
    }

    public SignComboCardDetaiPlugIn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
