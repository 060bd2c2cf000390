/*
 * Backs a list with a fixed set of fourteen doctor entries that are created in the constructor and
 * never change. getCount and getItem read that same list. getView inflates my_doctor_row only when
 * no recycled view is offered, and caches the row's four child views in a ViewHolder stored as the
 * view's tag. On every call it then fills the avatar through PicassoUtils and sets three text
 * fields from the bean at that position.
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
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.sdk.PicassoUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyDoctorAdapter extends BaseAdapter {

	/**
	 * Filled only by the constructor, in order, so each bean sits at the index equal to its first
	 * constructor argument (0 to 13).
	 */
	private List<MyDoctorBean> myDoctorBeanList = new ArrayList<MyDoctorBean>();
	private Context context;

	/**
	 * The context is kept for the adapter's whole life, because getView needs it for both
	 * inflation and image loading.
	 */
	public MyDoctorAdapter(Context context) {
		this.context = context;

		// The argument order must match MyDoctorBean's constructor, since getView reads the values
		// back only through getIcon, getName, getCourse and getDescribe.
		myDoctorBeanList
				.add(new MyDoctorBean(
						0,
						"http://n3.hdfimg.com/g2/M00/01/40/pIYBAFIlv4SASvChAABxVkuy1iQ164_110_110_1.jpg?b11d",
						"赵一主任医师", "上海华山医院 神经外科", "神经外科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						1,
						"http://n3.hdfimg.com/g1/M00/17/BD/oYYBAFIlv0OAcDFmABORzKf8Nj093_110_110_1.jpeg?0aaa",
						"钱二主任医师", "南京军区总医院 普外科", "普外科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						2,
						"http://n1.hdfimg.com/g3/M00/43/FE/p4YBAFIwhECAAEfZAAAH4eTfEf0542_110_110_1.jpg?40d1",
						"孙三副主任医师", "上海瑞金医院 普外科",
				"普外科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						3,
						"http://n4.hdfimg.com/g2/M00/01/42/pIYBAFIlv4iASrLZAAAwg-Csgoo56_110_110_1.jpeg?81e4",
						"周四副主任医师", "北京协和医院 耳鼻喉",
				"耳鼻喉"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						4,
						"http://n2.hdfimg.com/g2/M00/01/37/pIYBAFIlvy6AJ8ZKAAAGQUWLfqY944_110_110_1.jpg?2c95",
						"吴五主任医师", "山东省立医院 心血管外科",
				"心血管外科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						5,
						"http://n4.hdfimg.com/g4/M00/17/EE/qoYBAFIlwKeARWJ1AABKerSmHW8377_110_110_1.jpg?b0e7",
						"冯六主任医师", "北京朝阳医院 妇产科",
				"妇产科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						6,
						"http://n2.hdfimg.com/g1/M00/17/BE/oYYBAFIlv12AJr3-AAB10_TgEFE096_110_110_1.jpg?7e5a",
						"陈七副主任医师", "北京协和医院 神经外科",
				"神经外科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						7,
						"http://n2.hdfimg.com/g2/M00/01/D1/pIYBAFIlwwiAZfEkAAAKdqZlPz433_110_110_1.jpeg?2316",
						"褚八主任医师", "儿研所 小儿皮肤科",
				"小儿皮肤科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						8,
						"http://n4.hdfimg.com/g4/M00/17/B9/qoYBAFIlv0SAc2BVAABX4Er2z5k624_110_110_1.jpg?be73",
						"卫九主任医师", "北京协和医院 妇科",
				"妇科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						9,
						"http://n4.hdfimg.com/g2/M00/07/00/pIYBAFJvVmSAfOKMAAOJ1d5-H2k193_110_110_1.jpg?b500",
						"沈十主任医师", "安贞医院 小儿心外科",
				"小儿心外科"));

		myDoctorBeanList
				.add(new MyDoctorBean(
						10,
						"http://n4.hdfimg.com/g2/M00/15/26/pIYBAFNfpW6APRMeABJmr65Yef8942_110_110_1.jpg?d404",
						"韩十一副主任医师", "上海瑞金医院 普外科",
				"普外科"));

		
		myDoctorBeanList
				.add(new MyDoctorBean(
						11,
						"http://n2.hdfimg.com/g1/M00/25/1C/oYYBAFMAyYOAUpH1AAGkVIeJDxQ153_110_110_1.jpg?573d",
						"杨十二主任医师", "上海儿童医学中心 小儿心外科",
				"小儿心外科"));
		
		myDoctorBeanList
				.add(new MyDoctorBean(
						12,
						"http://n2.hdfimg.com/g1/M00/18/71/oYYBAFImrQ-ATq_ZABXg9Sh65zc245_110_110_1.jpg?0faa",
						"朱十三主治医师", "北京协和医院 过敏反应科",
				"过敏反应科"));
		
		myDoctorBeanList
				.add(new MyDoctorBean(
						13,
						"http://n1.hdfimg.com/g1/M00/00/09/o4YBAFNH1_GAUSetAAATydChMNQ174_110_110_1.jpg?3ddd",
						"秦十四主治医师", "北京协和医院 皮肤科",
				"皮肤科"));

	}

	@Override
	public int getCount() {

		return myDoctorBeanList.size();
	}

	@Override
	public Object getItem(int position) {

		// A position at or past the end yields null instead of an IndexOutOfBoundsException; for
		// example, position 14 with 14 entries returns null.
		return position >= getCount() ? null : myDoctorBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so callers must identify rows by position rather than by id.
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no row to recycle. Passing false for attachToRoot
		// lets the parent's layout params apply while leaving the ListView to add the view itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_doctor_row, parent, false);

			holder = new ViewHolder();
			holder.user_bg = (CircleImageView) convertView
					.findViewById(R.id.user_bg);
			holder.personalTv = (TextView) convertView
					.findViewById(R.id.personalTv);
			holder.courseTv = (TextView) convertView
					.findViewById(R.id.courseTv);
			holder.explainTv = (TextView) convertView
					.findViewById(R.id.explainTv);

			// Storing the holder as the tag lets the else branch skip findViewById when a row view
			// is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All four fields are written on every call, including for recycled views, so no text or
		// image from the row's earlier position survives.
		PicassoUtils.load(context, myDoctorBeanList.get(position).getIcon(), holder.user_bg);
		holder.personalTv.setText(myDoctorBeanList.get(position).getName());
		holder.courseTv.setText(myDoctorBeanList.get(position).getCourse());
		holder.explainTv.setText(myDoctorBeanList.get(position).getDescribe());

		return convertView;
	}

	/**
	 * Being static, the holder keeps no reference to the adapter; it only caches child views of
	 * one inflated row.
	 */
	static class ViewHolder {
		public CircleImageView user_bg;
		public TextView personalTv;
		public TextView courseTv;
		public TextView explainTv;
	}

}
