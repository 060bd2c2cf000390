/*
 * Shows a ranking list in which each CompetitionBean becomes a row with a rank badge, a nickname
 * or masked account, an address, a times value and a trend arrow. Callers fill the list through
 * setDataForLoader, which appends or replaces, or through setContent, which replaces, and both
 * redraw the list. getView reuses row views through a ViewHolder and hands the avatar URL to
 * loadPhoto. loadPhoto reads a copy cached in app-private storage under the URL's last path
 * segment; if there is none, it shows a placeholder and starts GetHttpBitmap to download, cache
 * and show the image. The URL stored as the ImageView tag ties a finished download to the row that
 * asked for it.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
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

public class CompetitionAdapter extends BaseAdapter {

	private Context context;
	private List<CompetitionBean> mCompetitionBeans = new ArrayList<CompetitionBean>();

	public CompetitionAdapter(Context context) {
		this.context = context;
	}

	/**
	 * With clear false the new items go after the current ones, as when a further page is loaded;
	 * with clear true the list is replaced. The argument must not be null, since addAll is called
	 * on it.
	 */
	public void setDataForLoader(List<CompetitionBean> list, boolean clear) {
		if (clear) {
			mCompetitionBeans.clear();
		}
		mCompetitionBeans.addAll(list);
		notifyDataSetChanged();
	}

	public void setContent(List<CompetitionBean> list) {
		mCompetitionBeans.clear();
		mCompetitionBeans.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mCompetitionBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing; negative positions still
		// reach List.get.
		return position >= getCount() ? null : mCompetitionBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A fresh row is inflated and its views are looked up once, then kept in the tag so
		// recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.healthy_ranking_row, parent, false);
			holder.rankingIv = (TextView) convertView.findViewById(R.id.rankingIv);
			holder.user_bg = (CircleImageView) convertView.findViewById(R.id.user_bg);
			holder.nicknameTv = (TextView) convertView.findViewById(R.id.nicknameTv);
			holder.addressTv = (TextView) convertView.findViewById(R.id.addressTv);
			holder.rateTv = (TextView) convertView.findViewById(R.id.rateTv);
			holder.trendIv = (ImageView) convertView.findViewById(R.id.trendIv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CompetitionBean competitionBean = mCompetitionBeans.get(position);

		// Ranks below 4, such as 1, 2 and 3, get the top badge and all others the bottom one; a
		// rank that is not a whole number makes parseInt throw.
		if (Integer.parseInt(competitionBean.getFRANKING()) < 4) {
			holder.rankingIv.setBackgroundResource(R.drawable.ranking_top);
		} else {
			holder.rankingIv.setBackgroundResource(R.drawable.ranking_bottom);
		}
		holder.rankingIv.setText(competitionBean.getFRANKING());
		String faccount = competitionBean.getFACCOUNT();
		// Keeps the first three characters and everything from the eighth on, masking characters
		// four to seven, so the 11-character account abcdefghijk becomes abc****hijk. The account
		// must be non-null and at least 7 characters long, or substring throws.
		faccount = new StringBuilder(faccount.substring(0, 3)).append("****").append(faccount.substring(7, faccount.length())).toString();
		holder.nicknameTv
				.setText(competitionBean.getFNICKNAME() != null ? competitionBean.getFNICKNAME() : faccount);
		holder.addressTv.setText(competitionBean.getFADDRESS() == null ? "未知" : competitionBean.getFADDRESS());
		holder.rateTv.setText(competitionBean.getFTIMES());
		// Trend 1 shows the up arrow, 0 unchanged and 2 down; any other number falls back to the
		// up arrow.
		int intTrend = Integer.parseInt(competitionBean.getFTREND());
		if (intTrend == 1) {
			holder.trendIv.setImageResource(R.drawable.trend_up);
		} else if (intTrend == 0) {
			holder.trendIv.setImageResource(R.drawable.trend_keep);
		} else if (intTrend == 2) {
			holder.trendIv.setImageResource(R.drawable.trend_down);
		} else {
			holder.trendIv.setImageResource(R.drawable.trend_up);
		}
		String image1 = competitionBean.getFICON();

		// The null check comes second but is still reached, since "".equals(null) is false. Rows
		// without an icon clear the tag, so a download still running for this recycled view is
		// dropped when it ends.
		if (!"".equals(image1)&&image1 != null) {
			loadPhoto(image1, holder.user_bg);
		} else {
			holder.user_bg.setTag(null);
			holder.user_bg.setImageResource(R.drawable.ic_user);
		}
		return convertView;
	}
	private void loadPhoto(String strUrlIcon, ImageView imageview) {
		String ficon = strUrlIcon;
		if (!StringUtils.isEmpty(ficon)) {
			String filename = ficon.substring(ficon.lastIndexOf("/") + 1);
			// The tag must be set before the task is built, because GetHttpBitmap copies it in its
			// constructor to compare later.
			imageview.setTag(ficon);
			try {
				FileInputStream fileIn = context.openFileInput(filename);
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];

				int len;
				while ((len = fileIn.read(buffer)) != -1) {
					outstream.write(buffer, 0, len);
				}
				outstream.close();
				fileIn.close();
				byte[] content_byte = outstream.toByteArray();
				Bitmap bitmap = BitmapUtil.Bytes2Bimap(content_byte);
				imageview.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				imageview.setImageResource(R.drawable.ic_user);
				new GetHttpBitmap(imageview).execute(ficon);
				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}
	private void cachePhoto(Bitmap bitmap, String filename) {
		// A failed decode gives null, and then nothing is written; otherwise MODE_PRIVATE replaces
		// any file of that name.
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream outStream = context.openFileOutput(filename, (Context.MODE_PRIVATE));
			outStream.write(BitmapUtil.getBitMapByte(bitmap));// 把位图输出到指定的文件中
			outStream.close();
		} catch (FileNotFoundException e) {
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
	 * Downloads one avatar off the UI thread and caches it under the same name loadPhoto reads.
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap> {
		private ImageView imageView = null;
		private Object tag = null;

		public GetHttpBitmap(ImageView iv) {
			this.imageView = iv;
			this.tag = iv.getTag();
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			String url = params[0].toString();
			Bitmap bmp = null;
			try {
				URL myFileUrl = new URL(url);
				InputStream is = myFileUrl.openStream();
				bmp = BitmapFactory.decodeStream(is);
				is.close();
				String filename = url.substring(url.lastIndexOf("/") + 1);
				cachePhoto(bmp, filename);
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bmp;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the UI thread. If the row was cleared or recycled for another URL after the
			// download began, the tags differ and the bitmap is discarded so it does not land on
			// the wrong row.
			if (tag == null || !tag.equals(imageView.getTag())) {
				return;
			}
			imageView.setImageBitmap(result);
		}
	}
	static class ViewHolder {
		public TextView rankingIv;
		public CircleImageView user_bg;
		public TextView nicknameTv;
		public TextView addressTv;
		public TextView rateTv;
		public ImageView trendIv;
	}
}
