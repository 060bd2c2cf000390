/*
 * Shows one string per row from arrStrs. Each row is inflated from the diet item layout into a
 * single text view and recycled through a tagged holder.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;

/**
 * 饮食禁忌adapter
 * 
 */
public class DietlistViewAdapterTemp extends BaseAdapter {
	// 数据源
	protected String[] arrStrs;

	public String[] getArrStrs() {
		return arrStrs;
	}

	/**
	 * Must be called with a non-null array before the list asks for rows, since getCount reads its
	 * length. The array is stored, not copied, and this setter does not notify the list of the
	 * change.
	 */
	public void setArrStrs(String[] arrStrs) {
		this.arrStrs = arrStrs;
	}

	public int count;

	// Context
	public Context mcontext;
	LayoutInflater inflater;

	public DietlistViewAdapterTemp(Context context) {
		super();
		this.mcontext = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return arrStrs.length;
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position itself, not the string at that position.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	public class ViewHolder {
		TextView name_tv;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder viewholder;
		if (view == null) {
			// 装配listview_item的控件
			viewholder = new ViewHolder();
			view = inflater.inflate(R.layout.diet_taboos_item, null);
			// 姓名
			viewholder.name_tv = (TextView) view.findViewById(R.id.diet_item_name);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}
		String name = arrStrs[pos];
		viewholder.name_tv.setText(name);
		return view;
	}

}
