/*
 * Wires the add-patient screen's views into the fields of an AddPatientActivity, or a subclass of
 * it, and later clears them. The constructor looks up each view by resource ID under the given
 * root view and stores it, cast to its widget class, in the matching field of the target. unbind
 * reverses this by nulling every field and then dropping the target reference. The binding must be
 * built after the layout exists under source, and unbind may run only once per instance.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;

/**
 * The type parameter lets one binding class serve AddPatientActivity and any subclass, since the
 * fields are reached through T.
 */
public class AddPatientActivity_ViewBinding<T extends AddPatientActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared,
   * which unbind checks.
   */
  protected T target;

  @UiThread
  public AddPatientActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.layout_sign = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'layout_sign'", LinearLayout.class);
    target.layout_rondom = Utils.findRequiredViewAsType(source, R.id.layout_rondom, "field 'layout_rondom'", LinearLayout.class);
    target.layout_qinshu = Utils.findRequiredViewAsType(source, R.id.layout_qinshu, "field 'layout_qinshu'", LinearLayout.class);
    target.patient_group = Utils.findRequiredViewAsType(source, R.id.patient_group, "field 'patient_group'", NiceSpinner.class);
    target.patient_qinshu_rela = Utils.findRequiredViewAsType(source, R.id.patient_qinshu_rela, "field 'patient_qinshu_rela'", NiceSpinner.class);
    target.patient_phone_number = Utils.findRequiredViewAsType(source, R.id.patient_phone_number, "field 'patient_phone_number'", EditText.class);
    target.patient_name = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patient_name'", EditText.class);
    target.sex_choice = Utils.findRequiredViewAsType(source, R.id.sex_choice, "field 'sex_choice'", RadioGroup.class);
    // The fields r_man and r_woman are bound to the IDs man and woman; the description string
    // carries the field name, so an error points at the Java field rather than the ID.
    target.r_man = Utils.findRequiredViewAsType(source, R.id.man, "field 'r_man'", RadioButton.class);
    target.r_woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'r_woman'", RadioButton.class);
    target.patient_id_number = Utils.findRequiredViewAsType(source, R.id.patient_id_number, "field 'patient_id_number'", EditText.class);
    target.patient_addr = Utils.findRequiredViewAsType(source, R.id.patient_addr, "field 'patient_addr'", EditText.class);
    target.patient_qinshu_name = Utils.findRequiredViewAsType(source, R.id.patient_qinshu_name, "field 'patient_qinshu_name'", EditText.class);
    target.patient_qinshu_phone_number = Utils.findRequiredViewAsType(source, R.id.patient_qinshu_phone_number, "field 'patient_qinshu_phone_number'", EditText.class);
    target.layout_scan = Utils.findRequiredViewAsType(source, R.id.layout_scan, "field 'layout_scan'", LinearLayout.class);
    target.patient_device_number = Utils.findRequiredViewAsType(source, R.id.patient_device_number, "field 'patient_device_number'", EditText.class);
    target.patient_device_number2 = Utils.findRequiredViewAsType(source, R.id.patient_device_number2, "field 'patient_device_number2'", EditText.class);
    target.patient_device_number3 = Utils.findRequiredViewAsType(source, R.id.patient_device_number3, "field 'patient_device_number3'", EditText.class);
    target.patient_age = Utils.findRequiredViewAsType(source, R.id.patient_age, "field 'patient_age'", TextView.class);
    target.layout_start_date = Utils.findRequiredViewAsType(source, R.id.layout_start_date, "field 'layout_start_date'", LinearLayout.class);
    target.patient_start_time = Utils.findRequiredViewAsType(source, R.id.patient_start_time, "field 'patient_start_time'", TextView.class);
    target.health_card_number = Utils.findRequiredViewAsType(source, R.id.health_card_number, "field 'health_card_number'", EditText.class);
    target.et_setRondom = Utils.findRequiredViewAsType(source, R.id.et_setRondom, "field 'et_setRondom'", EditText.class);
    target.btn_getRondom = Utils.findRequiredViewAsType(source, R.id.btn_getRondom, "field 'btn_getRondom'", Button.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the activity keeps no references into the old view
    // hierarchy after unbinding.
    target.iv_back = null;
    target.layout_sign = null;
    target.layout_rondom = null;
    target.layout_qinshu = null;
    target.patient_group = null;
    target.patient_qinshu_rela = null;
    target.patient_phone_number = null;
    target.patient_name = null;
    target.sex_choice = null;
    target.r_man = null;
    target.r_woman = null;
    target.patient_id_number = null;
    target.patient_addr = null;
    target.patient_qinshu_name = null;
    target.patient_qinshu_phone_number = null;
    target.layout_scan = null;
    target.patient_device_number = null;
    target.patient_device_number2 = null;
    target.patient_device_number3 = null;
    target.patient_age = null;
    target.layout_start_date = null;
    target.patient_start_time = null;
    target.health_card_number = null;
    target.et_setRondom = null;
    target.btn_getRondom = null;
    target.btn_save = null;

    // Cleared last, so that any later call to unbind hits the check above.
    this.target = null;
  }
}
