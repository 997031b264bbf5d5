/*
 * Drives the shipping-address list and its add/edit form through a full round trip against
 * StubServer, whose store is read directly to confirm what the server holds. The list starts the
 * form for a result; save builds the form from that exact intent, fills and submits it, waits for
 * it to finish, and feeds its result back to the list, which then reloads. Calls must come in that
 * order: a click that starts the form, then save, then a wait on the list's item count. Server
 * replies arrive asynchronously, so every check on the list polls with until.
 */
package com.selvelio.rsapp_android.activity.me.shopaddress;

import static com.selvelio.rsapp_android.activity.PaySession.pick;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signInWithProfile;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** List, add, edit, make default and delete shipping addresses, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    /**
     * Runs the tasks queued on the main looper, such as a dialog being shown or an activity start
     * posted by a click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ShopAddressActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.shop_address_list);
        // A RecyclerView that was never measured has no children; measuring it unconstrained and
        // laying it out in a 1080 by 4000 box makes it bind rows, without which
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String rowText(ShopAddressActivity list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /**
     * Fills the add/edit form the list opened (picking the first region and street when asked), saves, and hands
     * the result back to the list. Gives the picked region and street.
     */
    private static String save(ShopAddressActivity list, String name, String detail, boolean pickRegion) {
        // Takes the intent the list just started for a result; if no click started one first, the
        // lookup returns null and this line throws a NullPointerException.
        ShadowActivityResult started = new ShadowActivityResult(list);
        ShopAddressAddActivity add = Robolectric.buildActivity(ShopAddressAddActivity.class, started.intent).setup().get();
        if (pickRegion) {
            click(add.findViewById(R.id.shop_address_add_locate));
            pick(0);
            click(add.findViewById(R.id.shop_address_add_street));
            pick(0);
        }
        // A null name leaves the field as the form filled it, which the edit step relies on to
        // keep the saved receiver.
        if (name != null) ((EditText) add.findViewById(R.id.shop_address_add_name)).setText(name);
        ((EditText) add.findViewById(R.id.shop_address_add_phone)).setText("13800000001");
        ((EditText) add.findViewById(R.id.shop_address_add_detail)).setText(detail);
        click(add.findViewById(R.id.shop_address_save));
        // The save goes through the server, so the form finishes only later; the toast is read
        // after that.
        until(add::isFinishing);
        assertEquals("保存成功！", toast());
        // Passing the same intent lets Robolectric match it to the request code the list used, so
        // the list handles the result as it would after a real return.
        shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The region and street texts joined are the prefix the list puts before the typed detail,
        // e.g. region plus street plus 新华路3号.
        return text(add, R.id.shop_address_add_locate) + text(add, R.id.shop_address_add_street);
    }

    /**
     * Grabs the started-for-result intent once, so the same object both builds the form and
     * returns the result to the list.
     */
    private static final class ShadowActivityResult {
        final Intent intent;

        ShadowActivityResult(Activity a) {
            intent = shadowOf(a).getNextStartedActivityForResult().intent;
        }
    }

    @Test
    public void listAddEditDefaultDelete() {
        signInWithProfile("zhangsan", "123456");
        ShopAddressActivity list = Robolectric.buildActivity(ShopAddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.shop_address_list);
        // The signed-in profile starts with two addresses, the first one carrying the detail
        // asserted next.
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("示例市示例区人民路1号", rowText(list, 0, R.id.shop_address_detail));

        click(list.findViewById(R.id.shop_address_save));
        String region = save(list, "李雷", "新华路 3号", true);
        until(() -> rv.getAdapter().getItemCount() == 3);
        // The new address lands at position 2, and its detail shows the picked region and street
        // before the typed detail with its space removed.
        assertEquals(region + "新华路3号", rowText(list, 2, R.id.shop_address_detail));

        // The edit button starts the form for a result; idle lets that start happen before save
        // reads it.
        click(row(list, 2).findViewById(R.id.shop_address_update));
        idle();
        save(list, null, "示例市示例区新华路5号", false);
        // An edit keeps the count at 3, so the wait also checks the detail text to know the reload
        // has happened.
        until(() -> rv.getAdapter().getItemCount() == 3 && rowText(list, 2, R.id.shop_address_detail).endsWith("5号"));
        assertEquals("李雷", rowText(list, 2, R.id.shop_address_name));

        click(row(list, 2).findViewById(R.id.radio));
        // Making the new address default is checked in the server's store: its mrbz flag turns to
        // "1" and the earlier default's turns to "0".
        until(() -> StubServer.startForTests().store().find("addresses", "lxr", "李雷").get("mrbz").equals("1"));
        assertEquals("0", StubServer.startForTests().store().find("addresses", "dzbh", "DZ1001").get("mrbz"));

        click(row(list, 2).findViewById(R.id.shop_address_delete));
        idle();
        // Deletion waits on the confirm dialog; only its positive button goes ahead.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(null, StubServer.startForTests().store().find("addresses", "lxr", "李雷"));
    }

    @Test
    public void emptyReceiverIsRefused() {
        signInWithProfile("zhangsan", "123456");
        // An empty Bundle under the form's extra key opens it with no earlier values, so the
        // receiver name stays blank.
        Intent i = new Intent().putExtra("shop_address_add", new android.os.Bundle());
        ShopAddressAddActivity add = Robolectric.buildActivity(ShopAddressAddActivity.class, i).setup().get();
        click(add.findViewById(R.id.shop_address_save));
        assertEquals("收货人不能为空！", toast());
    }
}
