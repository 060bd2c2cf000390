/*
 * Binds the language dialog views of a ChangeLanguageActivity: a radio group with three radio
 * buttons, an operate bar with cancel and OK buttons, and a title. The constructor writes each
 * view into the target's field, and unbind nulls them all and forgets the target, throwing if it
 * is called a second time.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class ChangeLanguageActivity_ViewBinding<T extends ChangeLanguageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeLanguageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field groupLanguage is filled from the view whose id is radioGroup, so renaming either
    // side means changing this line.
    target.groupLanguage = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'groupLanguage'", RadioGroup.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", RadioButton.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already released, so a repeated unbind fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupLanguage = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.layout_operate = null;
    target.btn_cancel = null;
    target.btn_ok = null;
    target.tv_title = null;

    this.target = null;
  }
}
