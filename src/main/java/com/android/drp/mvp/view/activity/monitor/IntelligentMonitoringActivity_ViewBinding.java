/*
 * Binds the three views of IntelligentMonitoringActivity by id onto its fields and clears them on
 * unbind, following the same pattern as the entry screen's binding.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.titlebar.TitleBar;
import com.jude.rollviewpager.RollPagerView;

public class IntelligentMonitoringActivity_ViewBinding<T extends IntelligentMonitoringActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, naming the field, if source lacks that id or the view there has another
     * type.
     */
    @UiThread
    public IntelligentMonitoringActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.nav_title_bar, "field 'titleBar'", TitleBar.class);
        target.mRollViewPager = Utils.findRequiredViewAsType(source, R.id.roll_pager_view, "field 'mRollViewPager'", RollPagerView.class);
        target.btnSynchronousData = Utils.findRequiredViewAsType(source, R.id.btn_synchronous_data, "field 'btnSynchronousData'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.mRollViewPager = null;
        target.btnSynchronousData = null;

        this.target = null;
    }
}
