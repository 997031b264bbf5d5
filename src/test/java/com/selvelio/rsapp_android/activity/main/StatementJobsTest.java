/*
 * Checks the pension and medical statement screens, the detail screens they open, the certificate
 * request and the retirement pay screen, each signed in as a test user against the StubServer.
 * Lists and totals arrive through asynchronous server calls, so each test waits for a row count or
 * a view state before it reads any text. Filters and dates are changed with InfoSession.pick on
 * the picker dialog that a header view opens. The certificate address goes through confirm. Which
 * account signs in decides the flow: one account sees the pension statement, while the other is
 * sent on to retirement pay.
 */
package com.selvelio.rsapp_android.activity.main;

import static com.selvelio.rsapp_android.activity.main.InfoSession.click;
import static com.selvelio.rsapp_android.activity.main.InfoSession.next;
import static com.selvelio.rsapp_android.activity.main.InfoSession.open;
import static com.selvelio.rsapp_android.activity.main.InfoSession.pick;
import static com.selvelio.rsapp_android.activity.main.InfoSession.rows;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Pension and medical account statements, certificate and retirement pay, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatementJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Test
    public void pensionStatementFilteredAndAnEntryOpened() {
        // Each test signs in on its own because the tests use two different accounts.
        signIn("zhangsan", "123456");
        YanglaoActivity pension = open(YanglaoActivity.class, new Intent());
        RecyclerView list = pension.findViewById(R.id.mingxi_list);
        // Once the four rows are in, the total in money has also been filled.
        rows(list, 4);
        assertEquals("1800.00", text(pension, R.id.money));

        click(pension.findViewById(R.id.shouzhi_all));
        // Setting the filter wheel to 2 narrows the list to a single entry, and the header label
        // changes to the chosen type.
        pick(2);
        List<View> refunds = rows(list, 1);
        assertEquals("退收", text(pension, R.id.shouzhi_all));
        assertEquals("2023-12-20", text(refunds.get(0), R.id.item_date));

        click(refunds.get(0));
        YanglaoDetailActivity detail = next(pension, YanglaoDetailActivity.class);
        // The detail screen fills its fields after its own request, so the test waits for the date
        // before reading the other fields.
        until(() -> text(detail, R.id.date_right).length() > 0);
        assertEquals("退收单位", text(detail, R.id.company_left));
        assertEquals("示例科技有限公司", text(detail, R.id.company_right));
        assertEquals("1500", text(detail, R.id.jishu_right));
        assertEquals("120.00", text(detail, R.id.money_right));

        // The toolbar's cancel action on this detail screen leads to the certificate screen, and
        // next asserts that class.
        click(detail.findViewById(R.id.toolbar_cancel));
        next(detail, YanglaoCertActivity.class);
    }

    @Test
    public void certificateSentToTheTypedAddress() {
        signIn("zhangsan", "123456");
        YanglaoCertActivity cert = open(YanglaoCertActivity.class, new Intent());
        click(cert.findViewById(R.id.cert_submit_one));
        // An empty address is refused with a toast.
        confirm("");
        assertEquals("请输入您的邮箱!", ShadowToast.getTextOfLatestToast());

        click(cert.findViewById(R.id.cert_submit_one));
        confirm("zhangsan@example.com");
        // The screen finishing marks a successful request. The newest row of the server's
        // yanglaoCert table is read, so rows left by earlier requests do not matter.
        until(cert::isFinishing);
        List<Map<String, String>> sent = StubServer.startForTests().store().table("yanglaoCert");
        assertEquals("zhangsan@example.com", sent.get(sent.size() - 1).get("email"));
    }

    @Test
    public void badAddressShowsTheServerMessage() {
        signIn("zhangsan", "123456");
        YanglaoCertActivity cert = open(YanglaoCertActivity.class, new Intent());
        click(cert.findViewById(R.id.cert_submit_one));
        // A non-empty address that the server rejects ends in the empty state, which shows the
        // server's message.
        confirm("zhangsan");
        MultiStateView state = cert.findViewById(R.id.multiStateView);
        until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals("邮箱格式不正确", text(state.getView(MultiStateView.VIEW_STATE_EMPTY), R.id.item_one));
    }

    @Test
    public void retireeIsSentToRetirementPay() {
        // This account is one that the pension screen forwards to retirement pay.
        signIn("lisi", "654321");
        YanglaoActivity pension = open(YanglaoActivity.class, new Intent());
        // The forward happens asynchronously, so the test polls with peekNextStartedActivity.
        // Peeking leaves the intent queued, so next can still take it.
        until(() -> shadowOf(pension).peekNextStartedActivity() != null);
        TuixiuActivity pay = next(pension, TuixiuActivity.class);
        List<View> rows = rows((RecyclerView) pay.findViewById(R.id.mingxi_list), 3);
        assertEquals("6400.00", text(pay, R.id.money));
        assertEquals("未支付", text(rows.get(0), R.id.item_name));
        assertEquals("2024-04-10", text(rows.get(0), R.id.item_date));
        assertEquals("3200.00", text(rows.get(0), R.id.item_money));
    }

    @Test
    public void startAfterEndIsRefused() {
        signIn("lisi", "654321");
        TuixiuActivity pay = open(TuixiuActivity.class, new Intent());
        // The first load is awaited so that the later date changes act on a list that is already
        // filled.
        rows((RecyclerView) pay.findViewById(R.id.mingxi_list), 3);
        click(pay.findViewById(R.id.start_time));
        // Start and end dates are set on three-wheel pickers. An end date before the start date is
        // refused with a toast.
        pick(2024, 3, 1);
        click(pay.findViewById(R.id.end_time));
        pick(2024, 2, 1);
        assertEquals("起始时间必须小于等于终止时间!", ShadowToast.getTextOfLatestToast());

        // With the end date moved after the start, the query runs again and only one payment falls
        // in the range, so the total drops from 6400.00 to 3200.00.
        click(pay.findViewById(R.id.end_time));
        pick(2024, 3, 31);
        rows((RecyclerView) pay.findViewById(R.id.mingxi_list), 1);
        assertEquals("3200.00", text(pay, R.id.money));
    }

    @Test
    public void medicalStatementAndAnEntryOpened() {
        signIn("zhangsan", "123456");
        YibaoActivity medical = open(YibaoActivity.class, new Intent());
        List<View> rows = rows((RecyclerView) medical.findViewById(R.id.mingxi_list), 3);
        assertEquals("123.50", text(medical, R.id.money));
        assertEquals("购药", text(rows.get(0), R.id.item_name));

        // Opening the first row shows that entry's details: company_left holds the label and
        // company_right the value.
        click(rows.get(0));
        YibaoDetailActivity detail = next(medical, YibaoDetailActivity.class);
        until(() -> text(detail, R.id.company_right).length() > 0);
        assertEquals("定点名称", text(detail, R.id.company_left));
        assertEquals("示例大药房", text(detail, R.id.company_right));
        assertEquals("56.50", text(detail, R.id.money_one_right));
    }

    /** Types into the e-mail dialog and presses 确定. */
    private static void confirm(String email) {
        // Takes the most recent alert dialog, which is the address prompt the submit button just
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's posted work, and any toast, run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
