/*
 * Binds the nine views used by the friend detail screen into its fields and clears them again. The
 * constructor finds each view by resource id under the source view and casts it to the field's
 * type. It throws an exception naming the field if one is missing or of the wrong type. The
 * activity's setup and click code reads these fields without null checks, so this constructor has
 * to run first. unbind sets each field and then the target to null, so a second call throws.
 */
package com.android.drp.mvp.view.activity.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;
import com.android.drp.im.chatting.base.EmojiconEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDetailInfoActivity_ViewBinding<T extends FriendDetailInfoActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public FriendDetailInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.image_avatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'image_avatar'", CircleImageView.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EmojiconEditText.class);
    target.tv_contact_sex = Utils.findRequiredViewAsType(source, R.id.tv_contact_sex, "field 'tv_contact_sex'", TextView.class);
    target.qr_layout = Utils.findRequiredViewAsType(source, R.id.qr_layout, "field 'qr_layout'", LinearLayout.class);
    target.btn_entrance_chat = Utils.findRequiredViewAsType(source, R.id.btn_entrance_chat, "field 'btn_entrance_chat'", Button.class);
    target.btn_add_friend = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'btn_add_friend'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, after the last step below has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the activity's view fields are null, so its setup and click handlers must not
    // run again.
    target.btn_back = null;
    target.tv_title = null;
    target.image_avatar = null;
    target.et_contact_name = null;
    target.tv_contact_sex = null;
    target.qr_layout = null;
    target.btn_entrance_chat = null;
    target.btn_add_friend = null;
    target.btn_delete = null;

    this.target = null;
  }
}
