package com.android.drp.widget.radiogroup;

import android.content.Context;
import android.util.AttributeSet;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The older screens' segmented choice: the served segmented group.
 */
public class SegmentedRadioGroup extends SegmentedGroup {
    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
