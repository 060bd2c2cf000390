/*
 * Shows a patient's blood-pressure health assessment form, whose rows switch between a read-only
 * display mode and an edit mode. Each row binds a value TextView, an ImageView, an input view (an
 * EditText for the first six rows, a yes/no RadioGroup for the rest) and an enclosing
 * LinearLayout. setViewDisplay and setViewEdit flip the visibility of the value, input and image
 * views in every row at once. The single button btn_edit drives the switch: onClick toggles flag
 * and either enters edit mode or calls savePersonalInfo, which returns to display mode.
 */
package com.android.drp.mvp.view.fragment.template;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.fragment.base.BaseFragment;

//病人血压健康评估
public class BloodPressureAssessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The only view given a click listener; its label changes between the edit and save strings as
     * the mode changes.
     */
    @BindView(R.id.btn_edit)
    Button btn_edit;

    /**
     * Pattern for every row: tv_ shows the value in display mode, et_ (or a *_choice group) takes
     * input in edit mode, iv_ is shown only while editing, and lv_ is the row's container.
     */
    @BindView(R.id.tv_zzhuang)
    TextView tv_zzhuang;
    @BindView(R.id.iv_zzhuang)
    ImageView iv_zzhuang;
    @BindView(R.id.et_zzhuang)
    EditText et_zzhuang;
    @BindView(R.id.lv_zzhuang)
    LinearLayout lv_zzhuang;

    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.iv_age)
    ImageView iv_age;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.lv_age)
    LinearLayout lv_age;

    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.iv_height)
    ImageView iv_height;
    @BindView(R.id.et_height)
    EditText et_height;
    @BindView(R.id.lv_height)
    LinearLayout lv_height;

    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.iv_weight)
    ImageView iv_weight;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.lv_weight)
    LinearLayout lv_weight;

    @BindView(R.id.tv_waistline)
    TextView tv_waistline;
    @BindView(R.id.iv_waistline)
    ImageView iv_waistline;
    @BindView(R.id.et_waistline)
    EditText et_waistline;
    @BindView(R.id.lv_waistline)
    LinearLayout lv_waistline;

    @BindView(R.id.tv_bmi)
    TextView tv_bmi;
    @BindView(R.id.iv_bmi)
    ImageView iv_bmi;
    @BindView(R.id.et_bmi)
    EditText et_bmi;
    @BindView(R.id.lv_bmi)
    LinearLayout lv_bmi;

    /**
     * From this row on, input is a RadioGroup with a yes and a no RadioButton in place of an
     * EditText; the mode methods toggle the group's visibility, not the buttons'.
     */
    @BindView(R.id.tv_yan)
    TextView tv_yan;
    @BindView(R.id.iv_yan)
    ImageView iv_yan;
    @BindView(R.id.yan_choice)
    RadioGroup yan_choice;
    @BindView(R.id.yan_yes)
    RadioButton yan_yes;
    @BindView(R.id.yan_no)
    RadioButton yan_no;
    @BindView(R.id.lv_yan)
    LinearLayout lv_yan;

    @BindView(R.id.tv_food)
    TextView tv_food;
    @BindView(R.id.iv_food)
    ImageView iv_food;
    @BindView(R.id.food_choice)
    RadioGroup food_choice;
    @BindView(R.id.food_yes)
    RadioButton food_yes;
    @BindView(R.id.food_no)
    RadioButton food_no;
    @BindView(R.id.lv_food)
    LinearLayout lv_food;

    @BindView(R.id.tv_fruit)
    TextView tv_fruit;
    @BindView(R.id.iv_fruit)
    ImageView iv_fruit;
    @BindView(R.id.fruit_choice)
    RadioGroup fruit_choice;
    @BindView(R.id.fruit_yes)
    RadioButton fruit_yes;
    @BindView(R.id.fruit_no)
    RadioButton fruit_no;
    @BindView(R.id.lv_fruit)
    LinearLayout lv_fruit;

    @BindView(R.id.tv_motion)
    TextView tv_motion;
    @BindView(R.id.iv_motion)
    ImageView iv_motion;
    @BindView(R.id.motion_choice)
    RadioGroup motion_choice;
    @BindView(R.id.motion_yes)
    RadioButton motion_yes;
    @BindView(R.id.motion_no)
    RadioButton motion_no;
    @BindView(R.id.lv_motion)
    LinearLayout lv_motion;

    @BindView(R.id.tv_smoke)
    TextView tv_smoke;
    @BindView(R.id.iv_smoke)
    ImageView iv_smoke;
    @BindView(R.id.smoke_choice)
    RadioGroup smoke_choice;
    @BindView(R.id.smoke_yes)
    RadioButton smoke_yes;
    @BindView(R.id.smoke_no)
    RadioButton smoke_no;
    @BindView(R.id.lv_smoke)
    LinearLayout lv_smoke;

    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.iv_blood)
    ImageView iv_blood;
    @BindView(R.id.blood_choice)
    RadioGroup blood_choice;
    @BindView(R.id.blood_yes)
    RadioButton blood_yes;
    @BindView(R.id.blood_no)
    RadioButton blood_no;
    @BindView(R.id.lv_blood)
    LinearLayout lv_blood;

    @BindView(R.id.tv_drink)
    TextView tv_drink;
    @BindView(R.id.iv_drink)
    ImageView iv_drink;
    @BindView(R.id.drink_choice)
    RadioGroup drink_choice;
    @BindView(R.id.drink_yes)
    RadioButton drink_yes;
    @BindView(R.id.drink_no)
    RadioButton drink_no;
    @BindView(R.id.lv_drink)
    LinearLayout lv_drink;

    @BindView(R.id.tv_blood2)
    TextView tv_blood2;
    @BindView(R.id.iv_blood2)
    ImageView iv_blood2;
    @BindView(R.id.blood2_choice)
    RadioGroup blood2_choice;
    @BindView(R.id.blood2_yes)
    RadioButton blood2_yes;
    @BindView(R.id.blood2_no)
    RadioButton blood2_no;
    @BindView(R.id.lv_blood2)
    LinearLayout lv_blood2;

    @BindView(R.id.tv_kidney)
    TextView tv_kidney;
    @BindView(R.id.iv_kidney)
    ImageView iv_kidney;
    @BindView(R.id.kidney_choice)
    RadioGroup kidney_choice;
    @BindView(R.id.kidney_yes)
    RadioButton kidney_yes;
    @BindView(R.id.kidney_no)
    RadioButton kidney_no;
    @BindView(R.id.lv_kidney)
    LinearLayout lv_kidney;

    @BindView(R.id.tv_vessel)
    TextView tv_vessel;
    @BindView(R.id.iv_vessel)
    ImageView iv_vessel;
    @BindView(R.id.vessel_choice)
    RadioGroup vessel_choice;
    @BindView(R.id.vessel_yes)
    RadioButton vessel_yes;
    @BindView(R.id.vessel_no)
    RadioButton vessel_no;
    @BindView(R.id.lv_vessel)
    LinearLayout lv_vessel;

    @BindView(R.id.tv_stress)
    TextView tv_stress;
    @BindView(R.id.iv_stress)
    ImageView iv_stress;
    @BindView(R.id.stress_choice)
    RadioGroup stress_choice;
    @BindView(R.id.stress_yes)
    RadioButton stress_yes;
    @BindView(R.id.stress_no)
    RadioButton stress_no;
    @BindView(R.id.lv_stress)
    LinearLayout lv_stress;

    @BindView(R.id.tv_diabetes)
    TextView tv_diabetes;
    @BindView(R.id.iv_diabetes)
    ImageView iv_diabetes;
    @BindView(R.id.diabetes_choice)
    RadioGroup diabetes_choice;
    @BindView(R.id.diabetes_yes)
    RadioButton diabetes_yes;
    @BindView(R.id.diabetes_no)
    RadioButton diabetes_no;
    @BindView(R.id.lv_diabetes)
    LinearLayout lv_diabetes;

    @BindView(R.id.tv_heard)
    TextView tv_heard;
    @BindView(R.id.iv_heard)
    ImageView iv_heard;
    @BindView(R.id.heard_choice)
    RadioGroup heard_choice;
    @BindView(R.id.heard_yes)
    RadioButton heard_yes;
    @BindView(R.id.heard_no)
    RadioButton heard_no;
    @BindView(R.id.lv_heard)
    LinearLayout lv_heard;

    /**
     * Edit-mode toggle: 0 means display mode, 1 means edit mode. It starts at 0, so the first tap
     * on btn_edit enters edit mode.
     */
    private int flag = 0;
    private int flag2 = 1;

    public static Fragment getInstance(Bundle bundle) {
        BloodPressureAssessFragment fragment = new BloodPressureAssessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        // The super call runs first, so the base class's setup finishes before the edit button's
        // listener is attached.
        super.initWidget(root);

        // set the onclick listener
        btn_edit.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Only the yan row gets a value here, a fixed text; the other rows keep whatever text the
        // layout gives them.
        tv_yan.setText("是");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient_health_assess_pressure;
    }

    /**
     * btn_edit响应事件
     */
    @Override
    public void onClick(View v) {
        // Only btn_edit is handled; other view ids fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.btn_edit:
                // ++flag raises flag first, and then % 2 keeps it at 0 or 1. From 0: ++ gives 1,
                // and 1 % 2 = 1, so setViewEdit runs. From 1: ++ gives 2, and 2 % 2 = 0, so
                // savePersonalInfo runs. Taps therefore alternate edit, save, edit.
                flag = ++flag % 2;
                if (flag == 0) {
                    savePersonalInfo();
                } else if (flag == 1) {
                    setViewEdit();
                }
                break;
        }
    }

    /**
     * Display mode: each row shows its tv_ value, removes its input view with GONE, and hides iv_
     * with INVISIBLE. The rows' starting state comes from the layout, because setup code never
     * calls this method.
     */
    private void setViewDisplay() {
        btn_edit.setText(R.string.btn_edit);

        tv_zzhuang.setVisibility(View.VISIBLE);
        et_zzhuang.setVisibility(View.GONE);
        // INVISIBLE, not GONE, keeps the image's space in the row, so the text does not shift
        // sideways when edit mode shows the image again.
        iv_zzhuang.setVisibility(View.INVISIBLE);

        tv_age.setVisibility(View.VISIBLE);
        et_age.setVisibility(View.GONE);
        iv_age.setVisibility(View.INVISIBLE);

        tv_height.setVisibility(View.VISIBLE);
        et_height.setVisibility(View.GONE);
        iv_height.setVisibility(View.INVISIBLE);

        tv_weight.setVisibility(View.VISIBLE);
        et_weight.setVisibility(View.GONE);
        iv_weight.setVisibility(View.INVISIBLE);

        tv_waistline.setVisibility(View.VISIBLE);
        et_waistline.setVisibility(View.GONE);
        iv_waistline.setVisibility(View.INVISIBLE);

        tv_bmi.setVisibility(View.VISIBLE);
        et_bmi.setVisibility(View.GONE);
        iv_bmi.setVisibility(View.INVISIBLE);

        tv_yan.setVisibility(View.VISIBLE);
        // For the yes/no rows the whole RadioGroup is removed, which also removes both of its
        // buttons from the layout.
        yan_choice.setVisibility(View.GONE);
        iv_yan.setVisibility(View.INVISIBLE);

        tv_food.setVisibility(View.VISIBLE);
        food_choice.setVisibility(View.GONE);
        iv_food.setVisibility(View.INVISIBLE);

        tv_fruit.setVisibility(View.VISIBLE);
        fruit_choice.setVisibility(View.GONE);
        iv_fruit.setVisibility(View.INVISIBLE);

        tv_motion.setVisibility(View.VISIBLE);
        motion_choice.setVisibility(View.GONE);
        iv_motion.setVisibility(View.INVISIBLE);

        tv_smoke.setVisibility(View.VISIBLE);
        smoke_choice.setVisibility(View.GONE);
        iv_smoke.setVisibility(View.INVISIBLE);

        tv_blood.setVisibility(View.VISIBLE);
        blood_choice.setVisibility(View.GONE);
        iv_blood.setVisibility(View.INVISIBLE);

        tv_drink.setVisibility(View.VISIBLE);
        drink_choice.setVisibility(View.GONE);
        iv_drink.setVisibility(View.INVISIBLE);

        tv_blood2.setVisibility(View.VISIBLE);
        blood2_choice.setVisibility(View.GONE);
        iv_blood2.setVisibility(View.INVISIBLE);

        tv_kidney.setVisibility(View.VISIBLE);
        kidney_choice.setVisibility(View.GONE);
        iv_kidney.setVisibility(View.INVISIBLE);

        tv_vessel.setVisibility(View.VISIBLE);
        vessel_choice.setVisibility(View.GONE);
        iv_vessel.setVisibility(View.INVISIBLE);

        tv_stress.setVisibility(View.VISIBLE);
        stress_choice.setVisibility(View.GONE);
        iv_stress.setVisibility(View.INVISIBLE);

        tv_diabetes.setVisibility(View.VISIBLE);
        diabetes_choice.setVisibility(View.GONE);
        iv_diabetes.setVisibility(View.INVISIBLE);

        tv_heard.setVisibility(View.VISIBLE);
        heard_choice.setVisibility(View.GONE);
        iv_heard.setVisibility(View.INVISIBLE);
    }

    /**
     * Edit mode, the exact opposite of setViewDisplay for every row: the value TextView goes GONE,
     * and the input view and image become VISIBLE. A new row needs a matching line in both
     * methods, or it stays in one mode.
     */
    private void setViewEdit() {
        // The button label turns to the save text, so the next tap, which sets flag to 0, reads as
        // saving.
        btn_edit.setText(R.string.btn_save);

        tv_zzhuang.setVisibility(View.GONE);
        et_zzhuang.setVisibility(View.VISIBLE);
        iv_zzhuang.setVisibility(View.VISIBLE);

        tv_age.setVisibility(View.GONE);
        et_age.setVisibility(View.VISIBLE);
        iv_age.setVisibility(View.VISIBLE);

        tv_height.setVisibility(View.GONE);
        et_height.setVisibility(View.VISIBLE);
        iv_height.setVisibility(View.VISIBLE);

        tv_weight.setVisibility(View.GONE);
        et_weight.setVisibility(View.VISIBLE);
        iv_weight.setVisibility(View.VISIBLE);

        tv_waistline.setVisibility(View.GONE);
        et_waistline.setVisibility(View.VISIBLE);
        iv_waistline.setVisibility(View.VISIBLE);

        tv_bmi.setVisibility(View.GONE);
        et_bmi.setVisibility(View.VISIBLE);
        iv_bmi.setVisibility(View.VISIBLE);

        tv_yan.setVisibility(View.GONE);
        // Showing the RadioGroup also shows its yes and no buttons; which one is checked is left
        // as the layout or the user set it.
        yan_choice.setVisibility(View.VISIBLE);
        iv_yan.setVisibility(View.VISIBLE);

        tv_food.setVisibility(View.GONE);
        food_choice.setVisibility(View.VISIBLE);
        iv_food.setVisibility(View.VISIBLE);

        tv_fruit.setVisibility(View.GONE);
        fruit_choice.setVisibility(View.VISIBLE);
        iv_fruit.setVisibility(View.VISIBLE);

        tv_motion.setVisibility(View.GONE);
        motion_choice.setVisibility(View.VISIBLE);
        iv_motion.setVisibility(View.VISIBLE);

        tv_smoke.setVisibility(View.GONE);
        smoke_choice.setVisibility(View.VISIBLE);
        iv_smoke.setVisibility(View.VISIBLE);

        tv_blood.setVisibility(View.GONE);
        blood_choice.setVisibility(View.VISIBLE);
        iv_blood.setVisibility(View.VISIBLE);

        tv_drink.setVisibility(View.GONE);
        drink_choice.setVisibility(View.VISIBLE);
        iv_drink.setVisibility(View.VISIBLE);

        tv_blood2.setVisibility(View.GONE);
        blood2_choice.setVisibility(View.VISIBLE);
        iv_blood2.setVisibility(View.VISIBLE);

        tv_kidney.setVisibility(View.GONE);
        kidney_choice.setVisibility(View.VISIBLE);
        iv_kidney.setVisibility(View.VISIBLE);

        tv_vessel.setVisibility(View.GONE);
        vessel_choice.setVisibility(View.VISIBLE);
        iv_vessel.setVisibility(View.VISIBLE);

        tv_stress.setVisibility(View.GONE);
        stress_choice.setVisibility(View.VISIBLE);
        iv_stress.setVisibility(View.VISIBLE);

        tv_diabetes.setVisibility(View.GONE);
        diabetes_choice.setVisibility(View.VISIBLE);
        iv_diabetes.setVisibility(View.VISIBLE);

        tv_heard.setVisibility(View.GONE);
        heard_choice.setVisibility(View.VISIBLE);
        iv_heard.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from onClick when flag goes back to 0, and returns all rows to display mode.
     */
    private void savePersonalInfo() {
        setViewDisplay();
    }
}
