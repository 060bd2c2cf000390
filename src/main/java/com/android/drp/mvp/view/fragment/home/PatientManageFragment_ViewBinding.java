/*
 * Binds the two views the fragment declares with @BindView. The constructor looks up list_view and
 * tv_no_patient in the source view and assigns them to the target's fields, failing if either is
 * missing or of another type, and unbind clears them again.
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

public class PatientManageFragment_ViewBinding<T extends PatientManageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PatientManageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'loadListView'", LoadListView.class);
    target.tv_no_patient = Utils.findRequiredViewAsType(source, R.id.tv_no_patient, "field 'tv_no_patient'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadListView = null;
    target.tv_no_patient = null;

    this.target = null;
  }
}
