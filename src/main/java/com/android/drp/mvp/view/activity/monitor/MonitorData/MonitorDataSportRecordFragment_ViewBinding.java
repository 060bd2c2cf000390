/*
 * Attaches the date range controls, the record list and the empty-record text of a
 * MonitorDataSportRecordFragment to its fields, and detaches them on unbind. The constructor and
 * unbind touch the same six fields. Once unbind has run, target is null and a repeat call throws.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.drp.widget.ListView.LoadListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class MonitorDataSportRecordFragment_ViewBinding<T extends MonitorDataSportRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MonitorDataSportRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed. If the id is absent or the class does not match, binding
    // fails with an exception that names the field.
    target.lv_start_time = Utils.findRequiredViewAsType(source, R.id.lv_start_time, "field 'lv_start_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.lv_end_time = Utils.findRequiredViewAsType(source, R.id.lv_end_time, "field 'lv_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadListView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding cannot be cleared twice: once target is null, this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_start_time = null;
    target.tv_start_time = null;
    target.lv_end_time = null;
    target.tv_end_time = null;
    target.listView = null;
    target.tv_no_record = null;

    // Clearing target last leaves the guard above armed for any second call.
    this.target = null;
  }
}
