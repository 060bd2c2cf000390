/*
 * Binds the activity's view fields to views found under a given root. The constructor looks up
 * each id in source, checks its type and stores it in the matching field of target, and unbind
 * clears those fields again. Utils.findRequiredViewAsType throws an IllegalStateException naming
 * the field when an id is absent or the view has the wrong type. The layout must therefore contain
 * every listed id with a compatible view. Binding has to run before the activity reads its fields,
 * and unbind may run only once, since a second call throws.
 */
package com.android.drp.mvp.view.activity.myPatient;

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

/**
 * T lets the binder accept the activity or any subclass of it. The fields it writes are
 * package-private, so this class must sit in the activity's package.
 */
public class PatientBasicInfoActivity_ViewBinding<T extends PatientBasicInfoActivity> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads views. source is the root searched for each id, and
   * target's fields are written directly.
   */
  @UiThread
  public PatientBasicInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that appears in the exception message if the id is
    // missing or the view has the wrong class.
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The id iv_more is read into tv_more and cast to TextView, so the view behind that id must be
    // a TextView or a subclass.
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'tv_more'", TextView.class);
    target.lv_personal_avatar = Utils.findRequiredViewAsType(source, R.id.lv_personal_avatar, "field 'lv_personal_avatar'", LinearLayout.class);
    // The view for image_user_bg must be a CircleImageView from the hdodenhof library, since the
    // cast is checked.
    target.image_user_bg = Utils.findRequiredViewAsType(source, R.id.image_user_bg, "field 'image_user_bg'", CircleImageView.class);
    target.lv_personal_name = Utils.findRequiredViewAsType(source, R.id.lv_personal_name, "field 'lv_personal_name'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // et_name and et_idcd are the only EditText fields. The other et_ fields are bound as
    // TextView, so their layout views may be any TextView.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", ImageView.class);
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
    // The RadioGroup and its two RadioButtons are bound separately, and nothing here checks that
    // the buttons sit inside that group.
    target.sex_choice = Utils.findRequiredViewAsType(source, R.id.sex_choice, "field 'sex_choice'", RadioGroup.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
    target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
    target.layou_idcd = Utils.findRequiredViewAsType(source, R.id.layou_idcd, "field 'layou_idcd'", LinearLayout.class);
    target.tv_idcd = Utils.findRequiredViewAsType(source, R.id.tv_idcd, "field 'tv_idcd'", TextView.class);
    target.et_idcd = Utils.findRequiredViewAsType(source, R.id.et_idcd, "field 'et_idcd'", EditText.class);
    target.iv_idcd = Utils.findRequiredViewAsType(source, R.id.iv_idcd, "field 'iv_idcd'", ImageView.class);
    target.layout_bdate = Utils.findRequiredViewAsType(source, R.id.layout_bdate, "field 'layout_bdate'", LinearLayout.class);
    target.tv_bdate = Utils.findRequiredViewAsType(source, R.id.tv_bdate, "field 'tv_bdate'", TextView.class);
    target.et_bdate = Utils.findRequiredViewAsType(source, R.id.et_bdate, "field 'et_bdate'", TextView.class);
    target.iv_bdate = Utils.findRequiredViewAsType(source, R.id.iv_bdate, "field 'iv_bdate'", ImageView.class);
    target.lv_personal_age = Utils.findRequiredViewAsType(source, R.id.lv_personal_age, "field 'lv_personal_age'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.lv_personal_hjk_no = Utils.findRequiredViewAsType(source, R.id.lv_personal_hjk_no, "field 'lv_personal_hjk_no'", LinearLayout.class);
    target.tv_hjk_no = Utils.findRequiredViewAsType(source, R.id.tv_hjk_no, "field 'tv_hjk_no'", TextView.class);
    target.lv_personal_qrcode = Utils.findRequiredViewAsType(source, R.id.lv_personal_qrcode, "field 'lv_personal_qrcode'", LinearLayout.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    // view_line uses findRequiredView with no type check, because its field is a plain View.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.lv_personal_phone = Utils.findRequiredViewAsType(source, R.id.lv_personal_phone, "field 'lv_personal_phone'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.lv_personal_weixin = Utils.findRequiredViewAsType(source, R.id.lv_personal_weixin, "field 'lv_personal_weixin'", LinearLayout.class);
    // layout_base is the only RelativeLayout field, and its view must be of that class for the
    // checked cast to pass.
    target.layout_base = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'layout_base'", RelativeLayout.class);
    target.iv_base_info = Utils.findRequiredViewAsType(source, R.id.iv_base_info, "field 'iv_base_info'", ImageView.class);
    target.layout_base_info = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'layout_base_info'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override of unbind to call this method, so the fields here still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the field writes below all use the same reference.
    T target = this.target;
    // A second call finds target already null and throws, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views, so the view tree can be
    // collected even while the activity object is still reachable.
    target.btn_back = null;
    target.tv_title = null;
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
    target.layou_idcd = null;
    target.tv_idcd = null;
    target.et_idcd = null;
    target.iv_idcd = null;
    target.layout_bdate = null;
    target.tv_bdate = null;
    target.et_bdate = null;
    target.iv_bdate = null;
    target.lv_personal_age = null;
    target.tv_age = null;
    target.lv_personal_hjk_no = null;
    target.tv_hjk_no = null;
    target.lv_personal_qrcode = null;
    target.iv_qr_code = null;
    target.view_line = null;
    target.lv_personal_phone = null;
    target.tv_phone = null;
    target.lv_personal_weixin = null;
    target.layout_base = null;
    target.iv_base_info = null;
    target.layout_base_info = null;

    // Clearing target last marks this binder as released and drops its own reference to the
    // activity.
    this.target = null;
  }
}
