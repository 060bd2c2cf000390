/*
 * Binds the views of a contact screen into fields of the target activity and clears them again.
 * The constructor looks up each view by resource id under the source view and casts it to the
 * given type. It fails with an exception that names the field if a view is missing or of the wrong
 * type. unbind sets every one of those fields to null and then drops the target, so it works once
 * per instance and only after the constructor has run.
 */
package com.android.drp.mvp.view.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.SearchEditText;
import com.android.drp.widget.SideBarView;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to mark the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public ContactActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message when the lookup fails.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.lv_system_msg = Utils.findRequiredViewAsType(source, R.id.lv_system_msg, "field 'lv_system_msg'", ListView.class);
    target.search_dialog = Utils.findRequiredViewAsType(source, R.id.search_dialog, "field 'search_dialog'", SearchEditText.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_letter_show = Utils.findRequiredViewAsType(source, R.id.tv_letter_show, "field 'tv_letter_show'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call fails here because the first call set target to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.layout_right = null;
    target.iv_more = null;
    target.iv_right_icon = null;
    target.lv_system_msg = null;
    target.search_dialog = null;
    target.recycler_view = null;
    target.tv_letter_show = null;
    target.sidebar = null;

    // Done last, after every field is cleared, so the check above catches any later call.
    this.target = null;
  }
}
