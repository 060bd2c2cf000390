/*
 * Binds the nine view fields of ServiceSettingActivity: the constructor, meant for the UI thread,
 * finds each view by id under the source view and stores it in the target, and unbind sets every
 * one of those fields and its own target reference to null. The layout must contain all nine ids,
 * each with a view of the listed type or a subclass of it.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class ServiceSettingActivity_ViewBinding<T extends ServiceSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, naming the field,
    // so binding fails at once rather than leaving a field null.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ckb_duty = Utils.findRequiredViewAsType(source, R.id.ckb_duty, "field 'ckb_duty'", CheckBox.class);
    target.ckb_consult = Utils.findRequiredViewAsType(source, R.id.ckb_consult, "field 'ckb_consult'", CheckBox.class);
    target.ckb_sign = Utils.findRequiredViewAsType(source, R.id.ckb_sign, "field 'ckb_sign'", CheckBox.class);
    // Any view that is a Button or a subclass of it satisfies this lookup, and the same holds for
    // radioFufei and btn_save.
    target.radioYizhen = Utils.findRequiredViewAsType(source, R.id.radioYizhen, "field 'radioYizhen'", Button.class);
    target.radioFufei = Utils.findRequiredViewAsType(source, R.id.radioFufei, "field 'radioFufei'", Button.class);
    target.consultPrice = Utils.findRequiredViewAsType(source, R.id.consultPrice, "field 'consultPrice'", EditText.class);
    target.layout_consult = Utils.findRequiredViewAsType(source, R.id.layout_consult, "field 'layout_consult'", LinearLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.ckb_duty = null;
    target.ckb_consult = null;
    target.ckb_sign = null;
    target.radioYizhen = null;
    target.radioFufei = null;
    target.consultPrice = null;
    target.layout_consult = null;
    target.btn_save = null;

    // Dropping the target releases the activity and marks this binding as used.
    this.target = null;
  }
}
