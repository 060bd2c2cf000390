/*
 * A ProgressDialog that touches outside it cannot dismiss, with an optional string-resource
 * message and setPressText to change the text later.
 */
package com.android.drp.im.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 带提示文字的等待对话框
 */
public class ECProgressDialog extends ProgressDialog {

    public ECProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public ECProgressDialog(Context context, int resId) {
        // Delegating to the one-argument constructor gives both constructors the outside-touch
        // rule.
        this(context);
        setMessage(context.getString(resId));
    }

    public void setPressText(CharSequence text) {
        setMessage(text);
    }
}
