package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.view.fragment.base.BaseFragment;

/**
 * 既往史页：显示参数 "title" 给出的标题，尚无记录时显示暂无数据
 */
public class PatientPreviousHistoryFragment extends BaseFragment {

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientPreviousHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_record_page;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        TextView tv_page_title = (TextView) root.findViewById(R.id.tv_page_title);
        tv_page_title.setText(getArguments().getString("title"));
    }
}
