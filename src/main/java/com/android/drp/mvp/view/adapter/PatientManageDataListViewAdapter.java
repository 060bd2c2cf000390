/*
 * Renders a patient-management tree on top of ExpandListViewAdapter2, choosing a layout by node
 * level. Level-1 nodes are group headers and level-2 nodes are patients, each read with
 * ContactSqlManager.getContact using the current user account and node.getId(). Level-3 nodes get
 * a fixed layout.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.Node;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 患者管理中分组数据的适配器
 */
public class PatientManageDataListViewAdapter<ContactBean> extends
        ExpandListViewAdapter2<ContactBean> {

	/**
	 * Passes straight to ExpandListViewAdapter2, whose constructor declares
	 * IllegalAccessException.
	 */
	public PatientManageDataListViewAdapter(ListView lv, Context context,
			List<ContactBean> contactBean, int defaultExpandLevel) throws IllegalAccessException {
		super(lv, context, contactBean, defaultExpandLevel);
	}

	public void onDataChange(List<ContactBean> data) {

	}

	@Override
	public void onListDataChange(List<ContactBean> data, int defaultExpandLevel) throws IllegalAccessException {
		super.onListDataChange(data, defaultExpandLevel);
	}

	@Override
	public View getConvertView(Node node, int position, View convertView,
                               ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated on each call whatever convertView holds. A level outside 1 to 3
		// returns convertView unchanged.
		switch (node.getLevel()) {
		case 1:
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_patient_manage_first,
					null);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_group_name);

			// The class's ContactBean is a type variable, so the greendao entity has to be named
			// in full here.
			com.android.drp.mvp.model.greendao.ContactBean  contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(),
					node.getId());
			// The header is the group's name followed by its member count in parentheses, for
			// example "A(5)" for group "A" with 5 members. getContact must find a contact for this
			// id, because its fields are read without a check.
			holder.tv_name.setText(contactBean.getUser_name() + "(" +
					ContactSqlManager.queryManageGroupNumByGroupCode(contactBean.getContact_id()) + ")");
			break;
		case 2:
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_item_patient_manage_second,
					null);
			holder.iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);

			com.android.drp.mvp.model.greendao.ContactBean  patientBean  = ContactSqlManager.getContact(AppManager.getUserAccount(),
					node.getId());
			ImageLoaderUtils.loadCircle(convertView.getContext(), holder.iv_avatar, patientBean.getAvatar(),
					R.mipmap.avater_user_p,R.mipmap.avater_user_p);
			holder.tv_name.setText(patientBean.getUser_name());
			break;
		case 3:
			convertView = mInflater.inflate(R.layout.list_item_third, null);
			break;
		}
		return convertView;
	}

	/**
	 * The holder is never set as a row's tag, so each one is used only inside a single
	 * getConvertView call.
	 */
	class ViewHolder {
		CircleImageView iv_avatar;
		TextView tv_name;
		TextView tv_type;
		TextView tv_content;
	}
}
