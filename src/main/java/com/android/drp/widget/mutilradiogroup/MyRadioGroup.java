/*
 * Lets RadioButtons anywhere below this layout, even inside nested rows, act as one exclusive
 * group; a plain RadioGroup does this only for its direct children. After inflation it walks the
 * view tree once, records every RadioButton and gives each a checked listener. That listener
 * unchecks all the other recorded buttons and then reports the checked button's id.
 */
package com.android.drp.widget.mutilradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group whose RadioButtons may sit in nested layouts (several rows): checking one unchecks
 * the others and reports its id to the OnCheckedChangeListener.
 */
public class MyRadioGroup extends LinearLayout {
    private final List<RadioButton> mButtons = new ArrayList<>();
    private OnCheckedChangeListener mListener;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after inflation from XML, so buttons added later, or a group
        // built in code, are never recorded.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                final RadioButton button = (RadioButton) child;
                mButtons.add(button);
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unchecking the other buttons below fires their listeners with false;
                        // this return keeps those calls from unchecking or reporting anything.
                        if (!isChecked) {
                            return;
                        }
                        for (RadioButton other : mButtons) {
                            if (other != button) {
                                other.setChecked(false);
                            }
                        }
                        if (mListener != null) {
                            // The reported id is the button's view id, so buttons need distinct
                            // ids to be told apart.
                            mListener.onCheckedChanged(MyRadioGroup.this, button.getId());
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
