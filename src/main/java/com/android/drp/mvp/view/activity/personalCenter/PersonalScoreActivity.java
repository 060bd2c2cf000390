/*
 * A points screen with a total-points label and three clickable rows: list, exchange and rule.
 * Each of the three rows shows the same fixed toast message when tapped. The back button closes
 * the activity.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.ToastSimple;

public class PersonalScoreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.all_score) TextView all_score;
    @BindView(R.id.score_list) LinearLayout score_list;
    @BindView(R.id.score_exchange) LinearLayout score_exchange;
    @BindView(R.id.score_rule) LinearLayout score_rule;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_score;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Same system UI flags as the other personal-center screens: dark status bar icons, with
        // the content drawn under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppManager.addActivityBase(this);
        // All four clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        btn_back.setOnClickListener(this);
        score_list.setOnClickListener(this);
        score_exchange.setOnClickListener(this);
        score_rule.setOnClickListener(this);
    }
    @Override
    protected void initData(){
        super.initData();
        // Unlike the other screens in this package, the title is set in initData instead of
        // initWidget.
        tv_title.setText(R.string.personal_score);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            // The list, exchange and rule cases all show the same fixed toast text and open no
            // other screen.
            case R.id.score_list:
                ToastSimple.show(this,"功能完善中...请稍后....");
                break;
            case R.id.score_exchange:
                ToastSimple.show(this,"功能完善中...请稍后....");
                break;
            case R.id.score_rule:
                ToastSimple.show(this,"功能完善中...请稍后....");
                break;
            default:
                break;
        }
    }
}
