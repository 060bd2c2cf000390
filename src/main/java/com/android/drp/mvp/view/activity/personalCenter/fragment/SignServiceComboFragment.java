/*
 * Shows one PluginSignService row per sign-service card and posts the user's on/off choices for
 * those cards to the server. setSignComboCard must run first. It marks each card checked and
 * copies its price from the service bean stored in preferences, then adds the rows in list order.
 * saveSignServiceComboSetting later walks the rows by index and pairs row i with card i from
 * list_sign_card. It sends the result as a JSON array through setSignServiceSwitch, which on
 * success stores the returned bean back into the same preferences entry.
 */
package com.android.drp.mvp.view.activity.personalCenter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.prefs.SharedPreferencesUtils;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.SignComboSetting;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoService;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoServiceSign;
import com.android.drp.mvp.model.SignCard.CardType;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.customControl.PluginSignService;

import java.util.ArrayList;
import java.util.List;

public class SignServiceComboFragment extends BaseFragment{

    @BindView(R.id.layout_content)
    LinearLayout layout_content;

    private UserDoctorInfoService service;
    /**
     * Cards in the same order as the rows in layout_content; save depends on that index match.
     */
    private List<CardType> list_sign_card;


    public static Fragment getInstance(Bundle bundle) {
        SignServiceComboFragment fragment = new SignServiceComboFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_sign;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * For each card, every stored sign entry is scanned. A matching id with switch "1" marks the
     * card checked, and any matching id copies its price. If two entries share an id, the later
     * entry's price wins, while checked stays true once any enabled match is seen.
     */
    public void setSignComboCard(List<CardType> list) {
        service = (UserDoctorInfoService) SharedPreferencesUtils.getBeanFromSp(DRPApplication.getInstance(),
                "loginInfo", "serviceBean");

        for (CardType cardType : list) {
            for (UserDoctorInfoServiceSign serviceSign : service.getUserDoctorServiceSigns()) {
                if (cardType.getFid().equals(serviceSign.getFsignServiceTypeId()) &&
                        "1".equals(serviceSign.getFsignServiceSwitch())) {
                    cardType.setChecked(true);
                }

                if(cardType.getFid().equals(serviceSign.getFsignServiceTypeId())){
                    cardType.setFmoney(serviceSign.getFsignServicePrice());
                }
            }
        }

        // Keeps the same card objects, now carrying their checked state and price, for the save
        // step.
        list_sign_card = list;

        // Rows are added in list order, which is what lets save read card i for child i.
        for (CardType cardType : list_sign_card) {
            PluginSignService pluginSignService = new PluginSignService(getActivity(), cardType);
            layout_content.addView(pluginSignService);
        }
    }

    //保存签约服务设置
    public void saveSignServiceComboSetting() {
        // Builds one setting per row; every child of layout_content is cast to PluginSignService,
        // so the layout must hold only those rows.
        List<SignComboSetting> list = new ArrayList<>();

        for (int i = 0; i < layout_content.getChildCount(); i++) {
            PluginSignService serviceSetting = (PluginSignService) layout_content.getChildAt(i);
            SignComboSetting signComboSetting = new SignComboSetting();
            signComboSetting.setFsignServiceTypeId(list_sign_card.get(i).getFid().toString());
            // A checked card whose agreement box is unticked stops the whole save with a toast
            // naming the card; nothing is sent in that case.
            if (serviceSetting.getCheckBoxState() && !serviceSetting.getCheckBoxAgreementState()) {
                ToastSimple.show(DRPApplication.getInstance(), "请同意《"+ list_sign_card.get(i).getFname() +"》服务内容与结算规则！");
                return;
            }
            // The switch is "1" for a checked card and "0" otherwise; every card is included, so
            // unchecked ones are sent with "0".
            signComboSetting.setFsignServiceSwitch(serviceSetting.getCheckBoxState() ? "1" : "0");
            list.add(signComboSetting);
        }

        // fastjson turns the list into a JSON array of settings; the switch argument passed
        // alongside it is "1" here.
        String signServiceJson = JSON.toJSONString(list);
        setSignServiceSwitch("1", signServiceJson);
    }

    //开通或关闭签约服务
    private void setSignServiceSwitch(String switc, String signServiceJson) {

        // Any exception while building or dispatching the request is only printed.
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorInfoService> resultBean) {
                    // The returned bean replaces the stored one only on code "1", but desc is
                    // shown as a toast in both cases.
                    if ("1".equals("" + resultBean.code)) {
                        UserDoctorInfoService service = resultBean.entity;
                        SharedPreferencesUtils.saveBean2Sp(DRPApplication.getInstance(), service,
                                "loginInfo", "serviceBean");
                    }
                    ToastSimple.show(DRPApplication.getInstance(), resultBean.desc);

                }
            };
            MyServiceApi.setSignServiceSwitch(new OnSuccessAndFaultSub(listener, getActivity()),
                    AppManager.getUserId(), switc, signServiceJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
