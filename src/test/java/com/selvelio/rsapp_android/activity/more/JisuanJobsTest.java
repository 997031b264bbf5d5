/*
 * Exercises the social-insurance calculators opened from JisuanActivity's menu: each test taps an
 * entry, types a wage or base, makes picker choices with PaySession.pick, presses the calculate
 * button and reads the result views. No server is started, and results are read right after the
 * click without waiting. Several expected figures follow directly from the typed value, as traced
 * below.
 */
package com.selvelio.rsapp_android.activity.more;

import static com.selvelio.rsapp_android.activity.PaySession.click;
import static com.selvelio.rsapp_android.activity.PaySession.pick;
import static com.selvelio.rsapp_android.activity.PaySession.row;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.main.YangLaoCalculatorActivity;
import com.selvelio.rsapp_android.fragment.more.JisuanYanglaoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** 社保计算器 (opened from the home page's button): each calculator computes from what is typed and picked. */
@RunWith(RobolectricTestRunner.class)
public class JisuanJobsTest {

    /** Opens the calculator menu as HomeFragment does and taps a calculator's entry. */
    private static JisuanActivity open(int entry) {
        JisuanActivity a = Robolectric.buildActivity(JisuanActivity.class).setup().get();
        click(a.findViewById(entry));
        return a;
    }

    /**
     * Calculators name their input differently: the wage field is used when the layout has one,
     * otherwise the base field.
     */
    private static void type(JisuanActivity a, String s) {
        ((EditText) a.findViewById(a.findViewById(R.id.et_gongzi) != null ? R.id.et_gongzi : R.id.et_jishu)).setText(s);
    }

    @Test
    public void contributionsForEmployeeAndFlexibleWork() {
        JisuanActivity a = open(R.id.jiaofei);
        assertEquals("缴费计算器", text(a, R.id.toolbar_title));
        type(a, "5000");
        click(a.findViewById(R.id.btn_jisuan));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.list);
        // Five rows, each with an employer and an employee part.
        assertEquals(5, list.getAdapter().getItemCount());
        // For a 5000 base, 950.00 is 19% and 400.00 is 8%; row 3's 35.00 is 0.7%.
        assertEquals(" 950.00元", text(row(list, 0), R.id.item_company));
        assertEquals(" 400.00元", text(row(list, 0), R.id.item_person));
        assertEquals(" 35.00元", text(row(list, 3), R.id.item_company));

        // Switching to the right-hand mode and picking the second base option makes the rate field
        // show 9.0%.
        click(a.findViewById(R.id.rb_right));
        click(a.findViewById(R.id.jishu_container));
        pick(1);
        assertEquals("9.0%", text(a, R.id.et_bili));
        click(a.findViewById(R.id.btn_jisuan));
        assertEquals(2, list.getAdapter().getItemCount());
        // This mode has two rows, both on the person's side: 1000.00 is 20% of 5000 and 450.00 is
        // 9%.
        assertEquals(" 1000.00元", text(row(list, 0), R.id.item_person));
        assertEquals(" 450.00元", text(row(list, 1), R.id.item_person));
    }

    @Test
    public void workInjuryByGrade() {
        JisuanActivity a = open(R.id.gongshang);
        type(a, "5000");
        click(a.findViewById(R.id.btn_jisuan));
        // With the default grade, 135000.0 is 27 months times the 5000 wage, and 4500.0 a month is
        // 90% of it.
        assertEquals("27月", text(a, R.id.result_one));
        assertEquals("135000.0元", text(a, R.id.result_two));
        assertEquals("4500.0元/月", text(a, R.id.result_five));

        click(a.findViewById(R.id.dengji_container));
        // pick(4) takes the fifth grade and pick(2) the third care level; the new lump sum 90000.0
        // is 18 times 5000.
        pick(4);
        click(a.findViewById(R.id.huli_container));
        pick(2);
        click(a.findViewById(R.id.btn_jisuan));
        assertEquals("五级", text(a, R.id.tv_dengji));
        assertEquals("90000.0元", text(a, R.id.result_two));
        assertEquals("53104.0元", text(a, R.id.result_four));
        assertEquals("1327.6元/月", text(a, R.id.result_six));

        // the death grade hides the wage field, so it needs no wage
        JisuanActivity dead = open(R.id.gongshang);
        click(dead.findViewById(R.id.dengji_container));
        // The eleventh grade entry is the death case, so no wage is typed.
        pick(10);
        click(dead.findViewById(R.id.btn_jisuan));
        assertEquals("576880元", text(dead, R.id.result_seven));
    }

    @Test
    public void familyPlanningAndMaternityAllowances() {
        JisuanActivity a = open(R.id.jisheng);
        type(a, "3000");
        click(a.findViewById(R.id.week_container));
        pick(1);
        click(a.findViewById(R.id.btn_jisuan));
        // 2997.00 is 30 days at the 99.90 daily figure above.
        assertEquals("99.90元", text(a, R.id.result_one));
        assertEquals("30天", text(a, R.id.result_two));
        assertEquals("2997.00元", text(a, R.id.result_three));

        a = open(R.id.shengyu);
        type(a, "3000");
        // rb_left with the second count option gives 120 days, and 11988.00 is 120 times the same
        // 99.90.
        click(a.findViewById(R.id.rb_left));
        click(a.findViewById(R.id.geshu_container));
        pick(1);
        click(a.findViewById(R.id.btn_jisuan));
        assertEquals("120天", text(a, R.id.result_two));
        assertEquals("11988.00元", text(a, R.id.result_three));
    }

    @Test
    public void unemploymentByMonthsContributed() {
        JisuanActivity a = open(R.id.shiye);
        click(a.findViewById(R.id.yuefen_container));
        // pick(59) takes the sixtieth entry, shown as 60 months; 15660.0 is 13.5 times 1160.
        pick(59);
        click(a.findViewById(R.id.btn_jisuan));
        assertEquals("60", text(a, R.id.tv_yuefen));
        assertEquals("13.5", text(a, R.id.result_one));
        assertEquals("15660.0元", text(a, R.id.result_two));
    }

    @Test
    public void emptyOrOutOfRangeInputIsRefusedWithEachCalculatorsMessage() {
        int[] entries = {R.id.jiaofei, R.id.jisheng, R.id.shengyu};
        for (int entry : entries) {
            JisuanActivity a = open(entry);
            // The family planning entry gets 900, below the 1800 floor, while the other two get an
            // empty field; all three share one message.
            type(a, entry == R.id.jisheng ? "900" : "");
            click(a.findViewById(R.id.btn_jisuan));
            assertEquals("请输入1800~9000之内的数值!", ShadowToast.getTextOfLatestToast());
        }
        JisuanActivity g = open(R.id.gongshang);
        click(g.findViewById(R.id.btn_jisuan));
        assertEquals("请输入您的工资", ShadowToast.getTextOfLatestToast());
        // A refused work-injury input leaves the results blank.
        assertEquals("", text(g, R.id.result_one));
    }

    @Test
    public void localPensionCalculatorByAgeAtALaterRetirement() {
        JisuanActivity a = Robolectric.buildActivity(JisuanActivity.class).setup().get();
        // The pension fragment is added directly, and idling the main looper runs the fragment
        // transaction so its views exist before findViewById.
        a.addFragment(JisuanYanglaoFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        click(a.findViewById(R.id.yanglao_birthday_container));
        // Both year picks are computed from the current calendar year, so the inputs move with the
        // date the test runs on.
        pick(year - 50);
        click(a.findViewById(R.id.yanglao_fire_container));
        pick(year + 10);
        ((EditText) a.findViewById(R.id.age_94)).setText("120");
        ((EditText) a.findViewById(R.id.age_95)).setText("240");
        ((EditText) a.findViewById(R.id.person_total)).setText("50000");
        ((EditText) a.findViewById(R.id.person_month)).setText("1");
        click(a.findViewById(R.id.btn_jisuan));
        assertEquals("2154.1元", text(a, R.id.tv_result));
    }

    @Test
    public void pensionEntryOpensThePensionCalculator() {
        JisuanActivity a = open(R.id.yanglao);
        // The pension entry starts a separate activity instead of showing a form.
        assertEquals(YangLaoCalculatorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
