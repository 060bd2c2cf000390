/*
 * Records a blood sugar reading: a list dialog picks the measuring period and a BloodSugarDialog
 * picks the value, then the shared page uploads and stores them. The period's index in TYPES is
 * what travels, in both the upload and the local row.
 */
package com.android.drp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.drp.fragment.bmi.BloodSugarDialog;
import com.android.drp.http.RequestParams;
import com.android.drp.storage.BloodSugarSqlManager;

/**
 * Blood sugar input: when it was measured (fasting, 1 h or 2 h after a meal, bedtime) and the value.
 */
public class SqwsMonitorBloodSugarInputFragment extends SqwsMonitorInputFragment {
    private static final String[] TYPES = {"空腹", "餐后1小时", "餐后2小时", "睡前"};
    private TextView typeTv;
    private TextView valueTv;
    /**
     * Index of the chosen period in TYPES, and -1 until one is picked, which missing() reports
     * before the value.
     */
    private int type = -1;

    public static SqwsMonitorBloodSugarInputFragment newInstance() {
        return new SqwsMonitorBloodSugarInputFragment();
    }

    @Override
    protected void addValues() {
        typeTv = row("测量时段", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity()).setItems(TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's position, so the index and the shown label
                        // stay in step: tapping the third item gives type 2 and sends "2".
                        type = which;
                        typeTv.setText(TYPES[which]);
                    }
                }).show();
            }
        });
        valueTv = row("血糖（mmol/L）", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BloodSugarDialog(getActivity(), valueTv).show();
            }
        });
    }

    @Override
    protected String missing() {
        if (type < 0) return "请选择测量时段";
        if (valueTv.getText().length() == 0) return "请输入血糖值";
        return null;
    }

    @Override
    protected String fill(RequestParams rp) {
        rp.put("faccount", account());
        rp.put("ftype", String.valueOf(type));
        rp.put("fvalue", valueTv.getText().toString());
        rp.put("fdate", dateTv.getText().toString());
        return "http://www.health-data.example/drp/patient/uploadDataGlu";
    }

    @Override
    protected void keep() {
        BloodSugarSqlManager.insertBloodSugar(String.valueOf(type), valueTv.getText().toString(), dateTv.getText().toString());
    }

    @Override
    protected void reset() {
        // Only the value is cleared. The period and its label stay, so the next reading of the
        // same period needs no new pick.
        valueTv.setText("");
    }
}
