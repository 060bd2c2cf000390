/*
 * Butter Knife binding for AssessModuleActivity: the constructor looks up each of the four
 * @BindView layouts in the source view and assigns it to the matching field, and unbind clears
 * them again. findRequiredViewAsType throws if an id is missing from the layout or has another
 * view type, naming the field in its message. Because target is nulled last, a second unbind call
 * fails the null check with IllegalStateException.
 */
package com.android.drp.mvp.view.activity.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class AssessModuleActivity_ViewBinding<T extends AssessModuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AssessModuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    target.layout_access5 = Utils.findRequiredViewAsType(source, R.id.layout_access5, "field 'layout_access5'", LinearLayout.class);
    target.layout_access4 = Utils.findRequiredViewAsType(source, R.id.layout_access4, "field 'layout_access4'", LinearLayout.class);
    target.layout_assess_record = Utils.findRequiredViewAsType(source, R.id.layout_assess_record, "field 'layout_assess_record'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.layout_back = null;
    target.layout_access5 = null;
    target.layout_access4 = null;
    target.layout_assess_record = null;

    this.target = null;
  }
}
