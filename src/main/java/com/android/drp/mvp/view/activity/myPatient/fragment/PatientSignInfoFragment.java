/*
 * Shows the sign relation between the patient and this doctor, built by overriding describe in
 * PatientBasisInfoFragment, which supplies the request, the title and the null-means-placeholder
 * rule.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.model.PatientInfoBean.UserRelationship;
import com.android.drp.util.DateUtil;

/**
 * 签约信息页：显示参数 "title" 给出的标题和患者与本医生的签约关系，未签约时显示暂无数据
 */
public class PatientSignInfoFragment extends PatientBasisInfoFragment {

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientSignInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String describe(UserPatientAndRelationModel model) {
        UserRelationship sign = model.getSignRelation();
        // Without a sign relation, null keeps the placeholder.
        if (sign == null) return null;
        // Only Fvalid "1" reads as signed. Any other value, including null, is shown as expired.
        // Missing dates print a dash through line.
        return line("签约状态", "1".equals(sign.getFvalid()) ? "已签约" : "已失效")
                + line("签约日期", sign.getFdate() == null ? null : DateUtil.sFormatDate(sign.getFdate()))
                + line("到期日期", sign.getFexpDate() == null ? null : DateUtil.sFormatDate(sign.getFexpDate()));
    }
}
