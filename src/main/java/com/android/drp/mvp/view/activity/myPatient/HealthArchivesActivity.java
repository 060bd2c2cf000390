/*
 * Shows one patient's health record: a header with avatar, name, sex and age above a tabbed pager
 * of four fragments (sign info, basic info, previous history and family history). initWidget
 * builds the tab titles and the fragments in matching order and opens the pager on the second tab.
 * initData reads the patient account from the launching intent and requests that patient's data
 * and relations from the server. The success callback stores the returned model in patientInfo and
 * fills the header from it.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientBasisInfoFragment;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientPreviousHistoryFragment;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientSignInfoFragment;
import com.android.drp.mvp.view.activity.myPatient.fragment.PatientfamilyHistoryFragment;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.util.DateUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.blankj.utilcode.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 健康档案
 */
public class HealthArchivesActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.image_user_bg)
    CircleImageView image_user_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    /**
     * Patient account read from the intent extra "patient_account"; it is null if the extra is
     * absent and is passed on to the request unchanged.
     */
    private String fpatient_account;
    /**
     * Last model received with a success code; it is assigned only inside the success branch of
     * the callback.
     */
    private UserPatientAndRelationModel patientInfo;


    @Override
    protected int getContentView() {
        return R.layout.activity_health_archives_basic;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Lets content draw under the status bar and asks for dark status-bar icons, so the layout
        // itself must leave room at the top.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        tv_title.setText(R.string.health_label_health_record);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.health_label_patient_sign_info));
        titles.add(getString(R.string.personal_data_label_0));
        titles.add(getString(R.string.archives_label_previous_history));
        titles.add(getString(R.string.archives_label_family_history));
        // The adapter pairs titles and fragments by index, so each fragment must be added at the
        // same position as its title; every fragment also receives its own title under the "title"
        // key.
        ArrayList<Fragment> fragments = new ArrayList<>();


        Bundle bundle_0 = new Bundle();
        bundle_0.putString("title", titles.get(0));
        fragments.add(PatientSignInfoFragment.getInstance(bundle_0));

        Bundle bundle1 = new Bundle();
        bundle1.putString("title", titles.get(1));
        fragments.add(PatientBasisInfoFragment.getInstance(bundle1));

        Bundle bundle3 = new Bundle();
        bundle3.putString("title", titles.get(2));
        fragments.add(PatientPreviousHistoryFragment.getInstance(bundle3));

        Bundle bundle4 = new Bundle();
        bundle4.putString("title", titles.get(3));
        fragments.add(PatientfamilyHistoryFragment.getInstance(bundle4));

        // The tab strip reads its pages from the pager, so the adapter has to be set before
        // setViewPager.
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabs.setViewPager(pager);
        // Index 1 is the second entry, so the screen opens on the basic-info tab rather than on
        // sign info.
        pager.setCurrentItem(1);
        btn_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        fpatient_account = getIntent().getStringExtra("patient_account");
        postLoadPatientBasicInfo(fpatient_account);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Builds the success listener and sends the request. Any exception thrown while building or
     * sending is printed and swallowed, so the header then keeps its layout defaults.
     */
    private void postLoadPatientBasicInfo(String patientAccount){
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserPatientAndRelationModel>>() {
                @Override
                public void onSuccess(BaseResultBean<UserPatientAndRelationModel> result) {
                    // Prefixing an empty string turns the code into text whatever its type, so a
                    // numeric 1 and a string "1" both count as success. Any other code is ignored
                    // without a message.
                    if ("1".equals("" + result.code)) {
                        patientInfo = result.entity;
                        if (patientInfo.getUserPatientInfo() != null) {
                            // The same mipmap is used as both placeholder and fallback, so a
                            // missing or failed avatar URL still shows the default avatar.
                            ImageLoaderUtils.loadCircle(HealthArchivesActivity.this, image_user_bg, patientInfo.getUserPatientInfo().getFavatar(), R.mipmap.avater_user_p, R.mipmap.avater_user_p);
                            tv_name.setText(patientInfo.getUserPatientInfo().getFname());
                            //设置患者性别
                            if (!StringUtils.isTrimEmpty(patientInfo.getUserPatientInfo().getFsex())
                                    && "1".equals(patientInfo.getUserPatientInfo().getFsex())) {
                                tv_sex.setText(R.string.label_patient_prompt_22);
                            } else if (!StringUtils.isTrimEmpty(patientInfo.getUserPatientInfo().getFsex())
                                    && "2".equals(patientInfo.getUserPatientInfo().getFsex())) {
                                tv_sex.setText(R.string.label_patient_prompt_23);
                            } else {
                                tv_sex.setText(R.string.label_patient_prompt_no_sex);
                            }

                            //设置患者年龄
                            if (patientInfo.getUserPatientInfo().getFbdate() != null) {
                                // The age comes from DateUtil.getAge on the birth date, with a
                                // unit suffix appended. If getAge throws, the exception is printed
                                // and tv_age keeps its previous text.
                                try {
                                    tv_age.setText(DateUtil.getAge(patientInfo.getUserPatientInfo().getFbdate()) + "岁");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A missing birth date reuses the same string resource shown for a
                                // missing sex.
                                tv_age.setText(R.string.label_patient_prompt_no_sex);
                            }
                        } else {
                            // Shown when the entity holds no UserPatientInfo; the application
                            // context is used for the toast rather than the activity.
                            ToastSimple.show(DRPApplication.getInstance(), "患者信息缺失");
                        }

                    }
                }
            };
            // Sends the logged-in user's account together with the patient account;
            // OnSuccessAndFaultSub wraps the listener with this activity.
            PatientInfoApi.doGetPatientInfoAndRelationByPatientAccount(new OnSuccessAndFaultSub(listener, this,false), AppManager.getUserAccount(), patientAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
