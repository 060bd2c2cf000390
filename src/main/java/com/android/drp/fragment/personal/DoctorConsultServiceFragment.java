/*
 * Lets a doctor pick one of three consult charge modes and enter a consult fee, then posts them
 * with the user's account to the server. The stored values under "fchargeType" and
 * "fchargeConsult" in the "userInfo" preferences prefill the screen, and they are overwritten only
 * when the server answers with fid "1". The field fchargeType is shared state: initView seeds it
 * from preferences, the three mode buttons overwrite it, and postUpload and its success handler
 * read it. A loading dialog covers the request, and dismissing it cancels the request.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.FragmentActivity;
import com.android.drp.widget.MsgTools;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class DoctorConsultServiceFragment extends FragmentActivity {
	SharedPreferences sp;
	private ImageButton backBtn;
	private Button saveBtn;
	private Dialog dialog;
	private AsyncHttpClient asyncHttpClient;
	private EditText et_fcconsult;
	private View layout_consult_cost;
	private Button radioYizhen;
	private Button radioFufei;
	private Button radioClose;
	/**
	 * Holds "0", "1" or "2" once a mode button is tapped; before that, whatever string is stored
	 * under "fchargeType", or empty if none is stored.
	 */
	private String fchargeType;
	private boolean isSave;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_consult_service_view);

		// Container for the fee input, shown only while mode "1" is selected.
		layout_consult_cost = findViewById(R.id.layout_consult_cost);
		radioYizhen = (Button) findViewById(R.id.radioYizhen);
		radioFufei = (Button) findViewById(R.id.radioFufei);
		radioClose = (Button) findViewById(R.id.radioClose);
		// Each mode listener sets its own code, paints its own button btn_blue_blue and resets the
		// other two to btn_blue_white, so one button at a time looks selected.
		radioYizhen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_consult_cost.setVisibility(View.GONE);
				fchargeType = "0";
				radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
				radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
				radioClose.setBackgroundResource(R.drawable.btn_blue_white);
			}
		});

		radioFufei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_consult_cost.setVisibility(View.VISIBLE);
				fchargeType = "1";
				radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
				radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
				radioClose.setBackgroundResource(R.drawable.btn_blue_white);
			}
		});

		radioClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_consult_cost.setVisibility(View.GONE);
				fchargeType = "2";
				radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
				radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
				radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
			}
		});

		backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Must run after the mode buttons and cost layout are bound, because initView highlights a
		// button and toggles the layout.
		initView();
	}

	// 重写返回按钮
	@Override
	public void onBackPressed() {
		finish();
	}

	// 初始化控件并赋值
	private void initView() {
		sp = getSharedPreferences("userInfo", MODE_PRIVATE);
		isSave = false;
		et_fcconsult = (EditText) findViewById(R.id.tv_012);
		saveBtn = (Button) findViewById(R.id.saveBtn);
		// Prefills the last saved fee, or an empty string on first use.
		et_fcconsult.setText(sp.getString("fchargeConsult", ""));

		saveBtn.setText("保存");
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postUpload();
			}
		});

		fchargeType = sp.getString("fchargeType", "");
		// Only the stored mode's button is highlighted; the others keep their layout background.
		// For an empty or unknown stored value no button is highlighted, the cost layout keeps its
		// layout visibility, and that value is still sent as fctype if the user saves without
		// tapping a mode.
		if ("0".equals(fchargeType)) {
			radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
			layout_consult_cost.setVisibility(View.GONE);
		} else if ("1".equals(fchargeType)) {
			radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
			layout_consult_cost.setVisibility(View.VISIBLE);
		} else if ("2".equals(fchargeType)) {
			radioClose.setBackgroundResource(R.drawable.btn_blue_blue);
			layout_consult_cost.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public ApplicationController getContext() {
		return (ApplicationController) getApplicationContext();
	}

	
	
	private void postUpload() {
		// A new client is made on every save; the dismiss listener reads this field, so it cancels
		// requests on the latest client.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		// The fee text is sent whatever the mode, since hiding the cost layout does not clear the
		// input.
		rp.put("fcconsult", et_fcconsult.getText() != null ? et_fcconsult
				.getText().toString() : "");
		rp.put("fctype", fchargeType);

		asyncHttpClient.post(
				this,
				"http://www.server.example/drp/doctor/updateConsultService",
				rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
						dialog = new Dialog(DoctorConsultServiceFragment.this,
								R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						// Because the dialog is cancelable, dismissing it with the back key runs
						// onDismiss, which cancels the request tagged with this activity.
						dialog.setCancelable(true);
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								asyncHttpClient.cancelRequests(
										DoctorConsultServiceFragment.this, true);
							}
						});
						dialog.show();

					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismissing here also fires the dismiss listener, so cancelRequests runs
						// after every request, including ones that already finished.
						dialog.dismiss();
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						Log.e("", "dev postUpload onSuccess content = "
								+ content);

						String fid = JSONUtil.getString(content, "fid");
						String fdesc = JSONUtil.getString(content, "fdesc");

						Log.e("", "dev postUpload onSuccess fid = " + fid);
						Log.e("", "dev postUpload onSuccess fdesc = " + fdesc);

						// Only fid "1" saves the fee and mode locally; any other fid leaves the
						// stored values as they were, but fdesc is still shown. For example, fid
						// "0" shows the server's message and the next visit reloads the old
						// values.
						if (fid.equals("1")) {
							SharedPreferences.Editor edit = sp.edit();
							String s = et_fcconsult.getText() != null ? et_fcconsult
									.getText().toString() : "";
							edit.putString("fchargeConsult", s);
							edit.putString("fchargeType", fchargeType);
							// commit writes synchronously, so the new values are stored before the
							// toast appears.
							edit.commit();
							et_fcconsult.setText(s);
						}

						MsgTools.toast(DoctorConsultServiceFragment.this,
								fdesc, 3000);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Maps the failure to a message: unknown host gives the network error, a
						// timeout gives the timeout text, and an HTTP error status or any other
						// error gives the generic request error.
						if (error instanceof UnknownHostException) {
							MsgTools.toast(DoctorConsultServiceFragment.this,
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(DoctorConsultServiceFragment.this,
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(DoctorConsultServiceFragment.this,
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(DoctorConsultServiceFragment.this,
									getString(R.string.request_error), 3000);
						}
					}
				});
	}
}
