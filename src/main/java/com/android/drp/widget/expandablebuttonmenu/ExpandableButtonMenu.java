package com.android.drp.widget.expandablebuttonmenu;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.drp.R;

/**
 * A row of three menu buttons (left, middle, right) that opens and closes; a tap tells the listener which.
 */
public class ExpandableButtonMenu extends LinearLayout {

    public enum MenuButton { LEFT, MID, RIGHT }

    public interface OnMenuButtonClick {
        void onClick(MenuButton action);
    }

    private OnMenuButtonClick listener;

    public ExpandableButtonMenu(Context context) {
        super(context);
        setVisibility(GONE);
        for (final MenuButton button : MenuButton.values()) {
            Button b = new Button(context);
            // what the monitoring screens (its users) do on each: the middle opens the history, the sides close the menu
            b.setText(button == MenuButton.MID ? R.string.older_menu_history : R.string.older_menu_close);
            b.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(button);
                }
            });
            addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnMenuButtonClickListener(OnMenuButtonClick listener) {
        this.listener = listener;
    }

    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
