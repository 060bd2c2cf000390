/*
 * Binds the activity's eleven form views from the layout by id: images, texts, three checkboxes, a
 * button and an EditText. unbind nulls every one.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class ConsultServiceActivity_ViewBinding<T extends ConsultServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConsultServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Views are looked up in order. The first required id that is missing or of the wrong class
    // throws and leaves the later fields unset.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_office = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tv_office'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ckb_weixin, ckb_zhifubao and checkbox_agreement are all bound as CheckBox, so each of those
    // ids must be a CheckBox in the layout.
    target.ckb_weixin = Utils.findRequiredViewAsType(source, R.id.ckb_weixin, "field 'ckb_weixin'", CheckBox.class);
    target.ckb_zhifubao = Utils.findRequiredViewAsType(source, R.id.ckb_zhifubao, "field 'ckb_zhifubao'", CheckBox.class);
    target.checkbox_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkbox_agreement'", CheckBox.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
    // Read as EditText, so a plain TextView under this id would fail the type check.
    target.et_consult_apply_content = Utils.findRequiredViewAsType(source, R.id.et_consult_apply_content, "field 'et_consult_apply_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if an earlier unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_office = null;
    target.tv_title = null;
    target.ckb_weixin = null;
    target.ckb_zhifubao = null;
    target.checkbox_agreement = null;
    target.btn_pay = null;
    target.total_money = null;
    target.et_consult_apply_content = null;

    // Finally the binding forgets its target, which makes the guard above fire on any later call.
    this.target = null;
  }
}
