/*
 * Logs in, opens the comment record list from the Me tab, and checks its paging. The test checks
 * the first page, then what onLoad() adds, then that a further onLoad() adds nothing once all of
 * the doctor's comments are shown.
 */
package com.android.drp.mvp.view.activity.doctor;

import android.widget.ListView;

import com.android.drp.AppDriver;
import com.android.drp.mvp.model.DoctorInfoBean.UserCommentResultModel;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentRecordActivityTest {

    @Test
    public void meTabCommentsRowListsThisDoctorsCommentsPaged() {
        AppDriver app = new AppDriver();
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        app.tap("nav_item_me");
        app.tap("tv_personal_comment");

        CommentRecordActivity screen = (CommentRecordActivity) app.current();
        ListView list = (ListView) app.find("list_view");
        // Five rows are on the first page and seven exist in all, so the first onLoad() adds two
        // and the second must leave the count at 7.
        assertEquals(5, rows(list));
        assertEquals("黄小强", ((UserCommentResultModel) list.getItemAtPosition(list.getHeaderViewsCount())).getfBuyerImName());
        screen.onLoad();
        // The pause lets the load's answer arrive before the rows are counted.
        app.waitSeconds(1.5);
        assertEquals(7, rows(list));   // D0001's seven comments; D0002's is not listed
        screen.onLoad();
        app.waitSeconds(1.5);
        assertEquals(7, rows(list));
    }

    private static int rows(ListView list) {
        // The adapter count includes header and footer views, so they are taken off to count data
        // rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
