/*
 * Shows the user's orders as four tabs, each an order-list fragment. Each fragment receives a tab
 * title and a state filter string, both taken from the same index of two parallel lists. The back
 * button is the only click this activity handles.
 */
package com.android.drp.mvp.view.activity.personalCenter;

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
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.mvp.view.fragment.personal.FragmentOrderContent;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_back)
    LinearLayout btn_back;


    @BindView(R.id.tabs) PagerSlidingTabStrip tabs;
    @BindView(R.id.pager) ViewPager pager;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(getString(R.string.order_mine));


        ArrayList<String> titles = new ArrayList<String>();
        // Runs in parallel with titles: state.get(i) is the filter handed to the tab titled
        // titles.get(i).
        ArrayList<String> state = new ArrayList<String>();
        titles.add(getString(R.string.order_type1));
        titles.add(getString(R.string.order_type2));
        titles.add(getString(R.string.order_type3));
        titles.add(getString(R.string.order_type4));

        // The first tab gets an empty state string. The last tab passes several codes in one
        // comma-separated string, "2,3,4", rather than a single value.
        state.add("");
        state.add("0");
        state.add("1");
        state.add("2,3,4");

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        Fragment f;
        // The bound of 4 must match the size of both lists. Adding a title without a matching
        // state entry makes state.get(i) throw IndexOutOfBoundsException.
        for(int i=0;i<4;i++){
            // A new Bundle on each pass gives every fragment its own title and state arguments.
            Bundle b = new Bundle();
            b.putString("title", titles.get(i));
            b.putString("state", state.get(i));
            f = FragmentOrderContent.getInstance(b);
            fragments.add(f);
        }

        // Titles and fragments line up by index, so tab i is labelled titles.get(i) and filtered
        // by state.get(i).
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), titles,fragments));
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener in initWidget; any other id falls
        // through to default and does nothing.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
