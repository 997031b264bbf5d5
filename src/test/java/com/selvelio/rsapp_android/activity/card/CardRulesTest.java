/*
 * Drives the social-security card screens through Robolectric against StubServer, which the
 * class-level setup starts once before any test. Each test signs in a different account first, so
 * what the screens load and which services they refuse comes from that account's server data.
 * until() holds each test until the asynchronous load has reached the screen, and only then are
 * buttons pressed.
 */
package com.selvelio.rsapp_android.activity.card;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signInWithProfile;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The card services' gates (BUS0501 tags) and the screens' required fields. */
@RunWith(RobolectricTestRunner.class)
public class CardRulesTest {

    @BeforeClass
    public static void server() {
        StubServer.startForTests();
    }

    @Test
    public void noCardRefusesTheServices() {
        signInWithProfile("lisi", "654321");
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        // For an account without a card, the screen reports this as soon as loading ends. This
        // wait therefore also marks that the refusal state is set before the replacement button is
        // pressed.
        until(() -> "您未拥有社保卡!".equals(toast()));
        click(card, R.id.bukashenqing);
        assertEquals("您未拥有社保卡, 补卡申请功能暂不可用! ", toast());
    }

    @Test
    public void closedServicesAndAnAlreadyMailedCard() {
        signInWithProfile("wangwu", "111111");
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        // Waiting on cardMail as well as the card number keeps the mail click below from running
        // before the mail record has arrived.
        until(() -> text(card, R.id.card_num).contains("SB1003") && card.cardMail != null);
        click(card, R.id.bukashenqing);
        assertEquals("补卡申请功能暂不可用!", toast());
        click(card, R.id.jiechuguashi);
        assertEquals("解除临时挂失功能暂不可用!", toast());

        click(card, R.id.shebaokeyouji);
        // The mail screen is started asynchronously, so the test peeks until a start is queued. It
        // then takes that Intent and builds the result screen from it.
        until(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent result = shadowOf(card).getNextStartedActivity();
        CardMailResultActivity shown = Robolectric.buildActivity(CardMailResultActivity.class, result).setup().get();
        assertEquals("邮件号: EMS0003", text(shown, R.id.mail_no));
        assertEquals("邮寄状态: 已签收", text(shown, R.id.mail_state));
    }

    @Test
    public void requiredFieldsAreRefused() {
        signInWithProfile("zhangsan", "123456");
        CardBukaActivity buka = Robolectric.buildActivity(CardBukaActivity.class).setup().get();
        // A filled sex field marks the prefilled profile as loaded, so clearing the phone after
        // this point is what the submit check sees.
        until(() -> text(buka, R.id.card_sex).length() > 0);
        ((EditText) buka.findViewById(R.id.card_phone)).setText("");
        click(buka, R.id.card_submit);
        assertEquals("联系电话不能为空!", toast());

        // Built with no Intent extras, the mail result screen has nothing to show and must switch
        // to its empty view.
        CardMailResultActivity none = Robolectric.buildActivity(CardMailResultActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, none.findViewById(R.id.mail_result_empty).getVisibility());
    }
}
