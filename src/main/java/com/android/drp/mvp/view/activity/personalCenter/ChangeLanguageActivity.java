/*
 * Lets the user choose between following the system language, simplified Chinese and English.
 * initWidget sets the title, radio group and button bar to three quarters of the screen width.
 * onCreate wires the listeners and pre-checks the radio that matches the locale saved by
 * LocaleUtils. It then clears select, so the pre-check does not count as a choice. OK applies the
 * chosen locale to the app resources, saves it, or null for follow-system, and restarts
 * HomeActivity in a cleared task. With no choice made, OK only closes the screen.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.util.LocaleUtils;

import java.util.Locale;

/**
 * 切换语言
 */
public class ChangeLanguageActivity extends BaseActivity {

    @BindView(R.id.radioGroup)
    RadioGroup groupLanguage;//radioButton选择框

    @BindView(R.id.radio0)
    RadioButton radio0;

    @BindView(R.id.radio1)
    RadioButton radio1;

    @BindView(R.id.radio2)
    RadioButton radio2;

    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;

    @BindView(R.id.btn_cancel)//取消
    Button btn_cancel;

    @BindView(R.id.btn_ok)//确定
    Button btn_ok;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Set only by the checked-change listener and read by OK once select is true.
     */
    public Locale choose_language=null;
    /**
     * True when follow-system is chosen, in which case null is saved instead of the locale.
     */
    private boolean auto=false;
    /**
     * Becomes true when the checked radio changes, and is reset after the initial pre-check.
     */
    private boolean select=false;

    @Override
    protected int getContentView() {
        return R.layout.activity_language_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);

        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        ViewGroup.LayoutParams linearLayout = tv_title.getLayoutParams();
        // Division happens first, so the remainder is dropped: a 1081-pixel-wide screen gives
        // 1081/4=270, then 270*3=810.
        linearLayout.width=width/4*3;
        tv_title.setLayoutParams(linearLayout);

        linearLayout = groupLanguage.getLayoutParams();
        linearLayout.width=width/4*3;
        groupLanguage.setLayoutParams(linearLayout);

        linearLayout = layout_operate.getLayoutParams();
        linearLayout.width=width/4*3;
        layout_operate.setLayoutParams(linearLayout);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        groupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.radio0:
                        // Takes the default locale at the moment of checking. That locale is
                        // applied on OK, but null is saved so the app keeps following the system
                        // later.
                        choose_language= Locale.getDefault();
                        auto=true;
                        select=true;
                        break;

                    case R.id.radio1:
                        choose_language= Locale.SIMPLIFIED_CHINESE;
                        auto=false;
                        select=true;
                        break;
                    case R.id.radio2:
                        choose_language=Locale.ENGLISH;
                        auto=false;
                        select=true;
                        break;
                }
            }
        });

        // The saved locale is matched in order: null, then zh_CN, then en_US, en_GB and plain "en"
        // (which all map to English). Anything else falls back to follow-system. For example, a
        // saved en_GB checks radio2.
        Locale locale= LocaleUtils.getUserLocale(this);
        if (locale == null) {
            radio0.setChecked(true); //跟随系统
        }else if (locale.getCountry().equals(Locale.SIMPLIFIED_CHINESE.getCountry()) && locale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            radio1.setChecked(true); //简体中文
        } else if(locale.getCountry().equals(Locale.US.getCountry()) && locale.getLanguage().equals(Locale.US.getLanguage())) {
            radio2.setChecked(true); //英语
        }else if(locale.getCountry().equals(Locale.UK.getCountry()) && locale.getLanguage().equals(Locale.UK.getLanguage())) {
            radio2.setChecked(true); //英语
        }else if(locale.getCountry().equals(Locale.ENGLISH.getCountry()) && locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            radio2.setChecked(true); //英语
        }else {
            radio0.setChecked(true);
        }
        // Each setChecked above fires the listener, which sets select, so it is cleared here.
        // Pressing OK without picking a different option then just finishes.
        select=false;

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(select) {
                    Resources resources = ChangeLanguageActivity.this.getResources();
                    DisplayMetrics dm = resources.getDisplayMetrics();
                    Configuration config = resources.getConfiguration();
                    // Changes only the in-memory configuration of these resources, so other
                    // screens pick up the new locale only when they are recreated.
                    config.locale = choose_language;
                    resources.updateConfiguration(config, dm);

                    if(auto){
                        LocaleUtils.saveUserLocale(ChangeLanguageActivity.this,null);//识别为null
                    }else{
                        LocaleUtils.saveUserLocale(ChangeLanguageActivity.this,config.locale);
                    }

                    Intent intent = new Intent(ChangeLanguageActivity.this, HomeActivity.class);
                    // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task and
                    // removes every existing activity, including this one, so screens rebuild
                    // under the new locale.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    finish();
                }
            }
        });

    }
}
