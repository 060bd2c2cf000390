/*
 * Connects the views of an inflated layout to the view fields of a BloodSugarAssessFragment, and
 * later disconnects them. The constructor looks up each view by resource id under a given root
 * view and stores it straight into the fragment's field. unbind() sets those same fields back to
 * null and then drops this object's reference to the fragment. The two must be called in that
 * order: construct once when the views exist, then unbind once. A second unbind() throws instead
 * of doing nothing.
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
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the fragment's view
 * references through unbind(). Both methods write the fragment's fields directly, so those fields
 * must be visible from this package and class.
 */
public class BloodSugarAssessFragment_ViewBinding<T extends BloodSugarAssessFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled. It is non-null from construction until unbind()
   * finishes, and unbind() uses null here to mean the bindings are already cleared.
   */
  protected T target;

  /**
   * Runs 77 lookups against source, one per field, in file order. If any lookup fails, the
   * exception leaves the constructor at once. Fields before the failing one stay assigned, fields
   * after it keep their old values, and the caller gets no Unbinder with which to clear them.
   */
  @UiThread
  public BloodSugarAssessFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source's view tree for the id and casts the result to the
    // given class. It throws an IllegalStateException naming the quoted field if the view is
    // absent or of another type, so a layout change surfaces here rather than as a later
    // NullPointerException.
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    // From here the views come in rows, each bound as a LinearLayout container, a TextView label,
    // an input and an ImageView. The first seven rows, down to bmi, use an EditText as their
    // input.
    target.lv_zzhuang = Utils.findRequiredViewAsType(source, R.id.lv_zzhuang, "field 'lv_zzhuang'", LinearLayout.class);
    target.tv_zzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zzhuang, "field 'tv_zzhuang'", TextView.class);
    target.et_zzhuang = Utils.findRequiredViewAsType(source, R.id.et_zzhuang, "field 'et_zzhuang'", EditText.class);
    target.iv_zzhuang = Utils.findRequiredViewAsType(source, R.id.iv_zzhuang, "field 'iv_zzhuang'", ImageView.class);
    target.lv_medication = Utils.findRequiredViewAsType(source, R.id.lv_medication, "field 'lv_medication'", LinearLayout.class);
    target.tv_medication = Utils.findRequiredViewAsType(source, R.id.tv_medication, "field 'tv_medication'", TextView.class);
    target.et_medication = Utils.findRequiredViewAsType(source, R.id.et_medication, "field 'et_medication'", EditText.class);
    target.iv_medication = Utils.findRequiredViewAsType(source, R.id.iv_medication, "field 'iv_medication'", ImageView.class);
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
    target.lv_bmi = Utils.findRequiredViewAsType(source, R.id.lv_bmi, "field 'lv_bmi'", LinearLayout.class);
    target.tv_bmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tv_bmi'", TextView.class);
    target.et_bmi = Utils.findRequiredViewAsType(source, R.id.et_bmi, "field 'et_bmi'", EditText.class);
    target.iv_bmi = Utils.findRequiredViewAsType(source, R.id.iv_bmi, "field 'iv_bmi'", ImageView.class);
    // From food onward each row's input is a RadioGroup with a yes and a no RadioButton. The group
    // is looked up before its buttons, but each lookup searches source independently, so this
    // order has no effect on the result.
    target.lv_food = Utils.findRequiredViewAsType(source, R.id.lv_food, "field 'lv_food'", LinearLayout.class);
    target.tv_food = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tv_food'", TextView.class);
    // The group and its two buttons are separate fields. Code that reads a choice can ask the
    // group for its checked id or ask either button directly.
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
    target.lv_vegetables = Utils.findRequiredViewAsType(source, R.id.lv_vegetables, "field 'lv_vegetables'", LinearLayout.class);
    target.tv_vegetables = Utils.findRequiredViewAsType(source, R.id.tv_vegetables, "field 'tv_vegetables'", TextView.class);
    target.vegetables_choice = Utils.findRequiredViewAsType(source, R.id.vegetables_choice, "field 'vegetables_choice'", RadioGroup.class);
    target.iv_vegetables = Utils.findRequiredViewAsType(source, R.id.iv_vegetables, "field 'iv_vegetables'", ImageView.class);
    target.vegetables_yes = Utils.findRequiredViewAsType(source, R.id.vegetables_yes, "field 'vegetables_yes'", RadioButton.class);
    target.vegetables_no = Utils.findRequiredViewAsType(source, R.id.vegetables_no, "field 'vegetables_no'", RadioButton.class);
    target.lv_blood = Utils.findRequiredViewAsType(source, R.id.lv_blood, "field 'lv_blood'", LinearLayout.class);
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.blood_choice = Utils.findRequiredViewAsType(source, R.id.blood_choice, "field 'blood_choice'", RadioGroup.class);
    target.iv_blood = Utils.findRequiredViewAsType(source, R.id.iv_blood, "field 'iv_blood'", ImageView.class);
    target.blood_yes = Utils.findRequiredViewAsType(source, R.id.blood_yes, "field 'blood_yes'", RadioButton.class);
    target.blood_no = Utils.findRequiredViewAsType(source, R.id.blood_no, "field 'blood_no'", RadioButton.class);
    target.lv_home = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'lv_home'", LinearLayout.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.home_choice = Utils.findRequiredViewAsType(source, R.id.home_choice, "field 'home_choice'", RadioGroup.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.home_yes = Utils.findRequiredViewAsType(source, R.id.home_yes, "field 'home_yes'", RadioButton.class);
    target.home_no = Utils.findRequiredViewAsType(source, R.id.home_no, "field 'home_no'", RadioButton.class);
    target.lv_baby = Utils.findRequiredViewAsType(source, R.id.lv_baby, "field 'lv_baby'", LinearLayout.class);
    target.tv_baby = Utils.findRequiredViewAsType(source, R.id.tv_baby, "field 'tv_baby'", TextView.class);
    target.baby_choice = Utils.findRequiredViewAsType(source, R.id.baby_choice, "field 'baby_choice'", RadioGroup.class);
    target.iv_baby = Utils.findRequiredViewAsType(source, R.id.iv_baby, "field 'iv_baby'", ImageView.class);
    target.baby_yes = Utils.findRequiredViewAsType(source, R.id.baby_yes, "field 'baby_yes'", RadioButton.class);
    target.baby_no = Utils.findRequiredViewAsType(source, R.id.baby_no, "field 'baby_no'", RadioButton.class);
    target.lv_stress = Utils.findRequiredViewAsType(source, R.id.lv_stress, "field 'lv_stress'", LinearLayout.class);
    target.tv_stress = Utils.findRequiredViewAsType(source, R.id.tv_stress, "field 'tv_stress'", TextView.class);
    target.stress_choice = Utils.findRequiredViewAsType(source, R.id.stress_choice, "field 'stress_choice'", RadioGroup.class);
    target.iv_stress = Utils.findRequiredViewAsType(source, R.id.iv_stress, "field 'iv_stress'", ImageView.class);
    // stress is the last of the eight yes/no rows, which brings the total to one button plus 7×4
    // text-row views plus 8×6 choice-row views, 77 fields in all.
    target.stress_yes = Utils.findRequiredViewAsType(source, R.id.stress_yes, "field 'stress_yes'", RadioButton.class);
    target.stress_no = Utils.findRequiredViewAsType(source, R.id.stress_no, "field 'stress_no'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local because the field itself is cleared at the end. Every
    // assignment below then goes to the fragment that was captured at construction.
    T target = this.target;
    // Guards against a second call. After the first unbind() this.target is null, so calling again
    // throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the 77 fields the constructor set, in the same order. The fragment then holds
    // no references to the old view tree once its views are discarded. Any field added to the
    // constructor needs a matching line here.
    target.btn_edit = null;
    target.lv_zzhuang = null;
    target.tv_zzhuang = null;
    target.et_zzhuang = null;
    target.iv_zzhuang = null;
    target.lv_medication = null;
    target.tv_medication = null;
    target.et_medication = null;
    target.iv_medication = null;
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
    // The choice rows clear the RadioGroup and both RadioButtons too. Otherwise a button would
    // keep its old view alive even after the group was released.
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
    target.lv_vegetables = null;
    target.tv_vegetables = null;
    target.vegetables_choice = null;
    target.iv_vegetables = null;
    target.vegetables_yes = null;
    target.vegetables_no = null;
    target.lv_blood = null;
    target.tv_blood = null;
    target.blood_choice = null;
    target.iv_blood = null;
    target.blood_yes = null;
    target.blood_no = null;
    target.lv_home = null;
    target.tv_home = null;
    target.home_choice = null;
    target.iv_home = null;
    target.home_yes = null;
    target.home_no = null;
    target.lv_baby = null;
    target.tv_baby = null;
    target.baby_choice = null;
    target.iv_baby = null;
    target.baby_yes = null;
    target.baby_no = null;
    target.lv_stress = null;
    target.tv_stress = null;
    target.stress_choice = null;
    target.iv_stress = null;
    target.stress_yes = null;
    // The last field cleared matches the last one bound in the constructor, so the two lists stay
    // the same length.
    target.stress_no = null;

    // Clearing the reference last ties this object's state to the guard above. A repeat call is
    // caught by the guard, and this binding object no longer refers to the fragment.
    this.target = null;
  }
}
