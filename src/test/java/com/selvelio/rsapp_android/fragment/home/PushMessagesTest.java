/*
 * Checks pushed messages end to end. Before the app starts, a JSON file with two messages is named
 * through the PushAgent.PUSH_FILE system property, and App's handler receives them when it
 * registers. The home bell shows a dot while the messages are unread; opening the message centre
 * clears both the dot and the hasMsg flag, lists the messages in the reverse of the file's order,
 * and opens a message's HTML text in MsgDetailActivity. The property is cleared after the class,
 * so later test classes receive no pushes.
 */
package com.selvelio.rsapp_android.fragment.home;

import static com.selvelio.rsapp_android.activity.StartSession.click;
import static com.selvelio.rsapp_android.activity.StartSession.openMain;
import static com.selvelio.rsapp_android.activity.StartSession.started;
import static com.selvelio.rsapp_android.activity.StartSession.tab;
import static com.selvelio.rsapp_android.activity.main.InfoSession.next;
import static com.selvelio.rsapp_android.activity.main.InfoSession.open;
import static com.selvelio.rsapp_android.activity.main.InfoSession.rows;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOverlay;
import android.webkit.WebView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.activity.StartSession;
import com.selvelio.rsapp_android.activity.main.MsgActivity;
import com.selvelio.rsapp_android.activity.main.MsgDetailActivity;
import com.selvelio.rsapp_android.testutil.Ui;
import com.selvelio.rsapp_android.utils.SharedPrefsUtils;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages pushed through the push stand-in reach the home bell and the message centre through App's handler. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /** Set before the app starts, so that App's handler is given the two messages when it is registered. */
    @BeforeClass
    public static void pushTwoMessages() throws Exception {
        File file = File.createTempFile("push", ".json");
        // deleteOnExit removes the file when the JVM exits, which is after the property has been
        // cleared.
        file.deleteOnExit();
        Files.write(file.toPath(), ("["
                + "{\"msg_id\":\"7\",\"title\":\"缴费提醒\",\"text\":\"<p>请按时缴费</p>\","
                + "\"extra\":{\"date\":\"2024-06-01\",\"type\":\"business\"}},"
                + "{\"msg_id\":\"12\",\"title\":\"系统升级\",\"text\":\"<p>今晚升级</p>\","
                + "\"extra\":{\"date\":\"2024-06-02\",\"type\":\"system\"}}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty(PushAgent.PUSH_FILE, file.getPath());
    }

    @AfterClass
    public static void stopPushing() {
        System.clearProperty(PushAgent.PUSH_FILE);
    }

    /**
     * The dot is drawn in the view's overlay, so a non-empty overlay means the dot is shown;
     * ViewOverlay.isEmpty is not public API, so it is called through reflection.
     */
    private static boolean dotShown(View view) throws Exception {
        java.lang.reflect.Method isEmpty = ViewOverlay.class.getDeclaredMethod("isEmpty");
        isEmpty.setAccessible(true);
        return !(Boolean) isEmpty.invoke(view.getOverlay());
    }

    @Test
    public void pushedMessagesShowOnTheBellAndInTheMessageCentre() throws Exception {
        StartSession.freshApp();
        MainActivity main = openMain();
        HomeFragment home = tab(main, HomeFragment.class);
        // The dot is already shown when the home tab opens, since the messages were delivered at
        // registration.
        assertTrue(dotShown(home.sbRight));

        click(home, R.id.searchbar_right);
        assertFalse(dotShown(home.sbRight));
        assertFalse(SharedPrefsUtils.getBooleanPreference(main, "hasMsg", true));
        // MsgActivity is built from the Intent main started, so it receives the same extras.
        MsgActivity messages = open(MsgActivity.class, started(main));
        List<View> rows = rows((RecyclerView) messages.findViewById(R.id.list), 2);
        // The message from the second file entry is listed first, with its title and its extra
        // date.
        assertEquals("系统升级", text(rows.get(0), R.id.item_title));
        assertEquals("2024-06-02", text(rows.get(0), R.id.item_date));
        assertEquals("缴费提醒", text(rows.get(1), R.id.item_title));

        Ui.click(rows.get(1));
        // next() returns the detail screen that the row click started; its toolbar shows the
        // message title.
        MsgDetailActivity detail = next(messages, MsgDetailActivity.class);
        assertEquals("缴费提醒", text(detail, R.id.toolbar_title));
        WebView content = detail.findViewById(R.id.content);
        // The detail loads the pushed text field unchanged as HTML data with a base URL.
        assertEquals("<p>请按时缴费</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}
