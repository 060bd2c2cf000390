/*
 * Binds the fragment's twelve view fields from its inflated layout and clears them again on
 * unbind. The constructor looks up each id under the source view and casts it to the field's type,
 * failing with a message that names the field when the view is missing or of another type. unbind
 * nulls each field and then the target, so a second call throws IllegalStateException.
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

public class MonitorDataSleepChartFragment_ViewBinding<T extends MonitorDataSleepChartFragment> implements Unbinder {

    /**
     * The bound fragment; it stays set until unbind clears it, which also marks the bindings as
     * released.
     */
    protected T target;

    /**
     * Must be given the root view that holds all twelve ids, because each lookup is required
     * rather than optional.
     */
    @UiThread
    public MonitorDataSleepChartFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.chart_pie_monitor_times = Utils.findRequiredViewAsType(source, R.id.chart_pie_monitor_times, "field 'chart_pie_monitor_times'", PieChartView.class);
        target.chart_pie_monitor_target_rate = Utils.findRequiredViewAsType(source, R.id.chart_pie_monitor_target_rate, "field 'chart_pie_monitor_target_rate'", PieChartView.class);
        target.chart_pie_monitor_achieving_rate = Utils.findRequiredViewAsType(source, R.id.chart_pie_monitor_achieving_rate, "field 'chart_pie_monitor_achieving_rate'", PieChartView.class);
        target.chart_blood_pressure = Utils.findRequiredViewAsType(source, R.id.chart_blood_pressure, "field 'chart_blood_pressure'", LineChartView.class);
        target.lv_start_time = Utils.findRequiredViewAsType(source, R.id.lv_start_time, "field 'lv_start_time'", LinearLayout.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.lv_end_time = Utils.findRequiredViewAsType(source, R.id.lv_end_time, "field 'lv_end_time'", LinearLayout.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_legent_ssy = Utils.findRequiredViewAsType(source, R.id.tv_legent_ssy, "field 'tv_legent_ssy'", TextView.class);
        target.tv_legent_szy = Utils.findRequiredViewAsType(source, R.id.tv_legent_szy, "field 'tv_legent_szy'", TextView.class);
        target.tv_legent_xl = Utils.findRequiredViewAsType(source, R.id.tv_legent_xl, "field 'tv_legent_xl'", TextView.class);
        target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice is rejected instead of being
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.chart_pie_monitor_times = null;
        target.chart_pie_monitor_target_rate = null;
        target.chart_pie_monitor_achieving_rate = null;
        target.chart_blood_pressure = null;
        target.lv_start_time = null;
        target.tv_start_time = null;
        target.lv_end_time = null;
        target.tv_end_time = null;
        target.tv_legent_ssy = null;
        target.tv_legent_szy = null;
        target.tv_legent_xl = null;
        target.tv_no_record = null;

        // Dropping the reference lets the fragment be collected, and it makes a later unbind call
        // fail the check above.
        this.target = null;
    }
}
