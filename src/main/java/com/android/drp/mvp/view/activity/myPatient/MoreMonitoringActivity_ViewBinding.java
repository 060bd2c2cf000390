/*
 * Binds six views of MoreMonitoringActivity by resource ID into its fields and clears them again
 * in unbind. Every lookup is required, so a view that is missing or of another class makes the
 * constructor throw with the named field. unbind nulls each field, then the target, and may be
 * called only once.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class MoreMonitoringActivity_ViewBinding<T extends MoreMonitoringActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MoreMonitoringActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_more is bound as a TextView, so the view with ID iv_more in the layout must be a TextView
    // or a subclass of it.
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.layout_medical_records = Utils.findRequiredViewAsType(source, R.id.layout_medical_records, "field 'layout_medical_records'", LinearLayout.class);
    target.layout_check_record = Utils.findRequiredViewAsType(source, R.id.layout_check_record, "field 'layout_check_record'", LinearLayout.class);
    target.layout_diet = Utils.findRequiredViewAsType(source, R.id.layout_diet, "field 'layout_diet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views so the activity holds no references into the old
    // hierarchy.
    target.btn_back = null;
    target.tv_title = null;
    target.iv_more = null;
    target.layout_medical_records = null;
    target.layout_check_record = null;
    target.layout_diet = null;

    this.target = null;
  }
}
