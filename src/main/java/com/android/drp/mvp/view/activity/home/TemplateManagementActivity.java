/*
 * Shows a screen where a spinner with two template choices drives a ViewPager that holds one
 * assessment fragment per choice. Picking a spinner entry moves the pager to the page with the
 * same index. initWidget fills the spinner from two parallel arrays, and initData builds the
 * pager's fragments in the same order. Spinner position 0 ("糖尿病模板", id "1") therefore lands on the
 * blood-sugar fragment, and position 1 lands on the blood-pressure fragment. The back button
 * finishes the activity.
 */
package com.android.drp.mvp.view.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.SpinnerItem;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.mvp.view.fragment.template.BloodPressureAssessFragment;
import com.android.drp.mvp.view.fragment.template.BloodSugarAssessFragment;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板管理
 */
public class TemplateManagementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back) LinearLayout btn_back;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.spinner_template_select) NiceSpinner spinner_template_select;
    @BindView(R.id.pager) ViewPager pager;

    private List<SpinnerItem> lt_type_template=null;
    /**
     * The names and ids are paired by index, and the loop is bounded by the id array's length. The
     * name array must therefore be at least as long and in the same order, and that order must
     * also match the fragment order built in initData.
     */
    private String[] arr_template_name={"糖尿病模板","高血压模板"};
    private String[] arr_template_id={"1","2"};

    @Override
    protected int getContentView() {
        return R.layout.activity_template_manage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        /**
         * 布局延伸到状态栏，状态栏使用浅色模式
         */
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        AppManager.addActivityBase(this);

        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.home_label_hospital_2);

        lt_type_template=new ArrayList<SpinnerItem>();
        // Each SpinnerItem takes the id and name at the same index, for example i=1 gives ("2",
        // "高血压模板").
        for(int i=0;i<arr_template_id.length;i++){
            lt_type_template.add(new SpinnerItem(arr_template_id[i],arr_template_name[i]));
        }
        spinner_template_select.attachDataSource(lt_type_template);
        spinner_template_select.setBackground(getResources().getDrawable(R.mipmap.btn_blue_white));
        spinner_template_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The spinner position is used directly as the page index, which is correct only
                // while the spinner entries and the pager's fragments are in the same order.
                pager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        list.add(BloodSugarAssessFragment.getInstance(bundle));
        // A fresh Bundle is created for the second fragment so the two fragments do not share one
        // arguments object.
        bundle = new Bundle();
        list.add(BloodPressureAssessFragment.getInstance(bundle));
        // The list order sets the page indices: page 0 is blood sugar and page 1 is blood
        // pressure.
        pager.setAdapter(
                new MyTabFragmentPagerAdapter(getSupportFragmentManager(), null, list));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
