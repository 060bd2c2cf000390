/*
 * Stand-in for AlertView of the bigkoo AlertView library (not served by any registry): an
 * AlertDialog with the title, the message and the buttons. The cancel button reports position
 * CANCELPOSITION (-1); the other buttons (destructive first, then others) report 0, 1 in order.
 * It holds at most two besides cancel; the callers give one.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (cancel != null) builder.setNegativeButton(cancel, clickAt(CANCELPOSITION, onItemClickListener));
        if (buttons.size() > 0) builder.setPositiveButton(buttons.get(0), clickAt(0, onItemClickListener));
        if (buttons.size() > 1) builder.setNeutralButton(buttons.get(1), clickAt(1, onItemClickListener));
        dialog = builder.create();
    }

    private DialogInterface.OnClickListener clickAt(final int position, final OnItemClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        };
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(final OnDismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(AlertView.this);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
