/*
 * Lets a doctor watch, re-record and upload a self-introduction video. The local file path is
 * built from the logged-in account and the storage state. If that file exists, it is played with
 * its first frame as the thumbnail. If not, the server is asked whether a copy exists, and a found
 * copy is streamed from a URL named after the account. The record button opens the camera screen,
 * and onResume rebuilds the path and replays the local file when the user comes back; the upload
 * button posts the file with the account and closes the screen when the request ends.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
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
public class DoctorVideoRecord  extends FragmentActivity{
	private VideoView video;
	private Button videoBtn,uploadBtn;
	SharedPreferences sp;
	/**
	 * Set by both initView and onResume and read by postUpdateVideo, so the upload sends whichever
	 * path was computed last.
	 */
	private String filePath;
	/**
	 * Replaced by each request; the upload dialog's dismiss listener cancels requests through
	 * whatever client is stored here at that moment.
	 */
	AsyncHttpClient asyncHttpClient;
	/**
	 * Loading dialog created in the upload handler's onStart and dismissed in its onFinish.
	 */
	Dialog dialog;
	private ImageButton backBtn;
	private View layoutImageview;
	private View layoutVideoview;
	private ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_video_record);
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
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


	private void initView() {
		getSharedPreferences("userInfo", Context.MODE_PRIVATE);
			video = (VideoView) findViewById(R.id.vv_videoview);
			layoutVideoview = findViewById(R.id.layout_video);
			imageView = (ImageView) findViewById(R.id.imageView);
			layoutImageview = findViewById(R.id.layout_iamgeview);
			videoBtn = (Button) findViewById(R.id.videoBtn);
			uploadBtn = (Button) findViewById( R.id.uploadBtn);
			// For account "d01" with external storage mounted, the path becomes the public Movies
			// directory plus "/v_com.android.drp_d01.mp4"; otherwise the same file name goes under
			// the download cache directory.
			String faccount=ApplicationController.getInstance().getUserBean().getFACCOUNT();
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/v_com.android.drp_"+faccount+".mp4";
			} else {
				filePath = Environment.getDownloadCacheDirectory().getAbsolutePath()+"/v_com.android.drp_"+faccount+".mp4";
			}
			File file = new File(filePath);
			// A file on the device takes priority, and the server is queried only when none
			// exists.
			if(file.exists()){
				video.setVideoPath(file.getAbsolutePath());
				// This controller keeps its bar on screen: show(timeout) always passes 0,
				// attaching a player calls show(), and hide() calls show() instead of hiding.
				// dispatchKeyEvent returns true, so it consumes every key event it receives.
				video.setMediaController(new MediaController(this){
					public void setMediaPlayer(MediaPlayerControl player) {
						super.setMediaPlayer(player);
						show();
					}
					public void show(int timeout) {
						super.show(0);
					}
					@Override
					public boolean dispatchKeyEvent(KeyEvent event) {
						return true;
					}
					public void hide() {
						super.show();
					}
				});
				// Grabs a frame near the start of the file to use as the thumbnail. The retriever
				// is released at once, and an error on release is only printed.
				MediaMetadataRetriever retr = new MediaMetadataRetriever();
				retr.setDataSource(file.getAbsolutePath());
				// Declared final so the completion listener below can reuse the same frame; it may
				// be null, and then only the play icon is shown.
				final Bitmap bitmap= retr.getFrameAtTime(); 
				try { retr.release(); } catch (Exception e) { e.printStackTrace(); }
				if(bitmap!=null){
					BitmapDrawable bd=new BitmapDrawable(bitmap);
					imageView.setBackground(bd);
				}
				imageView.setImageResource(R.drawable.play_video);
				video.start();
				video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// When playback ends, the image layout replaces the player, so the
						// thumbnail with the play icon is visible again.
						layoutImageview.setVisibility(View.VISIBLE);
						layoutVideoview.setVisibility(View.GONE);
						if(bitmap!=null){
							BitmapDrawable bd=new BitmapDrawable(bitmap);
							imageView.setBackground(bd);
						}
						imageView.setImageResource(R.drawable.play_video);
					}
				});
			}else{
				postCheckVideo();
			}
			videoBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent videoIntent = new Intent(DoctorVideoRecord.this,VideoCameraActivity.class);
					// Opens the camera screen with request code 100; any new recording is loaded
					// by onResume when this screen comes back.
					startActivityForResult( videoIntent,100);
				}
			});
			uploadBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					postUpdateVideo();
				}
			});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so on first open the local file is set up both
		// here and in initView. On later resumes, such as coming back from the camera screen, a
		// newly written file is picked up.
		String faccount=ApplicationController.getInstance().getUserBean().getFACCOUNT();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/v_com.android.drp_"+faccount+".mp4";
		} else {
			filePath = Environment.getDownloadCacheDirectory().getAbsolutePath()+"/v_com.android.drp_"+faccount+".mp4";
		}
		File file = new File(filePath);
		if(file.exists()){
			video.setVideoPath(file.getAbsolutePath());
			// A plain MediaController is used here, replacing the always-visible one set in
			// initView.
			video.setMediaController(new MediaController(this));
			MediaMetadataRetriever retr = new MediaMetadataRetriever();
			retr.setDataSource(file.getAbsolutePath());
			Bitmap bitmap= retr.getFrameAtTime(); 
			try { retr.release(); } catch (Exception e) { e.printStackTrace(); }
			if(bitmap!=null){
				BitmapDrawable bd=new BitmapDrawable(bitmap);
				imageView.setBackground(bd);
			}
			imageView.setImageResource(R.drawable.play_video);
			// Tapping the thumbnail hides the image layout, shows the video layout and starts
			// playback with focus on the player.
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
	 * 上传视频
	 * */
	private void postUpdateVideo(){
		// Stored in the field so the dialog's dismiss listener can cancel this request.
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		String faccount=ApplicationController.getInstance().getUserBean().getFACCOUNT();
		rp.put("faccount", faccount);
		try {
			// Adding the file throws FileNotFoundException when it is absent; then a failure toast
			// is shown and no request is sent.
			rp.put("video",new File(filePath));
		} catch (FileNotFoundException e1) {
			Log.e("","test-- FileNotFoundException");
			e1.printStackTrace();
			MsgTools.toast(this, getString(R.string.upload_failure), 3000);
			return;
		}
		asyncHttpClient.post( this,"http://www.clinic-host.example/drp/doctor/uploadVideoSelfIntro", rp, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				// The dialog is cancelable, and any dismissal cancels all requests tied to this
				// activity.
				dialog = new Dialog(DoctorVideoRecord.this,R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						asyncHttpClient.cancelRequests( DoctorVideoRecord.this,true);
					}
				});
				dialog.show();
			}
			@Override
			public void onFinish() {
				super.onFinish();
				dialog.dismiss();
				finish();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				// The body is decoded with the platform default charset, and the server's "fdesc"
				// text is shown as the result; if reading it throws, a generic error toast is
				// shown instead.
				String content= new String(responseBody);
				Log.e("","test-- "+"postUpdateIcon onSuccess content= "+content);
				try {
					String fdesc=JSONUtil.getString(content, "fdesc");
					MsgTools.toast(DoctorVideoRecord.this, fdesc,3000);
				} catch (Exception e1) {
					e1.printStackTrace();
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_error),3000);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Log.e("","test-- "+"postUpdateIcon onFailure");
				// Unknown host maps to a network error, an HTTP error status to a request error, a
				// socket timeout to a timeout message, and anything else to a request error.
				if(error instanceof UnknownHostException){
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_network_error),3000);
				}
				else if(error instanceof HttpResponseException){
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_error),3000);
				}
				else if(error instanceof SocketTimeoutException){
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_timeout),3000);
				}
				else{
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_error),3000);
				}
			}});
	}  

	/**
	 * 查找视频
	 * */
	private void postCheckVideo() {	
		// Final so the success callback can build the streaming URL from it.
		final String faccount=ApplicationController.getInstance().getUserBean().getFACCOUNT();
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("fdoctor",faccount);
		asyncHttpClient.post( this,"http://www.clinic-host.example/drp/patient/checkExistDoctorVideo", rp, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				String content = new String(responseBody);
				try {
					new JSONObject(content);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String fid = JSONUtil.getString(content,"fid");
				// fid "1" is taken to mean a server copy exists, and it is streamed from the path
				// named after the account, e.g. "d01" gives ".../upload/video/doctor/d01.mp4". Any
				// other fid leaves the views as they are.
				if ("1".equals(fid)) {
					Uri uri=Uri.parse("http://www.clinic-host.example/drp/upload/video/doctor/"+faccount+".mp4");
					video.setVideoURI(uri);
					// Same always-visible controller as in initView.
					video.setMediaController(new MediaController(DoctorVideoRecord.this){
						public void setMediaPlayer(MediaPlayerControl player) {
							super.setMediaPlayer(player);
							show();
						}
						public void show(int timeout) {
							super.show(0);
						}
						@Override
						public boolean dispatchKeyEvent(KeyEvent event) {
							return true;
						}
						public void hide() {
							super.show();
						}
					});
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
			public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
				Log.e("","dbg postGetOnlineDoctor onFailure ");
				// On any failure both the thumbnail and video layouts are hidden, leaving only the
				// buttons.
				layoutImageview.setVisibility(View.GONE);
				layoutVideoview.setVisibility(View.GONE);
				if(error instanceof UnknownHostException){
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_network_error),3000);
				}
				else if(error instanceof HttpResponseException){
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_error),3000);
				}
				else if(error instanceof SocketTimeoutException){
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_timeout),3000);
				}
				else{
					MsgTools.toast(DoctorVideoRecord.this, getString(R.string.request_error),3000);
				}
			}
		});
	}
}
