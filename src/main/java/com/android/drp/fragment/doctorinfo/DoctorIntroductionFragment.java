/*
 * Shows a doctor's brief introduction and lets it be edited. The text lives in the "userInfo"
 * SharedPreferences under "fbrief". Long-pressing the text, or the first tap on the button, shows
 * the edit field filled with the stored brief. The next tap posts the edited text together with
 * the stored account. Only a reply whose "fid" is "1" saves the text locally and switches back to
 * the read-only view.
 */
package com.android.drp.fragment.doctorinfo;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

@SuppressLint("NewApi")
public class DoctorIntroductionFragment extends Fragment {
	private TextView tvResume;
	private TextView etResume;
	private Button saveBtn;
	/**
	 * Two-step button state: false means the next tap opens the editor, true means the next tap
	 * submits the edited text.
	 */
	private boolean isSave;
	AsyncHttpClient asyncHttpClient;
	SharedPreferences sp;
	private View et_resume_layout;
	private View resume_layout;
	
	public static DoctorIntroductionFragment newInstance() {
		DoctorIntroductionFragment crFragment = new DoctorIntroductionFragment();
		Bundle bundle = new Bundle();
		crFragment.setArguments(bundle);
		return crFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mode 0 is Context.MODE_PRIVATE; the same preferences also supply "account" for the
		// upload.
		sp = getActivity().getSharedPreferences("userInfo", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tmp_doctor_detail_view, container, false);
		return view;
	}

	/**
	 * 更改为可编辑状态
	 */
	private void changeEdit() {
		// The editor is filled from the stored brief, not from the shown text, so any unsaved
		// edits are replaced each time edit mode opens.
		et_resume_layout.setVisibility(View.VISIBLE);
		// 获取简介
		String fbrief = sp.getString("fbrief", "");
		etResume.setText(fbrief);
		tvResume.setVisibility(View.GONE);// 设置TextView不可见
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Reset on each view creation so a rebuilt view starts in display mode with the button set
		// to open the editor.
		isSave = false;
		tvResume = (TextView) view.findViewById(R.id.tv_resume);// 显示
		etResume = (TextView) view.findViewById(R.id.et_resume);// 编辑
		et_resume_layout = view.findViewById(R.id.et_resume_layout);
		resume_layout = view.findViewById(R.id.resume_layout);
		saveBtn = (Button) view.findViewById(R.id.saveBtn);// 保存按钮
		resume_layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				changeEdit();
				// Returning true consumes the long press. It opens the editor without touching
				// isSave, so the next button tap calls changeEdit again before any submit.
				return true;
			}
		});
		// When no brief has been saved, a label string is shown in its place.
		String html = sp.getString("fbrief", "个人简介：");
		tvResume.setText(html);

		saveBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isSave) {
					// 提交
					postResume();
					isSave = false;
					// The button stays unclickable until onFinish runs, which blocks a second
					// submit while the request is in flight.
					saveBtn.setClickable(false);

				} else {
					saveBtn.setText("保存");
					changeEdit();
					isSave = true;
				}
			}
		});
	}
	
	private void postResume() {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// A missing account is sent as an empty string.
		rp.put("faccount", sp.getString("account", ""));
		rp.put("fbrief", this.etResume.getText());
		asyncHttpClient.post(getActivity(), "https://drp-service.example/drp/doctor/updateFbrief", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after success or failure; isSave was already cleared, so the
				// restored button opens the editor again.
				saveBtn.setText("编辑");
				saveBtn.setClickable(true);
			}
			
			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is decoded with the platform default charset.
				String content = new String(responseBody);
				Log.e("", "DoctorIntroductionFragment.postResume onSuccess content = " + content);
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				Log.e("", "DoctorIntroductionFragment.postResum onSuccess fid = " + fid);
				Log.e("", "DoctorIntroductionFragment.postResum onSuccess fdesc = " + fdesc);
				// Only fid "1" commits the text; any other value leaves the editor open and only
				// shows the server's fdesc message.
				if (fid.equals("1")) {
					// 保存到本地
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("fbrief", etResume.getText().toString());
					// commit() writes the preferences synchronously, so a later changeEdit reads
					// the new brief.
					edit.commit();
					// 正常化
					tvResume.setText(etResume.getText());
					tvResume.setVisibility(View.VISIBLE);
					et_resume_layout.setVisibility(View.GONE);// 设置edittext不可见

				}
				// The fragment may be detached by the time the reply arrives; the local save above
				// still runs, but the toast is skipped when there is no Activity.
				if (getActivity() == null) {
					return;
				}
				MsgTools.toast(getActivity(), fdesc, 3000);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				// Exception types map to messages: UnknownHostException to a network error,
				// HttpResponseException (a non-2xx status) and anything else to a request error,
				// and SocketTimeoutException to a timeout.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});
	}
}
