/*
 * Fills HealthTabFragment's four view fields from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws when a view is missing or
 * has another type. unbind nulls the fields and then the stored target.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.titlebar.SubTitleBar;

public class HealthTabFragment_ViewBinding<T extends HealthTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.sub_title_health_plan = Utils.findRequiredViewAsType(source, R.id.sub_title_health_plan, "field 'sub_title_health_plan'", SubTitleBar.class);
    target.layout_monitor_input = Utils.findRequiredViewAsType(source, R.id.layout_monitor_input, "field 'layout_monitor_input'", LinearLayout.class);
    target.layout_daily_input = Utils.findRequiredViewAsType(source, R.id.layout_daily_input, "field 'layout_daily_input'", LinearLayout.class);
    target.layout_jiancejilu = Utils.findRequiredViewAsType(source, R.id.layout_jiancejilu, "field 'layout_jiancejilu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sub_title_health_plan = null;
    target.layout_monitor_input = null;
    target.layout_daily_input = null;
    target.layout_jiancejilu = null;

    this.target = null;
  }
}
