/*
 * Shows one patient's sign-up request, carried in a consultBean, and lets the user accept it,
 * refuse it or open the patient's monitor screen. The bean travels in the arguments bundle,
 * onCreate copies its fields into members, and onViewCreated binds the views, sets the buttons
 * from the request status and wires the click handlers. Accept and refuse each post a reply to the
 * server through a fresh AsyncHttpClient and show a cancelable loading dialog while the request
 * runs. The avatar comes from an app-private file cache keyed by the URL's last path segment; on a
 * cache miss a background task downloads it, then saves it under that same name.
 */
package com.android.drp.fragment.consultonline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import com.android.drp.bean.consultBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.NewMainTabHost;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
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

public class SignQuestInfoFragment extends Fragment {

	private String TAG = "MyDoctorInfoFragment";

	private CircleImageView user_bg;
	private TextView personalTv;
	private TextView dateTv;
	private TextView fop_type;
	private TextView explainTv;
	private TextView plusInfo;
	private Button acceptButton;
	private Button refuseButton;
	private Button detailButton;

	SegmentedRadioGroup radioGroup;
	RelativeLayout btn_consult_fee;
	RelativeLayout btn_apply_fee;
	RelativeLayout btn_follow;
	ListView consult_listview;

	/**
	 * Set once in onCreate from the arguments and read later by the click handlers and response
	 * callbacks, so those handlers see the request as it was when the fragment was created.
	 */
	private consultBean mConsultBean;
	private AsyncHttpClient asyncHttpClient;
	private Dialog dialog;
	private String mPatient;
	private String mFid;
	private String patientName;
	private String fviop;
	private String fopType;

	/**
	 * Two fixed text lists for the comment ListView; the segmented radio group swaps the adapter
	 * between them, data1 for button_0 and data2 for button_1.
	 */
	private List<String> data1 = new ArrayList<String>();
	private List<String> data2 = new ArrayList<String>();

	/**
	 * The bean goes into the arguments bundle under "ConsultBean", the key onCreate reads, so it
	 * is still there when the framework recreates the fragment through the empty constructor.
	 */
	public static SignQuestInfoFragment newInstance(consultBean cqBean) {
		SignQuestInfoFragment fragment = new SignQuestInfoFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("ConsultBean", cqBean);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * A public no-argument constructor is needed by the framework to re-instantiate the fragment;
	 * arguments then come from the saved bundle.
	 */
	public SignQuestInfoFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance: without arguments getArguments() returns null and
		// this line throws.
		mConsultBean = (consultBean) getArguments().getSerializable(
				"ConsultBean");
		mPatient = mConsultBean.getFACCOUNT();
		mFid = mConsultBean.getFID();
		patientName = mConsultBean.getFNAME();
		fviop = mConsultBean.getFVOIP();
		// fopType must be non-null, because onViewCreated calls equals on it directly.
		fopType = mConsultBean.getFOP_TYPE();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.consult_quest_info_detail, container,
				false);
	}

	/**
	 * GetHttpBitmap sends message 0 here after caching a download; handleMessage only defers to
	 * the base class, so the downloaded image is actually shown in onPostExecute.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
        }
	};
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
		fop_type = (TextView) view.findViewById(R.id.fop_type);
		
		String fopTypeTitle="";
	
		// Maps the period code to a label that is appended to fop_type's layout text, e.g. "2"
		// appends 季度. Any other code leaves the label empty, so the view keeps its layout
		// visibility and text.
		if (fopType.equals("1")) {
			fopTypeTitle="月度";
		}else if (fopType.equals("2")) {
			fopTypeTitle="季度";
		}else if (fopType.equals("3")) {
			fopTypeTitle="年度";
		}
		
		if (!StringUtils.isNullOrEmpty(fopTypeTitle)) {
			fop_type.setVisibility(View.VISIBLE);
			fop_type.setText(fop_type.getText()+fopTypeTitle);
		}
	

		acceptButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The client is stored in the field so the dialog's dismiss listener can cancel
				// this request; each click replaces the previous client.
				asyncHttpClient = new AsyncHttpClient();
				RequestParams rp = new RequestParams();
				rp.put("faccount", getContext().getUserBean().getFACCOUNT());
				rp.put("fpatient", mPatient);
				rp.put("fid", mFid);
				rp.put("fresult", "2");// 1未回复 2同意 3拒绝
				// Accept sends the period code as fopType, while refuse sends "ftype" = "1"
				// instead.
				rp.put("fopType", fopType);
				System.out.println(rp.toString());
				asyncHttpClient.post(getActivity(),
						"http://www.clinic-portal.example/drp/admin/replyToDoctorSign", rp,
						new AsyncHttpResponseHandler() {
							@Override
							public void onStart() {
								super.onStart();
								// The dialog is cancelable, so the back key dismisses it and the
								// listener cancels the pending request. Dismissal from onFinish
								// runs the same listener after the response has been handled.
								dialog = new Dialog(getActivity(),
										R.style.mystyle);
								dialog.setContentView(R.layout.loading_dialog);
								dialog.setCancelable(true);
								dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

									@Override
									public void onDismiss(DialogInterface dialog) {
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
								// The body is read as JSON and its "fid" value checked. "0" or "2"
								// counts as an error; any other value counts as accepted. For
								// example, {"fid":"1"} opens the chat screen.
								String fid = JSONUtil.getString(new String(
										responseBody), "fid");
								try {
									if ("0".equals(fid) || "2".equals(fid)) {
										showToast(R.string.request_error);
									} else {
										// The chat is opened in consult mode, with the patient's
										// account as recipient and the patient's name as the
										// contact label.
										Intent intent = new Intent(
												getActivity(),
												ChattingActivity.class);
										intent.putExtra("is_consult", true);
										intent.putExtra("recipients",
												mConsultBean.getFACCOUNT());
										intent.putExtra("contact_user",
												mConsultBean.getFNAME());
										startActivity(intent);
									}
								} catch (Exception e) {
									showToast(R.string.request_error);
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								// The failure type picks the toast: an unknown host means no
								// network and a socket timeout means timeout. An HTTP error status
								// and every other error both show the generic request error.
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
		// Mirrors the accept flow with result code "3"; only the success handling differs.
		refuseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				asyncHttpClient = new AsyncHttpClient();
				RequestParams rp = new RequestParams();
				rp.put("faccount", getContext().getUserBean().getFACCOUNT());
				rp.put("fpatient", mPatient);
				rp.put("fid", mFid);
				rp.put("fresult", "3");// 1未回复 2同意 3拒绝
				rp.put("ftype", "1");
				System.out.println(rp.toString());
				asyncHttpClient.post(getActivity(),
						"http://www.clinic-portal.example/drp/admin/replyToDoctorSign", rp,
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
									public void onDismiss(DialogInterface dialog) {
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
									if ("0".equals(fid) || "2".equals(fid)) {
										showToast(R.string.request_error);
									} else {
										// On success the buttons are greyed and disabled exactly
										// as the FST "3" branch below does, so the screen looks
										// the same as a reopened refused request.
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
										acceptButton.setTextColor(Color.WHITE);
										refuseButton.setTextColor(Color.WHITE);
										detailButton.setTextColor(Color.WHITE);
									}
								} catch (Exception e) {
									e.printStackTrace();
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
		});
		// Opens SingleFragmentActivity in "monitor" mode for this patient. The display name falls
		// back to the account when patientName is null or only whitespace.
		detailButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mIntent = new Intent(getActivity(),
						SingleFragmentActivity.class);
				mIntent.putExtra("action", "monitor");
				mIntent.putExtra("account", mPatient);
				mIntent.putExtra("fviop", fviop);
				if (patientName == null
						|| patientName.trim().length() == 0) {
					mIntent.putExtra("name", mPatient);
				} else {
					mIntent.putExtra("name", patientName);
				}
				startActivity(mIntent);

			}
		});
		// Initial button state comes from the request status: "3" (refused) and "2" (agreed) both
		// disable and grey all three buttons, and only the label of the matching button changes.
		// Any other value leaves every button active.
		if ("3".equals(mConsultBean.getFST())) {// FST拒绝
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
		} else if ("2".equals(mConsultBean.getFST())) {// FST同意
			acceptButton.setText("已同意");
			acceptButton.setEnabled(false);
			refuseButton.setEnabled(false);
			detailButton.setEnabled(false);
			acceptButton.setBackgroundColor(Color.LTGRAY);
			refuseButton.setBackgroundColor(Color.LTGRAY);
			detailButton.setBackgroundColor(Color.LTGRAY);
			acceptButton.setTextColor(Color.WHITE);
			refuseButton.setTextColor(Color.WHITE);
			detailButton.setTextColor(Color.WHITE);
		}

		// Clearing first keeps the lists from gaining duplicate entries when the view is created
		// again on the same fragment instance.
		data1.clear();
		data2.clear();
		data1.add("这家医院不错，医生也不错");
		data1.add("医生很好，很耐心");
		data1.add("医生技术很好");
		data2.add("患者很配合治疗");
		data2.add("患者很积极配合治疗");
		data2.add("患者很喜欢问问题");

		// The list starts on data1, which matches the button_0 segment.
		consult_listview = (ListView) view.findViewById(R.id.comment_listview);
		consult_listview.setAdapter(new ArrayAdapter<String>(getActivity(),
				R.layout.comment_listview_item, data1));

		// A null or empty icon URL shows the default avatar without touching the cache or the
		// network.
		String ficon = mConsultBean.getFICON();
		if (ficon == null || "".equals(ficon)) {
			user_bg.setBackgroundResource(R.drawable.ic_user_p);
		} else {
			loadPhoto(ficon, user_bg);
		}
		;
		// Builds "name ( sex )", e.g. FNAME "A" and FSEX "B" give "A ( B )".
		String personal = mConsultBean.getFNAME() + " ( "
				+ mConsultBean.getFSEX() + " )";
		personalTv.setText(personal);
		dateTv.setText(mConsultBean.getFDATE());
		explainTv.setText(mConsultBean.getFMOTTO());

		plusInfo.setText("附加消息: " + mConsultBean.getFOP_CONTENT());

		radioGroup = (SegmentedRadioGroup) view.findViewById(R.id.radio_group);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// A new adapter is built on each switch, so the list always shows the
						// whole chosen data set.
						if (checkedId == R.id.button_0) {
							consult_listview.setAdapter(new ArrayAdapter<String>(
									getActivity(), R.layout.comment_listview_item,
									data1));
						} else if (checkedId == R.id.button_1) {
							consult_listview.setAdapter(new ArrayAdapter<String>(
									getActivity(), R.layout.comment_listview_item,
									data2));
						}

					}
				});
	}



	/**
	 * Network callbacks can arrive after the fragment is detached; isAdded() skips the toast then,
	 * because getActivity() would be null and getString would throw.
	 */
	public void showToast(int resId) {
		if (isAdded()) {
			MsgTools.toast(getActivity(), getString(resId), 3000);
		}
	}

	/**
	 * Casts the application context to ApplicationController, whose getUserBean() supplies the
	 * current user's account for the requests. It throws if the fragment has no activity.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	/**
	 * Posts a notification titled with the contact's nickname plus a refusal message. Tapping it
	 * opens NewMainTabHost and clears it. The fixed id 1 makes each call replace the previous one.
	 */
	private void showNotificationOfApplyResult(ECContacts mContact) {
		NotificationManager mNotificationManager = (NotificationManager) ApplicationController
				.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.app_icon;
		CharSequence tickerText = "医患通通知消息";
		long when = System.currentTimeMillis();
		Notification notification = new Notification(icon, tickerText, when);
		CharSequence contentTitle = mContact.getNickname() + "拒绝您的签约请求.";
		Context context = ApplicationController.getInstance();
		Intent notificationIntent = new Intent(context, NewMainTabHost.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, null,
				contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults = Notification.DEFAULT_VIBRATE;
		mNotificationManager.notify(1, notification);
	}

    /**
     * 从本地缓存或网络获取bitmap
     *
     * @param strUrlIcon
     * @param imageView
     */
    private void loadPhoto(String strUrlIcon, ImageView imageView) {
        if (StringUtils.isEmpty(strUrlIcon)) {
            return;
        }

        // The cache file name is the text after the last "/", e.g. ".../img/a1.png" gives
        // "a1.png". Two URLs ending in the same segment therefore share one cache file.
        String filename = strUrlIcon.substring(strUrlIcon.lastIndexOf("/") + 1);
        FileInputStream fileIn = null;
        try {
            // FileNotFoundException from this call means no cached copy, which is handled below by
            // downloading. Any other IOException leaves the view unchanged.
            fileIn = getActivity().openFileInput(filename);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The stream is read in 1 KB chunks until read returns -1, so a file of any size is
            // collected whole before decoding.
            while ((len = fileIn.read(buffer)) != -1) {// 将字节数组写入到ByteArrayOutputStream
                outStream.write(buffer, 0, len);
            }
            // 关闭流，释放资源
            outStream.close();
            fileIn.close();
            //byte[] -> Bitmap
            byte[] content_byte = outStream.toByteArray();
            Bitmap bitmap = BitmapUtil.Bytes2Bimap(content_byte);
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {

            // The download runs off the UI thread. Its result is written to the cache and shown by
            // onPostExecute.
            new GetHttpBitmap(imageView).execute(strUrlIcon);
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Downloads and decodes the image in doInBackground, then onPostExecute sets it on the given
     * ImageView on the UI thread, falling back to the default avatar.
     */
    class GetHttpBitmap extends AsyncTask<Object,Object,Bitmap> {
        private ImageView bt;
        public GetHttpBitmap(ImageView bt){
            this.bt = bt;

        }
        @Override
        protected Bitmap doInBackground(Object... params) {
            // params[0] is the icon URL string passed by loadPhoto's execute call.
            String url = params[0].toString();
            Bitmap bitmap = null;
            try {
                URL imageUrl = new URL(url);
                InputStream inputStream = imageUrl.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // cache bitmap
                String filename = url.substring(url.lastIndexOf("/") + 1);
                // Saves the bitmap under the same name loadPhoto derives, so the next load of this
                // URL reads the file instead of downloading. Any exception is printed and bitmap
                // keeps whatever value it had reached.
                cachePhoto(bitmap, filename);
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(final Bitmap result) {
            // Null when the URL could not be opened or the stream did not decode to an image.
            if(result==null){
                //加载失败显示图片
                bt.setImageResource(R.drawable.ic_user_p);
            }else{
                bt.setImageBitmap(result);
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
        //bitmap 转换成byte，然后存入文件
        try {
            // MODE_PRIVATE replaces any existing file of that name in the app's private storage.
            FileOutputStream outStream = getActivity().openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                outStream.write(BitmapUtil.getBitMapByte(bitmap));
            } finally {
                outStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
