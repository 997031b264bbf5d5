package com.selvelio.rsapp_android.activity.main;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The information screens' tests' shared steps: screens opened, lists, pickers. */
public final class InfoSession {
    private InfoSession() {
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(App.getInstance(), cls)).setup().get();
    }

    /** Opens the screen another one started, with the intent it put. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's laid-out rows (item views whose root is R.id.root, or all children). */
    public static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getId() == R.id.root || child.findViewById(R.id.item_title) != null) rows.add(child);
        }
        return rows;
    }

    /** Waits until the list shows n rows and returns them. */
    public static List<View> rows(final RecyclerView list, final int n) {
        until(() -> rows(list).size() == n);
        return rows(list);
    }

    /** Sets the wheels of the shown picker dialog to the values and presses its submit button. */
    public static void pick(int... values) {
        Dialog picker = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.pickerview_wheels) != null) picker = d;
        }
        LinearLayout wheels = picker.findViewById(R.id.pickerview_wheels);
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        click(picker.findViewById(R.id.pickerview_submit));
    }
}
