/*
 * Lets the user pick systolic, diastolic and pulse values, each through a BloodPressureDialog
 * wheel, and plugs them into the shared input page's check, upload and local-store steps.
 * addValues builds three rows, and missing checks them in a fixed order. fill sends them with a
 * date-time stamp, and keep and reset run after the server accepts the reading.
 */
package com.android.drp.fragment;

import android.view.View;
import android.widget.TextView;

import com.android.drp.fragment.bmi.BloodPressureDialog;
import com.android.drp.http.RequestParams;
import com.android.drp.storage.BloodPressureSqlManager;
import com.android.drp.util.DateUtil;

/**
 * Blood pressure input: systolic, diastolic and pulse from wheels, then the upload.
 */
public class SqwsMonitorBloodPressureInputFragment extends SqwsMonitorInputFragment {
    private TextView fssyTv;
    private TextView fszyTv;
    private TextView fxlTv;

    public static SqwsMonitorBloodPressureInputFragment newInstance() {
        return new SqwsMonitorBloodPressureInputFragment();
    }

    /**
     * Builds a row whose click opens the wheel dialog for the given flag, writing into the row's
     * value view. The one-element array lets the listener reach that view, which exists only once
     * row() returns.
     */
    private TextView wheelRow(String label, final int flag) {
        final TextView[] holder = new TextView[1];
        holder[0] = row(label, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BloodPressureDialog(getActivity(), holder[0], null, flag).show();
            }
        });
        return holder[0];
    }

    @Override
    protected void addValues() {
        fssyTv = wheelRow("收缩压（mmHg）", BloodPressureDialog.FSSYCT);
        fszyTv = wheelRow("舒张压（mmHg）", BloodPressureDialog.FSZYCT);
        fxlTv = wheelRow("心率（次/分）", BloodPressureDialog.FXLCT);
    }

    @Override
    protected String missing() {
        // Diastolic is checked before systolic, so with both empty the diastolic prompt shows
        // first.
        if (fszyTv.getText().length() == 0) return "请输入舒张压值";
        if (fssyTv.getText().length() == 0) return "请输入收缩压值";
        if (fxlTv.getText().length() == 0) return "请输入心率值";
        return null;
    }

    @Override
    protected String fill(RequestParams rp) {
        rp.put("fphone", account());
        rp.put("fszy", fszyTv.getText().toString());
        rp.put("fssy", fssyTv.getText().toString());
        rp.put("fxl", fxlTv.getText().toString());
        // The picked day is read back as yyyy-MM-dd and rewritten as yyyyMMdd. A space and the
        // current time as HHmmss follow, so a reading gets the present clock time whatever day was
        // picked.
        rp.put("fdate", DateUtil.format(DateUtil.parse(dateTv.getText().toString(), "yyyy-MM-dd"), "yyyyMMdd") + " "
                + DateUtil.getCurrentDay("HHmmss"));
        return "http://www.health-data.example/drp/patient/uploadDataBp";
    }

    @Override
    protected void keep() {
        BloodPressureSqlManager.insertBloodPressure(fszyTv.getText().toString(), fssyTv.getText().toString(),
                fxlTv.getText().toString(), dateTv.getText().toString());
    }

    @Override
    protected void reset() {
        fssyTv.setText("");
        fszyTv.setText("");
        fxlTv.setText("");
    }
}
