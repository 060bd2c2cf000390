/*
 * Shows a page title taken from the "title" argument, and, when the host activity's intent carries
 * a "patient_info" ContactBean, loads that patient's assessment record page in a WebView.
 * initWidget runs first and sets the title. initData then either returns early, leaving the text
 * placeholder visible, or hides the placeholder and shows the WebView. The requested address
 * combines the base address below with the patient's contact id and the token from
 * AppManager.getUserToken.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.view.fragment.base.BaseFragment;

/**
 * 评估记录、随访页（健康评估和健康随访的标签页共用）：显示参数 "title" 给出的标题，和所在页面 "patient_info"
 * 患者的评估记录页（与患者档案的评估记录行同一页面）；页面没有患者时显示暂无数据
 */
public class BloodAssessRecordFragment extends BaseFragment {
    /**
     * Base address of the record page. initData appends the userId and token query parameters to
     * it.
     */
    private static final String ASSESS_RECORD_URL = "https://www.clinic.example:8804/hospital/toAssessRecord";

    /**
     * The bundle must hold "title", because initWidget reads it from the arguments.
     */
    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new BloodAssessRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assess_record;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ((TextView) root.findViewById(R.id.tv_page_title)).setText(getArguments().getString("title"));
    }

    @Override
    protected void initData() {
        super.initData();
        ContactBean patient = (ContactBean) getActivity().getIntent().getSerializableExtra("patient_info");
        // If the intent has no patient, the placeholder text stays and the WebView is left as the
        // layout defines it.
        if (patient == null) return;
        mRoot.findViewById(R.id.tv_page_content).setVisibility(View.GONE);
        WebView web = (WebView) mRoot.findViewById(R.id.web_assess_record);
        web.setVisibility(View.VISIBLE);
        // With a WebViewClient set, pages the user follows load inside this WebView instead of
        // being passed to another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(ASSESS_RECORD_URL + "?userId=" + patient.getContact_id() + "&token=" + AppManager.getUserToken());
    }
}
