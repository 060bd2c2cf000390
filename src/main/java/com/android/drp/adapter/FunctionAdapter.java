/*
 * Supplies a fixed three-row list in which each position has its own view type. Row 0 is a
 * statistics cover, row 1 a consult card stamped with the current time, and row 2 a monitor
 * layout. Each layout is inflated only when no view is passed in.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.drp.R;

import java.text.DateFormat;
import java.util.Date;

public class FunctionAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private int ViewTypeCount = 3;

	public FunctionAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return ViewTypeCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Type equals position, and with three types reported, the list only passes back a recycled
	 * view built for the same row, so the null checks in getView are enough.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == 0) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.function_statistics, null);
				FrameLayout statisticsLayout = (FrameLayout) convertView
						.findViewById(R.id.coverLayout);
				int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
				// Cover height is half the screen width; for example, 1080 px wide gives 540 px.
				statisticsLayout.getLayoutParams().height = screenWidth / 2;
			}
		} else if (type == 1) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.function_consult,
						null);
				TextView userTitle = (TextView) convertView.findViewById(R.id.userTitle);
				TextView time = (TextView) convertView.findViewById(R.id.time);
				// The time is written only when the row is inflated, so a reused row keeps the
				// time from its first display.
				DateFormat format = DateFormat.getInstance();
				String sDateTime = format.format(new Date());
				time.setText(sDateTime);
			}

		} else if (type == 2) {
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.function_monitor,
						null);
			}
		}
		return convertView;
	}
}
