/*
 * Connects SelfMonitoringActivity's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up the view for each of the 29 fields in source by id
 * with Utils.findRequiredViewAsType, which throws IllegalStateException if a view is missing or of
 * the wrong class, and stores each result on target. unbind nulls the same fields and drops
 * target, so a second unbind throws. The activity's initWidget calls methods on these fields, so
 * construction must come before it and unbind after their last use.
 */
package com.android.drp.mvp.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.titlebar.SubTitleBar;

/**
 * target is protected, so a binding class that extends this one for a subclass of the activity can
 * reach it.
 */
public class SelfMonitoringActivity_ViewBinding<T extends SelfMonitoringActivity> implements Unbinder {
  protected T target;

  /**
   * The annotation marks construction as main-thread only; the lookups walk the source view tree.
   */
  @UiThread
  public SelfMonitoringActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string goes into the exception message when a lookup fails, naming the field
    // whose view was not found or did not match the class.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    // title_monitor and layout_360_view are cast to SubTitleBar; a layout with a different view
    // type under those ids fails here, not later in initWidget.
    target.title_monitor = Utils.findRequiredViewAsType(source, R.id.title_monitor, "field 'title_monitor'", SubTitleBar.class);
    target.layout_blood_sugar = Utils.findRequiredViewAsType(source, R.id.layout_blood_sugar, "field 'layout_blood_sugar'", LinearLayout.class);
    target.layout_blood_pressure = Utils.findRequiredViewAsType(source, R.id.layout_blood_pressure, "field 'layout_blood_pressure'", LinearLayout.class);
    target.layout_blood_uric_acid = Utils.findRequiredViewAsType(source, R.id.layout_blood_uric_acid, "field 'layout_blood_uric_acid'", LinearLayout.class);
    target.layout_blood_oxygen_single = Utils.findRequiredViewAsType(source, R.id.layout_blood_oxygen_single, "field 'layout_blood_oxygen_single'", LinearLayout.class);
    target.layout_basis_monitor = Utils.findRequiredViewAsType(source, R.id.layout_basis_monitor, "field 'layout_basis_monitor'", LinearLayout.class);
    target.layout_sleep = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'layout_sleep'", LinearLayout.class);
    target.layout_sport = Utils.findRequiredViewAsType(source, R.id.layout_sport, "field 'layout_sport'", LinearLayout.class);
    target.layout_monitor_more = Utils.findRequiredViewAsType(source, R.id.layout_monitor_more, "field 'layout_monitor_more'", LinearLayout.class);
    target.lv_report_monthy = Utils.findRequiredViewAsType(source, R.id.lv_report_monthy, "field 'lv_report_monthy'", LinearLayout.class);
    target.lv_equipment = Utils.findRequiredViewAsType(source, R.id.lv_equipment, "field 'lv_equipment'", LinearLayout.class);
    target.layout_access1 = Utils.findRequiredViewAsType(source, R.id.layout_access1, "field 'layout_access1'", LinearLayout.class);
    target.layout_access2 = Utils.findRequiredViewAsType(source, R.id.layout_access2, "field 'layout_access2'", LinearLayout.class);
    target.layout_access3 = Utils.findRequiredViewAsType(source, R.id.layout_access3, "field 'layout_access3'", LinearLayout.class);
    // access5 is bound before access4; order has no effect because each lookup is independent.
    target.layout_access5 = Utils.findRequiredViewAsType(source, R.id.layout_access5, "field 'layout_access5'", LinearLayout.class);
    target.layout_access4 = Utils.findRequiredViewAsType(source, R.id.layout_access4, "field 'layout_access4'", LinearLayout.class);
    target.layout_assess_record = Utils.findRequiredViewAsType(source, R.id.layout_assess_record, "field 'layout_assess_record'", LinearLayout.class);
    target.layout_base_archives = Utils.findRequiredViewAsType(source, R.id.layout_base_archives, "field 'layout_base_archives'", LinearLayout.class);
    target.layout_medical_records = Utils.findRequiredViewAsType(source, R.id.layout_medical_records, "field 'layout_medical_records'", LinearLayout.class);
    target.layout_check_record = Utils.findRequiredViewAsType(source, R.id.layout_check_record, "field 'layout_check_record'", LinearLayout.class);
    target.layout_diet = Utils.findRequiredViewAsType(source, R.id.layout_diet, "field 'layout_diet'", LinearLayout.class);
    target.layout_in_hospital = Utils.findRequiredViewAsType(source, R.id.layout_in_hospital, "field 'layout_in_hospital'", LinearLayout.class);
    target.layout_outpatient_service = Utils.findRequiredViewAsType(source, R.id.layout_outpatient_service, "field 'layout_outpatient_service'", LinearLayout.class);
    target.layout_health_examination = Utils.findRequiredViewAsType(source, R.id.layout_health_examination, "field 'layout_health_examination'", LinearLayout.class);
    target.layout_record_more = Utils.findRequiredViewAsType(source, R.id.layout_record_more, "field 'layout_record_more'", LinearLayout.class);
    target.layout_360_view = Utils.findRequiredViewAsType(source, R.id.layout_360_view, "field 'layout_360_view'", SubTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the throw makes a double unbind fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after unbinding; any later code
    // that touches them would get null.
    target.btn_back = null;
    target.tv_title = null;
    target.iv_more = null;
    target.title_monitor = null;
    target.layout_blood_sugar = null;
    target.layout_blood_pressure = null;
    target.layout_blood_uric_acid = null;
    target.layout_blood_oxygen_single = null;
    target.layout_basis_monitor = null;
    target.layout_sleep = null;
    target.layout_sport = null;
    target.layout_monitor_more = null;
    target.lv_report_monthy = null;
    target.lv_equipment = null;
    target.layout_access1 = null;
    target.layout_access2 = null;
    target.layout_access3 = null;
    target.layout_access5 = null;
    target.layout_access4 = null;
    target.layout_assess_record = null;
    target.layout_base_archives = null;
    target.layout_medical_records = null;
    target.layout_check_record = null;
    target.layout_diet = null;
    target.layout_in_hospital = null;
    target.layout_outpatient_service = null;
    target.layout_health_examination = null;
    target.layout_record_more = null;
    target.layout_360_view = null;

    // Clearing target last is what makes the check above fire on a second call.
    this.target = null;
  }
}
