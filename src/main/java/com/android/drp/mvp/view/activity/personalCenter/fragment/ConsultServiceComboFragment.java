/*
 * Lets the user switch a paid consultation service on or off and set its price, then posts both to
 * the server. initData fills the switch, status text, price label and edit box from the service
 * bean stored in shared preferences under "loginInfo"/"serviceBean". After that, the switch
 * listener and the edit-price button keep fconsultSwitch and the displayed price in step with the
 * user's input. saveConsultService, called from outside this class, checks the agreement box and
 * the price and sends the pair through MyServiceApi. On a success code it writes the returned bean
 * back to the same preferences entry, so the next initData shows the saved values.
 */
package com.android.drp.mvp.view.activity.personalCenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.Constants;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.prefs.SharedPreferencesUtils;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoService;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.SlideSwitchView;
import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ConsultServiceComboFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.service_switch)
    SlideSwitchView service_switch;
    @BindView(R.id.tv_service_state)
    TextView tv_service_state;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.et_consult_apply_content)
    EditText et_consult_apply_content;
    @BindView(R.id.tv_edit_price)
    TextView tv_edit_price;
    @BindView(R.id.ckb_agreement)
    CheckBox ckb_agreement;

    private UserDoctorInfoService service;
    /**
     * Formats prices with at most two decimals and no trailing zeros, so a stored 12.50 shows as
     * "12.5" and 0 shows as "0".
     */
    NumberFormat nf = new DecimalFormat("#.##");
    /**
     * Price sent by saveConsultService; set from the stored bean (or zero) in initData and
     * replaced by the edit box value when a save passes validation.
     */
    private BigDecimal fcharge;
    /**
     * Switch code sent to the server: "2" when the service is on, "0" when off; kept current by
     * initData and the switch listener.
     */
    private String fconsultSwitch;
    /**
     * True while the price edit box is shown and the edit button acts as confirm; flipped by each
     * successful tap on tv_edit_price.
     */
    private boolean blnChange;


    public static Fragment getInstance(Bundle bundle) {
        ConsultServiceComboFragment fragment = new ConsultServiceComboFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_consult;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Each flip of the switch updates the status text and fconsultSwitch at once, so a later
        // save sends the latest position without reading the switch itself.
        service_switch.setOnChangeListener(new SlideSwitchView.OnSwitchChangedListener() {
            @Override
            public void onSwitchChange(SlideSwitchView switchView, boolean isChecked) {
                if (isChecked) {
                    tv_service_state.setText(getString(R.string.consult_service_open));
                    fconsultSwitch = "2";
                } else {
                    tv_service_state.setText(getString(R.string.consult_service_close));
                    fconsultSwitch = "0";
                }
            }
        });

        tv_agreement.setOnClickListener(this);
        // Draws the agreement label underlined and anti-aliased.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.getPaint().setAntiAlias(true);
        tv_edit_price.setOnClickListener(this);
        // Hides the soft keyboard when the price box loses focus; the null check covers
        // getSystemService returning no manager.
        et_consult_apply_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Precondition: a service bean must already be stored under this key, since the result is
        // dereferenced right away.
        service = (UserDoctorInfoService) SharedPreferencesUtils.getBeanFromSp(DRPApplication.getInstance(),
                    "loginInfo", "serviceBean");
        // Only the exact code "2" counts as on; null, blank or any other value falls to the off
        // branch and sets fconsultSwitch to "0".
        if (!StringUtils.isTrimEmpty(service.getFconsultSwitch())
                && "2".equals(service.getFconsultSwitch())) {
            service_switch.setChecked(true);
            tv_service_state.setText(getString(R.string.consult_service_open));
            fconsultSwitch = "2";
        } else {
            service_switch.setChecked(false);
            tv_service_state.setText(getString(R.string.consult_service_close));
            fconsultSwitch = "0";
        }
        // A missing price is shown and kept as zero, so fcharge is not null after initData and
        // saveConsultService can call fcharge.toString().
        if (service.getFconsultPrice() != null) {
            et_consult_apply_content.setText(nf.format(service.getFconsultPrice()));
            tv_charge.setText(getString(R.string.service_consult_charge, nf.format(service.getFconsultPrice())));
            fcharge = service.getFconsultPrice();
        } else {
            et_consult_apply_content.setText("0");
            tv_charge.setText(getString(R.string.service_consult_charge, "0"));
            fcharge = new BigDecimal(0);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.tv_agreement: //咨询服务协议
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                intent.putExtra("ftitle", getString(R.string.agreement_label_5));
                intent.putExtra("ftype", Constants.D_CONSULT_AGREEMENT);
                startActivity(intent);
                break;
            // The edit button has two modes driven by blnChange: a tap while viewing opens the
            // edit box, and a tap while editing validates the price and closes it.
            case R.id.tv_edit_price:
                String str_price = et_consult_apply_content.getText().toString().trim();
                // Confirm step: the text must pass the two-decimal regex check and be at least
                // 0.01. Either failure shows the same warning toast and leaves the box open with
                // blnChange still true.
                if (blnChange) {
                    if (!RegexUtils.checkDecimals2(str_price)) {
                        ToastSimple.show(DRPApplication.getInstance(),
                                "\u4ed8\u8d39\u54a8\u8be2\u7684\u4ef7\u683c\u4e0d\u80fd\u4f4e\u4e8e0.01\u5143\uff01");
                        return;
                    }
                    BigDecimal price = new BigDecimal(str_price);
                    // compareTo returns -1 when price is below the bound, which rejects it.
                    if (price.compareTo(new BigDecimal(0.01f)) == -1) {
                        ToastSimple.show(DRPApplication.getInstance(),
                                "\u4ed8\u8d39\u54a8\u8be2\u7684\u4ef7\u683c\u4e0d\u80fd\u4f4e\u4e8e0.01\u5143\uff01");
                        return;
                    }
                    blnChange = false;
                    tv_charge.setVisibility(View.VISIBLE);
                    et_consult_apply_content.setVisibility(View.GONE);
                    tv_edit_price.setText(R.string.btn_edit_price);
                    // Rewrites the box with the formatted value, e.g. "5.10" becomes "5.1", so the
                    // box and the label show the same number.
                    et_consult_apply_content.setText(nf.format(price));
                    tv_charge.setText(getResources().getString(R.string.service_consult_charge, nf.format(price)));
                } else {
                    // Opening the editor checks the current text only against the regex, not the
                    // 0.01 minimum.
                    if (!RegexUtils.checkDecimals2(str_price)) {
                        ToastSimple.show(DRPApplication.getInstance(),
                                "\u4ed8\u8d39\u54a8\u8be2\u7684\u4ef7\u683c\u4e0d\u80fd\u4f4e\u4e8e0.01\u5143\uff01");
                        return;
                    }

                    if(et_consult_apply_content.getText()!=null){
                        // Puts the cursor after the current text so typing continues at the end of
                        // the price.
                        et_consult_apply_content.setSelection(str_price.length());
                    }

                    blnChange = true;
                    tv_charge.setVisibility(View.GONE);
                    et_consult_apply_content.setVisibility(View.VISIBLE);
                    tv_edit_price.setText(R.string.btn_confirm);
                }
                break;
        }
    }

    //保存咨询服务设置
    public void saveConsultService() {
        // Nothing is sent unless the agreement checkbox is ticked.
        if (!ckb_agreement.isChecked()) {
            ToastSimple.show(DRPApplication.getInstance(), R.string.agreement_label_6);
            return;
        }
        // A blank box leaves fcharge at its previous value. A non-blank one must pass the regex,
        // and the 0.01 minimum is checked only while the editor is open (blnChange true), since a
        // confirmed price already passed it in onClick.
        if (!StringUtils.isTrimEmpty(et_consult_apply_content.getText().toString())) {
            String str_price = et_consult_apply_content.getText().toString().trim();
            if (!RegexUtils.checkDecimals2(str_price)
                    || (blnChange && new BigDecimal(str_price).compareTo(new BigDecimal(0.01f)) == -1)) {
                ToastSimple.show(DRPApplication.getInstance(),
                        "\u4ed8\u8d39\u54a8\u8be2\u7684\u4ef7\u683c\u4e0d\u80fd\u4f4e\u4e8e0.01\u5143\uff01");
                return;
            }
            fcharge = new BigDecimal(str_price);
        }

        // The try block guards building and dispatching the request; an exception is only printed
        // and nothing is shown to the user.
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorInfoService> resultBean) {
                    // Prefixing with "" turns code into a string, so the check works whatever type
                    // code holds, and a null code becomes "null" and fails.
                    if ("1".equals("" + resultBean.code)) {
                        UserDoctorInfoService service = resultBean.entity;
                        // Stores the returned bean so the next initData shows the server's values.
                        SharedPreferencesUtils.saveBean2Sp(DRPApplication.getInstance(), service,
                                "loginInfo", "serviceBean");
                        // Here fcharge is shown through BigDecimal.toString(), not through nf, so
                        // a price of 5.10 appears as "5.10".
                        tv_charge.setText(getString(R.string.service_consult_charge, fcharge));
                        et_consult_apply_content.setText("" + String.valueOf(fcharge));
                        ToastSimple.show(DRPApplication.getInstance(), R.string.save_success);
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), resultBean.desc);
                    }
                }
            };
            // Sends the user id, the switch code and the price as fcharge.toString(), e.g.
            // "12.50".
            MyServiceApi.setConsultServiceSwitch(new OnSuccessAndFaultSub(listener, getActivity()),
                    AppManager.getUserId(), fconsultSwitch, fcharge.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
