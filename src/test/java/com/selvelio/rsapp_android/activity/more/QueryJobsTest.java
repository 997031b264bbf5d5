/*
 * Checks the query area's catalogues: each test opens QueryActivity, taps a tile, builds
 * QueryListActivity from the intent it started, and waits for the first page in mData. Searching
 * goes through the search bar's Enter key, paging through laying out the last row followed by an
 * idle scroll state. A row click starts QueryDetailActivity, built the same way, whose text fills
 * in later, so every check after a server call polls with until. Adapter position 0 is not a data
 * row: mData's first entry is shown at position 1.
 */
package com.selvelio.rsapp_android.activity.more;

import static com.selvelio.rsapp_android.activity.PaySession.click;
import static com.selvelio.rsapp_android.activity.PaySession.row;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** 查询专区: the six catalogues (PUB2303-2313) searched and paged, and an entry's detail (PUB2304...). */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void appToken() {
        signIn("zhangsan", "123456");
    }

    /** Opens the catalogue whose tile has this id, as QueryActivity does, and waits for the first page. */
    private static QueryListActivity open(int tile) {
        QueryActivity q = Robolectric.buildActivity(QueryActivity.class).setup().get();
        click(q.findViewById(tile));
        Intent next = shadowOf(q).getNextStartedActivity();
        final QueryListActivity a = Robolectric.buildActivity(QueryListActivity.class, next).setup().get();
        // mData fills asynchronously; returning before it holds anything would let size checks run
        // too early.
        until(() -> !a.mData.isEmpty());
        return a;
    }

    private static void search(final QueryListActivity a, String s) {
        EditText bar = (EditText) a.findViewById(R.id.searchbar_mid);
        bar.setText(s);
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void drugsArePagedSearchedAndAnEntryOpens() {
        final QueryListActivity a = open(R.id.yaopin_container);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.query_list);
        assertEquals("药品目录", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(10, a.mData.size());
        // Laying out up to position 10 puts the last of the ten loaded entries on screen; the idle
        // scroll state that follows then brings the next page, taking the count from 10 to 13.
        row(list, 10);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        until(() -> a.mData.size() == 13);

        search(a, "片");
        // A new search replaces the list rather than appending: seven entries match, fewer than
        // the thirteen loaded before.
        until(() -> a.mData.size() == 7);
        assertEquals("阿莫西林克拉维酸钾片", text(row(list, 1), R.id.item_name));
        assertEquals("剂型: 片剂", text(row(list, 1), R.id.item_type));
        assertEquals("报销类型: 乙类", text(row(list, 1), R.id.item_baoxiao));

        // The click goes to the row's root view, which starts the detail screen.
        click(row(list, 1).findViewById(R.id.root));
        Intent next = shadowOf(a).getNextStartedActivity();
        final QueryDetailActivity d = Robolectric.buildActivity(QueryDetailActivity.class, next).setup().get();
        final TextView content = (TextView) d.findViewById(R.id.detail_content);
        // The detail text fills in after the screen is built, so it is polled until not empty.
        until(() -> content.getText().length() > 0);
        assertEquals("阿莫西林克拉维酸钾片", ((TextView) d.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("说明:  片剂，规格以医疗机构实际使用为准。", content.getText().toString());
        assertEquals("备注:  乙类个人先自付10%后按规定报销", ((TextView) d.findViewById(R.id.detail_remark)).getText().toString());
    }

    @Test
    public void eachOtherCatalogueSearchesItsOwnEntriesAndOpensOne() {
        // The three arrays run in parallel: tile i is searched with term i, and its single match
        // must show row label i.
        int[] tiles = {R.id.zhenliao_container, R.id.yiliao_container, R.id.bingzhong_container, R.id.shengyu_container, R.id.menzhen_container};
        String[] terms = {"检查", "救护车", "糖尿病", "剖宫产", "肺"};
        String[] rows = {"报销类型: 甲类", "收费类别: 交通费", "疾病种类: 慢性病", "疾病种类: 生育", "疾病种类: 呼吸系统"};
        for (int i = 0; i < tiles.length; i++) {
            final QueryListActivity a = open(tiles[i]);
            final RecyclerView list = (RecyclerView) a.findViewById(R.id.query_list);
            search(a, terms[i]);
            until(() -> a.mData.size() == 1);
            assertEquals(rows[i], text(row(list, 1), R.id.item_baoxiao));

            click(row(list, 1).findViewById(R.id.root));
            final QueryDetailActivity d = Robolectric.buildActivity(QueryDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
            final TextView content = (TextView) d.findViewById(R.id.detail_content);
            until(() -> content.getText().length() > 0);
            // The expected text is built from the single match's name, so each catalogue's detail
            // follows one pattern.
            assertEquals("说明:  " + a.mData.get(0).yao_name + "按规定纳入基本医疗保险支付范围。", content.getText().toString());
        }
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyView() {
        final QueryListActivity a = open(R.id.yaopin_container);
        final MultiStateView state = (MultiStateView) a.findViewById(R.id.multiStateView);
        search(a, "不存在的药");
        until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        // No match empties mData as well as showing the empty view.
        assertEquals(0, a.mData.size());
    }
}
