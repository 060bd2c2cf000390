/*
 * Looks up the ten views that PersonalSettingActivity marks with @BindView inside a given root
 * view and stores each in the matching field; unbind sets them back to null.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class PersonalSettingActivity_ViewBinding<T extends PersonalSettingActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public PersonalSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view is not of the given class, so the layout must contain all ten ids.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_account = Utils.findRequiredViewAsType(source, R.id.lv_account, "field 'lv_account'", LinearLayout.class);
    target.lv_cpassworld = Utils.findRequiredViewAsType(source, R.id.lv_cpassworld, "field 'lv_cpassworld'", LinearLayout.class);
    target.lv_update = Utils.findRequiredViewAsType(source, R.id.lv_update, "field 'lv_update'", LinearLayout.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.lv_xieyi = Utils.findRequiredViewAsType(source, R.id.lv_xieyi, "field 'lv_xieyi'", LinearLayout.class);
    target.lv_tixing = Utils.findRequiredViewAsType(source, R.id.lv_tixing, "field 'lv_tixing'", LinearLayout.class);
    target.lv_yuyan = Utils.findRequiredViewAsType(source, R.id.lv_yuyan, "field 'lv_yuyan'", LinearLayout.class);
    target.lv_guanyu = Utils.findRequiredViewAsType(source, R.id.lv_guanyu, "field 'lv_guanyu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.lv_account = null;
    target.lv_cpassworld = null;
    target.lv_update = null;
    target.tv_update = null;
    target.lv_xieyi = null;
    target.lv_tixing = null;
    target.lv_yuyan = null;
    target.lv_guanyu = null;

    // Dropping the target reference lets the activity be collected and arms the check above.
    this.target = null;
  }
}
