/*
 * Shows one patient's profile read-only. The patient arrives as a serializable Intent extra, and
 * its avatar, name, sex, birth date, age, height, weight, step length and waist are copied into
 * bound text views. initWidget sets the title and registers this activity as the click listener
 * for the rows. It also disables the measurement and birth-date rows and hides the idcd, phone,
 * weixin and hjk_no rows. initData reads the patient, fills the views and converts the waist value
 * to a second figure shown with one decimal. onClick acts on only three ids: going back, opening
 * the QR card screen with the patient's name and account, and collapsing or expanding the
 * base-info section.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.NumberPicker;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.PatientInfoBean.UserPatient;
import com.android.drp.mvp.model.PersonalInfoModel;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.personalCenter.MyQrCodeCardActivity;
import com.android.drp.util.DateUtil;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.android.drp.widget.popupwindow.TakePhotoPopupWindow;
import com.blankj.utilcode.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功    能：患者基本信息 （查看患者状态下的信息,无法进行编辑）
 */

public class PatientBasicInfoActivity extends BaseActivity implements View.OnClickListener {

  private static String TAG = "PatientBasicInfoActivity";
  @BindView(R.id.btn_back)
  LinearLayout btn_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.iv_more)
  TextView tv_more;
  /**
   * Declared as TextView although its id is iv_more. The binder casts that view to TextView, so
   * the layout must use a TextView or a subclass for that id, or binding fails.
   */
  @BindView(R.id.lv_personal_avatar)
  LinearLayout lv_personal_avatar;
  @BindView(R.id.image_user_bg)
  CircleImageView image_user_bg;
  //姓名
  @BindView(R.id.lv_personal_name)
  LinearLayout lv_personal_name;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.et_name)
  EditText et_name;
  @BindView(R.id.iv_name)
  ImageView iv_name;
  //身高
  @BindView(R.id.lv_height)
  LinearLayout lv_height;
  @BindView(R.id.tv_height)
  TextView tv_height;
  @BindView(R.id.et_height)
  TextView et_height;
  @BindView(R.id.iv_height)
  ImageView iv_height;
  //体重
  @BindView(R.id.lv_weight)
  LinearLayout lv_weight;
  @BindView(R.id.tv_weight)
  TextView tv_weight;
  @BindView(R.id.et_weight)
  TextView et_weight;
  @BindView(R.id.iv_weight)
  ImageView iv_weight;
  //腰围
  @BindView(R.id.lv_waistline)
  LinearLayout lv_waistline;
  @BindView(R.id.tv_waistline)
  TextView tv_waistline;
  @BindView(R.id.et_waistline)
  TextView et_waistline;
  @BindView(R.id.iv_waistline)
  ImageView iv_waistline;
  //腰围（寸）
  @BindView(R.id.lv_waistline_inch)
  LinearLayout lv_waistline_inch;
  @BindView(R.id.tv_waistline_inch)
  TextView tv_waistline_inch;
  @BindView(R.id.et_waistline_inch)
  TextView et_waistline_inch;
  @BindView(R.id.iv_waistline_inch)
  ImageView iv_waistline_inch;
  //步长
  @BindView(R.id.lv_step_length)
  LinearLayout lv_step_length;
  @BindView(R.id.tv_step_length)
  TextView tv_step_length;
  @BindView(R.id.et_step_length)
  TextView et_step_length;
  @BindView(R.id.iv_step_length)
  ImageView iv_step_length;
  //性别
  @BindView(R.id.lv_personal_sex)
  LinearLayout lv_personal_sex;
  @BindView(R.id.tv_sex)
  TextView tv_sex;
  @BindView(R.id.sex_choice)
  RadioGroup sex_choice;
  @BindView(R.id.iv_sex)
  ImageView iv_sex;
  @BindView(R.id.radio_man)
  RadioButton radio_man;
  @BindView(R.id.radio_woman)
  RadioButton radio_woman;
  //身份证
  @BindView(R.id.layou_idcd)
  LinearLayout layou_idcd;
  @BindView(R.id.tv_idcd)
  TextView tv_idcd;
  @BindView(R.id.et_idcd)
  EditText et_idcd;
  @BindView(R.id.iv_idcd)
  ImageView iv_idcd;
  //出生年月
  @BindView(R.id.layout_bdate)
  LinearLayout layout_bdate;
  @BindView(R.id.tv_bdate)
  TextView tv_bdate;
  @BindView(R.id.et_bdate)
  TextView et_bdate;
  @BindView(R.id.iv_bdate)
  ImageView iv_bdate;
  //年龄
  @BindView(R.id.lv_personal_age)
  LinearLayout lv_personal_age;
  @BindView(R.id.tv_age)
  TextView tv_age;
  //互健康编号
  @BindView(R.id.lv_personal_hjk_no)
  LinearLayout lv_personal_hjk_no;
  @BindView(R.id.tv_hjk_no)
  TextView tv_hjk_no;
  //我的名片
  @BindView(R.id.lv_personal_qrcode)
  LinearLayout lv_personal_qrcode;
  @BindView(R.id.iv_qr_code)
  ImageView iv_qr_code;
  //手机号码
  @BindView(R.id.view_line)
  View view_line;
  @BindView(R.id.lv_personal_phone)
  LinearLayout lv_personal_phone;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  //微信号
  @BindView(R.id.lv_personal_weixin)
  LinearLayout lv_personal_weixin;
  @BindView(R.id.layout_base)
  RelativeLayout layout_base;
  @BindView(R.id.iv_base_info)
  ImageView iv_base_info;
  @BindView(R.id.layout_base_info)
  LinearLayout layout_base_info;

  private PersonalInfoModel info;

  NumberPicker picker;
  private static Long height = 172L;
  private static Long weight = 60L;
  private static Long waistline = 80L;
  private static Long step = 60L;
  private TakePhotoPopupWindow takePhotoPopupWindow;
  private Uri mCutUri;
  private SimpleDateFormat sdf;
  private CustomDatePicker customDatePicker;
  /**
   * Set in initData from the patient_info extra and read again by onClick for the QR card. Neither
   * place checks it for null, so the launching Intent must carry a UserPatient under that key.
   */
  private UserPatient userPatientInfo;

  private int flag = 0;
  /**
   * Expanded or collapsed state of layout_base_info: 1 means shown and 0 means hidden. It starts
   * at 1, so the first click on layout_base computes (1+1)%2 = 0 and collapses the section.
   */
  private int flag2 = 1;

  @Override
  protected int getContentView() {
    // Every id looked up by the binder must exist in this layout, or the required-view lookup
    // throws.
    return R.layout.activity_personal_info2;
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    //状态栏文字颜色设置属性
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    AppManager.addActivityBase(this);

    tv_title.setText(R.string.personal_data_label_0);

    /**
     * 编辑
     */
    //设置编辑可见
    tv_more.setVisibility(View.VISIBLE);
    tv_more.setTextColor(getResources().getColor(R.color.app_main_color));
    tv_more.setText(R.string.btn_edit);


    // All rows share this listener. onClick dispatches on the view id and does nothing for ids it
    // has no case for, so only back, the QR card and layout_base produce an action.
    btn_back.setOnClickListener(this);
    tv_more.setOnClickListener(this);
    lv_personal_avatar.setOnClickListener(this);
    lv_personal_name.setOnClickListener(this);
    lv_height.setOnClickListener(this);
    lv_weight.setOnClickListener(this);
    lv_waistline.setOnClickListener(this);
    lv_waistline_inch.setOnClickListener(this);
    lv_step_length.setOnClickListener(this);
    lv_personal_sex.setOnClickListener(this);
    lv_personal_qrcode.setOnClickListener(this);
    layout_base.setOnClickListener(this);
    layout_bdate.setOnClickListener(this);

    //设置所有控件不可编辑
    layout_bdate.setEnabled(false);
    lv_height.setEnabled(false);
    lv_weight.setEnabled(false);
    lv_waistline.setEnabled(false);
    lv_waistline_inch.setEnabled(false);
    lv_step_length.setEnabled(false);
    layou_idcd.setVisibility(View.GONE);
    lv_personal_phone.setVisibility(View.GONE);
    lv_personal_weixin.setVisibility(View.GONE);
    lv_personal_hjk_no.setVisibility(View.GONE);
    // Hiding tv_more here overrides the visible state set above, so no edit action is shown.
    tv_more.setVisibility(View.GONE);
    view_line.setVisibility(View.GONE);
    lv_personal_age.setVisibility(View.VISIBLE);

  }

  @Override
  protected void initData() {
    super.initData();
    // The cast succeeds only if the extra is a UserPatient. A missing extra yields null, and the
    // avatar call below would then throw.
    userPatientInfo = (UserPatient) getIntent().getSerializableExtra("patient_info");
    //设置患者头像
    ImageLoaderUtils.loadCircle(this, image_user_bg, userPatientInfo.getFavatar(),
        R.mipmap.avater_user_p, R.mipmap.avater_user_p);

    tv_name.setText(userPatientInfo.getFname());
    //设置性别
    if (!StringUtils.isTrimEmpty(userPatientInfo.getFsex()) && "1".equals(userPatientInfo.getFsex())) {

      tv_sex.setText(R.string.label_patient_prompt_22);
    } else if (!StringUtils.isTrimEmpty(userPatientInfo.getFsex()) && "2".equals(userPatientInfo.getFsex())) {

      tv_sex.setText(R.string.label_patient_prompt_23);
    } else {
      tv_sex.setText(R.string.label_patient_prompt_no_sex);
    }
    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    sdf.format(new Date());
    //设置出生年月,年龄
    if (userPatientInfo.getFbdate() != null) {
      tv_bdate.setText(DateUtil.sFormatDate(userPatientInfo.getFbdate()));
    }
    if (userPatientInfo.getFbdate() != null) {
      // If DateUtil.getAge throws, the stack trace is printed and tv_age keeps its previous text
      // instead of getting the fallback label.
      try {
        tv_age.setText(DateUtil.getAge(userPatientInfo.getFbdate()) + "岁");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {

      // With no birth date, the age row reuses the same string resource shown for a missing sex.
      tv_age.setText(R.string.label_patient_prompt_no_sex);

    }
    //设置身高
    tv_height.setText(userPatientInfo.getFbodyHeight() == null ? null : userPatientInfo.getFbodyHeight().toString());
    //设置体重
    tv_weight.setText(userPatientInfo.getFbodyWeight() == null ? null : userPatientInfo.getFbodyWeight().toString());
    //设置步长
    tv_step_length.setText(userPatientInfo.getFbodyStep() == null ? null : userPatientInfo.getFbodyStep().toString());
    //设置腰围
    tv_waistline.setText(userPatientInfo.getFbodyWaist() != null ? userPatientInfo.getFbodyWaist().toString() : null);
    //类型转换
    int inch = (userPatientInfo.getFbodyWaist() != null) ? Integer.parseInt(userPatientInfo.getFbodyWaist().toString()) : 80;
    // Divides by 33.333332 and adds 0.05 before one-decimal formatting. For a waist of 85,
    // 85/33.333332 ≈ 2.55, plus 0.05 gives 2.60, shown as 2.6.
    float inch2 = inch / 33.333332f + 0.05f;
    // The pattern .0 has no required integer digit, so a value below 1 would print without its
    // leading zero. Results under 1 are pinned to 1.0 below; for example, a waist of 20 gives 0.6
    // + 0.05 = 0.65, shown as 1.0.
    DecimalFormat df = new DecimalFormat(".0");
    //设置腰围(寸)
    if (userPatientInfo.getFbodyWaist() != null) {
      if (inch2 < 1f) {
        tv_waistline_inch.setText("1.0");
      } else {
        tv_waistline_inch.setText(df.format(inch2));
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back://返回键
        finish();

        break;
      case R.id.lv_personal_qrcode:
        // Passes the patient's name and account to the QR card screen as the extras user_name and
        // user_account.
        Intent intent = new Intent(this, MyQrCodeCardActivity.class);
        intent.putExtra("user_name", userPatientInfo.getFname());
        intent.putExtra("user_account", userPatientInfo.getFaccount());
        startActivity(intent);

        break;
      case R.id.layout_base:
        // Adding one and taking modulo 2 makes flag2 alternate 1, 0, 1, and so on. Whenever the
        // first test fails, the else-if branch is the one taken.
        flag2++;
        flag2 = flag2 % 2;
        if (flag2 == 1) {
          layout_base_info.setVisibility(View.VISIBLE);
          iv_base_info.setImageResource(R.mipmap.icon_expand_v);
        } else if (flag2 == 0) {
          layout_base_info.setVisibility(View.GONE);
          iv_base_info.setImageResource(R.mipmap.icon_expand_h);
        }

        break;
    }
  }
}
