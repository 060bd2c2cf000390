/*
 * Covers the Me tab rows that no other test here covers: the settings screen's links, the language
 * choice, the score screen and the account QR card. Setup resets the server, logs in and opens the
 * Me tab. The language test switches to English and back, and finds tab labels by their text in
 * each language. The QR test reads the bitmap off the screen, decodes it with ZXing, and passes
 * the part after number= to EncryptDES.decode.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.mvp.view.activity.login.ForgetPasswordActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.util.EncryptDES;
import com.android.drp.util.LocaleUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Settings, score and QR card: the Me tab's remaining rows. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        // No test reads the server here, so only the reset is kept.
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_me");
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        app.tap("tv_personal_setting");
        assertEquals("V1.0", text("tv_update"));
        app.tap("修改密码");
        assertEquals(ForgetPasswordActivity.class, app.current().getClass());
        // The password screen is opened with ftype set to "1", so the extra is checked as well as
        // the class.
        assertEquals("1", app.current().getIntent().getStringExtra("ftype"));
        app.back();
        app.tap("用户协议");
        assertEquals(AgreementActivity.class, app.current().getClass());
        app.back();
        app.tap("关于我们");
        // The agreement and about rows both open AgreementActivity; only the class is checked.
        assertEquals(AgreementActivity.class, app.current().getClass());
        app.back();
        app.tap("消息提醒");
        assertEquals(MessageWarnActivity.class, app.current().getClass());
    }

    @Test
    public void chosenLanguageIsKeptAndHomeRestartsInIt() {
        // The settings row is reached here by its label rather than by tv_personal_setting.
        app.tap("设置");
        app.tap("语言设置");
        app.tap("确定");   // nothing chosen: the screen only closes, Home does not restart
        assertEquals(PersonalSettingActivity.class, app.current().getClass());
        app.tap("语言设置");
        app.tap("English");
        app.tap("确定");
        // Confirming a chosen language restarts the app at HomeActivity.
        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals(Locale.ENGLISH, LocaleUtils.getUserLocale(RuntimeEnvironment.getApplication()));
        // Finding the English tab label shows the restarted screens use the new locale's
        // resources.
        assertNotNull(app.find("Workbench"));
        // The same path is walked again by the English labels to switch back.
        app.tap("Me");
        app.tap("Settings");
        app.tap("Language");
        app.tap("简体中文");
        app.tap("OK");
        assertEquals(Locale.SIMPLIFIED_CHINESE, LocaleUtils.getUserLocale(RuntimeEnvironment.getApplication()));
        // The Chinese tab label returns once the locale is back.
        assertNotNull(app.find("工作台"));
    }

    @Test
    public void scoreRowsSayTheyAreComing() {
        app.tap("tv_personal_score");
        app.tap("积分明细");
        // The detail row raises only a toast and opens nothing.
        assertEquals("功能完善中...请稍后....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qrCardDecodesBackToTheAccount() throws Exception {
        app.tap("tv_personal_info");
        app.tap("lv_personal_qrcode");
        // The casts need the image view to hold a BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) app.find("iv_qr_image")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills a row-major ARGB array whose stride is the width, the layout
        // RGBLuminanceSource takes.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries every
        // supported format; it throws if no code is found, hence the throws clause.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // indexOf returns the start of number=, and adding 7 skips its seven characters; without
        // the marker indexOf gives -1, and the substring would start at 6.
        assertEquals("13800138000", EncryptDES.decode(text.substring(text.indexOf("number=") + 7)));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
