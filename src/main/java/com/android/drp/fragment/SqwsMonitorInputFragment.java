/*
 * Base of a measure's input page: it builds a vertical form in code, lets a subclass add its value
 * rows, then appends a date row and an upload button. A tap on upload asks the subclass for a
 * missing-value prompt, then checks the date, and only with both complete posts the fields the
 * subclass's fill supplies. When the server accepts, the page shows a success dialog and calls
 * keep, then reset. Subclasses share form and dateTv and read dateTv in fill and keep.
 */
package com.android.drp.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.ui.ApplicationController;
import com.android.drp.util.DateUtil;
import com.android.drp.widget.MsgTools;

import org.apache.http.Header;

import java.util.Calendar;
import java.util.Date;

/**
 * The input page of a measure in the self-monitoring pager: values picked from wheels, a date (today
 * by default, none later), and an upload that says whether the server took it.
 */
public abstract class SqwsMonitorInputFragment extends Fragment {
    /**
     * Set in onCreateView before addValues runs, and row() adds to it, so rows can be made only
     * during view creation.
     */
    protected LinearLayout form;
    protected TextView dateTv;

    /** Adds the measure's own value rows to the form. */
    protected abstract void addValues();

    /** The first prompt for a missing value, or null when all are given. */
    protected abstract String missing();

    /** The measure's upload address and fields (the date is added as "fdate"). */
    protected abstract String fill(RequestParams rp);

    /** Empties the value rows after an upload. */
    protected abstract void reset();

    /** Keeps the uploaded reading on the device, where the charts read it offline (none by default). */
    protected void keep() {
    }

    /**
     * Adds a label and a value view that both open the same picker, and returns the value view.
     * Its text is what the subclass reads later, and an empty text means nothing was picked, as
     * missing() checks.
     */
    protected TextView row(String label, View.OnClickListener pick) {
        TextView labelTv = new TextView(getActivity());
        labelTv.setText(label);
        labelTv.setOnClickListener(pick);
        form.addView(labelTv);
        TextView value = new TextView(getActivity());
        value.setHint("请选择");
        value.setPadding(16, 16, 16, 16);
        value.setOnClickListener(pick);
        form.addView(value);
        return value;
    }

    protected String account() {
        return ((ApplicationController) getActivity().getApplicationContext()).getUserBean().getFACCOUNT();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        // Value rows come first, so the date row and the upload button always sit below them.
        addValues();
        dateTv = row("日期", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month counts from 0, hence month + 1: month 0, day 7 is
                        // written as -01-07 after the four-digit year.
                        dateTv.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
            }
        });
        // The date starts as today, in the same yyyy-MM-dd form the picker writes, which the blood
        // pressure page parses back.
        dateTv.setText(DateUtil.format(new Date(), "yyyy-MM-dd"));
        Button upload = new Button(getActivity());
        upload.setText("上传");
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prompt = missing();
                // The subclass's prompt wins, and the date is checked only when every value is
                // given.
                if (prompt == null && dateTv.getText().length() == 0) prompt = "请输入日期";
                if (prompt != null) {
                    MsgTools.toast(getActivity(), prompt, 3000);
                } else {
                    upload();
                }
            }
        });
        form.addView(upload);
        return form;
    }

    private void upload() {
        RequestParams rp = new RequestParams();
        String url = fill(rp);
        new AsyncHttpClient().post(getActivity(), url, rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                String fid = JSONUtil.getString(result, "fid");
                // A body of exactly "0", or a "fid" of "0" or "2" as JSONUtil reads it, counts as
                // refused. Any other successful reply counts as accepted.
                if ("0".equals(result) || "0".equals(fid) || "2".equals(fid)) {
                    // getActivity() is null once the fragment has left its activity, and then the
                    // message is skipped.
                    if (getActivity() != null) MsgTools.toast(getActivity(), getString(R.string.upload_error), 3000);
                } else {
                    if (getActivity() != null) new AlertDialog.Builder(getActivity()).setTitle(R.string.prompt).setMessage("上传成功")
                            .setPositiveButton(R.string.alert_dialog_ok, null).show();
                    // keep and reset run even when no dialog could be shown. keep reads the value
                    // rows, so it must come before reset empties them.
                    keep();
                    reset();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (getActivity() != null) MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
            }
        });
    }
}
