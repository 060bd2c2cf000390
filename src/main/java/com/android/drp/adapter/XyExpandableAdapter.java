/*
 * Shows each XyBean as its own group in a PinnedHeaderExpandableListView. Each group is titled
 * with the bean's date formatted as yyyy-MM-dd HH:mm:ss and has three fixed child rows: systolic
 * pressure, diastolic pressure and heart rate. setDataForLoader appends to or replaces the bean
 * list, then initData rebuilds every title from the whole list, which keeps group i matched to
 * bean i. Child getters find the bean by group position alone; the child position only picks which
 * field and label to show.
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
import com.android.drp.bean.XyBean;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.PinnedHeaderExpandableListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XyExpandableAdapter extends BaseExpandableListAdapter {

	private Context mContext;// 上下文对象
	private PinnedHeaderExpandableListView mListView;// 展现组件
	private LayoutInflater mInflater;// 生效器
	private List<String> mGroups = new ArrayList<String>();// 组
	/**
	 * Group i and all three of its rows read entry i of this list.
	 */
	private List<XyBean> xyList = new ArrayList<XyBean>();// 数据列表
	/**
	 * Formats in the device's default time zone, so the same record can get different titles on
	 * devices set to different zones.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Fixed for every group, whatever fields a bean has filled in.
	 */
	private final int CHILD_COUNT = 3;// 组中组元素的个数:收缩压,舒张压,心率

	/**
	 * Adapter的构造函数
	 * 
	 * @param context
	 *            上下文对象
	 * @param listView
	 *            分组列表组件
	 */
	public XyExpandableAdapter(Context context, PinnedHeaderExpandableListView listView) {
		mContext = context;
		mListView = listView;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 初始化外部组的数据列表
	 */
	private void initData() {
		// 组与数据列表一一对应,先清空旧的组
		mGroups.clear();
		// The value from getFdate is passed to the Date constructor and must be one it accepts.
		for (int index = 0; index < xyList.size(); index++) {
			 mGroups.add(format.format(new Date(xyList.get(index).getFdate())));
		}
	}

	/**
	 * 更新下拉刷新后的数据列表
	 * 
	 * @param xyList
	 *            要设置的数据对象
	 * @param isClear
	 *            是否要清空重用性历史对象
	 */
	public void setDataForLoader(List<XyBean> xyList, boolean isClear) {
		if (isClear) {// 清空旧数据
			// Without isClear, the new beans are appended and all titles are rebuilt, so earlier
			// groups keep their positions.
			this.xyList.clear();
		}
		this.xyList.addAll(xyList);
		// Runs after the list changes and before notifyDataSetChanged, so the view reads titles
		// that match the beans.
		initData();
		notifyDataSetChanged();
	}

	/**
	 * 清空数据列表
	 */
	public void clearDataForLoader() {
		// Both lists are emptied together, leaving zero groups.
		xyList.clear();
		mGroups.clear();
		notifyDataSetChanged();
	}

	/**
	 * 展开分组列表组件的所有组
	 */
	public void expandAllGroup() {
		int count = getGroupCount();
		for (int i = 0; i < count; i++) {
			mListView.expandGroup(i);
		}
	}

	/**
	 * 返回组元素
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the same bean for all three child positions.
		return xyList.get(groupPosition);
	}

	/**
	 * 获取指定外部位置索引和指定内部位置索引的组元素的唯一索引
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.blood_press_history_row, null);
			mViewHolder = new ChildViewHolder();
			mViewHolder.childPosition = childPosition;
			mViewHolder.name = (TextView) convertView.findViewById(R.id.name);
			mViewHolder.value = (TextView) convertView.findViewById(R.id.value);
			mViewHolder.warning = (ImageView) convertView.findViewById(R.id.warning);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ChildViewHolder) convertView.getTag();
			mViewHolder.childPosition = childPosition;
		}
		//获取指定外部位置索引和指定内部位置索引的组元素
		XyBean mChild = xyList.get(groupPosition);
		//根据组元素索引设置对应的名称和数值
		if (childPosition == 0 ) {
			mViewHolder.name.setText("收缩压");
			// When StringUtils.isEmpty reports the value empty, "0" is shown instead of a blank
			// cell.
			mViewHolder.value.setText(!StringUtils.isEmpty(mChild.getFssy())? mChild.getFssy():"0");
		} else if (childPosition == 1) {
			mViewHolder.name.setText("舒张压");
			mViewHolder.value.setText(!StringUtils.isEmpty(mChild.getFszy())? mChild.getFszy():"0");
		}else {
			mViewHolder.name.setText("心率");
			mViewHolder.value.setText(!StringUtils.isEmpty(mChild.getFxl())? mChild.getFxl():"0");
		}
		return convertView;
	}

	/**
	 * 获取指定外部位置索引的子级组的个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Constant, so every group expands to exactly three rows, even when a bean lacks some
		// readings.
		return CHILD_COUNT;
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
			convertView = mInflater.inflate(R.layout.blood_press_history_group_detail, null);
			mViewHolder = new GroupViewHolder();
			mViewHolder.groupPosition = groupPosition;
			mViewHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (GroupViewHolder) convertView.getTag();
			mViewHolder.groupPosition = groupPosition;
		}
		// The title is set through updateGroupViewInfo's id lookup rather than through the holder.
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
		TextView tv_group_name = (TextView) groupView.findViewById(R.id.tv_group_name);// 组名称
		// Reads the title from mGroups, which initData rebuilds on every load, so the index
		// matches the bean list.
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
		 * Set on both the new-row and the recycled-row path, so it reflects the row currently
		 * shown.
		 */
		int childPosition;
		public TextView name;
		public TextView value;
		public ImageView warning;
	}
}
