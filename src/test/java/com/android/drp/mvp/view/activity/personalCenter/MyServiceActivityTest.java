/*
 * Drives the service-packages screen through AppDriver and checks both the toasts it raises and
 * the service record that StubServer holds afterwards. Setup resets the server, logs in, and taps
 * from the Me tab to the screen. The package test works on the cards in layout_content. The
 * consult test reaches views inside the screen's second fragment through consult(). The agreement
 * test follows the links on both tabs to the pages they open.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.WebPage;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {
    private AppDriver app;
    private StubServer server;
    /**
     * Kept from setup so consult() can read the activity's fragments list directly.
     */
    private MyServiceActivity screen;

    @Before
    public void openMyServicesOnAFreshLogin() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_me");
        app.tap("tv_personal_service");
        // The cast holds only if the last tap left MyServiceActivity in front.
        screen = (MyServiceActivity) app.current();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void vipPackageNeedsItsAgreementThenItsCustomPriceIsSaved() {
        assertEquals("自定义签约服务", ((TextView) app.find("tv_sign_combo_card_name")).getText().toString());
        LinearLayout cards = (LinearLayout) app.find("layout_content");
        // Child index 1 is the second card; its price-edit view is hidden, while the first card's
        // price is edited below.
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.tv_edit_price).getVisibility());   // V1: fixed price
        app.tap("ckb_accept_sign");          // the first card, V0
        // Saving before the card's agreement box is ticked must be refused with a toast that names
        // the package.
        app.tap("iv_more");
        assertEquals("请同意《自定义签约服务》服务内容与结算规则！", ShadowToast.getTextOfLatestToast());
        app.tap("修改价格");
        // A lone minus sign is not a valid price, so confirming it is rejected; the 50 typed next
        // replaces it.
        app.type("et_price", "-");
        app.tap("确定");
        assertEquals("价格输入有误！", ShadowToast.getTextOfLatestToast());
        app.type("et_price", "50");
        app.tap("确定");
        app.tap("ckb_agreement");
        app.tap("iv_more");
        // Indexes 0 and 1 of userDoctorServiceSigns are checked against the first and second card,
        // in that order.
        List<Map<String, Object>> signs = (List<Map<String, Object>>) server.find("services", "fuserId", "D0001").get("userDoctorServiceSigns");
        assertEquals("1", signs.get(0).get("fsignServiceSwitch"));
        // BigDecimal.equals also compares scale, so the saved price must be exactly 50, not 50.00.
        assertEquals(new BigDecimal("50"), signs.get(0).get("fsignServicePrice"));
        // The second card's box was never ticked, so its switch stays off.
        assertEquals("0", signs.get(1).get("fsignServiceSwitch"));
    }

    @Test
    public void consultSwitchAndPriceAreSavedOnceTheAgreementIsTicked() {
        app.tap("咨询服务");
        consult(R.id.service_switch).performClick();
        // tv_edit_price is clicked before and after each value is set; the click after a value is
        // the one the toast answers.
        consult(R.id.tv_edit_price).performClick();
        ((EditText) consult(R.id.et_consult_apply_content)).setText("0");
        consult(R.id.tv_edit_price).performClick();
        // A price of 0 is below the minimum and rejected; 25 then passes.
        assertEquals("付费咨询的价格不能低于0.01元！", ShadowToast.getTextOfLatestToast());
        ((EditText) consult(R.id.et_consult_apply_content)).setText("25");
        consult(R.id.tv_edit_price).performClick();
        app.tap("iv_more");
        // The save is refused until the consult agreement box is ticked.
        assertEquals("请先阅读并同意咨询服务协议", ShadowToast.getTextOfLatestToast());
        consult(R.id.ckb_agreement).performClick();
        app.tap("iv_more");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> svc = server.find("services", "fuserId", "D0001");
        assertEquals("2", svc.get("fconsultSwitch"));
        // As above, BigDecimal equality requires the stored scale to match 25 exactly.
        assertEquals(new BigDecimal("25"), svc.get("fconsultPrice"));
    }

    @Test
    public void signAndConsultAgreementsShowTheirTextAndTitle() throws Exception {
        app.tap("《签约服务协议》");          // the first card's, V0
        // WebPage.lastUrl gives the address the web view last loaded; the page is then fetched and
        // searched for the agreement text.
        String url = WebPage.lastUrl((WebView) app.find("web_html"));
        assertTrue(WebPage.fetch(url, null).contains("签约医生自定服务内容与价格"));
        app.back();
        app.tap("咨询服务");
        app.tap("《咨询服务协议》");
        // Unlike the package agreement, the consult agreement opens a separate activity.
        assertEquals(AgreementActivity.class, app.current().getClass());
        assertEquals("咨询服务协议", ((TextView) app.find("tv_title")).getText().toString());
    }

    /**
     * Finds the view in fragment index 1, the consult tab, then settles the driver so pending work
     * runs before the caller uses it; the lookup happens before settling, so the view must already
     * exist.
     */
    private View consult(int id) {
        View v = screen.fragments.get(1).getView().findViewById(id);
        app.settle();
        return v;
    }
}
