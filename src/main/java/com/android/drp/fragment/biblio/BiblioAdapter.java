/*
 * Turns two parallel arrays into list rows. Row n shows strs[n] beside the drawable at index n of
 * the TypedArray, so the TypedArray needs at least getCount() entries. getView inflates a new
 * biblio_item row on every call and ignores the view passed in for reuse.
 */
package com.android.drp.fragment.biblio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;

public class BiblioAdapter extends BaseAdapter {
	Context mcontext;
	String[] strs ;
	TypedArray interges;
	LayoutInflater inflater;
	
	public BiblioAdapter(Context con,String[] str5 ,TypedArray interge) {
		mcontext=con;
		strs=str5;
		interges=interge;
		inflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return strs.length;
	}

	@Override
	public Object getItem(int arg0) {
		return strs[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the string's hash, so two equal strings get the same id.
		return strs[arg0].toString().hashCode();
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View convertView=inflater.inflate(R.layout.biblio_item, null);
		TextView contenttext = 
				(TextView) convertView.findViewById(R.id.biblio_item_content);
		ImageView contentimg = (ImageView) convertView.findViewById(R.id.biblio_content_img);
		View blank_line = convertView.findViewById(R.id.blank_line);
		
		// The default 0 is passed on when index arg0 holds no resource.
		contentimg.setImageResource(interges.getResourceId(arg0, 0));
		contenttext.setText(strs[arg0]);
		
		// Only positions 12 and above hide the blank_line view; positions 0 to 11 keep it.
		if (arg0>11) {
			Log.i("BiblioAdapter", "arg0  "+arg0);
			blank_line.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
