/*
 * Checks the push receiver in two ways. The client id produced when the push SDK is initialized is
 * expected both in the userInfo preferences and in the doctor's server row. A pushed friend
 * request, sent as a broadcast, must post notification 1, whose intent opens DialogActivity with
 * the sender's phone and name.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The push receiver: the client id the push SDK hands over, and a pushed friend request. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendReceiverTest {
    private AppDriver app;
    private StubServer server;
    /**
     * The application context, used both for the SDK and broadcast calls and for reading
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void thePushClientIdIsUploadedAndKept() {
        // Initializing the SDK is what leads to a client id; settle lets it reach the app and be
        // uploaded.
        PushManager.getInstance().initialize(context);
        app.settle();
        // fcid is read from the userInfo preferences and must match the value stored on the
        // server.
        String cid = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("fcid", null);
        assertNotNull(cid);
        assertEquals(cid, server.find("doctors", "faccount", "13800138000").get("fcid"));
    }

    @Test
    public void aPushedFriendRequestShowsANotificationThatOpensIt() {
        // The broadcast is limited to the app's package; the action extra is 10001, and the
        // payload is JSON bytes in UTF-8 naming the sender's account and name.
        context.sendBroadcast(new Intent("com.igexin.sdk.action." + context.getPackageName()).setPackage(context.getPackageName())
                .putExtra("action", 10001).putExtra("payload", "{\"FACCOUNT\":\"13800138003\",\"FNAME\":\"赵医生\",\"FFLAG\":\"1\"}".getBytes(UTF_8)));
        app.settle();
        // The notification is looked up by id 1, and its content intent is unwrapped to the intent
        // it would start.
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(DialogActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("13800138003", open.getStringExtra("friend"));
        assertEquals("赵医生", open.getStringExtra("name"));
    }
}
