/*
 * Adds one more input filter to the field at construction; each edit passes through it before it
 * reaches the text.
 */
package com.android.drp.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;

/**
 * A text field that takes no emoji: typed or pasted text loses its emoji characters.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Copying into an array one slot longer keeps any filters already set, such as a length
        // limit from XML, and puts this one last.
        InputFilter[] filters = Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Drops every UTF-16 surrogate, so all characters outside the Basic
                    // Multilingual Plane, and every BMP character of type OTHER_SYMBOL.
                    if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) kept.append(c);
                }
                // Returning null accepts the input unchanged; otherwise the kept characters
                // replace it, so three typed characters with one removed insert two.
                return kept.length() == end - start ? null : kept;
            }
        };
        setFilters(filters);
    }
}
