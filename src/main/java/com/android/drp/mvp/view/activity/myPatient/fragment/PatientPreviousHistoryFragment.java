/*
 * Shows the patient's drug and lab check records as text under the page title. It reuses the base
 * class request for the patient record only to learn the patient id. From there describe starts a
 * chain of two MonitorDataServiceApi requests: the check request is made from inside the drug
 * request's success callback, carrying the text built so far. Because describe returns null, the
 * base class never writes the body. Only the second callback does, and only when at least one line
 * was built.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.DietDrugCheckRecord;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.presenter.api.MonitorDataServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;

import java.util.List;

/**
 * 既往史页：显示参数 "title" 给出的标题，和患者记下的用药、化验检查记录（各自新的在前），尚无记录时显示暂无数据
 */
public class PatientPreviousHistoryFragment extends PatientBasisInfoFragment {

    public static Fragment getInstance(Bundle bundle) {
        Fragment fragment = new PatientPreviousHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 档案给出患者 id 后，先取用药（ftype 2）再取化验检查（ftype 3）记录 */
    @Override
    protected String describe(UserPatientAndRelationModel model) {
        // If the response has no patient, no records are requested and the placeholder stays.
        if (model.getUserPatientInfo() != null) loadRecords(model.getUserPatientInfo().getFid(), "2", "");
        return null;
    }

    /**
     * type is "2" or "3". shown is the text collected by earlier steps and is prepended to this
     * step's lines.
     */
    private void loadRecords(final String patientId, final String type, final String shown) {
        OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<DietDrugCheckRecord>>>() {
            @Override
            public void onSuccess(BaseResultBean<List<DietDrugCheckRecord>> result) {
                StringBuilder text = new StringBuilder(shown);
                // Records are added only on a success code with a list. Otherwise this step adds
                // nothing, but the chain still goes on.
                if ("1".equals("" + result.code) && result.entity != null) {
                    for (DietDrugCheckRecord r : result.entity) {
                        text.append("2".equals(type)
                                ? line("用药", day(r.getFdate()) + " " + r.getFdrugName() + " " + r.getFdrugDosage() + r.getFdrugDosageUnit()
                                        + " " + r.getFdrugFreqValue() + r.getFdrugFreq())
                                : line("化验检查", day(r.getFcheckTime()) + " " + r.getFcheckName() + " " + r.getFcheckDesc()));
                    }
                }
                // For example, two drug records and no check records give text with two "用药"
                // lines. The "3" step then receives that text, adds nothing, and shows it because
                // its length is above zero. If both steps find nothing, the text is empty and the
                // placeholder stays.
                if ("2".equals(type)) {
                    loadRecords(patientId, "3", text.toString());
                } else if (text.length() > 0 && tv_page_content != null) {
                    tv_page_content.setText(text);
                }
            }
        };
        MonitorDataServiceApi.doGetDietDrugCheck(new OnSuccessAndFaultSub(listener, mContext, false), patientId, type);
    }

    /**
     * Keeps only the part before the first space, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". A
     * value without a space is returned whole, and null gives "".
     */
    private static String day(String date) {
        return date == null ? "" : date.split(" ")[0];
    }
}
