/*
 * Connects EquipmentManageActivity to its layout for Butter Knife. The constructor finds each
 * required view by id in source, casts it to the field's type and assigns it to the target. unbind
 * sets every one of those fields back to null and drops the target, so unbinding a second time
 * throws. Any field added to one method must be added to the other.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.ListView.MyListView;

public class EquipmentManageActivity_ViewBinding<T extends EquipmentManageActivity>
    implements Unbinder {

  /**
   * Holds the activity from construction until unbind. Null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread. Each lookup fails with an exception naming the field when its id is
   * absent from source or the view has a different type.
   */
  @UiThread
  public EquipmentManageActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'",
        ImageView.class);
    target.iv_sacn = Utils.findRequiredViewAsType(source, R.id.iv_sacn, "field 'iv_sacn'",
        ImageView.class);
    target.deviceId1 = Utils.findRequiredViewAsType(source, R.id.deviceId1, "field 'deviceId1'",
        EditText.class);
    target.btnDeviceRegister1 = Utils.findRequiredViewAsType(source, R.id.btnDeviceRegister1,
        "field 'btnDeviceRegister1'", Button.class);
    target.deviceId2 = Utils.findRequiredViewAsType(source, R.id.deviceId2, "field 'deviceId2'",
        EditText.class);
    target.btnDeviceRegister2 = Utils.findRequiredViewAsType(source, R.id.btnDeviceRegister2,
        "field 'btnDeviceRegister2'", Button.class);
    target.deviceId3 = Utils.findRequiredViewAsType(source, R.id.deviceId3, "field 'deviceId3'",
        EditText.class);
    target.btnDeviceRegister3 = Utils.findRequiredViewAsType(source, R.id.btnDeviceRegister3,
        "field 'btnDeviceRegister3'", Button.class);
    target.deviceId5 = Utils.findRequiredViewAsType(source, R.id.deviceId5, "field 'deviceId5'",
        EditText.class);
    target.btnDeviceRegister5 = Utils.findRequiredViewAsType(source, R.id.btnDeviceRegister5,
        "field 'btnDeviceRegister5'", Button.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'",
        Button.class);
    // The field name and the view id differ here: listview_bluetooth is bound from
    // list_view_bluetooth.
    target.listview_bluetooth = Utils.findRequiredViewAsType(source, R.id.list_view_bluetooth,
        "field 'listview_bluetooth'", MyListView.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'",
        Button.class);
    target.btn_test = Utils.findRequiredViewAsType(source, R.id.btn_test, "field 'btn_test'",
        Button.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'",
        ImageView.class);
    target.tv_receive_data = Utils.findRequiredViewAsType(source, R.id.tv_receive_data, "field 'tv_receive_data'",
        TextView.class);
  }

  /**
   * Overrides must call this. It nulls the same sixteen fields the constructor assigned, so the
   * activity no longer refers to its views after unbinding.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_sacn = null;
    target.deviceId1 = null;
    target.btnDeviceRegister1 = null;
    target.deviceId2 = null;
    target.btnDeviceRegister2 = null;
    target.deviceId3 = null;
    target.btnDeviceRegister3 = null;
    target.deviceId5 = null;
    target.btnDeviceRegister5 = null;
    target.btn_scan = null;
    target.listview_bluetooth = null;
    target.btn_update = null;
    target.btn_test = null;
    target.img_loading = null;
    target.tv_receive_data = null;

    // Cleared last, so a repeated unbind fails the null check above instead of running again.
    this.target = null;
  }
}
