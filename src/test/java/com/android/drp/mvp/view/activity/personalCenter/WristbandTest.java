/*
 * Exercises the wristband: reconnection and data upload after login, unbinding and rebinding from
 * the equipment screen, and the firmware update check. BleManager is a shared instance whose
 * written() list records the frames sent to the band. Tests either note the list's size first or
 * search the whole list. setUp resets the server and disconnects every device. The band connects
 * on its own thread, so awaitConnected polls until BAND connects before frames or server records
 * are read.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.bluetooth.EquipUpdateBlueToothActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.clj.fastble.BleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WristbandTest {
    /**
     * Address of the band bound to the first account; the scan shows a name ending in its last
     * four hex digits, 3B4D.
     */
    private static final String BAND = "C8:0F:10:A2:3B:4D";
    private AppDriver app;
    private StubServer server;
    /**
     * A singleton whose state outlives each test, which is why setUp disconnects all devices.
     */
    private BleManager ble;

    @Before
    public void setUp() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        ble = BleManager.getInstance();
        ble.disconnectAllDevice();
    }

    /**
     * Not in setUp because tests log in as different accounts, and one grants location before
     * logging in.
     */
    private void login(String phone) {
        app.start(LoginActivity.class.getName());
        app.type("et_phone", phone);
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    private void openDevices() {
        app.tap("nav_item_me");
        app.tap("tv_personal_device");
        // Asserting the class here keeps later failures from coming from the wrong screen.
        assertEquals(EquipmentManageActivity.class, app.current().getClass());
    }

    /** The band service connects from its own thread: waits (at most 10 s) for the band's connection. */
    private void awaitConnected() {
        // Settles repeatedly until BAND is connected or 10000 ms pass; if it never connects, it
        // returns quietly and the caller's assertion fails.
        for (long end = System.currentTimeMillis() + 10000; !ble.isConnected(BAND) && System.currentTimeMillis() < end; ) app.settle();
        // One more settle lets work queued by the connection run before the caller checks results.
        app.settle();
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void afterLoginTheBoundBandIsReconnectedGetsTheWeatherAndItsDataIsUploaded() {
        // the user has allowed the app's location; the device is in Guangzhou
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.3);
        here.setLatitude(23.1);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider must be enabled as well as given a last known location, here longitude
        // 113.3, latitude 23.1.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The size before login lets subList keep only frames written from this login on.
        int before = ble.written().size();
        login("13800138000");
        awaitConnected();
        assertTrue(ble.isConnected(BAND));
        List<String> written = ble.written().subList(before, ble.written().size());
        assertTrue(written.get(0).startsWith("FFFE000BFE"));      // reconnect with the user id D0001
        assertTrue(written.contains("FFEF000600F4"));              // the data frame is acknowledged
        assertTrue(written.contains("FFFE000808031222"));          // Guangzhou: weather 3, 18 degrees
        Map<String, Object> upload = server.find("bandData", "fuserId", "D0001");
        assertEquals(BAND, upload.get("fsn"));
        // The upload is stored against the account with the band's address as fsn.
        assertEquals("01", upload.get("ftype"));
    }

    @Test
    public void theBandIsUnboundThenFoundByAScanAndBoundByATap() {
        login("13800138000");
        awaitConnected();
        openDevices();
        // Unbind button of device row 5.
        app.tap("btnDeviceRegister5");
        assertTrue(ble.written().contains("FFFE0006FD00"));
        assertEquals("0", server.find("equipment", "FID", "1").get("fstate"));
        // The tap writes a frame, sets the equipment row's fstate to "0", disconnects the band and
        // clears the shown address.
        assertFalse(ble.isConnected(BAND));
        assertEquals("", text("deviceId5"));

        app.waitSeconds(3);                 // the short scan after unbinding ends
        app.tap("btn_scan");
        // Six seconds lets the scan find the band before its name is read.
        app.waitSeconds(6);
        assertEquals("A01-3B4D", text("tv_name"));
        app.tap("连接");
        awaitConnected();
        assertTrue(ble.isConnected(BAND));
        assertEquals("手环绑定成功，欢迎使用！", text("message"));
        assertEquals(BAND, text("deviceId5"));
        assertEquals("解除绑定", text("btnDeviceRegister5"));
        // Exactly one row binds BAND to the account with state "1", so rebinding leaves no second
        // active row.
        assertEquals(1, server.table("equipment").stream().filter(r -> BAND.equals(r.get("FSN"))
                && "D0001".equals(r.get("fuserId")) && "1".equals(r.get("fstate"))).count());
    }

    @Test
    public void theFirmwareCheckOpensTheUpdateWhenTheServersVersionIsNewer() {
        login("13800138000");
        awaitConnected();
        openDevices();
        // With version 2 on the server the check reports latest; after the version is raised to 3
        // it opens the update screen.
        server.find("appVersions", "fapp", "BLUETOOTH").put("fversionCode", 2L);
        app.tap("btn_update");
        assertTrue(ble.written().contains("FFFE0006FCFF"));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        server.find("appVersions", "fapp", "BLUETOOTH").put("fversionCode", 3L);
        app.tap("btn_update");
        assertEquals(EquipUpdateBlueToothActivity.class, app.current().getClass());
    }

    @Test
    public void theFirmwareCheckNeedsABoundAndConnectedBand() {
        // The second account has no bound band, and no connection is awaited.
        login("13800138001");
        openDevices();
        app.tap("btn_update");
        assertEquals("请先绑定手环", ShadowToast.getTextOfLatestToast());
        // Typing an address into deviceId5 passes the bound check, but the connection check still
        // refuses.
        app.type("deviceId5", BAND);
        app.tap("btn_update");
        assertEquals("手环未连接，请先连接手环", ShadowToast.getTextOfLatestToast());
    }
}
