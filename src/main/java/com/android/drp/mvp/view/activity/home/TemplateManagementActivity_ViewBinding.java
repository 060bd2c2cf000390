/*
 * Binds the template-management screen's back button, title, template spinner and ViewPager from
 * one root view, and clears them on unbind(). Binding and release each run once, in that order. A
 * missing or wrongly typed view makes the constructor throw at that lookup.
 */
package com.android.drp.mvp.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class TemplateManagementActivity_ViewBinding<T extends TemplateManagementActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by the one permitted unbind().
   */
  protected T target;

  @UiThread
  public TemplateManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The spinner must be the project's NiceSpinner class, not a platform Spinner, or this lookup
    // throws.
    target.spinner_template_select = Utils.findRequiredViewAsType(source, R.id.spinner_template_select, "field 'spinner_template_select'", NiceSpinner.class);
    // Imported from the support library, so the layout must declare that ViewPager class.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.spinner_template_select = null;
    target.pager = null;

    // Nulling the reference last makes the guard above work.
    this.target = null;
  }
}
