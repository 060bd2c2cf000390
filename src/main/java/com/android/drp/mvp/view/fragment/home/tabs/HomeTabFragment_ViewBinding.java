/*
 * Fills HomeTabFragment's view fields from a root view and clears them again. They cover the
 * statistics header and its counters, the Bluetooth indicator, a duty-type spinner, a task list
 * with its sub-title, four message buttons and eight shortcut rows. The constructor assigns every
 * field through findRequiredViewAsType, so a layout lacking any one id makes binding throw. unbind
 * nulls each field and then the target, after which another unbind throws.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.MessageNumImageButton;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;
import com.android.drp.widget.titlebar.SubTitleBar;

public class HomeTabFragment_ViewBinding<T extends HomeTabFragment> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind. A null value marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public HomeTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_statistics = Utils.findRequiredViewAsType(source, R.id.layout_statistics, "field 'layout_statistics'", LinearLayout.class);
    target.layout_title_right = Utils.findRequiredViewAsType(source, R.id.layout_title_right, "field 'layout_title_right'", LinearLayout.class);
    target.layout_bluetooth = Utils.findRequiredViewAsType(source, R.id.layout_bluetooth, "field 'layout_bluetooth'", LinearLayout.class);
    target.iv_bluetooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'iv_bluetooth'", ImageView.class);
    // spinner_duty_type is cast to NiceSpinner. If the layout declares another widget type for
    // this id, the lookup throws instead of returning the view.
    target.spinner_duty_type = Utils.findRequiredViewAsType(source, R.id.spinner_duty_type, "field 'spinner_duty_type'", NiceSpinner.class);
    target.tv_focused_num = Utils.findRequiredViewAsType(source, R.id.tv_focused_num, "field 'tv_focused_num'", TextView.class);
    target.tv_signed_num = Utils.findRequiredViewAsType(source, R.id.tv_signed_num, "field 'tv_signed_num'", TextView.class);
    target.title_task = Utils.findRequiredViewAsType(source, R.id.title_task, "field 'title_task'", SubTitleBar.class);
    target.lv_task = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lv_task'", ListView.class);
    // The four message buttons are MessageNumImageButton views, each bound to its own id so
    // HomeTabFragment can address it separately.
    target.msg_focus = Utils.findRequiredViewAsType(source, R.id.msg_focus, "field 'msg_focus'", MessageNumImageButton.class);
    target.msg_onduty = Utils.findRequiredViewAsType(source, R.id.msg_onduty, "field 'msg_onduty'", MessageNumImageButton.class);
    target.msg_consult = Utils.findRequiredViewAsType(source, R.id.msg_consult, "field 'msg_consult'", MessageNumImageButton.class);
    target.msg_sign = Utils.findRequiredViewAsType(source, R.id.msg_sign, "field 'msg_sign'", MessageNumImageButton.class);
    // The eight LinearLayout rows below are bound in the same order as they are cleared in unbind.
    // A field added here needs a matching null assignment there.
    target.layout_consult_doctor = Utils.findRequiredViewAsType(source, R.id.layout_consult_doctor, "field 'layout_consult_doctor'", LinearLayout.class);
    target.layout_yuyueguahao = Utils.findRequiredViewAsType(source, R.id.layout_yuyueguahao, "field 'layout_yuyueguahao'", LinearLayout.class);
    target.layout_jiankanggongju = Utils.findRequiredViewAsType(source, R.id.layout_jiankanggongju, "field 'layout_jiankanggongju'", LinearLayout.class);
    target.layout_binganchaxun = Utils.findRequiredViewAsType(source, R.id.layout_binganchaxun, "field 'layout_binganchaxun'", LinearLayout.class);
    target.layout_yuanneidaohang = Utils.findRequiredViewAsType(source, R.id.layout_yuanneidaohang, "field 'layout_yuanneidaohang'", LinearLayout.class);
    target.layout_jiuyizhinan = Utils.findRequiredViewAsType(source, R.id.layout_jiuyizhinan, "field 'layout_jiuyizhinan'", LinearLayout.class);
    target.layout_monitor_oneself = Utils.findRequiredViewAsType(source, R.id.layout_monitor_oneself, "field 'layout_monitor_oneself'", LinearLayout.class);
    target.layout_ziliaowenxian = Utils.findRequiredViewAsType(source, R.id.layout_ziliaowenxian, "field 'layout_ziliaowenxian'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading this.target into a local first lets the null check and every reset below use one
    // value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_statistics = null;
    target.layout_title_right = null;
    target.layout_bluetooth = null;
    target.iv_bluetooth = null;
    target.spinner_duty_type = null;
    target.tv_focused_num = null;
    target.tv_signed_num = null;
    target.title_task = null;
    target.lv_task = null;
    target.msg_focus = null;
    target.msg_onduty = null;
    target.msg_consult = null;
    target.msg_sign = null;
    target.layout_consult_doctor = null;
    target.layout_yuyueguahao = null;
    target.layout_jiankanggongju = null;
    target.layout_binganchaxun = null;
    target.layout_yuanneidaohang = null;
    target.layout_jiuyizhinan = null;
    target.layout_monitor_oneself = null;
    target.layout_ziliaowenxian = null;

    // Cleared last, so a later unbind reaches the throw above.
    this.target = null;
  }
}
