package com.selvelio.rsapp_android.activity.me;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The account tests' shared steps: app token, a signed-in user, the SMS code the stand-in keeps. */
public final class AccountSession {
    private AccountSession() {
    }

    /** Gets the access token and key, as SplashActivity does. */
    public static void auth() {
        App app = App.getInstance();
        AuthResponse auth = first(app.rsApiWrapper.authApi(null));
        assertTrue(auth.check());
        app.saveAccessToken(auth.getAccessToken());
        app.saveAccessKey(auth.getAccessKey());
    }

    /** Signs in as LoginActivity does, and loads the profile into App.userInfo as the Me tab does. */
    public static User signIn(String name, String password) {
        auth();
        App app = App.getInstance();
        LoginResponse login = first(app.rsApiWrapper.login(name, password, "01"));
        assertTrue(login.check());
        User user = User.from(login);
        app.user = user;
        SPUtils.getInstance(app).saveSessionToken(user.getSession_token());
        SPUtils.getInstance(app).saveSessionKey(user.getSession_key());
        SPUtils.getInstance(app).saveLogin(true);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("usernum", user.getUserid());
        PublicsResponse profile = first(app.rsApiWrapper.businessQueryApiZh(map, "UCI0121"));
        app.userInfo = UserInfo.from(profile);
        return user;
    }

    /** The code the stand-in sent to phone for ywlx. */
    public static String sms(String phone, String ywlx) {
        return StubServer.startForTests().store().smsCode(phone, ywlx);
    }

    /** The stand-in's row of a user, by username. */
    public static Map<String, String> userRow(String username) {
        return StubServer.startForTests().store().find("users", "username", username);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void type(EditText field, String text) {
        field.setText(text);
    }

    /**
     * Clicks a view and runs what it posted. ButterKnife's click listeners ignore a click until the
     * previous one's re-enable has run on the main looper; a test that ended first leaves them
     * disabled, so they are enabled again here.
     */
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
}
