/*
 * Lists patients whose data arrives later through updateDataList, which replaces the contents and
 * tells the view to redraw. getView inflates my_patient_list_item once per recycled view and
 * caches five child views in a ViewHolder. For each position it loads the FICON avatar, or shows a
 * default drawable when FICON is blank. It shows FNAME, falling back to FACCOUNT when the name is
 * blank. The three alarm images are looked up, but no method here sets them.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.PatientBean;
import com.android.drp.sdk.PicassoUtils;
import com.squareup.picasso.Picasso;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;


public class MyPatientAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The adapter owns this list. updateDataList copies element references into it, so later
	 * changes to the caller's list do not alter the rows shown.
	 */
	private List<PatientBean> mBeanList = new ArrayList<PatientBean>();
	public MyPatientAdapter(Context context) {
		this.context = context;
	}
	
	public void updateDataList(ArrayList<PatientBean> list) {
		// Clearing first makes each call a replacement rather than an append, and a null argument
		// leaves the list empty.
		mBeanList.clear();
		if (list != null) {
			Log.e("", "list size = " + list.size());
			mBeanList.addAll(list);
		}else{
			Log.e("", "list size = 0");
		}
		notifyDataSetChanged();
    }

	@Override
	public int getCount() {

		return mBeanList.size();
	}

	@Override
	public PatientBean getItem(int position) {
		// The covariant return type lets callers get a PatientBean without a cast; positions past
		// the end return null.
		return position >= getCount() ? null : mBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_patient_list_item, parent, false);

			holder = new ViewHolder();
			holder.user_bg = (CircleImageView) convertView
					.findViewById(R.id.user_bg);
			holder.patient_name = (TextView) convertView
					.findViewById(R.id.patient_name);
			holder.alarm_1 = (ImageView) convertView
					.findViewById(R.id.alarm_1);
			holder.alarm_2 = (ImageView) convertView
					.findViewById(R.id.alarm_2);
			holder.alarm_3 = (ImageView) convertView
					.findViewById(R.id.alarm_3);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only a non-null, non-empty icon URL is loaded; either case fails the test and takes the
		// else branch.
		if (mBeanList.get(position).getFICON()
                != null
                && !"".equals(mBeanList.get(position).getFICON())) {
			PicassoUtils.load(context, mBeanList.get(position).getFICON(), holder.user_bg);
        } else 
        {
        	// Cancelling stops a load still pending from this view's earlier row from landing
        	// after the reset. Clearing the drawable lets the background resource show through as
        	// the default avatar.
        	Picasso.with(context).cancelRequest(holder.user_bg);
        	holder.user_bg.setImageDrawable(null);
        	holder.user_bg.setBackgroundResource(R.drawable.ic_user_p);
        }
		// fall back to the account when no name is set
		String name = mBeanList.get(position).getFNAME();
		// A name made only of spaces counts as missing, so for example "  " shows the account
		// instead.
		if (name != null && name.trim().length() != 0) {
            holder.patient_name.setText(name);
        } else {
        	holder.patient_name.setText(mBeanList.get(position).getFACCOUNT());
        }
		
		return convertView;
	}

	static class ViewHolder {

		public CircleImageView user_bg;
		public TextView patient_name;
		public ImageView alarm_1;
		public ImageView alarm_2;
		public ImageView alarm_3;

	}

}
