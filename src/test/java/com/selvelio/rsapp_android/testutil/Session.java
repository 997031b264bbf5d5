package com.selvelio.rsapp_android.testutil;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.junit.Assert.assertTrue;

import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** Signing in against the stand-in as the app does, and what the stand-in keeps (user rows, SMS codes). */
public final class Session {
    private Session() {
    }

    /** Gets the access token and key, as SplashActivity does. */
    public static void auth() {
        App app = App.getInstance();
        AuthResponse auth = first(app.rsApiWrapper.authApi(null));
        assertTrue(auth.check());
        app.saveAccessToken(auth.getAccessToken());
        app.saveAccessKey(auth.getAccessKey());
    }

    /** Gets the app token and signs in as SplashActivity and LoginActivity do. */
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
        return user;
    }

    /** Signs in, and loads the profile into App.userInfo as the Me tab does. */
    public static User signInWithProfile(String name, String password) {
        User user = signIn(name, password);
        App app = App.getInstance();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("usernum", user.getUserid());
        PublicsResponse profile = first(app.rsApiWrapper.businessQueryApiZh(map, "UCI0121"));
        app.userInfo = UserInfo.from(profile);
        return user;
    }

    /** The stand-in's row of a user, by username. */
    public static Map<String, String> userRow(String username) {
        return StubServer.startForTests().store().find("users", "username", username);
    }

    /** The code the stand-in sent to phone for ywlx. */
    public static String sms(String phone, String ywlx) {
        return StubServer.startForTests().store().smsCode(phone, ywlx);
    }
}
