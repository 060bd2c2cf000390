/*
 * Shows and edits a doctor's professional profile. Values are read from the "userInfo"
 * SharedPreferences into read-only labels, and an edit toggle swaps those labels for input
 * layouts. The inputs are filled by pickers: practice type from a fixed list, expertise and then
 * department from server queries, and a province → city → district cascade parsed from an XML
 * asset, followed by a server hospital list. Saving posts the edit widgets and the current*
 * fields. On success the values are written back to the preferences and the screen returns to
 * display mode. Two certificate images are picked from the gallery, uploaded separately, and
 * cached as private files. Shared state links these steps: the current* fields, fdeptValue, the
 * region flags, mDiseaseList and one reused dialog builder. The pickers must be used in order,
 * province before city before district or hospital, and expertise before department.
 */
package com.android.drp.fragment.personal;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.bean.City;
import com.android.drp.bean.Disease;
import com.android.drp.bean.District;
import com.android.drp.bean.Hospital;
import com.android.drp.bean.Province;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.BitmapUtil;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.FragmentActivity;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 核真资料-专业信息
 */
@SuppressLint("NewApi")
public class DoctorProfessioInfoFragment extends FragmentActivity implements OnTabActivityResultListener, OnClickListener {

	private static final boolean debug = false;

	/**
	 * Read-only value labels for display mode. Each one pairs with the et_NN_layout of the same
	 * number, and changeEdit and the save success handler swap the visibility of each pair.
	 */
	private TextView tv_01;
	private TextView tv_03;
	private TextView tv_04;
	private TextView tv_06;
	private TextView tv_07;
	private TextView tv_08;
	private TextView tv_09;
	private TextView tv_10;

	/**
	 * Edit-mode inputs. The 01, 06 and 10 fields are free text. The 07, 08 and 09 fields are
	 * Buttons whose text is a chosen name followed by a "▼" dropdown marker; the save check tests
	 * for that marker and the success handler strips it.
	 */
	private EditText et_01;
	private Button btn_03;
	private Button btn_04;
	private EditText et_06;
	private Button et_07;
	private Button et_08;
	private Button et_09;
	private EditText et_10;

	/**
	 * Containers that are visible only in edit mode. Each one wraps the input with the same
	 * number.
	 */
	private View et_01_layout;
	private View et_03_layout;
	private View et_04_layout;
	private View et_06_layout;
	private View et_07_layout;
	private View et_08_layout;
	private View et_09_layout;
	private View et_10_layout;

	private Button saveBtn;

	/**
	 * Failure paths also set this back to true, so the next tap on saveBtn retries the upload
	 * instead of re-entering edit mode.
	 */
	private boolean isSave;// true 为编辑状态; false为显示状态;

	/**
	 * Handle to the "userInfo" preferences, which hold the saved profile. It is reassigned from
	 * getSharedPreferences in several places. Dom assigns it first, while parsing, before initView
	 * assigns it again.
	 */
	SharedPreferences sp;

	/**
	 * postUpload and both image uploads replace this with a new client, while the list queries
	 * reuse whatever instance exists. The loading dialogs cancel this activity's requests through
	 * the current instance.
	 */
	private AsyncHttpClient asyncHttpClient;

	/**
	 * Loading dialog shared by the three upload requests. Each onStart replaces it and each
	 * onFinish dismisses it.
	 */
	private Dialog dialog;

	private ImageButton backBtn;
	
	/**
	 * Region and hospital selectors. They stay disabled until edit mode enables them, and their
	 * taps go to this activity's onClick.
	 */
	private TextView search_shengfen;
	private TextView search_city;
	private TextView search_district;
	private TextView search_hospital;
	/**
	 * One builder is reused for every list picker. Each use sets a new title and adapter before
	 * create, and the created dialog is stored in pDialog so the adapters' row taps can dismiss
	 * it.
	 */
	public AlertDialog.Builder builder;
	private AlertDialog pDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_profession_info_view);
		
		builder = new AlertDialog.Builder(this);

		backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Wires up all views and listeners and loads the region tree. It needs setContentView to
		// have run first.
		initView();
	}

	@Override
    public void onBackPressed() 
	{
		// Closes the screen directly, exactly as backBtn does.
		finish();
    }

	/**
	 * Switches to edit mode: shows every input layout, hides every label, prefills inputs from
	 * preferences and enables the four selectors. It is called by the save button and by a
	 * long-press on any label. It does not set isSave or the button text; the save button handler
	 * sets those itself.
	 */
	private void changeEdit() {
		et_01_layout.setVisibility(View.VISIBLE);
		et_03_layout.setVisibility(View.VISIBLE);
		et_04_layout.setVisibility(View.VISIBLE);
		et_06_layout.setVisibility(View.VISIBLE);
		et_07_layout.setVisibility(View.VISIBLE);
		et_08_layout.setVisibility(View.VISIBLE);
		et_09_layout.setVisibility(View.VISIBLE);
		et_10_layout.setVisibility(View.VISIBLE);

		tv_01.setVisibility(View.GONE);
		tv_03.setVisibility(View.GONE);
		tv_04.setVisibility(View.GONE);
		tv_06.setVisibility(View.GONE);
		tv_07.setVisibility(View.GONE);
		tv_08.setVisibility(View.GONE);
		tv_09.setVisibility(View.GONE);
		tv_10.setVisibility(View.GONE);

		// set default
		et_01.setText(sp.getString("ftitle", ""));
		et_06.setText(sp.getString("fphone2", ""));
		// The "▼" suffix marks the Button as a dropdown. Text that trims down to just "▼" counts
		// as empty in the save check.
		et_07.setText(sp.getString("foffiName", "") + "    ▼");
		et_10.setText(sp.getString("fdisease", ""));
		
		search_shengfen.setEnabled(true);
		search_city.setEnabled(true);
		search_district.setEnabled(true);
		search_hospital.setEnabled(true);
	}

	/**
	 * One-time setup. It parses the region asset, binds every label and input, fills the labels
	 * from preferences, and installs the save, image-pick and picker listeners.
	 */
	private void initView() {
		
		search_shengfen = (TextView) findViewById(R.id.search_shengfen);
		search_city = (TextView) findViewById(R.id.search_city);
		search_district = (TextView) findViewById(R.id.search_district);
		search_hospital = (TextView) findViewById(R.id.search_hospital);
		
		search_shengfen.setOnClickListener(this);
		search_city.setOnClickListener(this);
		search_district.setOnClickListener(this);
		search_hospital.setOnClickListener(this);
		
		try {
			// Runs before sp is assigned below, because Dom sets sp itself. Parse errors are only
			// printed, which leaves the province list empty or partial and the region pickers with
			// little or nothing to show.
			Dom();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Selectors stay disabled in display mode; changeEdit enables them.
		search_shengfen.setEnabled(false);
		search_city.setEnabled(false);
		search_district.setEnabled(false);
		search_hospital.setEnabled(false);
		
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		// The screen starts in display mode, so the first tap on saveBtn enters edit mode.
		isSave = false;

		et_01_layout = findViewById(R.id.et_01_layout);
		et_03_layout = findViewById(R.id.et_03_layout);
		et_04_layout = findViewById(R.id.et_04_layout);
		et_06_layout = findViewById(R.id.et_06_layout);
		et_07_layout = findViewById(R.id.et_07_layout);
		et_08_layout = findViewById(R.id.et_08_layout);
		et_09_layout = findViewById(R.id.et_09_layout);
		et_10_layout = findViewById(R.id.et_10_layout);

		tv_01 = (TextView) findViewById(R.id.tv_012);
		tv_01.setText(sp.getString("ftitle", ""));
		tv_03 = (TextView) findViewById(R.id.tv_032);
		// Only the presence of a saved image path is checked. If one exists, the label reads
		// "已上传"; otherwise the layout's default text stays.
		if (!StringUtils.isEmpty(sp.getString("fzgimg", ""))) {
			tv_03.setText("已上传");
		}
		tv_04 = (TextView) findViewById(R.id.tv_042);
		if (!StringUtils.isEmpty(sp.getString("faudiimg", ""))) {
			tv_04.setText("已上传");
		}
		tv_06 = (TextView) findViewById(R.id.tv_062);
		tv_06.setText(sp.getString("fphone2", ""));
		tv_07 = (TextView) findViewById(R.id.tv_072);
		tv_07.setText(sp.getString("foffiName", ""));
		tv_08 = (TextView) findViewById(R.id.tv_082);
		tv_09 = (TextView) findViewById(R.id.tv_092);
		tv_09.setText(sp.getString("fexpertprofessionName", ""));
		tv_10 = (TextView) findViewById(R.id.tv_102);
		tv_10.setText(sp.getString("fdisease", ""));
		// A combined name saved by a previous successful save takes priority. Otherwise the label
		// is derived from the five flag keys. Each check overwrites the text, so the last flag
		// equal to "1" wins: with fdeptall and fdeptzk both "1", the label shows " 专科 ".
		if (StringUtils.isNullOrEmpty(sp.getString("currentFdeptName",""))) 
		{
			// 全科=0 中医科=0 专科=1 药剂师=0 其他= 0
			if (sp.getString("fdeptall", "").equals("1")) 
			{
				tv_08.setText(" 全科 ");
			}
			if (sp.getString("fdeptzyk", "").equals("1")) 
			{
				tv_08.setText(" 中医科 ");
			} 
			if (sp.getString("fdeptzk", "").equals("1")) 
			{
				tv_08.setText(" 专科 ");
			}
			if (sp.getString("fdeptyjs", "").equals("1")) 
			{
				tv_08.setText(" 药剂师 ");
			} 
			if (sp.getString("fdeptother", "").equals("1")) 
			{
				tv_08.setText(" 其他 ");
			}
		}else{
			tv_08.setText(sp.getString("currentFdeptName",""));
		}
		et_01 = (EditText) findViewById(R.id.et_01);
		btn_03 = (Button) findViewById(R.id.btn_03);
		btn_04 = (Button) findViewById(R.id.btn_04);
		et_06 = (EditText) findViewById(R.id.et_06);
		et_07 = (Button) findViewById(R.id.et_07);
		et_08 = (Button) findViewById(R.id.et_08);
		et_09 = (Button) findViewById(R.id.et_09);
		et_10 = (EditText) findViewById(R.id.et_10);

		saveBtn = (Button) findViewById(R.id.saveBtn);
		// A long-press on any label enters edit mode through changeEdit.
		tv_01.setOnLongClickListener(mListener);
		tv_03.setOnLongClickListener(mListener);
		tv_04.setOnLongClickListener(mListener);
		tv_06.setOnLongClickListener(mListener);
		tv_07.setOnLongClickListener(mListener);
		tv_08.setOnLongClickListener(mListener);
		tv_09.setOnLongClickListener(mListener);
		tv_10.setOnLongClickListener(mListener);

		// Two-state toggle driven by isSave. In edit state it validates the 08, 09 and 07 Buttons
		// in that order and posts the profile. In display state it switches to edit mode and seeds
		// the picker state from preferences.
		saveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//如果是编辑状态，执行保存，并修改按钮状态，进入显示状态
				if (isSave) 
				{
					if (StringUtils.isNullOrEmpty(et_08.getText().toString())) 
					{
						MsgTools.toast(DoctorProfessioInfoFragment.this, "执业属性不可为空", 3000);
					}else 
					{
						String et09Trim = et_09.getText().toString().trim();
						// A Button counts as empty when it is blank or holds only the marker.
						// showFdeptDialog leaves "    ▼", which trims to "▼" and is rejected here.
						if (StringUtils.isNullOrEmpty(et_09.getText().toString())|| "▼".equals(et09Trim)) 
						{
							MsgTools.toast(DoctorProfessioInfoFragment.this, "擅长领域不可为空", 3000);
						} else 
						{
							String et07Trim = et_07.getText().toString().trim();
							if (StringUtils.isNullOrEmpty(et_07.getText().toString())|| "▼".equals(et07Trim)) 
							{
								MsgTools.toast(DoctorProfessioInfoFragment.this, "科室不可为空", 3000);
							} else 
							{
								// While the request runs, isSave is false and the button cannot be
								// clicked. onSuccess and onFailure restore clickability and set
								// isSave according to the outcome.
								postUpload();
								isSave = false;
								saveBtn.setClickable(false);
							}
						}
					}
				} 
				else 
				{
					// The button label changes to the save wording, because the next tap saves.
					saveBtn.setText("保存信息");
					changeEdit();
					isSave = true;
					//执业属性
					if (StringUtils.isNullOrEmpty(sp.getString("currentFdeptName",""))) 
					{
						// 全科=0 中医科=0 专科=1 药剂师=0 其他= 0
						if (sp.getString("fdeptall", "").equals("1")) 
						{
							et_08.setText(" 全科     ▼");
						}
						if (sp.getString("fdeptzyk", "").equals("1")) 
						{
							et_08.setText(" 中医科     ▼");
						}
						if (sp.getString("fdeptzk", "").equals("1")) 
						{
							et_08.setText(" 专科     ▼");
						}
						if (sp.getString("fdeptyjs", "").equals("1")) 
						{
							et_08.setText(" 药剂师     ▼");
						}
						if (sp.getString("fdeptother", "").equals("1")) 
						{
							et_08.setText(" 其他     ▼");
						}
					}else{
						et_08.setText(sp.getString("currentFdeptName","")+"    ▼");
					}
					//擅长领域
					et_09.setText(sp.getString("fexpertprofessionName", "")+"    ▼");
					//科室
					et_07.setText(sp.getString("foffiName", "")+"    ▼");
					//专业擅长疾病
					currentDisease1 = sp.getString("fexpertprofession", "");
					currentDisease2 = sp.getString("foffi", "");
					//时时更新
					sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					//判断医院信息 如果数据库未保存到
					if (!StringUtils.isNullOrEmpty(sp.getString("province", ""))) 
					{
						isShengfenSet = true;
					} 
					if (!StringUtils.isNullOrEmpty(sp.getString("city", ""))) 
					{
						isCitySet = true;
					} 
					if (!StringUtils.isNullOrEmpty(sp.getString("district", ""))) 
					{
						isDistrictSet = true;
					}
				}
			}
		});

		//上传资格图片
		btn_03.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Request code 2000 sends the picked image to the qualification-certificate upload
				// in onActivityResult.
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, 2000);
			}
		});
		//上传执业图片
		btn_04.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Request code 3000 sends the picked image to the practice-certificate upload.
				Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, 3000);
			}
		});
		//执业属性
		et_08.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changing the practice type here clears the expertise and department picks that
				// depend on it.
				showFdeptDialog();
			}
		});
		//擅长领域
		et_09.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showGoodatDialog();
			}
		});
		//科室
		et_07.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The department list is a child list of the chosen expertise, so showKeshiDialog
				// refuses to open until an expertise id is known.
				showKeshiDialog();
			}
		});
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	/**
	 * The application object is cast to ApplicationController so postUpload can read the logged-in
	 * account from its user bean.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getApplicationContext();
    }
	
	/**
	 * 保存用户修改的专业信息
	 */
	private void postUpload() {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
	   // faccount=%s&ftitle=%s&forg=%s&forgCode=%s&fphone2=%s&fdisease=%s&
		// fexpertprofession=%s&foffi=%s&fprofession=%s&fzgimg=%s&faudiimg=%s
		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		String ftitle = "";
		if (et_01.getText() != null) 
		{
			ftitle = et_01.getText().toString();
		}
		rp.put("ftitle", ftitle);
		// currentHospital and currentHospitalId are set only by the hospital picker, or cleared to
		// "" when a higher region level changes. Nothing here loads them from preferences.
		String forg = currentHospital;
		rp.put("forg", forg);
		rp.put("forgCode", currentHospitalId);
		String fphone2 = "";
		if (et_06.getText() != null) 
		{
			fphone2 = et_06.getText().toString();
		}
		rp.put("fphone2", fphone2);
		String fdisease = "";
		if (et_10.getText() != null) 
		{
			fdisease = et_10.getText().toString();
		}
		rp.put("fdisease", fdisease);
		String fexpertprofession = currentDisease1;
		rp.put("fexpertprofession", fexpertprofession);
		String foffi = currentDisease2;
		rp.put("foffi", foffi);
		rp.put("fprofession", "");
		rp.put("fzgimg", "");
		rp.put("faudiimg", "");
		
		// The pickers may leave these ids null or "", and isNullOrEmpty treats both as unset. For
		// example, if no province was picked in this session, the saved "province" id is sent.
		if (StringUtils.isNullOrEmpty(currentProvinceId)) 
		{
			currentProvinceId = sp.getString("province", "");
		} 
		
		rp.put("province", currentProvinceId);
		if (StringUtils.isNullOrEmpty(currentCityId)) 
		{
			currentCityId = sp.getString("city", "");
		} 
		
		rp.put("city", currentCityId);
		if (StringUtils.isNullOrEmpty(currentDistrictId)) 
		{
			// The district fallback reads the "fcounty" key, which is also where this method and
			// onSuccess store the district id.
			currentDistrictId = sp.getString("fcounty", "");
		} 
		
		rp.put("district", currentDistrictId);
		sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        //地区信息
        edit.putString("province", currentProvinceId);
		edit.putString("city", currentCityId);
		edit.putString("fcounty", currentDistrictId);
		// 全科=0 中医科=0 专科=1 药剂师=0 其他= 0
		if (  "0".equals(fdeptValue[0])
			  && "0".equals(fdeptValue[1])
			  && "0".equals(fdeptValue[2])
			  && "0".equals(fdeptValue[3]) 
			  && "0".equals(fdeptValue[4]))
		{
			rp.put("fdeptall", sp.getString("fdeptall", ""));
			rp.put("fdeptzyk", sp.getString("fdeptzyk", ""));
			rp.put("fdeptzk", sp.getString("fdeptzk", ""));
			rp.put("fdeptyjs", sp.getString("fdeptyjs", ""));
			rp.put("fdeptother", sp.getString("fdeptother", ""));
		}else {
			rp.put("fdeptall", fdeptValue[0]);
			rp.put("fdeptzyk", fdeptValue[1]);
			rp.put("fdeptzk", fdeptValue[2]);
			rp.put("fdeptyjs", fdeptValue[3]);
			rp.put("fdeptother", fdeptValue[4]);
		}

		// 更新执业信息
		asyncHttpClient.post(this, "https://www.clinic-portal.example/drp/doctor/updateProfession", rp,new AsyncHttpResponseHandler() 
		{
			@Override
			public void onStart() 
			{
				super.onStart();
				// Cancelable loading dialog. Dismissing it cancels this activity's requests. The
				// dismiss in onFinish also triggers this listener, but only after the request has
				// ended.
				dialog = new Dialog(DoctorProfessioInfoFragment.this, R.style.mystyle);
				dialog.setContentView(R.layout.loading_dialog);
				dialog.setCancelable(true);
				dialog.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						asyncHttpClient.cancelRequests(DoctorProfessioInfoFragment.this, true);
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
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The response is JSON read through JSONUtil. fid equal to "1" means success, and
				// fdesc is the message toasted at the end of this method in every case.
				String content = new String(responseBody);
				Log.e("", "dev postUpload onSuccess content = " + content);
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				if (true) {
					Log.e("", "dev postUpload onSuccess fid = " + fid);
					Log.e("", "dev postUpload onSuccess fdesc = " + fdesc);
				}
				if (fid.equals("1")) 
				{
					// Returns to display mode after success. The region selectors are disabled
					// again, but the hospital selector is left enabled.
					search_shengfen.setEnabled(false);
					search_city.setEnabled(false);
					search_district.setEnabled(false);
					search_hospital.setEnabled(true);
					
					saveBtn.setText("编辑信息");
					saveBtn.setClickable(true);
					isSave = false;
					// 更新SP数据
					SharedPreferences.Editor edit = sp.edit();
					String ftitle = "";
					if (et_01.getText() != null) {
						ftitle = et_01.getText().toString();
					}
					String forg = currentHospital;
					String fphone2 = "";
					if (et_06.getText() != null) {
						fphone2 = et_06.getText().toString();
					}
					String fdisease = "";
					if (et_10.getText() != null) {
						fdisease = et_10.getText().toString();
					}
					String fexpertprofession = currentDisease1;
					String foffi = currentDisease2;
					
					// Strips the marker to recover the shown name, so "X    ▼" becomes "X".
					currentDiseaseName1 = et_09.getText().toString().replaceAll("    ▼", "");
					currentDiseaseName2 = et_07.getText().toString().replaceAll("    ▼", "");
					edit.putString("ftitle", ftitle);
					edit.putString("forg", forg);
					edit.putString("fphone2", fphone2);
					edit.putString("fdisease", fdisease);
					edit.putString("fexpertprofession", fexpertprofession);
					edit.putString("fexpertprofessionName", currentDiseaseName1);
					edit.putString("foffi", foffi);
					edit.putString("foffiName", currentDiseaseName2);
					edit.putString("province", currentProvinceId);
					edit.putString("city", currentCityId);
					edit.putString("fcounty", currentDistrictId);
					//有执业信息项目修改
					if ( !"0".equals(fdeptValue[0])
					    || !"0".equals(fdeptValue[1])
					    || !"0".equals(fdeptValue[2]) 
					    || !"0".equals(fdeptValue[3])
					    || !"0".equals(fdeptValue[4])
					    ) 
					{
						edit.putString("fdeptall", fdeptValue[0]);
						edit.putString("fdeptzyk", fdeptValue[1]);
						edit.putString("fdeptzk", fdeptValue[2]);
						edit.putString("fdeptyjs", fdeptValue[3]);
						edit.putString("fdeptother", fdeptValue[4]);
					} 
					//修改执业文本介绍
					fdeptValue[0] = "0";
					fdeptValue[1] = "0";
					fdeptValue[2] = "0";
					fdeptValue[3] = "0";
					fdeptValue[4] = "0";
					// currentFdeptValue is a comma list of 1-based item indexes built by
					// showFdeptDialog: "3" yields 专科, and "1,3" would yield "全科  专科". If it is "",
					// the combined name saved here is empty, and initView then derives the label
					// from the flag keys.
					edit.putString("currentFdeptValue", currentFdeptValue);
					String strTv08 = "";//全科 中医科 专科 药剂师 其他
					if (currentFdeptValue.indexOf("1") > -1) 
					{
						strTv08 += "全科";
					}
					if (currentFdeptValue.indexOf("2") > -1) 
					{
						if (!StringUtils.isNullOrEmpty(strTv08)) 
						{
							strTv08 += "  ";
						}
						strTv08 += "中医科";
					}
					if (currentFdeptValue.indexOf("3") > -1) 
					{
						if (!StringUtils.isNullOrEmpty(strTv08)) 
						{
							strTv08 += "  ";
						}
						strTv08 += "专科";
					}
					if (currentFdeptValue.indexOf("4") > -1) 
					{
						if (!StringUtils.isNullOrEmpty(strTv08)) 
						{
							strTv08 += "  ";
						}
						strTv08 += "药剂师";
					}
					if (currentFdeptValue.indexOf("5") > -1) 
					{
						if (!StringUtils.isNullOrEmpty(strTv08)) 
						{
							strTv08 += "  ";
						}
						strTv08 += "其他";
					}
					
					edit.putString("currentFdeptName", strTv08);
					tv_08.setText(strTv08);
					// Committed before the labels change, so the stored values and the shown
					// values match.
					edit.commit();
					tv_01.setText(ftitle);
					tv_06.setText(fphone2);
					tv_07.setText(currentDiseaseName2);
					tv_10.setText(fdisease);
					tv_09.setText(currentDiseaseName1);
					// 显示Textview，隐藏编辑框
					tv_01.setVisibility(View.VISIBLE);
					tv_03.setVisibility(View.VISIBLE);
					tv_04.setVisibility(View.VISIBLE);
					tv_06.setVisibility(View.VISIBLE);
					tv_07.setVisibility(View.VISIBLE);
					tv_08.setVisibility(View.VISIBLE);
					tv_09.setVisibility(View.VISIBLE);
					tv_10.setVisibility(View.VISIBLE);
					et_01_layout.setVisibility(View.GONE);
					et_03_layout.setVisibility(View.GONE);
					et_04_layout.setVisibility(View.GONE);
					et_06_layout.setVisibility(View.GONE);
					et_07_layout.setVisibility(View.GONE);
					et_08_layout.setVisibility(View.GONE);
					et_09_layout.setVisibility(View.GONE);
					et_10_layout.setVisibility(View.GONE);
				} else {
					// Server rejected the update. The screen stays in edit state with the inputs
					// intact, and the button becomes clickable again for a retry.
					saveBtn.setClickable(true);
					isSave = true;
				}
				MsgTools.toast(DoctorProfessioInfoFragment.this, fdesc, 3000);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) 
			{
				// Restores edit state for a retry, then maps the error type to a network, timeout
				// or generic message.
				saveBtn.setClickable(true);
				isSave = true;
				if (error instanceof UnknownHostException) 
				{
					MsgTools.toast(DoctorProfessioInfoFragment.this, getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(DoctorProfessioInfoFragment.this, getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(DoctorProfessioInfoFragment.this, getString(R.string.request_error), 3000);
				}
			}

		});
	}

	/**
	 * Single-choice picker for practice type. It copies fdeptValue into defaultSelectedStatus and
	 * then zeroes fdeptValue. Closing the dialog without a tap therefore leaves all zeros, and
	 * postUpload sends the saved flags instead. A tap sets exactly one flag; confirming rebuilds
	 * the label and currentFdeptValue from the flags.
	 */
	@SuppressWarnings("rawtypes")
	public void showFdeptDialog() 
	{
		final String[] multiChoiceItems = new String[] { "全科","中医科","专科", "药剂师", "其他" };
		for (int i = 0; i < fdeptValue.length; i++) 
		{
			if ("1".equals(fdeptValue[i])) {
				defaultSelectedStatus[i] = true;
			} else {
				defaultSelectedStatus[i] = false;
			}
		}
		for (int i = 0; i < fdeptValue.length; i++) { // 初始化默认选项列表
			fdeptValue[i] = "0";
		}
		new AlertDialog.Builder(this)
				.setTitle("请选择")
				.setSingleChoiceItems(multiChoiceItems, 0, new DialogInterface.OnClickListener() 
				{
			             @Override
			             public void onClick(DialogInterface dialog, int which) 
			             {
								for (int i = 0; i < defaultSelectedStatus.length; i++) {
									if (which == i) defaultSelectedStatus[i] = true;
								}
								fdeptValue[which] = "1";
								for (int i = 0; i < defaultSelectedStatus.length; i++) {
									if (which != i) defaultSelectedStatus[i] = false;
								}
								for (int i = 0; i < fdeptValue.length; i++) {
									if (which != i) fdeptValue[i] = "0";
								}
								// item index which plus 1 is compared with currentFdeptValue. For
								// example, tapping the third item (which=2) against a current "1"
								// differs, so the expertise and department picks are cleared
								// because their lists depend on the type.
								if (!String.valueOf((which+1)).equals(currentFdeptValue)) 
								{
									currentDisease1 = "";
									currentDisease2 = "";
									currentDiseaseName1 = "";
									currentDiseaseName2 = "";
									et_09.setText("    ▼");
									et_07.setText("     ▼");
								}
			             }
			         })
				.setNeutralButton("确定", new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// Counts the checked entries. The taps above keep at most one entry true,
						// so the else branch is reached only if more than one is somehow set.
						int count = 0;
						for (int i = 0; i < defaultSelectedStatus.length; i++) {
							if (defaultSelectedStatus[i]) {
								count++;
							}
						}
						if (count <= 1) {
							// Writes the private mShowing field of the dialog's superclass through
							// reflection: true here, false in the else branch. Any failure, such
							// as the field being absent, is only printed.
							try {
								Field field = dialog.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Rebuilds the label and the 1-based index list from the flags. For
							// example, {"0","1","0","0","0"} gives "中医科  " and "2". Confirming
							// without a tap gives an empty label, which the save check then
							// rejects.
							StringBuffer sb = new StringBuffer();
							currentFdeptValue = "";
							for (int i = 0; i < fdeptValue.length; i++) {
								if ("1".equals(fdeptValue[i])) {
									sb.append(multiChoiceItems[i]);
									sb.append("  ");
									if (!StringUtils.isNullOrEmpty(currentFdeptValue)) 
									{
										currentFdeptValue += ","+String.valueOf((i+1));
									}else {
										currentFdeptValue += String.valueOf((i+1));
										
									}
								}
							}
							et_08.setText(sb);
						} else {
							Toast.makeText(DoctorProfessioInfoFragment.this, "执业属性只能选择一项", Toast.LENGTH_LONG).show();
							try {
								Field field = dialog.getClass().getSuperclass()
										.getDeclaredField("mShowing");
								field.setAccessible(true);
								field.set(dialog, false);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}).show();
	}

	/**
	 * Loads the expertise list for the current practice type, with an empty parent id, and shows
	 * it in a picker. currentFdeptValue falls back to the saved value, or "1" if that key is
	 * absent. The second check therefore fires only when the stored value is itself an empty
	 * string.
	 */
	public void showGoodatDialog() 
	{
		//执业-->(fdeptValue) 1-全科 2-中医科 3-专科 4-药剂师 5-其它
		if (StringUtils.isNullOrEmpty(currentFdeptValue)) 
		{
			currentFdeptValue = sp.getString("currentFdeptValue", "1");
		}
		
		if (StringUtils.isNullOrEmpty(currentFdeptValue)) 
		{
			MsgTools.toast(this, "请先选择执业属性", 3000);
		}else
		{
			if (asyncHttpClient == null) 
			{
				asyncHttpClient = new AsyncHttpClient();
			}
			RequestParams rp = new RequestParams();
			rp.put("fdept", currentFdeptValue);
			rp.put("fparent", "");
			asyncHttpClient.post(this,"http://www.clinic-portal.example/drp/patient/queryDiseaseByDept", rp,new AsyncHttpResponseHandler() 
			{
				@Override
				public void onStart() 
				{
					super.onStart();
				}
	
				@Override
				public void onFinish() {
					super.onFinish();
				}
	
				@Override
				public void onSuccess(int statusCode, Header[] headers,byte[] responseBody)
				{
					String content = new String(responseBody);
					try {
						Log.e("", "====== postLoad onSuccess content = "+ content);
						try {
							JSONObject jObj = new JSONObject(content);
							Gson gson = new Gson();
							// mDiseaseList is shared with KeshiAdapter, so each query clears it
							// and refills it from the response's "list" array through Gson. A
							// response without that key throws and shows the generic error toast.
							mDiseaseList.clear();
							mDiseaseList.addAll((List<Disease>) gson.fromJson(jObj
											.getString("list"),
											new TypeToken<List<Disease>>() {
											}.getType()));
	
							if (mDiseaseList.size() > 0) 
							{
								GoodatAdapter mKeshiAdapter = new GoodatAdapter(DoctorProfessioInfoFragment.this);
								// Row taps are handled inside each adapter row, so the builder's
								// item listener is left empty.
								builder.setTitle("请选择擅长领域").setAdapter(mKeshiAdapter, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								});
								pDialog = builder.create();
								pDialog.show();
	
							} else 
							{
								MsgTools.toast(DoctorProfessioInfoFragment.this, "没有获取到数据", 3000);
							}
						} catch (Exception e) 
						{
							MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
						}
					} catch (Exception e) 
					{
						e.printStackTrace();
						MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
					}
				}
	
				@Override
				public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error)
				{
					Log.e("", "============== postLoad onFailure  = ");
					if (error instanceof UnknownHostException)
					{
						MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_network_error), 3000);
					} else if (error instanceof HttpResponseException) 
					{
						MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
					} else if (error instanceof SocketTimeoutException) 
					{
						MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_timeout), 3000);
					} else {
						MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
					}
				}
			});
		}
	}

	/**
	 * Loads the departments under the chosen expertise. fparent carries the expertise id, taken
	 * from this session or from the saved "fexpertprofession" key. The request is refused with a
	 * toast when either the expertise or the practice type is unknown.
	 */
	public void showKeshiDialog() 
	{
		//执业-->(fdeptValue) 1-全科 2-中医科 3-专科 4-药剂师 5-其它
		if (StringUtils.isNullOrEmpty(currentFdeptValue)) 
		{
			currentFdeptValue = sp.getString("currentFdeptValue", "1");
		}
		//擅长类别从 从旧数据readSP中获取
		if (StringUtils.isNullOrEmpty(currentDisease1)) 
		{
			currentDisease1 = sp.getString("fexpertprofession", "");
		}
		
		if (StringUtils.isNullOrEmpty(currentDisease1)) {
			MsgTools.toast(this, "请先选择擅长领域", 3000);
			return;
		}else if (StringUtils.isNullOrEmpty(currentFdeptValue)) 
		{
			MsgTools.toast(this, "请先选择执业属性", 3000);
			return;
		}else
		{
			if (asyncHttpClient == null) 
			{
				asyncHttpClient = new AsyncHttpClient();
			}
			
			RequestParams rp = new RequestParams();
			rp.put("fdept", currentFdeptValue);
			rp.put("fparent", currentDisease1);
			
			// Same endpoint as the expertise query. Here a non-empty fparent narrows the result to
			// that expertise's departments.
			asyncHttpClient.post(this,"http://www.clinic-portal.example/drp/patient/queryDiseaseByDept", rp,
					new AsyncHttpResponseHandler() {
						@Override
						public void onStart() 
						{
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
							try {
								Log.e("", "====== postLoad onSuccess content = "
										+ content);
								try {
									JSONObject jObj = new JSONObject(content);
									Gson gson = new Gson();
									mDiseaseList.clear();
			
									mDiseaseList.addAll((List<Disease>) gson.fromJson(jObj
													.getString("list"),
													new TypeToken<List<Disease>>() {
													}.getType()));
			
									if (mDiseaseList.size() > 0) 
									{
										KeshiAdapter mKeshiAdapter = new KeshiAdapter(DoctorProfessioInfoFragment.this);
										builder.setTitle("请选择科室").setAdapter(mKeshiAdapter, new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
											}
										});
										pDialog = builder.create();
										pDialog.show();
			
									} else 
									{
										// No departments were returned for this expertise, so no
										// picker opens.
										MsgTools.toast(DoctorProfessioInfoFragment.this, "科室列表", 3000);
									}
								} catch (Exception e) 
								{
									MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
								}
							} catch (Exception e) {
								e.printStackTrace();
								MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
							}
						}
			
						@Override
						public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error)
						{
							Log.e("", "============== postLoad onFailure  = ");
							
							if (error instanceof UnknownHostException)
							{
								MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_network_error), 3000);
							} else if (error instanceof HttpResponseException) 
							{
								MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
							} else if (error instanceof SocketTimeoutException) 
							{
								MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_timeout), 3000);
							} else {
								MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
							}
						}
					});
		}
	}

	/**
	 * Five "0"/"1" flags in item order 全科, 中医科, 专科, 药剂师, 其他. They map one-to-one to the request
	 * keys fdeptall, fdeptzyk, fdeptzk, fdeptyjs and fdeptother. All zeros means the type was not
	 * re-picked.
	 */
	private String[] fdeptValue = {"0","0","0","0","0"};
	/**
	 * Comma list of 1-based practice-type indexes, for example "3". It is the fdept value for both
	 * list queries and is stored under "currentFdeptValue" on save.
	 */
	private String currentFdeptValue = "";//执业
	private String currentDisease1 = "";//擅长领域
	private String currentDisease2 = "";//科室
	private String currentDiseaseName1 = "";//擅长领域
	private String currentDiseaseName2 = "";//科室
	
	/**
	 * Holds either the expertise list or the department list, depending on which query ran last.
	 * Both adapters read it by position.
	 */
	private List<Disease> mDiseaseList = new ArrayList<Disease>();
	private List<Disease> mDisease2List= new ArrayList<Disease>();
	
	/**
	 * Dom fills mProvinceList once. The city and district lists are refilled as picks change, or
	 * rebuilt from saved ids when a picker opens with an empty list.
	 */
	private List<Province> mProvinceList = new ArrayList<Province>();
	private List<City> mCityList = new ArrayList<City>();
	private List<District> mDistrictList = new ArrayList<District>();
	private List<Hospital> mHospitalList = new ArrayList<Hospital>();
	
	/**
	 * Handles both gallery picks. resultCode -1 is Activity.RESULT_OK. The decoded bitmap is kept
	 * in bm for the local cache. The file path comes from the MediaStore DATA column, and that
	 * path is what gets uploaded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2000) 
		{
			if (resultCode == -1) 
			{
				Uri uri = data.getData();
				System.out.println(uri.getPath());
				if (true) {
					Log.e("", "test-- uri = " + uri.getPath());
				}
				
				String[] proj = { MediaStore.Images.Media.DATA };
				ContentResolver resolver = getContentResolver();
				try 
				{
					// If decoding fails, bm keeps whatever the previous pick left.
					bm = MediaStore.Images.Media.getBitmap(resolver, uri);
				} catch (FileNotFoundException e1) 
				{
					e1.printStackTrace();
				} catch (IOException e1) 
				{
					e1.printStackTrace();
				}
				// The cursor is placed at its first row before the path column is read.
				Cursor cursor = managedQuery(uri, proj, null, null, null);// 方法是android中managed接口的,查询获得的结果集你要存起来必须在调用个activityManaged
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				if (true) {
					Log.e("", "test-- path = " + path);
				}
				
				postUpdateZgimg(path);
			}
		} 
		else if (requestCode == 3000) 
		{
			if (resultCode == -1) 
			{
				Uri uri = data.getData();
				System.out.println(uri.getPath());
				if (true) {
					Log.e("", "test-- uri = " + uri.getPath());
				}
				String[] proj = { MediaStore.Images.Media.DATA };
				ContentResolver resolver = getContentResolver();
				try {
					bm = MediaStore.Images.Media.getBitmap(resolver, uri);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Cursor cursor = managedQuery(uri, proj, null, null, null);// 方法是android中managed接口的,查询获得的结果集你要存起来必须在调用个activityManaged
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				if (true) { Log.e("", "test-- path = " + path); }
				postUpdateAudiimg(path);
			}
		}
	}
	
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data)
	{
		//不用注释  继承时 必须实现
	}
	
	/**
	 * Multipart upload of the qualification image, using the account stored under the "account"
	 * key. If the file cannot be opened, a toast is shown and no request is sent.
	 */
	private void postUpdateZgimg(String path) 
	{
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("account", ""));
		try {
			rp.put("fzgimg", new File(path));
		} catch (FileNotFoundException e1) 
		{
			Log.e("", "test-- FileNotFoundException");
			e1.printStackTrace();
			MsgTools.toast(this, getString(R.string.request_error), 3000);
			return;
		}
		asyncHttpClient.post(this, "https://www.clinic-portal.example/drp/doctor/updateFzgimg", rp,new AsyncHttpResponseHandler() 
		{
		@Override
		public void onStart() 
		{
			super.onStart();
			dialog = new Dialog(DoctorProfessioInfoFragment.this,R.style.mystyle);
			dialog.setContentView(R.layout.loading_dialog);
			dialog.setCancelable(true);
			dialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					asyncHttpClient.cancelRequests(DoctorProfessioInfoFragment.this, true);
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
		public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) 
		{
			String content = new String(responseBody);
			Log.e("", "test-- postUpdateIcon onSuccess content= "+ content);
			try {
				String fid = JSONUtil.getString(content, "fid");
				String fdesc = JSONUtil.getString(content, "fdesc");
				// fid "0" or "2" means a rejection and shows fdesc. Any other fid counts as
				// success.
				if (fid.equals("0") || fid.equals("2")) {
					MsgTools.toast(DoctorProfessioInfoFragment.this, fdesc,3000);
				} else {
					MsgTools.toast(DoctorProfessioInfoFragment.this, "上传资格证书成功", 3000);
					et_03_layout.setVisibility(View.GONE);
					tv_03.setVisibility(View.VISIBLE);
					tv_03.setText("已上传");
					
					// The server returns the stored image path. Keeping it in preferences makes
					// initView show the uploaded label on later visits.
					String fzgimg = JSONUtil.getString(content, "fzgimg");
					if (null != fzgimg) 
					{
						// 保存图片地址
						SharedPreferences.Editor edit = sp.edit();
						edit.putString("fzgimg", fzgimg);
						edit.commit();
					}

					if (bm != null) 
					{
						// The last path segment names the local cache file, so "a/b/c.jpg" becomes
						// "c.jpg". A path without "/" gives lastIndexOf -1, so the whole string is
						// used.
						String filename = fzgimg.substring(fzgimg.lastIndexOf("/") + 1);
						cachePhoto(bm, filename);
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
				MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) 
		{
			Log.e("", "test-- postUpdateIcon onFailure");
			if (error instanceof UnknownHostException) {
				MsgTools.toast(DoctorProfessioInfoFragment.this, getString(R.string.request_network_error), 3000);
			} else if (error instanceof HttpResponseException) {
				MsgTools.toast(DoctorProfessioInfoFragment.this,getString(R.string.request_error), 3000);
			} else if (error instanceof SocketTimeoutException) {
				MsgTools.toast(DoctorProfessioInfoFragment.this, getString(R.string.request_timeout), 3000);
			} else {
				MsgTools.toast(DoctorProfessioInfoFragment.this, getString(R.string.request_error), 3000);
			    }
		      }
	        });
	}

	/**
	 * Same flow as postUpdateZgimg, but for the practice certificate: field and preference key
	 * "faudiimg", with tv_04 and et_04_layout updated.
	 */
	private void postUpdateAudiimg(String path) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", sp.getString("account", ""));
		try {
			rp.put("faudiimg", new File(path));
		} catch (FileNotFoundException e1) {
			Log.e("", "test-- FileNotFoundException");
			e1.printStackTrace();
			MsgTools.toast(this, getString(R.string.request_error), 3000);
			return;
		}

		asyncHttpClient.post(this, "https://www.clinic-portal.example/drp/doctor/updateFaudiimg", rp,new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					dialog = new Dialog(DoctorProfessioInfoFragment.this,R.style.mystyle);
					dialog.setContentView(R.layout.loading_dialog);
					dialog.setCancelable(true);
					dialog.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							asyncHttpClient.cancelRequests(
									DoctorProfessioInfoFragment.this, true);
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
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					String content = new String(responseBody);
					if (true) {
						Log.e("", "test-- postUpdateIcon onSuccess content= "
								+ content);
					}
					try {
						String fid = JSONUtil.getString(content, "fid");
						String fdesc = JSONUtil.getString(content, "fdesc");

						// The same outcome rule as the qualification upload: "0" or "2" is a
						// rejection, and any other fid is success.
						if (fid.equals("0") || fid.equals("2")) {
							MsgTools.toast(DoctorProfessioInfoFragment.this,fdesc, 3000);
						} else {
							MsgTools.toast(DoctorProfessioInfoFragment.this, "上传执业证书成功",3000);
							
							et_04_layout.setVisibility(View.GONE);
							tv_04.setVisibility(View.VISIBLE);
							tv_04.setText("已上传");
							
							String faudiimg = JSONUtil.getString(content,"faudiimg");
							if (null != faudiimg) {
								// 保存图片地址
								SharedPreferences.Editor edit = sp.edit();
								edit.putString("faudiimg", faudiimg);
								edit.commit();
							}

							if (bm != null) 
							{
								// The cache file is named after the last segment of the returned
								// server path, so "a/b/c.jpg" is cached as "c.jpg".
								String filename = faudiimg.substring(faudiimg.lastIndexOf("/") + 1);
								cachePhoto(bm, filename);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						MsgTools.toast(DoctorProfessioInfoFragment.this,
								getString(R.string.request_error), 3000);
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					if (true) {
						Log.e("", "test-- postUpdateIcon onFailure");
					}
					if (error instanceof UnknownHostException) {
						MsgTools.toast(DoctorProfessioInfoFragment.this,
								getString(R.string.request_network_error), 3000);
					} else if (error instanceof HttpResponseException) {
						MsgTools.toast(DoctorProfessioInfoFragment.this,
								getString(R.string.request_error), 3000);
					} else if (error instanceof SocketTimeoutException) {
						MsgTools.toast(DoctorProfessioInfoFragment.this,
								getString(R.string.request_timeout), 3000);
					} else {
						MsgTools.toast(DoctorProfessioInfoFragment.this,
								getString(R.string.request_error), 3000);
					}
				}

			});
	}

	/** 证书图片本地缓存 */
	private void cachePhoto(Bitmap bitmap, String filename) {
		FileOutputStream outStream = null;
		try {
			outStream = openFileOutput(filename, 0);
			outStream.write(BitmapUtil.getBitMapByte(bitmap));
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
	
	/**
	 * The most recently picked image, shared by both uploads for local caching. It stays null
	 * until a pick decodes.
	 */
	private Bitmap bm = null;

	OnLongClickListener mListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			changeEdit();
			return true;
		}
	};
	
	/**
	 * Checked state for the five practice-type items. showFdeptDialog copies it from fdeptValue
	 * and its taps keep at most one entry true.
	 */
	private boolean[] defaultSelectedStatus = new boolean[5];
	
	/**
	 * These flags gate the region cascade. The adapters set them on a pick, a province pick clears
	 * the two below it, and the save button sets them from saved ids.
	 */
	private boolean isShengfenSet = false;
	private boolean isCitySet = false;
	private boolean isDistrictSet = false;
	
	/**
	 * Click dispatcher for the four selectors. Each one opens the shared builder with a fresh
	 * adapter. City and district lists are rebuilt from the saved ids when no pick in this session
	 * has filled them.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.search_shengfen://选择的省份
			ProvinceAdapter mProvinceAdapter = new ProvinceAdapter(
					DoctorProfessioInfoFragment.this);
			builder.setTitle("请选择省份").setAdapter(mProvinceAdapter,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			pDialog = builder.create();
			pDialog.show();
			break;
		case R.id.search_city://选择的城市
			if (isShengfenSet) 
			{
				if (mCityList.size() <= 0) 
				{
					// No province was picked in this session, so the city list is rebuilt from the
					// saved province id.
					String provinceId = sp.getString("province","");
					Province p = getProvinceById(provinceId);
					mCityList = new ArrayList<City>(p.cityList);
				}
				CityAdapter mCityAdapter = new CityAdapter(DoctorProfessioInfoFragment.this);
				builder.setTitle("请选择城市").setAdapter(mCityAdapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				pDialog = builder.create();
				pDialog.show();
			} else
			{
				MsgTools.toast(this, "请先选择省份", 1000);
			}
			break;
		case R.id.search_district://选择的区县
			// 有省份数据 有城市
			if (isShengfenSet && isCitySet) 
			{
				// The district list is rebuilt from the saved city. getCityById can itself rebuild
				// mCityList from the saved province.
				if (mDistrictList.size() <= 0) {
					String cityId = sp.getString("city", "");
					City c = getCityById(cityId);
					mDistrictList = new ArrayList<District>(c.districtList);
				}
				DistrictAdapter mDistrictAdapter = new DistrictAdapter(DoctorProfessioInfoFragment.this);
				builder.setTitle("请选择地区").setAdapter(mDistrictAdapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				pDialog = builder.create();
				pDialog.show();
			} else 
			{
				MsgTools.toast(this, "请先选择省份和城市", 1000);
			}
			break;
		case R.id.search_hospital://选择的医院
			// 有省份数据 有城市
			if (isShengfenSet && isCitySet) 
			{
				// The district is optional here; postListHospital filters by district when one is
				// set and by city otherwise.
				postListHospital();
			} else {
				MsgTools.toast(this, "请先选择省份和城市", 1000);
			}
			break;
		default:
			break;
		}
		
		
	}
	
	/**
	 * Minimal ListAdapter over mProvinceList. Observers are ignored and isEnabled returns false,
	 * so the dialog's own item clicks are not used and each row's TextView handles the tap itself.
	 * CityAdapter, DistrictAdapter, HospitalAdapter, KeshiAdapter and GoodatAdapter follow the
	 * same pattern over their own lists.
	 */
	public class ProvinceAdapter implements ListAdapter {

		private Context context;

		public ProvinceAdapter(Context context) {
			this.context = context;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return mProvinceList.size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycles convertView when one is offered, otherwise inflates the shared dialog row.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.custom_dialog_list_item, parent, false);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.shengshiqu_name);
			tv.setText(mProvinceList.get(position).name);
			final int index = position;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Picking a province invalidates the lower levels, so their ids and flags are
					// reset before the new province is stored.
					isShengfenSet = true;
					Province p = mProvinceList.get(index);
					currentProvinceId = p.id;
					//清空城市 区县id
					currentCityId = null;
					currentDistrictId = null;
					
					isCitySet = false;
					isDistrictSet = false;
					
					Log.e("", "====== click index = " + index + " name = "
							+ p.name + "  id = " + currentProvinceId);
					
				    // A different province clears the texts and ids of city, district and
				    // hospital. Re-picking the same province keeps the text, but the ids were
				    // already nulled above.
				    if (!search_shengfen.getText().equals(p.name)) 
				    {
				    	search_city.setText("");
				    	search_district.setText("");
				    	search_hospital.setText("");
				    	//清空城市,区县id
				    	currentCityId = "";
				    	currentDistrictId = "";
				    	currentHospitalId = "";
				    	currentHospital = "";
				    	//清空城市,区县 name
				    	currentCityName="";
				    	currentDistrictName="";
				    	
					}
				    
					search_shengfen.setText(p.name);
					//清空-更换-市
					mCityList.clear();
					mCityList.addAll(p.cityList);
					// pDialog is the dialog created from the builder when this picker opened.
					pDialog.dismiss();
				}
			});

			return convertView;
		}

	}

	public class CityAdapter implements ListAdapter {

		private Context context;

		public CityAdapter(Context context) {
			this.context = context;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return mCityList.size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.custom_dialog_list_item, parent, false);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.shengshiqu_name);
			tv.setText(mCityList.get(position).name);
			final int index = position;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the city and resets the district id. A different city also clears the
					// district and hospital selections. The district list is then refilled from
					// this city.
					isCitySet = true;
					City c = mCityList.get(index);
					currentCityId = c.id;
					//清除区县id
					currentDistrictId = null;
					Log.e("", "====== click index = " + index + " name = "
							+ c.name + "  id = " + currentCityId);
					if (!search_city.getText().equals(c.name)) 
					{
						search_district.setText("");
						search_hospital.setText("");
						//清空区县,医院id
						currentDistrictId = "";
						currentHospitalId = "";
						currentHospital = "";
						//清空区县 name
						currentDistrictName="";
					}
					search_city.setText(c.name);

					mDistrictList.clear();
					mDistrictList.addAll(c.districtList);
					pDialog.dismiss();
				}
			});

			return convertView;
		}
	}

	public class DistrictAdapter implements ListAdapter {

		private Context context;

		public DistrictAdapter(Context context) {
			this.context = context;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return mDistrictList.size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) 
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.custom_dialog_list_item, parent, false);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.shengshiqu_name);
			tv.setText(mDistrictList.get(position).name);
			final int index = position;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the district. A different district clears the hospital, because the
					// hospital list is queried by area.
					isDistrictSet = true;
					District d = mDistrictList.get(index);
					currentDistrictId = d.id;
					Log.e("", "====== click index = " + index + " name = "
							+ d.name + "  id = " + currentDistrictId);
					if (!search_district.getText().equals(d.name)) 
					{
						search_hospital.setText("");
						currentHospitalId = "";
						currentHospital = "";
					}
					search_district.setText(d.name);

					pDialog.dismiss();

				}
			});

			return convertView;
		}
	}

	class HospitalAdapter implements ListAdapter {

		private Context context;

		public HospitalAdapter(Context context) {
			this.context = context;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return mHospitalList.size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.custom_dialog_list_item, parent, false);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.shengshiqu_name);
			tv.setText(mHospitalList.get(position).FNAME);
			final int index = position;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					// The hospital id and name become forgCode and forg in the next postUpload.
					Hospital h = mHospitalList.get(index);
					currentHospitalId = h.FID;
					currentHospital = h.FNAME;
					Log.e("", "====== click index = " + index + " name = "
							+ h.FNAME + "  id = " + currentHospitalId);
					search_hospital.setText(h.FNAME);

					pDialog.dismiss();

				}
			});

			return convertView;
		}
	}
	
	public class KeshiAdapter implements ListAdapter {

		private Context context;

		public KeshiAdapter(Context context) {
			this.context = context;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return mDiseaseList.size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.custom_dialog_list_item, parent, false);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.shengshiqu_name);
			tv.setText(mDiseaseList.get(position).FNAME);
			final int index = position;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the department id as currentDisease2 and its name, which are sent as
					// foffi and stored as foffiName on save.
					Disease d = mDiseaseList.get(index);
					currentDisease2 = d.getFID();
					currentDiseaseName2 = d.getFNAME();
					
					et_07.setText(d.getFNAME() + "    ▼");
					pDialog.dismiss();

				}
			});

			return convertView;
		}
	}
	
	public class GoodatAdapter implements ListAdapter {

		private Context context;

		public GoodatAdapter(Context context) {
			this.context = context;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return mDiseaseList.size();
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.custom_dialog_list_item, parent, false);
			}

			TextView tv = (TextView) convertView
					.findViewById(R.id.shengshiqu_name);
			tv.setText(mDiseaseList.get(position).FNAME);
			final int index = position;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the expertise id. When the name differs from the current one, the
					// department name and Button text are cleared because departments belong to an
					// expertise.
					Disease d = mDiseaseList.get(index);
					currentDisease1 = d.getFID();
					
					if (!d.getFNAME().equals(currentDiseaseName1)) 
					{
						currentDiseaseName2="";
						et_07.setText("    ▼");
					}
					
					currentDiseaseName1 = d.getFNAME();
					
					et_09.setText(d.getFNAME() + "    ▼");
					pDialog.dismiss();

				}
			});

			return convertView;
		}
	}
	
	/**
	 * Linear search of mProvinceList by id. It returns null when the list is empty or no id
	 * matches.
	 */
	private Province getProvinceById(String id) {
		if (mProvinceList.size() > 0) {
			for (Province p : mProvinceList) {
				if (id.equals(p.id)) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Searches mCityList when it has entries. When it is empty, this method reloads
	 * currentProvinceId from preferences, rebuilds mCityList from that province and searches
	 * again. It returns null if the saved province is empty or no city matches.
	 */
	private City getCityById(String id) {

		if (mCityList.size() > 0) {
			for (City c : mCityList) {
				if (id.equals(c.id)) {
					return c;
				}
			}
			return null;
		} 
		
		{
			currentProvinceId = sp.getString("province", "");
			if (!StringUtils.isNullOrEmpty(currentProvinceId)) 
			{
				Province p = getProvinceById(currentProvinceId);
				mCityList = new ArrayList<City>(p.cityList);
				
				for (City c : mCityList) 
				{
					if (id.equals(c.id)) 
					{
						return c;
					}
				}
			}
		}
		
		return null;
	}
	
	//读取本地配置文件 地区/省份/城市/区县
	public void Dom() throws ParserConfigurationException, SAXException, IOException 
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputStream open = getResources().getAssets().open("defaultlist.xml");
		Document document;
		try {
			document = db.parse(open);
		} finally {
			// The stream is closed right after parse, because the Document already holds the whole
			// tree in memory.
			open.close();
		}
		
		Element root = document.getDocumentElement();
		NodeList provinceList = root.getChildNodes();
		if (provinceList != null) {
			for (int i = 0; i < provinceList.getLength(); i++) {
				Node province = provinceList.item(i);
				if (province == null || province.getNodeType() != Node.ELEMENT_NODE) continue;
				Province p = new Province();
				p.name = province.getAttributes().getNamedItem("name").getNodeValue();
				p.id = province.getAttributes().getNamedItem("id").getNodeValue();
				mProvinceList.add(p);

				NodeList cityList = province.getChildNodes();
				if (cityList != null) {
					for (int j = 0; j < cityList.getLength(); j++) {
						Node city = cityList.item(j);
						if (city == null || city.getNodeType() != Node.ELEMENT_NODE) continue;
						City c = new City();
						c.name = city.getAttributes().getNamedItem("name").getNodeValue();
						c.id = city.getAttributes().getNamedItem("id").getNodeValue();
						p.cityList.add(c);

						NodeList areaList = city.getChildNodes();
						for (int k = 0; k < areaList.getLength(); k++) {
							Node area = areaList.item(k);
							if (area == null || area.getNodeType() != Node.ELEMENT_NODE) continue;
							District d = new District();
							d.name = area.getAttributes().getNamedItem("name")
									.getNodeValue();
							d.id = area.getAttributes().getNamedItem("id")
									.getNodeValue();
							c.districtList.add(d);
						}
					}
					// This prefill block sits inside the province loop and runs after each
					// province is added. The city lookup walks the current province element, so
					// the city and district names are set on the iteration that reaches the saved
					// province.
					sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					String provinceId = sp.getString("province", "");
					String city = sp.getString("city", "");
					String fcounty = sp.getString("fcounty", "");
					String hospital = sp.getString("forg", "");
					
					search_hospital.setText(hospital);
					//有省份dat 有城市dat
					for (Province p1 : mProvinceList) 
					{
						if (provinceId.equals(p1.id)) 
						{
							search_shengfen.setText(p1.name);
							NodeList cityList2 = province.getChildNodes();
							if (cityList2 != null) 
							{
								for (int j = 0; j < cityList2.getLength(); j++) 
								{
									Node city2 = cityList2.item(j);
									if (city2 == null || city2.getNodeType() != Node.ELEMENT_NODE) continue;
									City c = new City();
									c.name = city2.getAttributes().getNamedItem("name").getNodeValue();
									c.id = city2.getAttributes().getNamedItem("id").getNodeValue();
									if (city.equals(c.id)) 
									{
										search_city.setText(c.name);
										NodeList areaList2 = city2.getChildNodes();
										for (int k2 = 0; k2 < areaList2.getLength(); k2++) 
										{
											Node area = areaList2.item(k2);
											if (area == null || area.getNodeType() != Node.ELEMENT_NODE) continue;
											District d = new District();
											d.name = area.getAttributes().getNamedItem("name").getNodeValue();
											d.id = area.getAttributes().getNamedItem("id").getNodeValue();
											if (fcounty.equals(d.id)) 
											{
												search_district.setText(d.name);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * The ids are null until picked or loaded from preferences, and the pickers also set them to
	 * "". Every consumer tests them with isNullOrEmpty, so both values mean unset.
	 */
	private String currentProvinceId;
	private String currentCityId;
	private String currentDistrictId;
	
	private String currentProvinceName;
	private String currentCityName;
	private String currentDistrictName;
	private String currentHospital;
	private String currentHospitalId;
	
	/**
	 * Queries hospitals for the chosen area and shows them in a picker. fcity carries the district
	 * id when a district is flagged, and the city id otherwise. onClick only calls this method
	 * after isCitySet is true, so one of the two branches always applies. Only page 1 with a page
	 * size of 20 is requested.
	 */
	public void postListHospital() 
	{
		// This local handle shadows the field. It is used only to fall back to saved region ids.
		SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		if (asyncHttpClient == null) 
		{
			asyncHttpClient = new AsyncHttpClient();
		}
		RequestParams rp = new RequestParams();
		if (isDistrictSet) 
		{
			if (StringUtils.isNullOrEmpty(currentDistrictId)) 
			{
				currentDistrictId = sp.getString("district", "");
			}
			rp.put("fcity", currentDistrictId);
			Log.e("", "==== postListHospital currentDistrictId = "+currentDistrictId);
		} else if (isCitySet) 
		{
			if (StringUtils.isNullOrEmpty(currentCityId)) 
			{
				currentCityId = sp.getString("city", "");
			}
			Log.e("", "==== postListHospital currentCityId = "+currentCityId);
			rp.put("fcity", currentCityId);
		}
		rp.put("pageIndex", 1);
		rp.put("pageSize", 20);
		asyncHttpClient.post(this, "http://www.clinic-portal.example/drp/patient/queryHospitalListByArea",rp, new AsyncHttpResponseHandler()
		{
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
					Log.e("", "====== postLoad onSuccess content = "
							+ content);
					try {
						JSONObject jObj = new JSONObject(content);
						// The raw "list" value is fetched only for logging; the Gson parse below
						// reads it again from jObj.
						String page = JSONUtil.getString(content, "list");
						Log.e("", "========pageIndex = " + page);
						Gson gson = new Gson();
						// mHospitalList is cleared before the refill, so the picker shows only
						// this query's results.
						mHospitalList.clear();
						mHospitalList.addAll((List<Hospital>) gson.fromJson(
								jObj.getString("list"),
								new TypeToken<List<Hospital>>() {
								}.getType()));

						if (mHospitalList.size() > 0) {
							HospitalAdapter mHospitalAdapter = new HospitalAdapter(
									DoctorProfessioInfoFragment.this);
							builder.setTitle("请选择医院").setAdapter(
									mHospitalAdapter,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							pDialog = builder.create();
							pDialog.show();

						} else {
							MsgTools.toast(DoctorProfessioInfoFragment.this,
									"暂无医院列表", 3000);
						}
					} catch (Exception e) {
						MsgTools.toast(DoctorProfessioInfoFragment.this,
								getString(R.string.request_error), 3000);
					}
				} catch (Exception e) {
					e.printStackTrace();
					MsgTools.toast(DoctorProfessioInfoFragment.this,
							getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.e("", "============== postLoad onFailure  = ");
				if (error instanceof UnknownHostException) {
					MsgTools.toast(DoctorProfessioInfoFragment.this,
							getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(DoctorProfessioInfoFragment.this,
							getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(DoctorProfessioInfoFragment.this,
							getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(DoctorProfessioInfoFragment.this,
							getString(R.string.request_error), 3000);
				}
			}
		});
	}
}
