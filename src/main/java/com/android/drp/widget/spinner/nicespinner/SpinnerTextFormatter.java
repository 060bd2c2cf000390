package com.android.drp.widget.spinner.nicespinner;

import android.text.Spannable;

/**
 * Interface that provides a way to format each item shown by the spinner.
 */
public interface SpinnerTextFormatter {

    /**
     * Formats an item text based on a normal string, and return a {@link Spannable},
     * which will be used by the spinner.
     *
     * @return An instance of {@link Spannable}.
     */
    Spannable format(String text);

}
