/*
 * Robolectric tests of the app's start: SplashActivity as the launcher, the result of refusing
 * permissions, routing to the gesture check, the update offer and its skip, the dictionary and
 * banner refresh, and tab and back handling in MainActivity. One StubServer serves the whole class
 * and keeps its store between tests, so tests that edit rows put the values back in finally;
 * StartSession.freshApp resets preferences before each test. launch and handOver give the splash
 * steps shared by the splash tests.
 */
package com.selvelio.rsapp_android.activity;

import static com.selvelio.rsapp_android.activity.StartSession.openMain;
import static com.selvelio.rsapp_android.activity.StartSession.started;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.me.VerifyActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start: launcher, permissions, app token, gesture-lock check, update offer, dictionary, banner, tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * The three permissions granted to the application before launching, and reported as denied in
     * the refusal test.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void freshApp() {
        // Without this reset, SPUtils would keep serving the preferences of the previous test's
        // App.
        StartSession.freshApp();
    }

    /** The launcher's screen, as the system starts it from the manifest. */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher really is SplashActivity before building it from
        // that same intent.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** Lets the splash's delay, token request and entry animation run until it hands over. */
    private static void handOver(SplashActivity splash) {
        // The step handed to until advances the main looper 100 ms and reports whether the splash
        // has finished, so delays and the entry animation elapse in looper time.
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
    }

    @Test
    public void launcherFetchesTokenAndOpensMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        SplashActivity splash = launch();
        handOver(splash);
        // The splash stored an app token before handing over.
        assertFalse(App.getInstance().getAccessToken().isEmpty());
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Expected titles in tab order, index 0 to 3, each read from the custom view's tab_title.
        String[] titles = {"首页", "咨询", "社保地图", "我的"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void refusedPermissionsShowTheDialogAndClose() {
        SplashActivity splash = launch();
        // The headless fragment tagged "RxPermissions" receives the permission result; calling it
        // directly acts as if the user denied all three.
        android.app.Fragment asking = splash.getFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, ASKED, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("必须同意读取内存卡权限, 请重试!", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Exactly one screen is started, the system permission request; the second call being null
        // shows MainActivity was not opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void gestureLockSetOpensItsCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        // A saved gesture password sends the hand-over to VerifyActivity instead of MainActivity.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).saveGesPsd("0124");
        SplashActivity splash = launch();
        handOver(splash);
        assertEquals(VerifyActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionIsOfferedAndCanBeSkipped() {
        // Raising the server's app version makes MainActivity offer an update; finally writes 111
        // back for later tests.
        Map<String, String> app = StubServer.startForTests().store().table("appUpdate").get(0);
        app.put("version", "112");
        try {
            MainActivity main = openMain();
            AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            assertTrue(shadowOf(offer).getTitle().toString().startsWith("发现新版本"));
            assertTrue(SPUtils.getInstance(main).getUpdateUrl().endsWith("rsapp.apk"));
            // Position 1, the second list item, is the skip choice: afterwards 112 is saved as
            // skipped and the update URL is cleared.
            offer.getListView().performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(112, SPUtils.getInstance(main).getSkipVersion());
            assertEquals("", SPUtils.getInstance(main).getUpdateUrl());

            // the skipped version is not offered again (the banner refresh follows the update check)
            SPUtils.getInstance(main).saveBannerUrls(new ArrayList<String>());
            // A second MainActivity start repeats the update check; the banner list refilling
            // marks that its requests are done.
            Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            until(() -> !SPUtils.getInstance(main).getBannerUrls().isEmpty());
            // The latest dialog is still the first offer, so no new offer was created for the
            // skipped 112.
            assertSame(offer, ShadowAlertDialog.getLatestDialog());
        } finally {
            app.put("version", "111");
        }
    }

    @Test
    public void dictionaryAndHomeBannerFollowTheServer() {
        MainActivity main = openMain();
        // The dictionary loaded at start holds two entries for XB.
        assertEquals(2, App.getInstance().params.get("XB").size());
        until(() -> SPUtils.getInstance(main).getBannerUrls() != null);
        List<String> banners = SPUtils.getInstance(main).getBannerUrls();
        assertEquals(2, banners.size());
        assertTrue(banners.get(0).endsWith("/banner1.png"));

        // a newer dictionary version brings only the rows changed since the saved one
        StubServer server = StubServer.startForTests();
        Map<String, String> dict = server.store().table("dataUpdate").get(0);
        // A new XB row dated far later counts as changed since the saved dictionary, and version 2
        // marks the dictionary as newer.
        Map<String, String> row = new LinkedHashMap<>();
        row.put("key", "XB");
        row.put("F001", "XB");
        row.put("F002", "9");
        row.put("F003", "未说明");
        row.put("dateTime", "20990101000000");
        server.store().table("param").add(row);
        dict.put("version", "2");
        try {
            Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            until(() -> SPUtils.getInstance(main).getUpdate().dataUpdate.get(0).version == 2);
            // 2 saved XB entries plus the 1 new row give 3, and GZ still being present shows
            // unchanged groups are kept rather than replaced.
            assertEquals(3, App.getInstance().params.get("XB").size());
            assertNotNull(App.getInstance().params.get("GZ"));
        } finally {
            // The store outlives this test, so the added row and version are undone.
            server.store().table("param").remove(row);
            dict.put("version", "1");
        }
    }

    @Test
    public void tabsSwitchAndBackReturnsHome() {
        MainActivity main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabs);
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.viewpager);
        // Selecting tabs 1 to 3 in turn, the pager follows and only the chosen tab's view is
        // marked selected.
        for (int i : new int[]{1, 2, 3}) {
            tabs.getTabAt(i).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs.getTabAt(i).getCustomView().isSelected());
            assertFalse(tabs.getTabAt(0).getCustomView().isSelected());
        }
        // The first back from another page returns to page 0; the second, already home, only shows
        // the toast and keeps the screen open.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
