/*
 * Covers one signed-in account's contribution records against StubServer: a chosen year's month
 * list, one month's detail, and certificate requests sent by e-mail. List rows are read through
 * PaySession.row. Requests the app sends are checked by reading the server's stored rows with
 * PaySession.rows, so a test asserts both what the screen shows and what reached the server.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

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
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.jiaofei.JiaoFeiItem;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Contributions: a year's months, one month's detail, certificates by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class JiaofeiActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void signedIn() {
        signIn("zhangsan", "123456");
    }

    @Test
    public void pickedYearListsItsMonthsAndARowOpensTheMonth() {
        JiaofeiActivity a = Robolectric.buildActivity(JiaofeiActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.jf_list);
        // the current year's answer is in (refresh header closed): a refresh still running would ignore the pick's
        until(() -> row(list, 0).getLayoutParams().height == 0);
        click(a.findViewById(R.id.toolbar_title));
        // The picker index is taken relative to the current year so that it lands on 2025; in a
        // run during 2027, for example, it is 2. The wait below checks the loaded year, which
        // confirms the index matched.
        pick(Calendar.getInstance().get(Calendar.YEAR) - 2025);
        until(() -> a.mDatas.size() == 2 && a.mDatas.get(0).year == 2025);
        assertEquals("2025年度缴费记录", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());

        // Row 0 is the refresh header, so the first month is at list row 1.
        android.view.View first = row(list, 1);
        assertEquals("12月", text(first, R.id.jflist_month));
        assertEquals("济南明达科技有限公司", text(first, R.id.jflist_name));
        assertEquals("养老: 640.00元", text(first, R.id.jf_yanglao));
        // An insurance with no amount that month is shown as a dash.
        assertEquals("工伤:  - 元", text(first, R.id.jf_gongshang));

        click(first.findViewById(R.id.root));
        // Clicking a row starts the detail screen with the month's JiaoFeiItem as the serializable
        // "item" extra.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JiaofeiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, ((JiaoFeiItem) next.getSerializableExtra("item")).month);
    }

    @Test
    public void monthDetailShowsTotalsAndEachInsurance() {
        // The detail screen loads from the item in its Intent, so a hand-built item with year,
        // month and company id is enough to show the same month and company as the list test.
        JiaoFeiItem item = new JiaoFeiItem();
        item.year = 2025;
        item.month = 12;
        item.companyId = "DW0001";
        Intent i = new Intent().putExtra("item", item);
        JiaofeiDetailActivity a = Robolectric.buildActivity(JiaofeiDetailActivity.class, i).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.jf_list);
        until(() -> list.getAdapter().getItemCount() == 3);

        assertEquals("264.00元", text(a.getWindow().getDecorView(), R.id.jf_yj));
        assertEquals("960.00元", text(a.getWindow().getDecorView(), R.id.yf_qj));
        assertEquals("408.00元", text(a.getWindow().getDecorView(), R.id.jf_gr_yj));
        assertEquals("济南明达科技有限公司", text(a.getWindow().getDecorView(), R.id.jf_company));
        assertEquals("12月", text(a.getWindow().getDecorView(), R.id.jf_month));
        // The first insurance row is tagged as owed and shows its 640.00 amount.
        assertEquals("欠缴", text(row(list, 0), R.id.baoxian_tag));
        assertEquals("640.00元", text(row(list, 0), R.id.item3));
    }

    @Test
    public void certificateIsSentToTheTypedAddressAndTheSampleOpens() {
        JiaofeiCertActivity a = Robolectric.buildActivity(JiaofeiCertActivity.class).setup().get();

        click(a.findViewById(R.id.cert_submit_two));
        // An empty answer is refused with a toast before anything is sent, which the empty lookup
        // of stored rows confirms.
        answerAlert("");
        assertEquals("请输入邮箱!", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("jiaofei_cert", "email", "zs@example.com").isEmpty());

        click(a.findViewById(R.id.cert_submit_two));
        answerAlert("zs@example.com");
        // The success toast names the typed address. The stored row records the certificate type
        // and the personal number P1001.
        until(() -> "社保权益单申请成功,将发送至zs@example.com".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> sent = rows("jiaofei_cert", "email", "zs@example.com");
        assertEquals("社保权益单", sent.get(0).get("type"));
        assertEquals("P1001", sent.get(0).get("grbh"));

        click(a.findViewById(R.id.cert_submit_one));
        answerAlert("zs@example");
        final MultiStateView msv = (MultiStateView) a.findViewById(R.id.multiStateView);
        // A malformed address is reported through the screen's empty state with its own message,
        // not by a toast.
        until(() -> msv.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
        assertEquals("邮箱格式不正确", text(msv.getView(MultiStateView.VIEW_STATE_EMPTY), R.id.item_one));

        click(a.findViewById(R.id.cert_pre_one));
        Intent pre = shadowOf(a).getNextStartedActivity();
        // The sample preview gets its image as a drawable id in the "img" extra. Building the
        // preview screen with that Intent only checks that it opens.
        assertEquals(R.drawable.default_pension, pre.getIntExtra("img", 0));
        Robolectric.buildActivity(JiaofeiPreActivity.class, pre).setup();
    }
}
