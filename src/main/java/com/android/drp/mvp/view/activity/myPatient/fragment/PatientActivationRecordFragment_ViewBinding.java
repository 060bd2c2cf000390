/*
 * Binds the activation record fragment's two row fields to their views in a source view and clears
 * them again on unbind. Each lookup throws if its id is missing or the view is not a LinearLayout.
 * unbind throws if it is called after the bindings are already cleared.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class PatientActivationRecordFragment_ViewBinding<T extends PatientActivationRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PatientActivationRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_health_assess = Utils.findRequiredViewAsType(source, R.id.layout_health_assess, "field 'layout_health_assess'", LinearLayout.class);
    target.layout_health_followup = Utils.findRequiredViewAsType(source, R.id.layout_health_followup, "field 'layout_health_followup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_health_assess = null;
    target.layout_health_followup = null;

    this.target = null;
  }
}
