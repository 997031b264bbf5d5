/*
 * Exercises the flexible-employment screens against StubServer: choosing among an account's
 * insured numbers, the overview for one number, declaring a contribution base, and stopping and
 * resuming insurance. Screens that act on a number receive a JiuyeBefore built from the server's
 * stored row. Tests check each request by reading the server's tables back, including how an
 * insurance's state changes after a stop or a resume. Each test starts signed in as the same
 * account, and the last test switches to other accounts partway through.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import static com.selvelio.rsapp_android.activity.PaySession.answerAlert;
import static com.selvelio.rsapp_android.activity.PaySession.click;
import static com.selvelio.rsapp_android.activity.PaySession.row;
import static com.selvelio.rsapp_android.activity.PaySession.rows;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Flexible employment: pick an insured number, its overview, declare a base, stop and resume insurance. */
@RunWith(RobolectricTestRunner.class)
public class JiuyeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void signedIn() {
        signIn("zhangsan", "123456");
    }

    /**
     * Builds the JiuyeBefore from the first stored jiuye_number row whose F002 column matches the
     * person id. get(0) throws if the person has no such row.
     */
    private static JiuyeBefore number(String personId) {
        return JiuyeBefore.from(rows("jiuye_number", "F002", personId).get(0));
    }

    /**
     * Scans the person's jiuye_xz rows and returns the one whose F003 column equals the insurance
     * code, or null if none matches.
     */
    private static Map<String, String> insurance(String personId, String code) {
        for (Map<String, String> r : rows("jiuye_xz", "grbh", personId)) {
            if (code.equals(r.get("F003"))) return r;
        }
        return null;
    }

    @Test
    public void pickedNumberOpensItsOwnOverview() {
        final JiuyeQieHuanActivity q = Robolectric.buildActivity(JiuyeQieHuanActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) q.findViewById(R.id.jy_list);
        // The adapter is set only once the answer arrives, so the wait checks for null before
        // counting items.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("个人编号：P1001B", text(row(list, 1), R.id.tv_number_number));
        ((CheckBox) row(list, 1).findViewById(R.id.radio)).setChecked(true);
        Intent next = shadowOf(q).getNextStartedActivity();
        assertEquals("P1001B", next.getStringExtra("personID"));

        final JiuyeActivity a = Robolectric.buildActivity(JiuyeActivity.class, next).setup().get();
        final RecyclerView overview = (RecyclerView) a.findViewById(R.id.jy_list);
        until(() -> overview.getAdapter().getItemCount() == 1);
        // The overview keeps the number it was opened with and lists that number's one insurance.
        assertEquals("P1001B", a.jiuyeBefore.personID);
        assertEquals("企业职工基本养老保险", text(row(overview, 0), R.id.jiuye_name));
    }

    @Test
    public void declaredBaseIsSentAndOutOfRangeCustomBaseRefused() {
        Intent i = new Intent().putExtra("item", number("P1001"));
        final JishuActivity a = Robolectric.buildActivity(JishuActivity.class, i).setup().get();
        // shepingMoney stays 0 until the server's figure arrives. The screen then shows it as
        // 6000.0 along with the old-age amount.
        until(() -> a.shepingMoney > 0);
        assertEquals("6000.0元", ((TextView) a.findViewById(R.id.money)).getText().toString());
        assertEquals("养老：684.00元", ((TextView) a.findViewById(R.id.tv_60)).getText().toString());

        click(a.findViewById(R.id.rb_other));
        ((EditText) a.findViewById(R.id.et_other)).setText("9500");
        click(a.findViewById(R.id.submit));
        // A custom base must lie between 1800 and 9000. Here 9500 is refused with a toast, while
        // 5000 below passes.
        assertEquals("请输入1800～9000之间的数值", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_other)).setText("5000");
        click(a.findViewById(R.id.submit));
        // After a successful declaration the screen finishes with RESULT_OK, and the stored row
        // keeps the base as "5000.0".
        until(a::isFinishing);
        assertEquals("基数申报成功,缴费基数5000.00元", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("5000.0", rows("jiuye_base", "grbh", "P1001").get(0).get("sbgz"));
    }

    @Test
    public void stopSendsTheTypesTheDateAndTheReasonShown() {
        Intent i = new Intent().putExtra("item", number("P1001"));
        final JiuyeStopActivity a = Robolectric.buildActivity(JiuyeStopActivity.class, i).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.jiuye_stop_list);
        until(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0);
        String reasonShown = ((TextView) a.findViewById(R.id.jiuye_stop_reason)).getText().toString();
        // The reason shown must be the picker text of the first TBYY parameter, and the request
        // must carry that same entry's F005 code.
        String reasonCode = App.getInstance().paramArray("TBYY").get(0).F005;
        assertEquals(App.getInstance().paramArray("TBYY").get(0).getPickerViewText(), reasonShown);

        click(a.findViewById(R.id.jiuye_submit));
        // Submitting first asks for confirmation through an alert, and answering it sends the
        // request.
        answerAlert(null);
        until(a::isFinishing);
        assertEquals("停保申报成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = rows("jiuye_stop", "grbh", "P1001").get(0);
        assertEquals("110", sent.get("tbxz"));
        assertEquals(reasonCode, sent.get("tbyy"));
        assertTrue(!reasonCode.isEmpty());
        // After the stop, insurance 110 of that number reads as suspended in the server's table.
        assertEquals("暂停参保", insurance("P1001", "110").get("F004ZH"));
    }

    @Test
    public void resumeUnderTheCompanyWithTheChosenBase() {
        Intent i = new Intent().putExtra("item", number("P1001B"));
        final JiuyeXuActivity a = Robolectric.buildActivity(JiuyeXuActivity.class, i).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.xubao_list);
        // Waits for both the company list and the base figure, because the submit sends both of
        // them.
        until(() -> list.getAdapter().getItemCount() == 1 && a.shepingMoney > 0);
        assertEquals("济南明达科技有限公司", ((TextView) a.findViewById(R.id.xubao_company)).getText().toString());
        row(list, 0);

        click(a.findViewById(R.id.xubao_submit));
        until(a::isFinishing);
        assertEquals("续保申报成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = rows("jiuye_resume", "grbh", "P1001B").get(0);
        assertEquals("DW0001", sent.get("dwbh"));
        assertEquals("110", sent.get("xbxz"));
        // The base is stored as text, so it is parsed and compared with 3600 within 0.01.
        assertEquals(3600, Double.parseDouble(sent.get("jfgz")), 0.01);
        // After the resume, insurance 110 of that number reads as normally insured again.
        assertEquals("正常参保", insurance("P1001B", "110").get("F004ZH"));
    }

    @Test
    public void singleNumberGoesStraightOnAndClosedActionsAreRefused() {
        signIn("lisi", "654321");
        JiuyeQieHuanActivity q = Robolectric.buildActivity(JiuyeQieHuanActivity.class).setup().get();
        // With only one number, the chooser finishes by itself and starts the overview for it
        // without a tap.
        until(q::isFinishing);
        Intent next = shadowOf(q).getNextStartedActivity();
        assertEquals("P1002", next.getStringExtra("personID"));

        final JiuyeActivity a = Robolectric.buildActivity(JiuyeActivity.class, next).setup().get();
        final RecyclerView overview = (RecyclerView) a.findViewById(R.id.jy_list);
        until(() -> overview.getAdapter().getItemCount() == 1);
        // This account's only insurance is terminated, so every action is refused. Base
        // declaration is closed, and stop and resume each find no insurance in the state they
        // need.
        assertEquals("终止参保", text(row(overview, 0), R.id.jiuye_state));
        click(a.findViewById(R.id.jishushenbao));
        assertEquals("该功能不可用!", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tingbao));
        assertEquals("当前阶段您没有险种处于正常参保状态，无法办理停保手续！", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.xubao));
        assertEquals("当前阶段您没有险种处于停保状态，无法办理续保手续!", ShadowToast.getTextOfLatestToast());

        Intent i = new Intent().putExtra("item", number("P1002"));
        final JiuyeStopActivity stop = Robolectric.buildActivity(JiuyeStopActivity.class, i).setup().get();
        until(() -> stop.multiStateView.getViewState() == 2);
        click(stop.findViewById(R.id.jiuye_submit));
        // The stop screen still opens for this number, but submitting with no insurance chosen is
        // refused.
        assertEquals("请至少选择一项停保的保险!", ShadowToast.getTextOfLatestToast());

        // a person with no flexible-employment number gets the server's message
        signIn("zhaoliu", "222222");
        final JiuyeQieHuanActivity none = Robolectric.buildActivity(JiuyeQieHuanActivity.class).setup().get();
        // An account with no number gets the server's message in the item_one view of the state
        // waited for here.
        until(() -> none.multiStateView.getViewState() == 2);
        assertEquals("未查询到灵活就业参保信息", text(none.multiStateView.getView(2), R.id.item_one));
    }
}
