/*
 * Lists a user's diet, medication or laboratory records, chosen by the type extra of the starting
 * Intent. initData maps the type to a request code ("Diet" to "1", "Medication" to "2",
 * "Laboratory" to "3"), sets the title and calls dodoGetDietDrugCheck, whose success callback
 * fills the list adapter and shows or hides the no-record text. The same mapping is repeated in
 * onActivityResult, onLoad and onRefresh, so a new type must be added to all four switches. When
 * is_oneself is true the title bar gets an add button that opens MonitorDataAddDietActivity, and a
 * RESULT_OK from it reloads the list.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.DietDrugCheckRecord;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.MonitorData.MonitorDietDrugCheckAdapter;
import com.android.drp.widget.ListView.LoadListView;

import java.util.List;

/**
 * 饮食、用药及检验记录展示
 */
public class MonitorDietActivity extends BaseActivity implements View.OnClickListener,LoadListView.ILoadListener,LoadListView.OnRefreshListener {
    public static final String TAG = "DataDietChart";
    /**
     * Set in initWidget to the newest instance so other code can reach this screen. Being static,
     * it keeps that instance referenced until it is overwritten or that instance is destroyed.
     */
    public static MonitorDietActivity monitorDietActivity = null;

    @BindView(R.id.r_layout_title)
    RelativeLayout r_layout_title;

    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    //标题栏右侧的添加按钮
    @BindView(R.id.layout_right)
    LinearLayout layout_right;

    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;

    @BindView(R.id.iv_more)
    TextView iv_more;

    //当无记录时显示
    @BindView(R.id.tv_no_record)
    TextView tv_no_record;

    @BindView(R.id.diet_list)
    LoadListView diet_list;

    //将数据加载到该适配器上
    private MonitorDietDrugCheckAdapter adapter;

    /**
     * True when the user is viewing their own records; only then is adding offered and patient_id
     * replaced by the user's own id.
     */
    private boolean is_oneself;

    /**
     * type holds the Intent's word (Diet, Medication or Laboratory), not the numeric code that
     * dodoGetDietDrugCheck receives.
     */
    private String type,patient_id;//类型

    private int limit = 50;
    /**
     * Read by the success callback: while it is 0, each response gets a fresh adapter and may show
     * the no-record text.
     */
    private int start = 0;

    @Override
    protected int getContentView() {
        return R.layout.fragment_data_diet_chart;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        monitorDietActivity = this;
        // LAYOUT_STABLE alongside LAYOUT_FULLSCREEN keeps the reported insets the same whether or
        // not the system bars are visible, so content does not shift.
        int flag= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(flag);// 布局延伸到状态栏下方

        AppManager.addActivityBase(this);

        r_layout_title.setBackgroundColor(getResources().getColor(R.color.app_main_color));
        tv_title.setTextColor(getResources().getColor(R.color.white));
        iv_back_icon.setImageResource(R.mipmap.btn_back_white);

        // Only the back button is wired here; the add button gets its listener in initData, once
        // is_oneself is known.
        btn_back.setOnClickListener(this);

        //上拉加载更多
        diet_list.setInterface(this);

        //下拉刷新数据
        diet_list.setonRefreshListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        Intent obj = getIntent();
        // Missing extras fall back to false for is_oneself and to null for type and patient_id.
        is_oneself = obj.getBooleanExtra("is_oneself",false);
        type = obj.getStringExtra("type");
        patient_id = obj.getStringExtra("patient_id");

        if(is_oneself){
            layout_right.setOnClickListener(this);//添加记录

            iv_right_icon.setVisibility(View.VISIBLE);
            iv_more.setVisibility(View.VISIBLE);

            iv_right_icon.setImageResource(R.drawable.tabbar_icon_add);//添加
            iv_more.setText(R.string.btn_add);
            iv_more.setTextColor(getResources().getColor(R.color.white));

            // Overrides any patient_id extra, so own-record mode always queries the current user.
            patient_id = AppManager.getUserId();//自己的 ID
        }


        // A null type makes this String switch throw NullPointerException; an unknown value
        // matches no case, so the title stays unset and nothing is loaded.
        switch (type){
            case "Diet":
                tv_title.setText(R.string.monitor_index_diet);
                dodoGetDietDrugCheck("1");
                break;
            case "Medication":
                tv_title.setText(R.string.monitor_index_medication);
                dodoGetDietDrugCheck("2");
                break;
            case "Laboratory":
                tv_title.setText(R.string.monitor_index_laboratory);
                dodoGetDietDrugCheck("3");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_right:
                // Only the type word is passed on; request code 11006 is matched in
                // onActivityResult to reload after a save.
                Intent intent = new Intent(MonitorDietActivity.this,MonitorDataAddDietActivity.class);
                intent.putExtra("type",type) ;
                startActivityForResult(intent,11006);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //增添记录后，到记录列表页面，重新加载记录
        if(requestCode == 11006){
            // Any other result code, such as a cancelled add, leaves the list as it is.
            if(resultCode == RESULT_OK){
                switch (type){
                    case "Diet":
                        tv_title.setText(R.string.monitor_index_diet);
                        dodoGetDietDrugCheck("1");
                        break;
                    case "Medication":
                        dodoGetDietDrugCheck("2");
                        tv_title.setText(R.string.monitor_index_medication);
                        break;
                    case "Laboratory":
                        dodoGetDietDrugCheck("3");
                        tv_title.setText(R.string.monitor_index_laboratory);
                        break;
                }
            }
        }
    }


    //获取饮食、用药或检验记录
    private void dodoGetDietDrugCheck(final String type) {
        // The parameter type shadows the field and carries the numeric code ("1", "2" or "3"),
        // which goes both to the server call and to the adapter. Any exception while building or
        // starting the request is printed and dropped, and loadComplete is then not called for
        // that attempt.
        try {
            OnSuccessAndFaultListener onSuccessAndFaultSub
                    = new OnSuccessAndFaultListener<BaseResultBean<List<DietDrugCheckRecord>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<DietDrugCheckRecord>> result) {
                    // Appending an empty string turns the code into text whatever its declared
                    // type, so a numeric 1 and a string "1" both count as success.
                    String codes = result.code + "";
                    if("1".equals(codes)){
                        List<DietDrugCheckRecord> list = result.entity;

                        // With start at 0, each successful response builds a new adapter around
                        // the returned list and replaces the old one instead of adding to it; a
                        // refresh that returns 3 records shows exactly those 3.
                        if(start == 0){
                            adapter = new MonitorDietDrugCheckAdapter(list,MonitorDietActivity.this,type);
                            diet_list.setAdapter(adapter);
                        }

                        // The empty message appears when the first page is null or empty; a null
                        // list is still handed to the adapter above.
                        if(start == 0&&(list==null||list.size()<1)){
                            tv_no_record.setVisibility(View.VISIBLE);
                        }else{
                            tv_no_record.setVisibility(View.GONE);
                        }
                    }
                    // Runs for every code that reaches onSuccess, not only "1", so the load-more
                    // footer stops once such a response arrives.
                    diet_list.loadComplete();
                }
            };

            // The listener is passed raw through OnSuccessAndFaultSub together with this activity;
            // patient_id is null when neither the extra nor own-record mode supplies it.
            MonitorDataServiceApi.doGetDietDrugCheck(
                    new OnSuccessAndFaultSub((OnSuccessAndFaultListener) onSuccessAndFaultSub, MonitorDietActivity.this), patient_id,type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still refers to this instance, so destroying an older
        // screen does not wipe the reference of a newer one.
        if (monitorDietActivity == this) {
            monitorDietActivity = null;
        }
    }

    //上拉加载更多
    @Override
    public void onLoad() {

        // Repeats the request for the same type and resets the title to the same text.
        switch (type){
            case "Diet":
                tv_title.setText(R.string.monitor_index_diet);
                dodoGetDietDrugCheck("1");
                break;
            case "Medication":
                tv_title.setText(R.string.monitor_index_medication);
                dodoGetDietDrugCheck("2");
                break;
            case "Laboratory":
                tv_title.setText(R.string.monitor_index_laboratory);
                dodoGetDietDrugCheck("3");
                break;
        }
    }

    //下拉 刷新数据
    @Override
    public void onRefresh() {

        switch (type){
            case "Diet":
                tv_title.setText(R.string.monitor_index_diet);
                dodoGetDietDrugCheck("1");
                break;
            case "Medication":
                tv_title.setText(R.string.monitor_index_medication);
                dodoGetDietDrugCheck("2");
                break;
            case "Laboratory":
                tv_title.setText(R.string.monitor_index_laboratory);
                dodoGetDietDrugCheck("3");
                break;
        }

        // Called right after the request is started, so the pull-to-refresh header ends without
        // waiting for the response.
        diet_list.onRefreshComplete();

    }
}
