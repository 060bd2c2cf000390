/*
 * Binds ConsultServiceComboFragment's seven view fields to the inflated layout and releases them
 * again. The constructor looks up each view by id and casts it to the field's type, throwing if
 * one is missing. unbind nulls every field and then the target reference.
 */
package com.android.drp.mvp.view.activity.personalCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.SlideSwitchView;

/**
 * Holds the fragment only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class ConsultServiceComboFragment_ViewBinding<T extends ConsultServiceComboFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultServiceComboFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when the id is not found or has the wrong
    // view type.
    target.service_switch = Utils.findRequiredViewAsType(source, R.id.service_switch, "field 'service_switch'", SlideSwitchView.class);
    target.tv_service_state = Utils.findRequiredViewAsType(source, R.id.tv_service_state, "field 'tv_service_state'", TextView.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    target.et_consult_apply_content = Utils.findRequiredViewAsType(source, R.id.et_consult_apply_content, "field 'et_consult_apply_content'", EditText.class);
    target.tv_edit_price = Utils.findRequiredViewAsType(source, R.id.tv_edit_price, "field 'tv_edit_price'", TextView.class);
    target.ckb_agreement = Utils.findRequiredViewAsType(source, R.id.ckb_agreement, "field 'ckb_agreement'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.service_switch = null;
    target.tv_service_state = null;
    target.tv_agreement = null;
    target.tv_charge = null;
    target.et_consult_apply_content = null;
    target.tv_edit_price = null;
    target.ckb_agreement = null;

    this.target = null;
  }
}
