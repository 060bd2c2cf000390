/*
 * Checks the service that copies areas and practice departments from the server into the local
 * database, where BaseDataCacheableSqlManager reads them. Setup logs in, which starts a sync, and
 * waits until the sync stamps of both tables are stored. A table is downloaded again only when the
 * server's timestamp for its interface changes. Row edits with unchanged stamps stay unseen
 * locally, while a new departments stamp brings in that table alone.
 */
package com.android.drp.mvp.presenter.service;

import android.content.Intent;

import com.android.drp.AppDriver;
import com.android.drp.mvp.model.greendao.AreaBean;
import com.android.drp.mvp.model.greendao.DepartmentPractice;
import com.android.drp.mvp.model.greendao.SynchronousDataBean;
import com.android.drp.mvp.presenter.sqlManager.BaseDataCacheableSqlManager;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheBasicDataServiceTest {
    private AppDriver app;
    private StubServer server;

    @Before
    public void loginSyncsOnce() {
        app = new AppDriver();
        server = StubServer.start();
        server.reset();
        app.start(LoginActivity.class.getName());
        app.type("et_phone", "13800138000");
        app.type("et_password", "123456");
        app.tap("btn_login");
        // The awaited value is the seeded departments timestamp cut after the hour, the form the
        // local record keeps.
        awaitStored("2024-01-01 08:");
    }

    /** The sync runs in the background: waits (at most 20 s) until the departments' stamp is the one given. */
    private void awaitStored(String departmentsStamp) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            SynchronousDataBean areas = BaseDataCacheableSqlManager.findSynchronousDataBeanByInterfaceName("getCacheableArea");
            SynchronousDataBean departments = BaseDataCacheableSqlManager.findSynchronousDataBeanByInterfaceName("getCacheableDepartmentPractice");
            // Both interfaces need a record, but only the departments stamp is compared; on
            // timeout the method returns without failing.
            if (areas != null && departments != null && departmentsStamp.equals(departments.getUpdateTime())) return;
            app.settle();
        }
    }

    private static List<String> areas(String pcode) {
        List<String> names = new ArrayList<>();
        // A null pcode lists the top level, e.g. 北京市 and 广东省, and a code lists the entries under
        // it, e.g. 天河区 under 440100.
        for (AreaBean a : BaseDataCacheableSqlManager.searchAreaBeanLists(pcode)) names.add(a.getFdesc());
        return names;
    }

    private static List<String> departments(String pcode, String type) {
        List<String> names = new ArrayList<>();
        // Type 1 with a null parent gives the top departments; type 2 with a parent code such as
        // 01 gives the ones under it.
        for (DepartmentPractice d : BaseDataCacheableSqlManager.searchDepartmentPracticeLists(pcode, type)) names.add(d.getFname());
        return names;
    }

    private void syncAgain() {
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), CacheBasicDataService.class));
        // With no new stamp to wait for, the host simply runs for a fixed 3 s so that any download
        // would have time to land.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) app.settle();
    }

    @Test
    public void homeStoresTheServersAreasAndDepartmentsAndAnUnchangedSecondRunDownloadsNothing() {
        assertEquals(Arrays.asList("北京市", "广东省"), areas(null));
        assertEquals(Arrays.asList("天河区"), areas("440100"));
        assertEquals(Arrays.asList("内科", "外科"), departments(null, "1"));
        assertEquals(Arrays.asList("心血管内科", "内分泌科"), departments("01", "2"));

        server.find("areas", "fcode", "110000").put("fdesc", "北京");
        server.find("departmentPractices", "fcode", "01").put("fname", "内科门诊");
        // The server rows changed but their timestamps did not, so the local names stay as first
        // stored.
        syncAgain();
        assertEquals(Arrays.asList("北京市", "广东省"), areas(null));
        assertEquals(Arrays.asList("内科", "外科"), departments(null, "1"));
    }

    @Test
    public void aChangedTimestampDownloadsThatTableAlone() {
        server.find("areas", "fcode", "110000").put("fdesc", "北京");
        server.find("departmentPractices", "fcode", "01").put("fname", "内科门诊");
        // Only the departments timestamp moves, so 内科门诊 comes in while the edited 北京 stays unseen.
        server.find("cacheable", "finterfaceName", "getCacheableDepartmentPractice").put("ftimestamp", "2024-06-01 09:30:00");
        syncAgain();
        awaitStored("2024-06-01 09:");
        assertEquals(Arrays.asList("内科门诊", "外科"), departments(null, "1"));
        assertEquals(Arrays.asList("北京市", "广东省"), areas(null));
    }
}
