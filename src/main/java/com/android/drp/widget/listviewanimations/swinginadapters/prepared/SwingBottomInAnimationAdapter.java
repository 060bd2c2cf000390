/*
 * Hands every count, item, id and view-type question to the wrapped adapter and forwards its
 * change notifications, so the list sees the wrapped data unchanged. Only getView adds anything:
 * the first time a position beyond all earlier ones is drawn, the row starts one list height lower
 * and slides up.
 */
package com.android.drp.widget.listviewanimations.swinginadapters.prepared;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps a list's adapter so that each row swings in from below the first time it shows.
 */
public class SwingBottomInAnimationAdapter extends BaseAdapter {
    private final BaseAdapter adapter;
    private long initialDelayMillis;
    /**
     * Highest position animated so far; -1 means none yet.
     */
    private int lastAnimated = -1;

    public SwingBottomInAnimationAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void setInitialDelayMillis(long initialDelayMillis) {
        this.initialDelayMillis = initialDelayMillis;
    }

    public void setAbsListView(AbsListView listView) {
        // Resetting to -1 makes every row animate again the next time it is drawn.
        lastAnimated = -1;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = adapter.getView(position, convertView, parent);
        // Only new positions animate. After rows 0 to 5 have shown, scrolling to 6 animates it,
        // while going back to 3 does not; each animated row waits initialDelayMillis, then slides
        // for 300 ms.
        if (position > lastAnimated) {
            lastAnimated = position;
            row.setTranslationY(parent.getHeight());
            row.animate().translationY(0).setStartDelay(initialDelayMillis).setDuration(300).start();
        }
        return row;
    }
}
