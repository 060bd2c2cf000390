/*
 * Robolectric tests of the money screens reached from the Me tab after login: balance and its
 * details, withdrawal, and orders split into state tabs. The rows helper counts only data rows.
 * The order helper finds an order tab's fragment by the "state" argument in its arguments bundle.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.model.PaymentOrderModel;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.fragment.personal.FragmentOrderContent;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Balance, income and expenses, orders: the Me tab's money rows. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void login() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        // Setup ends on the Me tab, so each test starts by tapping one of that tab's rows.
        app.tap("nav_item_me");
    }

    @Test
    public void balanceAndIncomeAndExpensesShowTheServersData() {
        app.tap("tv_personal_account");
        assertTrue(text("tv_balance").contains("320.00"));
        app.tap("明细");
        ListView list = (ListView) app.find("list_view");
        assertEquals(3, rows(list));   // D0001's three entries, newest first
        // The first data row sits just after the list's header views. Its name must be the
        // withdrawal entry.
        assertEquals("提现", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void withdrawGoesToWeChatWhichIsNotInstalledSoNothingIsPaid() {
        app.tap("tv_personal_account");
        app.tap("btn_withdraw");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("正在跳转微信…", ((TextView) d.findViewById(R.id.tv_load)).getText().toString());
        // The balance row on the server still holds its starting amount after the withdraw tap.
        assertEquals("320.00", server.find("balances", "fuserId", "D0001").get("fbalance"));
    }

    @Test
    public void ordersArePagedAndFilteredByTheStateTabs() {
        app.tap("tv_personal_order");
        FragmentOrderContent all = (FragmentOrderContent) order(0);
        ListView list = all.getView().findViewById(R.id.list_view);
        // The first page holds 20 orders. onLoad asks for the next page, and after the wait the
        // list holds 24, so the second page added 4.
        assertEquals(20, rows(list));
        all.onLoad();
        app.waitSeconds(1.5);
        assertEquals(24, rows(list));
        app.tap("已结束");
        ListView ended = order(3).getView().findViewById(R.id.list_view);
        assertEquals(12, rows(ended));
        for (int i = 0; i < rows(ended); i++)
            assertTrue("2,3,4".contains(((PaymentOrderModel) ended.getItemAtPosition(i + ended.getHeaderViewsCount())).getFstate()));
    }

    private Fragment order(int tab) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getString("state").equals(new String[]{"", "0", "1", "2,3,4"}[tab])) return f;
        throw new AssertionError("no order tab " + tab);
    }

    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so they are taken off. With 1 header
        // and 1 footer, an adapter count of 22 gives 20 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
