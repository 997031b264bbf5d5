/*
 * Checks the 更多 menu and the information change form against StubServer. The menu test clears the
 * stored login flag with SPUtils to show that the change entry sends a signed-out user to login,
 * then signs in and sees the same entry open the form. The form tests wait for the record to load,
 * edit and submit it, then read the server's change_request rows to confirm what arrived; a second
 * opening shows the stored values.
 */
package com.selvelio.rsapp_android.activity.more;

import static com.selvelio.rsapp_android.activity.PaySession.click;
import static com.selvelio.rsapp_android.activity.PaySession.rows;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.dongRuanHeThree.DongRuanHeThreeActivity;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 更多: its entries, and 信息变更 (BUS1202, BUS0401, BUS1101 fill the form; BUS1102 submits). */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    private static void type(ChangeActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The form loads its record asynchronously; waiting on the name field makes the later reads of
     * sex, card and phone see loaded data.
     */
    private static ChangeActivity openChange() {
        final ChangeActivity a = Robolectric.buildActivity(ChangeActivity.class, new Intent()).setup().get();
        until(() -> "张三".equals(text(a, R.id.change_name)));
        return a;
    }

    @Test
    public void entriesOpenTheirScreensAndAppointmentIsNotOpenYet() {
        // Clearing the login flag first makes the change entry's outcome independent of sign-ins
        // left by earlier tests.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).saveLogin(false);
        MoreActivity m = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("更多", ((TextView) m.findViewById(R.id.toolbar_title)).getText().toString());
        click(m.findViewById(R.id.wangshangyuyue));
        assertEquals("该功能正在开发,请稍后...", ShadowToast.getTextOfLatestToast());
        click(m.findViewById(R.id.chaxun));
        // Each getNextStartedActivity call takes the oldest started intent, so each one must
        // follow its own click.
        assertEquals(QueryActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        click(m.findViewById(R.id.xinxibiangeng));
        assertTrue(shadowOf(m).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        // The menu is not rebuilt after signing in, so the change entry decides where to go when
        // it is clicked.
        signIn("zhangsan", "123456");
        click(m.findViewById(R.id.xinxibiangeng));
        assertEquals(ChangeActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        click(m.findViewById(R.id.jiaofeijishu));
        // The contribution base entry opens DongRuanHeThreeActivity, passing its title as an
        // extra.
        Intent web = shadowOf(m).getNextStartedActivity();
        assertEquals(DongRuanHeThreeActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("参保信息", web.getStringExtra("title"));
    }

    @Test
    public void changeFormShowsTheRecordAndASecondOpeningShowsWhatWasStored() {
        signIn("zhangsan", "123456");
        ChangeActivity a = openChange();
        assertEquals("男", text(a, R.id.change_sex));
        assertEquals("SB1001", text(a, R.id.change_card));
        assertEquals("13800000001", text(a, R.id.change_phone));

        type(a, R.id.change_lianxiren, "王芳");
        type(a, R.id.change_phone, "13900000009");
        type(a, R.id.change_tx_locate, "示例市示例区解放路9号");
        type(a, R.id.change_reason, "搬家");
        click(a.findViewById(R.id.change_submit));
        // The submit goes through the server, so the wait ends only once the form closes itself.
        until(a::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("信息变更申请已提交"));
        // The first change_request row for the person carries the typed reason in its bgyy field.
        assertEquals("搬家", rows("change_request", "grbh", "P1001").get(0).get("bgyy"));

        // A fresh form proves the edits were stored on the server, not just kept in the old form's
        // fields.
        ChangeActivity again = openChange();
        assertEquals("王芳", text(again, R.id.change_lianxiren));
        assertEquals("13900000009", text(again, R.id.change_phone));
        assertEquals("示例市示例区解放路9号", text(again, R.id.change_tx_locate));
    }

    @Test
    public void badPhoneIsRefusedAndTheFormStays() {
        signIn("zhangsan", "123456");
        ChangeActivity a = openChange();
        type(a, R.id.change_phone, "");
        type(a, R.id.change_reason, "更正电话");
        click(a.findViewById(R.id.change_submit));
        until(() -> "联系电话格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit leaves the form open for correction.
        assertFalse(a.isFinishing());
    }
}
