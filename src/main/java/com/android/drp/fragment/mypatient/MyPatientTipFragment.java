/*
 * Shows the signed-in doctor's patient alarms in a swipe-to-remove list, split across three
 * segmented tabs. Each tab posts a request with its own flag value. A successful reply replaces
 * the shared pbean list and the adapter's rows. Tapping a row fetches that patient's record and
 * opens SingleFragmentActivity in "monitor" mode. Swiping a row away drops it at once and asks the
 * server to remove the alarm. The doctor account comes from the "userInfo" preferences, which
 * onViewCreated loads before the first request is sent. All three requests report failures with a
 * toast chosen by the exception type.
 */
package com.android.drp.fragment.mypatient;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.android.drp.R;
import com.android.drp.adapter.AlarmAdapter;
import com.android.drp.bean.AlarmBean;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.SlideCutListView;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.floatingmenu.FloatingActionMenu;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class MyPatientTipFragment extends Fragment implements SlideCutListView.RemoveListener {

	private final static String TAG = "TAGs";
	/**
	 * Holds the tab index, 0 to 2, set by the radio listener. This index is not the value sent as
	 * fflag.
	 */
	private int currentTab = 0;
	private SlideCutListView listView;
	private AlarmAdapter mAlarmAdapter;
	/**
	 * Holds the rows from the last successful list request. Each success empties it, refills it
	 * and hands it to the adapter.
	 */
	private ArrayList<AlarmBean> pbean = new ArrayList<AlarmBean>();
	private PatientBean patientBean;
	private SegmentedRadioGroup radioGroup;
	private FloatingActionMenu mFloatingMenu;
	private SharedPreferences sp;

	/**
	 * The bundle is left empty, and nothing in this class reads arguments back.
	 */
	public static MyPatientTipFragment newInstance() {
		MyPatientTipFragment fragment = new MyPatientTipFragment();

		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.my_patient_tip_frame, container, false);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// This must run before postLoad at the end of this method, because postLoad reads the
		// doctor account from sp. Mode 0 opens the file in private mode.
		sp = getActivity().getSharedPreferences("userInfo", 0);

		// radio button click
		radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.my_patient_tip_radio_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Maps tabs to the flag sent: button_0 sends 2, button_1 sends 1 and button_2
				// sends 3. For example, pressing button_2 sets currentTab to 2 and requests fflag
				// 3.
				if (arg1 == R.id.button_0) {
					currentTab = 0;
					postLoad(true, 2);
				} else if (arg1 == R.id.button_1) {
					currentTab = 1;
					postLoad(true, 1);
				} else if (arg1 == R.id.button_2) {
					currentTab = 2;
					postLoad(true, 3);
				}
			}
		});

		listView = (SlideCutListView) view.findViewById(R.id.listView);
		listView.setRemoveListener(this);
		mAlarmAdapter = new AlarmAdapter(getActivity());
		listView.setAdapter(mAlarmAdapter);
		listView.setOnItemClickListener(onItemClickListener);

		getResources().getDimensionPixelSize(R.dimen.float_action_item_padding);

		// The first load uses flag 2, the same as button_0, so the opening list matches the first
		// tab.
		postLoad(true, 2);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		if (mFloatingMenu != null) {
			outState.putBoolean("floating-menu-visible", mFloatingMenu.getVisible());
		}
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			// The row position is passed along so the response handler can read name and voip
			// details from the same adapter row.
			postLoadPatient(mAlarmAdapter.getItem(position).getFACCOUNT(), position);
		}
	};

	private void sortAlarm(int type) {
		Log.e(TAG, "P T sortAlarm  type = " + type);
		if (pbean == null) {
			Log.e(TAG, "P T sortAlarm  type = " + type + " pbean == null");
		} else {
			int size = pbean.size();
			if (size > 0) {
				ArrayList<AlarmBean> beans = new ArrayList<AlarmBean>();
				for (int i = 0; i < size; i++) {
					if (pbean.get(i).getFFLAG() == type) {
						beans.add(pbean.get(i));
					}
				}
				mAlarmAdapter.setDataForLoader(beans, true);
			} else {
				Log.e(TAG, "P T sortAlarm  type = " + type + " size <= 0");
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (mFloatingMenu != null) {
			if (isVisibleToUser) {
				mFloatingMenu.show(true, true);
			} else {
				mFloatingMenu.hide(true, true);
			}
		}
	}

	// -------------------------
	// http请求
	// -------------------------
	AsyncHttpClient asyncHttpClient = null;

	/**
	 * 发送请求
	 */
	private void postLoad(boolean isFirstLoad, final int type) {
		// A new client is made for each call and stored in the shared field, so the field always
		// refers to the most recent request of any kind.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// If no account is stored, an empty string is sent and the request still goes out.
		rp.put("faccount", sp.getString("account", ""));// 医生的账号
		// Only the first page, at most 20 rows, is ever requested; nothing here asks for later
		// pages.
		rp.put("pageIndex", 1);
		rp.put("pageSize", 20);
		rp.put("fflag", type);
		Log.e("TAGs", "P T account = " + sp.getString("account", ""));
		asyncHttpClient.post(getActivity(), "https://www.drp-service.example/drp/doctor/queryPatientIsWarningList", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// Responses can arrive after the fragment has left its activity. getString
						// and the toast both need the activity, so the handler returns early.
						if (getActivity() == null) {
							return;
						}
						String content = new String(responseBody);
						try {
							// A body of exactly "0" counts as a server error. Any other body is
							// parsed as a JSON object whose "list" field holds the alarm array. A
							// parse failure falls into the catch below and shows the generic error
							// toast.
							if (!"0".equals(content)) {
								Log.e(TAG, "P T onSuccess  0 ");
								JSONObject jObj = new JSONObject(content);
								Gson gson = new Gson();
								// Clearing before addAll makes each load replace the list instead
								// of adding to it.
								pbean.clear();
								pbean.addAll((List<AlarmBean>) gson.fromJson(jObj.getString("list"),
										new TypeToken<List<AlarmBean>>() {
										}.getType()));
								// The adapter receives the pbean instance itself.
								mAlarmAdapter.setDataForLoader(pbean, true);
							} else {
								Log.e(TAG, "P T onSuccess  1 ");
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						} catch (Exception e) {
							Log.e(TAG, "P T onSuccess  e ");
							e.printStackTrace();
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (getActivity() == null) {
							return;
						}
						// 无网络异常
						// http异常
						// 请求超时
						// 其他
						if (error instanceof UnknownHostException) {
							Log.e(TAG, "P T onFailure  0 ");
							MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
						} else if (error instanceof HttpResponseException) {
							Log.e(TAG, "P T onFailure  1 ");
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							Log.e(TAG, "P T onFailure  2 ");
							MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
						} else {
							Log.e(TAG, "P T onFailure  3 ");
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						}
					}

				});
	}

	private void postLoadPatient(String faccount, final int position) {
		// The row is captured when it is tapped. The intent then uses that row's account, name and
		// voip even if the list reloads before the reply.
		final AlarmBean alarm = mAlarmAdapter.getItem(position);
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		asyncHttpClient.post(getActivity(), "https://www.drp-service.example/drp/user/getPatientRecord", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (getActivity() == null) {
							return;
						}
						String content = new String(responseBody);
						try {
							// As in postLoad, "0" means failure. Otherwise the record is read from
							// the "patient" field, and a missing field throws into the catch
							// below.
							if (!"0".equals(content)) {
								Log.e(TAG, "P T onSuccess  0 ");
								JSONObject jObj = new JSONObject(content);
								Gson gson = new Gson();
								patientBean = gson.fromJson(jObj.getString("patient"),
										new TypeToken<PatientBean>() {
										}.getType());
								Intent mIntent = new Intent(getActivity(), SingleFragmentActivity.class);
								// The account, name and "fviop" extras come from the tapped alarm
								// row, not from the downloaded record.
								mIntent.putExtra("action", "monitor");
								mIntent.putExtra("account", alarm.getFACCOUNT());
								mIntent.putExtra("name", alarm.getFNAME());
								mIntent.putExtra("fviop", alarm.getFVOIP());
								// If the record parses to null, the activity still starts, just
								// without the "myPatientBean" extra.
								if (patientBean != null) {
									Bundle mBundle = new Bundle();
									mBundle.putSerializable("myPatientBean", patientBean);
									mIntent.putExtras(mBundle);
								}
								startActivity(mIntent);
							} else {
								Log.e(TAG, "P T onSuccess  1 ");
								MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
							}
						} catch (Exception e) {
							Log.e(TAG, "P T onSuccess  e ");
							e.printStackTrace();
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (getActivity() == null) {
							return;
						}
						// 无网络异常
						// http异常
						// 请求超时
						// 其他
						if (error instanceof UnknownHostException) {
							Log.e(TAG, "P T onFailure  0 ");
							MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
						} else if (error instanceof HttpResponseException) {
							Log.e(TAG, "P T onFailure  1 ");
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							Log.e(TAG, "P T onFailure  2 ");
							MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
						} else {
							Log.e(TAG, "P T onFailure  3 ");
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						}
					}

				});
	}

	private void postRemovePatient(String fid) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("fid", fid);
		asyncHttpClient.post(getActivity(), "http://www.drp-service.example/drp/doctor/removePatientAlarm", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						if (getActivity() == null) {
							return;
						}
						String content = new String(responseBody);
						try {
							// The reply is read as the JSON fields fid and fdesc. An fid of "1" is
							// success and shows nothing. Any other value shows the server's fdesc
							// text.
							String fid = JSONUtil.getString(content, "fid");
							String fdesc = JSONUtil.getString(content, "fdesc");
							if (!"1".equals(fid)) {
								MsgTools.toast(getActivity(), fdesc, 3000);
							}
						} catch (Exception e) {
							Log.e(TAG, "P T onSuccess  e ");
							e.printStackTrace();
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						if (getActivity() == null) {
							return;
						}
						// 无网络异常
						// http异常
						// 请求超时
						// 其他
						if (error instanceof UnknownHostException) {
							Log.e(TAG, "P T onFailure  0 ");
							MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
						} else if (error instanceof HttpResponseException) {
							Log.e(TAG, "P T onFailure  1 ");
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							Log.e(TAG, "P T onFailure  2 ");
							MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
						} else {
							Log.e(TAG, "P T onFailure  3 ");
							MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
						}
					}

				});
	}

	@Override
	public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
		// The fid is read before the row is removed, because removal shifts the positions after
		// it. The row is removed right away without waiting for the server. If the request fails,
		// the row stays hidden until the next load.
		String fid = mAlarmAdapter.getItem(position).getFID();
		postRemovePatient(fid);
		mAlarmAdapter.remove(position);
	}

}
