package com.android.drp.widget.spinner.nicespinner;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * Returns a {@link SpannableString} when {@link #format(String)} is called.
 */
public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {

    /**
     * Wraps the text unchanged with no spans applied.
     */
    @Override
    public Spannable format(String text) {
        return new SpannableString(text);
    }

}
