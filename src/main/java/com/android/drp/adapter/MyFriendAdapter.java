/*
 * Shows the logged-in user's friend list, which is fetched from the server. The constructor reads
 * the stored account from the "userInfo" preferences and posts it as fphone, so until the response
 * arrives the list is empty and getCount returns 0. On success, Gson parses the body into a new
 * list that replaces the field, and notifyDataSetChanged makes the view re-query. On failure, a
 * toast appears and the list stays as it was. Rows reuse the doctor row layout with the same
 * holder pattern. The inner FinalActivity subclass fetches into its own list, which the adapter's
 * getters never read.
 */
package com.android.drp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.MyFriendBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.PicassoUtils;
import com.android.drp.widget.MsgTools;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.Header;

public class MyFriendAdapter extends BaseAdapter {

	/**
	 * This field is replaced wholesale by the success callback rather than mutated, so a reference
	 * taken before the response still points to the old empty list.
	 */
	public List<MyFriendBean> myFriendBeanList = new ArrayList<MyFriendBean>();
	public Context context;
	public SharedPreferences sp;
	private AsyncHttpClient asyncHttpClient;
	
	public MyFriendAdapter(Context context) {
		this.context = context;
		
		asyncHttpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// When no account has been stored, getString returns "", and that empty value is sent as
		// fphone.
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		params.put("fphone", sp.getString("account", ""));
		// The post only starts the request; the constructor returns before either callback runs.
		asyncHttpClient.post("http://server.example/drp/patient/queryFriendList", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

						Gson gson = new Gson();
						String json = null;
						// The bytes are decoded with the platform default charset.
						json = new String(responseBody);

						// the server answers "0" when there is no friend list
						if (!"0".equals(json)) {
							// A body of "[]" yields an empty list and "0" is skipped above, so the
							// rows shown always come from the latest parsed reply.
							myFriendBeanList = gson.fromJson(json,
									new TypeToken<List<MyFriendBean>>() {
									}.getType());
							// Without this call, the ListView would keep the count it read before
							// the data arrived.
							notifyDataSetChanged();

						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						// The existing list is left untouched, so rows from an earlier successful
						// load remain visible.
						MsgTools.toast(context, context.getString(R.string.request_error), 3000);
					}
				});

	}

	@Override
	public int getCount() {

		return myFriendBeanList.size();
	}

	@Override
	public Object getItem(int position) {

		return position >= getCount() ? null : myFriendBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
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

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The position is read from whichever list the field currently refers to, which is the one
		// getCount reported.
		PicassoUtils.load(context, myFriendBeanList.get(position).getIcon(), holder.user_bg);
		holder.personalTv.setText(myFriendBeanList.get(position).getName());
		holder.courseTv.setText(myFriendBeanList.get(position).getCourse());
		holder.explainTv.setText(myFriendBeanList.get(position).getDescribe());

		return convertView;
	}
	
	/**
	 * This nested class holds a separate list and requests the friend list by GET instead of POST,
	 * using the same fphone parameter.
	 */
	@SuppressWarnings("unchecked")
	class MyFriendAfinal extends FinalActivity {

		/**
		 * This field shadows the outer adapter's field of the same name, so assignments here never
		 * reach the adapter's rows.
		 */
		public List<MyFriendBean> myFriendBeanList = new ArrayList<MyFriendBean>();
		private SharedPreferences sp;

		public void getFriendBeanList() {

			// The preferences are read through the activity's own getSharedPreferences, not the
			// adapter's context.
			sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			AjaxParams params = new AjaxParams();
			params.put("fphone", sp.getString("account", ""));
			FinalHttp fh = new FinalHttp();

			String url = "http://server.example/drp/patient/queryFriendList";

			fh.get(url, params, new AjaxCallBack<Object>() {

				@Override
				public void onSuccess(Object t) {

					super.onSuccess(t);

					Gson gson = new Gson();
					String json = t.toString();
					// The parsed list is stored only in the inner field, and no notify call
					// follows.
					myFriendBeanList = gson.fromJson(json,
							new TypeToken<List<MyFriendBean>>() {
							}.getType());
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {

					super.onFailure(t, errorNo, strMsg);
				}

			});

		}
	}

	static class ViewHolder {
		public CircleImageView user_bg;
		public TextView personalTv;
		public TextView courseTv;
		public TextView explainTv;
	}
}
