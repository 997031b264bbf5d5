/*
 * Checks the job-seeker registration form of JobSeekActivity against the StubServer. The server
 * handle is kept in a static field so the tests can read the jobseek table it stores. Each test
 * starts with the app prepared and the sample user signed in. One test fills the text fields and
 * three pickers and checks the stored row; the other submits a half-filled form step by step,
 * checking each refusal and that no row was added.
 */
package com.selvelio.rsapp_android.activity.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.testutil.RxWait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobSeekActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // The handle is kept so that submissions can be checked in the server's store rather than
        // only on screen.
        server = StubServer.startForTests();
    }

    @Before
    public void setUp() {
        JobsTestSupport.appStarted();
        JobsTestSupport.signedIn();
    }

    private static void type(JobSeekActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Chooses entry {@code index} in the picker a form row opens. */
    private static void pick(JobSeekActivity a, int row, int index) {
        // Clicking the row opens a picker dialog. Only the first NumberPicker in the dialog's
        // decor view is set, so this helper can only choose on a single wheel or the first wheel.
        JobsTestSupport.click(a.findViewById(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) JobsTestSupport.find(dialog.getWindow().getDecorView(), NumberPicker.class).get(0)).setValue(index);
        JobsTestSupport.click(dialog.findViewById(R.id.pickerview_submit));
    }

    /** The filled form is registered for the signed-in person, with the chosen codes and the area's code. */
    @Test
    public void registrationIsStoredWithTheAreaCode() {
        final JobSeekActivity activity = Robolectric.buildActivity(JobSeekActivity.class).setup().get();
        type(activity, R.id.seek_name, "张三");
        type(activity, R.id.seek_age, "30");
        type(activity, R.id.seek_phone, "13800000001");
        type(activity, R.id.seek_youxiang, "zs@example.com");
        pick(activity, R.id.me_nameauth, 0);
        pick(activity, R.id.xueli_container, 1);
        // Entry 4 of the area picker is the district whose name the next assert reads back from
        // seek_dq.
        pick(activity, R.id.dq_container, 4);
        assertEquals("洛龙区", ((TextView) activity.findViewById(R.id.seek_dq)).getText().toString());

        JobsTestSupport.click(activity.findViewById(R.id.seek_submit));
        // The activity finishing marks the end of a successful submission; the toast and the
        // stored row are read only after it.
        RxWait.until(activity::isFinishing);
        assertEquals("求职登记成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> rows = server.store().table("jobseek");
        // The newest row is the last one, because the table lives in the class-wide server and
        // earlier tests may already have added rows.
        Map<String, String> row = rows.get(rows.size() - 1);
        // No typed field carries this value, so it comes from the session that signedIn set up.
        assertEquals("370102199001011231", row.get("sfzh"));
        assertEquals("张三", row.get("xm"));
        assertEquals("1", row.get("xb"));
        assertEquals("21", row.get("xl"));
        assertEquals("410311", row.get("gzdq"));
        assertEquals("13800000001", row.get("sjh"));
    }

    /** Age, name and phone are required, each refused with the screen's own message before anything is sent. */
    @Test
    public void requiredFieldsAreRefused() {
        JobSeekActivity activity = Robolectric.buildActivity(JobSeekActivity.class).setup().get();
        // The row count is taken before any submit. An equal count afterwards shows that none of
        // the refused attempts reached the server.
        int before = server.store().table("jobseek").size();
        JobsTestSupport.click(activity.findViewById(R.id.seek_submit));
        // Age is checked first, then name, then phone. Each fix reveals the next message, so the
        // order of the checks is part of what is tested.
        assertEquals("请输入您的年龄!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.seek_age, "30");
        JobsTestSupport.click(activity.findViewById(R.id.seek_submit));
        assertEquals("请输入您的名字!", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.seek_name, "张三");
        JobsTestSupport.click(activity.findViewById(R.id.seek_submit));
        assertEquals("请输入您的电话!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store().table("jobseek").size());
        assertTrue(!activity.isFinishing());
    }
}
