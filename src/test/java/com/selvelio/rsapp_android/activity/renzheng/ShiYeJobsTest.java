/*
 * Robolectric tests of the monthly unemployment check-in flow against StubServer.
 * ShiYeAuthActivity checks eligibility and starts GarraDorActivity, which reads the picture that
 * faceFile() writes and starts SuccessActivity or FailActivity; SuccessActivity moves on to
 * ShiYeSuccessActivity, which uploads the photo, and ShiYeRecordActivity lists the outcomes. Each
 * screen is built by hand from the Intent that started() reports for the screen before it. The
 * tests share sign-ins, the face-file system property and the stub's records, so a check-in made
 * earlier in the month makes a second one fail.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import static com.selvelio.rsapp_android.activity.renzheng.FaceSession.faceFile;
import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrador.FailActivity;
import com.garrador.GarraDorActivity;
import com.garrador.SuccessActivity;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;
import com.selvelio.rsapp_android.utils.encrypt.Base64Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Unemployment check-in: eligibility (CSY1002), face capture, upload (CSY1003), records (CSY1000/1001). */
@RunWith(RobolectricTestRunner.class)
public class ShiYeJobsTest {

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
     * Lays the list out at a fixed 1080 x 4000 size so its view holders get bound;
     * findViewHolderForAdapterPosition returns null for a row that was never laid out, and the
     * cast chain would then throw.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void checkInWithFacePhotoThenRecordsAndNoSecondCheckIn() throws Exception {
        // This account can check in; the steps below leave one success record, and the repeated
        // click at the end is refused.
        signIn("sunba", "666666");
        ShiYeAuthActivity auth = Robolectric.buildActivity(ShiYeAuthActivity.class).setup().get();
        click(auth.findViewById(R.id.shiye_auth));
        Intent detect = started(auth);
        assertEquals(GarraDorActivity.class.getName(), detect.getComponent().getClassName());

        // A 200 x 200 picture passes detection; it must be written before the start button is
        // clicked, because detection reads the file named by the system property faceFile() sets.
        faceFile(200);
        GarraDorActivity garrador = Robolectric.buildActivity(GarraDorActivity.class, detect).setup().get();
        // Before anything is clicked, the detection screen reports four actions to perform.
        assertEquals("需完成动作数：4", ((TextView) garrador.findViewById(R.id.garrador_actions)).getText().toString());
        click(garrador.findViewById(R.id.garrador_start));
        Intent result = started(garrador);
        assertEquals(SuccessActivity.class.getName(), result.getComponent().getClassName());

        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, result).setup().get();
        // SuccessActivity starts ShiYeSuccessActivity on its own during setup, with no click
        // needed.
        Intent upload = started(success);
        assertEquals(ShiYeSuccessActivity.class.getName(), upload.getComponent().getClassName());

        ShiYeSuccessActivity done = Robolectric.buildActivity(ShiYeSuccessActivity.class, upload).setup().get();
        // The upload reply arrives asynchronously; results_success becomes visible only then, and
        // success_img must hold a picture.
        until(() -> done.findViewById(R.id.results_success).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) done.findViewById(R.id.success_img)).getDrawable());

        ShiYeRecordActivity records = Robolectric.buildActivity(ShiYeRecordActivity.class).setup().get();
        RecyclerView fresh = records.findViewById(R.id.list_new);
        // The new check-in appears as the single row of list_new.
        until(() -> fresh.getAdapter().getItemCount() == 1);
        assertEquals("认证成功", rowText(fresh, 0, R.id.item_jieguo));

        click(auth.findViewById(R.id.shiye_auth));
        // Clicking the first auth screen again is refused with a toast, because this month's
        // check-in now exists.
        until(() -> "您本月已完成签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyAndRefusals() throws Exception {
        signIn("zhangsan", "123456");
        ShiYeRecordActivity records = Robolectric.buildActivity(ShiYeRecordActivity.class).setup().get();
        RecyclerView history = records.findViewById(R.id.list_history);
        // This account's history holds two rows, the failed one first and the successful one
        // second.
        until(() -> history.getAdapter().getItemCount() == 2);
        assertEquals("认证失败", rowText(history, 0, R.id.item_jieguo));
        assertEquals("认证成功", rowText(history, 1, R.id.item_jieguo));

        // a picture too small to hold a face: the detection fails
        faceFile(16);
        // Built without the Intent the auth screen would send; the 16-pixel file written just
        // above alone decides the outcome.
        GarraDorActivity garrador = Robolectric.buildActivity(GarraDorActivity.class).setup().get();
        click(garrador.findViewById(R.id.garrador_start));
        assertEquals(FailActivity.class.getName(), started(garrador).getComponent().getClassName());

        // an upload that is no image is refused, and listed as a failed check-in
        SharedPreferenceUtils.saveFacePhoto(Base64Util.encryptBASE64("no image".getBytes()));
        // ShiYeSuccessActivity uploads the saved photo as it starts; results_fail shows once the
        // refusal arrives, and that refusal then appears as this month's failed record.
        ShiYeSuccessActivity fail = Robolectric.buildActivity(ShiYeSuccessActivity.class).setup().get();
        until(() -> fail.findViewById(R.id.results_fail).getVisibility() == View.VISIBLE);
        ShiYeRecordActivity again = Robolectric.buildActivity(ShiYeRecordActivity.class).setup().get();
        RecyclerView fresh = again.findViewById(R.id.list_new);
        until(() -> fresh.getAdapter().getItemCount() == 1);
        assertEquals("认证失败", rowText(fresh, 0, R.id.item_jieguo));

        // no unemployment registration: no check-in
        signIn("qianqi", "555555");
        ShiYeAuthActivity auth = Robolectric.buildActivity(ShiYeAuthActivity.class).setup().get();
        click(auth.findViewById(R.id.shiye_auth));
        // The eligibility check fails with a toast, so no face screen is expected.
        until(() -> "未查询到您的失业登记信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
