/*
 * Shows a confirmation screen after a consult payment or a sign-up application, picking its title
 * and two prompt texts from the "type" intent extra. From here the user can go back or open the
 * consult record list.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.serviceRequest.ConsultRecordActivity;

public class ApplyResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.btn_search_apply_record)
    Button btn_search_apply_record;

    @BindView(R.id.tv_apply_prompt)
    TextView tv_apply_prompt;

    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Only 0 and 1 match a branch in initData; any other value leaves the layout's own texts in
     * place.
     */
    private int type = 0;//0:咨询   1:签约
    @Override
    protected int getContentView() {
        return R.layout.activity_apply_success;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //  布局延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Both views share this activity as their listener, and onClick tells them apart by view
        // id.
        iv_back.setOnClickListener(this);
        btn_search_apply_record.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();

        // A missing extra falls back to 0, so a caller that passes nothing gets the
        // payment-success texts. ConsultServiceActivity passes 0 explicitly.
        type = getIntent().getIntExtra("type",0);
        if(type==0){
            tv_title.setText(getString(R.string.service_pay_success));
            tv_apply_prompt.setText(getString(R.string.service_pay_success));
            tv_prompt.setText(getString(R.string.service_apply_consult_success_prompt));
        }else if(type==1){
            tv_title.setText(getString(R.string.service_apply_success));
            tv_apply_prompt.setText(getString(R.string.service_sign_apply_success));
            tv_prompt.setText(getString(R.string.service_apply_success_prompt));
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_search_apply_record:
                // This screen is not finished here, so pressing back from the record list returns
                // to it.
                Intent intent = new Intent(this, ConsultRecordActivity.class);
                startActivity(intent);

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


}
