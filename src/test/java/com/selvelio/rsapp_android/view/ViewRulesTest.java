/*
 * Robolectric tests of custom views and a timer, each view placed in a vertical LinearLayout set
 * on a fresh BaseActivity in setUp. They check that ClearEditText's clear button appears, empties
 * the field and hides, and that MultiRadioGroup keeps one button checked across nested rows.
 * AutoTabLayout with MyPagerAdapter must mark the selected tab, and BaseLazyFragment pages must
 * fetch once, when first shown. CountDownTimer must tick and finish under the paused main looper,
 * and cancel must stop it.
 */
package com.selvelio.rsapp_android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.MyPagerAdapter;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.fragment.map.BaseLazyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    private BaseActivity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        // A new activity for each test keeps views and fragments from leaking between tests.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
    }

    @Test
    public void clearEditText_tapOnClearButtonEmptiesTheField_elsewhereNot() {
        ClearEditText edit = new ClearEditText(activity);
        root.addView(edit, new LinearLayout.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Idling lets layout run, so getWidth below returns the 400-pixel width used to place the
        // touch.
        shadowOf(Looper.getMainLooper()).idle();
        edit.setText("13800000000");
        // Index 2 of the compound drawables is the right-hand one, where the clear button sits; it
        // is absent until the field has focus.
        assertNull("no clear button without focus", edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertNotNull(edit.getCompoundDrawables()[2]);

        // A release at x=100 lands far from the right edge, so the text must stay.
        edit.dispatchTouchEvent(up(100));
        assertEquals("13800000000", edit.getText().toString());
        // A release 3 pixels inside the right edge falls on the button and clears the field.
        edit.dispatchTouchEvent(up(edit.getWidth() - 3));
        assertEquals("", edit.getText().toString());
        assertNull("button hides once empty", edit.getCompoundDrawables()[2]);
    }

    @Test
    public void multiRadioGroup_keepsOneCheckedAcrossRows() {
        MultiRadioGroup group = new MultiRadioGroup(activity);
        List<RadioButton> buttons = new ArrayList<>();
        for (int row = 0; row < 2; row++) {
            // The buttons sit inside LinearLayout rows rather than directly in the group, so the
            // group has to find them through the rows.
            LinearLayout line = new LinearLayout(activity);
            for (int i = 0; i < 2; i++) {
                RadioButton b = new RadioButton(activity);
                b.setId(View.generateViewId());
                line.addView(b);
                buttons.add(b);
            }
            group.addView(line);
        }
        root.addView(group);
        final List<Integer> changes = new ArrayList<>();
        group.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup g, int checkedId) {
                changes.add(checkedId);
            }
        });

        buttons.get(0).performClick();
        // Checking button 3 in the second row must uncheck button 0 in the first row.
        buttons.get(3).performClick();
        assertFalse(buttons.get(0).isChecked());
        assertTrue(buttons.get(3).isChecked());
        assertEquals(buttons.get(3).getId(), group.getCheckedRadioButtonId());
        // Clicking an already checked button keeps it checked and fires no change, which is why
        // the listener saw only two ids.
        buttons.get(3).performClick();
        assertTrue("a checked button stays checked", buttons.get(3).isChecked());
        assertEquals(Arrays.asList(buttons.get(0).getId(), buttons.get(3).getId()), changes);
    }

    /** As MainActivity builds its tabs: lazy pages, custom tab views, resetTabs. */
    @Test
    public void autoTabLayout_marksSelectedTab_andPagesFetchWhenFirstShown() {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        AutoTabLayout tabs = new AutoTabLayout(activity);
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 3; i++) pages.add(new CountingPage());
        MyPagerAdapter adapter = new MyPagerAdapter(activity.getSupportFragmentManager());
        adapter.setTitles(new String[]{"首页", "咨询", "我的"});
        adapter.setIcons(new int[]{R.drawable.home_selector, R.drawable.ask_selector, R.drawable.me_selector});
        adapter.setFragments(pages);
        pager.setAdapter(adapter);
        // A limit of 2 keeps all three pages created at once, so page 2's zero fetch count shows
        // that fetching waits until a page is shown, not just created.
        pager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < 3; i++) tabs.getTabAt(i).setCustomView(adapter.getTabView(i));
        // resetTabs comes after the custom views are set, as MainActivity does it, so the selected
        // state is applied to those views.
        tabs.resetTabs();
        shadowOf(Looper.getMainLooper()).idle();

        assertSelected(tabs, 0);
        assertEquals(1, ((CountingPage) pages.get(0)).fetches);
        assertEquals("not shown yet", 0, ((CountingPage) pages.get(2)).fetches);

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertSelected(tabs, 2);
        assertEquals(1, ((CountingPage) pages.get(2)).fetches);
        tabs.getTabAt(0).select();
        // Going back to tab 0 and then to tab 2 again must not fetch a second time.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fetched once only", 1, ((CountingPage) pages.get(2)).fetches);
    }

    @Test
    public void countDownTimer_ticksThenFinishes_cancelStopsIt() {
        final List<Long> ticks = new ArrayList<>();
        final int[] finished = {0};
        com.selvelio.rsapp_android.utils.CountDownTimer timer =
                new com.selvelio.rsapp_android.utils.CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Dividing by 1000 maps ticks with about 3000, 2000 and 1000 ms left to 3,
                        // 2 and 1, which the assert below expects.
                        ticks.add(millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        finished[0]++;
                    }
                };
        timer.start();
        // Five seconds of looper time covers the whole 3-second count, so all ticks and the finish
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(Arrays.asList(3L, 2L, 1L), ticks);
        assertEquals(1, finished[0]);

        timer.start();
        // After 1.5 s the restarted timer is cancelled; the further 5 s idle then proves onFinish
        // never runs again and the count stays at 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        timer.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(1, finished[0]);
    }

    private void assertSelected(AutoTabLayout tabs, int selected) {
        // The primary colour is resolved from resources so it can be compared with each title's
        // current text colour.
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            TextView title = (TextView) custom.findViewById(R.id.tab_title);
            // A tab counts as selected only if both its view's selected flag and its title colour
            // match.
            assertEquals("tab " + i, i == selected, custom.isSelected());
            assertEquals("tab " + i, i == selected, title.getCurrentTextColor() == primary);
        }
    }

    private static MotionEvent up(float x) {
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at the given x, with y=10 and no meta state, is enough for the clear-button
        // tap check.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0);
    }

    public static class CountingPage extends BaseLazyFragment {
        /**
         * Counts fetchData calls from BaseLazyFragment, so the tab test can see when and how often
         * each page loads.
         */
        int fetches;

        @Override
        public void fetchData() {
            fetches++;
        }
    }
}
