/*
 * Fills the request-record screen's four view fields, including its paging list and empty-record
 * label, from one root view, and nulls them again on unbind(). The target reference is the only
 * state: it is set when binding and cleared when releasing. A missing or wrongly typed view aborts
 * binding at the first failing lookup, so later fields stay unset.
 */
package com.android.drp.mvp.view.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.widget.ListView.LoadListView;

/**
 * Binds the views of FriendRequestRecordActivity by id. unbind releases them again.
 */
public class FriendRequestRecordActivity_ViewBinding<T extends FriendRequestRecordActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind() call.
   */
  protected T target;

  @UiThread
  public FriendRequestRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list must be a LoadListView, or the lookup throws naming 'listView'.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LoadListView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no_record = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_no_record = null;

    // Clearing this last means a failed release leaves the guard above unarmed.
    this.target = null;
  }
}
