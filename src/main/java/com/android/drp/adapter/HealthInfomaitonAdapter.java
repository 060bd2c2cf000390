/*
 * Lists health articles as rows with a picture, a title and an author. setDataForLoader appends to
 * or replaces mList and asks the list to redraw. getView binds the entry at each position and
 * loads the picture with Picasso.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.HealthInfomaitonBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HealthInfomaitonAdapter extends BaseAdapter {
	private List<HealthInfomaitonBean> mList = new ArrayList<HealthInfomaitonBean>();
	private Context context;

	public HealthInfomaitonAdapter(Context context) {
		this.context = context;
	}

	static class ViewHolder {
		public TextView infomation_author;
		public ImageView infomation_image;
		public TextView infomation_title;
	}

	/**
	 * isClear true replaces the current entries; false appends after them.
	 */
	public void setDataForLoader(List<HealthInfomaitonBean> list,
			boolean isClear) {
		if (isClear)
			mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end; negative positions still throw.
		return position >= getCount() ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.infomation_row, parent, false);
			vHolder = new ViewHolder();
			vHolder.infomation_image = (ImageView) convertView
					.findViewById(R.id.infomation_image);
			vHolder.infomation_title = (TextView) convertView
					.findViewById(R.id.infomation_title);
			vHolder.infomation_author = (TextView) convertView
					.findViewById(R.id.infomation_author);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// The picture shows default_bg while loading and again if the load fails, so a recycled
		// row does not keep the previous picture in either case.
		HealthInfomaitonBean infomation = mList.get(position);
		/**
		 * 设置健康资讯显示信息
		 */
		Picasso.with(context).load(infomation.getFIMG())
				.placeholder(R.drawable.default_bg)
				.error(R.drawable.default_bg)
				.into(vHolder.infomation_image);
		// 作者名
		if (infomation.getFAUTHOR() == null
				|| infomation.getFAUTHOR().equals("null")) {
			// Both a real null and the literal text "null" fall back to the unknown-author label.
			vHolder.infomation_author.setText("未知作者");
		} else {
			vHolder.infomation_author.setText(infomation.getFAUTHOR());
		}
		// 标题
		String str = infomation.getFTITLE();
		vHolder.infomation_title.setText(str);
		return convertView;
	}

}
