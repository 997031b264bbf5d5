/*
 * Robolectric test of YuYueActivity's screens: the menu's toolbar title, moving to the apply page
 * and to one's appointments, and how each back press steps back until the activity finishes.
 */
package com.selvelio.rsapp_android.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.more.YuYueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 网上预约: the menu opens the apply page and one's appointments; back returns to the menu, then closes. */
@RunWith(RobolectricTestRunner.class)
public class YuyueScreensTest {

    /**
     * The looper is idled before the click so pending fragment changes settle before the view
     * lookup, and after it so the click's effects show before the asserts.
     */
    private static void click(YuYueActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(YuYueActivity a) {
        return ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void menuOpensApplyAndMineAndBackCloses() {
        YuYueActivity a = Robolectric.buildActivity(YuYueActivity.class).setup().get();
        assertEquals("网上预约", title(a));
        click(a, R.id.wode);
        assertEquals("我的预约", title(a));
        assertEquals("管理", ((TextView) a.findViewById(R.id.toolbar_cancel)).getText().toString());
        click(a, R.id.toolbar_back);
        click(a, R.id.shenqing);
        assertEquals("网上预约", title(a));
        // The apply page replaces the menu, so the menu's button is no longer in the view tree.
        assertTrue(a.findViewById(R.id.shenqing) == null);
        click(a, R.id.toolbar_back);
        // The first back returns to the menu and the second finishes the activity.
        click(a, R.id.toolbar_back);
        assertTrue(a.isFinishing());
    }
}
