/*
 * Binds the single layout_content container of a SignServiceComboFragment and releases it in
 * unbind. VipSignServiceComboFragment_ViewBinding uses the same id and type.
 */
package com.android.drp.mvp.view.activity.personalCenter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class SignServiceComboFragment_ViewBinding<T extends SignServiceComboFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SignServiceComboFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_content = null;

    this.target = null;
  }
}
