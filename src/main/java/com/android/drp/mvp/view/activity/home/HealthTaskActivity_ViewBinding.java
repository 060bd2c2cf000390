/*
 * Fills the health-task screen's web view, title, back icon and exit button from one root view,
 * then nulls them on unbind(). Binding throws on the first id that is missing or has the wrong
 * type.
 */
package com.android.drp.mvp.view.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class HealthTaskActivity_ViewBinding<T extends HealthTaskActivity> implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  protected T target;

  @UiThread
  public HealthTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field 'html' is bound from the id web_html, so the field name and layout id differ here.
    target.html = Utils.findRequiredViewAsType(source, R.id.web_html, "field 'html'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_exit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btn_exit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated release throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.html = null;
    target.tv_title = null;
    target.iv_back = null;
    target.btn_exit = null;

    // Releasing the activity reference lets it be garbage-collected.
    this.target = null;
  }
}
