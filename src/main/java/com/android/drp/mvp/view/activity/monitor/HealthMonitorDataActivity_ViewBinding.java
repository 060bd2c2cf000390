/*
 * Fills the health-monitor screen's nine view fields from one root: the title-bar parts, a
 * ViewPager and a PagerSlidingTabStrip. The pager and tab strip are bound separately, and linking
 * them is up to the activity. unbind() nulls all nine fields and then the target, so a later call
 * fails the guard.
 */
package com.android.drp.mvp.view.activity.monitor;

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

public class HealthMonitorDataActivity_ViewBinding<T extends HealthMonitorDataActivity> implements Unbinder {
  /**
   * Valid between construction and the single unbind().
   */
  protected T target;

  @UiThread
  public HealthMonitorDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar's container is a RelativeLayout, and its back and right areas below are
    // LinearLayouts.
    target.r_layout_title = Utils.findRequiredViewAsType(source, R.id.r_layout_title, "field 'r_layout_title'", RelativeLayout.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.iv_back_icon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_more is bound as a TextView, so the layout view with this id must be text.
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // PagerSlidingTabStrip is a project widget class, and the lookup checks for it exactly.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound above is cleared here.
    target.r_layout_title = null;
    target.btn_back = null;
    target.layout_right = null;
    target.iv_back_icon = null;
    target.iv_right_icon = null;
    target.tv_title = null;
    target.iv_more = null;
    target.pager = null;
    target.tabs = null;

    // Dropping the activity last makes the guard catch a repeated release.
    this.target = null;
  }
}
