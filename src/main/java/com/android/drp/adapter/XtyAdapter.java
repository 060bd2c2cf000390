/*
 * Feeds a PinnedHeaderExpandableListView with XtyBean records grouped into runs of equal getFdate
 * values. Group names and per-group row lists are kept in two parallel lists, and each getter
 * indexes both by group position. setDataForLoader rebuilds or extends those lists and then
 * notifies the view, after which expandAllGroup can open each group. Each child row maps the
 * bean's type code to a text label. Its flag shows a yellow or a red alarm icon, or hides the
 * icon.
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

public class XtyAdapter extends BaseExpandableListAdapter {

	/**
	 * Used only by expandAllGroup to open groups.
	 */
	private PinnedHeaderExpandableListView mListView;// 展现组件
	private LayoutInflater mInflater;// 生效器
	private List<String> mGroups = new ArrayList<String>();// 组
	/**
	 * Parallel to mGroups: entry i holds the rows of group i, in input order.
	 */
	private List<List<XtyBean>> mChilds = new ArrayList<List<XtyBean>>();// 组元素内容

	/**
	 * Adapter的构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param listView
	 *            分组列表组件
	 */
	public XtyAdapter(Context context, PinnedHeaderExpandableListView listView) {
		mListView = listView;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 更新下拉刷新后的数据列表
	 * 
	 * @param xtyList
	 *            要设置的数据对象
	 * @param isClear
	 *            是否要清空重用性历史对象
	 */
	public void setDataForLoader(List<XtyBean> xtyList, boolean isClear) {
		// With isClear false, new groups are appended after the old ones. Grouping restarts per
		// call, so a batch starting with the previous batch's last date still gets its own group
		// with that same name.
		if (isClear) {// 清空旧数据
			mChilds.clear();
			mGroups.clear();
		}
		// Only neighbouring records merge. Dates D1, D1, D2 give groups [D1, D2] with 2 and 1
		// rows, while D1, D2, D1 gives three groups, so input must be sorted by date.
		String compareDate = null;
		List<XtyBean> childBean = new ArrayList<XtyBean>();
		// 按日期分组
		for (XtyBean xtyBean : xtyList) {
			String date = xtyBean.getFdate();
			if (compareDate != null && compareDate.equals(date)) {
				childBean.add(xtyBean);
			} else {
				// A date change closes the open run. The null check skips this for the first
				// record, when no run exists yet.
				if (compareDate != null) {
					mChilds.add(childBean);
					childBean = new ArrayList<XtyBean>();
				}
				mGroups.add(date);
				// 更新compareDate
				compareDate = date;
				childBean.add(xtyBean);
			}
		}
		// 空列表不产生组,组与组元素须一一对应
		if (!childBean.isEmpty()) {
			mChilds.add(childBean);
		}
		// Also runs for an empty input, which adds nothing.
		notifyDataSetChanged();
	}

	/**
	 * 展开分组列表组件的所有组
	 */
	public void expandAllGroup() {
		// The count is read once, so only groups loaded before this call are expanded.
		int count = getGroupCount();
		for (int i = 0; i < count; i++) {
			mListView.expandGroup(i);
		}
	}

	/**
	 * 返回组元素的内容
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChilds.get(groupPosition).get(childPosition);
	}

	/**
	 * 获取指定外部位置索引和指定内部位置索引的组元素的唯一索引
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions inside a group, so the same id repeats in every group.
		return childPosition;
	}

	/**
	 * 获取指定外部位置索引和指定内部位置索引的组元素的视图对象[ 在组展开时调用]
	 * 
	 * @param groupPosition
	 *            组索引
	 * @param childPosition
	 *            组元素索引
	 * @param isLastChild
	 *            是否是最后加载一条的组数据
	 * @param convertView
	 *            组元素视图对象
	 * @param parent
	 *            父级视图类型组件
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
		ChildViewHolder mViewHolder = null;
		// A recycled row carries its holder in the tag, so inflation and lookups happen only for
		// new rows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.blood_sugar_history_row, null);
			mViewHolder = new ChildViewHolder();
			mViewHolder.childPosition = childPosition;
			mViewHolder.ftime = (TextView) convertView.findViewById(R.id.ftime);
			mViewHolder.ftype = (TextView) convertView.findViewById(R.id.ftype);
			mViewHolder.fvalue = (TextView) convertView.findViewById(R.id.fvalue);
			mViewHolder.fwarning = (ImageView) convertView.findViewById(R.id.fwarning);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ChildViewHolder) convertView.getTag();
			mViewHolder.childPosition = childPosition;
		}
		// 获取指定外部位置索引和指定内部位置索引的组元素
		XtyBean mXtyBean = mChilds.get(groupPosition).get(childPosition);
		// Every field is rewritten on each bind, so a recycled row keeps nothing from its previous
		// record.
		mViewHolder.ftime.setText(mXtyBean.getFtime());
		// 测量类型 0 餐前空腹 1 餐后1小时 2餐后2小时 3,睡前
		String ftype = mXtyBean.getFtype();
		// ftype must be non-null. One-digit and two-digit codes map to the same label, so "2" and
		// "02" both give the two-hour label. Any other code clears the text.
		if (ftype.equals("00") || ftype.equals("0")) {
			mViewHolder.ftype.setText("餐前空腹");
		} else if (ftype.equals("01") || ftype.equals("1")) {
			mViewHolder.ftype.setText("餐后1小时");
		} else if (ftype.equals("02") || ftype.equals("2")) {
			mViewHolder.ftype.setText("餐后2小时");
		} else if (ftype.equals("03") || ftype.equals("3")) {
			mViewHolder.ftype.setText("睡前");
		} else {
			// Clearing matters because a recycled row may still hold an earlier label.
			mViewHolder.ftype.setText("");
		}
		mViewHolder.fvalue.setText(mXtyBean.getFvalue());
		// 0 正常 1.轻度 2.严重
		String fflag = mXtyBean.getFflag();
		// A missing flag hides the icon. INVISIBLE, unlike GONE, keeps the icon's space in the
		// layout.
		if (null == fflag) {
			mViewHolder.fwarning.setVisibility(View.INVISIBLE);
		} else {
			// When present, fflag must be a decimal integer string; otherwise Integer.parseInt
			// throws NumberFormatException.
			int warMode = Integer.parseInt(fflag);
			if (warMode == 1) {
				mViewHolder.fwarning.setVisibility(View.VISIBLE);
				mViewHolder.fwarning.setImageResource(R.drawable.yellow_alarm);
			} else if (warMode == 2) {
				mViewHolder.fwarning.setVisibility(View.VISIBLE);
				mViewHolder.fwarning.setImageResource(R.drawable.red_alarm);
			} else {
				mViewHolder.fwarning.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * 获取指定外部位置索引的子级组的个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// ArrayList.get throws IndexOutOfBoundsException for a position past the loaded groups.
		return mChilds.get(groupPosition).size();
	}

	/**
	 * 获取指定外部位置索引的组元素的组成员
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	/**
	 * 获取分组列表组件的组元素的个数
	 */
	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	/**
	 * 获取指定索引的组元素的唯一索引
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获取指定外部位置索引的组元素的视图对象
	 * 
	 * @param groupPosition
	 *            组索引
	 * @param isExpanded
	 *            是否呈现展开状态
	 * @param convertView
	 *            组视图对象
	 * @param parent
	 *            父视图类型组件
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.blood_sugar_history_group_detail, null);
			mViewHolder = new GroupViewHolder();
			mViewHolder.groupPosition = groupPosition;
			mViewHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);// 组名称
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (GroupViewHolder) convertView.getTag();
			mViewHolder.groupPosition = groupPosition;
		}
		// The label is set through updateGroupViewInfo's own id lookup rather than through the
		// holder.
		updateGroupViewInfo(convertView, groupPosition);
		return convertView;
	}

	/**
	 * 更新组视图信息
	 * 
	 * @param groupView
	 *            组视图对象
	 * @param groupPosition
	 *            索引位置
	 */
	public void updateGroupViewInfo(View groupView, int groupPosition) {
		// Looks the label up by id in the given view, so it works on any view containing
		// tv_group_name.
		TextView tv_group_name = (TextView) groupView.findViewById(R.id.tv_group_name);// 组名称
		tv_group_name.setText(mGroups.get(groupPosition));
	}

	/**
	 * 判断组元素的组成员是否有唯一索引
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 判断指定外部位置索引和指定内部位置索引的组元素是否可选
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/** 组元素(组中外层的ListView)内存数据对象 **/
	class GroupViewHolder {
		TextView tv_group_name;// 组名称
		int groupPosition;
	}

	/** 组中列表(组中内存的ListView)内存数据对象 **/
	class ChildViewHolder {
		/**
		 * Set on both the new-row and the recycled-row path, so it matches the row currently
		 * shown.
		 */
		int childPosition;
		public TextView ftime; // 记录时间
		public TextView ftype; // 测量类型
		public TextView fvalue; // 血糖值
		public ImageView fwarning; // 告警图标
	}
}
