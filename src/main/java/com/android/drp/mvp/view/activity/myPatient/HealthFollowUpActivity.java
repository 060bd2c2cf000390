/*
 * Follow-up screen with two tabs, new follow-up and follow-up records, shown in a pager that
 * shares the activity_health_archives layout. Both tabs are separate BloodAssessRecordFragment
 * instances that differ only in the title passed in their bundle. The pager opens on the second
 * tab, and back closes the screen.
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
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.myPatient.fragment.BloodAssessRecordFragment;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 健康随访
 */
public class HealthFollowUpActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;


    @Override
    protected int getContentView() {
        return R.layout.activity_health_archives;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        tv_title.setText(R.string.label_patient_info_category4);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("新增随访");
        titles.add("随访记录");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each page gets its own fragment instance; the adapter holds one fragment per title,
        // matched by index.
        Bundle bundle = new Bundle();
        bundle.putString("title", titles.get(0));
        fragments.add(BloodAssessRecordFragment.getInstance(bundle));

        Bundle bundle1 = new Bundle();
        bundle1.putString("title", titles.get(1));
        fragments.add(BloodAssessRecordFragment.getInstance(bundle1));

        // Titles and fragments lists must have equal length, here two each.
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabs.setViewPager(pager);
        // Index 1 opens the follow-up records tab first.
        pager.setCurrentItem(1);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        }
    }
}
