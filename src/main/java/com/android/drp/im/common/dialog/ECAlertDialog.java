/*
 * An AlertDialog subclass whose static factory builds a message dialog with a single positive
 * button. The constructor is protected, so code outside this package and its subclasses obtains
 * one through buildAlert.
 */
package com.android.drp.im.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class ECAlertDialog extends AlertDialog {

    protected ECAlertDialog(Context context) {
        super(context);
    }

    /**
     * 只有一个确定按钮的提示框
     */
    public static ECAlertDialog buildAlert(Context context, CharSequence message, String okText,
                                           DialogInterface.OnClickListener listener) {
        ECAlertDialog dialog = new ECAlertDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, okText, listener);
        // Returned without being shown, so the caller must call show().
        return dialog;
    }
}
