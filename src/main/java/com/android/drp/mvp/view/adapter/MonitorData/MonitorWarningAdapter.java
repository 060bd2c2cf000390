/*
 * Binds a list of monitoring warning records to list rows, inflating one layout per record. Each
 * row shows whose reading it is (the signed-in user or a stored contact), the record date, and a
 * highlight when the record's flag is "1". It also shows up to three labelled values whose labels,
 * units and suggestion text are chosen by the data type code, "01" to "05". onListDataChange
 * replaces or extends the backing list and then asks the list view to redraw, and getCount and
 * getItem read that same list.
 */
package com.android.drp.mvp.view.adapter.MonitorData;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.mvp.model.MonitorBean.WarningDataResult;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.util.imageLoader.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MonitorWarningAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Held by reference: the constructor and a replacing onListDataChange keep the caller's list
	 * itself, so later appends also change that list. A null list makes getCount report 0 and
	 * getItem return null.
	 */
	private List<WarningDataResult> list = null;
	
	public MonitorWarningAdapter(List<WarningDataResult> paramList, Context context) {
		super();
		this.list = paramList;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * When flag is true the given list becomes the data; when false its items are appended to the
	 * current list, which must then not be null. Either way notifyDataSetChanged makes the list
	 * view call getCount and getView again.
	 */
	public void onListDataChange(List<WarningDataResult> paramList, boolean flag) {
		if(flag) {
			list = paramList;
		} else {
			list.addAll(paramList);
		}

		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if(list == null)
		    return 0;
		else
		    return list.size();
	}

	@Override
	public Object getItem(int index) {
		if(list == null)
			return null;
		else
			return list.get(index);
	}

	@Override
	public long getItemId(int index) {
		// The position doubles as the id, so an id stays tied to an item only while items keep
		// their positions.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the passed convertView is not reused, so each
		// row starts from the layout's default texts and visibilities. Any field a data-type
		// branch below leaves untouched shows that default, not a value from an earlier row.
		ViewHolder viewHolder = new ViewHolder();
		convertView = inflater.inflate(R.layout.adapter_monitor_warning, null);
		viewHolder.tv_date = (TextView)convertView.findViewById(R.id.tv_date);
		viewHolder.tv_suggest = (TextView)convertView.findViewById(R.id.tv_suggest);
        viewHolder.iv_avatar = (CircleImageView)convertView.findViewById(R.id.iv_avatar);
        viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);

		viewHolder.tv_value_name1 = (TextView)convertView.findViewById(R.id.tv_value_name1);
		viewHolder.tv_value1 = (TextView)convertView.findViewById(R.id.tv_value1);
		viewHolder.tv_value_name2 = (TextView)convertView.findViewById(R.id.tv_value_name2);
		viewHolder.tv_value2 = (TextView)convertView.findViewById(R.id.tv_value2);
		viewHolder.tv_value_name3 = (TextView)convertView.findViewById(R.id.tv_value_name3);
		viewHolder.tv_value3 = (TextView)convertView.findViewById(R.id.tv_value3);
		viewHolder.tv_value_unit1 = (TextView)convertView.findViewById(R.id.tv_value_unit1);
		viewHolder.tv_value_unit2 = (TextView)convertView.findViewById(R.id.tv_value_unit2);
		viewHolder.tv_value_unit3 = (TextView)convertView.findViewById(R.id.tv_value_unit3);
		viewHolder.layout_suggest = (LinearLayout)convertView.findViewById(R.id.layout_suggest);
		// The holder is stored as the tag but not read back here, since every call builds its own
		// holder.
		convertView.setTag(viewHolder);

		WarningDataResult obj = list.get(index);
		// The signed-in user's own records get a fixed self label and the avatar kept by
		// AppManager. Other accounts are looked up as contacts of the signed-in user.
		if(obj.getFaccount().equals(AppManager.getUserAccount())) {
			viewHolder.tv_name.setText("我");
			ImageLoaderUtils.loadCircle(convertView.getContext(), viewHolder.iv_avatar, AppManager.getFavatar(), R.mipmap.avater_user_d, R.mipmap.avater_user_d);
		} else {
			ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), obj.getFaccount());
			viewHolder.tv_name.setText(AvatorUtil.getContactNick(obj.getFaccount()));
			// Without a stored contact the avatar keeps whatever image the layout sets, while the
			// name still comes from AvatorUtil.
			if(contactBean != null)
				ImageLoaderUtils.loadCircle(convertView.getContext(), viewHolder.iv_avatar, contactBean.getAvatar(), R.mipmap.avater_user_p, R.mipmap.avater_user_p);
		}
		// flag
		if("1".equals(obj.getFflag())) {
			// Only a flag of exactly "1" colours the suggestion area; any other value, including
			// null, leaves the layout's background.
			viewHolder.layout_suggest.setBackgroundColor(convertView.getResources().getColor(R.color.sign));
		}
		//date
		viewHolder.tv_date.setText(obj.getFdate());
		// data
		String dataType = obj.getFdatatype();
		// 血压
		if("01".equals(dataType)) {
			// The "01" branch fills all three value slots and explicitly makes the second and
			// third names, values and units visible, so it does not rely on the layout showing
			// them.
			viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.label_monitor_ssy));
			viewHolder.tv_value_name2.setText(convertView.getResources().getString(R.string.label_monitor_szy));
			viewHolder.tv_value_name3.setText(convertView.getResources().getString(R.string.label_monitor_unit_xl));
			viewHolder.tv_value1.setText(obj.getFssy());
			viewHolder.tv_value2.setText(obj.getFszy());
			viewHolder.tv_value3.setText(obj.getFxl());
			viewHolder.tv_value_unit1.setText(convertView.getResources().getString(R.string.label_monitor_unit_blood_pressure));
			viewHolder.tv_value_unit2.setText(convertView.getResources().getString(R.string.label_monitor_unit_blood_pressure));
			viewHolder.tv_value_unit3.setText(convertView.getResources().getString(R.string.label_monitor_unit_xl_2));
			viewHolder.tv_value_name2.setVisibility(View.VISIBLE);
			viewHolder.tv_value_name3.setVisibility(View.VISIBLE);
			viewHolder.tv_value2.setVisibility(View.VISIBLE);
			viewHolder.tv_value3.setVisibility(View.VISIBLE);
			viewHolder.tv_value_unit2.setVisibility(View.VISIBLE);
			viewHolder.tv_value_unit3.setVisibility(View.VISIBLE);

			// The suggestion resource is a format string; the index name of the data type is
			// passed as its argument, so every branch shares one sentence pattern.
			viewHolder.tv_suggest.setText(convertView.getResources().getString(R.string.label_monitor_warning_suggest, convertView.getResources().getString(R.string.monitor_index_blood_pressure)));
		} else if("02".equals(dataType)) {// 血糖
			// Glucose types are matched both as single digits and as zero-padded pairs, e.g. "3"
			// and "03" pick the same label. An unmatched type leaves the first name at the layout
			// default, and this branch fills only the first value slot.
			switch (obj.getGlutype()) {
				case "0":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value0));
					break;
				case "1":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value1));
					break;
				case "2":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value2));
					break;
				case "3":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value3));
					break;
				case "4":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value4));
					break;
				case "00":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value0));
					break;
				case "01":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value1));
					break;
				case "02":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value2));
					break;
				case "03":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value3));
					break;
				case "04":
					viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.type_blood_glucose_value4));
					break;
			}
			viewHolder.tv_value1.setText(obj.getGluvalue());
			viewHolder.tv_suggest.setText(convertView.getResources().getString(R.string.label_monitor_warning_suggest, convertView.getResources().getString(R.string.monitor_index_blood_glucose)));
		} else if("03".equals(dataType)) {// 血氧
			// The "03" branch fills two values, from getFxybhd and getFxl, and makes the second
			// slot's name, value and unit visible. The third value and the unit texts are left as
			// laid out.
			viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.label_monitor_xybhd));
			viewHolder.tv_value_name2.setText(convertView.getResources().getString(R.string.label_monitor_unit_xl));
			viewHolder.tv_value_name3.setText(convertView.getResources().getString(R.string.label_monitor_body_temperature));
			viewHolder.tv_value1.setText(obj.getFxybhd());
			viewHolder.tv_value2.setText(obj.getFxl());

			viewHolder.tv_value_name2.setVisibility(View.VISIBLE);
			viewHolder.tv_value2.setVisibility(View.VISIBLE);
			viewHolder.tv_value_unit2.setVisibility(View.VISIBLE);
			viewHolder.tv_suggest.setText(convertView.getResources().getString(R.string.label_monitor_warning_suggest, convertView.getResources().getString(R.string.monitor_index_blood_oxygen)));
		} else if("04".equals(dataType)) {// 血脂
			// The "04" branch uses one slot, and the same index name serves as the value label and
			// the suggestion argument.
			viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.monitor_index_blood_fat));
			viewHolder.tv_value1.setText(obj.getFatvalue());

			viewHolder.tv_value_unit1.setText(convertView.getResources().getString(R.string.label_monitor_unit_blood_fat));

			viewHolder.tv_suggest.setText(convertView.getResources().getString(R.string.label_monitor_warning_suggest, convertView.getResources().getString(R.string.monitor_index_blood_fat)));

		} else if("05".equals(dataType)) {// 血尿酸
			// The "05" branch also uses one slot. Any other type code leaves values and suggestion
			// text at the layout defaults, while name, avatar, flag colour and date are still set.
			viewHolder.tv_value_name1.setText(convertView.getResources().getString(R.string.label_input_value_blood_uric_acid));
			viewHolder.tv_value1.setText(obj.getBuavalue());

			viewHolder.tv_value_unit1.setText(convertView.getResources().getString(R.string.label_monitor_unit_blood_uric_acid));
			viewHolder.tv_suggest.setText(convertView.getResources().getString(R.string.label_monitor_warning_suggest, convertView.getResources().getString(R.string.monitor_index_blood_uric_acid)));
		}

		return convertView;
	}

	/**
	 * Holds one row's view references; getView fills every field right after inflation.
	 */
	class ViewHolder {
		TextView tv_date;
		TextView tv_value_name1, tv_value1, tv_value_name2, tv_value2, tv_value_name3, tv_value3;
		TextView tv_value_unit1, tv_value_unit2, tv_value_unit3;
		TextView tv_suggest;
		LinearLayout layout_suggest;

		CircleImageView iv_avatar;
		TextView tv_name;
	}
}
