/*
 * Lets a user view and change the duty, consult and sign service switches and a consult price.
 * initData asks MyServiceApi for the current settings by user id, and the reply fills the check
 * boxes, mode buttons and price and sets the fields fdutySwitch, fconsultSwitch and fsignSwitch.
 * Check box changes and mode button taps update those fields, and save compares them and the typed
 * price with the loaded service, sending a consult request, a sign request or both for what
 * differs. Each successful reply replaces service, so a later save compares against the values the
 * server sent last.
 */
package com.android.drp.mvp.view.activity.serviceRequest;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoService;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.ToastSimple;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ServiceSettingActivity extends BaseActivity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ckb_duty)
    CheckBox ckb_duty;
    @BindView(R.id.ckb_consult)
    CheckBox ckb_consult;
    @BindView(R.id.ckb_sign)
    CheckBox ckb_sign;
    @BindView(R.id.radioYizhen)
    Button radioYizhen;
    @BindView(R.id.radioFufei)
    Button radioFufei;
    @BindView(R.id.consultPrice)
    EditText consultPrice;
    @BindView(R.id.layout_consult)
    LinearLayout layout_consult;
    @BindView(R.id.btn_save)
    Button btn_save;

    /**
     * Null until the load reply arrives with code 1; save does nothing while it is null.
     */
    UserDoctorInfoService service;

    /**
     * These hold "1" or "0" (the consult mode may also be "2") and are set by onCheckedChanged,
     * the mode buttons and the load reply, because setChecked with the current state does not
     * call the listener.
     */
    private String fdutySwitch;
    private String fconsultSwitch;
    private String fsignSwitch;
    /**
     * Set by save when a value differs and cleared only by a successful reply to the matching
     * request, so while one is true every save sends that request again, even if the values now
     * match.
     */
    private boolean blnConsult=false;
    private boolean blnSign=false;

    @Override
    protected int getContentView() {
        return R.layout.activity_service_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        iv_back.setOnClickListener(this);
        // One listener serves all three boxes, and onCheckedChanged tells them apart by id.
        ckb_duty.setOnCheckedChangeListener(this);
        ckb_consult.setOnCheckedChangeListener(this);
        ckb_sign.setOnCheckedChangeListener(this);
        // The two mode buttons act as a radio pair: both go to onClick, which sets fconsultSwitch
        // and swaps the blue and white backgrounds.
        radioYizhen.setOnClickListener(this);
        radioFufei.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        funGetServiceByDoctorId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.radioYizhen:
                // The button backgrounds change and fconsultSwitch takes the chosen mode.
                fconsultSwitch="1";
                radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
                radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
                break;
            case R.id.radioFufei:
                fconsultSwitch="2";
                radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
                radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
                break;
            case R.id.btn_save:
                // No settings loaded yet, so nothing can be compared and the tap is ignored.
                if(service==null) break;
                // E.g. loaded mode "1", user taps radioFufei: fconsultSwitch becomes "2", it
                // differs from "1", blnConsult turns true and the consult request carries "2" and
                // the price.
                if(service.getFconsultSwitch()==null || !fconsultSwitch.equals(service.getFconsultSwitch())) blnConsult=true;
                // The price is compared as trimmed text, so " 30 " matches a loaded "30" and alone
                // sends no request.
                String cPrice=consultPrice.getText().toString().trim();
                if(service.getFconsultPrice()==null || !cPrice.equals(service.getFconsultPrice())) blnConsult=true;
                if(blnConsult) setConsultServiceSwitch(fconsultSwitch,cPrice);
                // The sign check runs whatever the consult check decided, so one tap can send both
                // requests, and each reply updates service on its own.
                if(service.getFsignSwitch()==null || !fsignSwitch.equals(service.getFsignSwitch())) blnSign=true;
                if(blnSign) setSignServiceSwitch(fsignSwitch,"");
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.ckb_duty:
                if(isChecked){
                    fdutySwitch="1";
                }else{
                    fdutySwitch="0";
                }
                break;
            case R.id.ckb_consult:
                // Checking the box resets the mode to "1" and the price text to "0", so an earlier
                // mode and price are dropped; unchecking hides the consult layout, sets "0" and
                // turns both mode buttons white.
                if(isChecked){
                    layout_consult.setVisibility(View.VISIBLE);
                    fconsultSwitch="1";
                    radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
                    radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
                    consultPrice.setText("0");
                }else{
                    layout_consult.setVisibility(View.GONE);
                    fconsultSwitch="0";
                    radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
                    radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
                }
                break;
            case R.id.ckb_sign:
                if(isChecked){
                    fsignSwitch="1";
                }else{
                    fsignSwitch="0";
                }
                break;
        }
    }

    private void funGetServiceByDoctorId(){
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorInfoService> resultBean) {
                    // The code is compared as text, so a numeric 1 and a string "1" both pass; a
                    // reply with any other code leaves the screen as it is.
                    if ("1".equals(resultBean.code+"")){
                        service=resultBean.entity;
                        if(service==null) return;
                        // A duty value that is null or anything but "1" shows the box unchecked.
                        if(service.getFdutySwitch()!=null && "1".equals(service.getFdutySwitch())){
                            ckb_duty.setChecked(true);
                        }else ckb_duty.setChecked(false);
                        // The sign switch is shown as loaded too, so that save compares it with a value.
                        ckb_sign.setChecked("1".equals(service.getFsignSwitch()));
                        fsignSwitch="1".equals(service.getFsignSwitch())?"1":"0";
                        // Consult counts as on for "1" or "2"; null or any other value counts as
                        // off, and fconsultSwitch is set to "0".
                        if(service.getFconsultSwitch()!=null &&
                                ("1".equals(service.getFconsultSwitch()) || "2".equals(service.getFconsultSwitch()))){
                            ckb_consult.setChecked(true);
                            // When setChecked turns the box on, the listener has just written "1";
                            // for mode "2" the line below overwrites it.
                            if("1".equals(service.getFconsultSwitch())){
                                radioYizhen.setBackgroundResource(R.drawable.btn_blue_blue);
                                radioFufei.setBackgroundResource(R.drawable.btn_blue_white);
                            }else if("2".equals(service.getFconsultSwitch())) {
                                fconsultSwitch="2";
                                radioYizhen.setBackgroundResource(R.drawable.btn_blue_white);
                                radioFufei.setBackgroundResource(R.drawable.btn_blue_blue);
                            }
                            layout_consult.setVisibility(View.VISIBLE);
                        }else{
                            ckb_consult.setChecked(false);
                            fconsultSwitch="0";
                            layout_consult.setVisibility(View.GONE);
                        }
                        // Runs after setChecked, so the loaded price replaces the "0" the listener
                        // writes when it checks the consult box; the cursor moves to the end and
                        // focus is cleared.
                        if(service.getFconsultPrice()!=null){
                            consultPrice.setText(service.getFconsultPrice().toString());
                            consultPrice.setSelection(service.getFconsultPrice().toString().length());
                            consultPrice.clearFocus();
                        }
                    }
                }
            };
            MyServiceApi.getServiceByDoctorId(new OnSuccessAndFaultSub<BaseResultBean<UserDoctorInfoService>>(listener, ServiceSettingActivity.this),AppManager.getUserId());
        }catch (Exception e){
            // An exception while building or sending the request is only printed, and the screen
            // keeps its defaults.
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Sends the mode and price text as given; on code 1 the returned entity becomes service and
     * blnConsult is cleared, otherwise the reply's desc is toasted and blnConsult stays true.
     */
    private void setConsultServiceSwitch(String switc,String consultPrice) {
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorInfoService> resultBean) {
                    if ("1".equals(resultBean.code + "")) {
                        service=resultBean.entity;
                        blnConsult=false;
                    } else {
                        ToastSimple.show(ServiceSettingActivity.this, resultBean.desc);
                    }
                }
            };
            MyServiceApi.setConsultServiceSwitch(new OnSuccessAndFaultSub<BaseResultBean<UserDoctorInfoService>>(listener, ServiceSettingActivity.this), AppManager.getUserId(),switc,consultPrice);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Works like setConsultServiceSwitch for the sign switch, and on success clears blnSign.
     */
    private void setSignServiceSwitch(String switc,String signServiceJson) {
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorInfoService> resultBean) {
                    if ("1".equals(resultBean.code + "")) {
                        service=resultBean.entity;
                        blnSign=false;
                    } else {
                        ToastSimple.show(ServiceSettingActivity.this, resultBean.desc);
                    }
                }
            };
            MyServiceApi.setSignServiceSwitch(new OnSuccessAndFaultSub<BaseResultBean<UserDoctorInfoService>>(listener, ServiceSettingActivity.this), AppManager.getUserId(),switc,signServiceJson);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
