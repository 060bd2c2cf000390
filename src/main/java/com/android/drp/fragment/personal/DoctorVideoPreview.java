/*
 * Shows the doctor's self-introduction video and opens a recorder for a new one. The video is
 * first looked up as a local file named after the account: in the public Movies folder when
 * external storage is mounted, otherwise in the download cache directory. If that file is missing,
 * the server is asked whether it holds a video and, if so, that copy is streamed instead. onResume
 * repeats the local lookup whenever the screen comes back. A separate upload method posts the
 * local file and then closes the screen.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.FragmentActivity;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.camera.VideoCameraActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class DoctorVideoPreview extends FragmentActivity {

	private ImageButton backBtn;
	private Button videoBtn;
	SharedPreferences sp;
	AsyncHttpClient asyncHttpClient;
	Dialog dialog;
	private VideoView video;
	private View layoutVideoview;
	private ImageView imageView;
	private View layoutImageview;
	/**
	 * Local video path, rebuilt from the account in both initView and onResume, and read by the
	 * upload.
	 */
	private String filePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_video_preview);

		sp = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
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
		finish();
	}

	@SuppressWarnings("deprecation")
	private void initView() {
		SharedPreferences preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		video = (VideoView) findViewById(R.id.vv_videoview);
		layoutVideoview = findViewById(R.id.layout_video);

		imageView = (ImageView) findViewById(R.id.imageView);
		layoutImageview = findViewById(R.id.layout_iamgeview);

		videoBtn = (Button) findViewById(R.id.videoBtn);
		String faccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			// Joining "/" and "v_" gives, for an account "d01", the path <Movies
			// dir>/v_com.android.drp_d01.mp4.
			filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/".concat("v_")+"com.android.drp_"+faccount+".mp4";//存储在sd卡中
		}else{
			filePath = Environment.getDownloadCacheDirectory().getAbsolutePath()+"/".concat("v_")+"com.android.drp_"+faccount+".mp4";//存到手机中
		}
		

		File file = new File (filePath);
		if(file.exists()){
			video.setVideoPath(file.getAbsolutePath());
			// This controller is made to stay on screen. Attaching a player shows it at once, any
			// timeout becomes 0 (shown until hidden), and hide shows it again instead. Every key
			// event is reported as handled, so none reach the default handling.
			video.setMediaController(new MediaController(this){
				@Override
				public void setMediaPlayer(MediaPlayerControl player) {
					super.setMediaPlayer(player);
					
					show();
				}
				@Override
				public void show(int timeout) {
					super.show(0);
				}
				@Override
				public boolean dispatchKeyEvent(KeyEvent event) {
					return true;
				}
				
				@Override
				public void hide() {
					super.show();
				}
			});
			
			// Takes a frame for the preview image and releases the retriever right after. A null
			// frame leaves the background unchanged, but the play icon is still set.
			MediaMetadataRetriever retr = new MediaMetadataRetriever();

			retr.setDataSource(file.getAbsolutePath());
			Bitmap bitmap = retr.getFrameAtTime();
			try { retr.release(); } catch (Exception e) { e.printStackTrace(); }
			if(bitmap!=null){
				BitmapDrawable bd= new BitmapDrawable(bitmap);  
				imageView.setBackground(bd);
			}
			imageView.setImageResource(R.drawable.play_video);
			video.start();
			
			
		}else{
			postCheckVideo();
		}

		videoBtn.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Opens the recorder with request code 100. When this screen returns to the front,
				// onResume reloads whatever file then exists at the account's path.
				Intent videoIntent = new Intent(DoctorVideoPreview.this, VideoCameraActivity.class);
				startActivityForResult(videoIntent, 100);
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Also runs right after onCreate. On first display a local video is therefore set up
		// twice, and the always-visible controller from initView is replaced here by a plain
		// MediaController.
		super.onResume();
		
		String faccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
		
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/".concat("v_")+"com.android.drp_"+faccount+".mp4";//存储在sd卡中
		}else{
			filePath = Environment.getDownloadCacheDirectory().getAbsolutePath()+"/".concat("v_")+"com.android.drp_"+faccount+".mp4";//存到手机中
		}

		File file = new File (filePath);
		if(file.exists()){
			video.setVideoPath(file.getAbsolutePath());
			video.setMediaController(new MediaController(this));
			MediaMetadataRetriever retr = new MediaMetadataRetriever();

			retr.setDataSource(file.getAbsolutePath());
			Bitmap bitmap = retr.getFrameAtTime();
			try { retr.release(); } catch (Exception e) { e.printStackTrace(); }
			if(bitmap!=null){
				BitmapDrawable bd= new BitmapDrawable(bitmap);  
				imageView.setBackground(bd);
			}
			imageView.setImageResource(R.drawable.play_video);
			// Tapping the preview hides the image layout, shows the video layout and starts
			// playback. This listener is set only when the local file exists.
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					layoutImageview.setVisibility(View.GONE);
					layoutVideoview.setVisibility(View.VISIBLE);
					video.requestFocus();
					video.start();
				}
			});
			video.start();
		}
	}
	
	/**
	 * Posts the account and the local file. The loading dialog lasts for the request, and the
	 * screen closes in onFinish whatever the outcome.
	 */
	private void postUpdateVideo() {

		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		String faccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
		rp.put("faccount", faccount);
		try {
		    	rp.put("video", new File(filePath));
		    } catch (FileNotFoundException e1) {
		    	Log.e("", "test-- FileNotFoundException");
		    	e1.printStackTrace();
		    }

		asyncHttpClient.post(DoctorVideoPreview.this, "http://www.clinic-service.example/drp/doctor/uploadVideoSelfIntro", rp, new AsyncHttpResponseHandler() {
		    @Override
		    public void onStart() {
		    	super.onStart();
		    	dialog = new Dialog(DoctorVideoPreview.this, R.style.mystyle);
		    	dialog.setContentView(R.layout.loading_dialog);
		    	dialog.setCancelable(true);
		    	dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						asyncHttpClient.cancelRequests(DoctorVideoPreview.this, true);
					}
		    	});
		    	dialog.show();
		    }

		    @Override
		    public void onFinish() {
		    	super.onFinish();
		    	// Dismissing also fires the listener that cancels requests. finish then closes the
		    	// screen after success and failure alike.
		    	dialog.dismiss();
		    	finish();
		    }

		    @Override
		    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		    	String content = new String(responseBody);
		    	Log.e("", "test-- postUpdateIcon onSuccess content= " + content);
		    	try {
		    		// fdesc becomes the toast text; if reading it throws, the generic request
		    		// error is shown instead.
		    		String fdesc = JSONUtil.getString(content, "fdesc");
		    		MsgTools.toast(DoctorVideoPreview.this, fdesc, 3000);
		    	} catch (Exception e1) {
		    		e1.printStackTrace();
		    		MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_error), 3000);
		    	}
		    }

		    @Override
		    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		    	Log.e("", "test-- postUpdateIcon onFailure");
		    	if (error instanceof UnknownHostException) {
		    		MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_network_error), 3000);
		    	} else if (error instanceof HttpResponseException) {
		    		MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_error), 3000);
		    	} else if (error instanceof SocketTimeoutException) {
		    		MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_timeout), 3000);
		    	} else {
		    		MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_error), 3000);
		    	}
		    }
		});
	}

	/**
	 * Reached from initView only when no local file exists. Asks the server, with the account sent
	 * as fdoctor, whether it stores a video. fid "1" switches the view to stream the server copy
	 * from a path built from the account.
	 */
	private void postCheckVideo() {
		String faccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("fdoctor", faccount);
		asyncHttpClient.post(DoctorVideoPreview.this, "http://www.clinic-service.example/drp/patient/checkExistDoctorVideo", rp, new AsyncHttpResponseHandler() {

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

				String content = new String(responseBody);
				try {
					JSONObject jsonObject = new JSONObject(content);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				String fid = JSONUtil.getString(content, "fid");
				// Comparing from the literal side keeps a null fid from throwing. Any other value
				// leaves the view untouched and shows no message.
				if ("1".equals(fid)) {
					Uri uri = Uri.parse("http://www.clinic-service.example/drp/upload/video/doctor/"+faccount+".mp4");
					
					video.setVideoURI(uri);
					// Same always-visible controller as the one used for a local file in initView.
					video.setMediaController(new MediaController(DoctorVideoPreview.this){
						@Override
						public void setMediaPlayer(MediaPlayerControl player) {
							super.setMediaPlayer(player);
							
							show();
						}
						@Override
						public void show(int timeout) {
							super.show(0);
						}
						@Override
						public boolean dispatchKeyEvent(KeyEvent event) {
							return true;
						}
						
						@Override
						public void hide() {
							super.show();
						}
					});
					// Unlike the local case there is no thumbnail, only the play icon, and
					// playback waits for the tap.
					imageView.setImageResource(R.drawable.play_video);
					imageView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							layoutImageview.setVisibility(View.GONE);
							layoutVideoview.setVisibility(View.VISIBLE);
							video.requestFocus();
							video.start();
						}
					});
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("", "zsp postGetOnlineDoctor onFailure ");
				// Both the preview image and the video area are hidden before the error message
				// appears.
				layoutImageview.setVisibility(View.GONE);
				layoutVideoview.setVisibility(View.GONE);
				// Same cause-to-message mapping as the upload: network error, timeout, or the
				// generic request error.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(DoctorVideoPreview.this, getString(R.string.request_error), 3000);
				}
			}

		});

	}

}
