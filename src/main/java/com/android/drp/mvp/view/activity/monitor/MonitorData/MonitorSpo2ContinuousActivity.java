/*
 * Shows one blood-oxygen batch in two pager tabs, a record fragment and a chart fragment. Their
 * data comes from extras sent by the caller: the readings list, the batch id, the ownership flag
 * and the account. initWidget reads these extras into a single Bundle for both fragments. It then
 * pairs the fragments with two tab titles in a pager adapter, attaches the tab strip, and opens
 * the pager on the chart tab.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 血氧记录
 */

public class MonitorSpo2ContinuousActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.r_layout_title)
    RelativeLayout r_layout_title;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getContentView() {
        return R.layout.activity_health_archives;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        btn_back.setOnClickListener(this);

        // These layout flags let content extend under the status bar while keeping insets stable;
        // the title bar is then given the app's main colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        //添加activity到activity管理栈中
        AppManager.addActivityBase(this);

        r_layout_title.setBackgroundColor(getResources().getColor(R.color.app_main_color));
        iv_back_icon.setImageResource(R.mipmap.btn_back_white);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.label_monitor_history));
        titles.add(getString(R.string.label_monitor_tendency));


        Intent intent = getIntent();

        // The title comes from a fixed string resource, and the title extra sent by the caller is
        // not read here.
        tv_title.setText(getString(R.string.monitor_index_blood_oxygen_continuous));
        tv_title.setTextColor(getResources().getColor(R.color.white));

        // Unchecked cast of the serialized extra; it is null if the caller sent no spo2_list.
        List<UserRecSpo2> spo2_list = (List<UserRecSpo2>) intent.getSerializableExtra("spo2_list");
        String fbatch = intent.getStringExtra("fbatch");
        boolean is_oneself = intent.getBooleanExtra("is_oneself", false);
        String user_id = intent.getStringExtra("user_id");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments get this one Bundle. Only title is put again before the second
        // getInstance, and the ownership flag travels under the key is_self.
        Bundle bundle = new Bundle();
        bundle.putString("title", titles.get(0));
        bundle.putBoolean("isLoading", false);
        bundle.putBoolean("is_self", is_oneself);
        bundle.putString("fbatch", fbatch);
        bundle.putString("user_id", user_id);
        bundle.putSerializable("spo2_list", (Serializable) spo2_list);
        fragments.add(MonitorDataBloodOxygenContinuousSingleRecordFragment.getInstance(bundle));

        bundle.putString("title", titles.get(1));
        fragments.add(MonitorDataBloodOxygenSingleChartFragment.getInstance(bundle));


        // Titles and fragments are paired by index: title 0 goes with the record fragment and
        // title 1 with the chart fragment.
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        //默认显示第二个界面
        tabs.setViewPager(pager);
        // Index 1 selects the chart fragment, the second one added.
        pager.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
