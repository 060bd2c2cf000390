/*
 * Binds the five view fields of OnDutyRecordActivity: the constructor finds each view by id under
 * the source view and stores it in the target, and unbind sets those fields and its own target
 * reference to null, so a second unbind throws.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class OnDutyRecordActivity_ViewBinding<T extends OnDutyRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OnDutyRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", TextView.class);
    target.lv_chatting_msg = Utils.findRequiredViewAsType(source, R.id.lv_chatting_msg, "field 'lv_chatting_msg'", ListView.class);
    target.empty_conversation_tv = Utils.findRequiredViewAsType(source, R.id.empty_conversation_tv, "field 'empty_conversation_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.iv_more = null;
    target.lv_chatting_msg = null;
    target.empty_conversation_tv = null;

    this.target = null;
  }
}
