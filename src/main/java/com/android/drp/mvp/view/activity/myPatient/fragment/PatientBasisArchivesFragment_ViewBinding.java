/*
 * Binds the view pager and tab strip of a PatientBasisArchivesFragment, and nulls both on unbind.
 * Both lookups are required, and a second unbind throws because the target is already gone.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class PatientBasisArchivesFragment_ViewBinding<T extends PatientBasisArchivesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PatientBasisArchivesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws during binding if the pager view is missing or is not a ViewPager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tabs = null;

    this.target = null;
  }
}
