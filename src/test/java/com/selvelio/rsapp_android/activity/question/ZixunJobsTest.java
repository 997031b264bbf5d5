/*
 * Robolectric tests of ZixunActivity's three list modes, chosen by the "type" extra 0, 1 and 2 and
 * run against StubServer, with auth() called before each test. Each test opens the list screen,
 * waits for its rows through rows(), then follows one row or category button to the screen that
 * next() returns and checks the text there. The expected titles and row counts come from the stub
 * server's data, so changing that data changes these assertions.
 */
package com.selvelio.rsapp_android.activity.question;

import static com.selvelio.rsapp_android.activity.main.InfoSession.click;
import static com.selvelio.rsapp_android.activity.main.InfoSession.next;
import static com.selvelio.rsapp_android.activity.main.InfoSession.open;
import static com.selvelio.rsapp_android.activity.main.InfoSession.rows;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.auth;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Policies, procedures and questions (the Ask tab's three lists), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZixunJobsTest {

    /**
     * The stub server is started once for the class, before any screen sends a request.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        // Runs auth() before every test, so each screen opens with the session state it sets up.
        auth();
    }

    @Test
    public void policiesListedSearchedAndOpened() {
        ZixunActivity policies = open(ZixunActivity.class, new Intent().putExtra("type", 0));
        RecyclerView list = policies.findViewById(R.id.list);
        assertEquals("政策法规", text(policies, R.id.toolbar_title));
        // Type 0 shows four rows before any search; rows() waits for that count and returns the
        // row views.
        rows(list, 4);

        EditText search = policies.findViewById(R.id.searchbar_mid);
        search.setText("就业");
        // Pressing Enter on the search bar runs the search; the result must leave exactly one row,
        // whose name is checked next.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        List<View> hits = rows(list, 1);
        assertEquals("就业促进条例", text(hits.get(0), R.id.item_name));

        click(hits.get(0));
        ZixunDetailActivity detail = next(policies, ZixunDetailActivity.class);
        // The detail screen fills its title only after its reply arrives, so the test waits for a
        // non-empty title before asserting on it.
        until(() -> text(detail, R.id.title).length() > 0);
        assertEquals("就业促进条例", text(detail, R.id.title));
        assertEquals("市人民政府", text(detail, R.id.author));
    }

    @Test
    public void proceduresOfOneCategory() {
        ZixunActivity procedures = open(ZixunActivity.class, new Intent().putExtra("type", 1));
        // Type 1 shows three rows; the R.id.geren button then opens ZixunAboutActivity, where two
        // rows are expected and the second one's detail is opened.
        rows((RecyclerView) procedures.findViewById(R.id.list), 3);
        click(procedures.findViewById(R.id.geren));
        ZixunAboutActivity personal = next(procedures, ZixunAboutActivity.class);
        List<View> rows = rows((RecyclerView) personal.findViewById(R.id.list), 2);
        assertEquals("个人社保卡挂失流程", text(rows.get(0), R.id.item_name));

        click(rows.get(1));
        ZixunDetailActivity detail = next(personal, ZixunDetailActivity.class);
        until(() -> text(detail, R.id.title).length() > 0);
        assertEquals("个人养老保险关系转移流程", text(detail, R.id.title));
    }

    @Test
    public void questionsOfOneCategory() {
        ZixunActivity questions = open(ZixunActivity.class, new Intent().putExtra("type", 2));
        assertEquals("常见问题", text(questions, R.id.toolbar_title));
        // For type 2, the R.id.zhengcelei category button leads to a list with a single row.
        click(questions.findViewById(R.id.zhengcelei));
        ZixunAboutActivity about = next(questions, ZixunAboutActivity.class);
        List<View> rows = rows((RecyclerView) about.findViewById(R.id.list), 1);
        assertEquals("养老保险缴满多少年可以领取养老金？", text(rows.get(0), R.id.item_name));
    }
}
