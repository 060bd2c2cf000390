/*
 * Shows and edits the signed-in user's profile (nickname, motto, gender, avatar and location) from
 * the "userInfo" preferences, and sends changes to a server. The Edit/Save button switches between
 * read-only and edit mode. A second press posts the profile, and only a successful reply writes
 * the values back to the preferences and returns the screen to read-only. The avatar goes through
 * two steps. The gallery picker returns a URI, and the image is compressed to JPEG and handed to
 * ClipPictureActivity through the static BitmapByte holder. The clip screen answers with result
 * code 3000, and the bytes are then uploaded. Both steps use request code 2000. The preferences,
 * the current HTTP client, the loading dialog, the last bitmap and the edit flag are fields shared
 * by these callbacks.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.BitmapByte;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.StringUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.ContainsEmojiEditText;
import com.android.drp.widget.MsgTools;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.commons.io.FileUtils;
import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class AccountEditActivity extends Activity {
	private ImageButton backBtn;
	private Button saveBtn;
	/**
	 * et_01 is shown only in edit mode, in place of tv_sex.
	 */
	private View et_01, layoutQr,layout_userbg;
	private ContainsEmojiEditText et_02;
	private EditText et_03, et_16;// et_16 现居城市
	private Button btn_male, btn_female;
	private TextView tv_sex;
	/**
	 * Holds "男" (male) or "女" (female). It stays null if the stored fsex matches none of the four
	 * accepted values and no gender button is pressed.
	 */
	private String gender;// 性别
	private ImageView user_bg; //用户头像
	private String cachedDir;
	protected Dialog dialog;
	/**
	 * Each post method replaces this client. The dialog's dismiss listener cancels requests on
	 * whichever client is current when it fires.
	 */
	private AsyncHttpClient asyncHttpClient;
	SharedPreferences sp;
	/**
	 * The last bitmap read from the picker or decoded from the clipped bytes.
	 * postUpdateIcon(String) reads it to cache the uploaded image locally.
	 */
	private Bitmap bm = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_edit_layout);
		// Mode 0 is MODE_PRIVATE. The same file is read by postLocation and onResume, and written
		// after successful saves and uploads.
		sp = getSharedPreferences("userInfo", 0);
		user_bg = (ImageView) findViewById(R.id.user_bg);
		et_01 = findViewById(R.id.et_01);
		et_02 = (ContainsEmojiEditText) findViewById(R.id.et_02);
		et_03 = (EditText) findViewById(R.id.et_03);
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		layoutQr = findViewById(R.id.layout_015);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		layout_userbg = findViewById(R.id.layout_userbg);
		btn_male = (Button) findViewById(R.id.btn_male);
		btn_female = (Button) findViewById(R.id.btn_female);
		et_16 = (EditText) findViewById(R.id.et_16);

		// Must run after et_16 is looked up above, because postLocation writes into it.
		postLocation();

		// 性别显示
		if ("男".equals(sp.getString("fsex", "")) || "1".equals(sp.getString("fsex", ""))) {
			tv_sex.setText("男");
			gender = "男";
		} else if ("女".equals(sp.getString("fsex", "")) || "2".equals(sp.getString("fsex", ""))) {
			tv_sex.setText("女");
			gender = "女";
		}
		// The same test again, this time to highlight the matching button. The other button keeps
		// its layout background.
		if ("男".equals(sp.getString("fsex", "")) || "1".equals(sp.getString("fsex", ""))) {
			btn_male.setBackgroundResource(R.drawable.btn_blue_blue);
		} else if ("女".equals(sp.getString("fsex", "")) || "2".equals(sp.getString("fsex", ""))) {
			btn_female.setBackgroundResource(R.drawable.btn_blue_blue);
		}
		btn_male.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click highlights one button and resets the other. The choice lives only in
				// gender until a save succeeds.
				btn_male.setBackgroundResource(R.drawable.btn_blue_blue);
				btn_female.setBackgroundResource(R.drawable.btn_blue_white);
				gender = "男";
			}
		});
		btn_female.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_female.setBackgroundResource(R.drawable.btn_blue_blue);
				btn_male.setBackgroundResource(R.drawable.btn_blue_white);
				gender = "女";
			}
		});

		layoutQr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(AccountEditActivity.this, QRCardActivity.class));
			}
		});
		
		layout_userbg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the system image picker. The chosen URI comes back to onActivityResult
				// under request code 2000.
				Intent i = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(i, 2000);
			}
		});

		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports result code 10 with the extra "flag" = "result" to the starting activity
				// before closing.
				Intent data = new Intent();
				data.putExtra("flag", "result");
				setResult(10, data);
				finish();
			}
		});

		saveBtn = (Button) findViewById(R.id.saveBtn);
		// The screen opens read-only: the fields are disabled and the button is labelled Edit
		// ("编辑"). This matches blnSaveOrEdit starting false.
		et_02.setEnabled(false);
		et_03.setEnabled(false);
		saveBtn.setText("编辑");
		saveBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A two-state toggle. When false, the press enables the fields, swaps tv_sex for
				// et_01, relabels the button Save ("保存") and sets the flag. When true, the press
				// shows the chosen gender and posts. Only the success branch of postPersionalInfo
				// resets the flag, so after a failed save the next press posts again.
				if (blnSaveOrEdit) {
					tv_sex.setVisibility(View.VISIBLE);
					et_01.setVisibility(View.GONE);
					tv_sex.setText(gender);
					// The order matches the signature (motto, nickname, sex): et_03 holds the
					// motto and et_02 the nickname.
					postPersionalInfo(et_03.getText().toString(), et_02.getText().toString(), gender);
				} else {
					et_02.setEnabled(true);
					et_03.setEnabled(true);
					tv_sex.setVisibility(View.GONE);
					et_01.setVisibility(View.VISIBLE);
					saveBtn.setText("保存");
					blnSaveOrEdit = true;
				}
			}
		});

		et_02.setText(sp.getString("nickname", ""));
		et_03.setText(sp.getString("motto", ""));
		String ficon = sp.getString("icon", "");
		// Picasso runs only when an icon URL is stored. Otherwise the layout's image stays.
		if (ficon != null && !"".equals(ficon)) {
			Picasso.with(this).load(ficon).placeholder(R.drawable.ic_user).error(R.drawable.ic_user)
			.into(user_bg);
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Runs after onCreate and on every return to the foreground, for example from
		// QRCardActivity. It reloads the icon and text from preferences, so any unsaved text in
		// the two fields is replaced by the stored values.
		try {
			String ficon = sp.getString("icon", "");
			// Picasso rejects an empty path but accepts null and then shows only the placeholder,
			// so an empty stored icon is turned into null here.
			if (StringUtils.isEmpty(ficon)) {
				ficon = null;
			}
			Picasso.with(this).load(ficon).placeholder(R.drawable.ic_user)
					.error(R.drawable.ic_user).into(user_bg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		et_02.setText(sp.getString("nickname", ""));
		et_03.setText(sp.getString("motto", ""));
	}

	/**
	 * Downloads the image at params[0] on a worker thread, caches it in private storage and sets
	 * it on the CircleImageView passed to the constructor.
	 */
	class GetHttpBitmap extends AsyncTask<Object, Object, Bitmap> {

		private CircleImageView user_bg;

		public GetHttpBitmap(CircleImageView user_bg) {
			this.user_bg = user_bg;
		}

		// 后台运行的子线程
		@Override
		protected Bitmap doInBackground(Object... params) {
			// 获取传过来的图片地址
			String url = params[0].toString();
			Bitmap bitmap = null;
			try {
				// 获取网络图片
				InputStream is = new URL(url).openStream();
				// 将输入流解析成bitmap对象
				try {
					bitmap = BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
				// The cache name is the text after the last "/". For example, "a/b/c.png" gives
				// "c.png", and a string with no slash is used whole.
				String filename = url.substring(url.lastIndexOf("/") + 1);
				cachePhoto(bitmap, filename);
			} catch (Exception e) {
				// Any failure is only logged, so onPostExecute still receives the bitmap, which
				// may be null.
				e.printStackTrace();
			}
			return bitmap;
		}

		// 执行完doInBackground()之后自动调用，并且是在ui线程
		@Override
		protected void onPostExecute(Bitmap result) {
			// 在这里把图片设置给ImageView
			user_bg.setImageBitmap(result);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("", "test--  onActivityResult requestCode = " + requestCode + "   resultCode = " + resultCode);
		// Request 2000 covers both steps: the picker returns RESULT_OK with a URI, and
		// ClipPictureActivity, started again under 2000, returns 3000.
		if (requestCode == 2000) {
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				System.out.println(uri.getPath());
				Log.e("", "test-- uri = " + uri.getPath());
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				ContentResolver resolver = getContentResolver();
				try {
					// If reading fails, the exception is logged and bm keeps its earlier value. A
					// null bm stops the flow at the check below.
					bm = MediaStore.Images.Media.getBitmap(resolver, uri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (bm == null) {
					return;
				}
				Bitmap clipBitmap=bm;
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// The bitmap is encoded as JPEG at quality 100, and the bytes reach
				// ClipPictureActivity through the static BitmapByte holder rather than as an
				// Intent extra.
				clipBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] bitmapByte = baos.toByteArray();
				BitmapByte.setBitmapByte(bitmapByte);
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), ClipPictureActivity.class);
				startActivityForResult(intent, 2000);						
			} else if(resultCode == 3000){
				// Expects BitmapByte to hold the clipped bytes when 3000 arrives. They are decoded
				// into bm and uploaded unchanged.
				byte[] byteArr = BitmapByte.getBitmapByte();
				int bitmapLength = byteArr.length;
				bm = BitmapFactory.decodeByteArray(byteArr, 0, bitmapLength);
				postUpdateIcon(byteArr);
			}
		}
	}

	/**
	 * Writes the bytes to a temporary .jpg so they can be attached as the file part "ficon". If
	 * creating or writing the file fails, the request is still sent with only "faccount".
	 */
	private void postUpdateIcon(byte[] bitmapByte) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("account", ""));
		File file = null;
		try {
			file = File.createTempFile("photo", ".jpg");
			FileUtils.writeByteArrayToFile(file, bitmapByte);
			rp.put("ficon", file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A final copy so the handler can delete the temporary file in onFinish.
		final File tempFile = file;

		asyncHttpClient.post(this, "http://www.server.example/drp/doctor/updateIcon", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// A fresh loading dialog per request. Because it is cancelable, dismissing it from
				// the user side fires the listener, which cancels the client's requests.
				dialog = new Dialog(AccountEditActivity.this, R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {

						asyncHttpClient.cancelRequests(AccountEditActivity.this, true);
					}
				});
				dialog.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish follows success and failure alike, so in both cases the dialog closes
				// and the temporary file is removed. This dismissal also fires the cancel
				// listener.
				dialog.dismiss();
				if (tempFile != null) {
					tempFile.delete();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = new String(responseBody);
				Log.e("", "test-- postUpdateIcon onSuccess content= " + content);
				try {
					String fid = JSONUtil.getString(content, "fid");
					String fdesc = JSONUtil.getString(content, "fdesc");
					// A reply with fid "0" or "2" is a rejection, and the server's fdesc text is
					// shown. Any other fid counts as success. Exceptions from parsing fall to the
					// generic error toast below.
					if (fid.equals("0") || fid.equals("2")) {
						MsgTools.toast(AccountEditActivity.this, fdesc, 3000);
					} else {
						MsgTools.toast(AccountEditActivity.this, "上传头像成功", 3000);
						// The new URL is stored under "icon", which onCreate and onResume read.
						String ficon = JSONUtil.getString(content, "ficon");
						if (ficon != null) {
							Editor edit = sp.edit();
							edit.putString("icon", ficon);
							edit.commit();
						}
						Picasso.with(AccountEditActivity.this).load(ficon)
								.placeholder(R.drawable.default_bg).error(R.drawable.default_bg)
								.into(user_bg);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("", "test-- postUpdateIcon onFailure");
				// Errors map to toasts as follows: unknown host shows the network error, a socket
				// timeout shows the timeout message, and HTTP status errors and anything else show
				// the generic request error.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				}
			}
		});

	}

	/**
	 * Starts false, matching the Edit label set in onCreate.
	 */
	private boolean blnSaveOrEdit = false;// true是保存 false是编辑

	/**
	 * The same upload as the byte version, but from a file path. It creates no temporary file, and
	 * on success it caches bm locally instead of reloading the image view.
	 */
	private void postUpdateIcon(final String path) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("account", ""));
		try {
			rp.put("ficon", new File(path));
		} catch (FileNotFoundException e1) {
			Log.e("", "test-- FileNotFoundException");
			e1.printStackTrace();
		}
		asyncHttpClient.post(this, "http://www.server.example/drp/doctor/updateIcon", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				dialog = new Dialog(AccountEditActivity.this, R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						asyncHttpClient.cancelRequests(AccountEditActivity.this, true);
					}
				});
				dialog.show();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content = new String(responseBody);
				Log.e("", "test-- postUpdateIcon onSuccess content= " + content);
				try {
					String fid = JSONUtil.getString(content, "fid");
					String fdesc = JSONUtil.getString(content, "fdesc");
					if (fid.equals("0") || fid.equals("2")) {
						MsgTools.toast(AccountEditActivity.this, fdesc, 3000);
					} else {
						MsgTools.toast(AccountEditActivity.this, "上传头像成功", 3000);
						String ficon = JSONUtil.getString(content, "ficon");
						if (ficon != null) {
							Editor edit = sp.edit();
							edit.putString("icon", ficon);
							edit.commit();
						}
						if (bm != null) {
							// The local name is the last path segment of the returned URL, so
							// ".../u/77.jpg" is cached as "77.jpg".
							String filename = ficon.substring(ficon.lastIndexOf("/") + 1);
							cachePhoto(bm,filename);
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("", "test-- postUpdateIcon onFailure");
				if (error instanceof UnknownHostException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				}
			}
		});
	}

	/**
	 * Writes the bytes from BitmapUtil into an app-private file of this name, replacing any
	 * existing file. Only FileNotFoundException and IOException are caught and logged. The name
	 * must not contain a path separator, which openFileOutput rejects with an
	 * IllegalArgumentException.
	 */
	private void cachePhoto(Bitmap bitmap, String filename) {
		// 写文件
		try {
			FileOutputStream outStream = openFileOutput(filename, Context.MODE_PRIVATE);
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

	/**
	 * Posts the profile with the constant ftype "1". The three arguments are captured as finals so
	 * that the success branch can write exactly the sent values back to preferences.
	 */
	private void postPersionalInfo(final String motto, final String nickname, final String sex) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("account", ""));
		rp.put("fmotto", motto);
		rp.put("fsex", sex);
		rp.put("fnickName", nickname);
		rp.put("ftype", "1");

		asyncHttpClient.post(this, "http://www.server.example/drp/user/settingPersionalInfo", rp, new AsyncHttpResponseHandler() {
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
				// Makes the save button clickable on either outcome.
				saveBtn.setClickable(true);
				String content = new String(responseBody);
				Log.e("", "test-- postUpdatePersionalInfo onSuccess content= " + content);
				try {
					String fid = JSONUtil.getString(content, "fid");
					String fdesc = JSONUtil.getString(content, "fdesc");
					if (fid.equals("0") || fid.equals("2")) {
						MsgTools.toast(AccountEditActivity.this, fdesc, 3000);
					} else {
						MsgTools.toast(AccountEditActivity.this, "修改成功", 3000);
						Editor edit = sp.edit();
						edit.putString("motto", motto);
						// Stores the label form "男"/"女", which the gender check in onCreate
						// accepts along with "1"/"2".
						edit.putString("fsex", sex);
						edit.putString("nickname", nickname);
						edit.commit();
						// Success returns the screen to read-only and resets the toggle, so the
						// next press enters edit mode again.
						et_02.setEnabled(false);
						et_03.setEnabled(false);
						saveBtn.setText("编辑");
						blnSaveOrEdit = false;
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				saveBtn.setClickable(true);
				Log.e("", "test-- postUpdateMotto onFailure");
				if (error instanceof UnknownHostException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(AccountEditActivity.this, getString(R.string.request_error), 3000);
				}
			}
		});

	}

	private void postLocation() {
		// A local lookup of the same "userInfo" file, shadowing the field.
		SharedPreferences sp = getSharedPreferences("userInfo", 0);
		String province = sp.getString("location_province", "");
		String city = sp.getString("location_city", "");
		// When the province and city match, including when both are empty, the value is shown
		// once. Otherwise they are joined with two spaces, for example "P" and "C" give "P  C".
		if (province.equals(city)) {
			et_16.setText(province);
		} else {
			et_16.setText(province + "  " + city);
		}
	}
}
