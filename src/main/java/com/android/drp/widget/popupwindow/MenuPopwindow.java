/*
 * Shows a list of icon-and-text entries in a white popup that drops below an anchor view. Item
 * clicks go to the listener set with setOnItemClick, which receives the row's position in the
 * given list.
 */
package com.android.drp.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 标题栏右侧按钮下方弹出的菜单，每项一个图标和文字
 */
public class MenuPopwindow extends PopupWindow {

    private final ListView mListView;

    public MenuPopwindow(final Activity context, final List<MenuPopwindowBean> list) {
        super(context);
        mListView = new ListView(context);
        mListView.setAdapter(new ArrayAdapter<MenuPopwindowBean>(context, android.R.layout.simple_list_item_1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of simple_list_item_1 is a TextView, so the cast holds. Its
                // toString-based text is replaced with the bean's text, and the icon goes on the
                // left; an icon of 0 shows none.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(list.get(position).getText());
                view.setCompoundDrawablesWithIntrinsicBounds(list.get(position).getIcon(), 0, 0, 0);
                view.setCompoundDrawablePadding(12);
                return view;
            }
        });
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a background set lets the back key and outside touches close the
        // popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }
}
