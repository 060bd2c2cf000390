/*
 * Lists an array of strings in a ListView, one row per string from the communicate-item layout,
 * with each string shown as the row title. The array comes from setArrStrs and is read on every
 * getCount, getItem and getView call.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;

public class SDYCFCommunicatedapter extends BaseAdapter{

	public Context mcontext;
	protected String [] arrStrs;
	public String [] getArrStrs() {
		return arrStrs;
	}
	public void setArrStrs(String [] arrStrs) {
		this.arrStrs = arrStrs;
	}

	public int count;
	LayoutInflater inflater ;
	
	public SDYCFCommunicatedapter(Context context)
	{
		mcontext = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// setArrStrs must be given a non-null array before the list asks for its count.
		return arrStrs.length;
	}

	@Override
	public Object getItem(int pos) {
		return arrStrs[pos];
	}

	@Override
	public long getItemId(int pos) {
		// Ids are plain positions, matching the array index.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder viewholder = null;
		// Inflates and builds a holder only for new rows; recycled rows reuse the holder from the
		// view tag.
		if(view==null)
		{
			viewholder = new ViewHolder();
			view = inflater.inflate(R.layout.sdy_cf_communicate_item, null);
		    viewholder.title_tv = (TextView)view.findViewById(R.id.sdy_cf_communicate_title);
		    viewholder.desc_tv = (TextView)view.findViewById(R.id.sdy_cf_communicate_content);
			view.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) view.getTag();
		}
		
		viewholder.title_tv.setText(arrStrs[pos]);
		return view;
	}

	public class ViewHolder
	{
          TextView title_tv;
          TextView desc_tv;
	}
	
	
}
