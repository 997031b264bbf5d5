package com.selvelio.rsapp_android.activity;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Shared steps of the contributions / medical / flexible-employment tests. */
public final class PaySession {
    private PaySession() {
    }

    /** Gets the app token and signs in as SplashActivity and LoginActivity do. */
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

    /**
     * Clicks a view as a tap would, with the main looper run before and after: ButterKnife's debounce
     * is reset by a posted task, and what the click posts gets done.
     */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of a stand-in table whose field equals value. */
    public static List<Map<String, String>> rows(String table, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : StubServer.startForTests().store().table(table)) {
            if (value.equals(row.get(field))) out.add(row);
        }
        return out;
    }

    /** Picks the option at index on the first wheel of the picker shown last, and confirms. */
    public static void pick(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        LinearLayout wheels = (LinearLayout) d.findViewById(R.id.pickerview_wheels);
        ((NumberPicker) wheels.getChildAt(0)).setValue(index);
        d.findViewById(R.id.pickerview_submit).performClick();
    }

    /** Types into the e-mail field of the alert shown last and presses its first button. */
    public static void answerAlert(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) ((EditText) d.findViewById(R.id.etName)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at an adapter position of a list, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a TextView under a row. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
