/*
 * Feeds a PinnedHeaderExpandableListView with step records grouped by date: setDataForLoader turns
 * each run of consecutive beans with equal FDATE into a date header in mGroups and a row list at
 * the same index in mChilds, then notifies the view. Child rows show steps, distance, calories and
 * minutes, plus a warning icon chosen from FFLAG; group rows show the date.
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
import com.android.drp.bean.StepsBean;
import com.android.drp.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.List;

/** 继承自BaseExpandableListAdapter.*/
public class StepsAdapter extends BaseExpandableListAdapter{

	
	/**
	 * Used only by expandAllGroup.
	 */
	private PinnedHeaderExpandableListView mListView;
	
	/** Group*/
	private List<String> mGroups;
	/** Child*/
	private List<List<StepsBean>> mChilds;
	
	private LayoutInflater mInflater;
	
	public StepsAdapter(Context context, PinnedHeaderExpandableListView listView) {
		this.mGroups  = new ArrayList<String>();
		this.mChilds = new ArrayList<List<StepsBean>>();
		this.mListView = listView;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Input should be ordered by date: only adjacent beans share a group, so dates A,B,A give
	 * three groups holding one bean each. With isClear false the new groups are appended after the
	 * old ones.
	 */
	public void setDataForLoader(List<StepsBean> xtyList,  boolean isClear) {
		
		if(isClear){
			mChilds.clear();
			mGroups.clear();
		}
		String oldDate = null;
		List<StepsBean> childBean = new ArrayList<StepsBean>();
		for (StepsBean stepsBean : xtyList)
		{
			String date = stepsBean.getFDATE();
			if(oldDate != null && oldDate.equals(date)){
				//add bean to the previous date
				childBean.add(stepsBean);
			}else{
				//create a new group
				if(oldDate != null){
					//is not the first bean
					mChilds.add(childBean);
					//create a new child bean list
					childBean = new ArrayList<StepsBean>();
				}
				mGroups.add(date); 
				oldDate = date;
				childBean.add(stepsBean);
			}
			
		}
		// Closes the final run after the loop; an empty input adds nothing, keeping both lists the
		// same length.
		if(!childBean.isEmpty()) mChilds.add(childBean);
		//update view.
		this.notifyDataSetChanged();
	}
	
	/** 展开全部组.*/
	public void expandAllGroup() {
		// Call after setDataForLoader so every new group is expanded.
		int count = getGroupCount();
		for (int i = 0; i < count; i++) {
			mListView.expandGroup(i);
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPostion) {
		// Positions index into the parallel lists; out-of-range values throw
		// IndexOutOfBoundsException.
		return mChilds.get(groupPosition).get(childPostion);
	}

	@Override
	public long getChildId(int groupPositon, int childPosition) {
		return childPosition;
	}
	
	class ChildViewHolder {
		int childPosition;
		 public TextView ftime , fstep, fkm, fkcal, fmin; 
		 public ImageView fwarning;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		// Holders live in the view tag, so a recycled row skips inflation and the id lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.steps_history_row, null);
			holder = new ChildViewHolder();
			holder.childPosition = childPosition;
			holder.ftime = (TextView)convertView.findViewById(R.id.ftime);
			holder.fstep = (TextView)convertView.findViewById(R.id.fstep);
			holder.fkm = (TextView)convertView.findViewById(R.id.fkm);
			holder.fkcal = (TextView)convertView.findViewById(R.id.fkcal);
			holder.fmin = (TextView)convertView.findViewById(R.id.fmin);
			holder.fwarning = (ImageView)convertView.findViewById(R.id.fwarning);
			
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder)convertView.getTag();
			holder.childPosition = childPosition;
		}
		final StepsBean mStepsBean = mChilds.get(groupPosition).get(childPosition);
		//update view show data
				
		holder.ftime.setVisibility(View.GONE);
		holder.ftime.setText(mStepsBean.getFTIME());
		holder.fstep.setText(mStepsBean.getFSTEP());
		holder.fkm.setText(mStepsBean.getFKM());
		holder.fkcal.setText(mStepsBean.getFKCAL());
		holder.fmin.setText(mStepsBean.getFMIN());
		String fflag = mStepsBean.getFFLAG();
		// FFLAG must be null or an integer string, since parseInt throws on anything else. Null
		// and values other than 1 and 2 make the icon INVISIBLE, which keeps its space in the row;
		// 1 shows the yellow alarm and 2 the red one. Each branch sets visibility, so a recycled
		// row never keeps the previous row's icon.
		if(fflag == null){
			holder.fwarning.setVisibility(View.INVISIBLE);
		}else{
			int flag = Integer.parseInt(fflag);
			if(flag == 1){
				holder.fwarning.setVisibility(View.VISIBLE);
				holder.fwarning.setImageResource(R.drawable.yellow_alarm);
			}else if(flag == 2){
				holder.fwarning.setVisibility(View.VISIBLE);
				holder.fwarning.setImageResource(R.drawable.red_alarm);
			}else{
				holder.fwarning.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		//get the number of child
		return mChilds.get(groupPosition).size();
	}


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
	class GroupViewHolder {
		int groupPosition;
		TextView tv_group_name;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.steps_history_group_detail, null);
			GroupViewHolder holder = new GroupViewHolder();
			holder.groupPosition = groupPosition;
			holder.tv_group_name = (TextView)convertView.findViewById(R.id.tv_group_name);
			convertView.setTag(holder);
		} else {
			GroupViewHolder holder = (GroupViewHolder)convertView.getTag();
			holder.groupPosition = groupPosition;
		}
		//update the view
		updateGroupViewInfo(convertView, groupPosition);
		return convertView;
	}
	
	/**
	 * Finds the title by id rather than through GroupViewHolder, so any view from the group layout
	 * works.
	 */
	public void updateGroupViewInfo(View groupView, int groupPosition){
			TextView tvName = (TextView)groupView.findViewById(R.id.tv_group_name);
			tvName.setText(mGroups.get(groupPosition));
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
