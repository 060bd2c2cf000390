/*
 * Shows a fixed list of five message entries, each row with an avatar, a sender name, a last time
 * and a last message. The entries are built once in the constructor, and nothing here adds or
 * removes them, so getCount is always five. getView binds the entry at each position and loads the
 * avatar through PicassoUtils.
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
import com.android.drp.bean.MessageBean;
import com.android.drp.sdk.PicassoUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private List<MessageBean> myDoctorBeanList = new ArrayList<MessageBean>();
	private Context context;

	public MessageAdapter(Context context) {
		this.context = context;
		// Entries are added with ids 0 to 4 in order, so list position and id match; the times are
		// plain strings shown as given.
		myDoctorBeanList.add(new MessageBean(
				0,
				"http://n3.hdfimg.com/g2/M00/01/40/pIYBAFIlv4SASvChAABxVkuy1iQ164_110_110_1.jpg?b11d",
				"陈医生", "11:24", "好的，那就这么定了，明天中午这个时候来。"));
		myDoctorBeanList.add(new MessageBean(
				1,
				"http://n3.hdfimg.com/g1/M00/17/BD/oYYBAFIlv0OAcDFmABORzKf8Nj093_110_110_1.jpeg?0aaa",
				"王医师", "10:14", "您的健康状况并不是很好，建议您做检查"));
		myDoctorBeanList.add(new MessageBean(
				2,
				"http://n1.hdfimg.com/g3/M00/43/FE/p4YBAFIwhECAAEfZAAAH4eTfEf0542_110_110_1.jpg?40d1",
				"李医生", "8:35", "没问题"));
		myDoctorBeanList.add(new MessageBean(
				3,
				"http://n4.hdfimg.com/g2/M00/01/42/pIYBAFIlv4iASrLZAAAwg-Csgoo56_110_110_1.jpeg?81e4",
				"刘医生", "8:12", "您的大脑供血不好，所以请做一项检查"));
		myDoctorBeanList.add(new MessageBean(
				4,
				"http://n2.hdfimg.com/g2/M00/01/37/pIYBAFIlvy6AJ8ZKAAAGQUWLfqY944_110_110_1.jpg?2c95",
				"康医生", "8:11", "嗯。"));
	}

	static class ViewHolder {
		public CircleImageView user_bg;
		public TextView name;
		public TextView lasttime;
		public TextView lasttext;
	}

	@Override
	public int getCount() {
		return myDoctorBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for positions at or past the end; negative positions still throw.
		return position >= getCount() ? null : myDoctorBeanList.get(position);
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
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.message_row, parent, false);
			vHolder = new ViewHolder();
			vHolder.user_bg = (CircleImageView) convertView
					.findViewById(R.id.user_bg);
			vHolder.name = (TextView) convertView.findViewById(R.id.name);
			// The last time goes to the view with id time, and the last text goes to last_text.
			vHolder.lasttime = (TextView) convertView.findViewById(R.id.time);
			vHolder.lasttext = (TextView) convertView
					.findViewById(R.id.last_text);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Each field is read through a separate get(position) call on the same entry.
		PicassoUtils.load(context, myDoctorBeanList.get(position).getIcon(),
				vHolder.user_bg);
		vHolder.name.setText(myDoctorBeanList.get(position).getName());
		vHolder.lasttime.setText(myDoctorBeanList.get(position).getLasttime());
		vHolder.lasttext.setText(myDoctorBeanList.get(position).getLasttext());
		return convertView;
	}
}
