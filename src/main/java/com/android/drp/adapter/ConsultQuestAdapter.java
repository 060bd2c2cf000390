/*
 * Lists consultation requests as rows showing an avatar, a name with sex, a date, the request text
 * and a status button. Rows come from consultList, which setDataForLoader fills or replaces before
 * telling the list to redraw. getView reads the entry at each position and sets the button's label
 * and color from its FST value.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.consultBean;
import com.android.drp.sdk.PicassoUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultQuestAdapter extends BaseAdapter {
	private List<consultBean> consultList = new ArrayList<consultBean>();
	public Context mContext;

	public ConsultQuestAdapter(Context context, TextView textview) {
		Log.e("TESTA", "OnlineDoctorAdapter");
		mContext = context;
	}

	static class ViewHolder {
		public TextView btn_consult;
		public TextView dateTv;
		public TextView explainTv;
		public TextView personalTv;
		public CircleImageView user_bg;
	}

	/**
	 * When isClear is false, new entries are appended after the existing ones, so repeated loads
	 * accumulate; true replaces the whole list.
	 */
	public void setDataForLoader(List<consultBean> list, boolean isClear) {
		if (isClear)
			consultList.clear();
		consultList.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return consultList.size();
	}

	/**
	 * Returns null for positions at or past the end; negative positions still throw from the list.
	 */
	public Object getItem(int position) {
		return position >= getCount() ? null : consultList.get(position);
	}

	public long getItemId(int position) {
		return 0L;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(
					R.layout.consult_request_row, parent, false);
			vHolder = new ViewHolder();
			vHolder.user_bg = (CircleImageView) convertView
					.findViewById(R.id.user_bg);
			vHolder.personalTv = ((TextView) convertView
					.findViewById(R.id.personalTv));
			vHolder.dateTv = ((TextView) convertView.findViewById(R.id.dateTv));
			vHolder.explainTv = ((TextView) convertView
					.findViewById(R.id.explainTv));
			vHolder.btn_consult = (TextView) convertView
					.findViewById(R.id.btn_consult);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		consultBean consultBean = (consultBean) this.consultList
				.get(position);
		PicassoUtils.load(mContext, consultBean.getFICON(), vHolder.user_bg);
		// Example: name A and sex F give "A ( F )", with spaces around the sex.
		String personal = consultBean.getFNAME()+" ( "+consultBean.getFSEX()+" )";
		vHolder.personalTv.setText(personal);
		vHolder.dateTv.setText(consultBean.getFDATE());
		vHolder.explainTv.setText(consultBean
				.getFCONSULT());
		
		/**
		 * 根据FST (0:已拒绝 1:待处理 2:已同意) 设置按钮文字及背景
		 */
		if("1".equals(consultBean.getFST())){
			// Status "1" gets a parsed hex color, while "0" and "2" both use gray. Any other
			// value, including null, matches no branch, so a recycled row keeps the text and color
			// of the row it showed before.
			vHolder.btn_consult.setText("待处理");
			vHolder.btn_consult.setBackgroundColor(Color.parseColor("#4876FF"));
		}else if("0".equals(consultBean.getFST())){
			vHolder.btn_consult.setText("已拒绝");
			vHolder.btn_consult.setBackgroundColor(Color.GRAY);
		}else if("2".equals(consultBean.getFST())){
			vHolder.btn_consult.setText("已同意");
			vHolder.btn_consult.setBackgroundColor(Color.GRAY);
		}
		return convertView;
	}
}
