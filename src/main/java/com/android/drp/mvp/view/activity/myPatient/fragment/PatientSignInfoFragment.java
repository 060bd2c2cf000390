package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 签约信息页：显示参数 "title" 给出的标题，尚无记录时显示暂无数据
 */
public class PatientSignInfoFragment extends PatientBasisInfoFragment {

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientSignInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
