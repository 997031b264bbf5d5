/*
 * Checks the insured-person record and the pension calculator against StubServer. Each test signs
 * in, opens its screen through InfoSession, and waits for the first server answer to reach a text
 * view before asserting, because the screens fill themselves asynchronously.
 */
package com.selvelio.rsapp_android.activity.info;

import static com.selvelio.rsapp_android.activity.main.InfoSession.click;
import static com.selvelio.rsapp_android.activity.main.InfoSession.open;
import static com.selvelio.rsapp_android.activity.main.InfoSession.pick;
import static com.selvelio.rsapp_android.activity.main.InfoSession.rows;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.main.YangLaoCalculatorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The insured-person record with its timeline, and the pension estimate, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShebaoInfoJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Test
    public void insuredRecordWithItsTimeline() {
        signIn("zhangsan", "123456");
        ShebaoInfoActivity info = open(ShebaoInfoActivity.class, new Intent());
        // A non-empty name marks that the record has arrived. The timeline list fills separately,
        // so it gets its own wait.
        until(() -> text(info, R.id.info_name).length() > 0);
        assertEquals("张三", text(info, R.id.info_name));
        assertEquals("示例科技有限公司", text(info, R.id.info_company));
        assertEquals("SB1001", text(info, R.id.info_cardnum));
        RecyclerView timeline = info.findViewById(R.id.info_rv_list);
        until(() -> timeline.getAdapter().getItemCount() == 3);
    }

    @Test
    public void pensionEstimateForAChosenRetirementMonth() {
        signIn("zhangsan", "123456");
        YangLaoCalculatorActivity calc = open(YangLaoCalculatorActivity.class, new Intent());
        until(() -> text(calc, R.id.tv_name).length() > 0);
        assertEquals("370102199001011231", text(calc, R.id.tv_shenfen_num));

        // The calculate button checks its inputs in order. With nothing chosen it first asks for
        // the retirement time, and only once a time is set does it ask for the base level.
        click(calc.findViewById(R.id.btn_jisuan));
        assertEquals("请选择退休时间", ShadowToast.getTextOfLatestToast());

        click(calc.findViewById(R.id.yanglao_birthday_container));
        // Picks year 2050 and month 1, which the screen later shows as "2050.01".
        pick(2050, 1);
        click(calc.findViewById(R.id.btn_jisuan));
        assertEquals("请选择基数级别", ShadowToast.getTextOfLatestToast());

        click(calc.findViewById(R.id.yanglao_fire_container));
        // Picks the entry at index 2 of the base-level picker. The date chosen earlier is still
        // shown after this second pick.
        pick(2);
        assertEquals("2050.01", text(calc, R.id.yanglao_birthday));
        click(calc.findViewById(R.id.btn_jisuan));
        // The estimate arrives asynchronously, so the test waits for the total before reading any
        // amount.
        until(() -> text(calc, R.id.tv_jiben).length() > 0);
        // The total in tv_jiben is the sum of the three parts shown: 2280.00 + 1293.24 + 0.00 =
        // 3573.24.
        assertEquals("2280.00元", text(calc, R.id.tv_jichu));
        assertEquals("1293.24元", text(calc, R.id.tv_zhanghu));
        assertEquals("0.00元", text(calc, R.id.tv_guodu));
        assertEquals("3573.24元", text(calc, R.id.tv_jiben));
    }
}
