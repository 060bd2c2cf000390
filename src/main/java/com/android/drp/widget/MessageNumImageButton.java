package com.android.drp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button of the home tab's request tiles (followed, on duty, consult, sign). No caller sets
 * an unread number on it, so it shows its image only.
 */
public class MessageNumImageButton extends ImageButton {

    public MessageNumImageButton(Context context) {
        super(context);
    }

    public MessageNumImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageNumImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
