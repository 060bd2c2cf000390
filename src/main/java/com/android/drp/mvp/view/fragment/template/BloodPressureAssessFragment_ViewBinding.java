/*
 * Connects a BloodPressureAssessFragment to the widgets of its inflated layout, and later detaches
 * it again. The constructor looks up each widget by its R.id inside the given root view and writes
 * it straight into the matching field of the fragment. unbind then writes null back into every one
 * of those same fields. Both methods work over one shared list of 103 fields, so the two sequences
 * must stay in step: a field assigned in the constructor but left out of unbind keeps holding its
 * view after unbinding. The constructor runs before unbind, and unbind succeeds only once per
 * instance.
 */
package com.android.drp.mvp.view.fragment.template;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.drp.R;

/**
 * Implements the library's Unbinder contract. The type parameter lets a subclass of the fragment
 * reuse these lookups. Because the fields are written directly, every bound field must be visible
 * from this package, so making one of them private in the fragment stops this class from
 * compiling.
 */
public class BloodPressureAssessFragment_ViewBinding<T extends BloodPressureAssessFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which is how unbind
   * detects a repeated call. It is protected so that a subclass binding can reach the same
   * fragment.
   */
  protected T target;

  @UiThread
  public BloodPressureAssessFragment_ViewBinding(T target, View source) {
    // Stored before any lookup so that unbind can later reach the fragment. If a lookup below
    // throws, this half-built binding is never handed back to the caller.
    this.target = target;

    // Each lookup calls findViewById on source and casts the result to the given class. If the ID
    // is absent or the view has another type, the library throws IllegalStateException with a
    // message that includes the quoted field text, so that text should match the field name. A
    // failure partway leaves every field assigned before it set on the fragment, leaves later ones
    // untouched, and returns no binding that could undo them.
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    // Rows from here to the bmi row share one shape of four views: a LinearLayout container, a
    // TextView label, an EditText for input and an ImageView. Six rows use this shape (zzhuang,
    // age, height, weight, waistline and bmi), and each is bound in the same lv, tv, et, iv order.
    target.lv_zzhuang = Utils.findRequiredViewAsType(source, R.id.lv_zzhuang, "field 'lv_zzhuang'", LinearLayout.class);
    target.tv_zzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zzhuang, "field 'tv_zzhuang'", TextView.class);
    target.et_zzhuang = Utils.findRequiredViewAsType(source, R.id.et_zzhuang, "field 'et_zzhuang'", EditText.class);
    target.iv_zzhuang = Utils.findRequiredViewAsType(source, R.id.iv_zzhuang, "field 'iv_zzhuang'", ImageView.class);
    target.lv_age = Utils.findRequiredViewAsType(source, R.id.lv_age, "field 'lv_age'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.iv_age = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'iv_age'", ImageView.class);
    target.lv_height = Utils.findRequiredViewAsType(source, R.id.lv_height, "field 'lv_height'", LinearLayout.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", EditText.class);
    target.iv_height = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'iv_height'", ImageView.class);
    target.lv_weight = Utils.findRequiredViewAsType(source, R.id.lv_weight, "field 'lv_weight'", LinearLayout.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.iv_weight = Utils.findRequiredViewAsType(source, R.id.iv_weight, "field 'iv_weight'", ImageView.class);
    target.lv_waistline = Utils.findRequiredViewAsType(source, R.id.lv_waistline, "field 'lv_waistline'", LinearLayout.class);
    target.tv_waistline = Utils.findRequiredViewAsType(source, R.id.tv_waistline, "field 'tv_waistline'", TextView.class);
    target.et_waistline = Utils.findRequiredViewAsType(source, R.id.et_waistline, "field 'et_waistline'", EditText.class);
    target.iv_waistline = Utils.findRequiredViewAsType(source, R.id.iv_waistline, "field 'iv_waistline'", ImageView.class);
    // The bmi row is bound as a plain EditText like the rows above it. Nothing in this binding
    // derives its value from the height and weight rows.
    target.lv_bmi = Utils.findRequiredViewAsType(source, R.id.lv_bmi, "field 'lv_bmi'", LinearLayout.class);
    target.tv_bmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tv_bmi'", TextView.class);
    target.et_bmi = Utils.findRequiredViewAsType(source, R.id.et_bmi, "field 'et_bmi'", EditText.class);
    target.iv_bmi = Utils.findRequiredViewAsType(source, R.id.iv_bmi, "field 'iv_bmi'", ImageView.class);
    // From the yan row on, the EditText is replaced by a yes/no choice: a LinearLayout, a
    // TextView, a RadioGroup, an ImageView, then two RadioButtons. Thirteen rows take this shape,
    // yan through stress, and they account for 78 of the 103 bound fields.
    target.lv_yan = Utils.findRequiredViewAsType(source, R.id.lv_yan, "field 'lv_yan'", LinearLayout.class);
    target.tv_yan = Utils.findRequiredViewAsType(source, R.id.tv_yan, "field 'tv_yan'", TextView.class);
    // The group and its two buttons are looked up independently by ID. This code does not check
    // that the buttons sit inside that group, so a layout that moves them elsewhere still binds
    // without error.
    target.yan_choice = Utils.findRequiredViewAsType(source, R.id.yan_choice, "field 'yan_choice'", RadioGroup.class);
    // The ImageView lookup sits between the group and its buttons here and in every later choice
    // row. The order of lookups changes nothing about the result except which missing ID gets
    // reported first.
    target.iv_yan = Utils.findRequiredViewAsType(source, R.id.iv_yan, "field 'iv_yan'", ImageView.class);
    // The yes and no buttons are bound as two separate fields in each row rather than reached
    // through the group, so each row adds two fields that unbind must also clear.
    target.yan_yes = Utils.findRequiredViewAsType(source, R.id.yan_yes, "field 'yan_yes'", RadioButton.class);
    target.yan_no = Utils.findRequiredViewAsType(source, R.id.yan_no, "field 'yan_no'", RadioButton.class);
    target.lv_food = Utils.findRequiredViewAsType(source, R.id.lv_food, "field 'lv_food'", LinearLayout.class);
    target.tv_food = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tv_food'", TextView.class);
    target.food_choice = Utils.findRequiredViewAsType(source, R.id.food_choice, "field 'food_choice'", RadioGroup.class);
    target.iv_food = Utils.findRequiredViewAsType(source, R.id.iv_food, "field 'iv_food'", ImageView.class);
    target.food_yes = Utils.findRequiredViewAsType(source, R.id.food_yes, "field 'food_yes'", RadioButton.class);
    target.food_no = Utils.findRequiredViewAsType(source, R.id.food_no, "field 'food_no'", RadioButton.class);
    target.lv_fruit = Utils.findRequiredViewAsType(source, R.id.lv_fruit, "field 'lv_fruit'", LinearLayout.class);
    target.tv_fruit = Utils.findRequiredViewAsType(source, R.id.tv_fruit, "field 'tv_fruit'", TextView.class);
    target.fruit_choice = Utils.findRequiredViewAsType(source, R.id.fruit_choice, "field 'fruit_choice'", RadioGroup.class);
    target.iv_fruit = Utils.findRequiredViewAsType(source, R.id.iv_fruit, "field 'iv_fruit'", ImageView.class);
    target.fruit_yes = Utils.findRequiredViewAsType(source, R.id.fruit_yes, "field 'fruit_yes'", RadioButton.class);
    target.fruit_no = Utils.findRequiredViewAsType(source, R.id.fruit_no, "field 'fruit_no'", RadioButton.class);
    target.lv_motion = Utils.findRequiredViewAsType(source, R.id.lv_motion, "field 'lv_motion'", LinearLayout.class);
    target.tv_motion = Utils.findRequiredViewAsType(source, R.id.tv_motion, "field 'tv_motion'", TextView.class);
    target.motion_choice = Utils.findRequiredViewAsType(source, R.id.motion_choice, "field 'motion_choice'", RadioGroup.class);
    target.iv_motion = Utils.findRequiredViewAsType(source, R.id.iv_motion, "field 'iv_motion'", ImageView.class);
    target.motion_yes = Utils.findRequiredViewAsType(source, R.id.motion_yes, "field 'motion_yes'", RadioButton.class);
    target.motion_no = Utils.findRequiredViewAsType(source, R.id.motion_no, "field 'motion_no'", RadioButton.class);
    target.lv_smoke = Utils.findRequiredViewAsType(source, R.id.lv_smoke, "field 'lv_smoke'", LinearLayout.class);
    target.tv_smoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tv_smoke'", TextView.class);
    target.smoke_choice = Utils.findRequiredViewAsType(source, R.id.smoke_choice, "field 'smoke_choice'", RadioGroup.class);
    target.iv_smoke = Utils.findRequiredViewAsType(source, R.id.iv_smoke, "field 'iv_smoke'", ImageView.class);
    target.smoke_yes = Utils.findRequiredViewAsType(source, R.id.smoke_yes, "field 'smoke_yes'", RadioButton.class);
    target.smoke_no = Utils.findRequiredViewAsType(source, R.id.smoke_no, "field 'smoke_no'", RadioButton.class);
    target.lv_drink = Utils.findRequiredViewAsType(source, R.id.lv_drink, "field 'lv_drink'", LinearLayout.class);
    target.tv_drink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tv_drink'", TextView.class);
    target.drink_choice = Utils.findRequiredViewAsType(source, R.id.drink_choice, "field 'drink_choice'", RadioGroup.class);
    target.iv_drink = Utils.findRequiredViewAsType(source, R.id.iv_drink, "field 'iv_drink'", ImageView.class);
    target.drink_yes = Utils.findRequiredViewAsType(source, R.id.drink_yes, "field 'drink_yes'", RadioButton.class);
    target.drink_no = Utils.findRequiredViewAsType(source, R.id.drink_no, "field 'drink_no'", RadioButton.class);
    target.lv_blood = Utils.findRequiredViewAsType(source, R.id.lv_blood, "field 'lv_blood'", LinearLayout.class);
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.blood_choice = Utils.findRequiredViewAsType(source, R.id.blood_choice, "field 'blood_choice'", RadioGroup.class);
    target.iv_blood = Utils.findRequiredViewAsType(source, R.id.iv_blood, "field 'iv_blood'", ImageView.class);
    target.blood_yes = Utils.findRequiredViewAsType(source, R.id.blood_yes, "field 'blood_yes'", RadioButton.class);
    target.blood_no = Utils.findRequiredViewAsType(source, R.id.blood_no, "field 'blood_no'", RadioButton.class);
    target.lv_vessel = Utils.findRequiredViewAsType(source, R.id.lv_vessel, "field 'lv_vessel'", LinearLayout.class);
    target.tv_vessel = Utils.findRequiredViewAsType(source, R.id.tv_vessel, "field 'tv_vessel'", TextView.class);
    target.vessel_choice = Utils.findRequiredViewAsType(source, R.id.vessel_choice, "field 'vessel_choice'", RadioGroup.class);
    target.iv_vessel = Utils.findRequiredViewAsType(source, R.id.iv_vessel, "field 'iv_vessel'", ImageView.class);
    target.vessel_yes = Utils.findRequiredViewAsType(source, R.id.vessel_yes, "field 'vessel_yes'", RadioButton.class);
    target.vessel_no = Utils.findRequiredViewAsType(source, R.id.vessel_no, "field 'vessel_no'", RadioButton.class);
    target.lv_heard = Utils.findRequiredViewAsType(source, R.id.lv_heard, "field 'lv_heard'", LinearLayout.class);
    target.tv_heard = Utils.findRequiredViewAsType(source, R.id.tv_heard, "field 'tv_heard'", TextView.class);
    target.heard_choice = Utils.findRequiredViewAsType(source, R.id.heard_choice, "field 'heard_choice'", RadioGroup.class);
    target.iv_heard = Utils.findRequiredViewAsType(source, R.id.iv_heard, "field 'iv_heard'", ImageView.class);
    target.heard_yes = Utils.findRequiredViewAsType(source, R.id.heard_yes, "field 'heard_yes'", RadioButton.class);
    target.heard_no = Utils.findRequiredViewAsType(source, R.id.heard_no, "field 'heard_no'", RadioButton.class);
    // blood2 is a row distinct from blood, with its own six IDs, and the two rows share no views.
    // Because both rows use the same types, swapping an ID between them would bind the fragment's
    // fields to the other row's widgets without raising any error.
    target.lv_blood2 = Utils.findRequiredViewAsType(source, R.id.lv_blood2, "field 'lv_blood2'", LinearLayout.class);
    target.tv_blood2 = Utils.findRequiredViewAsType(source, R.id.tv_blood2, "field 'tv_blood2'", TextView.class);
    target.blood2_choice = Utils.findRequiredViewAsType(source, R.id.blood2_choice, "field 'blood2_choice'", RadioGroup.class);
    target.iv_blood2 = Utils.findRequiredViewAsType(source, R.id.iv_blood2, "field 'iv_blood2'", ImageView.class);
    target.blood2_yes = Utils.findRequiredViewAsType(source, R.id.blood2_yes, "field 'blood2_yes'", RadioButton.class);
    target.blood2_no = Utils.findRequiredViewAsType(source, R.id.blood2_no, "field 'blood2_no'", RadioButton.class);
    target.lv_kidney = Utils.findRequiredViewAsType(source, R.id.lv_kidney, "field 'lv_kidney'", LinearLayout.class);
    target.tv_kidney = Utils.findRequiredViewAsType(source, R.id.tv_kidney, "field 'tv_kidney'", TextView.class);
    target.kidney_choice = Utils.findRequiredViewAsType(source, R.id.kidney_choice, "field 'kidney_choice'", RadioGroup.class);
    target.iv_kidney = Utils.findRequiredViewAsType(source, R.id.iv_kidney, "field 'iv_kidney'", ImageView.class);
    target.kidney_yes = Utils.findRequiredViewAsType(source, R.id.kidney_yes, "field 'kidney_yes'", RadioButton.class);
    target.kidney_no = Utils.findRequiredViewAsType(source, R.id.kidney_no, "field 'kidney_no'", RadioButton.class);
    target.lv_diabetes = Utils.findRequiredViewAsType(source, R.id.lv_diabetes, "field 'lv_diabetes'", LinearLayout.class);
    target.tv_diabetes = Utils.findRequiredViewAsType(source, R.id.tv_diabetes, "field 'tv_diabetes'", TextView.class);
    target.diabetes_choice = Utils.findRequiredViewAsType(source, R.id.diabetes_choice, "field 'diabetes_choice'", RadioGroup.class);
    target.iv_diabetes = Utils.findRequiredViewAsType(source, R.id.iv_diabetes, "field 'iv_diabetes'", ImageView.class);
    target.diabetes_yes = Utils.findRequiredViewAsType(source, R.id.diabetes_yes, "field 'diabetes_yes'", RadioButton.class);
    target.diabetes_no = Utils.findRequiredViewAsType(source, R.id.diabetes_no, "field 'diabetes_no'", RadioButton.class);
    // stress is the last row. A new row must be added to both this constructor and unbind, with
    // its IDs present in the layout, or construction fails at its first missing ID.
    target.lv_stress = Utils.findRequiredViewAsType(source, R.id.lv_stress, "field 'lv_stress'", LinearLayout.class);
    target.tv_stress = Utils.findRequiredViewAsType(source, R.id.tv_stress, "field 'tv_stress'", TextView.class);
    target.stress_choice = Utils.findRequiredViewAsType(source, R.id.stress_choice, "field 'stress_choice'", RadioGroup.class);
    target.iv_stress = Utils.findRequiredViewAsType(source, R.id.iv_stress, "field 'iv_stress'", ImageView.class);
    target.stress_yes = Utils.findRequiredViewAsType(source, R.id.stress_yes, "field 'stress_yes'", RadioButton.class);
    target.stress_no = Utils.findRequiredViewAsType(source, R.id.stress_no, "field 'stress_no'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and all the writes below work on the
    // same object.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    // Callers must therefore unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 103 fields the constructor assigned, in the same order, and a field missed
    // here would keep its view reachable from the fragment. After this point, fragment code that
    // reads any of these fields gets null instead of the old view.
    target.btn_edit = null;
    target.lv_zzhuang = null;
    target.tv_zzhuang = null;
    target.et_zzhuang = null;
    target.iv_zzhuang = null;
    target.lv_age = null;
    target.tv_age = null;
    target.et_age = null;
    target.iv_age = null;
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
    target.lv_bmi = null;
    target.tv_bmi = null;
    target.et_bmi = null;
    target.iv_bmi = null;
    // Each choice row clears its group and both buttons along with the container, label and image:
    // six fields per row, matching the lookups in the constructor.
    target.lv_yan = null;
    target.tv_yan = null;
    target.yan_choice = null;
    target.iv_yan = null;
    target.yan_yes = null;
    target.yan_no = null;
    target.lv_food = null;
    target.tv_food = null;
    target.food_choice = null;
    target.iv_food = null;
    target.food_yes = null;
    target.food_no = null;
    target.lv_fruit = null;
    target.tv_fruit = null;
    target.fruit_choice = null;
    target.iv_fruit = null;
    target.fruit_yes = null;
    target.fruit_no = null;
    target.lv_motion = null;
    target.tv_motion = null;
    target.motion_choice = null;
    target.iv_motion = null;
    target.motion_yes = null;
    target.motion_no = null;
    target.lv_smoke = null;
    target.tv_smoke = null;
    target.smoke_choice = null;
    target.iv_smoke = null;
    target.smoke_yes = null;
    target.smoke_no = null;
    target.lv_drink = null;
    target.tv_drink = null;
    target.drink_choice = null;
    target.iv_drink = null;
    target.drink_yes = null;
    target.drink_no = null;
    target.lv_blood = null;
    target.tv_blood = null;
    target.blood_choice = null;
    target.iv_blood = null;
    target.blood_yes = null;
    target.blood_no = null;
    target.lv_vessel = null;
    target.tv_vessel = null;
    target.vessel_choice = null;
    target.iv_vessel = null;
    target.vessel_yes = null;
    target.vessel_no = null;
    target.lv_heard = null;
    target.tv_heard = null;
    target.heard_choice = null;
    target.iv_heard = null;
    target.heard_yes = null;
    target.heard_no = null;
    target.lv_blood2 = null;
    target.tv_blood2 = null;
    target.blood2_choice = null;
    target.iv_blood2 = null;
    target.blood2_yes = null;
    target.blood2_no = null;
    target.lv_kidney = null;
    target.tv_kidney = null;
    target.kidney_choice = null;
    target.iv_kidney = null;
    target.kidney_yes = null;
    target.kidney_no = null;
    target.lv_diabetes = null;
    target.tv_diabetes = null;
    target.diabetes_choice = null;
    target.iv_diabetes = null;
    target.diabetes_yes = null;
    target.diabetes_no = null;
    target.lv_stress = null;
    target.tv_stress = null;
    target.stress_choice = null;
    target.iv_stress = null;
    target.stress_yes = null;
    target.stress_no = null;

    // Cleared only after all the field writes so that it marks this binding as spent. From then
    // on, the guard above rejects any repeat call.
    this.target = null;
  }
}
