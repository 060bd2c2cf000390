/*
 * An EditText that adds nothing beyond the two-argument constructor used when it is inflated from
 * a layout.
 */
package com.android.drp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
