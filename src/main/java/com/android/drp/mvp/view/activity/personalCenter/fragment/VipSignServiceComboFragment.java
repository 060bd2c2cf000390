/*
 * Builds one PluginSignService row per VIP sign-service card and posts the user's choices to the
 * server. setSignComboCard must run first. It sets each card's checked state and price from the
 * service bean stored in preferences and adds the rows in list order.
 * saveVipSignServiceComboSetting pairs row i with card i and collects each switch state, plus a
 * price for the card coded v0. It sends them as a JSON array, and on success the returned bean
 * replaces the stored one.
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

public class VipSignServiceComboFragment extends BaseFragment{

    @BindView(R.id.layout_content)
    LinearLayout layout_content;

    private UserDoctorInfoService service;
    /**
     * Row order in layout_content matches this list; save reads card i for child i.
     */
    private List<CardType> list_sign_card;


    public static Fragment getInstance(Bundle bundle) {
        VipSignServiceComboFragment fragment = new VipSignServiceComboFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_sign_vip;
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
     * A stored entry whose id matches a card copies its price onto the card, and the card is
     * checked only if that entry's switch is "1". When several entries share an id, the last price
     * wins, and checked is never reset to false.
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

        list_sign_card = list;

        // Rows follow list order, keeping row index and card index aligned for saving.
        for (CardType cardType : list_sign_card) {
            PluginSignService pluginSignService = new PluginSignService(getActivity(), cardType);
            layout_content.addView(pluginSignService);
        }
    }

    //保存签约服务设置
    public void saveVipSignServiceComboSetting() {
        // Each child of layout_content is cast to PluginSignService, so the layout must contain
        // only rows added by setSignComboCard.
        List<SignComboSetting> list = new ArrayList<>();

        for (int i = 0; i < layout_content.getChildCount(); i++) {
            PluginSignService serviceSetting = (PluginSignService) layout_content.getChildAt(i);
            SignComboSetting signComboSetting = new SignComboSetting();
            signComboSetting.setFsignServiceTypeId(list_sign_card.get(i).getFid().toString());
            // One checked card without its agreement ticked aborts the save with a toast naming
            // that card; no partial list is sent.
            if (serviceSetting.getCheckBoxState() && !serviceSetting.getCheckBoxAgreementState()) {
                ToastSimple.show(DRPApplication.getInstance(), "请同意《"+ list_sign_card.get(i).getFname() +"》服务内容与结算规则！");
                return;
            }
            // Unchecked cards are still included, with switch "0".
            signComboSetting.setFsignServiceSwitch(serviceSetting.getCheckBoxState() ? "1" : "0");
            //v0 服务的价格单独设置
            if ("v0".equals(list_sign_card.get(i).getFcode().toLowerCase())) {
                // The code match ignores case because getFcode is lowercased. This card's price
                // comes from its row via getPrice, and every other entry leaves its price unset.
                signComboSetting.setFsignServicePrice(serviceSetting.getPrice().toString());
            }
            list.add(signComboSetting);
        }

        // The array is sent with the switch argument "1".
        String signServiceJson = JSON.toJSONString(list);
        setSignServiceSwitch("1", signServiceJson);
    }

    //开通或关闭VIP签约服务
    private void setSignServiceSwitch(String switc, String signServiceJson) {

        // Any exception while building or dispatching the request is only printed.
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                @Override
                public void onSuccess(BaseResultBean<UserDoctorInfoService> resultBean) {
                    // The returned bean is stored only on code "1"; desc is shown as a toast
                    // either way.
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
