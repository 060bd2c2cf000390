/*
 * Shows a step-count ranking list, one row per CompetitionBean, with a rank badge, a nickname or
 * masked account, the step figure, a trend arrow and an avatar. setDataForLoader fills or extends
 * the backing list, and getView binds each row through a ViewHolder cached as the row's tag.
 * loadPhoto reads an avatar from the app's private files if it is there, and otherwise starts a
 * GetHttpBitmap download; cachePhoto then saves the result under the same file name. The URL set
 * as the ImageView tag ties each download to the row that asked for it, so a recycled row ignores
 * a stale result.
 */
package com.android.drp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.CompetitionBean;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.imageUtils.ImageLoader;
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

public class StepsCompetitionAdapter extends BaseAdapter {
	private List<CompetitionBean> myHealthyCompetitionList = new ArrayList<CompetitionBean>();
	private Context context;
	private ImageLoader mImageLoader;

	public StepsCompetitionAdapter(Context context) {
		this.context = context;
	}
	@Override
	public int getCount() {
		return myHealthyCompetitionList.size();
	}

	@Override
	public Object getItem(int position) {
		if(position>=getCount()) return null;
		return myHealthyCompetitionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * With flag true the current items are replaced; with false the new ones are appended after
	 * them, as for a next page. Either way the list view is told to redraw.
	 */
	public void setDataForLoader(List<CompetitionBean> list,boolean flag){
		if(flag)myHealthyCompetitionList.clear();
		myHealthyCompetitionList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row's child views are looked up only once, when it is inflated, and kept in the
		// ViewHolder; recycled rows reuse that holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.healthy_ranking_row, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.rankingIv = (TextView) convertView.findViewById(R.id.rankingIv);
			viewHolder.user_bg = (CircleImageView) convertView.findViewById(R.id.user_bg);
			viewHolder.nicknameTv = (TextView) convertView.findViewById(R.id.nicknameTv);
			viewHolder.stepTv = (TextView) convertView.findViewById(R.id.rateTv);
			viewHolder.trendTv = (ImageView) convertView.findViewById(R.id.trendIv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CompetitionBean cb = myHealthyCompetitionList.get(position);
		// FRANKING must parse as an integer; ranks below 4 get the top badge, so "3" gets the top
		// badge and "4" the bottom one.
		if(Integer.parseInt(cb.getFRANKING())<4){
			viewHolder.rankingIv.setBackgroundResource(R.drawable.ranking_top);
		}else{
			viewHolder.rankingIv.setBackgroundResource(R.drawable.ranking_bottom);
		}
		viewHolder.rankingIv.setText(cb.getFRANKING());
		String faccount = cb.getFACCOUNT();
		// Keeps the first three characters and everything from index 7 on, with four asterisks
		// between them, so "abcdefghij" shows as "abc****hij". The masked form is shown only when
		// FNICKNAME is null.
		String nickname=faccount.substring(0,3)+"****"+ faccount.substring(7, faccount.length());
		viewHolder.nicknameTv.setText(cb.getFNICKNAME()!=null?cb.getFNICKNAME():nickname);
		viewHolder.stepTv.setText(cb.getFTIMES());
		// FTREND 1 shows up, 0 steady and 2 down; any other number also shows the up arrow.
		int intTrend = Integer.parseInt(cb.getFTREND());
		if(intTrend==1){
			viewHolder.trendTv.setImageResource(R.drawable.trend_up);
		}else if(intTrend==0){
			viewHolder.trendTv.setImageResource(R.drawable.trend_keep);
		}else if(intTrend==2){
			viewHolder.trendTv.setImageResource(R.drawable.trend_down);	
		}else{
			viewHolder.trendTv.setImageResource(R.drawable.trend_up);	
		}
		mImageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		String image1 = cb.getFICON();
		// With no icon the tag is cleared, so a download still pending for this recycled row
		// discards its result in onPostExecute.
		if (!"".equals(image1) && image1 != null) {
			loadPhoto(image1, viewHolder.user_bg);
		} else {
			viewHolder.user_bg.setTag(null);
			viewHolder.user_bg.setImageResource(R.drawable.ic_user);
		}
		return convertView;
	}
	
	static class ViewHolder {
		public TextView rankingIv;
		public CircleImageView user_bg;
		public TextView nicknameTv;
		public TextView stepTv;
		public ImageView trendTv;
	}
	
	/**
	 * Sets the URL as the view's tag before loading, so later results can be checked against it.
	 * The cache file name is the text after the last slash, so "a/b/c.png" uses "c.png", and two
	 * URLs that end in the same name share one file.
	 */
	private void loadPhoto(String strUrlIcon,ImageView imageView){
		if(StringUtils.isEmpty(strUrlIcon)) return;
		String strUrl = strUrlIcon;
		imageView.setTag(strUrl);
		
		String filename = strUrl.substring(strUrl
				.lastIndexOf("/") + 1);
		try {
			// A missing file throws FileNotFoundException, which is what switches loading over to
			// a download.
			FileInputStream fileIn=context.openFileInput(filename);
			Log.e("TimelineAdapter","image exist local");
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
		    byte[] buffer = new byte[1024];  
		    int len;  
		    // Reads the whole file into memory in 1 KB chunks and decodes it afterwards.
		    while( (len = fileIn.read(buffer)) != -1){  
		        outStream.write(buffer, 0, len);  
		    }   
		    outStream.close();  
		    fileIn.close();  
		    byte[] content_byte = outStream.toByteArray();
		    Bitmap bitmap=BitmapUtil.Bytes2Bimap(content_byte);
		    imageView.setImageBitmap(bitmap);
		} catch (FileNotFoundException e) {
			Log.e("TimelineAdapter","image not exist local");
			new GetHttpBitmap(imageView) 
	        .execute(strUrl);
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Downloads one avatar off the UI thread and applies it only if the target view still carries
	 * the same URL.
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap> {

		private ImageView bt;
		private Object tag;

		public GetHttpBitmap(ImageView bt) {
			this.bt = bt;
			// The tag is read at construction, just after loadPhoto has set it to this download's
			// URL.
			this.tag = bt.getTag();
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			String url = params[0].toString();
			Bitmap bitmap = null;
			try {
				InputStream is = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				String filename = url.substring(url.lastIndexOf("/") + 1);
				// Saves the file under the same name loadPhoto derives, so the next bind of this
				// URL reads it locally.
				cachePhoto(bitmap, filename);
				
				handler.sendEmptyMessage(0);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Drops the result when the view has since been bound to another URL or had its tag
			// cleared.
			if (tag == null || !tag.equals(bt.getTag())) return;

			// A failed download or decode leaves the result null, so the default avatar is shown.
			if (result == null) {
				bt.setImageResource(R.drawable.ic_user);
			} else {
				bt.setImageBitmap(result);			
			}
		}
	}
	
	/**
	 * Writes the bitmap to app-private storage and replaces any file of that name. A null bitmap
	 * writes nothing, and write errors are only printed.
	 */
	private void cachePhoto(Bitmap bitmap,String filename){
		if (bitmap == null) {
			return;
		}
		FileOutputStream outStream;
		try {
			outStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			outStream.write(BitmapUtil.getBitMapByte(bitmap));
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
