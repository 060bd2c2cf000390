/*
 * Plugs into CCPListAdapter by passing the context and item source to its constructor and
 * overriding its hooks: initCursor and notifyChange do nothing, and getItem and getView return
 * null.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.im.chatting.CCPListAdapter;

public class MessageAdapter extends CCPListAdapter {

    public MessageAdapter(Context context, Object arrayItem) {
        super(context, arrayItem);
    }

    @Override
    protected void initCursor() {

    }

    @Override
    protected void notifyChange() {

    }

    @Override
    protected Object getItem(Object stringInArray, Cursor cursor) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
