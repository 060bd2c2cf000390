/*
 * Collects a title, a message and button texts in a Builder, which resolves resource ids through
 * its context as each setter is called. create() turns the collected values into a new dialog laid
 * out from dialog_conform, so one Builder can produce several dialogs. create() does not show the
 * dialog; the caller shows it.
 */
package com.android.drp.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;

/**
 * Confirmation dialog with a title, a message and two buttons, built by its Builder. A button
 * reports BUTTON_POSITIVE or BUTTON_NEGATIVE to its listener, which dismisses the dialog itself.
 */
public class ConformDialog extends Dialog {

    public ConformDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Used both to resolve the resource ids and as the new dialog's context.
         */
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * Only the message can be given as plain text; the title and the button texts are always
         * taken from resource ids.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getString(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getString(text);
            this.negativeListener = listener;
            return this;
        }

        public ConformDialog create() {
            final ConformDialog dialog = new ConformDialog(context);
            // The layout's own title view shows the title, so the window's title bar is turned
            // off, before setContentView as Dialog requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_conform);
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
            Button positive = (Button) dialog.findViewById(R.id.btn_dialog_positive);
            // A button text that was never set stays null, and the button shows empty text.
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is passed as the DialogInterface so the listener can dismiss it;
                    // positiveListener is called directly, so setPositiveButton must have been
                    // called before the tap.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            Button negative = (Button) dialog.findViewById(R.id.btn_dialog_negative);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // negativeListener is likewise called directly, so setNegativeButton must have
                    // been called before this button is tapped.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
