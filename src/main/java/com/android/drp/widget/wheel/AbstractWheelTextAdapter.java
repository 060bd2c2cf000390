/*
 * Base for wheel item sources: subclasses give the item count and each item's text, and WheelView
 * calls getItem for each row it shows. getItem inflates itemResource and puts the text into the
 * itemTextResource view.
 */
package com.android.drp.widget.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Items of a wheel, each shown as text in a row made from the item layout.
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /**
     * Call both resource setters first. Inflating with attachToRoot false applies the parent's
     * LayoutParams but leaves adding the row to WheelView.
     */
    View getItem(int index, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(itemResource, parent, false);
        ((TextView) row.findViewById(itemTextResource)).setText(getItemText(index));
        return row;
    }
}
