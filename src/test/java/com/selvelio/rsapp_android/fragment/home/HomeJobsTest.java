/*
 * Drives HomeFragment inside MainActivity against StubServer and checks which screen each control
 * starts. tile() reads a service tile from the rvBusiness list by adapter position, while
 * clickTile() and clickView() click a tile or a view and return the class name of the screen main
 * then started. Signed out, tiles 0 to 6 and the account views lead to LoginActivity. Signed in,
 * the tests wait for hasGetInfoState before clicking, because the gates depend on the account
 * lookup. One test edits the stub's user row in place and restores it in finally, so the shared
 * data stays as other tests expect.
 */
package com.selvelio.rsapp_android.fragment.home;

import static com.selvelio.rsapp_android.activity.StartSession.click;
import static com.selvelio.rsapp_android.activity.StartSession.openMain;
import static com.selvelio.rsapp_android.activity.StartSession.openMainAs;
import static com.selvelio.rsapp_android.activity.StartSession.started;
import static com.selvelio.rsapp_android.activity.StartSession.startedClass;
import static com.selvelio.rsapp_android.activity.StartSession.tab;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.userRow;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.maning.library.zxing.CaptureActivity;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.StartSession;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.activity.card.CardActivity;
import com.selvelio.rsapp_android.activity.dongRuanHeThree.DongRuanHeThreeActivity;
import com.selvelio.rsapp_android.activity.info.ShebaoInfoActivity;
import com.selvelio.rsapp_android.activity.jiaofei.JiaofeiActivity;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.activity.main.MsgActivity;
import com.selvelio.rsapp_android.activity.main.SearchActivity;
import com.selvelio.rsapp_android.activity.main.ToutiaoActivity;
import com.selvelio.rsapp_android.activity.main.WebActivity;
import com.selvelio.rsapp_android.activity.main.YanglaoActivity;
import com.selvelio.rsapp_android.activity.main.YibaoActivity;
import com.selvelio.rsapp_android.activity.me.AccountAuthActivity;
import com.selvelio.rsapp_android.activity.more.JisuanActivity;
import com.selvelio.rsapp_android.activity.more.MoreActivity;
import com.selvelio.rsapp_android.activity.garrador.AuthAddressActivity;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPrefsUtils;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Home tab: banner, headlines, search, scan, messages, service tiles with their login and real-name gates. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void freshApp() {
        StartSession.freshApp();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a tile that is not laid out, so the
     * position must be one the list has shown.
     */
    private static View tile(HomeFragment home, int position) {
        RecyclerView rv = home.getView().findViewById(R.id.rvBusiness);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String clickTile(MainActivity main, HomeFragment home, int position) {
        click(tile(home, position));
        return startedClass(main);
    }

    private static String clickView(MainActivity main, HomeFragment home, int id) {
        click(home, id);
        return startedClass(main);
    }

    @Test
    public void signedOutTilesAskForLogin() {
        MainActivity main = openMain();
        HomeFragment home = tab(main, HomeFragment.class);
        assertEquals("参保信息", ((TextView) tile(home, 0).findViewById(R.id.rv_item_text)).getText().toString());
        // Signed out, tiles 0 to 6 all require login, tile 7 opens MoreActivity, and the shop view
        // opens JisuanActivity without login.
        for (int i = 0; i < 7; i++) {
            assertEquals(LoginActivity.class.getName(), clickTile(main, home, i));
        }
        assertEquals(MoreActivity.class.getName(), clickTile(main, home, 7));
        assertEquals(LoginActivity.class.getName(), clickView(main, home, R.id.yibao_account));
        assertEquals(LoginActivity.class.getName(), clickView(main, home, R.id.hos_left));
        assertEquals(JisuanActivity.class.getName(), clickView(main, home, R.id.shop));

        // The card track view opens WebActivity with a URL that must end in the fixed page path.
        click(home, R.id.card_guiji);
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/GRPT_APP/V2/ykgjt.html"));
    }

    @Test
    public void verifiedUserOpensEveryService() {
        MainActivity main = openMainAs("zhangsan", "123456", "1");
        HomeFragment home = tab(main, HomeFragment.class);
        // hasGetInfoState turns true once the account lookup has answered; clicking earlier would
        // hit the gates before they know the user's state.
        until(() -> home.hasGetInfoState);
        assertEquals(ShebaoInfoActivity.class.getName(), clickTile(main, home, 0));
        assertEquals(JiaofeiActivity.class.getName(), clickTile(main, home, 1));
        assertEquals(CardActivity.class.getName(), clickTile(main, home, 3));
        // Tile 4 opens DongRuanHeThreeActivity and passes the page title as an extra.
        click(tile(home, 4));
        Intent page = started(main);
        assertEquals(DongRuanHeThreeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("缴费查询明细（实缴）", page.getStringExtra("title"));
        assertEquals(YibaoActivity.class.getName(), clickView(main, home, R.id.yibao_account));
        assertEquals(YanglaoActivity.class.getName(), clickView(main, home, R.id.yanglao_account));
        assertEquals(AuthAddressActivity.class.getName(), clickView(main, home, R.id.hos_left));
    }

    @Test
    public void realNameGateFollowsTheAccountLookup() {
        // userRow gives the stub's row for this user, and the test edits it in place, so the old
        // F031 value is kept for the finally block.
        Map<String, String> row = userRow("zhoujiu");
        String was = row.get("F031");
        try {
            MainActivity main = openMainAs("zhoujiu", "909090", "0");
            HomeFragment home = tab(main, HomeFragment.class);
            until(() -> home.hasGetInfoState);
            // With this row, tile 2 opens AccountAuthActivity and shows a toast asking for
            // verification material.
            assertEquals(AccountAuthActivity.class.getName(), clickTile(main, home, 2));
            assertEquals("未认证,请提交认证资料!", ShadowToast.getTextOfLatestToast());
            // login alone is enough for the contributions tile
            assertEquals(JiaofeiActivity.class.getName(), clickTile(main, home, 1));

            // With F031 set to "3", a new MainActivity is built so that its lookup reads the
            // changed row; tile 6 then only shows a toast and starts nothing.
            row.put("F031", "3");
            MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
            HomeFragment home2 = tab(again, HomeFragment.class);
            until(() -> home2.hasGetInfoState);
            click(tile(home2, 6));
            assertEquals("正在审核认证资料,请稍候重试!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(again).getNextStartedActivity());
        } finally {
            // Restores F031 even when an assertion fails, since the row is shared with the other
            // tests.
            row.put("F031", was);
        }
    }

    @Test
    public void bannerAndHeadlinesOpenTheirPages() {
        MainActivity main = openMain();
        HomeFragment home = tab(main, HomeFragment.class);
        View first = ((android.view.ViewGroup) home.getView().findViewById(R.id.toutiao)).getChildAt(0);
        TextView hot = first.findViewById(R.id.tv1);
        // The headline starts with a loading placeholder, so the test waits until a real title
        // replaces it.
        until(() -> !"正在加载...".equals(hot.getText().toString()));
        StubServer server = StubServer.startForTests();
        // Each shown title is looked up in the stub's news table by F003 to check its F002
        // category: tv1 must hold a "02" item and tv2 a "01" item.
        assertEquals("02", server.store().find("news", "F003", hot.getText().toString()).get("F002"));
        TextView notice = first.findViewById(R.id.tv2);
        assertEquals("01", server.store().find("news", "F003", notice.getText().toString()).get("F002"));
        click(first.findViewById(R.id.rl));
        assertEquals(ToutiaoActivity.class.getName(), startedClass(main));
        assertEquals(ToutiaoActivity.class.getName(), clickView(main, home, R.id.top_icon));

        // The banner click needs the banner URLs stored through SPUtils, and those arrive
        // asynchronously.
        until(() -> SPUtils.getInstance(main).getBannerUrls() != null);
        click(home.banner.getChildAt(0));
        Intent web = started(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/banner/h001.html"));
    }

    @Test
    public void searchScanAndMessages() {
        // hasMsg is set before the main screen opens; opening the message centre later clears it.
        SharedPrefsUtils.setBooleanPreference(RuntimeEnvironment.getApplication(), "hasMsg", true);
        MainActivity main = openMain();
        HomeFragment home = tab(main, HomeFragment.class);

        EditText box = home.getView().findViewById(R.id.searchbar_mid);
        box.setText("养老");
        // Enter starts SearchActivity with the typed keywords and clears the box; the IME search
        // action below must do the same.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = started(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("养老", search.getStringExtra("keywords"));
        assertEquals("", box.getText().toString());
        box.setText("医保");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("医保", started(main).getStringExtra("keywords"));

        click(home, R.id.searchbar_left);
        // The scanner is started for a result, so its Intent is read from that queue, and the
        // result is handed back to main by hand with receiveResult.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((EditText) capture.findViewById(R.id.zxing_input)).setText("RS-20240101");
        capture.findViewById(R.id.zxing_submit).performClick();
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Main shows the scanned text as a toast once it handles the result.
        until(() -> "RS-20240101".equals(ShadowToast.getTextOfLatestToast()));

        click(home, R.id.searchbar_right);
        assertEquals(MsgActivity.class.getName(), startedClass(main));
        // Opening the message centre sets hasMsg to false; the default of true in this read makes
        // a missing key fail the assertion.
        assertFalse(SharedPrefsUtils.getBooleanPreference(main, "hasMsg", true));
    }
}
