/*
 * Sets a gesture password on LockSetActivity, then checks VerifyActivity against it, using draw to
 * turn dot numbers into touch events on the lock grid. Setting a password needs at least four dots
 * and two equal drawings in a row. A mismatch starts the setting over, so the following pair can
 * still succeed. The saved value is kept in SPUtils, where a newly built VerifyActivity reads it.
 */
package com.selvelio.rsapp_android.activity.me;

import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Set a gesture password, then be asked for it (VerifyActivity, as SplashActivity opens it). */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws the finger across the dots given (1..9) and lifts it. */
    private static void draw(Activity a, int... dots) {
        // The grid is measured and laid out by hand so that every dot has bounds to aim at.
        ViewGroup grid = a.findViewById(R.id.lock_grid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dots count from 1, so dot n is child n-1; for example, dot 5 is child 4.
            View dot = grid.getChildAt(dots[i] - 1);
            float x = (dot.getLeft() + dot.getRight()) / 2f, y = (dot.getTop() + dot.getBottom()) / 2f;
            // The first dot gets the down event and each later dot gets a move to its centre. All
            // events share one timestamp.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event ends the drawing.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void setThenVerify() {
        LockSetActivity set = Robolectric.buildActivity(LockSetActivity.class).setup().get();
        draw(set, 1, 2, 3);
        // Three dots are too few.
        assertEquals("至少连接4个点，请重新绘制", toast());
        draw(set, 1, 2, 3, 6, 9);
        // This second drawing differs from the first, so setting fails and starts over.
        draw(set, 1, 2, 3, 6);
        assertEquals("两次绘制不一致，请重新绘制", toast());
        draw(set, 1, 5, 9, 8);
        draw(set, 1, 5, 9, 8);
        assertEquals("手势密码设置成功", toast());
        assertTrue(set.isFinishing());
        assertTrue(SPUtils.getInstance(set).hasGenPsd());
        // The saved value must not contain the plain dot sequence 1598.
        assertFalse(SPUtils.getInstance(set).getGenPsd().contains("1598"));

        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        // A wrong drawing leaves the screen open and shows an error toast.
        draw(verify, 1, 5, 9, 6);
        assertEquals("手势密码错误，请重新绘制", toast());
        assertFalse(verify.isFinishing());
        draw(verify, 1, 5, 9, 8);
        assertTrue(verify.isFinishing());
        // The correct drawing closes the screen and opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }
}
