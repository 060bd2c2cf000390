/*
 * Builds the health tab: four tappable rows sit above a container that holds a child web-page
 * fragment, and taps are dispatched by view id. initWidget resets the status-bar flags, makes this
 * fragment the listener of all four rows and commits the child. onClick then opens one of two
 * activities, shows a toast, or opens a bottom popup whose itemsOnClick listener closes it again.
 * onTabReselect passes a repeated tab tap down to the child, and the overridden getters give
 * BaseTitleFragment the title, right-hand label, colours and gradient background.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.interf.OnTabReselectListener;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.mvp.view.activity.monitor.IntelligentMonitoringActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorRecordActivity;
import com.android.drp.mvp.view.fragment.base.BaseTitleFragment;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.popupwindow.DailyRecordPopupWindow;
import com.android.drp.widget.titlebar.SubTitleBar;

/**
 * 健康
 */
public class HealthTabFragment extends BaseTitleFragment implements OnTabReselectListener,View.OnClickListener {

    /**
     * Child fragment shown under the rows. It is set in initWidget and read by onTabReselect, so
     * it is null until initWidget has run.
     */
    private Fragment mCurFragment;
    private HomeActivity activity;
    @BindView(R.id.sub_title_health_plan)
    SubTitleBar sub_title_health_plan;
    @BindView(R.id.layout_monitor_input)
    LinearLayout layout_monitor_input;
    @BindView(R.id.layout_daily_input)
    LinearLayout layout_daily_input;
    @BindView(R.id.layout_jiancejilu)
    LinearLayout layout_jiancejilu;
    /**
     * Null until the daily-input row is first tapped, and each tap replaces it with a new popup.
     * itemsOnClick reads it, which can only happen from a popup already on screen.
     */
    private DailyRecordPopupWindow popupWindow;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initWidget(View root) {
        // setSystemUiVisibility replaces the whole flag set, so the flags below also drop the
        // light-status-bar flag that MeTabFragment sets.
        super.initWidget(root);
        //还原 状态颜色
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // All four rows share this fragment's onClick, so a new row also needs its own case there.
        layout_monitor_input.setOnClickListener(this);
        sub_title_health_plan.setOnClickListener(this);
        layout_jiancejilu.setOnClickListener(this);
        layout_daily_input.setOnClickListener(this);
        // 健康主页（网页）显示在各行之下
        mCurFragment = new HealthTabHtmlFragment();
        // replace removes whatever is already in layout_health_html, so running initWidget again
        // still leaves one child. commit is asynchronous, so the child is not attached yet when
        // this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_health_html, mCurFragment).commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_health_tab;
    }

    @Override
    protected int getTitleRes() {
        return R.string.tabs_my_health;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.health_label_bind_equipment;
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected int getBgColor() {
        return 0;
    }

    @Override
    protected int getTitleColor() {
        return R.color.white;
    }

    @Override
    protected int getBgDrawable() {
        return R.drawable.shape_gradient2;
    }

    @Override
    protected int getRightTitleColor() {

        return R.color.white;
    }

    @Override
    protected int getRightTitleSize() {

        return R.dimen.font_16;
    }

    @Override
    public void fetchData() {

    }

    @Override
    protected View.OnClickListener getIconClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

    }
    @Override
    public void onTabReselect() {
        // A child that does not implement OnTabReselectListener fails the instanceof test, and the
        // reselect is then dropped.
        if (null != mCurFragment && mCurFragment instanceof OnTabReselectListener) {
            ((OnTabReselectListener) mCurFragment).onTabReselect();
        }

    }
    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every popup item closes the popup and sets the window alpha back to 1.0, which is
            // fully opaque. The switch has only a default branch, so no item does anything more.
            popupWindow.dismiss();
            popupWindow.backgroundAlpha(getActivity(), 1.0f);
            switch (v.getId()) {
                default:
                    break;
            }

        }

    };
    @Override
    public void onClick(View v) {
        Intent intent=null;
        switch (v.getId()){
            case R.id.layout_monitor_input:
                intent=new Intent(getActivity(),IntelligentMonitoringActivity.class);
                startActivity(intent);
                break;
            case R.id.sub_title_health_plan:
                ToastSimple.show(getActivity(),"健康计划");
                break;
            case R.id.layout_jiancejilu:
                intent = new Intent(getActivity(), MonitorRecordActivity.class);
                startActivity(intent);

                break;
            // showAtLocation uses the tapped row only for its window token. The popup is placed at
            // the bottom of the window, centred horizontally, with zero offsets.
            case R.id.layout_daily_input:
                //实例化DailyRecordPopupWindow
                popupWindow = new DailyRecordPopupWindow(getActivity(), itemsOnClick);
                //显示窗口
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            default:
                break;
        }
    }
}
