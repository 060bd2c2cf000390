/*
 * A screen that shows only a title bar: initWidget sets a full-screen layout with a light status
 * bar, registers with AppManager and sets the title, and onClick closes the screen when the back
 * button is tapped.
 */
package com.android.drp.mvp.view.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;

/**
 * 信息、文献管理
 */
public class InformationLiteratureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    LinearLayout btn_back;//返回键
    @BindView(R.id.iv_more)
    TextView iv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getContentView() {
        return R.layout.activity_information_literature;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //全屏布局，状态栏使用浅色模式
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);

        btn_back.setOnClickListener(this);

        tv_title.setText(R.string.home_label_hospital_9);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is given this listener in initWidget, so any other id falls through
        // the switch and does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
