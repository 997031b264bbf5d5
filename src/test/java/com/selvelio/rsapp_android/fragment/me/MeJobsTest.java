/*
 * Robolectric tests of the Me tab in MainActivity against the stub server, using StartSession
 * helpers to open the main screen signed out or as a user and to click and read views in the tab.
 * Each test starts from StartSession.freshApp. Tests that change stored server rows (a user's F031
 * field, the appUpdate version) put the old value back in finally so later tests see the same
 * data. The checks cover the login gate, the profile, real-name status, the share sheet, the
 * update check and signing out.
 */
package com.selvelio.rsapp_android.fragment.me;

import static com.selvelio.rsapp_android.activity.StartSession.click;
import static com.selvelio.rsapp_android.activity.StartSession.openMain;
import static com.selvelio.rsapp_android.activity.StartSession.openMainAs;
import static com.selvelio.rsapp_android.activity.StartSession.started;
import static com.selvelio.rsapp_android.activity.StartSession.startedClass;
import static com.selvelio.rsapp_android.activity.StartSession.tab;
import static com.selvelio.rsapp_android.activity.StartSession.text;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.userRow;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.StartSession;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.activity.me.AboutActivity;
import com.selvelio.rsapp_android.activity.me.AccountAuthActivity;
import com.selvelio.rsapp_android.activity.me.AccountSettingActivity;
import com.selvelio.rsapp_android.activity.me.FilesActivity;
import com.selvelio.rsapp_android.activity.me.HelpActivity;
import com.selvelio.rsapp_android.activity.me.LockSetActivity;
import com.selvelio.rsapp_android.activity.me.shopaddress.ShopAddressActivity;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Me tab: profile, its entries with the login gate, real-name, share, update check, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void freshApp() {
        StartSession.freshApp();
    }

    /**
     * Clicks an entry and returns the class name of the activity that click started, as read by
     * startedClass.
     */
    private static String open(MainActivity main, MeMainFragment me, int id) {
        click(me, id);
        return startedClass(main);
    }

    @Test
    public void signedOutEntriesAskForLogin() {
        MainActivity main = openMain();
        MeMainFragment me = tab(main, MeMainFragment.class);
        // Every gated entry must route to LoginActivity with a "from" extra of 5; the default of
        // -1 makes a missing extra fail instead of passing.
        for (int id : new int[]{R.id.me_head, R.id.shop_address, R.id.me_files, R.id.me_password, R.id.me_flag}) {
            click(me, id);
            Intent login = started(main);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(5, login.getIntExtra("from", -1));
        }
        // About and Help are outside the gate and open directly while signed out.
        assertEquals(AboutActivity.class.getName(), open(main, me, R.id.me_about));
        assertEquals(HelpActivity.class.getName(), open(main, me, R.id.me_help));
    }

    @Test
    public void profileAndEntriesOfASignedInUser() {
        MainActivity main = openMainAs("zhangsan", "123456", "1");
        MeMainFragment me = tab(main, MeMainFragment.class);
        // The profile arrives asynchronously, so the test waits for the name before reading the
        // phone and real-name flag.
        until(() -> "张三".equals(text(me, R.id.me_name)));
        assertEquals("13800000001", text(me, R.id.me_phone));
        assertEquals("已认证", text(me, R.id.me_flag));

        click(me, R.id.me_head);
        // The intent is kept because the settings screen is built from it further down to sign
        // out.
        Intent setting = started(main);
        assertEquals(AccountSettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(ShopAddressActivity.class.getName(), open(main, me, R.id.shop_address));
        assertEquals(FilesActivity.class.getName(), open(main, me, R.id.me_files));
        assertEquals(LockSetActivity.class.getName(), open(main, me, R.id.me_password));

        // sign out from the settings the head opens; the entries then ask for login again
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class, setting).setup().get();
        click(account.findViewById(R.id.me_exit));
        // The flag is polled because signing out may finish after the click returns.
        until(() -> !SPUtils.getInstance(account).isLogin());
        assertEquals(LoginActivity.class.getName(), startedClass(account));
        // The same tab instance now sends Files back to login, so the gate reads the login state
        // at click time.
        assertEquals(LoginActivity.class.getName(), open(main, me, R.id.me_files));
    }

    @Test
    public void realNameEntryOpensTheProofScreen() {
        Map<String, String> row = userRow("zhoujiu");
        // F031 is saved before the test so the finally block can restore it for any later test
        // that reads this user.
        String was = row.get("F031");
        try {
            MainActivity main = openMainAs("zhoujiu", "909090", "0");
            MeMainFragment me = tab(main, MeMainFragment.class);
            until(() -> "未认证".equals(text(me, R.id.me_flag)) && "周九".equals(text(me, R.id.me_name)));
            assertEquals(AccountAuthActivity.class.getName(), open(main, me, R.id.me_flag));
            // Opening the proof screen from an unverified account also shows this toast.
            assertEquals("未认证,请提交认证资料!", ShadowToast.getTextOfLatestToast());
        } finally {
            row.put("F031", was);
        }
    }

    @Test
    public void shareThroughTheSheet() {
        MainActivity main = openMain();
        MeMainFragment me = tab(main, MeMainFragment.class);
        click(me, R.id.me_share);
        // The sheet is taken as the tab's only child fragment, at index 0.
        DialogFragment sheet = (DialogFragment) me.getChildFragmentManager().getFragments().get(0);
        assertTrue(sheet.getDialog().isShowing());
        click(sheet.getDialog().findViewById(R.id.wx_share));
        // Choosing the share target must dismiss the sheet, leaving no child fragments and raising
        // no toast.
        assertTrue(me.getChildFragmentManager().getFragments().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckSaysLatestOrOffersTheNewOne() {
        MainActivity main = openMain();
        MeMainFragment me = tab(main, MeMainFragment.class);
        // The label is upper-cased so the check ignores the case it is displayed in.
        assertEquals("V1.1.1", text(me, R.id.next).toUpperCase());
        click(me, R.id.me_update);
        until(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the stored version from 111 to 112 puts it above the installed V1.1.1, so the
        // second check must offer an update.
        Map<String, String> app = StubServer.startForTests().store().table("appUpdate").get(0);
        app.put("version", "112");
        try {
            // Resetting first means getLatestDialog can only return a dialog raised by this click.
            ShadowAlertDialog.reset();
            click(me, R.id.me_update);
            until(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(shadowOf(offer).getTitle().toString().startsWith("发现新版本"));
            // Item 1 of the offer's list is clicked; the asserts after it expect 112 saved as the
            // skip version and the dialog closed.
            offer.getListView().performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(112, SPUtils.getInstance(main).getSkipVersion());
            assertFalse(offer.isShowing());
        } finally {
            app.put("version", "111");
        }
    }
}
