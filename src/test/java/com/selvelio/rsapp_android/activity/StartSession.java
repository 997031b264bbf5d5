package com.selvelio.rsapp_android.activity;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.testutil.Session;
import com.selvelio.rsapp_android.testutil.Ui;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.robolectric.Robolectric;

/** The start tests' shared steps: the main screen as the splash opens it, its tabs, clicks, started screens. */
public final class StartSession {
    private StartSession() {
    }

    /**
     * Each test starts with a new App and empty preferences; SPUtils keeps its first context in a
     * static, so it is pointed at the new App here (the app itself runs with one App).
     */
    public static void freshApp() {
        try {
            java.lang.reflect.Field instance = SPUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // pinned at once: a reply of the test before, still on its way, would else pin it to that test's App
            SPUtils.getInstance(App.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity as SplashActivity starts it (after the app token), its first replies handled. */
    public static MainActivity openMain() {
        Session.auth();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        until(() -> SPUtils.getInstance(main).getUpdate() != null);
        return main;
    }

    /** Signs in (the stand-in's user row keeps real-name state real), then opens the main screen. */
    public static MainActivity openMainAs(String name, String password, String real) {
        Session.userRow(name).put("F031", real);
        Session.signInWithProfile(name, password);
        App.getInstance().userInfo = null;
        return openMain();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    public static void click(Fragment tab, int id) {
        Ui.click(tab.getView().findViewById(id));
    }

    public static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** The screen the activity (or one of its tabs) started last; fails when none was started. */
    public static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started");
        }
        return intent;
    }

    public static String startedClass(Activity activity) {
        Intent intent = started(activity);
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }
}
