/*
 * Shows the monitoring home screen: a self-playing carousel of three images, a title bar whose
 * right side opens manual entry, and a button that opens a popup for choosing what to sync.
 * InputMonitorDataActivity is started without a "type" extra, so it keeps its type switcher.
 * mPopwindow is created anew on each sync tap and shared with itemsOnClick, which closes it when
 * one of its items is tapped.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.widget.popupwindow.ChooseMonitorTypePopupWindow;
import com.android.drp.widget.titlebar.TitleBar;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

/**
 * Description: 智能检测页面
 */
public class IntelligentMonitoringActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.nav_title_bar)
    TitleBar titleBar;
    @BindView(R.id.roll_pager_view) RollPagerView mRollViewPager;
    @BindView(R.id.btn_synchronous_data)
    Button btnSynchronousData;
    /**
     * Replaced on each sync tap. itemsOnClick reads it, so it must be set before the popup's items
     * can be clicked.
     */
    private ChooseMonitorTypePopupWindow mPopwindow;

    @Override
    protected int getContentView() {
        return R.layout.activity_intelligent_monitoring;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleBar.setRightTitleAttrs(R.dimen.size_14, R.color.last_msg_tv_color);  //设置右侧的标题尺寸和颜色
        titleBar.setLeftIconOnClickListener(this);
        titleBar.setRightLayoutOnClickListener(this);
        btnSynchronousData.setOnClickListener(this);
        titleBar.setBarBackgroundColor(0, R.drawable.shape_gradient2);
        titleBar.setRightTitleAttrs(R.dimen.font_16,R.color.white);
        titleBar.setTitleTextColor(R.color.white);
        //***********动态控制RollPagerView属性***********//轮播
        mRollViewPager.setPlayDelay(1000);
        mRollViewPager.setAnimationDurtion(500);
        // The adapter supplies the three slides. The hint view marks the current page using the
        // two colors given.
        mRollViewPager.setAdapter(new CarouselNormalAdapter());
        mRollViewPager.setHintView(new ColorPointHintView(this, getResources().getColor(R.color.app_main_color) , getResources().getColor(R.color.list_divider_color)));

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.right_layout:  //手工录入
                // No extra is added, so the entry screen keeps its segment switcher and the user
                // picks the type there.
                intent = new Intent(this, InputMonitorDataActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_synchronous_data:  //选择要同步的设备
                // A new popup is built on every tap with itemsOnClick as its item listener, then
                // shown at the bottom centre of the window that holds v.
                mPopwindow = new ChooseMonitorTypePopupWindow(this, itemsOnClick);
                //显示窗口
                mPopwindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }
    }


    /**
     * Adapter over a fixed array of three images. getCount returns the array length, so positions
     * 0 to 2 index imgs directly.
     */
    private class CarouselNormalAdapter extends StaticPagerAdapter {
        private int[] imgs = {
                R.mipmap.rollpagerview1,
                R.mipmap.rollpagerview2,
                R.mipmap.rollpagerview3
        };

        @Override
        public View getView(ViewGroup container, int position) {
            // A fresh ImageView per page fills the container and crops the image to cover it while
            // keeping its aspect ratio.
            ImageView view = new ImageView(container.getContext());
            view.setImageResource(imgs[position]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
    }

    /**
     * 选择同步类型监听
     */
    private View.OnClickListener  itemsOnClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Closes the popup and sets the activity's background alpha back to 1f, full opacity.
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha(IntelligentMonitoringActivity.this, 1f); //透明度还原
            v.getId();
        }

    };

}
