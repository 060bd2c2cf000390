/*
 * Binds the nine title-bar and list views of MonitorDietActivity onto its fields and clears them
 * again. The constructor resolves each id inside source and throws if one is missing or of another
 * class. unbind nulls every field and the target, and throws IllegalStateException if it is called
 * twice.
 */
package com.android.drp.mvp.view.activity.monitor;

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

public class MonitorDietActivity_ViewBinding<T extends MonitorDietActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MonitorDietActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.r_layout_title = Utils.findRequiredViewAsType(source, R.id.r_layout_title, "field 'r_layout_title'", RelativeLayout.class);
    target.iv_back_icon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // layout_right, iv_right_icon and iv_more are bound even when the add button stays hidden, so
    // the layout must contain them in every mode.
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    target.diet_list = Utils.findRequiredViewAsType(source, R.id.diet_list, "field 'diet_list'", LoadListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.r_layout_title = null;
    target.iv_back_icon = null;
    target.btn_back = null;
    target.tv_title = null;
    target.layout_right = null;
    target.iv_right_icon = null;
    target.iv_more = null;
    target.tv_no_record = null;
    target.diet_list = null;

    this.target = null;
  }
}
