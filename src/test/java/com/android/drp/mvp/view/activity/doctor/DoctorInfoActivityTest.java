/*
 * Starts the doctor profile, consult payment and apply result screens directly by intent after a
 * login, and checks what they show. The profile's extra is built the way the program reads it: the
 * detail reply is fetched through RetrofitServiceManager from StubServer, parsed with Gson into
 * BaseResultBean, and its entity is passed as doctorInfo. The consult flow checks that btn_pay
 * tests the content, the payment method and the agreement in that order, with one toast for each
 * missing step.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.AppDriver;
import com.android.drp.R;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfoDetailModel;
import com.android.drp.mvp.presenter.base.RetrofitServiceManager;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/** The doctor profile screens, which nothing in the program starts: each started by intent with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class DoctorInfoActivityTest {
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    @Test
    public void profileShowsTheDoctorAndLeadsToCommentsAndConsultPayment() throws Exception {
        Observable<?> reply = RetrofitServiceManager.getInstance().getHttpService().getDoctorInfoByPrimaryKey("D0001");
        // The reply is typed loosely here, so its body is cast to ResponseBody and read as a
        // string. blockingFirst waits for the first item.
        String json = (String) reply.map(body -> ((ResponseBody) (Object) body).string()).blockingFirst();
        // Gson uses the pattern given here for any date fields in the reply.
        BaseResultBean<ReturnDoctorInfoDetailModel> result = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                .fromJson(json, new TypeToken<BaseResultBean<ReturnDoctorInfoDetailModel>>() { }.getType());
        app.start(new Intent(RuntimeEnvironment.getApplication(), DoctorInfoActivity.class).putExtra("doctorInfo", result.entity));

        assertEquals("张医生", ((TextView) app.current().findViewById(R.id.tv_name)).getText().toString());   // the header's, not a comment row's
        // The expected sign count is taken from StubServer's relations table: rows for D0001 of
        // type sign in state 1. The check therefore follows the server's data rather than a fixed
        // number.
        long signed = StubServer.start().table("relations").stream()
                .filter(r -> "D0001".equals(r.get("fdoctorId")) && "sign".equals(r.get("ftype")) && "1".equals(r.get("fstate"))).count();
        assertEquals(String.valueOf(signed), text("sign_num"));
        // 5/7 is 71.43%, yet 71.0% is expected, so the rate is cut to a whole percent before it is
        // shown with one decimal.
        assertEquals("71.0%", text("goodComment"));   // 5 of D0001's 7 comments rate 4 or 5
        ListView comments = (ListView) app.find("list_comments");
        // The profile shows three of the seven comments, and all_comments leads to the full list.
        assertEquals(3, comments.getAdapter().getCount());

        app.tap("all_comments");
        assertEquals(CommentRecordActivity.class, app.current().getClass());
        // back() returns to the profile so that btn_consult can be tapped there.
        app.back();

        app.tap("btn_consult");
        assertEquals(ConsultServiceActivity.class, app.current().getClass());
        assertEquals("合计：￥20", text("total_money"));
        app.tap("btn_pay");
        assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
        app.type("et_consult_apply_content", "最近血压偏高");
        app.tap("btn_pay");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        app.tap("ckb_zhifubao");
        app.tap("btn_pay");
        assertEquals("请阅读并同意咨询服务协议", ShadowToast.getTextOfLatestToast());
        app.tap("checkbox_agreement");
        app.tap("btn_pay");
        // Even with all three checks passed, the chosen payment method itself is refused.
        assertEquals("暂不支持支付宝支付，请选择微信支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyResultShowsTheSignTexts() {
        // type 1 selects the texts for a sign application.
        app.start(new Intent(RuntimeEnvironment.getApplication(), ApplyResultActivity.class).putExtra("type", 1));
        assertEquals("申请成功", text("tv_title"));
        assertEquals("签约申请已提交", text("tv_apply_prompt"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
