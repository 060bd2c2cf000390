/*
 * Shows temperature readings in an expandable list, one group per date and one child row per
 * reading. setDataForLoader splits the incoming readings into runs of equal date, adding each date
 * to mGroups and its readings to mChilds at the same index, so the two lists stay the same length.
 * A child row shows the time, the measuring site, the value in degrees Celsius and an alarm icon
 * for flagged readings. expandAllGroup opens every group on the list view given to the
 * constructor.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.XtyBean;
import com.android.drp.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温记录 adapter
 */   
public class TwjAdapter extends BaseExpandableListAdapter {

	private List<String> mGroups; // groups 组
	/**
	 * mChilds.get(i) holds the readings for the date at mGroups.get(i).
	 */
	private List<List<XtyBean>> mChilds; // childs 中的一个对应group里的一项
	private LayoutInflater mInflater;
	private PinnedHeaderExpandableListView mListView;

	public TwjAdapter(Context context, PinnedHeaderExpandableListView plistView) {
		mGroups = new ArrayList<String>();    
		mChilds = new ArrayList<List<XtyBean>>();
		mListView = plistView;
		mInflater = LayoutInflater.from(context);
	}

	/** 给adapter加载数据 */
	public void setDataForLoader(List<XtyBean> list, boolean isClean) {
		// With isClean false, new groups are appended after the existing ones. Because odate
		// starts as null, a first date equal to the last existing group's date still forms a new
		// group.
		if (isClean){   
			mChilds.clear();
			mGroups.clear();
		}

		// Only neighbouring items are grouped, so input must already be ordered by date. For
		// example, dates A, A, B, A give the groups A, B and A with 2, 1 and 1 readings.
		String odate = null;
		List<XtyBean> xtyBean = new ArrayList<XtyBean>();
		for(XtyBean xtyBean2 : list){
			String currdate = xtyBean2.getFdate();
			if(odate!=null&&odate.equals(currdate)){
				xtyBean.add(xtyBean2);
			}else{
				// A change of date closes the current run before a new one starts; the first item
				// has no run to close.
				if (odate != null) {
					mChilds.add(xtyBean);
					xtyBean = new ArrayList<XtyBean>();
				}
				mGroups.add(currdate);
				odate = currdate;
				xtyBean.add(xtyBean2);
			}
		}
		// The loop never closes the last run, so it is added here; an empty input adds nothing.
		if (!xtyBean.isEmpty()) {
			mChilds.add(xtyBean);
		}
		notifyDataSetChanged();
	}

	/** 展开所有组 */
	public void expandAllGroup() {
		// Covers only the groups that exist at the moment of the call, so call it after
		// setDataForLoader.
		int groupCount = getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			mListView.expandGroup(i);
		}
	}

	// child
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChilds.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.blood_sugar_history_row, null);
			childHolder = new ChildViewHolder();
			childHolder.childPosition = childPosition;
			childHolder.ftime = (TextView) convertView.findViewById(R.id.ftime);
			childHolder.ftype = (TextView) convertView.findViewById(R.id.ftype);
			childHolder.fvalue = (TextView) convertView.findViewById(R.id.fvalue);
			childHolder.fwarning = (ImageView) convertView.findViewById(R.id.fwarning);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildViewHolder) convertView.getTag();
			childHolder.childPosition = childPosition;
		}
		XtyBean xtyBean = mChilds.get(groupPosition).get(childPosition);
		
		childHolder.ftime.setText(xtyBean.getFtime());
		String ftype = xtyBean.getFtype();
		// FTYPE codes 1, 2 and 3 name three measuring sites; any other value falls through to the
		// last label.
		if(ftype.equals("1")){
			childHolder.ftype.setText("腋下");
		}else if(ftype.equals("2")){
			childHolder.ftype.setText("耳内");
		}else if(ftype.equals("3")){
			childHolder.ftype.setText("其他");
		}else{
			childHolder.ftype.setText("腕部");
		}
		
		childHolder.fvalue.setText(xtyBean.getFvalue()+"℃");
		
		String fflag = xtyBean.getFflag();
		// A null FFLAG, or any value other than 1 or 2, hides the icon; 1 shows the yellow alarm
		// and 2 the red one. INVISIBLE keeps the space the icon takes up.
		if(fflag==null){
			childHolder.fwarning.setVisibility(ImageView.INVISIBLE);
		}else{
			int ival = Integer.parseInt(fflag);
			if(ival==1){
				childHolder.fwarning.setVisibility(ImageView.VISIBLE);
				childHolder.fwarning.setImageResource(R.drawable.yellow_alarm);
			}else if(ival==2){
				childHolder.fwarning.setVisibility(ImageView.VISIBLE);
				childHolder.fwarning.setImageResource(R.drawable.red_alarm);
			}else{
				childHolder.fwarning.setVisibility(ImageView.INVISIBLE);	
			}
		}

		return convertView;
	}

	class ChildViewHolder {
		int childPosition;
		public TextView ftime; //时间
		public TextView ftype;
		public TextView fvalue;
		public ImageView fwarning;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChilds.get(groupPosition).size();
	}

	// group
	@Override
	public Object getGroup(int groupPosition) {

		return mGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.blood_sugar_history_group_detail, null);
			GroupViewHolder holder = new GroupViewHolder();
			holder.groupPosition = groupPosition;
			holder.tv_group_name = (TextView) convertView
					.findViewById(R.id.tv_group_name);
			convertView.setTag(holder);
		} else {
			GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
			holder.groupPosition = groupPosition;
		}
		// The group title is set on every call, for new and recycled views alike.
		updateGroupViewInfo(convertView, groupPosition);

		return convertView;
	}

	/**
	 * Looks up the title view again instead of using the holder, so it works on any view that
	 * contains tv_group_name.
	 */
	public void updateGroupViewInfo(View view, int groupPosition) {
		TextView group_name_tv = (TextView) view
				.findViewById(R.id.tv_group_name);
		group_name_tv.setText(mGroups.get(groupPosition));
	}

	class GroupViewHolder {
		int groupPosition;
		TextView tv_group_name;
	}
	/** 设置child是否可选 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** group是否拥有稳定的id */
	@Override
	public boolean hasStableIds() {
		return true;
	}

}
