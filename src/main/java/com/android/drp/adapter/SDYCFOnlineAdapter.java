/*
 * Shows an array of strings as conference rows with a name and a picture; tapping a row's picture
 * opens SingleFragmentActivity with an action key and the row's string as title. The array is set
 * through setArrStrs and read on each count, item and view call.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.ui.SingleFragmentActivity;

public class SDYCFOnlineAdapter extends BaseAdapter{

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
	
	public SDYCFOnlineAdapter(Context context)
	{
		mcontext = context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		// Requires setArrStrs to have been given a non-null array first.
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
		if(view==null)
		{
			viewholder = new ViewHolder();
			view = inflater.inflate(R.layout.sdy_conference_online_item, null);
		    viewholder.name_tv = (TextView)view.findViewById(R.id.conference_name);
		    viewholder.img = (ImageView)view.findViewById(R.id.conference_pic);
			view.setTag(viewholder);
		}
		else
		{
			viewholder = (ViewHolder) view.getTag();
		}
		// Copied to a final local so the click listener keeps this row's string; the listener is
		// replaced on every bind, so a recycled view opens the title it currently shows.
		final String str = arrStrs[pos];
		viewholder.name_tv.setText(str);
		viewholder.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Started from mcontext, so the context passed to the constructor must be able to
				// start activities.
				Intent cIntent = new Intent(mcontext, SingleFragmentActivity.class);
				cIntent.putExtra("action", "sdy_conference_intr");
				cIntent.putExtra("sdy_title", str);
				mcontext.startActivity(cIntent);
			}
		});
		return view;
	}

	public class ViewHolder
	{   
		     ImageView img;
             TextView name_tv;
	}
	
	
}
