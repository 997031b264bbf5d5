/*
 * Robolectric tests of the card screens for user zhangsan with card SB1001: card details,
 * temporary loss and lifting it, replacement application, production progress, the mailing request
 * and its result, and issuing the electronic card. Each test signs in, opens CardActivity through
 * openCard and follows the screens it starts, building each from the captured intent. The server
 * is started once per class and keeps its store, so the replacement test can read its own
 * submission back.
 */
package com.selvelio.rsapp_android.activity.card;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signInWithProfile;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.press;
import static com.selvelio.rsapp_android.testutil.Ui.started;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import stubserver.StubServer;

/** The card jobs, signed in as zhangsan (card SB1001), through the screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.startForTests();
    }

    private static CardActivity openCard() {
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        // Waiting for the card number means the card reply has been shown before any action is
        // taken.
        until(() -> text(card, R.id.card_num).contains("SB1001"));
        return card;
    }

    @Test
    public void cardNumberStateAndBalance() {
        signInWithProfile("zhangsan", "123456");
        CardActivity card = openCard();
        assertEquals("余额:  1268.50", text(card, R.id.card_money));
        assertEquals("卡状态:  正常", text(card, R.id.card_state));
    }

    @Test
    public void reportLostThenLiftTheLoss() {
        signInWithProfile("zhangsan", "123456");
        CardActivity card = openCard();
        click(card, R.id.linshiguashi);
        // Confirms the loss-report dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> text(card, R.id.card_state).contains("临时挂失"));
        assertEquals("临时挂失成功", toast());

        click(card, R.id.jiechuguashi);
        press(DialogInterface.BUTTON_NEGATIVE); // the left action, "确定"
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etName)).setText("123456");
        press(DialogInterface.BUTTON_POSITIVE);
        until(() -> text(card, R.id.card_state).contains("正常"));
        assertEquals("解除临时挂失成功", toast());
    }

    @Test
    public void applyForReplacement() {
        signInWithProfile("zhangsan", "123456");
        CardActivity card = openCard();
        click(card, R.id.bukashenqing);
        Intent intent = started(card);
        assertEquals(CardBukaActivity.class.getName(), intent.getComponent().getClassName());

        CardBukaActivity buka = Robolectric.buildActivity(CardBukaActivity.class, intent).setup().get();
        until(() -> text(buka, R.id.card_sex).equals("男"));
        assertEquals("370102199001011231", text(buka, R.id.card_id));
        ((EditText) buka.findViewById(R.id.card_phone)).setText("13900000009");
        // Both address pickers are confirmed with their initial choice.
        for (int id : new int[]{R.id.dq_container, R.id.yj_container}) {
            click(buka, id);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit));
        }
        ((EditText) buka.findViewById(R.id.card_yj_detail)).setText("幸福路2号");
        click(buka, R.id.card_submit);
        until(buka::isFinishing);
        assertEquals("补卡申请已提交", toast());

        // Opened without an intent, a new screen loads the saved application.
        CardBukaActivity again = Robolectric.buildActivity(CardBukaActivity.class).setup().get();
        until(() -> text(again, R.id.card_phone).equals("13900000009"));
        // The mailing address is stored as the picked area, a '|' and the detail, so the detail
        // "幸福路2号" ends it.
        assertTrue(text(again, R.id.card_yj_adress).endsWith("|幸福路2号"));
    }

    @Test
    public void productionProgressTimeline() {
        signInWithProfile("zhangsan", "123456");
        CardActivity card = openCard();
        click(card, R.id.jinduchaxun);
        Intent intent = started(card);
        CardJiuduQeryActivity jindu = Robolectric.buildActivity(CardJiuduQeryActivity.class, intent).setup().get();
        RecyclerView list = jindu.findViewById(R.id.jindu_rv_list);
        // The progress list shows three steps once loaded.
        until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("卡号:  SB1001", text(jindu, R.id.card_num));
    }

    @Test
    public void confirmAddressAskForMailingThenSeeTheMailing() {
        signInWithProfile("zhangsan", "123456");
        CardActivity card = openCard();
        // The click below routes by mailing state: first to the address form, after the request to
        // the result screen, so the state must have loaded.
        until(() -> card.cardMail != null);
        click(card, R.id.shebaokeyouji);
        Intent intent = started(card);
        assertEquals(CardJinduMailAddressActivity.class.getName(), intent.getComponent().getClassName());

        CardJinduMailAddressActivity mail = Robolectric.buildActivity(CardJinduMailAddressActivity.class, intent).setup().get();
        until(() -> text(mail, R.id.mail_address_detail).equals("示例市示例区人民路1号")
                && text(mail, R.id.tv_dwmc).equals("示例科技有限公司"));
        click(mail, R.id.mail_address_save);
        until(mail::isFinishing);
        // The toast is passed as the message so a failure shows what was shown instead.
        assertTrue(toast(), toast().startsWith("邮寄申请已提交"));

        click(card, R.id.shebaokeyouji);
        Intent result = started(card);
        assertEquals(CardMailResultActivity.class.getName(), result.getComponent().getClassName());
        CardMailResultActivity shown = Robolectric.buildActivity(CardMailResultActivity.class, result).setup().get();
        assertEquals("收件地址: 示例市示例区人民路1号", text(shown, R.id.mail_address));
        assertEquals("邮寄状态: 已受理,待寄出", text(shown, R.id.mail_state));
    }

    @Test
    public void issueTheElectronicCard() {
        signInWithProfile("zhangsan", "123456");
        // Waits until the signed-in session's PKSDKDATA preferences hold a 16-character AesKey
        // before issuing the electronic card.
        until(() -> App.getInstance().getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE)
                .getString("AesKey", "").length() == 16);
        CardActivity card = openCard();
        click(card, R.id.qianfa);
        assertEquals(ESSCMainActivity.class.getName(), started(card).getComponent().getClassName());
    }
}
