/*
 * Exercises the account screens against the StubServer: profile display, avatar upload,
 * identity-card photos for real-name review, password change, unbinding and rebinding a phone, and
 * sign-out. Each test signs in with signInWithProfile and drives the screen with clicks and typed
 * text. It then checks what the app shows or caches, and the user's server row read through
 * userRow. Image picking goes through pickFromAlbum, which plays the action sheet, the image
 * picker and the system gallery in turn. SMS codes are read back from the server with sms, so no
 * real message is needed.
 */
package com.selvelio.rsapp_android.activity.me;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signInWithProfile;
import static com.selvelio.rsapp_android.testutil.Session.sms;
import static com.selvelio.rsapp_android.testutil.Session.userRow;
import static com.selvelio.rsapp_android.testutil.Ui.click;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.lwkandroid.imagepicker.ui.pick.ImagePickActivity;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Profile, avatar, real-name photos, password, phone binding and sign-out, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    /** Chooses "从手机相册选择" in the action sheet, and hands the gallery a made image file. */
    private static void pickFromAlbum(Activity screen, int requestCode) throws Exception {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Idling runs the item click's handler, which starts the picker screen for a result.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
        // The picker screen is built for real, so its own handling of the gallery result runs.
        ImagePickActivity picker = Robolectric.buildActivity(ImagePickActivity.class, pick).setup().get();
        // The picker in turn asks the system gallery for content, which Robolectric does not open,
        // so the test has to answer it.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // A real 320 by 240 PNG is written so that the picker and the upload work on actual image
        // bytes.
        File photo = File.createTempFile("photo", ".png");
        Bitmap bm = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result carries the file Uri, and the picker must finish with its own result
        // in reply.
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(picker.isFinishing());
        // Passing the original pick intent lets Robolectric match the result to the request the
        // screen made. The picker's result code and data are forwarded unchanged.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void profileAvatarAndSignOut() throws Exception {
        signInWithProfile("zhangsan", "123456");
        // The cached userInfo is cleared before the screen opens, so the phone number awaited
        // below must be filled in by the screen itself.
        App.getInstance().userInfo = null;
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        until(() -> "13800000001".equals(text(setting, R.id.me_account_phone)));
        assertEquals("已认证", text(setting, R.id.real_state));

        // F007 holds the avatar path. Reading it before the upload captures the value that has to
        // change.
        String oldHead = userRow("zhangsan").get("F007");
        click(setting, R.id.me_head);
        // Clicking the avatar opens the action sheet that pickFromAlbum drives.
        pickFromAlbum(setting, 1000);
        until(() -> "头像修改成功".equals(toast()));
        String newHead = userRow("zhangsan").get("F007");
        assertNotEquals(oldHead, newHead);
        // The app's avatar address must end with the new stored path minus its first character,
        // which substring(1) drops before comparing.
        until(() -> App.getInstance().userInfo.getHeadimg().endsWith(newHead.substring(1)));
        // The server must also hold non-empty bytes under the new path.
        assertTrue(StubServer.startForTests().store().file(newHead).length > 0);

        click(setting, R.id.me_exit);
        // Sign-out clears the login flag and opens the login screen with from set to 1.
        until(() -> !SPUtils.getInstance(setting).isLogin());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", -1));
    }

    @Test
    public void realNameWithIdCardPhotos() throws Exception {
        signInWithProfile("zhaoliu", "222222");
        AccountAuthActivity auth = Robolectric.buildActivity(AccountAuthActivity.class,
                new Intent().putExtra("from", 6)).setup().get();
        // Submitting with neither photo is refused with a toast.
        click(auth, R.id.auth_submit);
        assertEquals("必须同时上传身份证正面和反面!", toast());

        click(auth, R.id.card_bg_2);
        pickFromAlbum(auth, 10001);
        // url1 fills once the front photo has been uploaded. Waiting here before picking the back
        // photo keeps the two uploads in order.
        until(() -> !auth.url1.isEmpty());
        click(auth, R.id.card_bg_3);
        pickFromAlbum(auth, 10002);
        until(() -> !auth.url2.isEmpty());

        click(auth, R.id.auth_submit);
        until(auth::isFinishing);
        // After submission, F031 on the server and getReal in the app both become 3.
        assertEquals("3", userRow("zhaoliu").get("F031"));
        assertEquals(3, App.getInstance().user.getReal());
        assertEquals("认证资料已提交,请等待审核", toast());
    }

    @Test
    public void changePasswordThenSignInAgain() {
        signInWithProfile("lisi", "654321");
        ChangePswActivity change = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.etPhone)).setText("13800000002");
        click(change, R.id.tvCode);
        // The password screen requests code type 03. The wait covers both the server recording the
        // code and the confirming toast.
        until(() -> sms("13800000002", "03") != null && "验证码已发送".equals(toast()));
        ((EditText) change.findViewById(R.id.etCode)).setText(sms("13800000002", "03"));
        ((EditText) change.findViewById(R.id.etPsw)).setText("lisi-new");
        ((EditText) change.findViewById(R.id.etPsw_Repeat)).setText("lisi-nex");
        // The repeat differs in its last letter, so this submit stops at the mismatch toast.
        click(change, R.id.btnSubmit);
        assertEquals("两次密码输入不一致!", toast());
        ((EditText) change.findViewById(R.id.etPsw_Repeat)).setText("lisi-new");
        click(change, R.id.btnSubmit);
        // A successful change signs the user out and opens the login screen with from set to 2.
        until(() -> !SPUtils.getInstance(change).isLogin());
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("from", -1));

        // Signing in with the new password shows that the server accepted it.
        signInWithProfile("lisi", "lisi-new");
        // The stored password is put back so that later tests signing in with the old one still
        // pass.
        userRow("lisi").put("password", "654321");
    }

    @Test
    public void unbindThenBindAnotherPhone() {
        signInWithProfile("zhaoliu", "222222");
        BindActivity unbind = Robolectric.buildActivity(BindActivity.class).setup().get();
        // The unbind screen shows the number that is currently bound.
        assertEquals("13800000004", text(unbind, R.id.tvPhone));
        // Submitting without a code is refused with a toast.
        click(unbind, R.id.btnSubmit);
        assertEquals("请输入验证码!", toast());
        click(unbind, R.id.tvCode);
        // Unbinding uses code type 05, and rebinding below uses 04.
        until(() -> sms("13800000004", "05") != null);
        ((EditText) unbind.findViewById(R.id.etCode)).setText(sms("13800000004", "05"));
        click(unbind, R.id.btnSubmit);
        until(unbind::isFinishing);
        // F016 holds the bound phone, and it is empty after unbinding.
        assertEquals("", userRow("zhaoliu").get("F016"));

        Intent next = shadowOf(unbind).getNextStartedActivity();
        // The unbind screen starts a second BindActivity for the new number, and building it from
        // that intent gives it the rebinding title.
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, next).setup().get();
        assertEquals("换绑新手机", text(bind, R.id.toolbar_title));
        ((EditText) bind.findViewById(R.id.etPhone)).setText("13900000004");
        click(bind, R.id.tvCode);
        until(() -> sms("13900000004", "04") != null);
        ((EditText) bind.findViewById(R.id.etCode)).setText(sms("13900000004", "04"));
        click(bind, R.id.btnSubmit);
        until(bind::isFinishing);
        assertEquals("13900000004", userRow("zhaoliu").get("F016"));
        // Both the server row and the app's cached userInfo must carry the new number.
        assertEquals("13900000004", App.getInstance().userInfo.getPhoneNum());
        // Only the presence of a toast is checked here, not its text.
        assertFalse(toast().isEmpty());
    }
}
