/*
 * Binds the one list view of a MonitorRecordActivity on construction and nulls it on unbind; a
 * second unbind throws.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import com.android.drp.widget.ListView.LoadListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class MonitorRecordActivity_ViewBinding<T extends MonitorRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MonitorRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The only bound field is cleared before the target reference is dropped.
    target.listView = null;

    this.target = null;
  }
}
