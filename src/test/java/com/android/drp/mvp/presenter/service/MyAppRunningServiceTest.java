/*
 * Logs in through the login screen against StubServer, drops the chat connection, and checks that
 * the connection comes back without any user action. AppDriver drives the screens and settle()
 * runs pending work between steps. SDKCoreHelper.getConnectState() is read after each step to
 * follow the connection's state.
 */
package com.android.drp.mvp.presenter.service;

import com.android.drp.AppDriver;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.yuntongxun.ecsdk.ECDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyAppRunningServiceTest {

    /** The service looks every 30 s: a dropped chat connection is back within that while the account is stored. */
    @Test
    public void aDroppedChatConnectionIsInitialisedAgain() {
        AppDriver app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, SDKCoreHelper.getConnectState());

        ECDevice.dropConnection();
        app.settle();
        assertEquals(ECDevice.ECConnectState.CONNECT_FAILED, SDKCoreHelper.getConnectState());
        // 35000 ms gives the 30 s check 5 s of slack. The loop stops as soon as the state is
        // success or the deadline passes, and the assert below then fails if it timed out.
        long end = System.currentTimeMillis() + 35000;
        while (SDKCoreHelper.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS && System.currentTimeMillis() < end) {
            app.settle();
        }
        assertEquals(ECDevice.ECConnectState.CONNECT_SUCCESS, SDKCoreHelper.getConnectState());
    }
}
