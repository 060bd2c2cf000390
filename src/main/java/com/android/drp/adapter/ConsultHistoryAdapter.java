/*
 * Feeds an expandable list where each group is a heading string and its children are consult
 * entries kept in a parallel list of lists. The constructor fills both sides in the same order, so
 * heading i in mGroups pairs with list i in mChilds. The list view builds header rows through
 * getGroupView, which writes the text via updateGroupViewInfo, and builds entry rows through
 * getChildView. expandAllGroup opens every group on the list view given to the constructor.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.ConsultQuestBean;
import com.android.drp.sdk.PicassoUtils;
import com.android.drp.widget.PinnedHeaderExpandableListView;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultHistoryAdapter extends BaseExpandableListAdapter {
	/**
	 * The outer index is the group position and the inner index is the child position.
	 * getChildrenCount, getChild and getChildView index it by group without checks, so it must
	 * hold one list per heading in mGroups or those calls throw.
	 */
	private List<List<ConsultQuestBean>> mChilds = new ArrayList<List<ConsultQuestBean>>();
	private Context mContext;
	private LayoutInflater mInflater;
	private PinnedHeaderExpandableListView mListView;
	/**
	 * Each heading here is both a group title and the date copied into that group's entries.
	 */
	public final String[] CONTACT_GROUP = { "2014-12-8", "2014-12-9",
			"2014-12-10" };
	private String[] mGroups;

	public ConsultHistoryAdapter(Context context,
			PinnedHeaderExpandableListView listView) {
		mContext = context;
		mListView = listView;
		mInflater = LayoutInflater.from(mContext);
		// The array is shared, not copied, so changing an element of CONTACT_GROUP also changes
		// the shown heading.
		mGroups = CONTACT_GROUP;
		List<ConsultQuestBean> ConsultQuestBeanList0day = new ArrayList<ConsultQuestBean>();
		List<ConsultQuestBean> ConsultQuestBeanList1day = new ArrayList<ConsultQuestBean>();
		List<ConsultQuestBean> ConsultQuestBeanList2day = new ArrayList<ConsultQuestBean>();
		// Each entry takes its date from the heading of the group it joins. The three lists end up
		// with 1, 2 and 2 entries.
		ConsultQuestBeanList0day.add(new ConsultQuestBean(
				0,
				"http://n3.hdfimg.com/g2/M00/01/40/pIYBAFIlv4SASvChAABxVkuy1iQ164_110_110_1.jpg?b11d",
				"小刘", "男", "35", mGroups[0], "不作死就不会死"));
		ConsultQuestBeanList1day.add(new ConsultQuestBean(
				1,
				"http://n4.hdfimg.com/g4/M00/17/EE/qoYBAFIlwKeARWJ1AABKerSmHW8377_110_110_1.jpg?b0e7",
				"小李", "女", "24", mGroups[1], "开开心心每一天"));
		ConsultQuestBeanList1day.add(new ConsultQuestBean(
				2,
				"http://n2.hdfimg.com/g2/M00/01/D1/pIYBAFIlwwiAZfEkAAAKdqZlPz433_110_110_1.jpeg?2316",
				"小张", "女", "35", mGroups[1], "风萧萧兮易水寒"));
		ConsultQuestBeanList2day.add(new ConsultQuestBean(
				3,
				"http://n4.hdfimg.com/g2/M00/01/42/pIYBAFIlv4iASrLZAAAwg-Csgoo56_110_110_1.jpeg?81e4",
				"小刘", "男", "55", mGroups[2], "开心最重要"));
		ConsultQuestBeanList2day.add(new ConsultQuestBean(
				4,
				"http://n4.hdfimg.com/g4/M00/17/B9/qoYBAFIlv0SAc2BVAABX4Er2z5k624_110_110_1.jpg?be73",
				"小康", "女", "37", mGroups[2], "十年生死两茫茫"));

		mChilds.add(ConsultQuestBeanList0day);
		mChilds.add(ConsultQuestBeanList1day);
		mChilds.add(ConsultQuestBeanList2day);
	}

	/**
	 * Expands groups 0 to getGroupCount() - 1 in turn, so with three headings it expands groups 0,
	 * 1 and 2. With no headings it returns at once.
	 */
	public void expandAllGroup() {
		int i = 0;
		int k = getGroupCount();
		while (true) {
			if (i >= k)
				return;
			mListView.expandGroup(i);
			i += 1;
		}
	}

	public Object getChild(int groupPosition, int childPosition) {
		return (ConsultQuestBean) ((List<?>) mChilds.get(groupPosition))
				.get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	class ChildViewHolder {
		int childPosition;
		public CircleImageView user_bg;
		public TextView personalTv;
		public TextView dateTv;
		public TextView explainTv;
		public TextView btn_consult;
	}

	/**
	 * Reuses the holder tagged on convertView when there is one, so the findViewById lookups run
	 * once per inflated row. The holder's child position is refreshed on both paths because a
	 * recycled row may have shown another child.
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildViewHolder ChildViewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.consult_history_row, null);
			ChildViewHolder = new ChildViewHolder();
			ChildViewHolder.childPosition = childPosition;
			ChildViewHolder.user_bg = (CircleImageView) convertView
					.findViewById(R.id.user_bg);
			ChildViewHolder.personalTv = ((TextView) convertView
					.findViewById(R.id.personalTv));
			ChildViewHolder.dateTv = ((TextView) convertView
					.findViewById(R.id.dateTv));
			ChildViewHolder.explainTv = ((TextView) convertView
					.findViewById(R.id.explainTv));
			ChildViewHolder.btn_consult = (TextView) convertView
					.findViewById(R.id.btn_consult);
			convertView.setTag(ChildViewHolder);
		} else {
			ChildViewHolder = (ChildViewHolder) convertView.getTag();
			ChildViewHolder.childPosition = childPosition;
		}
		ConsultQuestBean mCQBean = mChilds.get(groupPosition).get(childPosition);
		PicassoUtils.load(mContext, mCQBean.getIcon(), ChildViewHolder.user_bg);

		// Builds the label as name(sex-age); for example, name A, sex M and age 35 give "A(M-35)".
		String personal = mCQBean.getName() + "(" + mCQBean.getSex() + "-"
				+ mCQBean.getAge() + ")";
		ChildViewHolder.personalTv.setText(personal);
		ChildViewHolder.dateTv.setText(mCQBean.getDate());
		ChildViewHolder.explainTv.setText(mCQBean.getContent());

		// A new listener is set on every bind and replaces the one from the row's previous use; a
		// click only writes a log entry.
		ChildViewHolder.btn_consult.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.e("TESTA", "btn_consult onClick");
			}
		});
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return mChilds.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return mGroups[groupPosition];
	}

	public int getGroupCount() {
		return mGroups.length;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	class GroupViewHolder {
		int groupPosition;
		TextView tv_group_name;
		TextView tv_groupcount;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder vHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.consult_history_group_detail,
					null);
			vHolder = new GroupViewHolder();
			vHolder.groupPosition = groupPosition;
			vHolder.tv_group_name = ((TextView) convertView
					.findViewById(R.id.tv_group_name));
			vHolder.tv_groupcount = ((TextView) convertView
					.findViewById(R.id.tv_groupcount));
			convertView.setTag(vHolder);
		} else {
			vHolder = (GroupViewHolder) convertView.getTag();
		}
		((GroupViewHolder) convertView.getTag()).groupPosition = groupPosition;
		// Header text is rewritten on every bind, whether the view is new or recycled.
		updateGroupViewInfo(convertView, groupPosition);
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Looks up both text views again instead of using the holder, so it works on any view built
	 * from the group layout. The count is the child list size followed by 个; a group with two
	 * entries shows "2个".
	 */
	public void updateGroupViewInfo(View groupView, int groupPosition) {
		((TextView) groupView.findViewById(R.id.tv_group_name))
				.setText(mGroups[groupPosition]);
		((TextView) groupView.findViewById(R.id.tv_groupcount))
				.setText(new StringBuilder(String.valueOf(((List<?>) mChilds
						.get(groupPosition)).size())).append("个").toString());
	}
}
