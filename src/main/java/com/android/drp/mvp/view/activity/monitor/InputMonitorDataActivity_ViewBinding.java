/*
 * Connects the fields of InputMonitorDataActivity to the views of its layout and later releases
 * them. The constructor looks up each bound view by id inside source and stores it, typed, on the
 * target, so the activity can use these fields only after the constructor has run. unbind sets
 * every field back to null and forgets the target, so a binding can be released only once.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.RulerView.RulerView;
import com.android.drp.widget.mutilradiogroup.MyRadioGroup;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;
import com.android.drp.widget.titlebar.TitleBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public class InputMonitorDataActivity_ViewBinding<T extends InputMonitorDataActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the sign that the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread, since it touches views. Each lookup throws an exception naming
     * the field when the id is missing from source or the view has another type. A layout change
     * that drops or retypes any of these ids therefore fails as soon as the screen binds.
     */
    @UiThread
    public InputMonitorDataActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_title_bar, "field 'titleBar'", TitleBar.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", SegmentedGroup.class);
        target.layout_blood_glucose = Utils.findRequiredViewAsType(source, R.id.layout_blood_glucose, "field 'layout_blood_glucose'", LinearLayout.class);
        target.layout_blood_pressure = Utils.findRequiredViewAsType(source, R.id.layout_blood_pressure, "field 'layout_blood_pressure'", LinearLayout.class);
        target.layout_blood_uric_acid = Utils.findRequiredViewAsType(source, R.id.layout_blood_uric_acid, "field 'layout_blood_uric_acid'", LinearLayout.class);
        target.layout_blood_oxygen = Utils.findRequiredViewAsType(source, R.id.layout_blood_oxygen, "field 'layout_blood_oxygen'", LinearLayout.class);
        target.layout_select_time = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'layout_select_time'", RelativeLayout.class);
        target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
        // Sixteen views are bound in all, matching the activity's @BindView fields one to one, so
        // adding or removing a bound field means changing this list and the clearing list in
        // unbind.
        target.spinner_blood_glucose_type = Utils.findRequiredViewAsType(source, R.id.spinner_blood_glucose_type, "field 'spinner_blood_glucose_type'", NiceSpinner.class);
        target.radio_group_blood_glucose = Utils.findRequiredViewAsType(source, R.id.radio_group_blood_glucose, "field 'radio_group_blood_glucose'", MyRadioGroup.class);
        target.scale_blood_glucose = Utils.findRequiredViewAsType(source, R.id.scale_blood_glucose, "field 'scale_blood_glucose'", RulerView.class);
        target.ruler_systolic_pressure = Utils.findRequiredViewAsType(source, R.id.ruler_systolic_pressure, "field 'ruler_systolic_pressure'", RulerView.class);
        target.ruler_diastolic_blood_pressure = Utils.findRequiredViewAsType(source, R.id.ruler_diastolic_blood_pressure, "field 'ruler_diastolic_blood_pressure'", RulerView.class);
        target.et_heart_rate = Utils.findRequiredViewAsType(source, R.id.et_heart_rate, "field 'et_heart_rate'", EditText.class);
        target.ruler_blood_uric_acid = Utils.findRequiredViewAsType(source, R.id.ruler_blood_uric_acid, "field 'ruler_blood_uric_acid'", RulerView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.radio_group = null;
        target.layout_blood_glucose = null;
        target.layout_blood_pressure = null;
        target.layout_blood_uric_acid = null;
        target.layout_blood_oxygen = null;
        target.layout_select_time = null;
        target.tv_record_time = null;
        target.spinner_blood_glucose_type = null;
        target.radio_group_blood_glucose = null;
        target.scale_blood_glucose = null;
        target.ruler_systolic_pressure = null;
        target.ruler_diastolic_blood_pressure = null;
        target.et_heart_rate = null;
        target.ruler_blood_uric_acid = null;
        target.btn_save = null;

        // Dropping target last stops this binding from holding the activity and marks it as
        // cleared for the check above.
        this.target = null;
    }
}
