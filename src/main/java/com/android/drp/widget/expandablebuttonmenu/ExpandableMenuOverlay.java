/*
 * Stacks a three-button menu above a "+" button in a vertical column. Each tap on the "+" flips
 * the menu between hidden and shown, and the menu starts hidden. Clicks on the menu's buttons go
 * to the listener given to setOnMenuButtonClickListener, which this overlay hands on to the menu
 * instead of keeping it.
 */
package com.android.drp.widget.expandablebuttonmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A "+" button that opens and closes its menu of three buttons.
 */
public class ExpandableMenuOverlay extends LinearLayout {
    private final ExpandableButtonMenu buttonMenu;

    public ExpandableMenuOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buttonMenu = new ExpandableButtonMenu(context);
        addView(buttonMenu);
        Button open = new Button(context);
        open.setText("+");
        open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonMenu.toggle();
            }
        });
        addView(open);
    }

    public ExpandableButtonMenu getButtonMenu() {
        return buttonMenu;
    }

    public void setOnMenuButtonClickListener(ExpandableButtonMenu.OnMenuButtonClick listener) {
        buttonMenu.setOnMenuButtonClickListener(listener);
    }
}
