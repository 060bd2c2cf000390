/*
 * Shows the relative recorded in the patient's record, with name, relation and phone, by
 * overriding describe in PatientBasisInfoFragment. The relation code is mapped to a label through
 * two string arrays that are matched by position.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.drp.R;
import com.android.drp.mvp.model.PatientInfoBean.UserPatient;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.blankj.utilcode.util.StringUtils;

import java.util.Arrays;

/**
 * 家族史页：显示参数 "title" 给出的标题，和患者档案所记的亲属（姓名、关系、电话），尚无记录时显示暂无数据
 */
public class PatientfamilyHistoryFragment extends PatientBasisInfoFragment {

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientfamilyHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String describe(UserPatientAndRelationModel model) {
        UserPatient p = model.getUserPatientInfo();
        // StringUtils.isTrimEmpty treats null and whitespace-only values as empty. So the
        // placeholder stays only when both the relative's name and phone are blank. A blank
        // relation type alone does not hide the page.
        if (p == null || (StringUtils.isTrimEmpty(p.getFrelaName()) && StringUtils.isTrimEmpty(p.getFrelaPhone()))) return null;
        // 亲属关系按添加患者时的 relation_arry_id / relation_arry 对照
        int i = Arrays.asList(getResources().getStringArray(R.array.relation_arry_id)).indexOf(p.getFrelaType());
        // Frela type is looked up in relation_arry_id. Its index then picks the label at the same
        // place in relation_arry, so both arrays must list the same entries in the same order. If
        // the type is absent or null, indexOf gives -1 and the relation line prints a dash.
        return line("亲属姓名", p.getFrelaName())
                + line("亲属关系", i < 0 ? null : getResources().getStringArray(R.array.relation_arry)[i])
                + line("亲属电话", p.getFrelaPhone());
    }
}
