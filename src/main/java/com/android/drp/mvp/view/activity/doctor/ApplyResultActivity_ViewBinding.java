/*
 * Looks up the back icon, the btn_search_apply_record button and three text views in the
 * activity's layout by id and assigns them to its fields; unbind sets all five back to null.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class ApplyResultActivity_ViewBinding<T extends ApplyResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails with an exception at the first required view that is missing or not of the
    // declared class, so the layout must contain every id.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_search_apply_record = Utils.findRequiredViewAsType(source, R.id.btn_search_apply_record, "field 'btn_search_apply_record'", Button.class);
    target.tv_apply_prompt = Utils.findRequiredViewAsType(source, R.id.tv_apply_prompt, "field 'tv_apply_prompt'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.btn_search_apply_record = null;
    target.tv_apply_prompt = null;
    target.tv_prompt = null;
    target.tv_title = null;

    // Clears the reference so the binding no longer holds the activity.
    this.target = null;
  }
}
