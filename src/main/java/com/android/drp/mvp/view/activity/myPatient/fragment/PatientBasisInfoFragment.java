/*
 * Shows a page whose title comes from the "title" argument and whose body is text built from the
 * patient record of the host activity's "patient_account". initData asks PatientInfoApi for the
 * record and the doctor relation, passing the current user account and that patient account. On a
 * success code with an entity, the listener passes the entity to describe. Subclasses override
 * describe to show other parts of the same response. A null result from describe leaves the
 * layout's placeholder text untouched, so the placeholder stays whenever there is no data.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PatientInfoBean.UserPatient;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.DateUtil;

/**
 * 基本信息页：显示参数 "title" 给出的标题，和所在页面 "patient_account" 患者档案中本页的内容，尚无记录时显示暂无数据
 */
public class PatientBasisInfoFragment extends BaseFragment {
    /**
     * Body text of the page. It is assigned in initWidget, and subclasses write to it from their
     * own callbacks.
     */
    protected TextView tv_page_content;

    /**
     * The bundle must hold "title", because initWidget reads it.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientBasisInfoFragment();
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
        tv_page_content = (TextView) root.findViewById(R.id.tv_page_content);
    }

    @Override
    protected void initData() {
        super.initData();
        String patientAccount = getActivity().getIntent().getStringExtra("patient_account");
        // Without a patient account, no request is made and the placeholder stays.
        if (patientAccount == null) return;
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserPatientAndRelationModel>>() {
            @Override
            public void onSuccess(BaseResultBean<UserPatientAndRelationModel> result) {
                // code is compared through its string form, so both a number 1 and the string "1"
                // count as success. Any other code, or a missing entity, gives null, and the text
                // is not changed.
                String content = "1".equals("" + result.code) && result.entity != null ? describe(result.entity) : null;
                // The null check skips the update when the field has not been assigned.
                if (content != null && tv_page_content != null) tv_page_content.setText(content);
            }
        };
        PatientInfoApi.doGetPatientInfoAndRelationByPatientAccount(new OnSuccessAndFaultSub(listener, mContext, false),
                AppManager.getUserAccount(), patientAccount);
    }

    /**
     * 本页的内容，null 时显示暂无数据
     */
    protected String describe(UserPatientAndRelationModel model) {
        // With no patient record in the response, returning null keeps the placeholder.
        UserPatient p = model.getUserPatientInfo();
        if (p == null) return null;
        // "1" and "2" in Fsex each pick their own string resource. Any other value, including
        // null, uses label_patient_prompt_no_sex.
        String sex = "1".equals(p.getFsex()) ? getString(R.string.label_patient_prompt_22)
                : "2".equals(p.getFsex()) ? getString(R.string.label_patient_prompt_23) : getString(R.string.label_patient_prompt_no_sex);
        // Each field becomes one line. The birth date is passed through DateUtil.sFormatDate only
        // when it is present, and otherwise null is passed so that line prints a dash.
        return line("姓名", p.getFname()) + line("性别", sex)
                + line("出生日期", p.getFbdate() == null ? null : DateUtil.sFormatDate(p.getFbdate()))
                + line("身份证号", p.getFidcd()) + line("手机号", p.getFphone()) + line("住址", p.getFaddress())
                + line("身高(cm)", p.getFbodyHeight()) + line("体重(kg)", p.getFbodyWeight()) + line("腰围(cm)", p.getFbodyWaist());
    }

    /**
     * Builds "label：value" plus a newline, printing "—" for null or an empty string. For example,
     * line("住址", "") gives "住址：—\n". A non-string value is printed through its toString.
     */
    protected static String line(String label, Object value) {
        return label + "：" + (value == null || "".equals(value) ? "—" : value) + "\n";
    }
}
