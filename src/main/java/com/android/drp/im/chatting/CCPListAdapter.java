package com.android.drp.im.chatting;

import android.content.Context;
import android.database.Cursor;
import android.widget.BaseAdapter;

import com.android.drp.mvp.storage.OnMessageChange;

/**
 * A list adapter over a database cursor. Subclasses open the cursor in initCursor (handing it to
 * setCursor), turn a row into an item in getItem(T, Cursor), and reload in notifyChange, which
 * also runs whenever the messages they observe change.
 */
public abstract class CCPListAdapter<T> extends BaseAdapter implements OnMessageChange {

    protected Context mContext;
    protected T t;
    private Cursor mCursor;

    public CCPListAdapter(Context context, T t) {
        this.mContext = context;
        this.t = t;
    }

    protected abstract void initCursor();

    protected abstract void notifyChange();

    protected abstract T getItem(T t, Cursor cursor);

    /** Replaces the cursor (closing the old one) and redraws the list. */
    public void setCursor(Cursor cursor) {
        if (mCursor != null && mCursor != cursor) {
            mCursor.close();
        }
        mCursor = cursor;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        if (mCursor == null) {
            initCursor();
        }
        return mCursor;
    }

    public void closeCursor() {
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
    }

    @Override
    public int getCount() {
        Cursor cursor = getCursor();
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public T getItem(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        return getItem(null, cursor);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onChanged(String who) {
        notifyChange();
    }

    public interface OnListAdapterCallBackListener {
        void OnListAdapterCallBack();
    }
}
