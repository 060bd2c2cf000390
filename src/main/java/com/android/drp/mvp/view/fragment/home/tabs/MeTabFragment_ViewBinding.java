/*
 * Fills MeTabFragment's eleven row fields from a root view and clears them again. Each lookup in
 * the constructor uses findRequiredViewAsType, which throws if the id is missing or the view is
 * not a LinearLayout. unbind resets every field, then the target, so the fragment's rows become
 * null afterwards.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class MeTabFragment_ViewBinding<T extends MeTabFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. It doubles as the flag that tells whether the
   * bindings are still live.
   */
  protected T target;

  @UiThread
  public MeTabFragment_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so unbind always has a fragment to clear once the
    // constructor finishes.
    this.target = target;

    // The message string names the field, so a failed lookup points at the row that is missing
    // from the layout.
    target.tv_personal_logout = Utils.findRequiredViewAsType(source, R.id.tv_personal_logout, "field 'tv_personal_logout'", LinearLayout.class);
    target.tv_personal_account = Utils.findRequiredViewAsType(source, R.id.tv_personal_account, "field 'tv_personal_account'", LinearLayout.class);
    target.tv_personal_score = Utils.findRequiredViewAsType(source, R.id.tv_personal_score, "field 'tv_personal_score'", LinearLayout.class);
    target.tv_personal_comment = Utils.findRequiredViewAsType(source, R.id.tv_personal_comment, "field 'tv_personal_comment'", LinearLayout.class);
    target.tv_personal_order = Utils.findRequiredViewAsType(source, R.id.tv_personal_order, "field 'tv_personal_order'", LinearLayout.class);
    target.tv_personal_info = Utils.findRequiredViewAsType(source, R.id.tv_personal_info, "field 'tv_personal_info'", LinearLayout.class);
    target.lv_practice_info = Utils.findRequiredViewAsType(source, R.id.lv_practice_info, "field 'lv_practice_info'", LinearLayout.class);
    target.tv_personal_service = Utils.findRequiredViewAsType(source, R.id.tv_personal_service, "field 'tv_personal_service'", LinearLayout.class);
    target.tv_personal_device = Utils.findRequiredViewAsType(source, R.id.tv_personal_device, "field 'tv_personal_device'", LinearLayout.class);
    target.tv_personal_setting = Utils.findRequiredViewAsType(source, R.id.tv_personal_setting, "field 'tv_personal_setting'", LinearLayout.class);
    target.tv_personal_help = Utils.findRequiredViewAsType(source, R.id.tv_personal_help, "field 'tv_personal_help'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_personal_logout = null;
    target.tv_personal_account = null;
    target.tv_personal_score = null;
    target.tv_personal_comment = null;
    target.tv_personal_order = null;
    target.tv_personal_info = null;
    target.lv_practice_info = null;
    target.tv_personal_service = null;
    target.tv_personal_device = null;
    target.tv_personal_setting = null;
    target.tv_personal_help = null;

    // Dropping the reference lets the fragment be collected even while this binding object is
    // still held.
    this.target = null;
  }
}
