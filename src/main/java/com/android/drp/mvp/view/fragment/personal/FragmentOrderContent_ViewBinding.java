/*
 * Binds and clears the two views FragmentOrderContent uses: the constructor finds list_view and
 * tv_id in the inflated layout and assigns them to the target, and unbind nulls both fields and
 * drops the target reference.
 */
package com.android.drp.mvp.view.fragment.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.ListView.LoadListView;

public class FragmentOrderContent_ViewBinding<T extends FragmentOrderContent> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentOrderContent_ViewBinding(T target, View source) {
    this.target = target;

    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", LoadListView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list_view = null;
    target.tv_id = null;

    this.target = null;
  }
}
