/*
 * Shows a titled screen with a back button, a rule link in the header and a two-tab pager of
 * WarningMeFragment pages. initWidget builds the tab titles and the fragments as two parallel
 * lists and hands both to the pager adapter, so their order must match. Each fragment gets its tab
 * title and a userType string in its arguments. The rule link opens AgreementActivity with a title
 * and an agreement type.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.Constants;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorData.fragment.WarningMeFragment;
import com.android.drp.mvp.view.adapter.ExpandRefreshHeaderListViewAdapter;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MonitorDataWarningActivity extends BaseActivity implements View.OnClickListener{
    @Nullable
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Bound to R.id.iv_more despite its name; onClick's iv_more case handles its clicks.
     */
    @BindView(R.id.iv_more)
    TextView tv_more;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    private ExpandRefreshHeaderListViewAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_monitor_data_warning;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        btn_back.setOnClickListener(this);
        // 设置状态栏文字黑色，布局延伸到状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // 加入Activity管理
        AppManager.addActivityBase(this);
        // The header text button is shown only on this screen's setup and tinted with the app's
        // main color.
        tv_title.setText(getString(R.string.msg_type1));
        tv_more.setText(R.string.warning_rule);
        tv_more.setVisibility(View.VISIBLE);
        tv_more.setTextColor(getResources().getColor(R.color.app_main_color));
        tv_more.setOnClickListener(this);

        // 将需要展示的数据放进集合中
        final ArrayList<String> dummyList = new ArrayList<>();
        // Index 0 is the patient tab and index 1 the health tab; fragmentsList below is built in
        // the same order.
        dummyList.add(getString(R.string.tabs_my_patient));
        dummyList.add(getString(R.string.tabs_my_health));
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        Bundle bundle_my_patient = new Bundle();
        bundle_my_patient.putString("title", dummyList.get(0));
        // The first tab's fragment gets userType "2" and the second's gets "1"; swapping them
        // would swap what each tab shows.
        bundle_my_patient.putString("userType", "2");
        fragmentsList.add(WarningMeFragment.getInstance(bundle_my_patient));
        Bundle bundle_my_health = new Bundle();
        bundle_my_health.putString("title", dummyList.get(1));
        bundle_my_health.putString("userType", "1");
        fragmentsList.add(WarningMeFragment.getInstance(bundle_my_health));
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), dummyList, fragmentsList));
        // 设置Tabs与ViewPager关联
        tabs.setViewPager(pager);
        // Opens on the first tab.
        pager.setCurrentItem(0);
        // Lets the tabs share the strip's full width.
        tabs.setShouldExpand(true);
        tabs.setIndicatorColorResource(R.color.app_main_color);
        // 设置文字大小
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // applyDimension turns 15 sp into pixels using density and font scale, e.g. 30 px at
        // density 2 and scale 1; the cast drops any fraction.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                dm));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the rule link route here through this one listener.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_more:
                Intent intent = new Intent(MonitorDataWarningActivity.this, AgreementActivity.class);
                intent.putExtra("ftitle", getResources().getString(R.string.warning_rule));
                // The title and agreement type go under the keys "ftitle" and "ftype".
                intent.putExtra("ftype", Constants.A_WARING_AGREEMENT);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
