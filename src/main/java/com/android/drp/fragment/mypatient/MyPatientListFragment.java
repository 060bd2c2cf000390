/*
 * Shows a doctor's patients in three tabs and lets the doctor regroup, remove or end a contract
 * with a patient through HTTP calls. A tab tap sets the static currentGroup index (0 to 2) and
 * calls postLoad with the server group id, which is that index plus one. postLoad replaces
 * mBeanList with the parsed server list and hands it to MyPatientAdapter. Long-press actions post
 * a change for one account, and a reply whose fid is "1" triggers postLoad again, so the visible
 * list reflects the server. Every request sends the logged-in doctor's account from the "userInfo"
 * preferences, so onViewCreated must have set sp before any request runs.
 */
package com.android.drp.fragment.mypatient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.drp.R;
import com.android.drp.adapter.MyPatientAdapter;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class MyPatientListFragment extends Fragment {

	private SharedPreferences sp;
	private String TAG = "MyPatientListFragment";
	/**
	 * Backing list for the visible rows. postLoad clears it and refills it from each successful
	 * response before passing it to the adapter, so it never merges pages or groups.
	 */
	private ArrayList<PatientBean> mBeanList = new ArrayList<PatientBean>();
	private ArrayList<PatientBean> mFamilyGroup = new ArrayList<PatientBean>(); // 家庭医生
	private ArrayList<PatientBean> mMngGroup = new ArrayList<PatientBean>(); // 签约管理的
	private ArrayList<PatientBean> mAttentionGroup = new ArrayList<PatientBean>(); // 关注组
	private ArrayList<PatientBean> mChatGroup = new ArrayList<PatientBean>(); // 聊天人员
	ArrayList<ArrayList<PatientBean>> list = new ArrayList<ArrayList<PatientBean>>();

	/**
	 * listview 用适配器
	 */
	private MyPatientAdapter myPatientAdapter; // 适配器
	private ListView listView;
	/**
	 * Tab index shared by every instance of this fragment because it is static: 0, 1 and 2 match
	 * child_1, child_2 and child_3. The server group id is this value plus one. Click and dialog
	 * callbacks read it when they run, not when the dialog was built.
	 */
	private static int currentGroup = 0;
	private RelativeLayout child_1, child_2, child_3, child_4;
	private AsyncHttpClient asyncHttpClient;

	public MyPatientListFragment() {
	}

	/**
	 * Attaches an empty arguments bundle. Nothing in this class reads arguments.
	 */
	public static MyPatientListFragment newInstance() {
		MyPatientListFragment fragment = new MyPatientListFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Passes attachToRoot as false because the fragment manager adds the returned view to the
	 * container itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.mypatient_list_function_frame, container, false);
	}

	/**
	 * Highlights the pressed tab with bg_pressed and turns the other two white, so exactly one of
	 * child_1 to child_3 looks selected. Any other view id leaves all colours unchanged.
	 */
	private void changePressButtonColor(View pressBtn) {
		switch (pressBtn.getId()) {
		case R.id.child_1:
			child_1.setBackgroundColor(this.getResources().getColor(R.color.bg_pressed));
			child_2.setBackgroundColor(Color.WHITE);
			child_3.setBackgroundColor(Color.WHITE);
			break;
		case R.id.child_2:
			child_2.setBackgroundColor(this.getResources().getColor(R.color.bg_pressed));
			child_1.setBackgroundColor(Color.WHITE);
			child_3.setBackgroundColor(Color.WHITE);
			break;
		case R.id.child_3:
			child_3.setBackgroundColor(this.getResources().getColor(R.color.bg_pressed));
			child_2.setBackgroundColor(Color.WHITE);
			child_1.setBackgroundColor(Color.WHITE);
			break;
		}
	}

	/**
	 * Each tab highlights itself, records its index, then reloads with the matching server group
	 * id. For example, child_2 sets currentGroup to 1 and requests fgroupId 2.
	 */
	View.OnClickListener onBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.child_1:
				changePressButtonColor(child_1);
				currentGroup = 0;
				postLoad(true, 1);
				break;
			case R.id.child_2:
				changePressButtonColor(child_2);
				currentGroup = 1;
				postLoad(true, 2);
				break;
			case R.id.child_3:
				changePressButtonColor(child_3);
				currentGroup = 2;
				postLoad(true, 3);
				break;
			}
		}
	};
	/**
	 * Opens SingleFragmentActivity for the tapped row, passing account, VoIP id, name and the
	 * whole PatientBean. The "action" extra selects the screen: "monitor" for tabs 0 and 1,
	 * "patient_base_info_focus" for tab 2.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (currentGroup != 2) {
				Intent mIntent = new Intent(getActivity(), SingleFragmentActivity.class);
				mIntent.putExtra("action", "monitor"); // 跳转到病人信息监控
				String name = myPatientAdapter.getItem(position).getFNAME();
				String account = myPatientAdapter.getItem(position).getFACCOUNT();
				String fviop = myPatientAdapter.getItem(position).getFVOIP();
				mIntent.putExtra("account", account);
				mIntent.putExtra("fviop", fviop);
				mIntent.putExtra("name", name);
				PatientBean patientBean = myPatientAdapter.getItem(position);
				Bundle mBundle = new Bundle();
				// putSerializable accepts only Serializable values, so PatientBean must stay
				// Serializable for this to compile.
				mBundle.putSerializable("myPatientBean", patientBean);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			} else {
				Intent mIntent = new Intent(getActivity(), SingleFragmentActivity.class);
				mIntent.putExtra("action", "patient_base_info_focus"); // 跳转到关注人员病人基本信息
				String name = myPatientAdapter.getItem(position).getFNAME();
				String account = myPatientAdapter.getItem(position).getFACCOUNT();
				String fviop = myPatientAdapter.getItem(position).getFVOIP();
				mIntent.putExtra("account", account);
				mIntent.putExtra("fviop", fviop);
				// On tab 2 a null or blank name (for example "   ") is replaced by the account, so
				// the next screen always gets a non-empty title when the account is set.
				if (name == null || name.trim().length() == 0) {
					mIntent.putExtra("name", account);
				} else {
					mIntent.putExtra("name", name);
				}
				PatientBean patientBean = myPatientAdapter.getItem(position);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("myPatientBean", patientBean);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			}
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		/**
		 * 用来保存用户登录信息
		 */
		sp = getActivity().getSharedPreferences("userInfo", 0);
		child_1 = (RelativeLayout) view.findViewById(R.id.child_1);
		// Tab 1 starts highlighted to match the currentGroup 0 and first load set at the end of
		// this method.
		child_1.setBackgroundColor(this.getResources().getColor(R.color.bg_pressed));
		child_2 = (RelativeLayout) view.findViewById(R.id.child_2);
		child_3 = (RelativeLayout) view.findViewById(R.id.child_3);
		child_4 = (RelativeLayout) view.findViewById(R.id.child_4);
		child_1.setOnClickListener(onBtnClickListener);
		child_2.setOnClickListener(onBtnClickListener);
		child_3.setOnClickListener(onBtnClickListener);
		child_4.setOnClickListener(onBtnClickListener);

		listView = (ListView) view.findViewById(R.id.listView);
		myPatientAdapter = new MyPatientAdapter(getActivity());
		listView.setAdapter(myPatientAdapter);
		listView.setOnItemClickListener(onItemClickListener);
		listView.setOnItemLongClickListener(onItemLongClickListener);

		// Resetting the static index is needed because an earlier instance may have left it at 1
		// or 2. Without it, the highlighted tab and the long-press menu could disagree.
		currentGroup = 0;
		postLoad(true, 1);

	}

	/**
	 * Builds a different action menu for each tab and posts the chosen change for the pressed
	 * row's account.
	 */
	AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
			if (currentGroup == 2) {
				final String[] multiChoiceItems = { "移动到亲友组", "删除" };
				final String account = myPatientAdapter.getItem(position).getFACCOUNT();
				// On tab 2, item 0 calls postSendMessage with group 3 (currentGroup + 1), and item
				// 1 removes the account from group 3.
				new AlertDialog.Builder(getActivity()).setTitle("请选择").setItems(multiChoiceItems, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							postSendMessage(account, currentGroup + 1);
						} else {
							postRemoveGroup(account, currentGroup + 1);
						}
						Log.e("", "test-- groupid = " + currentGroup);
					}
				}).show();
			} else if (currentGroup == 0) {
				final String[] multiChoiceItems = { "移动到关注组", "删除" };
				final String account = myPatientAdapter.getItem(position).getFACCOUNT();
				new AlertDialog.Builder(getActivity()).setTitle("请选择").setItems(multiChoiceItems, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Local target group id 3, which is separate from the field.
						// postUpdateGroup gets 3 as the destination and the field value 0 as the
						// source group.
						int cuurentGroup = 3; // the followed patients' group
						if (which == 0) {
							postUpdateGroup(account, cuurentGroup, currentGroup);
						} else {
							postRemoveGroup(account, currentGroup + 1);
						}
						Log.e("", "test-- groupid = " + cuurentGroup);
					}
				}).show();
			} else if (currentGroup == 1) {
				// The menu has a single entry, so which is always 0. The local value is only
				// logged, and the action is always a termination request for the account.
				final String[] multiChoiceItems = { "申请解除合约" };
				final String account = myPatientAdapter.getItem(position).getFACCOUNT();
				new AlertDialog.Builder(getActivity()).setTitle("请选择").setItems(multiChoiceItems, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int cuurentGroup = which + 1;
						postTermination(account);
						Log.e("", "test-- groupid = " + cuurentGroup);
					}
				}).show();
			}

			// Returning true consumes the long press, so onItemClickListener does not also open
			// the detail screen.
			return true;
		}
	};

	/**
	 * Adds only a log line. The state saving itself is left to super.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	private void loadPatient(int group) {

		List<ECContacts> contacts = null;

		contacts = ContactSqlManager.getConsultContacts(String.valueOf(group));

		PatientBean pBean = null;
		mBeanList.clear();
		if (contacts != null) {
			for (ECContacts e : contacts) {
				pBean = new PatientBean();
				pBean.setFACCOUNT(e.getContactid());
				pBean.setFNAME(e.getNickname());
				pBean.setFICON(e.getRemark());
				pBean.setFSEX(e.getFsex());
				pBean.setFHEIGHT(e.getFheight());
				pBean.setFWEIGHT(e.getFweight());
				pBean.setFBDATE(e.getFbdate());
				pBean.setFWC(e.getFwc());
				pBean.setFSTEP(e.getFstep());
				mBeanList.add(pBean);
			}
		}
		myPatientAdapter.updateDataList(mBeanList);
	}

	/**
	 * http接口请求病人列表
	 */
	private void postLoad(final boolean isFirstLoad, final int group) {

		// Posts the doctor account, the group id and paging values, then rebuilds the list from
		// the reply on the main thread callbacks. isFirstLoad is carried in the signature, but the
		// body does not read it.
		Log.e("zsp", "zsp- patientlist postLoad group = " + group);

		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// An empty string is sent when no account was stored.
		rp.put("faccount", sp.getString("account", ""));
		rp.put("fgroupId", group);
		// Only the first page is requested, so at most 20 patients are shown for any group.
		rp.put("pageIndex", 1);
		rp.put("pageSize", 20);
		asyncHttpClient.post(getActivity(), "https://www.server.example/drp/doctor/queryPatientGroupList", rp, new AsyncHttpResponseHandler() {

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
				// Once the fragment is detached, getActivity() returns null. Returning early
				// avoids building toasts or reading resources without a context.
				if (getActivity() == null) {
					return;
				}
				String content = new String(responseBody);
				Log.e("zsp", "zsp- patientlist postLoad onSuccess");
				try {

					// A body of exactly "0" is treated as a server-side error. Any other body must
					// be a JSON object holding a "list" array.
					if (!"0".equals(content)) {
						Log.e(TAG, "patient list onSuccess");
						JSONObject jObj = new JSONObject(content);
						Gson gson = new Gson();
						mBeanList.clear();
						// The TypeToken keeps the List<PatientBean> element type that generics
						// erase, so Gson builds PatientBean objects instead of maps. A missing
						// "list" key or malformed JSON throws and lands in the catch below.
						mBeanList.addAll((List<PatientBean>) gson.fromJson(jObj.getString("list"), new TypeToken<List<PatientBean>>() {
						}.getType()));
						Log.e(TAG, "mBeanList size = " + mBeanList.size());
						myPatientAdapter.updateDataList(mBeanList);
					} else {
						Log.e(TAG, "patient list onSuccess !0");
						MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
					}
				} catch (Exception e) {
					// Parse failures show the generic request error. mBeanList may already have
					// been cleared at this point, but the adapter keeps the list it was last
					// given.
					Log.e(TAG, "zsp patient list onSuccess Exception");
					e.printStackTrace();
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				Log.e("zsp", "patientlist postLoad onFailure = ");
				// Maps the failure type to a message: an unresolved host gives the network error,
				// a timeout gives the timeout text, and HTTP status errors and anything else give
				// the generic request error.
				if (error instanceof UnknownHostException) {
					Log.e("zsp", " 1");
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					Log.e("zsp", " 2");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					Log.e("zsp", " 3");
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					Log.e("zsp", " 4");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});
	}

	/**
	 * Asks the server to move faccount into group. The currentGroup parameter hides the static
	 * field inside this method, so the reload below uses the value passed in.
	 */
	private void postUpdateGroup(String faccount, final int group, int currentGroup) {
		Log.e("zsp", "zsp- patientlist postLoad group = " + group);
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		rp.put("fdoctor", sp.getString("account", ""));
		// "groupid" is the destination and "currentGroup" is the source. From tab 0 these are 3
		// and 0.
		rp.put("groupid", group);
		rp.put("currentGroup", currentGroup);
		asyncHttpClient.post(getActivity(), "https://www.server.example/drp/doctor/updatePatientGroup", rp, new AsyncHttpResponseHandler() {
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
				Log.e("zsp", "zsp- patientlist postLoad content = " + content);
				try {
					JSONObject jObj = new JSONObject(content);
					String fid = jObj.getString("fid");
					String fdesc = jObj.getString("fdesc");
					// fid "1" means success and triggers a reload. fdesc is toasted in both cases,
					// so the server's own message is shown.
					if (fid.equals("1")) {
						// Reloads the source group. A source of 0 reloads server group 1, the tab
						// the patient just left.
						postLoad(false, currentGroup + 1);
					}
					MsgTools.toast(getActivity(), fdesc, 3000);
				} catch (Exception e) {
					Log.e(TAG, "zsp patient list onSuccess Exception");
					e.printStackTrace();
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				Log.e("zsp", "patientlist postLoad onFailure = ");
				if (error instanceof UnknownHostException) {
					Log.e("zsp", " 1");
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					Log.e("zsp", " 2");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					Log.e("zsp", " 3");
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					Log.e("zsp", " 4");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});

	}

	/**
	 * Requests ending the contract between this doctor and faccount. On success it reloads server
	 * group 2, the contracted tab from which this action is offered.
	 */
	private void postTermination(String faccount) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		rp.put("fdoctor", sp.getString("account", ""));
		asyncHttpClient.post(getActivity(), "https://www.server.example/drp/doctor/terminateContract", rp, new AsyncHttpResponseHandler() {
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
				Log.e("zsp", "zsp- patientlist postLoad content = " + content);
				try {
					JSONObject jObj = new JSONObject(content);
					String fid = jObj.getString("fid");
					String fdesc = jObj.getString("fdesc");
					if (fid.equals("1")) {
						// The reload target is fixed at 2 and does not depend on the current tab.
						postLoad(false, 2);
					}
					MsgTools.toast(getActivity(), fdesc, 3000);
				} catch (Exception e) {
					Log.e(TAG, "zsp patient list onSuccess Exception");
					e.printStackTrace();
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				Log.e("zsp", "patientlist postLoad onFailure = ");
				if (error instanceof UnknownHostException) {
					Log.e("zsp", " 1");
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					Log.e("zsp", " 2");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					Log.e("zsp", " 3");
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					Log.e("zsp", " 4");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});
	}

	/**
	 * Posts a group-change request for faccount toward group. On success it reloads a list chosen
	 * from that group id.
	 */
	private void postSendMessage(String faccount, final int group) {
		Log.e("zsp", "zsp- patientlist postLoad group = " + group);
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		rp.put("groupid", group);
		rp.put("fdoctor", sp.getString("account", ""));
		asyncHttpClient.post(getActivity(), "https://www.server.example/drp/doctor/applyUpdatePatientGroup", rp, new AsyncHttpResponseHandler() {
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
				Log.e("zsp", "zsp- patientlist postLoad content = " + content);
				try {
					JSONObject jObj = new JSONObject(content);
					String fid = jObj.getString("fid");
					String fdesc = jObj.getString("fdesc");
					if (fid.equals("1")) {
						// A group id of 4 reloads list 3, and any other id reloads itself. From
						// tab 2 the caller passes 3, so list 3 is reloaded.
						if (group == 4) {
							postLoad(false, 3);
						} else {
							postLoad(false, group);
						}
					}
					MsgTools.toast(getActivity(), fdesc, 3000);
				} catch (Exception e) {
					Log.e(TAG, "zsp patient list onSuccess Exception");
					e.printStackTrace();
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				Log.e("zsp", "patientlist postLoad onFailure = ");
				if (error instanceof UnknownHostException) {
					Log.e("zsp", " 1");
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					Log.e("zsp", " 2");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					Log.e("zsp", " 3");
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					Log.e("zsp", " 4");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});

	}

	/**
	 * Removes faccount from the given server group for this doctor. On success it reloads that
	 * same group, so the removed row disappears.
	 */
	private void postRemoveGroup(String faccount, final int group) {
		Log.e("zsp", "zsp- patientlist postRemoveGroup group = " + group);
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		rp.put("fdoctor", sp.getString("account", ""));
		// Callers pass currentGroup + 1, so from tab 0 this is group 1 and from tab 2 it is group
		// 3.
		rp.put("groupid", group);
		asyncHttpClient.post(getActivity(), "https://www.server.example/drp/doctor/removePatientFromGroup", rp, new AsyncHttpResponseHandler() {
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
				Log.e("zsp", "zsp- patientlist postLoad content = " + content);
				try {
					JSONObject jObj = new JSONObject(content);
					String fid = jObj.getString("fid");
					String fdesc = jObj.getString("fdesc");
					if (fid.equals("1")) {
						// Reloads the group the patient was removed from. The toast of fdesc still
						// follows, whatever fid is.
						postLoad(false, group);
					}
					MsgTools.toast(getActivity(), fdesc, 3000);
				} catch (Exception e) {
					Log.e(TAG, "zsp patient list onSuccess Exception");
					e.printStackTrace();
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				Log.e("zsp", "patientlist postLoad onFailure = ");
				if (error instanceof UnknownHostException) {
					Log.e("zsp", " 1");
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					Log.e("zsp", " 2");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					Log.e("zsp", " 3");
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					Log.e("zsp", " 4");
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});
	}

	protected void group(ArrayList<PatientBean> beanList) {

	}
}
