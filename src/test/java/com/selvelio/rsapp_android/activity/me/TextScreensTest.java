/*
 * Checks, under Robolectric, that the about and help screens show their fixed text and that their
 * entries start the right screens. Each entry is clicked, the intent that screen started is taken
 * with clicked, and the target activity is built from that same intent, so the extras the source
 * screen set reach the target. YinSiAcctivity is built twice from two different intents and shows
 * a different title and body each time.
 */
package com.selvelio.rsapp_android.activity.me;

import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.login.ClauseActivity;
import com.selvelio.rsapp_android.activity.xieyi.YinSiAcctivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about, terms, agreement, privacy, help and guide screens show their text. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    /**
     * The intent is taken right after the click because getNextStartedActivity hands back and
     * removes the oldest started intent; calling clicked in order pairs each click with its own
     * intent.
     */
    private static Intent clicked(Activity a, int id) {
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aboutLeadsToTermsAgreementAndPrivacy() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.1.1", text(about, R.id.about_version));

        // The clause screen is built from the intent the about screen started, not a fresh one, so
        // any extras it reads are the ones the about screen set.
        ClauseActivity clause = Robolectric.buildActivity(ClauseActivity.class, clicked(about, R.id.about_clause)).setup().get();
        assertEquals("“周口人社”APP服务条款", text(clause, R.id.toolbar_title));

        YinSiAcctivity fuwu = Robolectric.buildActivity(YinSiAcctivity.class, clicked(about, R.id.about_fuwu)).setup().get();
        assertEquals("服务协议", text(fuwu, R.id.toolbar_title));
        assertTrue(text(fuwu, R.id.xieyi_content).startsWith("1总则"));

        // The privacy body is only checked for a phrase inside it, while the agreement body above
        // is checked by its opening.
        YinSiAcctivity yinsi = Robolectric.buildActivity(YinSiAcctivity.class, clicked(about, R.id.about_yinsi)).setup().get();
        assertEquals("隐私政策", text(yinsi, R.id.toolbar_title));
        assertTrue(text(yinsi, R.id.xieyi_content).contains("信息安全"));
    }

    @Test
    public void helpShowsContactsAndTheGuide() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("service@mail.example", text(help, R.id.kefu_email_email));
        // The customer service entry starts a dial intent instead of another activity.
        assertEquals(Intent.ACTION_DIAL, clicked(help, R.id.help_kefu).getAction());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, clicked(help, R.id.help_use)).setup().get();
        assertEquals("使用说明", text(info, R.id.toolbar_title));
    }
}
