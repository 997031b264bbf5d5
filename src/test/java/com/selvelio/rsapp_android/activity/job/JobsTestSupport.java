package com.selvelio.rsapp_android.activity.job;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the job, training and map screen tests. */
public final class JobsTestSupport {
    /** The device position the Baidu location stand-in reports: Luolong district, Luoyang. */
    public static final String HERE = "34.6190,112.4640";

    private JobsTestSupport() {
    }

    /** What Splash and Main do first: the access token, then the server's dictionary; location allowed. */
    public static void appStarted() {
        App app = App.getInstance();
        AuthResponse auth = first(app.rsApiWrapper.authApi(null));
        app.saveAccessToken(auth.getAccessToken());
        app.saveAccessKey(auth.getAccessKey());
        app.parseParams(first(app.rsApiWrapper.updateParam("1", "", false)));
        System.setProperty("rsapp.location", HERE);
        System.setProperty("rsapp.location.addr", "洛阳市洛龙区开元大道");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Signs in as the sample user zhangsan, as LoginActivity does. */
    public static void signedIn() {
        App app = App.getInstance();
        app.user = User.from(first(app.rsApiWrapper.login("zhangsan", "123456", "01")));
        SPUtils.getInstance(app).saveLogin(true);
    }

    /** The data rows a list holds (laid out tall enough for all; header and footer left out), then its size restored. */
    public static List<View> rows(RecyclerView list) {
        int w = list.getWidth(), h = list.getHeight();
        layout(list, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(com.selvelio.rsapp_android.R.id.root) != null) rows.add(child);
        }
        if (w > 0 && h > 0) layout(list, w, h);
        return rows;
    }

    private static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debouncing re-enables clicks through it). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a search box and presses Enter on the keyboard. */
    public static void search(EditText box, String text) {
        box.setText(text);
        box.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Every view of a class under root. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
