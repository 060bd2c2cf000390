/*
 * Shows the user's service settings as two swipeable tabs, one for VIP sign service combos and one
 * for consult services. Each tab is a fragment held in the shared fragments list, and the position
 * in that list is the contract every method relies on. The title-bar text view acts as a Save
 * button that calls the save method of whichever fragment is on screen. When data is initialised,
 * the activity requests all sign service combo cards and hands those whose fcode starts with "V"
 * to the fragment at position 0.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.SignCard.CardType;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.personalCenter.fragment.ConsultServiceComboFragment;
import com.android.drp.mvp.view.activity.personalCenter.fragment.SignServiceComboFragment;
import com.android.drp.mvp.view.activity.personalCenter.fragment.VipSignServiceComboFragment;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyServiceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Bound to the R.id.iv_more view but typed as TextView, because initWidget gives it text and a
     * colour so it works as a Save button.
     */
    @BindView(R.id.iv_more)
    TextView tv_more;

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tabs) PagerSlidingTabStrip tabs;
    @BindView(R.id.pager) ViewPager pager;

    /**
     * Keeps the entity list from the most recent response whose code is "1", before that list is
     * split by card type.
     */
    private List<CardType> list_sign_card;

    /**
     * Position is meaningful: index 0 must hold a VipSignServiceComboFragment and index 1 a
     * ConsultServiceComboFragment. Both onClick and the response callback cast by position, so
     * reordering or inserting pages without updating those casts throws ClassCastException.
     */
    ArrayList<Fragment> fragments =new ArrayList<Fragment>();

    @Override
    protected int getContentView() {
        return R.layout.activity_service_setting_new;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The light status bar flag draws dark status icons, and the layout fullscreen flag lets
        // the content extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.personal_service);

        // Each title is used twice: as the tab label through the adapter and as the "title"
        // argument of the fragment at the same index.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add(getString(R.string.sign_service_type1));
        titles.add(getString(R.string.home_service3));

        new Bundle();
        // A separate Bundle is built for each fragment, with b reassigned before the second one,
        // so the two fragments never share one argument object.
        Bundle b=new Bundle();
        b.putString("title",titles.get(0));
        Fragment f1= VipSignServiceComboFragment.getInstance(b);

        b=new Bundle();
        b.putString("title",titles.get(1));
        Fragment f2= ConsultServiceComboFragment.getInstance(b);


        fragments.add(f1);
        fragments.add(f2);

        // The adapter receives titles and fragments in the same order, so tab i is labelled
        // titles.get(i) and shows fragments.get(i).
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), titles,fragments));

        // Runs after setAdapter, so the strip is attached to a pager that already has its two
        // pages.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);

        // Turns the right-hand title view into a visible Save button coloured with the app's main
        // colour; clicks on it are handled by the iv_more case in onClick.
        tv_more.setVisibility(View.VISIBLE);
        tv_more.setText(R.string.btn_save);
        tv_more.setTextColor(getResources().getColor(R.color.app_main_color));
        tv_more.setOnClickListener(this);
    }

    @Override
    protected void initData(){
        super.initData();
        // The card request starts here, so the fragment at index 0 gets its cards through the
        // callback once the response arrives.
        doGetAllSignServiceComboCard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
            // Save goes only to the page currently shown. For example, on the second tab
            // getCurrentItem() returns 1, so saveConsultService runs on the fragment at index 1.
            // Any index without a matching branch saves nothing.
            case R.id.iv_more:
                SignServiceComboFragment fragment;
                VipSignServiceComboFragment fragment1;
                ConsultServiceComboFragment fragment2;
                int index=pager.getCurrentItem();
                if(index==-1){
                    fragment = (SignServiceComboFragment) fragments.get(index);
                    fragment.saveSignServiceComboSetting();
                }
                else if(index==0) {
                    fragment1 = (VipSignServiceComboFragment) fragments.get(index);
                    fragment1.saveVipSignServiceComboSetting();
                }else if(index==1) {
                    fragment2 = (ConsultServiceComboFragment) fragments.get(index);
                    fragment2.saveConsultService();
                }
                break;
            default:
                break;
        }
    }

    //region 获取签约服务卡项
    private void doGetAllSignServiceComboCard() {
        try {
            // Handles only the success path. The listener is wrapped with this activity in
            // OnSuccessAndFaultSub below.
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<CardType>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<CardType>> baseResultBean) {
                    // The code is turned into a string by concatenation, so this check works
                    // whether code is numeric or text. A code of 1 becomes "1" and passes; a null
                    // code becomes "null" and the response is ignored.
                    if ("1".equals("" + baseResultBean.code)) {
                        list_sign_card = baseResultBean.entity;
                        // A null or empty entity list still replaces list_sign_card, but nothing
                        // is pushed to the fragment, so it keeps its previous cards.
                        if (list_sign_card != null && list_sign_card.size() > 0) {
                            List<CardType>  list_sign_card1 = new ArrayList<CardType>();
                            List<CardType>  list_sign_card2 = new ArrayList<CardType>();
                            // Splits the cards on the "V" prefix of fcode. For example, cards with
                            // fcodes "V01" and "S02" put V01 into list_sign_card2 and S02 into
                            // list_sign_card1.
                            for (CardType obj : list_sign_card) {
                                if (obj.getFcode().startsWith("V")) {
                                    list_sign_card2.add(obj);
                                } else {
                                    list_sign_card1.add(obj);
                                }
                            }
                            // Casts by position 0, which depends on initWidget having added the
                            // VIP fragment first. Only the "V" cards are passed to it.
                            VipSignServiceComboFragment fragment2  = (VipSignServiceComboFragment) fragments.get(0);
                            fragment2.setSignComboCard(list_sign_card2);
                        }
                    }
                }
            };
            MyServiceApi.doGetAllSignServiceComboCard(new OnSuccessAndFaultSub<>(listener, MyServiceActivity.this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion


}
