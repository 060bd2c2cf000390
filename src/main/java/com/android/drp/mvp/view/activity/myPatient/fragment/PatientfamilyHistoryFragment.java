package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;

/**
 * 家族史页：显示参数 "title" 给出的标题，尚无记录时显示暂无数据
 */
public class PatientfamilyHistoryFragment extends PatientBasisInfoFragment {

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientfamilyHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 患者档案里没有这一项的数据 */
    @Override
    protected String describe(UserPatientAndRelationModel model) {
        return null;
    }
}
