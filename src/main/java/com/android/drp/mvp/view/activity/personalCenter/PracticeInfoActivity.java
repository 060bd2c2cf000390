/*
 * Shows and edits a doctor's practice record: a four-level chain of codes (practice attribute,
 * skilled field, department, title), a province/city/county area, an organisation type and
 * organisation, plus two certificate images. initData starts three independent loads: the saved
 * record, which reaches the UI through the handler; the organisation types; and a background
 * thread that reads the province list and downloads both stored images. Each choice is held twice,
 * as a code in a field and as a display name in a TextView, and pickers rebuild the current item
 * from that pair. Picking a parent level clears its dependent levels, and choosing area or type
 * clears and refetches the organisation list. Save checks every code and posts them, with any
 * newly picked images, as a multipart map.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.LogUtils;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorPractice;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorPracticeModel;
import com.android.drp.mvp.model.Org;
import com.android.drp.mvp.model.OrgType;
import com.android.drp.mvp.model.greendao.AreaBean;
import com.android.drp.mvp.model.greendao.DepartmentPractice;
import com.android.drp.mvp.presenter.api.BaseDataCacheableApi;
import com.android.drp.mvp.presenter.api.PersonalInfoServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.sqlManager.BaseDataCacheableSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.CommonUtils;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.photo.PhotoViewActivity;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rajesh.zlbum.ui.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/*
* 执业信息
* */
public class PracticeInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Back arrow; onClick lets it close the screen only once an organisation code is stored in
     * preferences.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.layout_zhiyeshuxing)
    LinearLayout layout_zhiyeshuxing;//执业属性
    @BindView(R.id.layout_shanchanglingyu)
    LinearLayout layout_shanchanglingyu;//擅长领域
    @BindView(R.id.layout_office)
    LinearLayout layout_office;//科室
    @BindView(R.id.layout_title)
    LinearLayout layout_title;//职称
    @BindView(R.id.tv_zhiyeshuxing)
    TextView tv_zhiyeshuxing;
    @BindView(R.id.tv_shanchanglingyu)
    TextView tv_shanchanglingyu;
    @BindView(R.id.tv_office)
    TextView tv_office;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_disease)
    EditText et_disease;//擅长疾病

    @BindView(R.id.layout_area)
    LinearLayout layout_area;//省份
    @BindView(R.id.layout_area2)
    LinearLayout layout_area2;//城市
    @BindView(R.id.layout_area3)
    LinearLayout layout_area3;//区县
    @BindView(R.id.search_shengfen)
    TextView search_shengfen;
    @BindView(R.id.search_city)
    TextView search_city;
    @BindView(R.id.search_district)
    TextView search_district;
    @BindView(R.id.layout_org_type)
    LinearLayout layout_org_type;//机构类型
    @BindView(R.id.layout_hospital)
    LinearLayout layout_hospital;//注册机构
    @BindView(R.id.search_hospital_type)
    TextView search_hospital_type;
    @BindView(R.id.search_hospital_code)
    TextView search_hospital_code;
    @BindView(R.id.search_hospital)
    TextView search_hospital;

    @BindView(R.id.layout_practice_img)
    LinearLayout layout_practice_img;//执业证
    @BindView(R.id.layout_other_img)
    LinearLayout layout_other_img;//其他
    @BindView(R.id.iv_practice)
    ImageView iv_practice;//执业证
    @BindView(R.id.iv_other)
    ImageView iv_other;//其他
    @BindView(R.id.tv_practice)
    TextView tv_practice;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.btn_save)
    Button btn_save;
    private static String TAG = "PracticeInfoActivity";

    /**
     * Codes of the four cascading levels. Each level's list is queried with its parent's code, so
     * a code here is only valid while the codes above it are unchanged.
     */
    private String fcode_zhiyeshuxing;//执业属性
    private String fcode_shangchanglingyu;//擅长领域
    private String fcode_office;//科室
    private String fcode_title;//职称

    /**
     * Area and type codes from the pickers or from the loaded record; code_county and
     * code_hospital_type together key the organisation query.
     */
    private String code_province;//省份
    private String code_city;//城市
    private String code_county;//区县
    private String code_hospital_type;//机构类型

    /**
     * Cached picker lists. lt_province is first filled by initArea on the background thread;
     * lt_city and lt_country are filled when a parent area is picked, or lazily on click.
     */
    private List<AreaBean> lt_province;
    private List<AreaBean> lt_city;
    private List<AreaBean> lt_country;
    /**
     * Set only when the type request answers with code 1; until then it is null and the type row
     * shows a retry toast.
     */
    private List<OrgType> orgTypeList;
    /**
     * Set to null whenever area or type changes and replaced by a successful
     * doGetHospitalByAreaAndType; the organisation row needs it non-empty.
     */
    private List<Org> orgList;

    private Uri mCutUri;
    private Uri mCutUriOther;

    private PracticeInfoActivity activityUI;

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_practice_info;
    }

    /**
     * Every row, the back arrow and the save button share this activity as listener; onClick tells
     * them apart by view id. The activity is also registered with AppManager.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        // Kept in a field and used as the context for toasts.
        activityUI = this;
        CommonUtils.setStateBar(this);
        AppManager.addActivityBase(this);
        iv_back.setOnClickListener(this);
        layout_zhiyeshuxing.setOnClickListener(this);
        layout_shanchanglingyu.setOnClickListener(this);
        layout_office.setOnClickListener(this);
        layout_title.setOnClickListener(this);
        layout_area.setOnClickListener(this);
        layout_area2.setOnClickListener(this);
        layout_area3.setOnClickListener(this);
        layout_org_type.setOnClickListener(this);
        layout_hospital.setOnClickListener(this);
        layout_practice_img.setOnClickListener(this);
        layout_other_img.setOnClickListener(this);
        btn_save.setOnClickListener(this);

    }

    /**
     * The three loads run independently and none waits for another, so the form can be filled
     * before or after the type list or images arrive.
     */
    @Override
    protected void initData() {
        super.initData();
        doGetPracticeInfo();
        doGetHospitalType();
        new Thread(doGetPracticeAndOtherImage).start();//异步操作
    }

    /**
     * The picker locals are shared by the cases below; each case builds a new picker each time its
     * row is tapped.
     */
    @Override
    public void onClick(View v) {
        List<DepartmentPractice> data;
        SinglePicker<DepartmentPractice> picker;
        SinglePicker<AreaBean> picker_area;
        switch (v.getId()) {
            case R.id.iv_back:
                // The preference is written by the save callback after a code 1 response, so a
                // user with no organisation on record cannot leave until a save succeeds.
                if (StringUtils.isTrimEmpty(DRPApplication.appPreferences.getString("user_org_code", ""))) {
                    //未维护机构，不能使用
                    ToastSimple.show(activityUI, "为确保正常使用，请填写机构！", Gravity.CENTER);
                } else {
                    finish();
                }
                break;
            case R.id.btn_save:
                doSavePracticeInfo();
                break;
            case R.id.layout_zhiyeshuxing:
                // Top level: no parent code, level "1".
                data = BaseDataCacheableSqlManager.searchDepartmentPracticeLists(null, "1");
                picker = new SinglePicker<>(this, data);
                picker.setCanceledOnTouchOutside(false);
                picker.setTitleText("请选择执业属性");
                // Index 0 is the default; when a code is already set, the item is rebuilt from the
                // stored code and the name shown on screen so the picker can open on the current
                // choice.
                picker.setSelectedIndex(0);//初始化选中的位置
                picker.setTextSize(30);
                if (!StringUtils.isTrimEmpty(fcode_zhiyeshuxing)) {
                    picker.setSelectedItem(new DepartmentPractice(fcode_zhiyeshuxing, tv_zhiyeshuxing.getText().toString()));
                }
                picker.setCycleDisable(true);//禁用循环滚动
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<DepartmentPractice>() {
                    @Override
                    public void onItemPicked(int index, DepartmentPractice item) {
                        // Picking a different attribute clears skilled field, department and
                        // title, because their lists were keyed off the old attribute. Example:
                        // attribute A with all levels set, user picks B: all three become "".
                        // Re-picking A, or picking while nothing was chosen yet, clears nothing.
                        if (!StringUtils.isTrimEmpty(fcode_zhiyeshuxing) && !fcode_zhiyeshuxing.equals(item.getFcode())) {
                            fcode_shangchanglingyu = "";
                            tv_shanchanglingyu.setText("");
                            fcode_office = "";
                            tv_office.setText("");
                            fcode_title = "";
                            tv_title.setText("");
                        }
                        fcode_zhiyeshuxing = item.getFcode();
                        tv_zhiyeshuxing.setText(item.getFname());
                    }
                });
                picker.show();
                break;
            case R.id.layout_shanchanglingyu:
                // Level 2 has no meaning without a level-1 parent, so the picker is not opened.
                if (StringUtils.isTrimEmpty(fcode_zhiyeshuxing)) {
                    ToastSimple.show(activityUI, "请先选择执业属性", Gravity.CENTER);
                } else {
                    data = BaseDataCacheableSqlManager.searchDepartmentPracticeLists(fcode_zhiyeshuxing, "2");
                    picker = new SinglePicker<>(this, data);
                    picker.setCanceledOnTouchOutside(false);
                    picker.setTitleText("请选择擅长领域");
                    picker.setSelectedIndex(0);//初始化选中的位置
                    picker.setTextSize(30);
                    if (!StringUtils.isTrimEmpty(fcode_shangchanglingyu)) {
                        picker.setSelectedItem(new DepartmentPractice(fcode_shangchanglingyu, tv_shanchanglingyu.getText().toString()));
                    }
                    picker.setCycleDisable(true);//禁用循环滚动
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<DepartmentPractice>() {
                        @Override
                        public void onItemPicked(int index, DepartmentPractice item) {
                            // A changed skilled field invalidates department and title, one level
                            // shorter than the attribute rule above.
                            if (!StringUtils.isTrimEmpty(fcode_shangchanglingyu) && !fcode_shangchanglingyu.equals(item.getFcode())) {
                                fcode_office = "";
                                tv_office.setText("");
                                fcode_title = "";
                                tv_title.setText("");
                            }
                            fcode_shangchanglingyu = item.getFcode();
                            tv_shanchanglingyu.setText(item.getFname());
                        }
                    });
                    picker.show();
                }
                break;
            case R.id.layout_office:
                if (StringUtils.isTrimEmpty(fcode_shangchanglingyu)) {
                    ToastSimple.show(activityUI, "请先选择擅长领域", Gravity.CENTER);
                } else {
                    // Department list is keyed by the skilled-field code at level "3".
                    data = BaseDataCacheableSqlManager.searchDepartmentPracticeLists(fcode_shangchanglingyu, "3");
                    picker = new SinglePicker<>(this, data);
                    picker.setCanceledOnTouchOutside(false);
                    picker.setTitleText("请选择科室");
                    picker.setSelectedIndex(0);//初始化选中的位置
                    if (!StringUtils.isTrimEmpty(fcode_office)) {
                        picker.setSelectedItem(new DepartmentPractice(fcode_office, tv_office.getText().toString()));
                    }
                    picker.setTextSize(30);
                    picker.setCycleDisable(true);//禁用循环滚动
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<DepartmentPractice>() {
                        @Override
                        public void onItemPicked(int index, DepartmentPractice item) {
                            if (!StringUtils.isTrimEmpty(fcode_office) && !fcode_office.equals(item.getFcode())) {
                                fcode_title = "";
                                tv_title.setText("");
                            }
                            fcode_office = item.getFcode();
                            tv_office.setText(item.getFname());
                        }
                    });
                    picker.show();
                }
                break;
            case R.id.layout_title:
                if (StringUtils.isTrimEmpty(fcode_office)) {
                    ToastSimple.show(activityUI, "请先选择科室", Gravity.CENTER);
                } else {
                    // Title lists are keyed by the attribute, except for attribute "05", where
                    // they are keyed by the skilled field. Example: attribute "05", skilled field
                    // X gives searchDepartmentPracticeLists(X, "4"); any other attribute A gives
                    // searchDepartmentPracticeLists(A, "4").
                    if (StringUtils.isTrimEmpty(fcode_zhiyeshuxing) || !"05".equals(fcode_zhiyeshuxing)) {
                        data = BaseDataCacheableSqlManager.searchDepartmentPracticeLists(fcode_zhiyeshuxing, "4");
                    } else {
                        data = BaseDataCacheableSqlManager.searchDepartmentPracticeLists(fcode_shangchanglingyu, "4");
                    }
                    picker = new SinglePicker<>(this, data);
                    picker.setCanceledOnTouchOutside(false);
                    picker.setTitleText("请选择职称");
                    picker.setSelectedIndex(0);//初始化选中的位置
                    picker.setTextSize(30);
                    if (!StringUtils.isTrimEmpty(fcode_title)) {
                        picker.setSelectedItem(new DepartmentPractice(fcode_title, tv_title.getText().toString()));
                    }
                    picker.setCycleDisable(true);//禁用循环滚动
                    picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<DepartmentPractice>() {
                        @Override
                        public void onItemPicked(int index, DepartmentPractice item) {
                            // Title is the last level, so nothing depends on it and nothing is
                            // cleared.
                            fcode_title = item.getFcode();
                            tv_title.setText(item.getFname());
                        }
                    });
                    picker.show();
                }
                break;
            //所在地区
            case R.id.layout_area:
                try {
                    // Reuses the list loaded by the background thread when it holds at least 34
                    // entries; a null or shorter list is queried again here on the UI thread.
                    if(lt_province == null || lt_province.size()<34) {
                        lt_province = BaseDataCacheableSqlManager.searchAreaBeanLists(null);
                    }
                    picker_area = new SinglePicker<>(this, lt_province);
                    picker_area.setCanceledOnTouchOutside(false);
                    picker_area.setTitleText("请选择省份");
                    picker_area.setSelectedIndex(0);//初始化选中的位置
                    picker_area.setTextSize(30);
                    if (!StringUtils.isTrimEmpty(code_province)) {
                        picker_area.setSelectedItem(new AreaBean(code_province, search_shengfen.getText().toString()));
                    }
                    picker_area.setCycleDisable(true);//禁用循环滚动
                    picker_area.setOnItemPickListener(new SinglePicker.OnItemPickListener<AreaBean>() {
                        @Override
                        public void onItemPicked(int index, AreaBean item) {
                            // Any province pick, even the same one, reloads the city list and
                            // clears city, county and the organisation. doGetHospitalByAreaAndType
                            // then returns at once because code_county was just emptied, so
                            // orgList stays null until a county is picked.
                            code_province = item.getFcode();
                            search_shengfen.setText(item.getFdesc());
                            lt_city = BaseDataCacheableSqlManager.searchAreaBeanLists(code_province);
                            code_city = "";
                            search_city.setText("");
                            code_county = "";
                            search_district.setText("");
                            orgList = null;
                            doGetHospitalByAreaAndType();
                            search_hospital_code.setText(null);
                            search_hospital.setText(null);
                        }
                    });
                    picker_area.show();
                } catch (Exception e) {
                    // Any failure while building the picker is shown to the user as a stack-trace
                    // toast instead of propagating.
                    ToastSimple.show(activityUI, LogUtils.toStackTraceString(e));
                }
                break;
            case R.id.layout_area2:
                // With no province chosen, code_province is null and this is the same query
                // initArea uses, so a province must be chosen first. After the form is filled from the
                // server, lt_city is still null and is read here from the loaded province.
                if (StringUtils.isTrimEmpty(code_province)) {
                    ToastSimple.show(activityUI, "请先选择省份", Gravity.CENTER);
                    break;
                }
                if(lt_city == null || lt_city.size()<1) {
                    lt_city = BaseDataCacheableSqlManager.searchAreaBeanLists(code_province);
                }
                // activityUI is this activity, so this picker has the same context as the others.
                picker_area = new SinglePicker<AreaBean>(activityUI, lt_city);
                picker_area.setCanceledOnTouchOutside(false);
                picker_area.setTitleText("请选择城市");
                picker_area.setSelectedIndex(0);//初始化选中的位置
                picker_area.setTextSize(30);
                if (!StringUtils.isTrimEmpty(code_city)) {
                    picker_area.setSelectedItem(new AreaBean(code_city, search_city.getText().toString()));
                }
                picker_area.setCycleDisable(true);//禁用循环滚动
                picker_area.setOnItemPickListener(new SinglePicker.OnItemPickListener<AreaBean>() {
                    @Override
                    public void onItemPicked(int index, AreaBean item) {
                        // Same clearing as the province pick, one level down: county and
                        // organisation are reset, the county list is reloaded for the new city,
                        // and the organisation fetch again returns early on the blank county.
                        code_city = item.getFcode();
                        search_city.setText(item.getFdesc());
                        lt_country = BaseDataCacheableSqlManager.searchAreaBeanLists(code_city);
                        code_county = "";
                        search_district.setText("");
                        orgList = null;
                        doGetHospitalByAreaAndType();
                        search_hospital_code.setText(null);
                        search_hospital.setText(null);
                    }
                });
                picker_area.show();
                break;
            case R.id.layout_area3:
                try {
                    // With code_city null, the query is the top-level one, so a city must be
                    // chosen first. After a server-filled form, the county list is read here from
                    // the loaded city.
                    if (StringUtils.isTrimEmpty(code_city)) {
                        ToastSimple.show(activityUI, "请先选择城市", Gravity.CENTER);
                        break;
                    }
                    if(lt_country == null || lt_country.size()<1) {
                        lt_country = BaseDataCacheableSqlManager.searchAreaBeanLists(code_city);
                    }
                    picker_area = new SinglePicker<AreaBean>(activityUI, lt_country);
                    picker_area.setCanceledOnTouchOutside(false);
                    picker_area.setTitleText("请选择区县");
                    picker_area.setSelectedIndex(0);//初始化选中的位置
                    picker_area.setTextSize(30);
                    if (!StringUtils.isTrimEmpty(code_county)) {
                        picker_area.setSelectedItem(new AreaBean(code_county, search_district.getText().toString()));
                    }
                    picker_area.setCycleDisable(true);//禁用循环滚动
                    picker_area.setOnItemPickListener(new SinglePicker.OnItemPickListener<AreaBean>() {
                        @Override
                        public void onItemPicked(int index, AreaBean item) {
                            // Unlike the parent pickers, code_county is now set, so the fetch
                            // really runs when a type is already chosen. Its result arrives
                            // asynchronously; until then orgList is null and the organisation row
                            // shows the retry toast.
                            code_county = item.getFcode();
                            search_district.setText(item.getFdesc());
                            orgList = null;
                            doGetHospitalByAreaAndType();
                            search_hospital_code.setText(null);
                            search_hospital.setText(null);
                        }
                    });
                    picker_area.show();
                } catch (Exception e) {
                    ToastSimple.show(activityUI, LogUtils.toStackTraceString(e));
                }
                break;
            case R.id.layout_org_type:
                // When isCannotChange is true, type and organisation are locked and the user is
                // sent to support instead.
                if (isCannotChange) {
                    ToastSimple.show(activityUI, "如需更改机构，请联系客服");
                } else {
                    // The list comes only from doGetHospitalType in initData; if that request
                    // failed, this row keeps showing the retry toast.
                    if(orgTypeList== null || orgTypeList.size()<1) {
                        ToastSimple.show(activityUI,"暂无数据，稍后重试",Gravity.CENTER);
                    } else {
                        SinglePicker<OrgType> picker3 = new SinglePicker<>(this, orgTypeList);
                        picker3.setCanceledOnTouchOutside(false);
                        picker3.setTitleText("请选择机构类别");
                        picker3.setSelectedIndex(0);//初始化选中的位置
                        picker3.setTextSize(30);
                        if (!StringUtils.isTrimEmpty(code_hospital_type)) {
                            picker3.setSelectedItem(new OrgType(code_hospital_type, search_hospital_type.getText().toString()));
                        }
                        picker3.setCycleDisable(true);//禁用循环滚动
                        picker3.setOnItemPickListener(new SinglePicker.OnItemPickListener<OrgType>() {
                            @Override
                            public void onItemPicked(int index, OrgType item) {
                                code_hospital_type = item.getFid();
                                search_hospital_type.setText(item.getFtypeName());
                                orgList = null;
                                // Refetches organisations for the new type. As with the area
                                // pickers, the organisation shown is cleared.
                                doGetHospitalByAreaAndType();
                                search_hospital_code.setText(null);
                                search_hospital.setText(null);
                            }
                        });
                        picker3.show();
                    }
                }
                break;
            case R.id.layout_hospital:
                if (isCannotChange) {
                    ToastSimple.show(activityUI, "如需更改机构，请联系客服");
                } else {
                    // Checks run in order: area first, then type, then a loaded list; only the
                    // first unmet one is reported.
                    if (StringUtils.isTrimEmpty(code_county)) {
                        ToastSimple.show(activityUI, "请先选择所在地区", Gravity.CENTER);
                    } else if (StringUtils.isTrimEmpty(code_hospital_type)) {
                        ToastSimple.show(activityUI, "请先选择机构类别", Gravity.CENTER);
                    } else if (orgList == null || orgList.size() < 1) {
                        ToastSimple.show(activityUI, "暂无数据，稍后重试", Gravity.CENTER);
                    } else {
                        SinglePicker<Org> picker4 = new SinglePicker<>(this, orgList);
                        picker4.setCanceledOnTouchOutside(false);
                        picker4.setTitleText("请选择机构");
                        picker4.setSelectedIndex(0);//初始化选中的位置
                        picker4.setTextSize(24);
                        // The organisation id is kept as text in search_hospital_code, filled by
                        // this picker or the loaded record; save reads the id from there.
                        if (!StringUtils.isTrimEmpty(search_hospital_code.getText().toString())) {
                            picker4.setSelectedItem(new Org(search_hospital_code.getText().toString(), search_hospital.getText().toString()));
                        }
                        picker4.setCycleDisable(true);//禁用循环滚动
                        picker4.setOnItemPickListener(new SinglePicker.OnItemPickListener<Org>() {
                            @Override
                            public void onItemPicked(int index, Org item) {
                                search_hospital_code.setText(item.getFid());
                                search_hospital.setText(item.getFname());
                            }
                        });
                        picker4.show();
                    }
                }
                break;
            case R.id.layout_practice_img:
                // mPic records which slot the gallery result belongs to; onActivityResult reads
                // it, 1 for the practice image and 2 for the other image.
                mPic = 1;
                showPop();
                break;
            case R.id.layout_other_img:
                mPic = 2;
                showPop();
                break;
        }
    }

    //初始化省市区
    private void initArea() {
        lt_province = BaseDataCacheableSqlManager.searchAreaBeanLists(null);
    }

    /**
     * Upload bodies for images picked in this session. They stay null when nothing was picked, and
     * save then leaves those parts out, so images already on the server are not re-sent.
     */
    RequestBody img_practice = null;
    RequestBody img_other = null;

    //保存信息
    private void doSavePracticeInfo() {
        try {
            // Every code sent below is checked, along with org type and organisation.
            if (StringUtils.isTrimEmpty(fcode_office)) {
                ToastSimple.show(activityUI, "请先选择科室", Gravity.CENTER);
                return;
            } else if (StringUtils.isTrimEmpty(fcode_title)) {
                ToastSimple.show(activityUI, "请先选择职称", Gravity.CENTER);
                return;
            } else if (StringUtils.isTrimEmpty(code_hospital_type)) {
                ToastSimple.show(activityUI, "请先选择机构类别", Gravity.CENTER);
                return;
            }
            // The first three checks return early; the remaining ones form one else-if chain, so
            // only the first missing field is reported before anything is sent.
            final String forgCode = search_hospital_code.getText().toString();
            if (StringUtils.isTrimEmpty(forgCode)) {
                ToastSimple.show(activityUI, "请先选择注册机构", Gravity.CENTER);
            } else if (StringUtils.isTrimEmpty(fcode_zhiyeshuxing)) {
                ToastSimple.show(activityUI, "请先选择执业属性", Gravity.CENTER);
            } else if (StringUtils.isTrimEmpty(fcode_shangchanglingyu)) {
                ToastSimple.show(activityUI, "请先选择擅长领域", Gravity.CENTER);
            } else if (StringUtils.isTrimEmpty(code_province) || StringUtils.isTrimEmpty(code_city) || StringUtils.isTrimEmpty(code_county)) {
                ToastSimple.show(activityUI, "请先选择所在地区", Gravity.CENTER);
            } else {
                Map<String, RequestBody> map = new HashMap<>();
                // Each code is handed straight to RequestBody.create; the checks above ensure
                // none of them is blank.
                map.put("fdoctorId", RequestBody.create(MediaType.parse("text/plain"), AppManager.getUserId()));
                map.put("fpracticeCode", RequestBody.create(MediaType.parse("text/plain"), fcode_zhiyeshuxing));
                map.put("fskilledFieldCode", RequestBody.create(MediaType.parse("text/plain"), fcode_shangchanglingyu));
                map.put("fdepartmentCode", RequestBody.create(MediaType.parse("text/plain"), fcode_office));
                map.put("ftitleCode", RequestBody.create(MediaType.parse("text/plain"), fcode_title));
                // The skilled-disease text is optional and is sent as typed, including an empty
                // string.
                map.put("fskilledDisease", RequestBody.create(MediaType.parse("text/plain"), et_disease.getText().toString()));
                map.put("forgId", RequestBody.create(MediaType.parse("text/plain"), forgCode));
                map.put("fprovince", RequestBody.create(MediaType.parse("text/plain"), code_province));
                map.put("fcity", RequestBody.create(MediaType.parse("text/plain"), code_city));
                map.put("fcounty", RequestBody.create(MediaType.parse("text/plain"), code_county));
                map.put("forgType", RequestBody.create(MediaType.parse("text/plain"), code_hospital_type));
                if (img_practice != null) {
                    // The key holds quote characters so that, where the part header is written as
                    // name="key", it closes the name and adds a filename attribute for the file
                    // part.
                    map.put("fpracticeImg\";filename=\"test.png", img_practice);
                }
                if (img_other != null) {
                    map.put("fotherImg\";filename=\"test2.png", img_other);
                }
                OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorPractice>>() {
                    @Override
                    public void onSuccess(BaseResultBean<UserDoctorPractice> result) {
                        // The code is compared as text, so a numeric 1 and a string "1" both pass.
                        if ("1".equals("" + result.code)) {
                            // Storing the organisation code here is what later lets the back arrow
                            // close the screen.
                            DRPApplication.appPreferences.put("user_org_code", forgCode);
                        }
                        // The server message is shown for every response that reaches onSuccess,
                        // success code or not.
                        ToastSimple.show(activityUI, result.desc, Gravity.CENTER);
                    }
                };
                PersonalInfoServiceApi.doSavePracticeInfo(new OnSuccessAndFaultSub<>(onSuccessAndFaultListener, this, true, R.string.loading_press), map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions thrown while issuing the request are only logged; a response with a code other
     * than 1 leaves orgTypeList unchanged.
     */
    private void doGetHospitalType() {
        try {
            OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean<List<OrgType>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<OrgType>> result) {
                    if ("1".equals("" + result.code)) {
                        orgTypeList = result.entity;
                    }
                }
            };
            BaseDataCacheableApi.doGetHospitalType(new OnSuccessAndFaultSub<>(onSuccessAndFaultListener, this, false), AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every area or type pick but does nothing until both the county and the type are
     * set.
     */
    private void doGetHospitalByAreaAndType() {
        if (StringUtils.isTrimEmpty(code_county)) {
            return;
        } else if (StringUtils.isTrimEmpty(code_hospital_type)) {
            return;
        }
        try {
            OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean<List<Org>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<Org>> result) {
                    if ("1".equals("" + result.code)) {
                        orgList = result.entity;
                    }
                }
            };
            // The query takes the county code and the type id only; province and city are not
            // sent.
            BaseDataCacheableApi.doGetHospitalByAreaAndType(new OnSuccessAndFaultSub<>(onSuccessAndFaultListener), code_county, code_hospital_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A loaded record is copied into a Bundle and handed to the handler, which fills the form.
     * UserDoctorPracticeModel must be Serializable for putSerializable. With a code other than 1
     * or a null entity nothing is posted and the form stays blank.
     */
    private void doGetPracticeInfo() {
        try {
            OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorPracticeModel>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorPracticeModel> result) {
                    if ("1".equals("" + result.code) && result.entity != null) {
                        UserDoctorPracticeModel obj = result.entity;
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        data.putSerializable("PracticeModel", obj);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                }
            };
            PersonalInfoServiceApi.doGetPracticeInfo(new OnSuccessAndFaultSub<>(onSuccessAndFaultListener, this, true, R.string.label_loading), AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isLoadingArea = false;
    /**
     * 1 selects the practice-image slot, 2 the other-image slot; showPop is called right after it
     * is set.
     */
    private int mPic = 1;
    //是否可以更改注册机构,如果true就不可以更改
    private boolean isCannotChange = false;

    //加载照片
    private void showPop() {
        //打开相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(false)
                .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)// 同步或异步压缩
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Results are forwarded to the base class; the case for request code 2 only reads the first
     * grant into a local.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                int grantResult = grantResults[0];
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only successful results for request 188, the code showPop passes to forResult, are handled;
     * cancelled picks change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (selectList != null && selectList.size() > 0) {
                        // Only the first item is used, which matches the one-image limit set in
                        // showPop.
                        LocalMedia media = selectList.get(0);
                        String path = null;
                        // Cut but not compressed gives the cut path; not compressed gives the
                        // original path; compressed gives the compressed path. Example: cut and
                        // compressed both true fall to the last branch, the compressed file, since
                        // compression runs after cropping.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过,未压缩
                            path = media.getCutPath();
                        } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                            // 原图
                            path = media.getPath();
                        } else {
                            // 压缩过的图
                            path = media.getCompressPath();
                        }

                        if (media.isCompressed()) {
                            // File length divided by 1024 in integer arithmetic, so 153600 bytes
                            // logs "150k".
                            Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                            Log.i("压缩地址::", media.getCompressPath());
                        }

                        Log.i("原图地址::", media.getPath());
                        PictureMimeType.isPictureType(media.getPictureType());
                        if (media.isCut()) {
                            Log.i("裁剪地址::", media.getCutPath());
                        }
                        RequestOptions options = new RequestOptions()
                                .centerCrop()
                                .placeholder(R.color.backgroud_gray)// 加载成功之前占位
                                .diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存所有版本
                        // The upload body and the viewer URL use the same path chosen above for
                        // the preview. The file body is read when the request is sent, so the file
                        // must still exist at save time.
                        File file = new File(path);
                        // Built from the file itself, so the bytes are read when the request is
                        // written, not now.
                        RequestBody imgFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);//匹配 content-type:application/octet-stream
                        // A final copy of the path for the click listener below.
                        final String url = path;//路径
                        // A new pick replaces the previous body for that slot, so only the latest
                        // image per slot is uploaded, and tapping the preview opens that local
                        // file.
                        if (mPic == 1) {
                            Glide.with(this).load(path).apply(options).into(iv_practice);
                            iv_practice.setVisibility(View.VISIBLE);
                            img_practice = imgFile;
                            iv_practice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提供一个图片浏览功能
                                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else if (mPic == 2) {
                            Glide.with(this).load(path).apply(options).into(iv_other);
                            iv_other.setVisibility(View.VISIBLE);
                            img_other = imgFile;
                            iv_other.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提供一个图片浏览功能
                                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //打开图片浏览功能
    protected void imageBrower(int position, ArrayList<String> urls2) {
        // AlbumActivity receives the URL list under extra_image and the start position under
        // extra_index.
        Intent intent = new Intent(mContext, AlbumActivity.class);
        intent.putExtra("extra_image", urls2);
        intent.putExtra("extra_index", position);
        mContext.startActivity(intent);
    }

    //异步操作，加载图片
    Runnable doGetPracticeAndOtherImage = new Runnable() {

        // Runs on the thread started in initData: it loads the province list, then issues both
        // image requests. Each response handler decodes the body into a Bitmap, shows it, saves a
        // copy to external storage and makes the view open that saved copy.
        @Override
        public void run() {
            try {
                initArea();
                OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        // MediaType.type() is only the top-level type, so any "image/…" response
                        // passes: "image/png" yields "image", which "image/jpg" contains. An
                        // "application/json" error body yields "application" and is ignored,
                        // leaving the view as it was.
                        if (result != null && result.contentType() != null && "image/jpg".contains(result.contentType().type())) {
                            InputStream inputStream = result.byteStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            iv_practice.setVisibility(View.VISIBLE);
                            iv_practice.setImageBitmap(bitmap);
                            // The copy goes to a fixed name and is overwritten on each load; the
                            // other image uses a different name, so the two copies never clash.
                            final String picName = Environment.getExternalStorageDirectory().getPath() + "/hjk/hjkpracticeimg.jpg";
                            // saveBitmap returns null when writing fails, and that null is then
                            // the URL handed to the viewer.
                            final String url = saveBitmap(bitmap, picName);
                            iv_practice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提供一个图片浏览功能
                                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            });
                        }

                    }
                };
                PersonalInfoServiceApi.doGetPracticeImage(new OnSuccessAndFaultSub<ResponseBody>(onSuccessAndFaultListener), AppManager.getUserId());

                // The variable is reused for the second request; the first request's subscriber
                // already holds the first listener, so reassigning it does not affect that
                // request.
                onSuccessAndFaultListener = new OnSuccessAndFaultListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        if (result != null && result.contentType() != null && "image/jpg".contains(result.contentType().type())) {
                            iv_other.setVisibility(View.VISIBLE);

                            InputStream inputStream = result.byteStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            iv_other.setImageBitmap(bitmap);
                            final String picName = Environment.getExternalStorageDirectory().getPath() + "/hjk/hjkotherimg.jpg";
                            final String url = saveBitmap(bitmap, picName);
                            iv_other.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提供一个图片浏览功能
                                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            });
                        }

                    }
                };
                // Same handling as the practice image, but for the other-image slot and its own
                // file name.
                PersonalInfoServiceApi.doGetOtherPracticeImage(new OnSuccessAndFaultSub<ResponseBody>(onSuccessAndFaultListener), AppManager.getUserId());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    //把bitmap保存到文件，返回保存路径
    public static String saveBitmap(Bitmap mBitmap, String savePath) {
        // Creates missing parent folders and the file, then writes the bitmap as JPEG at quality
        // 100, replacing any earlier content. It returns the absolute path, or null if any
        // IOException occurs.
        File filePic;
        try {
            filePic = new File(savePath);
            if (!filePic.exists()) {
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return filePic.getAbsolutePath();
    }

    /**
     * Built without a Looper while the activity is being constructed, so it handles messages on
     * that thread's looper and the form is filled there, whatever thread the network callback ran
     * on.
     */
    Handler handler = new Handler() {
        //根据返回的执业信息填充界面
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The record carries only codes for the four practice levels, so their names are
            // looked up in the local database; area, type and organisation arrive with their
            // names.
            UserDoctorPracticeModel obj = (UserDoctorPracticeModel) msg.getData().getSerializable("PracticeModel");
            fcode_zhiyeshuxing = obj.getFpracticeCode();//执业属性
            fcode_shangchanglingyu = obj.getFskilledFieldCode();//擅长领域
            fcode_office = obj.getFdepartmentCode();//科室
            fcode_title = obj.getFtitleCode();//职称
            // A blank code leaves the label as it was, while the code field itself is still
            // overwritten with the blank value.
            if (!StringUtils.isTrimEmpty(fcode_zhiyeshuxing)) {
                tv_zhiyeshuxing.setText(BaseDataCacheableSqlManager.getNameByCode(fcode_zhiyeshuxing));
            }
            if (!StringUtils.isTrimEmpty(fcode_shangchanglingyu)) {
                tv_shanchanglingyu.setText(BaseDataCacheableSqlManager.getNameByCode(fcode_shangchanglingyu));
            }
            if (!StringUtils.isTrimEmpty(fcode_office)) {
                tv_office.setText(BaseDataCacheableSqlManager.getNameByCode(fcode_office));
            }
            if (!StringUtils.isTrimEmpty(fcode_title)) {
                tv_title.setText(BaseDataCacheableSqlManager.getNameByCode(fcode_title));
            }
            et_disease.setText(obj.getFskilledDisease());
            // Only codes and names are set here; orgList is not fetched, so the organisation row
            // shows the retry toast until an area or type is picked again.
            if (obj.getProvince() != null) {
                search_shengfen.setText(obj.getProvince().getFdesc());
                code_province = obj.getProvince().getFcode();
            }
            if (obj.getCity() != null) {
                search_city.setText(obj.getCity().getFdesc());
                code_city = obj.getCity().getFcode();
            }
            if (obj.getCounty() != null) {
                search_district.setText(obj.getCounty().getFdesc());
                code_county = obj.getCounty().getFcode();
            }
            if (obj.getOrgType() != null) {
                code_hospital_type = obj.getOrgType().getFid();
                search_hospital_type.setText(obj.getOrgType().getFtypeName());
            }
            // An organisation with a blank id is not shown, which leaves the code TextView empty
            // and makes save ask for an organisation.
            if (obj.getOrg() != null && !StringUtils.isTrimEmpty(obj.getOrg().getFid())) {
                search_hospital_code.setText(obj.getOrg().getFid());
                search_hospital.setText(obj.getOrg().getFname());
            }
        }
    };
}
