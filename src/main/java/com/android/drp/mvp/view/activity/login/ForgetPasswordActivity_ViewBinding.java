/*
 * Wires the forgot-password screen's thirteen views into the activity: two title bars, three input
 * fields, two buttons, four step layouts and two divider views. Each lookup is by id under one
 * root and is checked for type, and the first failure throws. unbind() nulls the same thirteen
 * fields and then the target, so the activity must not touch them afterwards. The separate layouts
 * for phone number, auth code, new password and success are looked up together here. Which layout
 * is visible is up to the activity.
 */
package com.android.drp.mvp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.android.drp.widget.titlebar.SubTitleBar;
import com.android.drp.widget.titlebar.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // TitleBar and SubTitleBar are project widget classes, and the layout must use them exactly or
    // the cast check throws.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The id sub_title_forget_pwd differs from the field name subTitleBar.
    target.subTitleBar = Utils.findRequiredViewAsType(source, R.id.sub_title_forget_pwd, "field 'subTitleBar'", SubTitleBar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_send_auth_code = Utils.findRequiredViewAsType(source, R.id.btn_send_auth_code, "field 'btn_send_auth_code'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.layout_phone_number = Utils.findRequiredViewAsType(source, R.id.layout_phone_number, "field 'layout_phone_number'", LinearLayout.class);
    // This step is a RelativeLayout, unlike the other three step layouts, which are LinearLayouts;
    // changing its type in the layout requires changing it here.
    target.layout_phone_auth_code = Utils.findRequiredViewAsType(source, R.id.layout_phone_auth_code, "field 'layout_phone_auth_code'", RelativeLayout.class);
    target.layout_new_pwd = Utils.findRequiredViewAsType(source, R.id.layout_new_pwd, "field 'layout_new_pwd'", LinearLayout.class);
    target.layout_pwd_success = Utils.findRequiredViewAsType(source, R.id.layout_pwd_success, "field 'layout_pwd_success'", LinearLayout.class);
    // Bound as a plain View, so any widget with this id passes the type check.
    target.v_diviler_line1 = Utils.findRequiredViewAsType(source, R.id.v_diviler_line1, "field 'v_diviler_line1'", View.class);
    target.v_diviler_line2 = Utils.findRequiredViewAsType(source, R.id.v_diviler_line2, "field 'v_diviler_line2'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Second release attempt throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound above is cleared here; adding a bound field without clearing it would keep
    // that view referenced after release.
    target.titleBar = null;
    target.subTitleBar = null;
    target.et_phone = null;
    target.et_auth_code = null;
    target.et_password = null;
    target.btn_send_auth_code = null;
    target.btn_next = null;
    target.layout_phone_number = null;
    target.layout_phone_auth_code = null;
    target.layout_new_pwd = null;
    target.layout_pwd_success = null;
    target.v_diviler_line1 = null;
    target.v_diviler_line2 = null;

    // Dropping the reference last makes any later unbind() hit the guard.
    this.target = null;
  }
}
