package com.selvelio.rsapp_android.activity.card;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/**
 * The card tests' steps: sign in as SplashActivity + LoginActivity + the Me tab do (access token, login, profile
 * into App.userInfo), click through ButterKnife's debounce, read texts.
 */
final class CardSession {
    private CardSession() {
    }

    static void signIn(String name, String password) {
        App app = App.getInstance();
        AuthResponse auth = first(app.rsApiWrapper.authApi(null));
        app.saveAccessToken(auth.getAccessToken());
        app.saveAccessKey(auth.getAccessKey());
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
    }

    /** Clicks a view, with ButterKnife's debounce re-enabled first, and runs what it posted. */
    static void click(View view) {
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

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    static void press(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
