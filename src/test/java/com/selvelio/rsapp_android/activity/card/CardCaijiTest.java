/*
 * Robolectric test of CardCaijiActivity's three-step collection form for a signed-in user: step
 * one takes an address, postcode and validity, step two three picker choices, step three three
 * photos, then submission is checked in the server's sbk_caiji table and file store. pick confirms
 * a picker dialog; photo drives the image picker with a generated image and waits for the upload
 * toast. A second test checks that step one refuses an empty address.
 */
package com.selvelio.rsapp_android.activity.card;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signInWithProfile;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lwkandroid.imagepicker.ui.pick.ImagePickActivity;
import com.selvelio.rsapp_android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The three-step card information collection, with its three photos uploaded through PUB2003. */
@RunWith(RobolectricTestRunner.class)
public class CardCaijiTest {

    @BeforeClass
    public static void server() {
        StubServer.startForTests();
    }

    /**
     * Opens the picker behind a container and confirms it unchanged, so the option the wheel shows
     * first is taken.
     */
    private static void pick(Activity a, int container) {
        click(a, container);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit));
    }

    /** Chooses "从手机相册选择" in the action sheet and hands the gallery a made image; waits for the upload. */
    private static void photo(CardCaijiActivity screen, int bg) throws Exception {
        // Item 1 of the action sheet is the second entry, the gallery choice.
        click(screen, bg);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is built from the exact intent the screen started, then its own gallery
        // request is captured the same way.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // A 320x200 solid-colour PNG in a temp file serves as the gallery's chosen image, handed
        // back as a file Uri.
        File file = File.createTempFile("photo", ".png");
        Bitmap bm = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Cleared before forwarding so the wait below cannot be met by the previous photo's
        // success toast.
        ShadowToast.reset();
        // Forwarding the picker's result with the original request intent lets the screen match it
        // to its request.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        until(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectInThreeStepsWithPhotos() throws Exception {
        signInWithProfile("zhangsan", "123456");
        CardCaijiActivity caiji = Robolectric.buildActivity(CardCaijiActivity.class).setup().get();
        // The filled name shows the profile has loaded, so later fields are not overwritten by a
        // late reply.
        until(() -> text(caiji, R.id.cjName).equals("张三"));
        assertEquals("13800000001", text(caiji, R.id.et_phone));

        pick(caiji, R.id.cjAddress_container);
        ((EditText) caiji.findViewById(R.id.et_yzbm)).setText("250000");
        ((CheckBox) caiji.findViewById(R.id.rbForver)).setChecked(true);
        click(caiji, R.id.btnNext);
        assertEquals(View.VISIBLE, caiji.findViewById(R.id.two_container).getVisibility());

        pick(caiji, R.id.cjPersonType_container);
        pick(caiji, R.id.cjPersionXz_container);
        pick(caiji, R.id.cjPersionDz_container);
        click(caiji, R.id.btn2Next);
        assertEquals(View.VISIBLE, caiji.findViewById(R.id.three_container).getVisibility());

        photo(caiji, R.id.card_bg);
        photo(caiji, R.id.card_bg_2);
        photo(caiji, R.id.card_bg_3);
        ((CheckBox) caiji.findViewById(R.id.agree)).setChecked(true);
        click(caiji, R.id.btnSubmit);
        until(caiji::isFinishing);
        assertEquals("信息采集已提交", ShadowToast.getTextOfLatestToast());

        List<Map<String, String>> stored = StubServer.startForTests().store().table("sbk_caiji");
        // Rows are appended, so the last one is this submission.
        Map<String, String> row = stored.get(stored.size() - 1);
        assertEquals("250000", row.get("yzbm"));
        // sex, ethnicity and personnel state as loaded, left unchanged
        assertEquals("1", row.get("xb"));
        assertEquals("01", row.get("mz"));
        assertEquals("1", row.get("ryzt"));
        // sfz_b names a stored file; the key is the failure message, and a non-zero length shows
        // photo bytes reached the store.
        assertTrue(row.get("sfz_b"), StubServer.startForTests().store().file(row.get("sfz_b")).length > 0);
    }

    @Test
    public void stepsRefuseMissingFields() {
        signInWithProfile("zhangsan", "123456");
        CardCaijiActivity caiji = Robolectric.buildActivity(CardCaijiActivity.class).setup().get();
        until(() -> text(caiji, R.id.cjName).equals("张三"));
        // With no address, the first step stops with a toast and step two stays hidden.
        click(caiji, R.id.btnNext);
        assertEquals("通讯地址不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, caiji.findViewById(R.id.two_container).getVisibility());
    }
}
