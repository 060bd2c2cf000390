/*
 * Feeds an ExpandableListView with consultation records grouped by date: setDataForLoader splits a
 * list of consultBean into parallel lists of date headers and per-date child lists, then notifies
 * the view. Group rows show the date; child rows show the person's name with a sex label, the
 * consult text, a status badge and an avatar. Avatars are read from a file cache in app-private
 * storage named after the URL's last path segment, or downloaded by GetHttpBitmap, which writes
 * that cache through cachePhoto. The ImageView tag holds the URL being shown, so a finished
 * download is dropped when the row has since been rebound.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.consultBean;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OnlineConsultAdapter extends BaseExpandableListAdapter{
	
	/**
	 * Used only by expandAllGroup to expand each group.
	 */
	private ExpandableListView mListView;
	

	/**
	 * mGroups and mChilds are kept index-parallel: group i's date is mGroups.get(i) and its rows
	 * are mChilds.get(i).
	 */
	private List<String> mGroups;
	private List<List<consultBean>> mChilds;
	
	private LayoutInflater mInflater;
    
	public Context mContext;
	
	/**
	 * Download tasks post message 0 here after caching an image; handleMessage only passes it on
	 * to the base Handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	public OnlineConsultAdapter(Context context, ExpandableListView listView)
	{
		Log.e("TESTA", "ConsultQuestAdapter");
		this.mGroups = new ArrayList<String>();
		this.mChilds = new ArrayList<List<consultBean>>();
		this.mContext = context;
		this.mListView = listView;
		mInflater = LayoutInflater.from(context);
	}
	/**
	 * Groups runs of consecutive beans with equal FDATE, so input should be sorted by date; dates
	 * A,A,B,A give three groups A,B,A holding 2,1,1 beans. With isClear false the new groups are
	 * appended after the existing ones, even when the first new date matches the last old group.
	 * An empty list adds nothing but still notifies.
	 */
	public void setDataForLoader(List<consultBean> consultList,  boolean isClear) {
		
		if(isClear){
			mChilds.clear();
			mGroups.clear();
		}
		String oldDate = null;
		List<consultBean> childBean = new ArrayList<consultBean>();
		for (consultBean conBean : consultList)
		{
			String date = conBean.getFDATE();
			if(oldDate != null && oldDate.equals(date)){
				//add bean to the previous date
				childBean.add(conBean);
			}else{
				//create a new group
				if(oldDate != null){
					//is not the first bean
					mChilds.add(childBean);
					//create a new child bean list
					childBean = new ArrayList<consultBean>();
				}
				mGroups.add(date); 
				oldDate = date;
				childBean.add(conBean);
			}
			
		}
		// The last run is closed only here, after the loop; the emptiness check keeps an empty
		// input from adding a child list without a matching group.
		if(!childBean.isEmpty()){
			mChilds.add(childBean);
		}
		//update view.
		this.notifyDataSetChanged();
	}
	
	/** 展开全部组.*/
	public void expandAllGroup() {
		// Call after setDataForLoader so the count covers the new groups.
		int count = getGroupCount();
		for (int i = 0; i < count; i++) {
			mListView.expandGroup(i);
		}
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions index into the parallel lists; an out-of-range position throws
		// IndexOutOfBoundsException.
		return mChilds.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}
    static class ViewHolder {
    	public CircleImageView user_bg;
        public TextView personalTv, dateTv, explainTv, btn_consult;

    }
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.consult_request_row, parent, false);

            holder = new ViewHolder();
            holder.user_bg = (CircleImageView) convertView.findViewById( R.id.user_bg);
            holder.personalTv = (TextView) convertView.findViewById(R.id.personalTv);
            holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
            // The date is hidden because the group header already shows it.
            holder.dateTv.setVisibility(View.GONE);
            holder.explainTv = (TextView) convertView.findViewById(R.id.explainTv);
            holder.btn_consult = (TextView) convertView.findViewById(R.id.btn_consult);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final consultBean mConsultBean = (consultBean)mChilds.get(groupPosition).get(childPosition);
        // Clearing the tag makes any download still running for this recycled row discard its
        // result in onPostExecute.
        if(mConsultBean.getFICON() == null || "".equals(mConsultBean.getFICON()))
        {
        	holder.user_bg.setTag(null);
        	holder.user_bg.setImageDrawable(null);
        	holder.user_bg.setBackgroundResource(R.drawable.ic_user_p);
        }
        else {
            loadPhoto(mConsultBean.getFICON(), holder.user_bg);
        }
        String fsex = mConsultBean.getFSEX();
        // FSEX code 1 or 2 becomes a text label; any other value, including null, is shown as it
        // is.
        if("1".equals(fsex)){
        	fsex = "男";
        }
        else if("2".equals(fsex))
        {
        	fsex = "女";
        }
        String personal = mConsultBean.getFNAME() + " ( " + fsex + " )";
        holder.personalTv.setText(personal);
        holder.dateTv.setText(mConsultBean.getFDATE());
        holder.explainTv.setText(mConsultBean.getFCONSULT());
        
        // Rows with no FOP_TYPE read FST codes 1, 2, 0 and 11; rows with an FOP_TYPE read 1, 3 and
        // 2, so code 2 gets the rejected label in the first branch and the agreed label in the
        // second. Pending and in-progress use the blue color, the finished states gray.
        if("".equals(mConsultBean.getFOP_TYPE()) || mConsultBean.getFOP_TYPE()==null)
        {
        	if("1".equals(mConsultBean.getFST()))
        	{
              holder.btn_consult.setText("待处理");     
              holder.btn_consult.setBackgroundColor(Color.parseColor("#4876FF"));
        	}
        	else if("2".equals(mConsultBean.getFST()))
        	{
        		holder.btn_consult.setText("已拒绝");
        		holder.btn_consult.setBackgroundColor(Color.GRAY);
        	}
        	else if("0".equals(mConsultBean.getFST()))
        	{
        		holder.btn_consult.setText("已结束");
        		holder.btn_consult.setBackgroundColor(Color.GRAY);
        	}
        	else if("11".equals(mConsultBean.getFST()))
        	{
        		holder.btn_consult.setText("进行中");
        		holder.btn_consult.setBackgroundColor(Color.parseColor("#4876FF"));
        	}
        }
        else {
        	 if("1".equals(mConsultBean.getFST()))
         	{
               holder.btn_consult.setText("待处理");     
               holder.btn_consult.setBackgroundColor(Color.parseColor("#4876FF"));
         	}
         	else if("3".equals(mConsultBean.getFST()))
         	{
         		holder.btn_consult.setText("已拒绝");
         		holder.btn_consult.setBackgroundColor(Color.GRAY);
         	}
         	
         	else if("2".equals(mConsultBean.getFST()))
        	{
        		holder.btn_consult.setText("已同意");
        		holder.btn_consult.setBackgroundColor(Color.GRAY);
        	}
        }
        
		return convertView;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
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
			// Inflated without a parent, so the layout root's own layout parameters are not
			// applied.
			convertView = mInflater.inflate(R.layout.blood_pressure_history_group_detail, null);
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
	 * Looks the title up by id instead of through GroupViewHolder, so it works on any view
	 * inflated from the group layout.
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
	/**
	 * The tag is set to the URL before the cache read or download starts, because GetHttpBitmap
	 * captures it in its constructor and compares it when done. A cache hit decodes the stored
	 * bytes on the calling thread; only FileNotFoundException from openFileInput starts a
	 * download, while other read errors are only logged.
	 */
	private void loadPhoto(String strUrlIcon, ImageView imageView) {
		if (!StringUtils.isEmpty(strUrlIcon)) {
			int len = 0;

			// For a URL ending in /a/b.png the cache file name is b.png.
			String fileName = strUrlIcon.substring(strUrlIcon.lastIndexOf("/") + 1);
			imageView.setTag(strUrlIcon);
			try {
				// cached
				FileInputStream fileIn = mContext.openFileInput(fileName);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				while ((len = fileIn.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.close();
				fileIn.close();
				byte[] content_byte = outStream.toByteArray();
				Bitmap bitmap = BitmapUtil.Bytes2Bimap(content_byte);

				imageView.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				// not cached, load from server
				new GetHttpBitmap(imageView).execute(strUrlIcon);
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Downloads one image off the UI thread and shows it only if the target view still carries the
	 * tag it had when the task was created.
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap> {

		private ImageView bt;
		private Object tag = null;

		public GetHttpBitmap(ImageView bt) {
			this.bt = bt;
			this.tag = bt.getTag();
		}

		@Override
		protected Bitmap doInBackground(Object... params) {

			// The first parameter is the URL; any exception is logged, and the result is then null
			// unless decoding had already finished.
			String url = params[0].toString();
			Bitmap bitmap = null;
			try {
				InputStream is = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				// after download , cache the bitmap
				String fileName = url.substring(url.lastIndexOf("/") + 1);
				cachePhoto(bitmap, fileName);
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null tag means the row was cleared for a record without an icon, and a different
			// tag means it now shows another URL; either way the result is dropped.
			if (tag == null || !tag.equals(bt.getTag())) {
				return;
			}
			// A failed download shows the default user icon.
			if (result == null) {
				bt.setImageResource(R.drawable.ic_user_p);
			} else {
				bt.setImageBitmap(result);

			}

		}
	}
	/**
	 * Runs on the download thread; a null bitmap is skipped so no cache file is made for a failed
	 * decode. The file is written with MODE_PRIVATE, replacing any file of the same name, and
	 * closed in finally even when the write fails.
	 */
	private void cachePhoto(Bitmap bitmap, String fileName) {
		if (bitmap == null) {
			return;
		}
		FileOutputStream outStream = null;
		try {
			outStream = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
			outStream.write(BitmapUtil.getBitMapByte(bitmap));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
