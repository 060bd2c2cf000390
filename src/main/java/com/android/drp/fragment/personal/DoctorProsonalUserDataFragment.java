/*
 * Shows a doctor's personal settings screen: five rows that each open another screen, plus two
 * button groups that choose a consultation charge mode and switch a sign-up service on or off. The
 * current choices are read from the "userInfo" shared preferences when the view is created and
 * again on every resume, and are shown by swapping button backgrounds. A tap sets fchargeType or
 * fchargeFlag, repaints its group and posts the value with the user's account to the server. Only
 * a reply whose fid is "1" writes the value back to the preferences, so the stored value follows
 * what the server accepted while the field follows the last tap. Failed requests are reported as
 * toasts chosen by the exception type.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

/**
 * 个人信息-Fragment
 *
 */
@SuppressLint("NewApi")
public class DoctorProsonalUserDataFragment extends Fragment implements OnClickListener {

	/**
	 * Clickable rows; each is routed through onClick(View) to start the screen that matches its
	 * id.
	 */
	private View linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5;
	
	/**
	 * Holds the bitmap decoded in onActivityResult for request code 2000; it keeps its previous
	 * value if decoding fails.
	 */
	private Bitmap bm = null;
	/**
	 * These act as one single-choice group: the selected button is drawn with btn_blue_blue and
	 * the others with btn_blue_white.
	 */
	private Button radioYizhen,radioFufei,radioClose;//咨询服务设置
	private Button radioSignOpen,radioSignClose;//签约服务
	/**
	 * Hold the last tapped or loaded values. fchargeType is "0", "1" or "2" and fchargeFlag is "0"
	 * (closed) or "1" (open). The post methods read them when building a request, so each listener
	 * must set them first. When a preference is missing they are "", and then no button is
	 * highlighted.
	 */
	private String fchargeType,fchargeFlag;
	
	/**
	 * A new client is created on every post, so this field only refers to the most recent request.
	 */
	AsyncHttpClient asyncHttpClient;
 

	
	/**
	 * Gives the fragment an empty arguments bundle, so later getArguments() calls return a bundle
	 * rather than null.
	 */
	public static DoctorProsonalUserDataFragment newInstance() {
		DoctorProsonalUserDataFragment fragment = new DoctorProsonalUserDataFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Android needs a public no-argument constructor to re-create the fragment after its state is
	 * restored.
	 */
	public DoctorProsonalUserDataFragment(){
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.doctor_personal_info_userdata, container, false);
		return view;
	}

	/**
	 * 获取id
	 * 设置监听
	 */
	private void initView(View view){
		// This is the same preferences file that the upload handlers write to after a successful
		// reply.
		SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
		linearLayout1 = view.findViewById(R.id.linearLayout1);
		linearLayout2 = view.findViewById(R.id.linearLayout2);
		linearLayout3 = view.findViewById(R.id.linearLayout3);
		linearLayout4 = view.findViewById(R.id.linearLayout4);
		linearLayout5 = view.findViewById(R.id.linearLayout5);
		
		linearLayout1.setOnClickListener(this);
		linearLayout2.setOnClickListener(this);
		linearLayout3.setOnClickListener(this);
		linearLayout4.setOnClickListener(this);
		linearLayout5.setOnClickListener(this);
		
		
		//咨询服务设置
		radioYizhen = (Button) view.findViewById(R.id.radioYizhen);
		radioFufei = (Button) view.findViewById(R.id.radioFufei);
		radioClose = (Button) view.findViewById(R.id.radioClose);
		//签约服务开启
		radioSignOpen = (Button) view.findViewById(R.id.radioOpenSign);
		radioSignClose = (Button) view.findViewById(R.id.radioCloseSign);
		
		// For example, a stored "1" highlights only radioFufei, and the other buttons keep their
		// layout backgrounds until onResume repaints all three.
		fchargeType = sp.getString("fchargeType", "");
		if("0".equals(fchargeType)){
			radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
		}else if ("1".equals(fchargeType)) {
			radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
		}else if ("2".equals(fchargeType)) {
			radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
		}
		//0义诊，1付费,2为关闭
			radioYizhen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fchargeType="0";
				radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
				radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
				radioClose.setBackgroundResource(R.drawable.btn_blue_white);
				//上传到服务器
				postUploadConsult();
			}
		});
		
		radioFufei.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fchargeType="1";
				radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
				radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
				radioClose.setBackgroundResource(R.drawable.btn_blue_white);
				//上传到服务器
				postUploadConsult();
			}
		});
		radioClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fchargeType="2";
				radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
				radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
				radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
				//上传到服务器
				postUploadConsult();
			}
		});
		
		//签约设置
		fchargeFlag = sp.getString("fchargeFlag", "");
		if("0".equals(fchargeFlag)){//关闭
			radioSignClose.setBackgroundResource(R.drawable.btn_blue_blue);
		}else if ("1".equals(fchargeFlag)) {//开启
			radioSignOpen.setBackgroundResource(R.drawable.btn_blue_blue);
		}
		radioSignOpen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				fchargeFlag = "1";
				radioSignOpen.setBackgroundResource(R.drawable.btn_blue_blue);
				radioSignClose.setBackgroundResource(R.drawable.btn_blue_white);
				//服务器
				postSignUpload();
			}
		});
		radioSignClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				fchargeFlag = "0";
				radioSignClose.setBackgroundResource(R.drawable.btn_blue_blue);
				radioSignOpen.setBackgroundResource(R.drawable.btn_blue_white);
				//服务器
				postSignUpload();
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Wiring happens here, after inflation, so the buttons are assigned before onResume
		// repaints them.
		initView(view);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Casts the application object, so the fragment must be attached for getActivity() to return
	 * an activity.
	 */
	public ApplicationController getContext() {
		return (ApplicationController)getActivity().getApplicationContext();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("", "test--  onActivityResult requestCode = "+requestCode+"   resultCode = "+resultCode);
		switch (requestCode) {
		// Only request code 2000 is handled. Results for any other code are ignored.
		case 2000:
			if (resultCode == getActivity().RESULT_OK) {
				Uri uri = data.getData();
		        System.out.println(uri.getPath());
				Log.e("", "test-- uri = "+uri.getPath());
				String[] proj = {MediaStore.Images.Media.DATA};  
				ContentResolver resolver = getActivity().getContentResolver();
				try {
					// If decoding fails, the exception is only printed and the path lookup below
					// still runs.
					bm = MediaStore.Images.Media.getBitmap(resolver, uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}  
				// Reads the file path from the DATA column of the first row for the returned uri.
				// The path is only logged.
				Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);    
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);       
				cursor.moveToFirst();             
				String path = cursor.getString(column_index); 
				Log.e("", "test-- path = "+path);  
			}
			break;
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Each row id maps to exactly one Intent target. Any other id is ignored.
		switch (v.getId()) {
		case R.id.linearLayout1:
			Intent i1 = new Intent(getActivity(), DoctorConsultServiceFragment.class);
			startActivity(i1);
			break;
		case R.id.linearLayout2:
			Intent i2 = new Intent(getActivity(), DoctorSignServiceFragment.class);
			startActivity(i2);
			break;
		case R.id.linearLayout3:
			Intent i3 = new Intent(getActivity(), DoctorBaseInfoFragment.class);
			startActivity(i3);
			break;
		case R.id.linearLayout4:
			Intent i4 = new Intent(getActivity(), DoctorProfessioInfoFragment.class);
			startActivity(i4);
			break;
		case R.id.linearLayout5:
			Intent i5 = new Intent(getActivity(), DoctorMyInfoFragment.class);
			startActivity(i5);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交信息到服务器
	 */
	private void postUploadConsult(){
		// Sends the account from the application's user bean together with the charge type under
		// the key "fctype".
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("fctype", fchargeType);
		asyncHttpClient.post(getActivity(), "http://www.clinic-server.example/drp/doctor/updateConsultServiceUpdate", rp, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// The body is decoded with the platform default charset before the "fid" and
				// "fdesc" fields are read from the JSON.
				String content = new String(responseBody);
				Log.e("", "zsp postUpload onSuccess content = "+content);
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				Log.e("", "zsp postUpload onSuccess fid = "+fid);
				Log.e("", "zsp postUpload onSuccess fdesc = "+fdesc);
				// The reply can arrive after the fragment has been detached, when getActivity()
				// would be null, so the method stops before it touches the activity.
				if (!isAdded()) {
					return;
				}
				// Only fid "1" persists the value. For example, with "0" stored, tapping
				// radioFufei and getting fid "0" leaves the preference at "0" while the buttons
				// show "1", until the next onResume restores the "0" highlight.
				if (fid.equals("1")) {
					SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("fchargeType", fchargeType);
					edit.commit();
				}
				// fdesc is shown whether or not the change was accepted.
				MsgTools.toast(getActivity(), fdesc,3000);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// UnknownHostException maps to the network error text and SocketTimeoutException
				// to the timeout text. HttpResponseException and every other error map to the
				// generic request error.
				if (isAdded()) {
					if (error instanceof UnknownHostException) {
						MsgTools.toast(getActivity(), getString(R.string.request_network_error),3000);
					}else if (error instanceof HttpResponseException) {
						MsgTools.toast(getActivity(), getString(R.string.request_error),3000);
					}else if (error instanceof SocketTimeoutException) {
						MsgTools.toast(getActivity(), getString(R.string.request_timeout),3000);
					}else {
						MsgTools.toast(getActivity(), getString(R.string.request_error),3000);
					}
				}
			}
		});
	}
	
	/**
	 * Works like postUploadConsult, but sends fchargeFlag to the sign service endpoint and stores
	 * it under the "fchargeFlag" key.
	 */
	private void postSignUpload(){
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		rp.put("fchargeFlag", fchargeFlag);
		asyncHttpClient.post(getActivity(), "http://www.clinic-server.example/drp/doctor/updateSignServiceFlag", rp, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@SuppressLint("NewApi")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = new String(responseBody);
				Log.e("", "zsp postUpload onSuccess content = "+content);
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				Log.e("", "zsp postUpload onSuccess fid = "+fid);
				Log.e("", "zsp postUpload onSuccess fdesc = "+fdesc);
				if (!isAdded()) {
					return;
				}
				// As in the consult upload, a rejected change leaves the preference unchanged, and
				// the UI is reverted on the next resume.
				if (fid.equals("1")) {
					SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("fchargeFlag", fchargeFlag);
					edit.commit();
				}
				MsgTools.toast(getActivity(), fdesc,3000);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Uses the same exception-to-message mapping as the consult upload, and shows
				// nothing once the fragment is detached.
				if (isAdded()) {
					if (error instanceof UnknownHostException) {
						MsgTools.toast(getActivity(), getString(R.string.request_network_error),3000);
					}else if (error instanceof HttpResponseException) {
						MsgTools.toast(getActivity(), getString(R.string.request_error),3000);
					}else if (error instanceof SocketTimeoutException) {
						MsgTools.toast(getActivity(), getString(R.string.request_timeout),3000);
					}else {
						MsgTools.toast(getActivity(), getString(R.string.request_error),3000);
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		fchargeType = sp.getString("fchargeType", "");
		// A missing or unknown fchargeType matches no branch, so the three buttons keep whatever
		// backgrounds they already had.
		if("0".equals(fchargeType)){
			radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
			radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
			radioClose.setBackgroundResource(R.drawable.btn_blue_white);
		}else if ("1".equals(fchargeType)) {
			radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
			radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
			radioClose.setBackgroundResource(R.drawable.btn_blue_white);
		}else if ("2".equals(fchargeType)) {
			radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
			radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
			radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
		}
		
		fchargeFlag = sp.getString("fchargeFlag", "");
		// An empty fchargeFlag likewise leaves both sign buttons unchanged.
		if("0".equals(fchargeFlag)){//关闭
			radioSignClose.setBackgroundResource(R.drawable.btn_blue_blue);
			radioSignOpen.setBackgroundResource(R.drawable.btn_blue_white);
		}else if ("1".equals(fchargeFlag)) {//开启
			radioSignOpen.setBackgroundResource(R.drawable.btn_blue_blue);
			radioSignClose.setBackgroundResource(R.drawable.btn_blue_white);
		}
	}
}
