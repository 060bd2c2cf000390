/*
 * Shows the health-teaching screen: a titled header, a list filled through HealthTeachAdapter, and
 * two posting controls that only show a not-yet-available toast. All setup happens in initWidget,
 * and onClick finishes the activity on back and shows the toast for the add-article row and for
 * the send text in the header.
 */
package com.android.drp.mvp.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.HealthTeachAdapter;
import com.android.drp.util.ToastSimple;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康教学中心
 */

public class HealthTeachingCenterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_more)
    TextView iv_more;

    @BindView(R.id.layout_add_article)
    LinearLayout layout_add_article;  // 用于添加新文章

    @BindView(R.id.health_list)
    ListView health_list;

    private HealthTeachAdapter adapter;
    /**
     * Raw list handed to the adapter; initWidget fills it with Integers.
     */
    private List list = new ArrayList();

    @Override
    protected int getContentView() {
        return R.layout.activity_healthy_teaching_center;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.home_label_hospital_1);
        // iv_more is a TextView used as a text button: made visible, labelled with the send
        // string, then given this click listener.
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setText(R.string.btn_send);
        layout_add_article.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        // Fills the list before the adapter is created, so the adapter starts with five entries:
        // 0, 1, 2, 3 and 4.
        for (int i = 0; i < 5; i++) {
            list.add(i);
        }

        adapter = new HealthTeachAdapter(list,this);
        health_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_add_article:
                // 暂未开通
                ToastSimple.show(DRPApplication.getInstance(),"该功能暂未开通");
                break;
            case R.id.iv_more:
                // 暂未开通
                ToastSimple.show(DRPApplication.getInstance(),"该功能暂未开通");
                break;
        }
    }
}
