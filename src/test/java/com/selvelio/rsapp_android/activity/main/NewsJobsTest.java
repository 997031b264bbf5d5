/*
 * Drives the headline, headline-detail and search screens in Robolectric against the StubServer,
 * and checks what the lists and detail pages show for the data that server holds. Each test opens
 * a screen through InfoSession and waits for rows or a view state to appear, because the screens
 * fill their views after asynchronous server calls. It then follows clicks into the next screen
 * using the intent the previous screen started. The server starts once for the class and auth runs
 * before every test, so each test begins signed in.
 */
package com.selvelio.rsapp_android.activity.main;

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
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Headlines and search, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class, because every screen here loads its data from
        // this server.
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        // Runs before each test, so no test depends on an earlier one having signed in.
        auth();
    }

    @Test
    public void headlinesListedByTypeAndOneOpenedInFull() {
        ToutiaoActivity headlines = open(ToutiaoActivity.class, new Intent());
        // Both lists must reach three rows before their first titles are read; reading any earlier
        // could find a list still waiting on the server.
        List<View> hot = rows((RecyclerView) headlines.findViewById(R.id.top_list), 3);
        List<View> notices = rows((RecyclerView) headlines.findViewById(R.id.bottom_list), 3);
        assertEquals("养老金今年再涨3%", text(hot.get(0), R.id.item_name));
        assertEquals("关于调整社保缴费基数的公告", text(notices.get(0), R.id.item_name));

        // The more link under the second list opens the full list, and next fails if any other
        // screen was started.
        click(headlines.findViewById(R.id.bottom_more));
        ToutiaoListActivity list = next(headlines, ToutiaoListActivity.class);
        List<View> all = rows((RecyclerView) list.findViewById(R.id.list), 3);
        assertEquals("社保卡集中换发通知", text(all.get(2), R.id.item_name));
        assertEquals("2024-05-12", text(all.get(2), R.id.item_value));

        // Clicking the third row must start the detail screen for that item, whose title and date
        // match the row's.
        click(all.get(2));
        TouTiaoDetailActivity detail = next(list, TouTiaoDetailActivity.class);
        // The detail screen fills its title only after loading, so the test waits for a non-empty
        // title before asserting.
        until(() -> text(detail, R.id.title).length() > 0);
        assertEquals("社保卡集中换发通知", text(detail, R.id.title));
        assertEquals("2024-05-12", text(detail, R.id.date));
    }

    @Test
    public void unknownHeadlineShowsTheServerMessage() {
        // An id the server does not know switches the detail screen to its empty state, where
        // item_one carries the server's message.
        TouTiaoDetailActivity detail = open(TouTiaoDetailActivity.class, new Intent().putExtra("item", "N999"));
        MultiStateView state = detail.findViewById(R.id.multiStateView);
        until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals("未找到该新闻", text(state.getView(MultiStateView.VIEW_STATE_EMPTY), R.id.item_one));
    }

    @Test
    public void searchByWordAndOpenAHit() {
        // The keyword comes in as an intent extra, so the search runs as soon as the screen opens,
        // without any typing.
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("keywords", "社保卡"));
        List<View> hits = rows((RecyclerView) search.findViewById(R.id.list), 3);
        assertEquals("社保卡集中换发通知", text(hits.get(0), R.id.title));
        // The expected author text is what a row shows for a hit that has no author.
        assertEquals("未署名", text(hits.get(0), R.id.author));

        click(hits.get(1));
        SearchDetailActivity detail = next(search, SearchDetailActivity.class);
        until(() -> text(detail, R.id.title).length() > 0);
        assertEquals("社保卡可以在哪些医院使用？", text(detail, R.id.title));
    }

    @Test
    public void searchWithoutHitsShowsTheEmptyView() {
        // Only the view state is checked: a keyword with no matches must end in the empty state
        // instead of a list.
        SearchActivity search = open(SearchActivity.class, new Intent().putExtra("keywords", "不存在的词"));
        MultiStateView state = search.findViewById(R.id.multiStateView);
        until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
