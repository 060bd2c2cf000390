/*
 * Fills the launch screen's two image views and two SecretTextView fields from one root, and
 * clears them on unbind(). Lookups throw on a missing id or wrong type.
 */
package com.android.drp.mvp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import com.android.drp.widget.SecretTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  /**
   * Null after release.
   */
  protected T target;

  @UiThread
  public LaunchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.hintImage = Utils.findRequiredViewAsType(source, R.id.hintImage, "field 'hintImage'", ImageView.class);
    // hintText is bound as an ImageView, so the layout's view with this id must be an image.
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", ImageView.class);
    // SecretTextView is a project widget, and the view must be exactly that class or a subclass.
    target.hintText_version = Utils.findRequiredViewAsType(source, R.id.hintText_version, "field 'hintText_version'", SecretTextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", SecretTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Blocks a repeated release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hintImage = null;
    target.hintText = null;
    target.hintText_version = null;
    target.aboutText = null;

    // Lets the activity be collected once its views are dropped.
    this.target = null;
  }
}
