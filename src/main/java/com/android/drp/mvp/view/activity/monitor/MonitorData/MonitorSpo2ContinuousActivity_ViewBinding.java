/*
 * Binds the title bar, back button and icon, title text, tab strip and view pager of a
 * MonitorSpo2ContinuousActivity to its fields, and releases them on unbind. All six lookups are
 * required and typed, so a layout lacking any of these ids fails during construction. unbind nulls
 * the six fields and then the target, and a second call throws.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class MonitorSpo2ContinuousActivity_ViewBinding<T extends MonitorSpo2ContinuousActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MonitorSpo2ContinuousActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted name is used only in the exception raised when r_layout_title is missing or is
    // not a RelativeLayout.
    target.r_layout_title = Utils.findRequiredViewAsType(source, R.id.r_layout_title, "field 'r_layout_title'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.iv_back_icon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, calling unbind again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.r_layout_title = null;
    target.btn_back = null;
    target.tabs = null;
    target.pager = null;
    target.iv_back_icon = null;
    target.tv_title = null;

    // Nulling target last makes the guard above reject any later unbind.
    this.target = null;
  }
}
