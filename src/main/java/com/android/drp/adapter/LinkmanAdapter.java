/*
 * Lists contacts as rows with a photo, a display name and a phone number. setDataForLoader appends
 * to or replaces mLinkmanBeanList and asks the list to redraw. getView binds the entry at each
 * position and sets the photo straight from the bean's bitmap.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.LinkmanBean;
import com.android.drp.http.AsyncHttpClient;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LinkmanAdapter extends BaseAdapter {
	/**
	 * This list is public, so code that changes it directly must call notifyDataSetChanged itself
	 * for the rows to update.
	 */
	public List<LinkmanBean> mLinkmanBeanList = new ArrayList<LinkmanBean>();
	public Context mContext;
	private AsyncHttpClient asyncHttpClient;
	public SharedPreferences sp;

	public LinkmanAdapter(Context context, TextView textview) {
		Log.e("TESTA", "LinkmanAdapter");
		mContext = context;
	}

	static class ViewHolder {
		public TextView nameTv;
		public TextView phoneTv;
		public CircleImageView user_bg;
	}

	public void setDataForLoader(List<LinkmanBean> list, boolean isClear) {
		if (isClear)
			mLinkmanBeanList.clear();
		// list.size() is read here before addAll, so a null list throws at this log line.
		Log.e("zsp", "  setDataForLoader " + list.size());
		mLinkmanBeanList.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return mLinkmanBeanList.size();
	}

	public Object getItem(int position) {
		// Returns null for positions at or past the end; negative positions still throw.
		return position >= getCount() ? null : mLinkmanBeanList.get(position);
	}

	public long getItemId(int position) {
		return 0L;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.linkman_row, parent, false);
			vHolder = new ViewHolder();
			vHolder.user_bg = (CircleImageView) convertView
					.findViewById(R.id.user_bg);
			vHolder.phoneTv = ((TextView) convertView.findViewById(R.id.phoneTv));
			vHolder.nameTv = ((TextView) convertView.findViewById(R.id.nameTv));
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		LinkmanBean linkmanBean = (LinkmanBean) this.mLinkmanBeanList
				.get(position);
		vHolder.phoneTv.setText(linkmanBean.getPhone());
		vHolder.nameTv.setText(linkmanBean.getDisplayName());
		// The bitmap is set directly from the bean, with no loader or placeholder.
		vHolder.user_bg.setImageBitmap(linkmanBean.getPhoto());
		return convertView;
	}
}
