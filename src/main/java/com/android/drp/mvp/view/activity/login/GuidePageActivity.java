/*
 * Runs a five-page profile guide. A page counter moves on next and back, and before moving on it
 * checks that the current page's fields are filled in. show_section then makes exactly one page
 * visible. Birthday, waistline and height/weight come from pickers that write formatted text into
 * the page's text views, and health states are toggled on keyword bubbles. On page 5 that text is
 * parsed back into a PersonalInfoModel and passed to doSavePersonalInfo; skip closes the screen.
 */
package com.android.drp.mvp.view.activity.login;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.interf.SubscriberOnNextListener;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.Diseasestate;
import com.android.drp.mvp.model.PersonalInfoModel;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.ResourceHelper;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.android.drp.widget.textview.CircleView;
import com.android.drp.widget.textview.KeywordsFlow;
import com.blankj.utilcode.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps page state and answers in fields, so values entered on earlier pages can still be read
 * when page 5 submits.
 */
public class GuidePageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_back)
    LinearLayout layout_back;
    @BindView(R.id.btn_skip)
    Button btn_skip;
    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.group_sex)
    RadioGroup group_sex;

    @BindView(R.id.layout_birthday)
    LinearLayout layout_birthday;
    @BindView(R.id.et_birthday)
    TextView et_birthday;

    @BindView(R.id.layout_waistline)
    LinearLayout layout_waistline;
    @BindView(R.id.tv_waistline)
    TextView tv_waistline;
    @BindView(R.id.layout_height_weight)
    LinearLayout layout_height_weight;
    @BindView(R.id.tv_height_weight)
    TextView tv_height_weight;


    /**
     * Id of the page now shown; only show_section changes it, and it starts on the first page.
     */
    int current_section = R.id.layout_page1;
    /**
     * Current page number, kept between 1 and 5 by the next and back branches of onClick; it picks
     * both the validation rule and the page id name.
     */
    private int flag=1;
    private CustomDatePicker customDatePicker;

    final ArrayList<String> firstData = new ArrayList<>();    //身高
    final ArrayList<String> secondData = new ArrayList<>();   //体重
    /**
     * Waistline choices in cm, 5 to 200, used by the waistline picker.
     */
    List<String> data = new ArrayList<>();

    /**
     * Stays -1 until a radio button is checked, then 1 for the man option and 2 for the woman
     * option; page 2 will not advance while it is below 1.
     */
    int sex = -1;

    private KeywordsFlow keywordsFlow;
    private List<Diseasestate> keywords;

    /**
     * Fids of the health-state bubbles the user selected; page 5 joins them with commas into
     * strJkzk.
     */
    private List<Integer> jkzk = new ArrayList<>();
    private String strJkzk = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        layout_back.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        layout_birthday.setOnClickListener(this);
        layout_waistline.setOnClickListener(this);
        layout_height_weight.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        keywordsFlow = (KeywordsFlow) findViewById(R.id.keywordsflow);
        group_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.select_man) {
                    sex = 1;
                } else if (checkedId == R.id.select_woman) {
                    sex = 2;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // The picker range runs from 1910-01-01 00:00 up to the current minute, so a future
        // birthday cannot be chosen.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {       // 回调接口，获得选中的时间
                // The picker returns date and time, e.g. "1990-05-01 00:00"; only the part before
                // the space, "1990-05-01", is shown and later saved.
                et_birthday.setText(time.split(" ")[0]);
            }
        }, "1910-01-01 00:00", now, R.layout.component_custom_date_picker2); // 日期格式：yyyy-MM-dd HH:mm
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动

        //初始化身高 体重
        for (int i = 50; i <= 220; i++) {
            firstData.add(i + "");
        }
        for (int i = 5; i <= 200; i++) {
            secondData.add(i + "");
        }
        //初始化腰围
        for (int i = 5; i <= 200; i++) {
            data.add(i + "");
        }

        doGetDiseasestate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // Each page checks its own fields. On failure a toast appears and break leaves the
                // switch, so flag and the visible page stay as they were. Page 1 has no check.
                if (flag == 2) {
                    if (StringUtils.isTrimEmpty(et_name.getText().toString()) || sex < 1) {
                        ToastSimple.show(this, R.string.login_label_input_info);
                        break;
                    }
                } else if (flag == 3) {
                    if (StringUtils.isTrimEmpty(et_birthday.getText().toString())) {
                        ToastSimple.show(this, R.string.login_label_input_info);
                        break;
                    }
                } else if (flag == 4) {
                    if (StringUtils.isTrimEmpty(tv_waistline.getText().toString()) || StringUtils.isTrimEmpty(tv_height_weight.getText().toString())) {
                        ToastSimple.show(this, R.string.login_label_input_info);
                        break;
                    }
                } else if (flag == 5) {
                    // At least one health state must be chosen; this also keeps the comma trim
                    // below from running on an empty string.
                    if (jkzk.size() == 0) {
                        ToastSimple.show(this, R.string.login_label_input_info);
                        break;
                    } else {
                        strJkzk = "";
                        for (Integer i : jkzk) {
                            strJkzk += i + ",";
                        }
                        // Drops the trailing comma, e.g. fids 3 and 7 give "3,7," and then "3,7".
                        strJkzk = strJkzk.substring(0, strJkzk.length() - 1);
                    }

                    PersonalInfoModel info = new PersonalInfoModel();
                    info.setFid(AppManager.getUserId());
                    info.setFbdate(et_birthday.getText().toString());
                    info.setFname(et_name.getText().toString());
                    info.setFbodyWaistline(tv_waistline.getText().toString());
                    // Parses the "<height>cm,<weight>kg" text from the height/weight picker. For
                    // "170cm,60kg" the text before "cm" gives height "170", and the part after the
                    // comma, "60kg", cut at "kg" gives weight "60". Changing that display format
                    // breaks this parsing.
                    String temp = tv_height_weight.getText().toString();
                    info.setFbodyHeight(temp.split("cm")[0]);
                    info.setFbodyWeight(temp.split(",")[1].split("kg")[0]);
                    info.setFhealthState(strJkzk);

                    doSavePersonalInfo(info);
                }

                // The counter stops at 5, so pressing next on the last page submits again and
                // shows page 5 again.
                if (flag < 5) flag++;
                // The page id is looked up by name, e.g. flag 3 gives layout_page3, so the layout
                // ids must follow that pattern.
                show_section(ResourceHelper.getId(this, "layout_page" + flag));
                // Leaving page 1 shows back and hides skip; on the last page next gets the begin
                // label.
                if (flag > 1) {
                    layout_back.setVisibility(View.VISIBLE);
                    btn_skip.setVisibility(View.GONE);
                    btn_next.setText(R.string.login_label_next);
                }
                if (flag == 5)
                    btn_next.setText(R.string.guide_label_begin);
                break;
            case R.id.btn_skip:
                finish();
                break;
            case R.id.layout_back:
                // Back stops at page 1, where skip comes back and next gets its start label again.
                if (flag > 1) flag--;
                show_section(ResourceHelper.getId(this, "layout_page" + flag));
                if (flag == 1) {
                    layout_back.setVisibility(View.GONE);
                    btn_skip.setVisibility(View.VISIBLE);
                    btn_next.setText(R.string.guide_label_start);
                } else {
                    btn_next.setText(R.string.login_label_next);
                }
                break;
            case R.id.layout_birthday://选择生日
                String date = et_birthday.getText().toString();

                // If no birthday has been chosen yet, the picker opens at the current time;
                // otherwise it opens at the shown date.
                if (StringUtils.isEmpty(date)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    date = sdf.format(new Date());
                }
                customDatePicker.show(date);
                break;

            case R.id.layout_waistline://腰围
                final SinglePicker<String> picker = new SinglePicker<String>(this, data);
                picker.setCanceledOnTouchOutside(true);
                // Index 75 in the 5 to 200 list preselects 80 cm.
                picker.setSelectedIndex(75);
                picker.setCycleDisable(false);
                picker.setTitleTextSize(20);

                picker.setTextSize(20);
                picker.setSubmitTextSize(20);
                picker.setCancelTextSize(20);
                //选择器的标题说明
                picker.setTitleText(getResources().getString(R.string.guide_label_wasit));
                picker.setDividerRatio(0);
                picker.setLabel(getResources().getString(R.string.guide_label_cm));
                picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // The shown text is the number followed by the cm label, and page 5 saves
                        // this text as the waistline.
                        tv_waistline.setText(item + getResources().getString(R.string.guide_label_cm));
                    }
                });
                picker.show();
                break;

            case R.id.layout_height_weight://身高 体重
                final DoublePicker pickerHw = new DoublePicker(this, firstData, secondData);
                pickerHw.setDividerVisible(true);
                pickerHw.setCycleDisable(false);
                // Index 120 is 170 cm in the height list and index 55 is 60 kg in the weight list.
                pickerHw.setSelectedIndex(120, 55);

                pickerHw.setTitleText(getResources().getString(R.string.guide_label_height_weight2));
                pickerHw.setTitleTextSize(20);

                pickerHw.setTextSize(20);
                pickerHw.setSubmitTextSize(20);
                pickerHw.setCancelTextSize(20);

                pickerHw.setSecondLabel(getResources().getString(R.string.guide_label_cm), getResources().getString(R.string.guide_label_kg));
                pickerHw.setContentPadding(15, 10);
                pickerHw.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // Writes the "<height>cm,<weight>kg" form that the page 5 submit splits
                        // apart, e.g. "170cm,60kg".
                        tv_height_weight.setText(firstData.get(selectedFirstIndex) + "cm," + secondData.get(selectedSecondIndex) + "kg");
                    }
                });
                pickerHw.show();
                break;
        }
    }

    /*
     * 显示相应主界面
     */
    void show_section(int section) {
        // Hides all five pages and then shows the requested one, so only one page is visible
        // whatever was shown before; the id is expected to be one of the five page ids.
        current_section = section;
        findViewById(R.id.layout_page1).setVisibility(View.GONE);
        findViewById(R.id.layout_page2).setVisibility(View.GONE);
        findViewById(R.id.layout_page3).setVisibility(View.GONE);
        findViewById(R.id.layout_page4).setVisibility(View.GONE);
        findViewById(R.id.layout_page5).setVisibility(View.GONE);
        findViewById(current_section).setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取疾病
     */
    private void doGetDiseasestate() {
        try {
            // Acts only when the result code reads "1"; the code is made into a string first, so a
            // numeric code and a string code both compare. It then stores the states, sets up
            // bubble clicks, feeds every state to keywordsFlow and shows them.
            SubscriberOnNextListener<BaseResultBean<List<Diseasestate>>> onNext = new SubscriberOnNextListener<BaseResultBean<List<Diseasestate>>>() {
                @Override
                public void onNext(BaseResultBean<List<Diseasestate>> resultBean) {
                    if ("1".equals("" + resultBean.code)) {
                        keywords = resultBean.entity;

                        keywordsFlow.setDuration(800L);
                        keywordsFlow.setOnItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CircleView tv2 = (CircleView) v;
                                // Selection is read from the text colour alone. Main-colour text
                                // means unselected, so a click fills the background with the main
                                // colour, turns the text white and records the fid; otherwise the
                                // white background and main-colour text come back.
                                if (tv2.getCurrentTextColor() == getResources().getColor(R.color.app_main_color)) {
                                    tv2.setTextColor(getResources().getColor(R.color.white));
                                    GradientDrawable myGrad = (GradientDrawable) v.getBackground();
                                    myGrad.setColor(getResources().getColor(R.color.app_main_color));

                                    jkzk.add(tv2.getFid());
                                } else {
                                    tv2.setTextColor(getResources().getColor(R.color.app_main_color));
                                    GradientDrawable myGrad = (GradientDrawable) v.getBackground();
                                    myGrad.setColor(getResources().getColor(R.color.white));

                                    jkzk.remove(tv2.getFid());
                                }
                            }
                        });


                        for (int i = 0; i < keywords.size(); i++) {
                            keywordsFlow.feedKeyword(keywords.get(i));
                        }
                        keywordsFlow.go2Show(1);

                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存个人信息
     */
    private void doSavePersonalInfo(PersonalInfoModel personalInfoModel) {
        try {
            SubscriberOnNextListener<BaseResultBean> onNext = new SubscriberOnNextListener<BaseResultBean>() {
                @Override
                public void onNext(BaseResultBean resultBean) {
                    // Code "1" ends the guide by finishing the activity; any other code keeps the
                    // user on page 5 and shows the returned desc in a toast.
                    if ("1".equals("" + resultBean.code)) {
                        finish();
                    } else {
                        ToastSimple.show(GuidePageActivity.this, resultBean.desc);
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
