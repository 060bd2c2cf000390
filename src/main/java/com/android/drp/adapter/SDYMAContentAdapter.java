/*
 * Lists an array of strings with a title and a description per row; the description is built from
 * the title, a fixed suffix and the position rather than read from data.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;

public class SDYMAContentAdapter extends BaseAdapter{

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
	
	public SDYMAContentAdapter(Context context)
	{
		mcontext = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// setArrStrs must supply a non-null array before the list is shown.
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
		// New rows are inflated and their holder kept in the tag; recycled rows reuse it.
		if(view==null)
		{
			viewholder = new ViewHolder();
			view = inflater.inflate(R.layout.sdy_ma_content_item, null);
		    viewholder.title_tv = (TextView)view.findViewById(R.id.sdy_ma_item_title);
		    viewholder.desc_tv= (TextView)view.findViewById(R.id.sdy_ma_item_desc);
			view.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) view.getTag();
		}
		
		viewholder.title_tv.setText(arrStrs[pos]);
		// For title X at position 2 the description is X, then the suffix, then 2.
		viewholder.desc_tv.setText(arrStrs[pos] + "的内容描述" + pos);
		return view;
	}

	public class ViewHolder
	{
          TextView title_tv;
          TextView desc_tv;
	}
	
	
}
