/*
 * Shows one patient's profile header and a paged timeline of their health records, filtered by a
 * record category picked from a dialog. The patient bean arrives through the fragment arguments
 * and is read in onCreate before onViewCreated uses it. onViewCreated fills the header and
 * requests the follow and sign counts. It then shows any cached records for the current category
 * through setLocalData and calls postLoad for page one. The footer button and the category dialog
 * both call postLoad again, sharing pageIndex, strType, strHaveLocalData and mDocArray with it;
 * successful loads rewrite the local cache, and failed loads fall back to it.
 */
package com.android.drp.fragment.mypatient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.adapter.TimelineAdapter;
import com.android.drp.bean.Category;
import com.android.drp.bean.MyRecordBean;
import com.android.drp.bean.PatientBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.sdk.StringUtils;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.ui.UserData;
import de.hdodenhof.circleimageview.CircleImageView;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

public class PatientInfoFragment extends Fragment implements OnTabActivityResultListener{
	private TimelineAdapter timelineAdapter;
	private ListView listView;
	private Handler handler;
	private Button loadMore;
	private CircleImageView user_bg;
	private RelativeLayout r_layout_patient_info;
	public AlertDialog.Builder builder;
	private AlertDialog pDialog;
	private TextView patient_detail_tv;
	List<String> data;
	private PatientBean myPatientBean;
	private String signCount,attentionCount;
	private TextView personalTv;
    /**
     * Sent as the "ftype" request parameter; "0" matches the id of the first entry built into
     * mTypeList.
     */
    private String strType="0";
    /**
     * Set by setLocalData when a cached list exists; postLoad's failure handler uses it to choose
     * between a toast and reloading the cache.
     */
    private boolean isHaveLocalData=false;
    // key under which the records of the selected type are cached locally, with the patient's account appended
    private String strHaveLocalData="Healthrecord0";
    /**
     * Buffer for the most recently parsed page only, reused by setLocalData and postLoad; the
     * adapter holds what is on screen.
     */
    private ArrayList<MyRecordBean> mDocArray = new ArrayList<MyRecordBean>();
    private TextView tv_type;
    private LinearLayout l_layout_type;
    /**
     * Category ids here are the values copied into strType and used to pick the cache key suffix.
     */
    private List<Category> mTypeList = new  ArrayList<Category>();
    
    
	

	/**
	 * Stores the bean under the same key onCreate reads; onCreate calls getSerializable on
	 * getArguments() unchecked, so the fragment has to be built through this method.
	 */
	public static PatientInfoFragment newInstance(PatientBean b) {
		PatientInfoFragment f = new PatientInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable("myPatientBean", b);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.myPatientBean = (PatientBean)this.getArguments().getSerializable("myPatientBean");
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.patient_info_detail, container, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		this.builder = new AlertDialog.Builder(this.getActivity());
		user_bg=(CircleImageView)view.findViewById(R.id.user_bg);
		personalTv =(TextView)view.findViewById(R.id.personalTv);
		r_layout_patient_info =(RelativeLayout)view.findViewById(R.id.r_layout_patient_info);
		patient_detail_tv = (TextView)view.findViewById(R.id.patient_detail_tv);
		
		String ficon=this.myPatientBean.getFICON();
		// An empty icon path is turned into null so Picasso shows the placeholder instead of
		// trying to load an empty path.
		if(StringUtils.isEmpty(ficon)){
			ficon=null;
		}
		Picasso.with(getActivity()).load(ficon).placeholder(
				R.drawable.ic_user_p).error(R.drawable.ic_user_p).into(user_bg);
		
		personalTv.setText(this.myPatientBean.getFNAME());
		tv_type = (TextView)view.findViewById(R.id.tv_health_type);
		
		// Cleared first so that a recreated view does not append a second copy of the four
		// categories.
		mTypeList.clear();
		mTypeList.add(new Category("全部", "0"));
		mTypeList.add(new Category("化验检查", "1"));
		mTypeList.add(new Category("用药记录", "2"));
		mTypeList.add(new Category("饮食记录", "3"));
		
		
		l_layout_type = (LinearLayout)view.findViewById(R.id.l_layout_type);
		// The dialog's own item callback is empty; selection is handled by the click listener each
		// row's TextView gets in CategoryAdapter.getView, which also dismisses pDialog.
		l_layout_type.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CategoryAdapter mCategoryAdapter = new CategoryAdapter(getActivity());
				builder.setTitle("请选择类别").setAdapter(mCategoryAdapter,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
							}
				});
				
				// Kept in a field so the row click handler in CategoryAdapter can dismiss it; each
				// tap builds a new dialog from the shared builder.
				pDialog = builder.create();
				pDialog.show();//显示
			}
		});
		
		// Opens the basic-info screen, passing the same patient bean under the same key this
		// fragment reads.
		r_layout_patient_info.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(PatientInfoFragment.this.getActivity(),SingleFragmentActivity.class);
				mIntent.putExtra("action", "patient_base_info");
				mIntent.putExtra("name", "基本信息");
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("myPatientBean", myPatientBean);
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
			}
		});
		
		this.postSignAndAttentionCount(this.myPatientBean.getFACCOUNT());
		
		listView=(ListView) view.findViewById(R.id.listview);
		listView.setDividerHeight(0);
		timelineAdapter = new TimelineAdapter(this.getActivity());
		handler=new Handler();
		
	    View bottomView = getActivity().getLayoutInflater().inflate(R.layout.bottom, null);
	    loadMore = (Button)bottomView.findViewById(R.id.load);
	    loadMore.setOnClickListener(new ButtonClickListener());
	    // The footer is added before setAdapter, which older platform versions require for footers
	    // to appear.
	    listView.addFooterView(bottomView);
	    listView.setAdapter(timelineAdapter);
	    
	    loadMore.setClickable(true);
	    // Starts from page one, shows any cached list at once, then requests page one, whose
	    // result replaces the cached view and rewrites the cache.
	    pageIndex = 1;
	    setLocalData();
	    postLoad();
	}
	
	/**
	 * Each request creates a fresh client and overwrites this reference, so it only points at the
	 * latest call.
	 */
	AsyncHttpClient asyncHttpClient=null; 
	
	private void postSignAndAttentionCount(String faccount){
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams(); 
		rp.put("faccount", faccount);
		asyncHttpClient.post(getActivity(), "http://www.drp-server.example/drp/patient/countSignAndAttention", rp, new AsyncHttpResponseHandler(){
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
				// The response can arrive after the fragment is detached; returning here avoids
				// touching views and resources with no activity.
				if (getActivity() == null) {
					return;
				}
				String content = new String(responseBody);
				Log.e("","test-- postSignCount onSuccess content= "+content);
				try {
					signCount = JSONUtil.getString(content, "signCount");
					attentionCount = JSONUtil.getString(content, "attentionCount");
					// Builds the summary line with missing counts shown as 0, e.g. attentionCount
					// "3" and no signCount give "关注3人 | 签约0人".
					StringBuilder sb = new StringBuilder();
					sb.append("关注");
					if(StringUtils.isNullOrEmpty(attentionCount)){
						sb.append("0");
					}else{
						sb.append(attentionCount);
					}
					sb.append("人 | ");
					sb.append("签约");
					if(StringUtils.isNullOrEmpty(signCount)){
						sb.append("0");
					}else{
						sb.append(signCount);
					}
					sb.append("人");
					patient_detail_tv.setText(sb.toString());
				} catch (Exception e1) {
					e1.printStackTrace();
					MsgTools.toast(getActivity(), getString(R.string.request_error),
							3000);
				}
			}
			

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}
				// Only unknown-host and timeout errors get their own messages; HTTP errors and
				// everything else share the generic request error.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(getActivity(),
							getString(R.string.request_network_error), 3000);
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
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private int pageIndex = 1;
	private int pageSize = 5;


	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Reads the JSON list stored by postLoad under the current category key plus the patient's
	 * account; when nothing is stored the adapter is left untouched and isHaveLocalData stays
	 * false.
	 */
	private void setLocalData(){
		 Gson gson = new Gson();
		String mData = UserData.getData(strHaveLocalData + myPatientBean.getFACCOUNT());
		isHaveLocalData=false;
		if(mData!=null){
			isHaveLocalData=true;
			mDocArray.clear();
			mDocArray.addAll((Collection<? extends MyRecordBean>) gson.fromJson(mData,
					 new TypeToken<List<MyRecordBean>>() {}.getType()));
			
			timelineAdapter.setDataForLoader(mDocArray, true);
		}
	}
	
	/**
	 * Requests one page of pageSize records for the current category; pageIndex advances only
	 * after a full page succeeds.
	 */
	private void postLoad() {
        asyncHttpClient = new AsyncHttpClient();
        RequestParams rp = new RequestParams(); 
		rp.put("faccount", this.myPatientBean.getFACCOUNT());
        rp.put("pageIndex", pageIndex);
        rp.put("pageSize", pageSize);
        rp.put("ftype", strType);
        
        asyncHttpClient.post(getActivity(), "http://www.drp-server.example/drp/patient/queryPatientHealthRecordsAPI", rp, new AsyncHttpResponseHandler() {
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
					Log.e("","健康记录 postLoad onSuccess content = "+ content);
					JSONObject jObj = null;
					try {
						jObj = new JSONObject(content);
						Gson gson = new Gson();
						// The parsed "list" replaces the buffer; a missing key or bad JSON throws
						// into the inner catch below.
						mDocArray.clear();
						mDocArray.addAll((Collection<? extends MyRecordBean>) gson.fromJson(jObj.getString("list"),
								 new TypeToken<List<MyRecordBean>>() {}.getType()));
						if (mDocArray != null && mDocArray.size() > 0) {
							
							// Page one replaces the adapter's data and the cache; later pages pass
							// false and rewrite the cache from the adapter's list joined with the
							// new page.
							if(pageIndex==1){
								timelineAdapter.setDataForLoader(mDocArray, true);
								UserData.setData(strHaveLocalData + myPatientBean.getFACCOUNT(), gson.toJson(mDocArray));
							}else{
								timelineAdapter.setDataForLoader(mDocArray, false);
								List<MyRecordBean> mTempArray = new  ArrayList<MyRecordBean>();
								List<MyRecordBean> temp = timelineAdapter.getDataForLoader();
								mTempArray.addAll(temp);
								mTempArray.addAll(mDocArray);
								UserData.setData(strHaveLocalData + myPatientBean.getFACCOUNT(), gson.toJson(mTempArray));
							}
							// A full page means more may follow: with pageSize 5, five records
							// move pageIndex to the next page, while three records end paging and
							// disable the button.
							if(mDocArray.size()==pageSize){
								  pageIndex++;
								  loadMore.setText("加载更多");
					            }else{
					            	loadMore.setText("全部加载完毕");
					            	loadMore.setClickable(false);
					            }
						}else{
							// An empty first page clears the list so records from a previously
							// selected category do not stay on screen.
							if(pageIndex==1){
								  loadMore.setText("没有数据");
								  mDocArray.clear();
								  timelineAdapter.setDataForLoader(mDocArray, true);
							  }else{
								  loadMore.setText("全部加载完毕");
							  }
							loadMore.setClickable(false);
						}
						
					} catch (Exception e1) {
						if (getActivity() == null) {
							return;
						}
						MsgTools.toast(getActivity(),getString(R.string.request_error),3000);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					if (getActivity() == null) {
						return;
					}
					MsgTools.toast(getActivity(),getString(R.string.request_error),3000);
				}
				
			}
			
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				Log.e("","dev postLoad onFailure  = ");
				if (getActivity() == null) {
					return;
				}
				// Without a cache the error is reported by type; with one, the cached list for the
				// current key is reloaded and the footer is blanked and disabled instead of
				// showing an error.
				if(!isHaveLocalData){
					if(error instanceof UnknownHostException){
						MsgTools.toast(getActivity(),getString(R.string.request_network_error),3000);
					}else if(error instanceof HttpResponseException){
						MsgTools.toast(getActivity(),getString(R.string.request_error),3000);
					}else if(error instanceof SocketTimeoutException){
						MsgTools.toast(getActivity(),getString(R.string.request_timeout),3000);
					}else{
						MsgTools.toast(getActivity(),getString(R.string.request_error),3000);
					}
				}else{
					// setLocalData reads the current strHaveLocalData, so after a category switch
					// this shows the cache for the new category.
					setLocalData();
					loadMore.setText("");
					loadMore.setClickable(false);
					
				}
				
			}
		});
    }
	
	
	 /**
	  * Delays the request by two seconds; removeCallbacksAndMessages drops any pending delayed
	  * load, so several taps within that window produce one request. The label is reset right
	  * after postLoad starts, before its response sets the final text.
	  */
	 class ButtonClickListener implements View.OnClickListener {
	        @Override
	        public void onClick(View v) {
	            loadMore.setText("数据加载中");
	            handler.removeCallbacksAndMessages(null);
	            handler.postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                    postLoad();
	                    loadMore.setText("加载更多");
	                }
	            }, 2000);
	        }
	    }
	 
	 /**
	  * Supplies the category dialog's rows from mTypeList; observers are ignored, and getItem and
	  * getItemId return fixed values because rows are read straight from mTypeList by position.
	  */
	 public class CategoryAdapter implements ListAdapter {

			private Context context;
			
			public CategoryAdapter(Context context) {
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
				return mTypeList.size();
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
			public boolean hasStableIds() {
				return false;
			}

			@Override
			public View getView( final int position, View convertView, ViewGroup parent) {
				
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.custom_dialog_list_item, parent, false);
				}
				
				TextView tv = (TextView) convertView.findViewById(R.id.shengshiqu_name);
				tv.setText(mTypeList.get(position).name);
				final int index=position;
				// Each row's TextView carries the selection logic, since isEnabled returns false
				// for every position and disables the list's own item clicks.
				tv.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Category k =mTypeList.get(index);
						// Maps the category id to its cache key; an id outside "0" to "3" keeps
						// the previous key.
						strType=k.id;
						if("0".equals(strType)){
							strHaveLocalData="Healthrecord0";
						}else if("1".equals(strType)){
							strHaveLocalData="Healthrecord1";
						}else if("2".equals(strType)){
							strHaveLocalData="Healthrecord2";
						}else if("3".equals(strType)){
							strHaveLocalData="Healthrecord3";
						}
						
						tv_type.setText(k.name);
						
						// Re-enables the footer and restarts at page one for the new category; the
						// old list stays until that page arrives or its cache is loaded on
						// failure.
						loadMore.setClickable(true);
					    pageIndex = 1;
					    postLoad();
						pDialog.dismiss();
					}
				});
				
				return convertView;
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
		}
}
