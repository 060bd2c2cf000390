/*
 * Binds MonitorSleepActivity's annotated view fields to the views in a layout, and clears them
 * again. The constructor looks up each of the thirteen ids in source and stores the view in the
 * matching field of target. unbind sets all those fields to null and then drops target, so each
 * binding can be cleared once.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.ListView.LoadListView;

public class MonitorSleepActivity_ViewBinding<T extends MonitorSleepActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MonitorSleepActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if an id is missing from source or its view
    // has the wrong type, so any layout change must keep these ids and classes.
    target.r_layout_title = Utils.findRequiredViewAsType(source, R.id.r_layout_title, "field 'r_layout_title'", RelativeLayout.class);
    target.iv_back_icon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    // iv_more is bound as a TextView, so the layout view with that id must be a TextView.
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.lv_start_time = Utils.findRequiredViewAsType(source, R.id.lv_start_time, "field 'lv_start_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.lv_end_time = Utils.findRequiredViewAsType(source, R.id.lv_end_time, "field 'lv_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.r_layout_title = null;
    target.iv_back_icon = null;
    target.btn_back = null;
    target.tv_title = null;
    target.layout_right = null;
    target.iv_more = null;
    target.iv_right_icon = null;
    target.lv_start_time = null;
    target.tv_start_time = null;
    target.lv_end_time = null;
    target.tv_end_time = null;
    target.tv_no_record = null;
    target.listView = null;

    this.target = null;
  }
}
