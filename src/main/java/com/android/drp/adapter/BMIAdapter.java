/*
 * Supplies list rows showing height, weight, BMI and date from BMIBean records kept in an internal
 * list. setDataForLoader appends records or, with isClear, replaces them, and then refreshes the
 * list. getView recycles rows through a ViewHolder and writes the four values into each row.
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
import com.android.drp.bean.BMIBean;
import com.android.drp.sdk.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BMIAdapter extends BaseAdapter
	{
		private Context context;
		private List<BMIBean> bmiList = new ArrayList<BMIBean>();
		private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		public BMIAdapter(Context context) {
			this.context = context;
		}
		/**
		 * isClear false appends after the current records, for example when another page arrives;
		 * true replaces them.
		 */
		public void setDataForLoader(List<BMIBean> bmiList, boolean isClear){
			//将重新加载新数据
			if(isClear){
				this.bmiList.clear();
			}
				this.bmiList.addAll(bmiList);
				notifyDataSetChanged();
		}
		public void clearDataForLoader(){
			bmiList.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return bmiList.size();
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions give null instead of an exception.
			if(position >= getCount()) return null;
			return bmiList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Each row reports id 0.
			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated and its four text views are cached; a recycled row reuses the
			// holder stored in its tag.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.sqws_monitor_bmi_lv_item, parent, false);
				holder = new ViewHolder();
				holder.mHeight = (TextView) convertView.findViewById(R.id.height);
				holder.mWeight = (TextView) convertView.findViewById(R.id.weight);
				holder.mBMI    = (TextView) convertView.findViewById(R.id.bmi);
				holder.mDate   = (TextView) convertView.findViewById(R.id.date);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Values that StringUtils.isEmpty treats as empty are shown as 0, so a row never shows
			// a blank height, weight or BMI.
			holder.mHeight.setText((StringUtils.isEmpty(bmiList.get(position).getFheight())? "0" :bmiList.get(position).getFheight()));
			holder.mWeight.setText((StringUtils.isEmpty(bmiList.get(position).getFweight())? "0" :bmiList.get(position).getFweight()));
			holder.mBMI.setText((StringUtils.isEmpty(bmiList.get(position).getFbmi())? "0" :bmiList.get(position).getFbmi()));
			// The value from getFdate is turned into a Date and printed with the yyyy-MM-dd
			// HH:mm:ss pattern in the device's default time zone.
			holder.mDate.setText(format.format(new Date(bmiList.get(position).getFdate())));
			return convertView;
		}
		/**
		 * Holds the four text views of one row so recycled rows skip repeated lookups.
		 */
		static class ViewHolder {
			public TextView mHeight,mWeight,mBMI,mDate;
		}
	}
