/*
 * Runs the consult payment screen for one doctor. initData fills the header and price from the
 * serialized doctorInfo extra, and two checkboxes work as a mutually exclusive payment choice. The
 * pay button triggers preSendConsultRequest, which validates input before calling
 * sendConsultRequest. Only the WeChat path goes further: it disables the pay button and calls
 * postWXPay, whose listener, on a code-1 response, opens WXPayEntryActivity with request code 1.
 * onActivityResult then opens ApplyResultActivity with type 0 and closes this screen, or shows a
 * failure toast.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.interf.SubscriberOnNextListener;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfoDetailModel;
import com.android.drp.mvp.model.WeChat.WeChatRequestBean;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.wxapi.WXPayEntryActivity;
import com.blankj.utilcode.util.StringUtils;

public class ConsultServiceActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_office)
    TextView tv_office;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ckb_weixin)
    CheckBox ckb_weixin;

    @BindView(R.id.ckb_zhifubao)
    CheckBox ckb_zhifubao;

    @BindView(R.id.checkbox_agreement)
    CheckBox checkbox_agreement;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.total_money)
    TextView total_money;

    @BindView(R.id.et_consult_apply_content)
    EditText et_consult_apply_content;



    private ReturnDoctorInfoDetailModel doctorInfo;
    /**
     * Holds "WECHAT", "ALIPAY" or empty, as set in preSendConsultRequest.
     */
    private String payment_way="";

    @Override
    protected int getContentView() {
        return R.layout.activity_consult_service;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //  布局延伸到状态栏下，状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        iv_back.setOnClickListener(this);
        btn_pay.setOnClickListener(this);

        // Both checkboxes share one listener, so checking either one unchecks the other.
        ckb_weixin.setOnCheckedChangeListener(this);
        ckb_zhifubao.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // The extra and its service object must both be non-null, because both are dereferenced in
        // the next line.
        doctorInfo = (ReturnDoctorInfoDetailModel) getIntent().getSerializableExtra("doctorInfo");
        total_money.setText(getString(R.string.service_total_price,doctorInfo.getUserDoctorInfoService().getFconsultPrice()));
        ImageLoaderUtils.loadCircle(this, iv_avatar, doctorInfo.getFicon(),R.mipmap.avater_user_d, R.mipmap.avater_user_d);

        tv_name.setText(doctorInfo.getFname());
        tv_office.setText(doctorInfo.getFoffiName());
        tv_title.setText(doctorInfo.getFtitle());
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pay:
                preSendConsultRequest();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.ckb_weixin:
                if(isChecked){
                    // Unchecking the other box fires this listener again with isChecked false,
                    // which changes nothing, so the two calls do not loop. Both boxes can still
                    // end up unchecked.
                    ckb_zhifubao.setChecked(false);
                }


                break;
            case R.id.ckb_zhifubao:
                if(isChecked){
                    ckb_weixin.setChecked(false);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, each showing a toast and stopping on failure: the content must
     * not be blank (isTrimEmpty also rejects whitespace-only text), a payment way must be chosen,
     * and the agreement box must be checked.
     */
    private void preSendConsultRequest() {
        String consult_content = et_consult_apply_content.getText().toString();
        if(StringUtils.isTrimEmpty(consult_content)){
            ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), getString(R.string.input_prompt7));
        }else{

            if(ckb_weixin.isChecked()){
                payment_way = "WECHAT";
            }else if(ckb_zhifubao.isChecked()){
                payment_way = "ALIPAY";
            }else{
                // Clears any earlier choice and returns before the agreement check, so only one
                // toast appears.
                payment_way = "";
                ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), getString(R.string.choose_pay_way));
                return;
            }
            if(!checkbox_agreement.isChecked()){
                ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), getString(R.string.input_prompt6));
            }else{
                sendConsultRequest(payment_way,consult_content);
            }
        }

    }

    /**
     * topType is the payment way. Any value other than "WECHAT", including "ALIPAY", only gets the
     * input_prompt8 toast.
     */
    private void sendConsultRequest(String topType,String fcontent) {
        if("WECHAT".equals(topType)){
            // Blocks repeat taps while the order is pending. Only the listener's non-success
            // branch enables the button again.
            btn_pay.setEnabled(false);
            // payment_way equals topType at this point, because preSendConsultRequest set both.
            postWXPay(payment_way,"1","示例医疗-咨询充值",fcontent);

        }else{
            ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), getString(R.string.input_prompt8));
        }
    }


    /**
     * 微信支付
     */
    private void postWXPay(String payType,String totalFee,String body,String content) {

        try {
            new SubscriberOnNextListener<BaseResultBean<WeChatRequestBean>>() {
                @Override
                public void onNext(BaseResultBean<WeChatRequestBean> resultBean) {
                   // Code is compared as text, so numeric and string codes of 1 both match;
                   // anything else shows the server's desc.
                   if("1".equals(""+resultBean.code)){
                      Intent intent1 = new Intent(ConsultServiceActivity.this, WXPayEntryActivity.class);
                      intent1.putExtra("request", resultBean.entity);
                      // Request code 1 is the one onActivityResult checks for.
                      startActivityForResult(intent1, 1);
                   }else{
                       btn_pay.setEnabled(true);
                       ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), resultBean.desc);
                   }

                }
            };

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 0 leads to the result screen; every other
        // combination, including other request codes, shows the failure toast.
        if (requestCode == 1&&resultCode==0) {
            Intent intent = new Intent(this, ApplyResultActivity.class);
            // Type 0 makes ApplyResultActivity show the payment-success texts.
            intent.putExtra("type",0);
            startActivity(intent);
            // Finishing here means back from the result screen skips this payment form.
            finish();

        }else{
            ToastSimple.show(DRPApplication.getInstance().getApplicationContext(), getString(R.string.send_req_consult_fail));
        }
    }
}
