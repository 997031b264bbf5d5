package com.selvelio.rsapp_android.activity.renzheng;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.garrador.GarraDorActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.testutil.RxWait;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The face tests' shared steps: signing in as LoginActivity does, clicks, the face picture. */
public final class FaceSession {
    private FaceSession() {
    }

    public static User signIn(String name, String password) {
        App app = App.getInstance();
        AuthResponse auth = first(app.rsApiWrapper.authApi(null));
        assertTrue(auth.check());
        app.saveAccessToken(auth.getAccessToken());
        app.saveAccessKey(auth.getAccessKey());
        LoginResponse login = first(app.rsApiWrapper.login(name, password, "01"));
        assertTrue(login.check());
        User user = User.from(login);
        app.user = user;
        SPUtils.getInstance(app).saveSessionToken(user.getSession_token());
        SPUtils.getInstance(app).saveSessionKey(user.getSession_key());
        SPUtils.getInstance(app).saveLogin(true);
        return user;
    }

    /** Clicks a view (re-arming ButterKnife's debounce) and runs what it posted. */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another one and returns its intent. */
    public static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        RxWait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A face picture of size x size pixels, set as GarraDorActivity's face file. */
    public static File faceFile(int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 190, 160));
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(GarraDorActivity.FACE_FILE, file.getPath());
        return file;
    }
}
