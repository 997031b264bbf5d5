/*
 * Opens MainActivity on the Ask tab and clicks its buttons. Each of the three list buttons must
 * start ZixunActivity with the "type" extra matching its index in the array, and the phone button
 * must start a dial Intent for 12333. StartSession.freshApp() runs before each test.
 */
package com.selvelio.rsapp_android.fragment.ask;

import static com.selvelio.rsapp_android.activity.StartSession.click;
import static com.selvelio.rsapp_android.activity.StartSession.openMain;
import static com.selvelio.rsapp_android.activity.StartSession.started;
import static com.selvelio.rsapp_android.activity.StartSession.tab;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.StartSession;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.activity.question.ZixunActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Ask tab: the three consultation lists and the 12333 hotline. */
@RunWith(RobolectricTestRunner.class)
public class AskJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void freshApp() {
        StartSession.freshApp();
    }

    @Test
    public void consultationListsAndHotline() {
        MainActivity main = openMain();
        AskFragment ask = tab(main, AskFragment.class);
        // The index in this array is the expected "type" extra, so reordering the ids changes what
        // is asserted.
        int[] buttons = {R.id.me_password, R.id.ask_bs, R.id.ask_qa};
        for (int type = 0; type < buttons.length; type++) {
            click(ask, buttons[type]);
            Intent list = started(main);
            assertEquals(ZixunActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("type", -1));
        }
        click(ask, R.id.ask_phone);
        Intent dial = started(main);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // involved.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12333", dial.getDataString());
    }
}
