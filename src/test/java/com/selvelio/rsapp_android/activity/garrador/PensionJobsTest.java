/*
 * Walks the pension qualification screens end to end with Robolectric: the contact address, the
 * annual face check and the list of past checks, all answered by StubServer. Each screen is built
 * by hand from the Intent the previous screen started, and results are fed back with
 * receiveResult, so every step sees the same signed-in account and the server state the earlier
 * steps left. The contact address kept in SPUtils is cleared before each flow, so the address
 * screen loads it from the server rather than from the device.
 */
package com.selvelio.rsapp_android.activity.garrador;

import static com.selvelio.rsapp_android.activity.renzheng.FaceSession.faceFile;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.started;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrador.FailActivity;
import com.garrador.GarraDorActivity;
import com.garrador.SuccessActivity;
import com.garrador.data.ValueUtils;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.renzheng.ShiYeAuthActivity;
import com.selvelio.rsapp_android.activity.renzheng.YangLaoAuthActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Pension qualification: contact address (COF1003, UCI0131), eligibility (COF1002), face upload (COF1000), records (COF1001). */
@RunWith(RobolectricTestRunner.class)
public class PensionJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    /** Camera already allowed: otherwise the screens' permission prompt is a pending start that started() may return. */
    @Before
    public void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Lays the list out at a fixed size before asking for a view holder. Until a RecyclerView has
     * been measured and laid out it has no bound holders, so findViewHolderForAdapterPosition
     * would return null and the call would throw. The 4000-pixel height leaves room for the rows
     * these tests read, up to position 1.
     */
    private static TextView row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void addressThenFaceCheckThenRecords() throws Exception {
        signIn("qianqi", "555555");
        SPUtils.getInstance(App.getInstance()).saveShopAddress(null); // no contact address kept on this device yet
        AuthAddressActivity address = Robolectric.buildActivity(AuthAddressActivity.class).setup().get();
        // Both texts must be in, because the name alone could arrive before the tips text is set.
        until(() -> text(address, R.id.auth_address_tips).startsWith("请填写能联系到您的联系人")
                && text(address, R.id.auth_address_name).equals("钱七"));

        // The toolbar cancel button opens the address chooser and passes along the id of the
        // address currently loaded.
        click(address.findViewById(R.id.toolbar_cancel));
        Intent pick = started(address); // taken off the started list too, so later started() calls get their own start
        assertEquals("DZ2001", pick.getStringExtra("addressId"));
        AuthAddressChangeActivity change = Robolectric.buildActivity(AuthAddressChangeActivity.class, pick).setup().get();
        RecyclerView list = change.findViewById(R.id.auth_address_list);
        // The chooser fills its list asynchronously, and row 1, the second address, is only there
        // once both entries have arrived.
        until(() -> list.getAdapter().getItemCount() == 2);
        ((CheckBox) row(list, 1, R.id.radio)).setChecked(true);
        // Robolectric does not route the chooser's result back by itself. The test therefore hands
        // the chooser's result code and Intent to the address screen, which then shows the second
        // address's contact and detail.
        shadowOf(address).receiveResult(pick, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("钱小七", text(address, R.id.auth_address_name));
        assertEquals("示例市示例区解放路9号", text(address, R.id.auth_address_detail));
        // Saving moves on to ShiYeAuthActivity and keeps the chosen contact on the device, which
        // the next assertion reads back through SPUtils.
        click(address.findViewById(R.id.auth_address_save));
        assertEquals(ShiYeAuthActivity.class.getName(), started(address).getComponent().getClassName());
        assertEquals("13800000031", SPUtils.getInstance(address).getShopAddress().phone);

        YangLaoAuthActivity auth = Robolectric.buildActivity(YangLaoAuthActivity.class).setup().get();
        assertEquals("养老待遇领取人员每年须完成一次资格认证，认证通过后方可继续领取待遇。", text(auth, R.id.text_auth_yanglao));
        click(auth.findViewById(R.id.yanglao_auth));
        Intent detect = started(auth);
        // After the start click, ValueUtils holds the selected-actions count "3" for the detection
        // screen built next from the started Intent.
        assertEquals("3", ValueUtils.getSelectActionsNum());

        // Prepared before GarraDorActivity is built, so the detection started below has its face
        // data in place.
        faceFile(200);
        GarraDorActivity garrador = Robolectric.buildActivity(GarraDorActivity.class, detect).setup().get();
        click(garrador.findViewById(R.id.garrador_start));
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, started(garrador)).setup().get();
        // The result panel only becomes visible once the asynchronous answer is in, so the tips
        // text is read after this wait.
        until(() -> success.findViewById(R.id.results_success).getVisibility() == View.VISIBLE);
        assertEquals("认证成功，本年度资格认证已完成", text(success, R.id.auth_success_tips));
        assertEquals(View.VISIBLE, success.findViewById(R.id.auth_results_paper).getVisibility());

        // The submit button on the same auth screen opens the record list. After the check just
        // passed it holds three entries, and the second is marked as passed.
        click(auth.findViewById(R.id.yanglao_auth_submit));
        AuthRecodesActivity records = Robolectric.buildActivity(AuthRecodesActivity.class, started(auth)).setup().get();
        RecyclerView recodes = records.findViewById(R.id.recodes_list);
        until(() -> recodes.getAdapter().getItemCount() == 3);
        assertEquals("认证通过", row(recodes, 1, R.id.item_result).getText().toString());

        // Pressing the check again after a pass is refused with a toast saying this year's check
        // is done. The toast arrives asynchronously, hence the wait.
        click(auth.findViewById(R.id.yanglao_auth));
        until(() -> "您本年度已完成资格认证".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusalsAndRetries() {
        signIn("zhangsan", "123456");
        SPUtils.getInstance(App.getInstance()).saveShopAddress(null);
        AuthAddressActivity address = Robolectric.buildActivity(AuthAddressActivity.class).setup().get();
        until(() -> text(address, R.id.auth_address_name).equals("张三"));
        ((EditText) address.findViewById(R.id.auth_address_name)).setText(" ");
        // A name made only of a space counts as empty, so the save is refused with the
        // contact-required toast.
        click(address.findViewById(R.id.auth_address_save));
        assertEquals("联系人不能为空！", ShadowToast.getTextOfLatestToast());

        // a photo the stand-in cannot read fails the check and is listed as failed
        ((EditText) address.findViewById(R.id.auth_address_name)).setText("张三");
        click(address.findViewById(R.id.auth_address_save));
        assertEquals(ShiYeAuthActivity.class.getName(), started(address).getComponent().getClassName());
        // Set before SuccessActivity is built here directly from a result Bundle instead of going
        // through the detection screen.
        SharedPreferenceUtils.saveRenZheng("1");
        Bundle result = new Bundle();
        result.putBoolean("check_pass", true);
        // The Bundle carries a pass flag and photo bytes under pic_result, wrapped in an extra
        // named result. Even with check_pass true, these bytes end in the fail panel.
        result.putByteArray("pic_result", "no face".getBytes());
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class,
                new Intent().putExtra("result", result)).setup().get();
        until(() -> success.findViewById(R.id.results_fail).getVisibility() == View.VISIBLE);
        AuthRecodesActivity records = Robolectric.buildActivity(AuthRecodesActivity.class).setup().get();
        RecyclerView recodes = records.findViewById(R.id.recodes_list);
        // Four records this time, with the new failed one in the second row.
        until(() -> recodes.getAdapter().getItemCount() == 4);
        TextView failed = row(recodes, 1, R.id.item_result);
        assertEquals("认证未通过", failed.getText().toString());
        // A failed record is drawn in the red given here as #ff3b30.
        assertEquals(Color.parseColor("#ff3b30"), failed.getCurrentTextColor());

        // the other ways into the detection: the garrador copy, the start screen, redo after a failure
        com.selvelio.rsapp_android.activity.garrador.YangLaoAuthActivity copy =
                Robolectric.buildActivity(com.selvelio.rsapp_android.activity.garrador.YangLaoAuthActivity.class).setup().get();
        click(copy.findViewById(R.id.yanglao_auth));
        assertEquals(GarraDorActivity.class.getName(), started(copy).getComponent().getClassName());
        AuthStartActivity start = Robolectric.buildActivity(AuthStartActivity.class).setup().get();
        click(start.findViewById(R.id.yanglao_auth_submit));
        assertEquals(GarraDorActivity.class.getName(), started(start).getComponent().getClassName());
        FailActivity fail = Robolectric.buildActivity(FailActivity.class).setup().get();
        click(fail.findViewById(R.id.yanglao_auth_redo));
        assertEquals(GarraDorActivity.class.getName(), started(fail).getComponent().getClassName());
    }
}
