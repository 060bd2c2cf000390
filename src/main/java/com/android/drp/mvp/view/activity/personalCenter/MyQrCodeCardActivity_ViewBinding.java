/*
 * Binds the back icon, the text view and the QR image of a MyQrCodeCardActivity by resource id,
 * and nulls them again in unbind, which may run only once.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

public class MyQrCodeCardActivity_ViewBinding<T extends MyQrCodeCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQrCodeCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.personalTv = Utils.findRequiredViewAsType(source, R.id.personalTv, "field 'personalTv'", TextView.class);
    // The field qrImgImageView takes the view with id iv_qr_image; the field name and the id
    // differ here, and both must be kept in step with the activity and the layout.
    target.qrImgImageView = Utils.findRequiredViewAsType(source, R.id.iv_qr_image, "field 'qrImgImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.personalTv = null;
    target.qrImgImageView = null;

    this.target = null;
  }
}
