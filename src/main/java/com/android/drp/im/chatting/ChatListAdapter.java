/*
 * Backs a list view with MessageBean records that subclasses load lazily and turn into row items
 * of type T. The list is fetched through initDataList on first use. The row count stays cached in
 * mCount until a reset sets it back to -1. Once initCache has run, built items are also kept per
 * position. onChanged clears these caches, lets the subclass refresh through notifyChange, and
 * wraps that step in the listener's before and after callbacks.
 */
package com.android.drp.im.chatting;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.drp.mvp.model.greendao.MessageBean;
import com.android.drp.mvp.storage.OnMessageChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

public abstract class ChatListAdapter<T> extends BaseAdapter implements OnMessageChange {
    /**
     * Passed to the subclass's getItem when no cache exists, so one object can be reused across
     * rows.
     */
    protected T t;
    protected Context mContext;
    private List<MessageBean> mDataList;
    /**
     * -1 means getCount must read the size again from the data list.
     */
    private int mCount = -1;
    protected OnDataListChangeListener mOnDataListChangeListener;

    private Map<Integer, T> mData;

    public ChatListAdapter(Context mContext, T t) {
        this.mContext = mContext;
        this.t = t;
        mCount = -1;
    }

    /**
     * Resets only the count; items already cached in mData stay until clearDataList.
     */
    protected void setDataList(List<MessageBean> mDataList) {
        this.mDataList = mDataList;
        mCount = -1;
    }

    /**
     * Repeated calls keep the existing map; once it exists, getItem stores each item it builds in
     * it.
     */
    public void initCache() {
        if (mData != null) {
            return;
        }
        mData = new HashMap<Integer, T>();
    }

    protected List<MessageBean> getDataList() {
        if (mDataList == null) {
            initDataList();
            // initDataList must assign mDataList, or the JUnit assertion throws.
            Assert.assertNotNull(mDataList);
        }
        return mDataList;
    }

    protected abstract void initDataList();

    protected abstract T getItem(T t, List<MessageBean> dataList, int position);

    protected abstract T getItem(T t, List<MessageBean> dataList);

    protected abstract void notifyChange();

    public void setmOnDataListChangeListener(OnDataListChangeListener mOnDataListChangeListener) {
        this.mOnDataListChangeListener = mOnDataListChangeListener;
    }

    public void resetListener() {
        mOnDataListChangeListener = null;
    }

    public int getCount() {
        if (mCount < 0) {
            mCount = getDataList().size();
        }
        return mCount;
    }

    public T getItem(int position) {
        // Out-of-range positions, and any position on an empty list, return null; with size 3 only
        // 0 to 2 pass.
        if (position < 0 || getDataList().size() - 1 < position) {
            return null;
        }
        if (mData == null) {
            return getItem(t, getDataList(), position);
        } else {
            T cache = mData.get(position);
            if (cache == null) {
                // Passing null instead of t means each cached entry is built without the shared
                // object.
                cache = getItem(null, getDataList(), position);
                mData.put(position, cache);
            }
            return cache;
        }
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public void onChanged(String modifyEntity) {
        if (mOnDataListChangeListener != null) {
            mOnDataListChangeListener.onDataListChangeBefore();
        }
        // Clearing first makes the next getCount read the list size again and getItem rebuild
        // cached rows.
        clearDataList();
        notifyChange();
        if (mOnDataListChangeListener == null) {
            return;
        }
        mOnDataListChangeListener.onDataListChangeAfter();
    }


    public void clearDataList() {
        if (mData != null) {
            mData.clear();
        }
        mCount = -1;
    }

    public interface OnListAdapterCallBackListener {
        void OnListAdapterCallBack();
    }

    public interface OnDataListChangeListener {
        void onDataListChangeBefore();

        void onDataListChangeAfter();
    }
}
