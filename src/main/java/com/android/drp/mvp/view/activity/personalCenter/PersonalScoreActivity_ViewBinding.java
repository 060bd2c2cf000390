/*
 * Fills the six view fields of a PersonalScoreActivity by id when constructed, and sets them to
 * null again when unbind is called. unbind can run only once per binding; a second call throws
 * because target has already been cleared.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class PersonalScoreActivity_ViewBinding<T extends PersonalScoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalScoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.all_score = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'all_score'", TextView.class);
    target.score_list = Utils.findRequiredViewAsType(source, R.id.score_list, "field 'score_list'", LinearLayout.class);
    target.score_exchange = Utils.findRequiredViewAsType(source, R.id.score_exchange, "field 'score_exchange'", LinearLayout.class);
    target.score_rule = Utils.findRequiredViewAsType(source, R.id.score_rule, "field 'score_rule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_back = null;
    target.tv_title = null;
    target.all_score = null;
    target.score_list = null;
    target.score_exchange = null;
    target.score_rule = null;

    // Cleared after the fields so that later calls hit the null check above.
    this.target = null;
  }
}
