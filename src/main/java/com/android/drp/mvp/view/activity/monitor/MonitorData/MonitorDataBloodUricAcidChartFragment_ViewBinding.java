/*
 * Looks up the uric acid chart fragment's views inside a source view by resource id and stores
 * them in the target fragment's fields, and clears those fields again on unbind. The three pie
 * charts, the line chart, the two date-range rows with their texts, the empty hint and four module
 * layouts are all found in the constructor. If any required view is missing or has another type,
 * ButterKnife's lookup throws and the whole binding fails. The target must be unbound at most
 * once, because a second unbind finds the target cleared and throws.
 */
package com.android.drp.mvp.view.activity.monitor.MonitorData;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class MonitorDataBloodUricAcidChartFragment_ViewBinding<T extends MonitorDataBloodUricAcidChartFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it becomes null after unbind, and that null is how
   * a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MonitorDataBloodUricAcidChartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message, so a failed lookup reports
    // which field had no matching view.
    target.chart_pie_monitor_times = Utils.findRequiredViewAsType(source, R.id.chart_pie_monitor_times, "field 'chart_pie_monitor_times'", PieChartView.class);
    target.chart_pie_monitor_target_rate = Utils.findRequiredViewAsType(source, R.id.chart_pie_monitor_target_rate, "field 'chart_pie_monitor_target_rate'", PieChartView.class);
    target.chart_pie_monitor_achieving_rate = Utils.findRequiredViewAsType(source, R.id.chart_pie_monitor_achieving_rate, "field 'chart_pie_monitor_achieving_rate'", PieChartView.class);
    target.chart_blood_pressure = Utils.findRequiredViewAsType(source, R.id.chart_blood_pressure, "field 'chart_blood_pressure'", LineChartView.class);
    target.lv_start_time = Utils.findRequiredViewAsType(source, R.id.lv_start_time, "field 'lv_start_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.lv_end_time = Utils.findRequiredViewAsType(source, R.id.lv_end_time, "field 'lv_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    target.layout_modules = Utils.findRequiredViewAsType(source, R.id.layout_modules, "field 'layout_modules'", LinearLayout.class);
    target.layout_monthy_report = Utils.findRequiredViewAsType(source, R.id.layout_monthy_report, "field 'layout_monthy_report'", LinearLayout.class);
    target.layout_consumables = Utils.findRequiredViewAsType(source, R.id.layout_consumables, "field 'layout_consumables'", LinearLayout.class);
    target.layout_input_data = Utils.findRequiredViewAsType(source, R.id.layout_input_data, "field 'layout_input_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Read into a local first so the check and every reset below use the same reference; unbinding
    // twice ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Each reset drops the fragment's reference to a view, so the fragment no longer holds them
    // once the view is unbound.
    target.chart_pie_monitor_times = null;
    target.chart_pie_monitor_target_rate = null;
    target.chart_pie_monitor_achieving_rate = null;
    target.chart_blood_pressure = null;
    target.lv_start_time = null;
    target.tv_start_time = null;
    target.lv_end_time = null;
    target.tv_end_time = null;
    target.tv_no_record = null;
    target.layout_modules = null;
    target.layout_monthy_report = null;
    target.layout_consumables = null;
    target.layout_input_data = null;

    // Cleared last, after all fields, so any later unbind call hits the check above.
    this.target = null;
  }
}
