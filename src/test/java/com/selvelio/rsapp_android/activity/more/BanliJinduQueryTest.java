/*
 * Checks the case progress query: typing a case number and pressing Enter fetches its header and
 * step timeline from StubServer, and an unknown number switches the MultiStateView to its empty
 * view carrying the server's message. Every test signs in first, and results are polled with until
 * because they arrive asynchronously.
 */
package com.selvelio.rsapp_android.activity.more;

import static com.selvelio.rsapp_android.activity.PaySession.row;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 办件进度 (PUB2401): a case number's header and timeline; an unknown number shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class BanliJinduQueryTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void appToken() {
        signIn("zhangsan", "123456");
    }

    /**
     * The search fires on the Enter key-down; setting the text alone fetches nothing.
     */
    private static BanliJinduQueryActivity query(String number) {
        BanliJinduQueryActivity a = Robolectric.buildActivity(BanliJinduQueryActivity.class).setup().get();
        EditText bar = (EditText) a.findViewById(R.id.searchbar_mid);
        bar.setText(number);
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return a;
    }

    @Test
    public void caseNumberShowsHeaderAndSteps() {
        final BanliJinduQueryActivity a = query("SL20250001");
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // The header fields are read only after this wait, so the reply has been applied before
        // any of them is checked.
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("SL20250001", text(a, R.id.handling_number));
        assertEquals("社会保障卡补换", text(a, R.id.business_name));
        assertEquals("示例市社会保险事业中心", text(a, R.id.handling_department));
        // Each timeline row joins the step name and its state into one title.
        assertEquals("受理 已办理", text(row(list, 0), R.id.timeline_title));
        assertEquals("2025-03-03 10:00", text(row(list, 1), R.id.timeline_date));
        assertEquals("制卡 未办理", text(row(list, 2), R.id.timeline_title));
    }

    @Test
    public void unknownNumberShowsTheServersMessage() {
        final BanliJinduQueryActivity a = query("SL00000000");
        final MultiStateView state = (MultiStateView) a.findViewById(R.id.multiStateView);
        until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        // The message is read from the empty view's item_one text, not from a toast.
        assertEquals("未查询到该业务受理编号", ((TextView) state.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.item_one)).getText().toString());
    }
}
