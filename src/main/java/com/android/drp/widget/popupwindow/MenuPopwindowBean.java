/*
 * One menu entry: a drawable resource id, where 0 shows no icon, and the text that MenuPopwindow
 * displays.
 */
package com.android.drp.widget.popupwindow;

/**
 * 弹出菜单的一项：图标和文字
 */
public class MenuPopwindowBean {

    private int icon;
    private String text;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
