/*
 * Lists dated records as a timeline; each row shows a note, a date, a time, a category label and
 * up to three thumbnails. The record's FPARAM picks which family of category labels applies, and
 * its FTYPE picks the label within that family. Thumbnails load through the shared ImageLoader.
 * Tapping one opens ImagePagerActivity with this row's non-empty picture URLs and the tapped
 * picture's place among them.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.MyRecordBean;
import com.android.drp.widget.imageUtils.ImageLoader;
import com.android.drp.widget.imageUtils.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends BaseAdapter {

	private List<MyRecordBean> list = new ArrayList<MyRecordBean>();
	private Context context;
	private LayoutInflater inflater;
	private ImageLoader mImageLoader;
	private String timeLineType;

	public TimelineAdapter(Context context) {
		this.context = context;
	}

	public TimelineAdapter(Context context,String timeLineType) {
		this.context = context;
		this.timeLineType = timeLineType;
	}

	/**
	 * True replaces the current records and false appends after them; either way the list redraws.
	 */
	public void setDataForLoader(List<MyRecordBean> list, boolean b) {
		if (b)
			this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter's live list, so changes made through it do not call
	 * notifyDataSetChanged.
	 */
	public List<MyRecordBean> getDataForLoader() {
		return this.list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount())
			return null;
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so each row starts from the
		// layout's defaults.
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		inflater = LayoutInflater.from(parent.getContext());
		convertView = inflater.inflate(R.layout.sqws_personal_info_timeline,
				null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.type = (TextView) convertView
				.findViewById(R.id.type);
		viewHolder.tv_date = (TextView) convertView
				.findViewById(R.id.tv_date);
		viewHolder.tv_time = (TextView) convertView
				.findViewById(R.id.tv_time);
		viewHolder.tv_record_note = (TextView) convertView
				.findViewById(R.id.tv_record_note);
		viewHolder.image_1 = (ImageView) convertView
				.findViewById(R.id.image_1);
		viewHolder.image_2 = (ImageView) convertView
				.findViewById(R.id.image_2);
		viewHolder.image_3 = (ImageView) convertView
				.findViewById(R.id.image_3);
		viewHolder.iv_update =(RelativeLayout) convertView.findViewById(R.id.relative);
		convertView.setTag(viewHolder);
		
		MyRecordBean record=list.get(position);
		
		// A null note shows as an empty string after the label prefix.
		String noteStr = "";
		if(record.getFNOTE() == null){
			noteStr = "";
		}else{
			noteStr=record.getFNOTE();
		}
		String dateStr=record.getFDATE();
		String timeStr=record.getFTIME();
		String strType=record.getFTYPE();
		// Only the first three of the five picture fields are shown or passed on.
		String[] images = {record.getFPIC1(),record.getFPIC2(),record.getFPIC3(),record.getFPIC4(),record.getFPIC5()};
		
		final ArrayList<String> imageUrls=new ArrayList<String>();
		// imageUrls holds the non-empty URLs among the first three pictures, in order and with
		// gaps removed; this is the list the pager receives.
		for (int i = 0; i < 3; i++) {
			if (!"".equals(images[i]) && images[i] != null) {		
				imageUrls.add(images[i]);
			}
		}
		// The record's own FPARAM replaces any type given to the constructor, so each row chooses
		// its own label family.
		timeLineType = record.getFPARAM();
		viewHolder.tv_record_note.setText("备注:" + noteStr);
		viewHolder.tv_date.setText(dateStr);
		viewHolder.tv_time.setText(timeStr);
		// tempImg counts the pictures shown so far, which makes it each picture's index in
		// imageUrls.
		int tempImg = 0;
		if (!"".equals(images[0]) && images[0] != null) {
			tempImg++;
			// The placeholder shows until the loader delivers the image.
			viewHolder.image_1.setImageResource(R.drawable.pictures_no);
			mImageLoader.loadImage(images[0], viewHolder.image_1, true);
			viewHolder.image_1.setTag(images[0]);
			viewHolder.image_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageBrower(0, imageUrls);
					
				}
			});
		}
		if (!"".equals(images[1]) && images[1] != null) {
			tempImg++;
			viewHolder.image_2
					.setImageResource(R.drawable.pictures_no);
			mImageLoader.loadImage(images[1], viewHolder.image_2, true);
			// With picture 1 empty and pictures 2 and 3 set, tempImg is 1 here, so image_2 opens
			// index 0 and image_3 later opens index 1, matching their places in imageUrls.
			final int index2 = tempImg - 1;
			viewHolder.image_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageBrower(index2, imageUrls);
				}
			});
		}
		if (!"".equals(images[2]) && images[2] != null) {
			tempImg++;
			viewHolder.image_3
					.setImageResource(R.drawable.pictures_no);
			mImageLoader.loadImage(images[2], viewHolder.image_3, true);
			final int index3 = tempImg - 1;
			viewHolder.image_3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imageBrower(index3, imageUrls);
				}
			});
		}
		final String[] strImages = new String[tempImg];
		if (tempImg > 0) {
			for (int i = 0; i < tempImg; i++) {
				strImages[i] = images[i];
			}
		}
		
		// The values "1", "2" and "3" each select a family of four FTYPE codes. A code outside 1
		// to 4 leaves the label as the layout defines it.
		if(timeLineType.equals("1")){
			if("1".equals(strType)){
				viewHolder.type.setText("检查类别:血液");
			}else if("2".equals(strType)){
				viewHolder.type.setText("检查类别:尿液");
			}else if("3".equals(strType)){
				viewHolder.type.setText("检查类别:影像");
			}else if("4".equals(strType)){
				viewHolder.type.setText("检查类别:其他");
			}
			
			viewHolder.iv_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
				}
			});
		}else if(timeLineType.equals("2")){
			if("1".equals(strType)){
				viewHolder.type.setText("用药类别:口服");
			}else if("2".equals(strType)){
				viewHolder.type.setText("用药类别:注射");
			}else if("3".equals(strType)){
				viewHolder.type.setText("用药类别:外用");
			}else if("4".equals(strType)){
				viewHolder.type.setText("用药类别:其他");
			}
		}else if(timeLineType.equals("3")){
			if("1".equals(strType)){
				viewHolder.type.setText("用餐类别:早餐");
			}else if("2".equals(strType)){
				viewHolder.type.setText("用餐类别:午餐");
			}else if("3".equals(strType)){
				viewHolder.type.setText("用餐类别:晚餐");
			}else if("4".equals(strType)){
				viewHolder.type.setText("用餐类别:加餐");
			}

			viewHolder.iv_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Passes the URL list and the starting index to ImagePagerActivity as the extras "image_urls"
	 * and "image_index".
	 */
	protected void imageBrower(int position, ArrayList<String> urls2) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls2);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	static class ViewHolder {
		public TextView type;
		public TextView tv_date;
		public TextView tv_time;
		public TextView tv_record_note;
		public ImageView image_1;
		public ImageView image_2;
		public ImageView image_3;
		private RelativeLayout iv_update;
	}
}
