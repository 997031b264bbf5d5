/*
 * Exercises the shared base classes through minimal subclasses: BaseActivity's jumpTo and
 * jumpToAndFinish, and the fragment steps of BaseFlowActivity. Target is only a destination class,
 * Step is a fragment with an existing layout and an empty initView, and Flow shows its Step first
 * inside android.R.id.content. The flow test runs fragment transactions by hand with
 * executePendingTransactions, so each assertion sees the completed change.
 */
package com.selvelio.rsapp_android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.selvelio.rsapp_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    public static class Target extends BaseActivity {
    }

    @Test
    public void jumpTo_putsFromOrItem_andJumpToAndFinishCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        // An int argument is put as the "from" extra, while the String argument further down goes
        // into "item" as a Serializable.
        activity.jumpTo(Target.class, 6);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Target.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("from", -1));

        activity.jumpTo(Target.class, "A1001");
        assertEquals("A1001", shadowOf(activity).getNextStartedActivity().getSerializableExtra("item"));

        // jumpToAndFinish starts the screen with the same "from" extra and also finishes the
        // caller.
        activity.jumpToAndFinish(Target.class, 2);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("from", -1));
        assertTrue(activity.isFinishing());
    }

    public static class Step extends BaseFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.item_list_drop_down;
        }

        @Override
        protected void initView(View view, Bundle savedInstanceState) {
        }
    }

    public static class Flow extends BaseFlowActivity {
        final Step first = new Step();

        @Override
        protected int getContentViewId() {
            return R.layout.tab_item;
        }

        @Override
        protected BaseFragment getFirstFragment() {
            return first;
        }

        @Override
        protected int getFragmentContentId() {
            return android.R.id.content;
        }
    }

    @Test
    public void flow_stepsGoBackOneByOne_andBackFromFirstStepCloses() {
        Flow flow = Robolectric.buildActivity(Flow.class).setup().get();
        // The first fragment is resumed only after the main looper runs its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(flow.first.isResumed());

        Step second = new Step();
        // addFragment swaps the shown step, so afterwards the first step is no longer added.
        flow.first.addFragment(second);
        flow.getSupportFragmentManager().executePendingTransactions();
        assertTrue(second.isResumed());
        assertFalse(flow.first.isAdded());

        // removeFragment goes back one step, restoring the first fragment without finishing the
        // activity.
        second.removeFragment();
        flow.getSupportFragmentManager().executePendingTransactions();
        assertTrue(flow.first.isResumed());
        assertFalse(flow.isFinishing());

        // With only the first step left, back finishes the activity.
        flow.onBackPressed();
        assertTrue(flow.isFinishing());
    }
}
