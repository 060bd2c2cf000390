/*
 * Fills the activity's titleBar and html fields from the layout by id and releases them again in
 * unbind.
 */
package com.android.drp.mvp.view.activity.agreement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import com.android.drp.widget.titlebar.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class AgreementByUrlActivity_ViewBinding<T extends AgreementByUrlActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AgreementByUrlActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is absent or of another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.html = Utils.findRequiredViewAsType(source, R.id.web_html, "field 'html'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.html = null;

    // Dropping the target makes any later unbind call throw.
    this.target = null;
  }
}
