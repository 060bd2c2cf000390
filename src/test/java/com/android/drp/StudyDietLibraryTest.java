/*
 * Drives the older study, diet and library screens through the app driver, after a login against a
 * freshly reset server in setup. Each test opens a screen in the single-fragment host, either by
 * an action argument or by putting a fragment in directly. It then reads the front fragment's view
 * through page() and the title bar through title(). The study test walks two levels down and back,
 * the diet test checks the list, its second level and a search, and the library test inspects list
 * rows built by the adapter.
 */
package com.android.drp;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;
import com.android.drp.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The older study, diet and library pages open and list their entries. */
@RunWith(RobolectricTestRunner.class)
public class StudyDietLibraryTest {
    private AppDriver app;

    @Before
    public void login() {
        app = new AppDriver();
        // The server is reset before the login, so each test starts from its seed data whatever an
        // earlier test changed.
        StubServer.start().reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
    }

    private String title() {
        return ((TextView) app.find("titleTv")).getText().toString();
    }

    /** The page the front activity shows. */
    private View page() {
        // Reads the fragment held in R.id.container of the front activity, so this works only
        // while that activity is a FragmentActivity with a fragment there.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void studyPagesLeadFromConferencesAndTopicsToTheirTexts() {
        app.start(SingleFragmentActivity.class.getName(), "action=study_online");
        app.tap("糖尿病家庭监测交流会");
        assertEquals("糖尿病家庭监测交流会", title());
        assertNotNull(app.find("会议介绍：讨论糖尿病患者家庭血糖监测的频次、记录方法及异常值的处理。"));
        app.tap("病例讨论：妊娠期血糖");
        assertEquals("病例讨论：妊娠期血糖", title());
        assertNotNull(app.find("王医生：血压控制不佳时，注意询问服药依从性和食盐摄入。"));
        // The two backs undo the two taps above and return to the study list, where the topic row
        // can then be tapped.
        app.back();
        app.back();
        app.tap("医患沟通");
        assertEquals("医患沟通", title());
        assertNotNull(app.find("如何向患者解释检查结果"));   // each row: its title, then its description
        app.tap("如何向患者解释检查结果的内容描述1");
        assertNotNull(app.find("解释检查结果时先说结论，再说依据，用患者听得懂的话，并告诉他下一步做什么。"));
    }

    @Test
    public void dietPagesListDishesSearchThemAndOpenTheSecondLevel() {
        // nothing starts the diet screen: it is put in the pages' host here
        FragmentActivity host = (FragmentActivity) app.start(SingleFragmentActivity.class.getName());
        // commitNow adds the fragment at once, so the settle that follows runs the fragment's
        // loading and not a pending transaction.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, SqwsDietFragment.newInstance()).commitNow();
        app.settle();
        assertNotNull(app.find("清蒸鲈鱼：优质蛋白，低脂"));
        assertNotNull(app.find("枸杞菊花茶：清肝明目"));
        app.tap("清蒸鲈鱼：优质蛋白，低脂");
        assertEquals("饮食二级界面", title());
        assertNotNull(app.find("高血压：少吃腌制和高盐食品"));
        app.back();
        app.tap("搜索食物");
        assertEquals("搜索", title());
        app.type("diet_search_tv", "茶");
        app.tap("diet_search_btn");
        // The search results are the second child, index 1, of the search page's root group.
        ListView found = (ListView) ((ViewGroup) page()).getChildAt(1);
        assertEquals(2, found.getAdapter().getCount());
        assertEquals("山楂荷叶茶：消食降脂", found.getAdapter().getItem(1));
    }

    @Test
    public void libraryListsItsSectionsWithTheirPictures() {
        app.start(SingleFragmentActivity.class.getName(), "action=biblio");
        assertEquals("文献资料", title());
        ListView list = (ListView) page();
        assertEquals(13, list.getAdapter().getCount());
        // Rows are built straight from the adapter with no recycled view, at index 0 and at the
        // last index, 12 of 13.
        View first = list.getAdapter().getView(0, null, list), last = list.getAdapter().getView(12, null, list);
        assertEquals("临床指南", ((TextView) first.findViewById(R.id.biblio_item_content)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.biblio_content_img)).getDrawable());
        assertEquals(View.VISIBLE, first.findViewById(R.id.blank_line).getVisibility());
        // The separator shows under the first row but is gone on the last, so no blank line trails
        // the list.
        assertEquals(View.GONE, last.findViewById(R.id.blank_line).getVisibility());
    }
}
