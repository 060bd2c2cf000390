/*
 * Connects PatientAttentionFragment's list view and empty-state label to the views with ids
 * list_view and tv_no_patient, failing if either is missing or has another type, and clears both
 * fields on unbind.
 */
package com.android.drp.mvp.view.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.ListView.LoadListView;

public class PatientAttentionFragment_ViewBinding<T extends PatientAttentionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PatientAttentionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'loadListView'", LoadListView.class);
    target.tv_no_patient = Utils.findRequiredViewAsType(source, R.id.tv_no_patient, "field 'tv_no_patient'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadListView = null;
    target.tv_no_patient = null;

    this.target = null;
  }
}
