/*
 * Copies each of the fragment's seven bound view fields out of the inflated root by id and type,
 * and unbind sets them all to null again. A binding serves one fragment and can be unbound once.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.ListView.LoadListView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class WarningMeFragment_ViewBinding<T extends WarningMeFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if its id is missing from the layout or holds a view of another class, so
   * the layout must provide all seven views.
   */
  @UiThread
  public WarningMeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_warning_red = Utils.findRequiredViewAsType(source, R.id.layout_warning_red, "field 'layout_warning_red'", LinearLayout.class);
    target.tv_no_record_red = Utils.findRequiredViewAsType(source, R.id.tv_no_record_red, "field 'tv_no_record_red'", TextView.class);
    target.list_view_red = Utils.findRequiredViewAsType(source, R.id.list_view_red, "field 'list_view_red'", LoadListView.class);
    target.layout_warning_orange = Utils.findRequiredViewAsType(source, R.id.layout_warning_orange, "field 'layout_warning_orange'", LinearLayout.class);
    target.tv_no_record_orange = Utils.findRequiredViewAsType(source, R.id.tv_no_record_orange, "field 'tv_no_record_orange'", TextView.class);
    target.list_view_orange = Utils.findRequiredViewAsType(source, R.id.list_view_orange, "field 'list_view_orange'", LoadListView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", SegmentedGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is cleared below after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_warning_red = null;
    target.tv_no_record_red = null;
    target.list_view_red = null;
    target.layout_warning_orange = null;
    target.tv_no_record_orange = null;
    target.list_view_orange = null;
    target.radio_group = null;

    // Dropping the target reference marks this binding as spent.
    this.target = null;
  }
}
