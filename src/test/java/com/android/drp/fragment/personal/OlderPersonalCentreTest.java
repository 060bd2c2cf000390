package com.android.drp.fragment.personal;

import android.os.Environment;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older personal centre (action personal), started by intent after the current login. */
@RunWith(RobolectricTestRunner.class)
public class OlderPersonalCentreTest {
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
        app.start(SingleFragmentActivity.class.getName(), "action=personal");
    }

    /** Lets the host run until the condition holds (replies come on other threads), for at most 15 s. */
    private void until(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) app.settle();
    }

    private Map<String, Object> doctor() {
        return server.find("doctors", "faccount", "13800138000");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void servicesAreSwitchedAndPricedAndTheBalanceShows() {
        app.tap("我的资料");
        app.tap("付费");
        until(() -> "1".equals(doctor().get("fctype")));
        assertEquals("1", doctor().get("fctype"));
        app.tap("签约服务设置");
        app.tap("开启");
        app.type("et_03", "800");
        app.tap("保存");
        assertTrue(app.screen().contains("年度服务费不能低于900元"));   // and nothing is sent
        app.tap("确定");
        assertNull(doctor().get("fcyear"));
        app.type("et_03", "1200");
        app.tap("保存");
        until(() -> "1200".equals(doctor().get("fcyear")));
        assertEquals("1", doctor().get("fchargeFlag"));
        app.back();
        app.back();
        app.tap("我的余额");
        until(() -> app.screen().contains("320.00元"));
        assertTrue(app.screen().contains("320.00元"));
    }

    @Test
    public void baseInfoChecksNameAndIdCardThenSaves() {
        app.tap("我的资料");
        app.tap("基本信息");
        app.type("et_name", "");
        app.tap("保存");
        assertEquals("请输入姓名", toast());
        app.type("et_name", "张三");
        app.type("et_idcd", "");
        app.tap("保存");
        assertEquals("请输入身份证号", toast());
        app.type("et_idcd", "1101051980010112A8");   // not digits
        app.tap("保存");
        assertEquals("身份证号输入有误", toast());
        app.type("et_idcd", "110105198001011239");   // wrong check digit
        app.tap("保存");
        assertEquals("身份证号输入有误", toast());
        assertEquals("张医生", doctor().get("fname"));
        app.type("et_idcd", "110105198001011238");
        app.tap("保存");
        until(() -> "张三".equals(doctor().get("fname")));
        assertEquals("110105198001011238", doctor().get("fidcd"));
        assertEquals("1980-01-01", doctor().get("fbdate"));   // the birthday the ID card gives
    }

    @Test
    public void professionalInfoTakesTheHospitalByAreaAndTheChoicesFromTheServer() throws Exception {
        app.tap("我的资料");
        app.tap("执业信息");
        app.tap("编辑信息");
        app.tap("search_shengfen");
        app.tap("广东省");
        app.tap("search_city");
        app.tap("广州市");
        app.tap("search_district");
        app.tap("天河区");
        app.tap("search_hospital");
        until(() -> app.screen().contains("天河社区卫生服务中心"));
        assertFalse(app.screen().contains("东城社区卫生服务中心"));   // another district's
        app.tap("天河区人民医院");
        app.tap("et_08");
        app.tap("专科");
        app.tap("确定");
        app.tap("et_09");
        until(() -> app.screen().contains("内分泌疾病"));
        app.tap("心血管疾病");
        app.tap("et_07");
        until(() -> app.screen().contains("心内科"));
        app.tap("心内科");
        app.type("et_01", "主治医师");
        app.tap("btn_03");   // the qualification certificate, picked from the gallery
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "certificate.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        app.pick(picture.getPath());
        until(() -> doctor().get("fzgimg") != null);
        assertEquals("上传资格证书成功", toast());
        assertEquals("已上传", ((TextView) app.find("tv_032")).getText().toString());
        app.tap("保存信息");
        until(() -> "ORG002".equals(doctor().get("forgCode")));
        assertEquals("天河区人民医院", doctor().get("forg"));
        assertEquals("440106", doctor().get("district"));
        assertEquals("DS03", doctor().get("fexpertprofession"));
        assertEquals("DS0301", doctor().get("foffi"));
        assertEquals("1", doctor().get("fdeptzk"));
        assertEquals("主治医师", doctor().get("ftitle"));
    }

    @Test
    public void statementAndVideoSelfIntroductionAreSavedUploadedAndDownloaded() throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "v_com.android.drp_13800138000.mp4");
        video.delete();
        app.tap("我的资料");
        app.tap("个人介绍");
        app.tap("lv_update_note");
        app.type("et_resume", "用心服务每一位患者");
        app.tap("lv_update_note");
        until(() -> "用心服务每一位患者".equals(doctor().get("fbrief")));
        assertEquals("用心服务每一位患者", doctor().get("fbrief"));
        app.tap("tv_update_video");
        app.tap("录制视频");
        app.tap("录制");   // the camera stand-in
        assertTrue(video.exists());
        byte[] recorded = Files.readAllBytes(video.toPath());
        app.tap("上传视频");
        until(() -> server.find("files", "name", "video-13800138000") != null);
        assertTrue(server.find("files", "name", "video-13800138000") != null);
        video.delete();
        app.back();
        app.tap("个人介绍");   // no video here: the stand-in has one
        app.tap("imageView");
        until(() -> video.length() == recorded.length);
        assertArrayEquals(recorded, Files.readAllBytes(video.toPath()));
    }
}
