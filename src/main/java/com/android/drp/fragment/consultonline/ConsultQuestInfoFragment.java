package com.android.drp.fragment.consultonline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.PatientBean;
import com.android.drp.bean.consultBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.drp.im.chatting.ChattingActivity;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

/**
 * 加入问诊的详细
 */
public class ConsultQuestInfoFragment extends Fragment {
	private String TAG = "MyDoctorInfoFragment";

	private CircleImageView user_bg;// 患者头像
	private TextView personalTv;// 患者信息
	private TextView dateTv;// 日期
	private TextView explainTv;// 简介
	private TextView plusInfo;// 附加信息
	private Button acceptButton, refuseButton, detailButton;
	private consultBean mConsultBean;
	private String mPatient;
	private String mFid;// 会话ID
	private AsyncHttpClient asyncHttpClient;
	private Dialog dialog;
	private String patientName;// 病人的真实姓名

	SegmentedRadioGroup radioGroup;
	ListView consult_listview;
	private PatientBean patientBean;

	public static ConsultQuestInfoFragment newInstance(consultBean cqBean) {
		ConsultQuestInfoFragment fragment = new ConsultQuestInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ConsultBean", cqBean);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mConsultBean = (consultBean) getArguments().getSerializable(
				"ConsultBean");
		mPatient = mConsultBean.getFACCOUNT();
		mFid = mConsultBean.getFID();
		patientName = mConsultBean.getFNAME();
	}

	// 关注某患者
	String strJoinFocus = "0";
	RelativeLayout btn_consult_fee;
	RelativeLayout btn_follow;
	RelativeLayout btn_apply_fee;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.consult_quest_info_detail, container,
				false);
	}

	private List<String> data1 = new ArrayList<String>();
	private List<String> data2 = new ArrayList<String>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		user_bg = (CircleImageView) view.findViewById(R.id.user_bg);
		personalTv = (TextView) view.findViewById(R.id.personalTv);
		dateTv = (TextView) view.findViewById(R.id.dateTv);
		explainTv = (TextView) view.findViewById(R.id.explainTv);
		plusInfo = (TextView) view.findViewById(R.id.plusInfo);
		acceptButton = (Button) view.findViewById(R.id.acceptButton);
		refuseButton = (Button) view.findViewById(R.id.refuseButton);
		detailButton = (Button) view.findViewById(R.id.detailButton);

		postPatientDetail();

		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 跳转到聊天窗口
				if ("11".equals(mConsultBean.getFST())) {
					// 接诊完成 11
					Intent intent = new Intent(getActivity(),
							ChattingActivity.class);
					intent.putExtra("is_consult", true);
					intent.putExtra("recipients", mConsultBean.getFACCOUNT());
					intent.putExtra("contact_user", mConsultBean.getFNAME());
					intent.putExtra("mFid", mFid);
					intent.putExtra("mPatient", mPatient);
					intent.putExtra("blnFocus", "1");// 已经关注
					startActivity(intent);
					getActivity().finish();
				} else {
					// 同意加入问诊
					asyncHttpClient = new AsyncHttpClient();
					RequestParams rp = new RequestParams();
					rp.put("faccount",
							((ApplicationController) getActivity()
									.getApplicationContext()).getUserBean()
									.getFACCOUNT());
					rp.put("fpatient", mPatient);
					rp.put("fid", mFid);
					// 加入问诊结果(0-拒绝,11-同意)
					rp.put("fresult", "11");
					rp.put("ftype", "3");
					rp.put("focus", "");
					System.out.println(rp.toString());
					asyncHttpClient.post(getActivity(),
							"https://www.service.example/drp/admin/replyToDoctorConsult", rp,
							new AsyncHttpResponseHandler() {
								@Override
								public void onStart() {
									super.onStart();
									dialog = new Dialog(getActivity(),
											R.style.mystyle);
									dialog.setContentView(R.layout.loading_dialog);
									dialog.setCancelable(true);
									dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(
												DialogInterface dialog) {
											asyncHttpClient
													.cancelRequests(
															getActivity(),
															true);
										}
									});
									dialog.show();
								}

								@Override
								public void onFinish() {
									super.onFinish();
									dialog.dismiss();
								}

								@SuppressLint("NewApi")
								@Override
								public void onSuccess(int statusCode,
										Header[] headers, byte[] responseBody) {
									String fid = JSONUtil.getString(new String(
											responseBody), "fid");
									try {
										if (!"0".equals(fid) && !"2".equals(fid)) {

											// 关注该患者
											postAttenttionDoctor();

											// 跳转到聊天窗口
											Intent intent = new Intent(
													getActivity(),
													ChattingActivity.class);
											intent.putExtra("is_consult", true);
											intent.putExtra("recipients",
													mConsultBean.getFACCOUNT());
											intent.putExtra("contact_user",
													mConsultBean.getFNAME());
											intent.putExtra("mFid", mFid);
											intent.putExtra("mPatient",
													mPatient);
											intent.putExtra("blnFocus", "1");// 已经关注
											startActivity(intent);
											getActivity().finish();
										} else {
											showToast(R.string.request_error);
										}
									} catch (Exception e) {
										showToast(R.string.request_error);
									}
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, byte[] responseBody,
										Throwable error) {
									if (error instanceof UnknownHostException) {
										showToast(R.string.request_network_error);
									} else if (error instanceof HttpResponseException) {
										showToast(R.string.request_error);
									} else if (error instanceof SocketTimeoutException) {
										showToast(R.string.request_timeout);
									} else {
										showToast(R.string.request_error);
									}
								}
							});
				}
			}
		});

		refuseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 拒绝加入问诊
				asyncHttpClient = new AsyncHttpClient();
				RequestParams rp = new RequestParams();
				rp.put("faccount", ((ApplicationController) getActivity()
						.getApplicationContext()).getUserBean().getFACCOUNT());
				rp.put("fpatient", mPatient);
				rp.put("fid", mFid);
				// 加入问诊结果(0-拒绝,11-同意)
				rp.put("fresult", "0");
				System.out.println(rp.toString());
				asyncHttpClient.post(getActivity(),
						"https://www.service.example/drp/admin/replyToDoctorConsult", rp,
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
								dialog = new Dialog(getActivity(),
										R.style.mystyle);
								dialog.setContentView(R.layout.loading_dialog);
								dialog.setCancelable(true);
								dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(
											DialogInterface dialog) {
										asyncHttpClient.cancelRequests(
												getActivity(), true);
									}
								});
								dialog.show();
							}

							@Override
							public void onFinish() {
								super.onFinish();
								dialog.dismiss();
							}

							@SuppressLint("NewApi")
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								String fid = JSONUtil.getString(new String(
										responseBody), "fid");
								try {
									if (!"0".equals(fid) && !"2".equals(fid)) {
										showToast(R.string.consult_refuse);

										ECContacts mContactsbean = new ECContacts(
												mConsultBean.getFACCOUNT());
										mContactsbean.setNickname(mConsultBean
												.getFNAME());

										refuseButton.setText("已拒绝");
										acceptButton.setEnabled(false);
										refuseButton.setEnabled(false);
										detailButton.setEnabled(false);
										acceptButton
												.setBackgroundColor(Color.LTGRAY);
										refuseButton
												.setBackgroundColor(Color.LTGRAY);
										detailButton
												.setBackgroundColor(Color.LTGRAY);
										acceptButton
												.setTextColor(Color.WHITE);
										refuseButton.setTextColor(Color.WHITE);
										detailButton.setTextColor(Color.WHITE);
									} else {
										showToast(R.string.request_error);
									}
								} catch (Exception e) {
									showToast(R.string.request_error);
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								if (error instanceof UnknownHostException) {
									showToast(R.string.request_network_error);
								} else if (error instanceof HttpResponseException) {
									showToast(R.string.request_error);
								} else if (error instanceof SocketTimeoutException) {
									showToast(R.string.request_timeout);
								} else {
									showToast(R.string.request_error);
								}
							}
						});
			}
		});

		detailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到病情详情
				Intent mIntent = new Intent(getActivity(),
						SingleFragmentActivity.class);
				mIntent.putExtra("action", "monitor");
				mIntent.putExtra("account", mPatient);
				mIntent.putExtra("myPatientBean", patientBean);
				if (patientName != null && patientName.trim().length() != 0) {
					mIntent.putExtra("name", patientName);
				} else {
					mIntent.putExtra("name", mPatient);
				}
				startActivity(mIntent);
			}
		});

		if ("2".equals(mConsultBean.getFST())) {
			// 当前用户已拒绝
			refuseButton.setText("已拒绝");
			acceptButton.setEnabled(false);
			refuseButton.setEnabled(false);
			detailButton.setEnabled(false);
			acceptButton.setBackgroundColor(Color.LTGRAY);
			refuseButton.setBackgroundColor(Color.LTGRAY);
			detailButton.setBackgroundColor(Color.LTGRAY);

			acceptButton.setTextColor(Color.WHITE);
			refuseButton.setTextColor(Color.WHITE);
			detailButton.setTextColor(Color.WHITE);
		} else if ("0".equals(mConsultBean.getFST())) {
			// 已结束
			acceptButton.setText("已结束");
			acceptButton.setEnabled(false);
			refuseButton.setEnabled(false);
			detailButton.setEnabled(false);
			acceptButton.setBackgroundColor(Color.LTGRAY);
			refuseButton.setBackgroundColor(Color.LTGRAY);
			detailButton.setBackgroundColor(Color.LTGRAY);
			acceptButton.setTextColor(Color.WHITE);
			refuseButton.setTextColor(Color.WHITE);
			detailButton.setTextColor(Color.WHITE);
		} else if ("11".equals(mConsultBean.getFST())) {
			acceptButton.setText("进入聊天");
			refuseButton.setEnabled(false);
			refuseButton.setBackgroundColor(Color.LTGRAY);
			refuseButton.setTextColor(Color.WHITE);
		}
		data1.clear();
		data2.clear();
		data1.add("这家医院不错，医生也不错");
		data1.add("医生很好，很耐心");
		data1.add("医生技术很好");
		data2.add("患者很配合治疗");
		data2.add("患者很积极配合治疗");
		data2.add("患者很喜欢问问题");
		consult_listview = (ListView) view.findViewById(R.id.comment_listview);
		consult_listview.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.comment_listview_item, data1));

		// 加载头像
		String ficon = mConsultBean.getFICON();
		if (ficon != null && !"".equals(ficon)) {
			loadPhoto(ficon, user_bg);
		} else {
			user_bg.setBackgroundResource(R.drawable.ic_user_p);
		}
		// 加载患者信息
		String personal = mConsultBean.getFNAME()
				+ (mConsultBean.getFSEX() == null ? "" : " ( "
						+ mConsultBean.getFSEX() + " )");
		personalTv.setText(personal);
		dateTv.setText(mConsultBean.getFDATE());
		explainTv.setText(mConsultBean.getFMOTTO());
		plusInfo.setText("附加消息: " + mConsultBean.getFCONSULT());

		radioGroup = (SegmentedRadioGroup) view
				.findViewById(R.id.radio_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == R.id.button_0) {
					consult_listview.setAdapter(new ArrayAdapter<String>(
							getActivity(), R.layout.comment_listview_item,
							data1));
				} else if (arg1 == R.id.button_1) {
					consult_listview.setAdapter(new ArrayAdapter<String>(
							getActivity(), R.layout.comment_listview_item,
							data2));
				}
			}
		});

	}

	public void showToast(int resId) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId),
					3000);
		}
	}

	public ApplicationController getContext() {
		return (ApplicationController) getActivity()
				.getApplicationContext();
	}

	// 显示通知栏通知
	private void showNotificationOfApplyResult(ECContacts mContact) {
		NotificationManager mNotificationManager = (NotificationManager) ((ApplicationController) ApplicationController
				.getInstance())
				.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.app_icon;
		CharSequence tickerText = "医患通通知消息";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_VIBRATE;

		// notification的id对一个应用来说是唯一的
		mNotificationManager.notify(1, notification);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * 关注医生
	 */
	private void postAttenttionDoctor() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", mPatient);
		rp.put("fdoctor", getContext().getUserBean().getFACCOUNT());
		rp.put("ftype", "4");
		System.out.println(rp.toString());
		asyncHttpClient.post(getActivity(), "http://www.service.example/drp/patient/consultDoctor", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						dialog = new Dialog(getActivity(), R.style.mystyle);
						dialog.setContentView(R.layout.loading_dialog);
						dialog.setCancelable(true);
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								asyncHttpClient.cancelRequests(getActivity(),
										true);

							}
						});
						dialog.show();
					}

					@Override
					public void onFinish() {
						dialog.dismiss();
						super.onFinish();
					}

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						JSONUtil.getString(content, "fid");
						JSONUtil.getString(content, "fdesc");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						if (error instanceof UnknownHostException) {
							showToast(R.string.request_network_error);
						} else if (error instanceof HttpResponseException) {
							showToast(R.string.request_error);
						} else if (error instanceof SocketTimeoutException) {
							showToast(R.string.request_timeout);
						} else {
							showToast(R.string.request_error);
						}
					}
				});
	}

	/**
	 * 获取患者信息
	 */
	private void postPatientDetail() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", mPatient);
		System.out.println(rp.toString());
		asyncHttpClient.post(getContext(),
				"https://www.service.example/drp/user/getPatientRecord", rp,
				new AsyncHttpResponseHandler() {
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
						try {
							String fid = JSONUtil.getString(content, "fid");
							if ("1".equals(fid)) {
								JSONObject mJson = new JSONObject(content);

								Gson gson = new Gson();
								patientBean = gson.fromJson(
										mJson.getString("patient"),
										new TypeToken<PatientBean>() {
										}.getType());
							}
						} catch (Exception e) {
							e.printStackTrace();
							if(isAdded())
							MsgTools.toast(getContext(), getString(R.string.request_error), 3000);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						if(isAdded())
						if (error instanceof UnknownHostException) {
							MsgTools.toast(getContext(),
									"请求错误，请重试", 3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(getContext(),
									"请求错误，请重试", 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(getContext(),
									"请求超时，请重试", 3000);
						} else {
							MsgTools.toast(getContext(),
									"请求错误，请重试", 3000);
						}

					}
				});
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 */
	private void loadPhoto(String strUrlIcon, final ImageView imageView) {
		String ficon = strUrlIcon;
		if (!StringUtils.isEmpty(ficon)) {
			String filename = ficon.substring(ficon.lastIndexOf("/") + 1);

			try {
				FileInputStream fileIn = getActivity().openFileInput(filename);
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = fileIn.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.close();
				fileIn.close();
				byte[] content_byte = outStream.toByteArray();
				Bitmap bitmap;
				bitmap = BitmapUtil.Bytes2Bimap(content_byte);
				imageView.setImageBitmap(bitmap);
			} catch (FileNotFoundException e) {
				// 如果本地不存在则从网络获取
				new GetHttpBitmap(imageView).execute(ficon);
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 缓存图片
	 * 
	 * @param bitmap
	 * @param filename
	 */
	private void cachePhoto(Bitmap bitmap, String filename) {
		FileOutputStream outStream = null;
		try {
			outStream = getActivity().openFileOutput(filename,
					Context.MODE_PRIVATE);
			// 从网络获取的图片先保存本地
			byte[] buffer = BitmapUtil.getBitMapByte(bitmap);
			outStream.write(buffer);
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

	@Override
	public void onPause() {
		super.onPause();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 根据URL获取图片
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap> {

		private ImageView bt;

		public GetHttpBitmap(ImageView bt) {
			this.bt = bt;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			String url = params[0].toString();
			Bitmap bitmap = null;
			try {
				InputStream is = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
				String filename = url
						.substring(url.lastIndexOf("/") + 1);
				cachePhoto(bitmap, filename);
				handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			if (result == null) {
				bt.setImageResource(R.drawable.ic_user_p);
			} else {
				bt.setImageBitmap(result);
			}
		}
	}
}
