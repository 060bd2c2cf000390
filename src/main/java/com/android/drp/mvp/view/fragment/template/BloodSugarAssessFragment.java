/*
 * Shows a blood sugar assessment form whose rows switch between a read-only view and an editable
 * view under one button. Each row is a group of bound views: a TextView for display, an EditText
 * or a yes/no RadioGroup for input, and an ImageView that is visible only while editing. onClick
 * keeps a two-state counter in flag and, on each press of btn_edit, calls either setViewEdit or
 * savePersonalInfo, which in turn calls setViewDisplay. ButterKnife fills the view fields from the
 * R.id values in their annotations, so they can be used only after binding against the layout that
 * getLayoutId returns.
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

public class BloodSugarAssessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 正在用药
     */
    @BindView(R.id.tv_zzhuang)
    TextView tv_zzhuang;
    /**
     * Editor for the same row as tv_zzhuang. In edit mode it is shown and the TextView is GONE,
     * and in display mode the reverse, so only one of the two takes space in the row at a time.
     */
    @BindView(R.id.et_zzhuang)
    EditText et_zzhuang;
    @BindView(R.id.iv_zzhuang)
    ImageView iv_zzhuang;
    /**
     * The lv_ row containers are bound, but no method here changes them; only their children
     * change visibility.
     */
    @BindView(R.id.lv_zzhuang)
    LinearLayout lv_zzhuang;
    /**
     * 药名
     */
    @BindView(R.id.tv_medication)
    TextView tv_medication;
    @BindView(R.id.et_medication)
    EditText et_medication;
    @BindView(R.id.iv_medication)
    ImageView iv_medication;
    @BindView(R.id.lv_medication)
    LinearLayout lv_medication;
    /**
     * 年龄
     */
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.et_age)
    EditText et_age;
    @BindView(R.id.iv_age)
    ImageView iv_age;
    @BindView(R.id.lv_age)
    LinearLayout lv_age;
    /**
     * 身高
     */
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.et_height)
    EditText et_height;
    @BindView(R.id.iv_height)
    ImageView iv_height;
    @BindView(R.id.lv_height)
    LinearLayout lv_height;
    /**
     * 体重
     */
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.et_weight)
    EditText et_weight;
    @BindView(R.id.iv_weight)
    ImageView iv_weight;
    @BindView(R.id.lv_weight)
    LinearLayout lv_weight;
    /**
     * 腰围
     */
    @BindView(R.id.tv_waistline)
    TextView tv_waistline;
    @BindView(R.id.et_waistline)
    EditText et_waistline;
    @BindView(R.id.iv_waistline)
    ImageView iv_waistline;
    @BindView(R.id.lv_waistline)
    LinearLayout lv_waistline;
    /**
     * BMI
     */
    @BindView(R.id.tv_bmi)
    TextView tv_bmi;
    @BindView(R.id.et_bmi)
    EditText et_bmi;
    @BindView(R.id.iv_bmi)
    ImageView iv_bmi;
    @BindView(R.id.lv_bmi)
    LinearLayout lv_bmi;
    /**
     * 饮食习惯
     */
    @BindView(R.id.tv_food)
    TextView tv_food;
    /**
     * Yes/no rows use a RadioGroup of two RadioButtons as the editor instead of an EditText.
     * setViewEdit and setViewDisplay show and hide the group as a whole.
     */
    @BindView(R.id.food_choice)
    RadioGroup food_choice;
    @BindView(R.id.food_no)
    RadioButton food_no;
    @BindView(R.id.food_yes)
    RadioButton food_yes;
    @BindView(R.id.iv_food)
    ImageView iv_food;
    @BindView(R.id.lv_food)
    LinearLayout lv_food;
    /**
     * 水果
     */
    @BindView(R.id.tv_fruit)
    TextView tv_fruit;
    @BindView(R.id.fruit_choice)
    RadioGroup fruit_choice;
    @BindView(R.id.fruit_no)
    RadioButton fruit_no;
    @BindView(R.id.fruit_yes)
    RadioButton fruit_yes;
    @BindView(R.id.iv_fruit)
    ImageView iv_fruit;
    @BindView(R.id.lv_fruit)
    LinearLayout lv_fruit;
    /**
     * 蔬菜
     */
    @BindView(R.id.tv_vegetables)
    TextView tv_vegetables;
    @BindView(R.id.vegetables_choice)
    RadioGroup vegetables_choice;
    @BindView(R.id.vegetables_no)
    RadioButton vegetables_no;
    @BindView(R.id.vegetables_yes)
    RadioButton vegetables_yes;
    @BindView(R.id.iv_vegetables)
    ImageView iv_vegetables;
    @BindView(R.id.lv_vegetables)
    LinearLayout lv_vegetables;
    /**
     * 运动
     */
    @BindView(R.id.tv_motion)
    TextView tv_motion;
    @BindView(R.id.motion_choice)
    RadioGroup motion_choice;
    @BindView(R.id.motion_no)
    RadioButton motion_no;
    @BindView(R.id.motion_yes)
    RadioButton motion_yes;
    @BindView(R.id.iv_motion)
    ImageView iv_motion;
    @BindView(R.id.lv_motion)
    LinearLayout lv_motion;
    /**
     * 血检
     */
    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.blood_choice)
    RadioGroup blood_choice;
    @BindView(R.id.blood_no)
    RadioButton blood_no;
    @BindView(R.id.blood_yes)
    RadioButton blood_yes;
    @BindView(R.id.iv_blood)
    ImageView iv_blood;
    @BindView(R.id.lv_blood)
    LinearLayout lv_blood;
    /**
     * 在家检测血糖
     */
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.home_choice)
    RadioGroup home_choice;
    @BindView(R.id.home_no)
    RadioButton home_no;
    @BindView(R.id.home_yes)
    RadioButton home_yes;
    @BindView(R.id.lv_home)
    LinearLayout lv_home;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    /**
     * 压力
     */
    @BindView(R.id.tv_stress)
    TextView tv_stress;
    @BindView(R.id.stress_choice)
    RadioGroup stress_choice;
    @BindView(R.id.stress_no)
    RadioButton stress_no;
    @BindView(R.id.stress_yes)
    RadioButton stress_yes;
    @BindView(R.id.iv_stress)
    ImageView iv_stress;
    @BindView(R.id.lv_stress)
    LinearLayout lv_stress;
    /**
     * 备孕或者怀孕
     */
    @BindView(R.id.tv_baby)
    TextView tv_baby;
    @BindView(R.id.baby_choice)
    RadioGroup baby_choice;
    @BindView(R.id.baby_no)
    RadioButton baby_no;
    @BindView(R.id.baby_yes)
    RadioButton baby_yes;
    @BindView(R.id.iv_baby)
    ImageView iv_baby;
    @BindView(R.id.lv_baby)
    LinearLayout lv_baby;

    @BindView(R.id.btn_edit)
    Button btn_edit;

    /**
     * Edit-state counter driven by onClick: 0 means display mode and 1 means edit mode. It starts
     * at 0, and the modulo in onClick keeps it at 0 or 1.
     */
    private int flag = 0;
    private  int flag2=1;


    /**
     * Factory that builds the fragment and attaches the given bundle as its arguments. The bundle
     * is passed through as it is, and setArguments accepts null.
     */
    public static Fragment getInstance(Bundle bundle) {
        BloodSugarAssessFragment bloodSugarAssessFragment = new BloodSugarAssessFragment();
        bloodSugarAssessFragment.setArguments(bundle);
        return bloodSugarAssessFragment;
    }

    @Override
    protected int getLayoutId() {
        // Every row and btn_edit must exist in this layout, since the visibility methods use each
        // bound field without a null check.
        return R.layout.fragment_patient_health_assess;
    }

    @Override
    protected void initData() {
        super.initData();
        // Copies the medication editor's current text into its display label once, during data
        // setup. No method here copies later edits back to the label.
        tv_medication.setText(et_medication.getText());
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The fragment itself handles the click, so every mode switch goes through onClick below.
        btn_edit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // flag alternates 0→1→0. From 0, the first press gives 1 % 2 = 1 and opens edit
                // mode, and the next press gives 2 % 2 = 0 and runs savePersonalInfo. The modulo
                // keeps flag at 0 or 1 however many times the button is pressed.
                flag++;
                flag %= 2;
                if (flag == 0) {
                   savePersonalInfo();
                }
                else {
                    // After the modulo, flag can only be 1 in this branch, so this check always
                    // passes.
                    if (flag == 1) {
                        setViewEdit();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * 设置界面不可编辑
     */
    private void setViewDisplay(){
        // The button text goes back to the edit label, so it matches what the next press does,
        // which is to set flag to 1 and enter edit mode.
        btn_edit.setText(R.string.btn_edit);
        tv_zzhuang.setVisibility(View.VISIBLE);
        et_zzhuang.setVisibility(View.GONE);
        // Icons become INVISIBLE rather than GONE, so they keep their space and the rows keep
        // their width in both modes. Editors become GONE instead, which frees their space for the
        // TextView.
        iv_zzhuang.setVisibility(View.INVISIBLE);
        tv_medication.setVisibility(View.VISIBLE);
        et_medication.setVisibility(View.GONE);
        iv_medication.setVisibility(View.INVISIBLE);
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
        tv_food.setVisibility(View.VISIBLE);
        food_choice.setVisibility(View.GONE);
        iv_food.setVisibility(View.INVISIBLE);
        tv_fruit.setVisibility(View.VISIBLE);
        fruit_choice.setVisibility(View.GONE);
        iv_fruit.setVisibility(View.INVISIBLE);
        tv_vegetables.setVisibility(View.VISIBLE);
        vegetables_choice.setVisibility(View.GONE);
        iv_vegetables.setVisibility(View.INVISIBLE);
        tv_motion.setVisibility(View.VISIBLE);
        motion_choice.setVisibility(View.GONE);
        iv_motion.setVisibility(View.INVISIBLE);
        tv_blood.setVisibility(View.VISIBLE);
        blood_choice.setVisibility(View.GONE);
        iv_blood.setVisibility(View.INVISIBLE);
        tv_home.setVisibility(View.VISIBLE);
        home_choice.setVisibility(View.GONE);
        iv_home.setVisibility(View.INVISIBLE);
        tv_stress.setVisibility(View.VISIBLE);
        stress_choice.setVisibility(View.GONE);
        iv_stress.setVisibility(View.INVISIBLE);
        tv_baby.setVisibility(View.VISIBLE);
        baby_choice.setVisibility(View.GONE);
        iv_baby.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置界面可编辑
     */
    private void setViewEdit(){
        // The button text becomes the save label, since the next press sets flag back to 0 and
        // runs savePersonalInfo. Rows are toggled here in a slightly different order than in
        // setViewDisplay (home before blood, baby before stress). This has no effect, because each
        // call sets only one view's visibility.
        btn_edit.setText(R.string.btn_save);
        tv_zzhuang.setVisibility(View.GONE);
        et_zzhuang.setVisibility(View.VISIBLE);
        iv_zzhuang.setVisibility(View.VISIBLE);
        tv_medication.setVisibility(View.GONE);
        et_medication.setVisibility(View.VISIBLE);
        iv_medication.setVisibility(View.VISIBLE);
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
        // For choice rows the whole RadioGroup is shown, so both the yes and no buttons appear.
        // Which button is checked is left as it was.
        tv_food.setVisibility(View.GONE);
        food_choice.setVisibility(View.VISIBLE);
        iv_food.setVisibility(View.VISIBLE);
        tv_fruit.setVisibility(View.GONE);
        fruit_choice.setVisibility(View.VISIBLE);
        iv_fruit.setVisibility(View.VISIBLE);
        tv_vegetables.setVisibility(View.GONE);
        vegetables_choice.setVisibility(View.VISIBLE);
        iv_vegetables.setVisibility(View.VISIBLE);
        tv_motion.setVisibility(View.GONE);
        motion_choice.setVisibility(View.VISIBLE);
        iv_motion.setVisibility(View.VISIBLE);
        tv_home.setVisibility(View.GONE);
        home_choice.setVisibility(View.VISIBLE);
        iv_home.setVisibility(View.VISIBLE);
        tv_blood.setVisibility(View.GONE);
        blood_choice.setVisibility(View.VISIBLE);
        iv_blood.setVisibility(View.VISIBLE);
        tv_baby.setVisibility(View.GONE);
        baby_choice.setVisibility(View.VISIBLE);
        iv_baby.setVisibility(View.VISIBLE);
        tv_stress.setVisibility(View.GONE);
        stress_choice.setVisibility(View.VISIBLE);
        iv_stress.setVisibility(View.VISIBLE);
    }

    /**
     * 转换界面为不可编辑
     */
    private void savePersonalInfo() {
        // Leaving edit mode only calls setViewDisplay. Values entered in the EditTexts and
        // RadioGroups stay there and are not written to the TextViews or anywhere else here.
        setViewDisplay();
    }
}
