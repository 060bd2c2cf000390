/*
 * Shows an array of strings in a ListView, one name per row from the medical-advisory item layout;
 * the array is supplied through setArrStrs.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;

public class SDYlistViewAdapterTemp01 extends BaseAdapter{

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
	
	public SDYlistViewAdapterTemp01(Context context)
	{
		mcontext = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Needs a non-null array from setArrStrs before the list asks for its count.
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
		ViewHolder viewholder = null;
		// New rows are inflated and their holder stored in the tag; recycled rows reuse it.
		if(view==null)
		{
			viewholder = new ViewHolder();
			view = inflater.inflate(R.layout.sdy_medical_advisory_item, null);
		    viewholder.name_tv = (TextView)view.findViewById(R.id.medical_adversioy_name);
			view.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) view.getTag();
		}
		// Each row shows the string at its own position, and ids are positions too.
		String val = arrStrs[pos];
		viewholder.name_tv.setText(val);
		return view;
	}

	public class ViewHolder
	{
          TextView name_tv;
          
	}
	
	
}
