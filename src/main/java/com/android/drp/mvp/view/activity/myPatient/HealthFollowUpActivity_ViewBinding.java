/*
 * Binds the pager, tab strip, title and back button of a HealthFollowUpActivity, and releases them
 * on unbind. Each lookup throws if its id is missing or has the wrong class. unbind clears the
 * four fields and then the target, so it may run only once.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class HealthFollowUpActivity_ViewBinding<T extends HealthFollowUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthFollowUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The class argument both checks and casts the found view. A view under R.id.pager that is not
    // a ViewPager fails here.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds no target and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tabs = null;
    target.tv_title = null;
    target.btn_back = null;

    this.target = null;
  }
}
