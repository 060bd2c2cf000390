/*
 * Shows one of two patient pages inside layout_content and switches between them with two tab
 * labels. initWidget wires the back button and both tabs to onClick, then calls onClick itself
 * with the sign tab, so the sign page is the one shown first. Each tab click marks that tab
 * selected, unmarks the other, and replaces whatever fragment layout_content holds with a newly
 * created one.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.fragment.home.PatientAttentionFragment;
import com.android.drp.mvp.view.fragment.home.PatientManageFragment;

/**
 * 我的患者（首页统计栏打开）：签约患者（按套餐分组）和关注患者两页，一次只显示一页，
 * 因为两页各自刷新时都会重写本地的患者表
 */
public class MyPatientActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab labels. Their selected state marks which page is showing, and onClick compares them by
     * reference to tell the tabs apart.
     */
    private TextView tv_tab_sign;
    private TextView tv_tab_attention;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_patient;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        AppManager.addActivityBase(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.patient_list_title);
        tv_tab_sign = (TextView) findViewById(R.id.tv_tab_sign);
        tv_tab_attention = (TextView) findViewById(R.id.tv_tab_attention);
        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_tab_sign.setOnClickListener(this);
        tv_tab_attention.setOnClickListener(this);
        // Shows the first page through the same path a tap would take, so the tab state and the
        // fragment start out consistent.
        onClick(tv_tab_sign);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_tab_sign:
            case R.id.tv_tab_attention:
                // The two tab cases share this branch: sign is true only when the tapped view is
                // the sign tab itself.
                boolean sign = v == tv_tab_sign;
                tv_tab_sign.setSelected(sign);
                tv_tab_attention.setSelected(!sign);
                // replace removes the current page before adding the new one. Tapping the tab that
                // is already selected still builds and shows a fresh fragment with an empty
                // Bundle.
                getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, sign
                        ? PatientManageFragment.getInstance(new Bundle())
                        : PatientAttentionFragment.getInstance(new Bundle())).commit();
                break;
        }
    }
}
