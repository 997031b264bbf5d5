/*
 * Drives the medical-visit screens under Robolectric against the StubServer, which is started once
 * per class, with a session opened before each test. The list test loads JiuyiActivity, changes
 * year and claim type through the toolbar, and checks that a row starts JiuyiBuyActivity with its
 * visit. The other tests build the drug and inpatient screens directly from a JiuyiItem made from
 * a server row, so they do not go through the list. Answers arrive asynchronously, so every check
 * on loaded data first waits with RxWait.until.
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import static com.selvelio.rsapp_android.activity.PaySession.answerAlert;
import static com.selvelio.rsapp_android.activity.PaySession.click;
import static com.selvelio.rsapp_android.activity.PaySession.pick;
import static com.selvelio.rsapp_android.activity.PaySession.row;
import static com.selvelio.rsapp_android.activity.PaySession.rows;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiItem;

import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Medical visits: listed by year and claim type, a visit's drugs, an inpatient stay and its statement. */
@RunWith(RobolectricTestRunner.class)
public class JiuyiActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void signedIn() {
        // Runs before each test, so every screen in this class is built with the sample account
        // already signed in.
        signIn("zhangsan", "123456");
    }

    /**
     * Builds the item a screen's "item" extra carries from the first row PaySession.rows returns
     * for the given visit number. When no row matches, get(0) throws, so a wrong number fails here
     * before any activity starts.
     */
    private static JiuyiItem visit(String jzlsh) {
        Map<String, String> row = rows("jiuyi", "F003", jzlsh).get(0);
        return JiuyiItem.from(row);
    }

    @Test
    public void visitsOfAYearByClaimTypeAndAVisitOpensItsDrugs() {
        final JiuyiActivity a = Robolectric.buildActivity(JiuyiActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.jy_list);
        // each answer fully in (refresh header closed) before the next refresh, which a running one would ignore
        until(() -> row(list, 0).getLayoutParams().height == 0);
        click(a.findViewById(R.id.toolbar_title));
        // The index is computed from the current calendar year, so which picker entry gets chosen
        // depends on when the test runs. The wait below expects three visits for it.
        pick(Calendar.getInstance().get(Calendar.YEAR) - 2025);
        // The count and the closed header are both required, because the count can already match
        // while the refresh header is still open.
        until(() -> a.mDatas.size() == 3 && row(list, 0).getLayoutParams().height == 0);

        // The toolbar's cancel button shows the claim-type layer. Picking the drug-purchase option
        // reloads the list to one visit and hides the layer again.
        click(a.findViewById(R.id.toolbar_cancel));
        assertEquals(View.VISIBLE, a.findViewById(R.id.choice_layer).getVisibility());
        click(a.findViewById(R.id.rd_gouyao));
        until(() -> a.mDatas.size() == 1);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.choice_layer).getVisibility());

        // This uses index 1 because child 0 is the refresh header whose height the waits check, so
        // the first visit is the second child.
        View first = row(list, 1);
        assertEquals("漱玉平民大药房", text(first, R.id.jy_name));
        assertEquals("报销类别: 购药", text(first, R.id.jy_type));
        assertEquals("医疗费总额: 86.50元", text(first, R.id.jy_money));
        // The started intent is read from the activity's shadow instead of being launched. Its
        // item extra must hold the same visit number as the tapped row.
        click(first.findViewById(R.id.root));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JiuyiBuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JZ20250502", ((JiuyiItem) next.getSerializableExtra("item")).jiuzhenID);
    }

    @Test
    public void drugsAreGroupedAndAGroupCloses() {
        Intent i = new Intent().putExtra("item", visit("JZ20250502"));
        JiuyiBuyActivity a = Robolectric.buildActivity(JiuyiBuyActivity.class, i).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // The test waits for an adapter rather than for a count, because the counts are asserted
        // right after.
        until(() -> list.getAdapter() != null);
        assertEquals("张三", text(a.getWindow().getDecorView(), R.id.jy_name));
        assertEquals("86.50", text(a.getWindow().getDecorView(), R.id.jy_total));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("阿莫西林胶囊", text(row(list, 0), R.id.tv_name));
        assertEquals("12.50元", text(row(list, 2), R.id.tv_num));

        // Starting from ten rows, tapping row 0 leaves six and then tapping row 1 leaves two.
        // Tapping row 0 again brings back six, with a different second row. Each tapped header
        // therefore opens or closes its own group of four rows.
        click(row(list, 0));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("复方甘草片", text(row(list, 1), R.id.tv_name));
        click(row(list, 1));
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 0));
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("单位", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void inpatientStayAndItsStatementByEmail() {
        Intent i = new Intent().putExtra("item", visit("JZ20250301"));
        final JiuyiHospitalActivity a = Robolectric.buildActivity(JiuyiHospitalActivity.class, i).setup().get();
        // A non-null hospitalItem marks the settlement answer as applied before the screen's texts
        // are read.
        until(() -> a.hospitalItem != null);
        View root = a.getWindow().getDecorView();
        assertEquals("山东省立医院", text(root, R.id.jy_name));
        assertEquals("6120.00元", text(root, R.id.jy_pay));
        assertEquals("2530.00元", text(root, R.id.jy_cashpay));

        // The submit button opens an alert that asks for an address. The toast and the new
        // jiuyi_statement row together show that the request reached the server.
        click(a.findViewById(R.id.submit));
        answerAlert("zs@example.com");
        until(() -> "结算单将发送至zs@example.com".equals(ShadowToast.getTextOfLatestToast()));
        // The stored request is read back through its email column to check the jylx value sent
        // with it.
        assertEquals("21", rows("jiuyi_statement", "email", "zs@example.com").get(0).get("jylx"));
    }

    @Test
    public void visitWithoutSettlementShowsTheServersMessage() {
        Intent i = new Intent().putExtra("item", visit("JZ20250803"));
        final JiuyiHospitalActivity a = Robolectric.buildActivity(JiuyiHospitalActivity.class, i).setup().get();
        final MultiStateView msv = (MultiStateView) a.findViewById(R.id.multiStateView);
        // A visit without a settlement ends in the empty view, showing the server's message in
        // item_one and leaving hospitalItem null.
        until(() -> msv.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals("未查询到结算信息", text(msv.getView(MultiStateView.VIEW_STATE_EMPTY), R.id.item_one));
        assertTrue(a.hospitalItem == null);
    }
}
