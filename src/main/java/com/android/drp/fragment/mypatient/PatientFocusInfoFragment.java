/*
 * Shows one patient's profile from a PatientBean passed in the fragment arguments. The screen
 * holds an avatar, the name and a detail table. It then fetches that patient's follower and sign
 * counts and writes them as one summary line. newInstance must be used, since onCreate reads the
 * bean from the arguments and onViewCreated dereferences it. Missing body measurements show a
 * placeholder text with the unit, and unknown sex codes fall back to 男.
 */
package com.android.drp.fragment.mypatient;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.MsgTools;
import com.squareup.picasso.Picasso;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class PatientFocusInfoFragment extends Fragment implements
		OnTabActivityResultListener {

	private CircleImageView user_bg;
	private TextView personalTv;
	public AlertDialog.Builder builder;
	private TextView patient_detail_tv;
	List<String> data;
	private TextView tv_name;
	private TextView tv_age;
	private TextView tv_fidcd;
	private TextView tv_sex;
	private TextView tv_height;
	private TextView tv_weight;
	private TextView tv_step_length;
	private TextView tv_waist;
	private PatientBean myPatientBean;
	private String signCount;
	private String attentionCount;

	/**
	 * The bean is stored as a Serializable under "myPatientBean" and read back in onCreate.
	 * Creating the fragment with the plain constructor leaves getArguments() null.
	 */
	public static PatientFocusInfoFragment newInstance(PatientBean myPatientBean) {
		PatientFocusInfoFragment fragment = new PatientFocusInfoFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("myPatientBean", myPatientBean);
		fragment.setArguments(bundle);

		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onViewCreated, so the bean is ready when the views are filled.
		myPatientBean = (PatientBean) getArguments().getSerializable(
				"myPatientBean");
	};

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.patient_info_detail_focus,
				container, false);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		builder = new AlertDialog.Builder(getActivity());
		user_bg = (CircleImageView) view.findViewById(R.id.user_bg);
		personalTv = (TextView) view.findViewById(R.id.personalTv);
		patient_detail_tv = (TextView) view.findViewById(R.id.patient_detail_tv);
		// Picasso rejects an empty path but accepts null. With null it shows the placeholder, so
		// empty icons are turned into null first.
		String ficon = myPatientBean.getFICON();
		if (StringUtils.isEmpty(ficon)) {
			ficon = null;
		}
		Picasso.with(getActivity()).load(ficon)
				.placeholder(R.drawable.ic_user_p).error(R.drawable.ic_user_p)
				.into(user_bg);
		personalTv.setText(myPatientBean.getFNAME());

		tv_name = (TextView) view.findViewById(R.id.tv_012);
		tv_age = (TextView) view.findViewById(R.id.tv_022);
		tv_fidcd = (TextView) view.findViewById(R.id.tv_fidcd);
		tv_sex = (TextView) view.findViewById(R.id.tv_032);
		tv_height = (TextView) view.findViewById(R.id.tv_042);
		tv_weight = (TextView) view.findViewById(R.id.tv_052);
		tv_step_length = (TextView) view.findViewById(R.id.tv_062);
		tv_waist = (TextView) view.findViewById(R.id.tv_072);
		tv_name.setText(myPatientBean.getFNAME());
		// The age view shows getFBDATE() exactly as stored; nothing is computed from it.
		tv_age.setText(myPatientBean.getFBDATE());
		// "1" or 男 shows 男, and "2" or 女 shows 女. Any other value, null included, falls through to
		// 男.
		if ("1".equals(myPatientBean.getFSEX())
				|| "男".equals(myPatientBean.getFSEX())) {
			tv_sex.setText("男");
		} else if ("2".equals(myPatientBean.getFSEX())
				|| "女".equals(myPatientBean.getFSEX())) {
			tv_sex.setText("女");
		} else {
			tv_sex.setText("男");
		}

		tv_fidcd.setText(myPatientBean.getFIDCD());
		// A missing value shows 未知 followed by two spaces and the unit. A present value is joined
		// to the unit directly, so "170" becomes "170cm".
		if (StringUtils.isNullOrEmpty(myPatientBean.getFHEIGHT())) {
			tv_height.setText("未知" + "  cm");
		} else {
			tv_height.setText(myPatientBean.getFHEIGHT() + "cm");
		}
		if (StringUtils.isNullOrEmpty(myPatientBean.getFWEIGHT())) {
			tv_weight.setText("未知" + "  kg");
		} else {
			tv_weight.setText(myPatientBean.getFWEIGHT() + "kg");
		}
		if (StringUtils.isNullOrEmpty(myPatientBean.getFSTEP())) {
			tv_step_length.setText("未知" + "  cm");
		} else {
			tv_step_length.setText(myPatientBean.getFSTEP() + "cm");
		}
		if (StringUtils.isNullOrEmpty(myPatientBean.getFWC())) {
			tv_waist.setText("未知" + "  cm");
		} else {
			tv_waist.setText(myPatientBean.getFWC() + "cm");
		}
		// The request starts after every view is bound, because its callback writes into
		// patient_detail_tv.
		postSignAndAttentionCount(myPatientBean.getFACCOUNT());
	}

	AsyncHttpClient asyncHttpClient = null;

	/**
	 * 获取用户签约的信息
	 */
	private void postSignAndAttentionCount(String faccount) {
		// A new client is made for each call, and the field keeps the latest one.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);
		asyncHttpClient.post(getActivity(),
				"http://www.drp-service.example/drp/patient/countSignAndAttention", rp,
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
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						Log.e("", "test-- postSignCount onSuccess content= "
								+ content);
						try {
							signCount = JSONUtil.getString(content, "signCount");
							attentionCount = JSONUtil.getString(content,
									"attentionCount");
							// Builds the summary line and substitutes 0 for a missing count. For
							// example, attentionCount "5" with no signCount gives "关注5人 | 签约0人".
							StringBuilder sb = new StringBuilder();
							sb.append("关注");
							if (StringUtils.isNullOrEmpty(attentionCount)) {
								sb.append("0");
							} else {
								sb.append(attentionCount);
							}
							sb.append("人 | ");
							sb.append("签约");
							if (StringUtils.isNullOrEmpty(signCount)) {
								sb.append("0");
							} else {
								sb.append(signCount);
							}
							sb.append("人");
							patient_detail_tv.setText(sb.toString());
						} catch (Exception e1) {
							e1.printStackTrace();
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// 无网络异常
						// http异常
						// 请求超时
						// 其他
						if (error instanceof UnknownHostException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(getActivity(),
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(getActivity(),
									getString(R.string.request_error), 3000);
						}
					}

				});
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode,
			Intent data) {

	}

}
