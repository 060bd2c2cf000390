/*
 * Binds the views of the add-record screen onto fields of a MonitorDataAddDietActivity and
 * releases them again. The constructor looks up each view by id inside the given root view and
 * assigns it to the matching field of target. unbind later sets each of those fields, and the
 * stored target, back to null. The constructor must run before the activity touches any of these
 * fields, and unbind may run only once per binding object.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;

/**
 * T lets this binding also serve subclasses of the activity; the fields it writes must be
 * reachable from this package, so none of them can be private.
 */
public class MonitorDataAddDietActivity_ViewBinding<T extends MonitorDataAddDietActivity> implements Unbinder {
  /**
   * Kept only so unbind knows which object to clear; it becomes null after unbind, which is how a
   * second call is detected.
   */
  protected T target;

  @UiThread
  public MonitorDataAddDietActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife throws, naming the quoted field, if the id is absent
    // from source or the view is not of the given class, so a layout that drops or retypes one of
    // these ids fails here at bind time.
    target.r_layout_title = Utils.findRequiredViewAsType(source, R.id.r_layout_title, "field 'r_layout_title'", RelativeLayout.class);
    target.iv_back_icon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name and the layout id differ here (recycler), as they do for layout_select_time,
    // which is bound to selectTime.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.type_group = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'type_group'", NiceSpinner.class);
    target.type_frequency_unit = Utils.findRequiredViewAsType(source, R.id.type_frequency_unit, "field 'type_frequency_unit'", NiceSpinner.class);
    target.type_measure_unit = Utils.findRequiredViewAsType(source, R.id.type_measure_unit, "field 'type_measure_unit'", NiceSpinner.class);
    target.text_select = Utils.findRequiredViewAsType(source, R.id.text_select, "field 'text_select'", TextView.class);
    target.et_checkName = Utils.findRequiredViewAsType(source, R.id.et_checkName, "field 'et_checkName'", EditText.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.layout_check_name = Utils.findRequiredViewAsType(source, R.id.layout_check_name, "field 'layout_check_name'", LinearLayout.class);
    target.layout_medicine_name = Utils.findRequiredViewAsType(source, R.id.layout_medicine_name, "field 'layout_medicine_name'", LinearLayout.class);
    target.et_medication_name = Utils.findRequiredViewAsType(source, R.id.et_medication_name, "field 'et_medication_name'", EditText.class);
    target.type_measure = Utils.findRequiredViewAsType(source, R.id.type_measure, "field 'type_measure'", TextView.class);
    target.type_frequency = Utils.findRequiredViewAsType(source, R.id.type_frequency, "field 'type_frequency'", TextView.class);
    target.layout_select_time = Utils.findRequiredViewAsType(source, R.id.selectTime, "field 'layout_select_time'", RelativeLayout.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.r_layout_title = null;
    target.iv_back_icon = null;
    target.btn_back = null;
    target.tv_title = null;
    target.mRecyclerView = null;
    target.tv_prompt = null;
    target.btn_save = null;
    target.type_group = null;
    target.type_frequency_unit = null;
    target.type_measure_unit = null;
    target.text_select = null;
    target.et_checkName = null;
    target.et_remarks = null;
    target.layout_check_name = null;
    target.layout_medicine_name = null;
    target.et_medication_name = null;
    target.type_measure = null;
    target.type_frequency = null;
    target.layout_select_time = null;
    target.tv_record_time = null;

    // Dropping the reference last lets the activity be collected and arms the double-unbind check
    // above.
    this.target = null;
  }
}
