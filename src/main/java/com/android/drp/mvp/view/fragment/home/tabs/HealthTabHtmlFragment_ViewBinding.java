/*
 * Fills HealthTabHtmlFragment's five view fields (web container, refresh layout, web view, loading
 * panel and its button) from a root view, and clears them in unbind. Each lookup throws if its id
 * is absent or the view has another type. Clearing the stored target makes a second unbind throw
 * IllegalStateException.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.WebView.WebView4Scroll;

public class HealthTabHtmlFragment_ViewBinding<T extends HealthTabHtmlFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthTabHtmlFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_web_html = Utils.findRequiredViewAsType(source, R.id.layout_web_html, "field 'layout_web_html'", LinearLayout.class);
    // Two fields do not share their id's name: refreshLayout comes from swipe_fresh and html from
    // web_html. A renamed id must be changed here and in the layout together.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.html = Utils.findRequiredViewAsType(source, R.id.web_html, "field 'html'", WebView4Scroll.class);
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", LinearLayout.class);
    target.btn_loading = Utils.findRequiredViewAsType(source, R.id.btn_loading, "field 'btn_loading'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_web_html = null;
    target.refreshLayout = null;
    target.html = null;
    target.layout_loading = null;
    target.btn_loading = null;

    this.target = null;
  }
}
