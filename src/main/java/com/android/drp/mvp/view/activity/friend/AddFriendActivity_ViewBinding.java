/*
 * Looks up the add-friend screen's five views under the given root and stores each in a field of
 * the activity. The constructor must run before the activity reads those fields. After unbind()
 * the fields are null, and this binding cannot be reused.
 */
package com.android.drp.mvp.view.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

/**
 * Binds the views of AddFriendActivity by id. unbind releases them again.
 */
public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  /**
   * Holds the activity only until unbind(); null means the fields were already cleared.
   */
  protected T target;

  @UiThread
  public AddFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // LinearLayout; the quoted field name goes into that error message.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_search_friend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'et_search_friend'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
    target.layout_btn_scan = Utils.findRequiredViewAsType(source, R.id.layout_btn_scan, "field 'layout_btn_scan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.et_search_friend = null;
    target.btn_search = null;
    target.layout_btn_scan = null;

    // Dropping the reference lets the activity be collected and makes the check above catch a
    // repeated call.
    this.target = null;
  }
}
