/*
 * Lists per-day competition records, one row each with date, step, time, km and kcal values.
 * setContent replaces all rows and redraws, and getView reuses row views through a ViewHolder kept
 * in each row's tag.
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
import com.android.drp.bean.CompetitionDataBean;

import java.util.ArrayList;
import java.util.List;

public class CompetitionDataAdapter extends BaseAdapter {

	private Context context;
	private List<CompetitionDataBean> mCompetitionDataBeans = new ArrayList<CompetitionDataBean>();

	public CompetitionDataAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Drops the old rows before adding the new ones, so the list never mixes two data sets; the
	 * argument must not be null.
	 */
	public void setContent(List<CompetitionDataBean> list) {
		mCompetitionDataBeans.clear();
		mCompetitionDataBeans.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCompetitionDataBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null rather than an exception.
		return position >= getCount() ? null : mCompetitionDataBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row returns id 0.
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// Views are looked up only when a row is first inflated; recycled rows take them from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sqws_competition_data_row, parent, false);
			holder.date_tv = (TextView) convertView.findViewById(R.id.date_tv);
			holder.step_tv = (TextView) convertView.findViewById(R.id.step_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.km_tv = (TextView) convertView.findViewById(R.id.km_tv);
			holder.kcal_tv = (TextView) convertView.findViewById(R.id.kcal_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CompetitionDataBean competitionDataBean = mCompetitionDataBeans.get(position);

		// Appending an empty string turns each value, number or object, into text, since a bare
		// int passed to setText would be read as a string resource id. A null object value shows
		// as the text null.
		holder.date_tv.setText(new StringBuilder(competitionDataBean.getFdate()+"").toString());
		holder.step_tv.setText(new StringBuilder(competitionDataBean.getFstep()+"").toString());
		holder.time_tv.setText(new StringBuilder(competitionDataBean.getFmin()+"").toString());
		holder.km_tv.setText(new StringBuilder(competitionDataBean.getFkm()+"").toString());
		holder.kcal_tv.setText(new StringBuilder(competitionDataBean.getFkcal()+"").toString());
		
		return convertView;
	}

	static class ViewHolder {
		public TextView date_tv;
		public TextView step_tv;
		public TextView time_tv;
		public TextView km_tv;
		public TextView kcal_tv;
	}
}
