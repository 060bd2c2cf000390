/*
 * Wires the patient health archives activity's view fields to the views inside a given source
 * view, and later releases them. The constructor looks up each field by its resource id through
 * ButterKnife's Utils.findRequiredViewAsType, which throws if a view is missing or has another
 * class, and its message names the field text passed in. unbind sets every one of those fields
 * back to null and then drops the target. The constructor must run once before unbind, and unbind
 * can succeed only once per binding.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.titlebar.SubTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View bindings for the patient health archives screen
 */
public class PatientHealthArchivesActivity_ViewBinding<T extends PatientHealthArchivesActivity> implements Unbinder {
  /**
   * The bound activity, kept so unbind can clear the same object's fields; it becomes null after
   * unbind, which is how a second call is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread; each lookup searches source, so source must already contain the
   * inflated layout with every listed id.
   */
  @UiThread
  public PatientHealthArchivesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The head portrait is looked up as a CircleImageView, so the layout view with this id must be
    // of that class or the lookup throws.
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", CircleImageView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.btn_focus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btn_focus'", Button.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // This field is a SubTitleBar rather than a layout container, so its view in the XML must be
    // that widget.
    target.title_monitor = Utils.findRequiredViewAsType(source, R.id.title_monitor, "field 'title_monitor'", SubTitleBar.class);
    target.layout_blood_pressure = Utils.findRequiredViewAsType(source, R.id.layout_blood_pressure, "field 'layout_blood_pressure'", LinearLayout.class);
    target.layout_blood_sugar = Utils.findRequiredViewAsType(source, R.id.layout_blood_sugar, "field 'layout_blood_sugar'", LinearLayout.class);
    target.layout_blood_uric_acid = Utils.findRequiredViewAsType(source, R.id.layout_blood_uric_acid, "field 'layout_blood_uric_acid'", LinearLayout.class);
    target.layout_blood_oxygen_single = Utils.findRequiredViewAsType(source, R.id.layout_blood_oxygen_single, "field 'layout_blood_oxygen_single'", LinearLayout.class);
    target.layout_basis_monitor = Utils.findRequiredViewAsType(source, R.id.layout_basis_monitor, "field 'layout_basis_monitor'", LinearLayout.class);
    target.layout_sleep = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'layout_sleep'", LinearLayout.class);
    target.layout_sport = Utils.findRequiredViewAsType(source, R.id.layout_sport, "field 'layout_sport'", LinearLayout.class);
    target.layout_monitor_more = Utils.findRequiredViewAsType(source, R.id.layout_monitor_more, "field 'layout_monitor_more'", LinearLayout.class);
    target.layout_btn_im = Utils.findRequiredViewAsType(source, R.id.layout_btn_im, "field 'layout_btn_im'", LinearLayout.class);
    target.layout_access1 = Utils.findRequiredViewAsType(source, R.id.layout_access1, "field 'layout_access1'", LinearLayout.class);
    target.layout_access2 = Utils.findRequiredViewAsType(source, R.id.layout_access2, "field 'layout_access2'", LinearLayout.class);
    target.layout_access3 = Utils.findRequiredViewAsType(source, R.id.layout_access3, "field 'layout_access3'", LinearLayout.class);
    // layout_access5 is bound before layout_access4; each lookup stands alone, so the order has no
    // effect on the result.
    target.layout_access5 = Utils.findRequiredViewAsType(source, R.id.layout_access5, "field 'layout_access5'", LinearLayout.class);
    target.layout_access4 = Utils.findRequiredViewAsType(source, R.id.layout_access4, "field 'layout_access4'", LinearLayout.class);
    target.layout_assess_record = Utils.findRequiredViewAsType(source, R.id.layout_assess_record, "field 'layout_assess_record'", LinearLayout.class);
    target.layout_medical_records = Utils.findRequiredViewAsType(source, R.id.layout_medical_records, "field 'layout_medical_records'", LinearLayout.class);
    target.layout_check_record = Utils.findRequiredViewAsType(source, R.id.layout_check_record, "field 'layout_check_record'", LinearLayout.class);
    target.layout_diet = Utils.findRequiredViewAsType(source, R.id.layout_diet, "field 'layout_diet'", LinearLayout.class);
    target.layout_base_archives = Utils.findRequiredViewAsType(source, R.id.layout_base_archives, "field 'layout_base_archives'", LinearLayout.class);
    target.layout_disease_assessment = Utils.findRequiredViewAsType(source, R.id.layout_disease_assessment, "field 'layout_disease_assessment'", LinearLayout.class);
    target.layout_follow_up = Utils.findRequiredViewAsType(source, R.id.layout_follow_up, "field 'layout_follow_up'", LinearLayout.class);
    target.layout_in_hospital = Utils.findRequiredViewAsType(source, R.id.layout_in_hospital, "field 'layout_in_hospital'", LinearLayout.class);
    target.layout_outpatient_service = Utils.findRequiredViewAsType(source, R.id.layout_outpatient_service, "field 'layout_outpatient_service'", LinearLayout.class);
    target.layout_health_examination = Utils.findRequiredViewAsType(source, R.id.layout_health_examination, "field 'layout_health_examination'", LinearLayout.class);
    target.layout_record_more = Utils.findRequiredViewAsType(source, R.id.layout_record_more, "field 'layout_record_more'", LinearLayout.class);
    // Despite its layout-style name, layout_360_view is bound as a SubTitleBar, and the activity
    // field must accept that type.
    target.layout_360_view = Utils.findRequiredViewAsType(source, R.id.layout_360_view, "field 'layout_360_view'", SubTitleBar.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the guard and the clearing use one reference while this.target is reset at
    // the end.
    T target = this.target;
    // Calling unbind a second time finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer refers to the views, so they can be released
    // once the screen goes away.
    target.btn_back = null;
    target.tv_title = null;
    target.iv_head_portrait = null;
    target.tv_patient_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.btn_focus = null;
    target.tv_state = null;
    target.title_monitor = null;
    target.layout_blood_pressure = null;
    target.layout_blood_sugar = null;
    target.layout_blood_uric_acid = null;
    target.layout_blood_oxygen_single = null;
    target.layout_basis_monitor = null;
    target.layout_sleep = null;
    target.layout_sport = null;
    target.layout_monitor_more = null;
    target.layout_btn_im = null;
    target.layout_access1 = null;
    target.layout_access2 = null;
    target.layout_access3 = null;
    target.layout_access5 = null;
    target.layout_access4 = null;
    target.layout_assess_record = null;
    target.layout_medical_records = null;
    target.layout_check_record = null;
    target.layout_diet = null;
    target.layout_base_archives = null;
    target.layout_disease_assessment = null;
    target.layout_follow_up = null;
    target.layout_in_hospital = null;
    target.layout_outpatient_service = null;
    target.layout_health_examination = null;
    target.layout_record_more = null;
    target.layout_360_view = null;

    // Clearing the target last arms the guard above for any later call.
    this.target = null;
  }
}
