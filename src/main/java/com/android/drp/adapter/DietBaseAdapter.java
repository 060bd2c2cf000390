package com.android.drp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;

/**
 * The diet and study lists' rows: one entry per string in arrStrs. It is made without a Context,
 * so each row is inflated from the context of the list it goes in.
 */
public class DietBaseAdapter extends BaseAdapter {
	protected String[] arrStrs = new String[0];

	public String[] getArrStrs() {
		return arrStrs;
	}

	public void setArrStrs(String[] arrStrs) {
		this.arrStrs = arrStrs;
	}

	@Override
	public int getCount() {
		return arrStrs.length;
	}

	@Override
	public Object getItem(int pos) {
		return arrStrs[pos];
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diet_taboos_item, parent, false);
		}
		((TextView) view.findViewById(R.id.diet_item_name)).setText(arrStrs[pos]);
		return view;
	}
}
