/*
 * Fills three view fields of the information-literature screen from one root and clears them on
 * unbind(). The activity must not read them before binding or after release.
 */
package com.android.drp.mvp.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class InformationLiteratureActivity_ViewBinding<T extends InformationLiteratureActivity> implements Unbinder {
  /**
   * Cleared by unbind(); a null value triggers the guard there.
   */
  protected T target;

  @UiThread
  public InformationLiteratureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    // iv_more must be a TextView for this lookup to pass.
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.iv_more = null;
    target.tv_title = null;

    // Clearing this makes the guard catch any repeated release.
    this.target = null;
  }
}
