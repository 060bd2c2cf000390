/*
 * Binds the back button, title, more label, view pager and tab strip of a
 * MonitorDataWarningActivity, and clears them on unbind. The back button is the only optional view
 * here. The other four are required, and a missing one throws during construction. unbind nulls
 * all five fields and then the target, so a second unbind throws.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

public class MonitorDataWarningActivity_ViewBinding<T extends MonitorDataWarningActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MonitorDataWarningActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This is an optional lookup: if the layout has no btn_back view, the field is set to null
    // instead of throwing. Code using btn_back has to allow for null.
    target.btn_back = Utils.findOptionalViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_more is found under the id iv_more, so whatever view carries that id must be a TextView.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'tv_more'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.tv_more = null;
    target.pager = null;
    target.tabs = null;

    this.target = null;
  }
}
