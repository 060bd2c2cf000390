/*
 * Shows the signed-in doctor's profile screen. Name, title, organization, fees, brief and avatar
 * are read from the "userInfo" preferences; the avatar comes from an app-private cached file, or
 * else is fetched from the network and cached again. The brief can be edited and posted to the
 * server, and on success it is written back to preferences. A self-introduction video is looked up
 * at a per-account local path; if it is absent, the server is asked whether one exists and it is
 * downloaded to that path. Playback runs a MediaPlayer on a worker thread that draws into the
 * TextureView's Surface, which is set up in onSurfaceTextureAvailable and released in
 * onSurfaceTextureDestroyed.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.DownloadFile;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.FragmentActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.camera.VideoCameraActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生个人资料类
 */

@SuppressLint("NewApi")
public class DoctorMyInfoFragment extends FragmentActivity implements
		TextureView.SurfaceTextureListener {
	/**
	 * Preferences file "userInfo", read by changeEdit and postResume; postResume also writes the
	 * saved brief back here.
	 */
	SharedPreferences sp;
	private ViewPager content_pager;
	/**
	 * Replaced by each post method, so the upload dialog's dismiss listener cancels requests
	 * through whichever client was created last.
	 */
	AsyncHttpClient asyncHttpClient;
	private PagerSlidingTabStrip tabStrip;
	private ImageButton backBtn;
	private CircleImageView user_bg;
	private TextView my_name_tv;
	private TextView explainTv;
	private TextView doctor_detail_tv;
	private TextView tvResume;
	private TextView etResume;
	private TextView tvVideo;
	private View et_resume_layout;
	private View resume_layout;
	Dialog dialog;
	MyDoctorBean myDoctorBean;
	private TextureView video;
	private View upperLayout;
	private View videoLayout;
	private View rootLayout;
	private View layoutVideoview;
	private ImageView imageView;
	private View layoutImageview;
	private TextView tv_update_fnotename;
	/**
	 * True while the brief is in edit mode; lv_update_note's click uses it to choose between
	 * entering edit mode and saving.
	 */
	private boolean bln_update_fnotename = false;
	private LinearLayout lv_update_note;
	private ImageView tv_update_video;
	private View layoutVideoUpload;
	/**
	 * Null until a PlayerVideo thread creates it; each playback start replaces it with a new
	 * player, and onSurfaceTextureDestroyed stops and releases it.
	 */
	private MediaPlayer mMediaPlayer;
	/**
	 * Wraps the TextureView's SurfaceTexture for the player; cleared when the texture is
	 * destroyed.
	 */
	private Surface surface;
	/**
	 * Per-account local video file, computed in initView and again in onResume; it is the playback
	 * source, the download target and the upload body.
	 */
	private String filePath;
	/**
	 * Taken from loadingImageView's drawable, so the layout must give that view an
	 * AnimationDrawable or the cast throws; it is started when a download begins.
	 */
	private AnimationDrawable aniDrawable;
	private View layoutLoadingImageview;
	private ImageView loadingImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, because every findViewById there resolves against this
		// layout.
		setContentView(R.layout.doctor_my_info);
		// 获取本地保存的用户信息
		sp = getSharedPreferences("userInfo", 0);
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	@Override
	public void onBackPressed() {
		// Closes the screen directly instead of using the default back handling.
		finish();
	}

	// 加载布局
	private void initView() {
		// 从本地保存的用户信息中提取图像地址信息, 加载用户信息
		SharedPreferences sp = getSharedPreferences("userInfo", 0);
		// This local sp reads the same "userInfo" file as the field.
		user_bg = (CircleImageView) findViewById(R.id.user_bg);
		my_name_tv = (TextView) findViewById(R.id.my_name_tv);
		my_name_tv.setText(sp.getString("name", ""));
		explainTv = (TextView) findViewById(R.id.explainTv);
		doctor_detail_tv = (TextView) findViewById(R.id.doctor_detail_tv);
		tvResume = (TextView) findViewById(R.id.tv_resume);
		etResume = (TextView) findViewById(R.id.et_resume);
		etResume.setText(sp.getString("fbrief", ""));
		et_resume_layout=findViewById(R.id.et_resume_layout);
		resume_layout=findViewById(R.id.resume_layout);
		tvVideo = (TextView) findViewById(R.id.tv_video);
		video = (TextureView) findViewById(R.id.vv_videoview);
		imageView = (ImageView) findViewById(R.id.imageView);
		layoutImageview = findViewById(R.id.layout_iamgeview);
		layoutVideoview = findViewById(R.id.layout_video);
		layoutVideoUpload = findViewById(R.id.video_upload_layout);
		upperLayout = findViewById(R.id.upperLayout);
		videoLayout = findViewById(R.id.video_layout);
		rootLayout = findViewById(R.id.rootLayout);
		tv_update_fnotename = (TextView) findViewById(R.id.tv_update_note);
		lv_update_note = (LinearLayout) findViewById(R.id.lv_update_note);
		tv_update_video = (ImageView) findViewById(R.id.tv_update_video);
		layoutLoadingImageview = findViewById(R.id.layout_iamgeview2);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		aniDrawable = (AnimationDrawable) loadingImageView.getDrawable();
		// 透明度
		video.setAlpha(0.5f);
		// Once the texture's surface is ready, onSurfaceTextureAvailable builds a Surface and
		// starts a playback thread.
		video.setSurfaceTextureListener(this);
		video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps before the first playback find no player and do nothing; later taps toggle
				// between pause and play.
				if (mMediaPlayer != null) {
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.pause();
					} else {
						mMediaPlayer.start();
					}
				}
			}
		});

		tv_update_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent videoIntent = new Intent(DoctorMyInfoFragment.this,
						DoctorVideoRecord.class);
				// Request code 100; onActivityResult below acts only on 2000.
				startActivityForResult(videoIntent, 100);
			}
		});

		// Builds "organization - office", e.g. forg "A" and foffiName "B" give "A - B"; with only
		// an office, just "B".
		if (!StringUtils.isNullOrEmpty(sp.getString("forg", ""))) {
			explainTv.setText(sp.getString("forg", ""));
		}

		if (!StringUtils.isNullOrEmpty(sp.getString("foffiName", ""))) {
			if (!StringUtils.isNullOrEmpty(sp.getString("forg", ""))) {
				explainTv.setText(explainTv.getText() + " - "
						+ sp.getString("foffiName", ""));
			} else {
				explainTv.setText(sp.getString("foffiName", ""));
			}
		}
		// Appends the title to the name, e.g. "Name - Title".
		if (!StringUtils.isNullOrEmpty(sp.getString("ftitle", ""))) {
			my_name_tv.setText(my_name_tv.getText() + " - "
					+ sp.getString("ftitle", ""));
		}
		//长按事件
		resume_layout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Enters edit mode without setting bln_update_fnotename, so the next tap on
				// lv_update_note still takes its edit branch rather than saving.
				changeEdit();
				return true;
			}
		});

		// 提取医生资料
		tvResume.setText(sp.getString("fbrief", ""));
		String fchargeConsult = sp.getString("fchargeConsult", "");
		String fcyear = sp.getString("fcyear", "");
		// An empty yearly fee is shown as 0, which also means the separator checks below always
		// see a non-empty value.
		if (StringUtils.isNullOrEmpty(fcyear)) {
			fcyear = "0";
		}
		StringBuilder sb = new StringBuilder("签约-" + fcyear + "元/年 ");
		if (StringUtils.isEmpty(fchargeConsult)) {
			fchargeConsult = "0";
		}
		// 现在医生咨询收费只分为 1 计费，0 义诊
		if ("1".equals(sp.getString("fchargeType", ""))) {

			if(!StringUtils.isEmpty(fcyear)){
				sb
				.append(" | ");
			}
			sb.append("咨询-" + fchargeConsult + "元/次  ");
		}else if("0".equals(sp.getString("fchargeType", ""))){
			if(!StringUtils.isEmpty(fcyear)){
				sb
				.append(" | ");
			}
			sb.append("咨询-义诊");
		}
		doctor_detail_tv.setText(sb.toString());
		// 从本地保存的用户信息中提取图像地址信息.
		String ficon = sp.getString("icon", "");
		if (!StringUtils.isEmpty(ficon)) {
			// Keeps the part after the last "/", e.g. ".../img/123.png" gives "123.png".
			// GetHttpBitmap caches under the same name, so a fetched avatar is found here on the
			// next visit.
			String filename = ficon.substring(ficon.lastIndexOf("/") + 1);
			try {
				// openFileInput reads app-private storage; a missing file throws
				// FileNotFoundException and falls through to the network fetch below.
				FileInputStream fileIn = openFileInput(filename);// 传入文件路径
				// 查看文件是否为空,非空读取文件
				if (fileIn != null) {
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len;
					// Copies the file in 1024-byte chunks until read returns -1, then decodes the
					// whole byte array.
					while ((len = fileIn.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					Bitmap userbg = BitmapUtil.Bytes2Bimap(outStream
							.toByteArray());
					user_bg.setImageBitmap(userbg);
				} else {
					// 网络获取医生照片
					new GetHttpBitmap(user_bg).execute(ficon);
				}
			} catch (FileNotFoundException e) {
				// not cached yet: 网络获取医生照片
				new GetHttpBitmap(user_bg).execute(ficon);
			} catch (IOException e) {
				// Other read errors only print, leaving user_bg with whatever the layout gives it.
				e.printStackTrace();
			}
		} else {
			user_bg.setImageResource(R.drawable.ic_user);
		}

		// 点击修改进入编辑，再次点击保存
		lv_update_note.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first tap opens the editor and shows the save icon; the second posts the
				// brief and restores the pen icon whatever the server replies.
				if (!bln_update_fnotename) {
					changeEdit();
					tv_update_fnotename
							.setBackgroundResource(R.drawable.btn_write_save);
					bln_update_fnotename = true;
					// 切换键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Toggles the soft keyboard so the user can type into etResume.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					bln_update_fnotename = false;
					// 与服务端连接
					postResume();
					tv_update_fnotename
							.setBackgroundResource(R.drawable.btn_pen_edit);
				}
			}
		});

		tvVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent videoIntent = new Intent(DoctorMyInfoFragment.this,
						VideoCameraActivity.class);
				// Opens the camera recorder with the same request code 100 as the update button.
				startActivityForResult(videoIntent, 100);
			}
		});

		// 判断手机是否有SD卡
		String faccount = ApplicationController.getInstance().getUserBean()
				.getFACCOUNT();
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			filePath = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_MOVIES).getAbsolutePath()
					+ "/v_com.android.drp_" + faccount + ".mp4";
		} else {
			filePath = Environment.getDownloadCacheDirectory()
					.getAbsolutePath()
					+ "/v_com.android.drp_" + faccount + ".mp4";
		}

		// With a local file, a preview image is shown. Tapping it reveals the video view and, if
		// the texture already exists, calls the listener method directly, because its surface is
		// already available.
		if (new File(filePath).exists()) {
			imageView.setImageResource(R.drawable.video_preview);
			layoutVideoview.setVisibility(View.GONE);
			layoutImageview.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					layoutVideoview.setVisibility(View.VISIBLE);
					layoutImageview.setVisibility(View.GONE);
					if (video.isAvailable()) {
						onSurfaceTextureAvailable(video.getSurfaceTexture(),
								video.getWidth(), video.getHeight());
					}
				}

			});
		} else {
			// Without a local copy, the server decides whether a preview or a record prompt is
			// shown.
			postCheckVideo();
		}

		layoutVideoUpload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Asks for confirmation before postUpdateVideo sends filePath.
				new AlertDialog.Builder(DoctorMyInfoFragment.this)
						.setTitle("确认")
						.setMessage("是否上传？")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										postUpdateVideo();
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).show();
			}
		});

	}

	/**
	 * 点击个人感言进入编辑判断
	 */
	private void changeEdit() {
		// Shows the editor filled with the saved brief and hides the read-only text; a successful
		// postResume reverses this.
		et_resume_layout.setVisibility(View.VISIBLE);
		etResume.setText(sp.getString("fbrief", ""));
		etResume.requestFocus();
		tvResume.setVisibility(View.GONE);
	}

	// 获取网络照片保存为本地照片，获取保存为位图
	private void cachePhoto(Bitmap bitmap, String filename) {
		// 将位图中的信息以字节流方式存到本地filename中
		try {
			// MODE_PRIVATE replaces any file of the same name; the finally block closes the stream
			// even if the write fails.
			FileOutputStream outStream = openFileOutput(filename,
					Context.MODE_PRIVATE);
			try {
				outStream.write(BitmapUtil.getBitMapByte(bitmap));
			} finally {
				outStream.close();
			}
		} catch (FileNotFoundException e) {
			// Errors are only printed, so a failed cache write means the avatar is fetched again
			// next time.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存修改个人感言
	 */
	private void postResume() {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// The account here comes from the "account" preference, whereas the video requests take it
		// from the user bean.
		rp.put("faccount", sp.getString("account", ""));
		// Sends whatever is currently in the editor.
		rp.put("fbrief", etResume.getText());
		String url = "http://www.clinic.example/drp/doctor/updateFbrief";
		asyncHttpClient.post(this, url, rp, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@SuppressLint("NewApi")
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = new String(responseBody);
				Log.e("", "DoctorIntroductionFragment.postResume onSuccess content = "
						+ content);
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				Log.e("", "DoctorIntroductionFragment.postResum onSuccess fid = "
						+ fid);
				Log.e("", "DoctorIntroductionFragment.postResum onSuccess fdesc = "
						+ fdesc);

				// The server reports success as fid "1". Only then is the brief persisted and the
				// editor closed; otherwise the editor stays open with the user's text. fdesc is
				// shown in both cases.
				if (fid.equals("1")) {
					// 保存成功，修改显示个人感言内容
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("fbrief", etResume.getText().toString());
					edit.commit();
					tvResume.setText(etResume.getText());
					tvResume.setVisibility(View.VISIBLE);
					et_resume_layout.setVisibility(View.GONE);
				}

				MsgTools.toast(DoctorMyInfoFragment.this, fdesc, 3000);

			}

			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

				// Unknown host maps to the network-error text, a timeout to the timeout text, and
				// HTTP response errors and everything else to the generic error text.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_error), 3000);
				}
			};

		});
	}

	// 视频录制返回
	private Bitmap bm = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("", "test--  onActivityResult requestCode = " + requestCode
				+ "   resultCode = " + resultCode);
		// Only request code 2000 with RESULT_OK is handled; the picked item is loaded as a bitmap
		// into bm and its file path is looked up through the MediaStore DATA column.
		if (requestCode == 2000 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			System.out.println(uri.getPath());
			Log.e("", "test-- uri = " + uri.getPath());
			String[] proj = { MediaStore.Video.Media.DATA };
			ContentResolver resolver = getContentResolver();
			try {
				bm = MediaStore.Images.Media.getBitmap(resolver, uri);
			} catch (FileNotFoundException e2) {
				e2.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			// managedQuery ties the cursor's lifecycle to this activity.
			Cursor cursor = managedQuery(uri, proj, null, null, null);

			// 获得用户选择的图片的索引值
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			// 将光标移至开头 ，这个很重要，不小心很容易引起越界
			cursor.moveToFirst();
			// 最后根据索引值获取图片路径
			String path = cursor.getString(column_index);
			// The path is only logged.
			Log.e("", "test-- path = " + path);
		}
	}

	/**
	 * 提交上传视频
	 * 
	 */
	private void postUpdateVideo() {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		String faccount = ApplicationController.getInstance().getUserBean()
				.getFACCOUNT();
		rp.put("faccount", faccount);
		try {
			// If the file is missing, the exception is logged and the request is sent without a
			// video part.
			rp.put("video", new File(filePath));
		} catch (FileNotFoundException e1) {
			Log.e("", "test-- FileNotFoundException");
			e1.printStackTrace();
		}
		String url = "http://www.clinic.example/drp/doctor/uploadVideoSelfIntro";
		asyncHttpClient.post(this, url, rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// The loading dialog is cancelable; dismissing it cancels this context's requests
				// through the stored client.
				dialog = new Dialog(DoctorMyInfoFragment.this,
						R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// 取消网络请求
						asyncHttpClient.cancelRequests(
								DoctorMyInfoFragment.this, true);
					}
				});
				dialog.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success or failure: the dialog is dismissed and the screen is closed.
				dialog.dismiss();
				finish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = new String(responseBody);
				Log.e("", "test-- postUpdateIcon onSuccess content= " + content);
				try {
					// A reply that JSONUtil cannot parse falls through to the generic error toast.
					String fdesc = JSONUtil.getString(content, "fdesc");
					MsgTools.toast(DoctorMyInfoFragment.this, fdesc, 3000);
				} catch (Exception e) {
					e.printStackTrace();
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.e("", "test-- postUpdateIcon onFailure");
				if (error instanceof UnknownHostException) {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(DoctorMyInfoFragment.this,
							getString(R.string.request_error), 3000);
				}
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 重新计算本地视频文件的保存路径
		String faccount = ApplicationController.getInstance().getUserBean()
				.getFACCOUNT();
		// Recomputes the path, so a change in mount state or signed-in account since initView
		// gives a fresh path.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			filePath = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_MOVIES).getAbsolutePath()
					+ "/v_com.android.drp_" + faccount + ".mp4";
		} else {
			filePath = Environment.getDownloadCacheDirectory()
					.getAbsolutePath()
					+ "/v_com.android.drp_" + faccount + ".mp4";
		}
	}

	// 检查服务端是否存在医生视频
	private void postCheckVideo() {
		final String faccount = ApplicationController.getInstance()
				.getUserBean().getFACCOUNT();
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// The server expects the account under "fdoctor".
		rp.put("fdoctor", faccount);
		asyncHttpClient.post(this, "http://www.clinic.example/drp"
				+ "/patient/checkExistDoctorVideo", rp,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						try {
							JSONObject jsonObject = new JSONObject(content);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						String fid = JSONUtil.getString(content, "fid");
						// fid "1" means a server copy exists. The preview image then, on tap,
						// shows the loading animation and downloads to filePath, and playback
						// begins when the handler receives a message.
						if ("1".equals(fid)) {
							Uri  uri  = Uri
									.parse("http://www.clinic.example/drp/upload/video/doctor/"
											+ faccount + ".mp4");
							imageView
									.setImageResource(R.drawable.video_preview);
							imageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									layoutImageview.setVisibility(View.GONE);
									layoutVideoview.setVisibility(View.GONE);
									layoutLoadingImageview
											.setVisibility(View.VISIBLE);
									aniDrawable.start();
									downloadVideo(faccount);
								}
							});
						} else {
							// With no server video, the tap opens the recorder, and the video and
							// upload areas are hidden.
							layoutImageview.setVisibility(View.VISIBLE);
							imageView.setImageResource(R.drawable.unload_video);
							imageView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent videoIntent = new Intent(
											DoctorMyInfoFragment.this,
											VideoCameraActivity.class);
									startActivityForResult(videoIntent, 100);
								}
							});

							layoutVideoview.setVisibility(View.GONE);
							layoutVideoUpload.setVisibility(View.GONE);
						}
					}

					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.e("", "dev postGetOnlineDoctor onFailure ");
						// On failure both the preview and the video areas are hidden, leaving only
						// the toast.
						layoutImageview.setVisibility(View.GONE);
						layoutVideoview.setVisibility(View.GONE);
						if (error instanceof UnknownHostException) {
							MsgTools.toast(DoctorMyInfoFragment.this,
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							MsgTools.toast(DoctorMyInfoFragment.this,
									getString(R.string.request_error), 3000);
						} else if (error instanceof SocketTimeoutException) {
							MsgTools.toast(DoctorMyInfoFragment.this,
									getString(R.string.request_timeout), 3000);
						} else {
							MsgTools.toast(DoctorMyInfoFragment.this,
									getString(R.string.request_error), 3000);
						}
					}
				});
	}

	private void downloadVideo(final String faccount) {
		// Runs the download off the main thread; handler is passed to downFile.
		new Thread() {

			@Override
			public void run() {
				DownloadFile.getInstance()
						.downFile(
								"http://www.clinic.example/drp/upload/video/doctor/"
										+ faccount + ".mp4",
								filePath, handler);
			}

		}.start();

	}

	/**
	 * Created during field initialization on the main thread, so handleMessage runs on the UI
	 * thread. Any message at all switches to the video view and starts playback if the texture
	 * exists.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			layoutVideoview.setVisibility(View.VISIBLE);
			layoutImageview.setVisibility(View.GONE);
			if (video.isAvailable()) {
				onSurfaceTextureAvailable(video.getSurfaceTexture(),
						video.getWidth(), video.getHeight());
			}
		}
	};

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture,
			int width, int height) {
		System.out
				.println("onSurfaceTextureAvailable onSurfaceTextureAvailable");
		// Each call starts a new PlayerVideo thread, which builds a new MediaPlayer and overwrites
		// mMediaPlayer.
		surface = new Surface(surfaceTexture);
		new PlayerVideo().start();
	}

	private class PlayerVideo extends Thread {

		@Override
		public void run() {
			try {
				mMediaPlayer = new MediaPlayer();
				// A missing or unreadable file throws here; the catch below only prints it,
				// leaving the layouts as they were.
				mMediaPlayer.setDataSource(filePath);
				mMediaPlayer.setSurface(surface);
				mMediaPlayer
						.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

							@Override
							public void onPrepared(MediaPlayer mp) {
								layoutImageview.setVisibility(View.GONE);
								layoutLoadingImageview
										.setVisibility(View.GONE);
								layoutVideoview.setVisibility(View.VISIBLE);
								mMediaPlayer.start();
							}
						});
				// prepare blocks this worker thread until the file is ready; the prepared listener
				// then shows the video and starts it.
				mMediaPlayer.prepare();
				// When playback finishes, the preview image comes back and the video view is
				// hidden.
				mMediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								layoutImageview.setVisibility(View.VISIBLE);
								layoutVideoview.setVisibility(View.GONE);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
		// The player may never have been created, hence the null check.
		surface = null;
		// 视频可能从未播放过
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
		}
		// Returning true tells the TextureView to release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {
		// Size changes are only logged; the player keeps the same Surface.
		System.out.println("onSurfaceTextureSizeChanged onSurfaceTextureSizeChanged");
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	/*
	 * 从网络拉取图片
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap> {
		/**
		 * The view that receives the fetched avatar.
		 */
		private CircleImageView user_bg;

		public GetHttpBitmap(CircleImageView user_bg) {
			this.user_bg = user_bg;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			// params[0] is the avatar URL passed to execute.
			String url = params[0].toString();
			Bitmap bitmap = null;
			InputStream is;
			try {
				is = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(is);
				user_bg.setImageBitmap(bitmap);
				// 将文件放到本地
				String filename = url.substring(url.lastIndexOf("/") + 1);
				cachePhoto(bitmap, filename);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns null when the fetch or decode fails.
			return bitmap;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the UI thread after doInBackground and sets the result, which is null after
			// a failure.
			user_bg.setImageBitmap(result);
		}

	}

}
