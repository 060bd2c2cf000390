/*
 * Shows the profile values kept in DRPApplication.appPreferences (name, sex, ID number, birthday,
 * height, weight, waist, step length and a masked account) and lets them be edited, saved to the
 * server and given a new avatar. initData copies each stored value into a display TextView, into
 * its edit-side twin and into the DoctorInformationModel `info`. The title-bar button toggles
 * `flag` between display mode (0) and edit mode (1); setViewEdit and setViewDisplay swap which
 * views are visible and which rows are enabled. In edit mode, the number pickers, date picker and
 * radio group write into both the views and `info`. savePersonalInfo validates and posts `info`,
 * and writes the values back to preferences only when the server answers code "1". The avatar row
 * opens PictureSelector; onActivityResult previews the chosen image and uploads it through
 * uploadPhote.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.DoctorInformationModel;
import com.android.drp.mvp.presenter.api.PersonalInfoServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.CommonUtils;
import com.android.drp.util.DensityUtil;
import com.android.drp.util.MapBeanConvertUtil;
import com.android.drp.util.SelfDefinedUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.android.drp.widget.dialog.ConformDialog;
import com.android.drp.widget.popupwindow.TakePhotoPopupWindow;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One activity serves as the click listener for the title bar and every profile row, so onClick
 * dispatches on the clicked view's id. onClick depends on `info`, `sdf` and `customDatePicker`
 * having been created in initData.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initWidget to this instance. The discard-changes dialogs use it as their
     * context.
     */
    private PersonalInfoActivity activityUI;
    /**
     * Log tag used by the crop-intent builders.
     */
    private static String TAG = "PersonalInfoActivity";

    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Title-bar label whose text switches between edit and save: setViewEdit sets it to save and
     * setViewDisplay sets it back to edit.
     */
    @BindView(R.id.iv_more)
    TextView tv_more;
    /**
     * Visible only in edit mode. Its change listener writes "1" or "2" into info's sex field;
     * tv_sex is what shows in display mode.
     */
    @BindView(R.id.sex_choice)
    RadioGroup sex_choice;

    @BindView(R.id.lv_personal_avatar)
    LinearLayout lv_personal_avatar;
    @BindView(R.id.lv_personal_name)
    LinearLayout lv_personal_name;
    @BindView(R.id.lv_personal_sex)
    LinearLayout lv_personal_sex;
    @BindView(R.id.lv_personal_hjk_no)
    LinearLayout lv_personal_hjk_no;
    @BindView(R.id.lv_personal_phone)
    LinearLayout lv_personal_phone;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_idcd)
    TextView tv_idcd;
    @BindView(R.id.tv_hjk_no)
    TextView tv_hjk_no;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.layout_base)
    RelativeLayout layout_base;
    @BindView(R.id.layout_base_info)
    LinearLayout layout_base_info;
    @BindView(R.id.iv_base_info)
    ImageView iv_base_info;

    /**
     * Avatar view. initData loads the stored avatar into it, and onActivityResult replaces it with
     * a preview of the newly chosen image.
     */
    @BindView(R.id.image_user_bg)
    CircleImageView image_user_bg;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_waistline)
    TextView tv_waistline;
    @BindView(R.id.tv_waistline_inch)
    TextView tv_waistline_inch;
    @BindView(R.id.tv_step_length)
    TextView tv_step_length;
    @BindView(R.id.lv_height)
    LinearLayout lv_height;
    @BindView(R.id.lv_weight)
    LinearLayout lv_weight;
    @BindView(R.id.lv_waistline)
    LinearLayout lv_waistline;
    @BindView(R.id.lv_waistline_inch)
    LinearLayout lv_waistline_inch;
    @BindView(R.id.lv_step_length)
    LinearLayout lv_step_length;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.radio_man)
    RadioButton radio_man;
    @BindView(R.id.radio_woman)
    RadioButton radio_woman;
    @BindView(R.id.et_idcd)
    EditText et_idcd;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.iv_idcd)
    ImageView iv_idcd;
    /**
     * The edit-side height, weight, waist and step fields are plain TextViews that only the number
     * pickers fill. onClick parses their text to preselect a picker, so each must hold a number or
     * be blank.
     */
    @BindView(R.id.et_height)
    TextView et_height;
    @BindView(R.id.et_weight)
    TextView et_weight;
    @BindView(R.id.et_waistline)
    TextView et_waistline;
    @BindView(R.id.et_waistline_inch)
    TextView et_waistline_inch;
    @BindView(R.id.et_step_length)
    TextView et_step_length;
    @BindView(R.id.iv_height)
    ImageView iv_height;
    @BindView(R.id.iv_weight)
    ImageView iv_weight;
    @BindView(R.id.iv_waistline)
    ImageView iv_waistline;
    @BindView(R.id.iv_waistline_inch)
    ImageView iv_waistline_inch;
    @BindView(R.id.iv_step_length)
    ImageView iv_step_length;

    @BindView(R.id.lv_personal_qrcode)
    LinearLayout lv_personal_qrcode;
    @BindView(R.id.lv_personal_weixin)
    LinearLayout lv_personal_weixin;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    @BindView(R.id.layout_bdate)
    LinearLayout layout_bdate;
    @BindView(R.id.tv_bdate)
    TextView tv_bdate;
    @BindView(R.id.et_bdate)
    TextView et_bdate;
    @BindView(R.id.iv_bdate)
    ImageView iv_bdate;

    /**
     * Edit state: 0 means display mode and 1 means edit mode. The title-bar click toggles it,
     * savePersonalInfo forces it to 1 until a successful reply, and back handling reads it to
     * decide whether to confirm before leaving.
     */
    private int flag = 0;
    /**
     * Expansion state of the base-info block: 1 means expanded and 0 means collapsed. It starts at
     * 1 to match the initial layout.
     */
    private int flag2 = 1;
    /**
     * Birthday picker built in initData with a range from 1900-01-01 up to the day the screen
     * opened.
     */
    private CustomDatePicker customDatePicker;
    /**
     * Date format "yyyy-MM-dd". It formats today's date as the date picker's upper bound and as
     * its starting date when no birthday is set.
     */
    private SimpleDateFormat sdf;
    /**
     * Working copy of the profile that gets sent on save. It is seeded from preferences in
     * initData, and the pickers, radio group and ID/birthday fields change it before
     * savePersonalInfo posts it as a map.
     */
    private DoctorInformationModel info;
    /**
     * Replaced by a new NumberPicker on every measurement-row click. Only the latest picker is
     * referenced.
     */
    NumberPicker picker;
    /**
     * Starting values for the pickers when the matching field is blank. Because they are static,
     * every instance of this activity shares them.
     */
    private static Long height = Long.valueOf("160");
    private static Long weight = Long.valueOf("60");
    private static Long waistline = Long.valueOf("80");
    private static Long step = Long.valueOf("70");

    /**
     * Fills both birthday views from the ID number while it is typed.
     */
    private TextWatcher textIdcdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String idcdNumberStr = et_idcd.getText().toString();//身份证号
            // Only a complete, valid 15- or 18-character ID changes the birthday. Partial or
            // invalid input leaves the birthday untouched.
            if (!StringUtils.isTrimEmpty(idcdNumberStr) && (RegexUtils.isIDCard15(idcdNumberStr) || RegexUtils.isIDCard18(idcdNumberStr))) {
                String birthDay = SelfDefinedUtil.getBirthdayByIdCard(idcdNumberStr);
                tv_bdate.setText(birthDay);
                et_bdate.setText(birthDay);
            }
        }
    };

    @Override
    protected int getContentView() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_personal_info2;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        activityUI = this;
        /** 布局延伸到状态栏下，状态栏使用浅色模式 */
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Registers this activity with AppManager's activity list.
        AppManager.addActivityBase(this);
        tv_title.setText(R.string.personal_info);
        tv_more.setVisibility(View.VISIBLE);
        tv_more.setTextColor(getResources().getColor(R.color.white));
        tv_more.setText(R.string.btn_edit);
        layout_right.setBackground(getResources().getDrawable(R.drawable.btn_style_blue));
        // All rows share this activity as their listener; onClick tells them apart by view id.
        btn_back.setOnClickListener(this);
        layout_right.setOnClickListener(this);
        lv_personal_avatar.setOnClickListener(this);
        lv_personal_name.setOnClickListener(this);
        lv_height.setOnClickListener(this);
        lv_weight.setOnClickListener(this);
        lv_waistline.setOnClickListener(this);
        lv_waistline_inch.setOnClickListener(this);
        lv_step_length.setOnClickListener(this);
        lv_personal_sex.setOnClickListener(this);

        lv_personal_qrcode.setOnClickListener(this);
        lv_personal_phone.setOnClickListener(this);
        lv_personal_weixin.setOnClickListener(this);
        layout_base.setOnClickListener(this);
        layout_bdate.setOnClickListener(this);
        //不可编辑项
        layout_bdate.setEnabled(false);
        // The birthday and measurement rows stay disabled in display mode, so their clicks never
        // reach onClick. setViewEdit enables them and setViewDisplay disables them again.
        lv_height.setEnabled(false);
        lv_weight.setEnabled(false);
        lv_waistline.setEnabled(false);
        lv_waistline_inch.setEnabled(false);
        lv_step_length.setEnabled(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the stored avatar as a circle, using the default user image as both placeholder
        // and error image.
        ImageLoaderUtils.loadCircle(this, image_user_bg, AppManager.getFavatar(), R.mipmap.avater_user_d, R.mipmap.avater_user_d);

        tv_name.setText(DRPApplication.appPreferences.getString("user_name", ""));
        et_name.setText(DRPApplication.appPreferences.getString("user_name", ""));
        // A missing sex value defaults to "1", so the male label shows and radio_man is checked.
        tv_sex.setText(getString("1".equals(DRPApplication.appPreferences.getString("user_sex", "1")) ? R.string.label_patient_prompt_22 : R.string.label_patient_prompt_23));
        if ("1".equals(DRPApplication.appPreferences.getString("user_sex", "1"))) {
            radio_man.setChecked(true);
        } else {
            radio_woman.setChecked(true);
        }
        tv_idcd.setText(DRPApplication.appPreferences.getString("user_idcd", ""));
        et_idcd.setText(DRPApplication.appPreferences.getString("user_idcd", ""));
        // The watcher is attached after et_idcd is filled. This way, loading the stored ID does
        // not overwrite the stored birthday with one derived from it.
        et_idcd.addTextChangedListener(textIdcdWatcher);
        tv_hjk_no.setText(DRPApplication.appPreferences.getString("user_code_hjk", ""));
        // Masks the middle of the stored account by keeping characters 0–2 and everything from
        // index 7 on. For example, "12345678901" shows as "123****8901". The account must be at
        // least 7 characters long for both substring calls to succeed.
        tv_phone.setText(DRPApplication.appPreferences.getString("user_account", "").substring(0, 3) + "****"+ DRPApplication.appPreferences.getString("user_account", "").substring(7));

        //生日的初始设置
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Today's date, used as the latest date the birthday picker allows.
        String now = sdf.format(new Date());
        if (!StringUtils.isTrimEmpty(DRPApplication.appPreferences.getString("user_bdate", ""))) {
            tv_bdate.setText(DRPApplication.appPreferences.getString("user_bdate", ""));
            et_bdate.setText(DRPApplication.appPreferences.getString("user_bdate", ""));
        }
        // The picker hands back a date-time string. Only the part before the first space is kept,
        // so only "yyyy-MM-dd" reaches the views.
        customDatePicker=new CustomDatePicker(this, new CustomDatePicker.ResultHandler(){
            @Override
            public void handle(String time) {
                tv_bdate.setText(time.split(" ")[0]);
                et_bdate.setText(time.split(" ")[0]);
            }
        }, "1900-01-01", now);
        // Only the date is chosen; the time columns are turned off.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(true);

        // Seeds `info` from the same preference keys the views show. Fields never touched in edit
        // mode are then sent back unchanged on save.
        info = new DoctorInformationModel();
        info.setFid(DRPApplication.appPreferences.getString("USER_ID", ""));
        info.setFname(DRPApplication.appPreferences.getString("user_name", ""));
        info.setFsex(DRPApplication.appPreferences.getString("user_sex", "1"));
        info.setFidcd(DRPApplication.appPreferences.getString("user_idcd", ""));
        // A blank stored birthday leaves info's birthday unset here. savePersonalInfo later
        // overwrites it with et_bdate's text in any case.
        if (!StringUtils.isTrimEmpty(DRPApplication.appPreferences.getString("user_bdate", ""))) {
            info.setFbdate(DRPApplication.appPreferences.getString("user_bdate", ""));
        }
        info.setFheight(DRPApplication.appPreferences.getString("user_height", ""));
        info.setFweight(DRPApplication.appPreferences.getString("user_weight", ""));
        info.setFwc(DRPApplication.appPreferences.getString("user_waist", ""));
        info.setFstep(DRPApplication.appPreferences.getString("user_step", ""));

        tv_height.setText(DRPApplication.appPreferences.getString("user_height", ""));
        et_height.setText(DRPApplication.appPreferences.getString("user_height", ""));
        tv_weight.setText(DRPApplication.appPreferences.getString("user_weight", ""));
        et_weight.setText(DRPApplication.appPreferences.getString("user_weight", ""));
        tv_step_length.setText(DRPApplication.appPreferences.getString("user_step", ""));
        et_step_length.setText(DRPApplication.appPreferences.getString("user_step", ""));
        tv_waistline.setText(DRPApplication.appPreferences.getString("user_waist", ""));
        et_waistline.setText(DRPApplication.appPreferences.getString("user_waist", ""));

        //腰围（英寸）
        int i = 80;
        if (!StringUtils.isTrimEmpty(info.getFwc()))
            i = Integer.parseInt(info.getFwc().toString());
        // Derives the inch display from the stored waist in cm. For example, 80 / 33.3333336 ≈
        // 2.4, which formats as "2.4". A blank waist skips the parse and keeps i at 80, but the
        // result is then not displayed.
        float fvalue = i / 33.3333336f;
        // The ".0" pattern always gives one decimal and no leading zero, so values below 1 would
        // print as ".6". That is why the branch below pins them to "1.0".
        NumberFormat num = new DecimalFormat(".0");
        // For a blank waist only the edit-side field is cleared; tv_waistline_inch keeps its
        // layout text.
        if (!StringUtils.isTrimEmpty(info.getFwc())) {
            if (fvalue < 1) {
                tv_waistline_inch.setText("1.0");
                et_waistline_inch.setText("1.0");
            } else {
                tv_waistline_inch.setText(num.format(fvalue));
                et_waistline_inch.setText(num.format(fvalue));
            }
        } else {
            et_waistline_inch.setText(null);
        }
        // Keeps info's sex in step with the radio group. The first radio_man or radio_woman check
        // in initData happens before this listener exists, so `info` keeps its stored value.
        sex_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_man)                                // 选中男
                    info.setFsex("1");
                else if (checkedId == R.id.radio_woman)                             // 选中女
                    info.setFsex("2");
            }
        });

        // When the ID field loses focus with non-blank text, a birthday is derived through
        // CommonUtils. Only et_bdate changes here; unlike the watcher, tv_bdate does not.
        et_idcd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                String fidcd = et_idcd.getText().toString();
                if (!b && !StringUtils.isTrimEmpty(fidcd)) {//失去焦点
                    String birthDay = CommonUtils.getBirthdayByIdCard(fidcd);
                    et_bdate.setText(birthDay);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vVid = v.getId();
        switch (vVid) {
            case R.id.btn_back://
                // In display mode (flag 0) the screen closes at once. In edit mode a yes/no dialog
                // confirms that unsaved edits may be dropped.
                if (flag % 2 == 0)
                    finish();
                else {
                    ConformDialog.Builder builder = new ConformDialog.Builder(activityUI);
                    builder.setMessage(R.string.personal_data_label_59);
                    builder.setTitle(R.string.label_prompt);
                    builder.setPositiveButton(R.string.btn_yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                    builder.setNegativeButton(R.string.btn_no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                break;
            case R.id.layout_right:
                // From display (0) a click gives 1 and switches to edit mode. From edit (1) it
                // gives 0 and starts a save.
                flag++;
                flag %= 2;
                // savePersonalInfo keeps flag at 1 until the save callback gets code "1", which
                // brings back the display layout and sets flag to 0.
                if (flag == 0)//flag为0则为保存状态
                {
                    savePersonalInfo();
                } else if (flag == 1)//flag为1则为编辑状态
                {
                    setViewEdit();
                }
                break;
            // Opens the image selector; its result comes back through onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            case R.id.lv_personal_avatar:
                showPop();
                break;
            // Opens the QR card screen with the name and account taken from AppManager.
            case R.id.lv_personal_qrcode: {
                Intent intent = new Intent(this, MyQrCodeCardActivity.class);
                intent.putExtra("user_name", AppManager.getUserName());
                intent.putExtra("user_account", AppManager.getUserAccount());
                startActivity(intent);
            }
            break;
            case R.id.layout_base:
                // Toggles flag2 each click: 1 shows the base-info block with the vertical icon,
                // and 0 hides it with the horizontal one.
                flag2++;
                flag2 %= 2;
                if (flag2 == 1) {
                    layout_base_info.setVisibility(View.VISIBLE);
                    iv_base_info.setImageResource(R.mipmap.icon_expand_v);
                } else if (flag2 == 0) {
                    layout_base_info.setVisibility(View.GONE);
                    iv_base_info.setImageResource(R.mipmap.icon_expand_h);
                }
                break;
            // Both the birthday field and its row open the date picker. It starts at the shown
            // birthday, or at today when none is set.
            case R.id.et_bdate://生日
            case R.id.layout_bdate://点击外部布局
                //点击后弹出日历
                customDatePicker.show(StringUtils.isTrimEmpty(tv_bdate.getText().toString()) ? sdf.format(new Date()) : tv_bdate.getText().toString());
                break;
            case R.id.lv_weight://体重
                // Weight picker from 35.0 to 150.0 in steps of 0.5, without wrap-around,
                // preselected from et_weight (parsed as a float) or the default of 60.
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);//禁用循环
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.guide_label_weight));
                picker.setRange(35.0, 150.0, 0.5);//体重范围
                picker.setSelectedItem(StringUtils.isTrimEmpty(et_weight.getText().toString()) ? weight.floatValue() : Float.parseFloat(et_weight.getText().toString()));
                picker.setLabel(getString(R.string.guide_label_kg));
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_weight.setText(String.valueOf(item.floatValue()));
                        et_weight.setText(String.valueOf(item.floatValue()));
                        // The views show the float but `info` gets item.longValue(). A pick of
                        // 60.5 therefore displays "60.5" yet is stored and saved as "60".
                        info.setFweight(String.valueOf(item.longValue()));
                    }
                });
                picker.show();
                break;
            case R.id.lv_height://身高
                // Height picker from 60 to 230 cm in steps of 1. et_height is parsed as an int to
                // preselect it, so a decimal value there would throw.
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);//禁用循环
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.guide_label_height));
                picker.setRange(60, 230, 1);//身高范围
                picker.setSelectedItem(StringUtils.isTrimEmpty(et_height.getText().toString()) ? height.intValue() : Integer.parseInt(et_height.getText().toString()));
                picker.setLabel(getString(R.string.guide_label_cm));
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_height.setText(String.valueOf(item.intValue()));
                        et_height.setText(String.valueOf(item.intValue()));
                        info.setFheight(String.valueOf(item.intValue()));
                    }
                });
                picker.show();
                break;
            case R.id.lv_waistline://腰围
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);//禁用循环
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.guide_label_waistline_cm));
                picker.setRange(33, 166, 1);//腰围范围 33-166
                // Preselects the current cm waist or the default of 80; the text must be an
                // integer.
                picker.setSelectedItem(StringUtils.isTrimEmpty(et_waistline.getText().toString()) ? waistline.intValue() : Integer.parseInt(et_waistline.getText().toString()));
                picker.setLabel(getString(R.string.guide_label_cm));
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_waistline.setText(String.valueOf(item.intValue()));
                        et_waistline.setText(String.valueOf(item.intValue()));

                        //腰围厘米转英寸
                        int i = item.intValue();
                        // Keeps the inch fields in step with the picked cm value. For example, 80
                        // gives 80 / 33.3333336 ≈ 2.4, shown as "2.4".
                        float fvalue = (float) (i / 33.3333336f + 0.0f);
                        NumberFormat num = new DecimalFormat(".0");
                        // Values under 1, such as 20 cm → 0.6, are pinned to "1.0", the bottom of
                        // the inch picker's range.
                        if (fvalue < 1) {
                            tv_waistline_inch.setText("1.0");
                            et_waistline_inch.setText("1.0");
                        } else {
                            tv_waistline_inch.setText(num.format(fvalue));
                            et_waistline_inch.setText(num.format(fvalue));
                        }
                        // The cm value is the only waist value saved; the inch value is display
                        // only.
                        info.setFwc(String.valueOf(item.intValue()));
                    }
                });
                picker.show();
                break;
            case R.id.lv_waistline_inch: {//腰围(英寸)
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);//禁用循环
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.guide_label_waistline_inch));
                // No unit label is set on this picker. It runs from 1 to 5 in steps of 0.1, and a
                // blank field falls back to default waist / 33.3333336 ≈ 2.4.
                picker.setRange(1, 5, 0.1);//腰围范围
                picker.setSelectedItem(StringUtils.isTrimEmpty(et_waistline_inch.getText().toString()) ? waistline / 33.3333336f + 0.0f : Float.parseFloat((et_waistline_inch.getText().toString())));
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_waistline_inch.setText(String.valueOf(item.floatValue()));
                        et_waistline_inch.setText(String.valueOf(item.floatValue()));
                        float fvalue = item.floatValue();
                        // Converts the picked inch value back to cm for the cm fields and `info`.
                        // For example, 2.4 × 33.3333333 ≈ 79.9999 rounds to 80.
                        fvalue = (float) (fvalue * 33.3333333);
                        tv_waistline.setText(String.valueOf(Math.round(fvalue)));
                        et_waistline.setText(String.valueOf(Math.round(fvalue)));
                        info.setFwc(String.valueOf(Math.round(fvalue)));
                    }
                });
                picker.show();
            }
            break;
            case R.id.lv_step_length://步长
                picker = new NumberPicker(this);
                picker.setItemWidth(100);
                picker.setCycleDisable(false);//禁用循环
                picker.setOffset(3);
                picker.setTitleText(getString(R.string.guide_label_step_length));
                picker.setRange(40, 120, 1);//步长范围 40-120
                // Step-length picker from 40 to 120 cm, preselected from et_step_length (parsed as
                // an int) or the default of 70.
                picker.setSelectedItem(StringUtils.isTrimEmpty(et_step_length.getText().toString()) ? step.intValue() : Integer.parseInt((et_step_length.getText().toString())));
                picker.setLabel(getString(R.string.guide_label_cm));
                picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_step_length.setText(String.valueOf(item.intValue()));
                        et_step_length.setText(String.valueOf(item.intValue()));
                        info.setFstep(String.valueOf(item.intValue()));
                    }
                });
                picker.show();
                break;
            // The sex row has no click action; in edit mode the radio group handles the choice.
            case R.id.lv_personal_sex:

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as btn_back. Returning true consumes the key,
        // so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag % 2 == 0)
                finish();
            else {
                ConformDialog.Builder builder = new ConformDialog.Builder(activityUI);
                builder.setMessage(R.string.personal_data_label_59);
                builder.setTitle(R.string.label_prompt);
                builder.setPositiveButton(R.string.btn_yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                builder.setNegativeButton(R.string.btn_no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns to read-only mode by showing the TextViews, hiding the edit views and their arrow
     * icons, and disabling the picker rows. savePersonalInfo calls it only after a successful
     * save.
     */
    private void setViewDisplay() {
        tv_more.setText(R.string.btn_edit);
        tv_name.setVisibility(View.VISIBLE);
        et_name.setVisibility(View.GONE);
        iv_name.setVisibility(View.GONE);
        tv_height.setVisibility(View.VISIBLE);
        et_height.setVisibility(View.GONE);
        iv_height.setVisibility(View.INVISIBLE);
        tv_weight.setVisibility(View.VISIBLE);
        et_weight.setVisibility(View.GONE);
        iv_weight.setVisibility(View.INVISIBLE);
        tv_waistline.setVisibility(View.VISIBLE);
        et_waistline.setVisibility(View.GONE);
        iv_waistline.setVisibility(View.INVISIBLE);
        tv_waistline_inch.setVisibility(View.VISIBLE);
        et_waistline_inch.setVisibility(View.GONE);
        iv_waistline_inch.setVisibility(View.INVISIBLE);
        tv_step_length.setVisibility(View.VISIBLE);
        et_step_length.setVisibility(View.GONE);
        iv_step_length.setVisibility(View.INVISIBLE);
        tv_sex.setVisibility(View.VISIBLE);
        sex_choice.setVisibility(View.GONE);
        iv_sex.setVisibility(View.GONE);
        tv_idcd.setVisibility(View.VISIBLE);
        et_idcd.setVisibility(View.GONE);
        iv_idcd.setVisibility(View.GONE);
        tv_bdate.setVisibility(View.VISIBLE);
        et_bdate.setVisibility(View.GONE);
        iv_bdate.setVisibility(View.GONE);
        //不可编辑项
        layout_bdate.setEnabled(false);
        lv_height.setEnabled(false);
        lv_weight.setEnabled(false);
        lv_waistline.setEnabled(false);
        lv_waistline_inch.setEnabled(false);
        lv_step_length.setEnabled(false);
    }

    /**
     * Enters edit mode, the mirror of setViewDisplay. It shows the edit views and icons, sets the
     * title button to save, and enables the picker rows.
     */
    private void setViewEdit() {
        tv_more.setText(R.string.btn_save);
        tv_name.setVisibility(View.GONE);
        et_name.setVisibility(View.VISIBLE);
        iv_name.setVisibility(View.VISIBLE);
        tv_height.setVisibility(View.GONE);
        et_height.setVisibility(View.VISIBLE);
        iv_height.setVisibility(View.VISIBLE);
        tv_weight.setVisibility(View.GONE);
        et_weight.setVisibility(View.VISIBLE);
        iv_weight.setVisibility(View.VISIBLE);
        tv_waistline.setVisibility(View.GONE);
        et_waistline.setVisibility(View.VISIBLE);
        iv_waistline.setVisibility(View.VISIBLE);
        tv_waistline_inch.setVisibility(View.GONE);
        et_waistline_inch.setVisibility(View.VISIBLE);
        iv_waistline_inch.setVisibility(View.VISIBLE);
        tv_step_length.setVisibility(View.GONE);
        et_step_length.setVisibility(View.VISIBLE);
        iv_step_length.setVisibility(View.VISIBLE);
        tv_sex.setVisibility(View.GONE);
        sex_choice.setVisibility(View.VISIBLE);
        iv_sex.setVisibility(View.VISIBLE);
        tv_idcd.setVisibility(View.GONE);
        et_idcd.setVisibility(View.VISIBLE);
        iv_idcd.setVisibility(View.VISIBLE);
        tv_bdate.setVisibility(View.GONE);
        et_bdate.setVisibility(View.VISIBLE);
        iv_bdate.setVisibility(View.VISIBLE);
        //可编辑项
        layout_bdate.setEnabled(true);
        lv_height.setEnabled(true);
        lv_weight.setEnabled(true);
        lv_waistline.setEnabled(true);
        lv_waistline_inch.setEnabled(true);
        lv_step_length.setEnabled(true);

        //展开项目所有项
        flag2 = 1;
        // Edit mode always opens the base-info block and sets flag2 to 1, so the next layout_base
        // click collapses it.
        layout_base_info.setVisibility(View.VISIBLE);
        iv_base_info.setImageResource(R.mipmap.icon_expand_v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 2 comes from the album button in itemsOnClick. Once storage permission is granted,
        // it opens the system content picker for images under request code 2.
        if (requestCode == 2) {
            // Reads the first grant result, so the result array must not be empty.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 2);
            }
        }
        // Code 1 comes from the camera button in itemsOnClick and goes straight to cameraPic.
        if (requestCode == 1) {
            cameraPic();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only the PictureSelector request is handled
        // below.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selection is used; showPop limits the selection to exactly one
                // image.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images != null && images.size()>0) {
                    final LocalMedia media=images.get(0);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    String url;
                    // Picks the file to use. A cropped but uncompressed image gives the cut path.
                    // An image that is neither cropped nor compressed gives the original path. Any
                    // compressed image gives the compressed path, since compression runs after
                    // cropping.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        url = media.getCutPath();
                    } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                        // 未压缩，此时取原图
                        url = media.getPath();
                    } else {
                        // 压缩过，此时取压缩路径
                        url = media.getCompressPath();
                    }
                    // These logs only report the sizes and paths of the file variants.
                    if (media.isCompressed()) {
                        Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                        Log.i("压缩地址::", media.getCompressPath());
                    }

                    Log.i("原图地址::", media.getPath());
                    PictureMimeType.isPictureType(media.getPictureType());
                    if (media.isCut()) {
                        Log.i("裁剪地址::", media.getCutPath());
                    }

                    // Shows the chosen image in the avatar view at once, before the upload reply
                    // arrives.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.backgroud_gray)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(this).load(url).apply(options).into(image_user_bg);

                    // The uploaded bytes are read from url, the same file as the preview.
                    File file = new File(url);
                    // Sends the file as raw bytes, typed application/octet-stream.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

                    uploadPhote(requestBody);
                }
            }
        }
    }

    /**
     * Configures PictureSelector for a single image from the gallery or camera. The image is
     * cropped in a circle and compressed asynchronously; results arrive in onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void showPop() {
        // 具体使用
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100  int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @NonNull
    private Intent CutForPhoto(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            File cutfile = new File(Environment.getExternalStorageDirectory()
                    .getPath(), "cutcamera.png");
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();
            //初始化 uri
            Uri imageUri = uri;
            Log.d(TAG, "CutForPhoto: " + cutfile);
            Uri outputUri = Uri.fromFile(cutfile);
            // Remembers where the crop output will be written.
            mCutUri = outputUri;
            Log.d(TAG, "mCameraUri: " + mCutUri);
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //裁剪尺寸
            intent.putExtra("outputX", DensityUtil.dip2px(200));
            intent.putExtra("outputY", DensityUtil.dip2px(200));

            // 裁剪时是否保留图片的比例，这里的比例是1:1
            intent.putExtra("scale", true);
            // 当set为true的时候uri中的信息就会不准确，会出现图片旋转的问题
            intent.putExtra("return-data", false);
            if (imageUri != null) {
                // 输入图片的uri
                intent.setDataAndType(imageUri, "image/*");
            }
            if (outputUri != null) {
                //  输出图片的uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the output file can't be created, the IOException is printed and null is returned.
        return null;
    }

    @NonNull //相机拍摄照片
    private Intent CutForCamera(String camerapath, String imgname) {
        try {
            //裁剪输出文件
            File cutfile = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();

            Intent intent = new Intent("com.android.camera.action.CROP");
            File camerafile = new File(camerapath, imgname);
            Uri imageUri;
            // From API 24 on, the input file is exposed through the app's FileProvider authority,
            // with read permission granted to the crop activity. Older versions use a plain file
            // Uri. The output Uri stays a file Uri on all versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //android 7.0及以上通过FileProvider提供uri
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(this, "com.android.drp.fileprovider", camerafile);

            } else {
                imageUri = Uri.fromFile(camerafile);
            }
            Uri outputUri = Uri.fromFile(cutfile);
            mCutUri = outputUri;
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //裁剪尺寸
            intent.putExtra("outputX", DensityUtil.dip2px(200));
            intent.putExtra("outputY", DensityUtil.dip2px(200));

            // 裁剪时是否保留图片的比例，这里的比例是1:1
            intent.putExtra("scale", true);
            // 当set为true的时候uri中的信息就会不准确，会出现图片旋转的问题
            intent.putExtra("return-data", false);
            if (imageUri != null) {
                // 输入图片的uri
                intent.setDataAndType(imageUri, "image/*");
            }
            if (outputUri != null) {
                //  输出图片的uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Launches the system camera with request code 1. The photo is written to output.png in the
     * external cache dir, which is deleted and recreated first; a failure there is only printed.
     */
    private void cameraPic() {
        File outputfile = new File(getExternalCacheDir(), "output.png");
        try {
            if (outputfile.exists()) {
                outputfile.delete();
            }
            outputfile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageuri;
        // From API 24 on, the camera receives a FileProvider Uri; older versions get a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0及以上通过FileProvider提供uri
            imageuri = FileProvider.getUriForFile(this, "com.android.drp.fileprovider", outputfile);
        } else {
            imageuri = Uri.fromFile(outputfile);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        //请求码是1
        startActivityForResult(intent, 1);
    }

    /**
     * 上传用户头像
     *
     * @param requestBody File
     */
    private void uploadPhote(RequestBody requestBody) {
        // Posts the avatar file to the upload API with the current user id as a form value. The
        // listener stores the reply's entity under user_avatar only when the reply code is "1",
        // and shows the reply's desc message either way.
        try {
            OnSuccessAndFaultListener<BaseResultBean> mListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    // Appending "" turns code into a string whatever its declared type, so numeric
                    // and string codes compare the same way.
                    if ("1".equals(resultBean.code + "")) {
                        DRPApplication.appPreferences.put("user_avatar", resultBean.entity.toString());
                    }
                    ToastSimple.show(DRPApplication.getInstance(), resultBean.desc);
                }
            };
            // AppManager supplies the user id sent with the image.
            Map<String, String> usermaps = new HashMap<>();
            usermaps.put("userId", AppManager.getUserId());
            PersonalInfoServiceApi.doUploadPhoto(new OnSuccessAndFaultSub(mListener, this), usermaps, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存个人资料
     */
    private void savePersonalInfo() {
        //校验姓名
        if (StringUtils.isTrimEmpty(et_name.getText().toString())) {
            // A blank name stops the save before any request is sent.
            ToastSimple.show(DRPApplication.getInstance(), R.string.guide_label_inout_name);
            flag = 1;// 仍在编辑，下次点击再保存
            return;
        }
        // The name is copied into `info` only after it passes the blank check.
        info.setFname(et_name.getText().toString());

        //校验身份证号
        if (!StringUtils.isTrimEmpty(et_idcd.getText().toString())) {
            //身份证校验
            if (!RegexUtils.isIDCard15(et_idcd.getText().toString()) && !RegexUtils.isIDCard18(et_idcd.getText().toString())) {
                // A non-blank ID must match the 15- or 18-character pattern; a blank ID is allowed
                // and saved as blank.
                ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_37);
                et_idcd.requestFocus();
                flag = 1;
                return;
            }
        }
        // The ID and birthday are read from the edit fields at save time. Other fields already
        // reached `info` through the pickers and radio group.
        info.setFidcd(et_idcd.getText().toString());
        info.setFbdate(et_bdate.getText().toString());
        flag = 1;// 保存结果返回前仍为编辑状态

        try {
            //**  保存结果数据处理 **//
            OnSuccessAndFaultListener<BaseResultBean> mListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    if ("1".equals(resultBean.code + "")) {
                        // Only a code "1" reply leaves edit mode. Any other reply keeps flag at 1,
                        // so the next title-bar click tries to save again.
                        flag = 0;
                        setViewDisplay();
                        // Stores the saved values under the same keys initData reads, so reopening
                        // the screen shows them.
                        DRPApplication.appPreferences.put("user_name", info.getFname());
                        DRPApplication.appPreferences.put("user_sex", info.getFsex());
                        DRPApplication.appPreferences.put("user_idcd", info.getFidcd());
                        // Rebuilds the date format with the same pattern initData uses.
                        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        DRPApplication.appPreferences.put("user_bdate", info.getFbdate());
                        DRPApplication.appPreferences.put("user_height", info.getFheight());
                        DRPApplication.appPreferences.put("user_weight", info.getFweight());
                        DRPApplication.appPreferences.put("user_waist", info.getFwc());
                        DRPApplication.appPreferences.put("user_step", info.getFstep());
                        // Refreshes the display text for sex, name and ID. The measurement and
                        // birthday TextViews were already updated when their values were picked.
                        tv_sex.setText(getString("1".equals(info.getFsex()) ? R.string.label_patient_prompt_22 : R.string.label_patient_prompt_23));
                        tv_name.setText(info.getFname());
                        tv_idcd.setText(info.getFidcd());
                    }

                    // The server's desc message is shown for every reply, whether it reports
                    // success or failure.
                    ToastSimple.show(DRPApplication.getInstance(), resultBean.desc);
                }
            };
            // Sends every property of `info` as a key-value map.
            PersonalInfoServiceApi.doSavePersonalInfomation(new OnSuccessAndFaultSub(mListener, this), MapBeanConvertUtil.java2Map(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Photo source popup. itemsOnClick dismisses it and fades the background back to full opacity.
     */
    private TakePhotoPopupWindow takePhotoPopupWindow;
    /**
     * Output Uri of the latest crop intent, set by CutForPhoto and CutForCamera.
     */
    private Uri mCutUri;

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Handles the popup's two buttons. The request codes used here (1 for camera, 2 for album)
        // are the ones onRequestPermissionsResult checks.
        public void onClick(View v) {
            // The popup is closed and the background alpha restored before anything else,
            // whichever button was pressed.
            takePhotoPopupWindow.dismiss();
            takePhotoPopupWindow.backgroundAlpha(PersonalInfoActivity.this, 1f);
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    //相机权限获取
                    if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // Without camera permission, a request is made and the camera opens from
                        // onRequestPermissionsResult instead.
                        ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else {
                        cameraPic();
                    }
                    break;
                case R.id.btn_photo_album:
                    // The album needs the external-storage write permission; if it is missing, the
                    // picker opens from onRequestPermissionsResult once the permission is granted.
                    if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    } else {
                        // Opens the system image picker under request code 2.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, 2);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
