/*
 * Records a body temperature: a list dialog picks where it was taken and a TemperatureDialog gives
 * the value, then the shared page uploads them. It does not override keep(), so an accepted
 * reading is uploaded but not stored on the device.
 */
package com.android.drp.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.android.drp.ui.TemperatureDialog;
import com.android.drp.http.RequestParams;

/**
 * Temperature input: where it was taken (wrist, armpit, ear, other; the types the chart and history
 * show) and the value.
 */
public class SqwsMonitorTemperatureInputFragment extends SqwsMonitorInputFragment {
    private static final String[] TYPES = {"腕部", "腋下", "耳内", "其他"};
    private TextView typeTv;
    private TextView valueTv;
    /**
     * Index of the chosen place in TYPES, sent as ftype, and -1 until picked, which missing()
     * reports before the value.
     */
    private int type = -1;

    public static SqwsMonitorTemperatureInputFragment newInstance() {
        return new SqwsMonitorTemperatureInputFragment();
    }

    @Override
    protected void addValues() {
        typeTv = row("测量部位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity()).setItems(TYPES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped position sets both the index and the shown label: the second
                        // item gives type 1.
                        type = which;
                        typeTv.setText(TYPES[which]);
                    }
                }).show();
            }
        });
        valueTv = row("体温（℃）", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TemperatureDialog(getActivity(), valueTv).show();
            }
        });
    }

    @Override
    protected String missing() {
        if (type < 0) return "请选择测量部位";
        if (valueTv.getText().length() == 0) return "请输入体温值";
        return null;
    }

    @Override
    protected String fill(RequestParams rp) {
        rp.put("faccount", account());
        rp.put("ftype", String.valueOf(type));
        rp.put("fvalue", valueTv.getText().toString());
        rp.put("fdate", dateTv.getText().toString());
        return "http://www.health-data.example/drp/patient/uploadDataTw";
    }

    @Override
    protected void reset() {
        // The place is kept for the next reading, and only the value is cleared.
        valueTv.setText("");
    }
}
