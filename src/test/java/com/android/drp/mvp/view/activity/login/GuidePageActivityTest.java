/*
 * Drives the guide pages forward and back through AppDriver on a Robolectric host. Page 1 leads to
 * page 2, and page 2 will not advance until a name and a sex are entered. Page 3 is then reached,
 * two back taps return to page 1, and the skip button there leaves the guide.
 */
package com.android.drp.mvp.view.activity.login;

import com.android.drp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest {

    @Test
    public void stepsThroughItsPagesCheckingEachOne() {
        AppDriver app = new AppDriver();
        app.start(GuidePageActivity.class.getName());
        assertNotNull(app.find("layout_page1"));
        app.tap("btn_next");
        assertNotNull(app.find("layout_page2"));
        // The skip button is checked absent here and present again on page 1.
        assertNull(app.find("btn_skip"));
        app.tap("btn_next");
        // With the name still empty, next only shows this toast and the second page stays.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertNotNull(app.find("layout_page2"));
        app.type("et_name", "张三");
        app.tap("select_woman");
        app.tap("btn_next");
        assertNotNull(app.find("layout_page3"));
        app.tap("layout_back");
        app.tap("layout_back");
        assertNotNull(app.find("layout_page1"));
        assertNotNull(app.find("btn_skip"));
        app.tap("btn_skip");
        // Skipping may leave no current activity at all, so either no activity or one of another
        // class passes.
        assertTrue(app.current() == null || !(app.current() instanceof GuidePageActivity));
    }
}
