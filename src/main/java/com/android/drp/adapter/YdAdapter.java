/*
 * Binds a list of YdBean records to list rows, showing steps, kilometres, kilocalories, minutes
 * and a formatted timestamp in each row. Callers fill the list with setDataForLoader, either
 * appending or replacing, or empty it with clearDataForLoader; both notify observers so the list
 * redraws. getView inflates the row layout only when no recycled view is given, and caches its
 * five TextViews in a ViewHolder stored as the view's tag.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.YdBean;
import com.android.drp.sdk.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YdAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter: setDataForLoader adds the caller's elements into this list rather than
	 * keeping the caller's list, so later changes to that list do not reach here.
	 */
	private List<YdBean> xyList = new ArrayList<YdBean>();
    /**
     * One formatter is reused for every row; it renders the date value in the device's default
     * time zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Context context;
	public YdAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * With isClear true the old rows are replaced, and with false the new ones are appended after
	 * them; a null list makes addAll throw NullPointerException.
	 */
	public void setDataForLoader(List<YdBean> list, boolean isClear) {
		if(isClear){
			xyList.clear();
		}
		xyList.addAll(list);
		notifyDataSetChanged();
	}

	public void clearDataForLoader() {
		xyList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return xyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing, but a negative position
		// still reaches List.get and throws.
		return position >= getCount() ? null : xyList.get(position);
	} 

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a fresh row pays for inflation and findViewById; a recycled row reuses the holder
		// saved in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sqws_monitor_calculator_yd_lv_item, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.fstepTv = (TextView) convertView.findViewById(R.id.fstepTv);
			viewHolder.fkmTv = (TextView) convertView.findViewById(R.id.fkmTv);
			viewHolder.fkcalTv = (TextView) convertView.findViewById(R.id.fkcalTv);
			viewHolder.fminTv = (TextView) convertView.findViewById(R.id.fminTv);
			viewHolder.fsdateTv = (TextView) convertView.findViewById(R.id.fsdateTv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// An empty value falls back to zero with the unit, so "1200" shows "1200步" and an empty
		// value shows "0步"; the three lines below follow the same rule for kilometres,
		// kilocalories and minutes.
		viewHolder.fstepTv.setText(!StringUtils.isEmpty(xyList.get(position).getFstep()) ? xyList.get(position).getFstep() + "步" : "0步");
		viewHolder.fkmTv.setText(!StringUtils.isEmpty(xyList.get(position).getFkm()) ? xyList.get(position).getFkm() + "公里" : "0公里");
		viewHolder.fkcalTv.setText(!StringUtils.isEmpty(xyList.get(position).getFkcal()) ? xyList.get(position).getFkcal() + "大卡" : "0大卡");
		viewHolder.fminTv.setText(!StringUtils.isEmpty(xyList.get(position).getFmin()) ? xyList.get(position).getFmin() + "分钟" : "0分钟");
		// Unlike the counts above, the date has no empty fallback; its value goes straight into a
		// Date and is formatted with the pattern above.
		viewHolder.fsdateTv.setText(format.format(new Date(xyList.get(position).getFdate())));
		return convertView;
	}

	/**
	 * Holds the row's views so getView can look them up only once per inflated row.
	 */
	static class ViewHolder {
		public TextView fstepTv; // 运动的步数
		public TextView fkmTv;  // 公里数
		public TextView fkcalTv; // 大卡数
		public TextView fminTv; // 运动分钟数
		public TextView fsdateTv; // 采集的时间
	}
}
