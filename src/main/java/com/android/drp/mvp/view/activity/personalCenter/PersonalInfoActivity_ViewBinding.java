/*
 * Connects the fields of a PersonalInfoActivity to the views of its layout, and later disconnects
 * them. The constructor looks up each view by id in source, checks its type, and stores it in the
 * matching field of target. unbind sets every one of those fields back to null and drops target,
 * so a second unbind throws. The field list in unbind mirrors the one in the constructor, so
 * adding or removing a bound view means editing both.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. It stays non-null from construction until
   * unbind, and unbind uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Title-bar views: back button, title text, right-hand container, and the right-hand text
    // view.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_right = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layout_right'", LinearLayout.class);
    // The view with id iv_more is fetched as a TextView and stored in tv_more, so the layout must
    // hold a TextView, or a subclass of it, at that id.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'tv_more'", TextView.class);
    target.lv_personal_avatar = Utils.findRequiredViewAsType(source, R.id.lv_personal_avatar, "field 'lv_personal_avatar'", LinearLayout.class);
    // The avatar uses CircleImageView from the de.hdodenhof library, so the layout view at
    // image_user_bg must be of that type.
    target.image_user_bg = Utils.findRequiredViewAsType(source, R.id.image_user_bg, "field 'image_user_bg'", CircleImageView.class);
    target.lv_personal_name = Utils.findRequiredViewAsType(source, R.id.lv_personal_name, "field 'lv_personal_name'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The name row requires an EditText at et_name. The height, weight, waistline and step length
    // value views below are only required to be TextViews, so an EditText or a plain TextView both
    // pass the lookup.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
    // The body-measure rows repeat one pattern: a LinearLayout row (lv_), a label or value
    // TextView (tv_), a value view (et_), and an ImageView (iv_).
    target.lv_height = Utils.findRequiredViewAsType(source, R.id.lv_height, "field 'lv_height'", LinearLayout.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", TextView.class);
    target.iv_height = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'iv_height'", ImageView.class);
    target.lv_weight = Utils.findRequiredViewAsType(source, R.id.lv_weight, "field 'lv_weight'", LinearLayout.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", TextView.class);
    target.iv_weight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'iv_weight'", ImageView.class);
    target.lv_waistline = Utils.findRequiredViewAsType(source, R.id.lv_waistline, "field 'lv_waistline'", LinearLayout.class);
    target.tv_waistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tv_waistline'", TextView.class);
    target.et_waistline = Utils.findRequiredViewAsType(source, R.id.et_waistline, "field 'et_waistline'", TextView.class);
    target.iv_waistline = Utils.findRequiredViewAsType(source, R.id.iv_waistline, "field 'iv_waistline'", ImageView.class);
    // The waistline inch row is looked up separately from the waistline row, under its own ids.
    target.lv_waistline_inch = Utils.findRequiredViewAsType(source, R.id.lv_waistline_inch, "field 'lv_waistline_inch'", LinearLayout.class);
    target.tv_waistline_inch = Utils.findRequiredViewAsType(source, R.id.tv_waistline_inch, "field 'tv_waistline_inch'", TextView.class);
    target.et_waistline_inch = Utils.findRequiredViewAsType(source, R.id.et_waistline_inch, "field 'et_waistline_inch'", TextView.class);
    target.iv_waistline_inch = Utils.findRequiredViewAsType(source, R.id.iv_waistline_inch, "field 'iv_waistline_inch'", ImageView.class);
    target.lv_step_length = Utils.findRequiredViewAsType(source, R.id.lv_step_length, "field 'lv_step_length'", LinearLayout.class);
    target.tv_step_length = Utils.findRequiredViewAsType(source, R.id.tv_step_length, "field 'tv_step_length'", TextView.class);
    target.et_step_length = Utils.findRequiredViewAsType(source, R.id.et_step_length, "field 'et_step_length'", TextView.class);
    target.iv_step_length = Utils.findRequiredViewAsType(source, R.id.iv_step_length, "field 'iv_step_length'", ImageView.class);
    target.lv_personal_sex = Utils.findRequiredViewAsType(source, R.id.lv_personal_sex, "field 'lv_personal_sex'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // The sex row binds the RadioGroup and each RadioButton separately. The buttons are found
    // under source by id, not through the group, so their ids must be unique in the whole layout.
    target.sex_choice = Utils.findRequiredViewAsType(source, R.id.sex_choice, "field 'sex_choice'", RadioGroup.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
    target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
    target.tv_idcd = Utils.findRequiredViewAsType(source, R.id.tv_idcd, "field 'tv_idcd'", TextView.class);
    // The id card value requires an EditText, like the name, while the birth date value below only
    // requires a TextView.
    target.et_idcd = Utils.findRequiredViewAsType(source, R.id.et_idcd, "field 'et_idcd'", EditText.class);
    target.iv_idcd = Utils.findRequiredViewAsType(source, R.id.iv_idcd, "field 'iv_idcd'", ImageView.class);
    // The birth date row container is a LinearLayout, even though its field uses a layout_ prefix
    // instead of lv_.
    target.layout_bdate = Utils.findRequiredViewAsType(source, R.id.layout_bdate, "field 'layout_bdate'", LinearLayout.class);
    target.tv_bdate = Utils.findRequiredViewAsType(source, R.id.tv_bdate, "field 'tv_bdate'", TextView.class);
    target.et_bdate = Utils.findRequiredViewAsType(source, R.id.et_bdate, "field 'et_bdate'", TextView.class);
    target.iv_bdate = Utils.findRequiredViewAsType(source, R.id.iv_bdate, "field 'iv_bdate'", ImageView.class);
    // The hjk_no, QR code, phone and weixin rows bind a LinearLayout container each. Only the
    // first three also bind an inner TextView or ImageView.
    target.lv_personal_hjk_no = Utils.findRequiredViewAsType(source, R.id.lv_personal_hjk_no, "field 'lv_personal_hjk_no'", LinearLayout.class);
    target.tv_hjk_no = Utils.findRequiredViewAsType(source, R.id.tv_hjk_no, "field 'tv_hjk_no'", TextView.class);
    target.lv_personal_qrcode = Utils.findRequiredViewAsType(source, R.id.lv_personal_qrcode, "field 'lv_personal_qrcode'", LinearLayout.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.lv_personal_phone = Utils.findRequiredViewAsType(source, R.id.lv_personal_phone, "field 'lv_personal_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lv_personal_weixin = Utils.findRequiredViewAsType(source, R.id.lv_personal_weixin, "field 'lv_personal_weixin'", LinearLayout.class);
    // layout_base is required to be a RelativeLayout; the other containers in this binding are
    // LinearLayouts.
    target.layout_base = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layout_base'", RelativeLayout.class);
    target.iv_base_info = Utils.findRequiredViewAsType(source, R.id.iv_base_info, "field 'iv_base_info'", ImageView.class);
    target.layout_base_info = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'layout_base_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field that the constructor filled, so the activity no longer references these
    // views after unbinding.
    target.btn_back = null;
    target.tv_title = null;
    target.layout_right = null;
    target.tv_more = null;
    target.lv_personal_avatar = null;
    target.image_user_bg = null;
    target.lv_personal_name = null;
    target.tv_name = null;
    target.et_name = null;
    target.iv_name = null;
    target.lv_height = null;
    target.tv_height = null;
    target.et_height = null;
    target.iv_height = null;
    target.lv_weight = null;
    target.tv_weight = null;
    target.et_weight = null;
    target.iv_weight = null;
    target.lv_waistline = null;
    target.tv_waistline = null;
    target.et_waistline = null;
    target.iv_waistline = null;
    target.lv_waistline_inch = null;
    target.tv_waistline_inch = null;
    target.et_waistline_inch = null;
    target.iv_waistline_inch = null;
    target.lv_step_length = null;
    target.tv_step_length = null;
    target.et_step_length = null;
    target.iv_step_length = null;
    target.lv_personal_sex = null;
    target.tv_sex = null;
    target.sex_choice = null;
    target.iv_sex = null;
    target.radio_man = null;
    target.radio_woman = null;
    target.tv_idcd = null;
    target.et_idcd = null;
    target.iv_idcd = null;
    target.layout_bdate = null;
    target.tv_bdate = null;
    target.et_bdate = null;
    target.iv_bdate = null;
    target.lv_personal_hjk_no = null;
    target.tv_hjk_no = null;
    target.lv_personal_qrcode = null;
    target.iv_qr_code = null;
    target.lv_personal_phone = null;
    target.tv_phone = null;
    target.lv_personal_weixin = null;
    target.layout_base = null;
    target.iv_base_info = null;
    target.layout_base_info = null;

    // Cleared last, after all fields, so the null check above marks this binding as used up.
    this.target = null;
  }
}
