/*
 * Stand-in for SinglePicker of the AndroidPicker library (cn.qqtheme.framework, not served by any
 * registry): a plain AlertDialog listing the items (their toString plus the label) with the
 * selected one checked. Tapping an item closes it and reports index and item to the listener.
 * The wheel's look settings (text size, cycling, item width, offset) have no list equivalent.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

public class SinglePicker<T> {
    protected final Activity activity;
    protected final List<T> items;
    private int selectedIndex;
    private CharSequence title;
    private String label = "";
    private boolean canceledOnTouchOutside = true;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** Selects the item equal to the given one, or else the one shown with the same text. */
    public void setSelectedItem(T item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(item) || String.valueOf(items.get(i)).equals(String.valueOf(item))) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTextSize(int textSize) {
    }

    public void setItemWidth(int itemWidth) {
    }

    public void setOffset(int offset) {
    }

    public void setTitleTextSize(int textSize) {
    }

    public void setSubmitTextSize(int textSize) {
    }

    public void setCancelTextSize(int textSize) {
    }

    public void setDividerRatio(float ratio) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    public void show() {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.get(i) + label;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(texts, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(which, items.get(which));
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
