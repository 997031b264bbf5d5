/*
 * Checks JobMainActivity, the hot-jobs screen, against the StubServer, with the app token,
 * dictionary and device position prepared by JobsTestSupport before each test. open waits for the
 * first page of ten jobs and for a resolved location, since the distance column and the search
 * intent both use that location. The tests then read laid-out rows, page by scrolling, and inspect
 * the intents that rows and buttons start.
 */
package com.selvelio.rsapp_android.activity.job;

import static com.selvelio.rsapp_android.activity.job.JobsTestSupport.rows;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.job.JobItem;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.testutil.RxWait;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobMainActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        JobsTestSupport.appStarted();
    }

    private JobMainActivity open() {
        final JobMainActivity activity = Robolectric.buildActivity(JobMainActivity.class).setup().get();
        // Waiting for both conditions keeps the distance asserts and the location extra from
        // racing the position lookup.
        RxWait.until(() -> activity.mDatas.size() == 10 && activity.mapLocation != null);
        return activity;
    }

    /** Hot jobs, page 1 with each job's distance from the device; the next page on scrolling; a row opens its job. */
    @Test
    public void hotJobsWithDistanceAndPagingAndDetail() {
        final JobMainActivity activity = open();
        LRecyclerView list = activity.findViewById(R.id.job_hotlist);
        android.view.View first = rows(list).get(0);
        assertEquals("软件开发工程师", text(first, R.id.job_name));
        assertEquals("洛阳智远软件有限公司", text(first, R.id.job_company));
        // Two rows show the two units the distance column uses here: kilometres for the first row
        // and metres for the fifth.
        assertEquals("7公里", text(first, R.id.item_four));
        assertEquals("0米", text(rows(list).get(4), R.id.item_four));

        // Scrolling far past the end triggers the list's load-more. The total then reaches twelve,
        // so the second page held two jobs.
        list.scrollBy(0, 100000);
        RxWait.until(() -> activity.mDatas.size() == 12);
        assertEquals("物业电工", activity.mDatas.get(11).name);

        // The second shown row is tapped, and its id must come back in the started intent's
        // jobItem extra.
        JobsTestSupport.click(rows(list).get(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZW0002", ((JobItem) next.getSerializableExtra("jobItem")).id);
    }

    /** Search opens with the device position; registration asks a signed-out user to sign in first. */
    @Test
    public void searchGetsThePositionAndRegistrationNeedsSignIn() {
        JobMainActivity activity = open();
        JobsTestSupport.click(activity.findViewById(R.id.job_query));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobQueryActivity.class.getName(), next.getComponent().getClassName());
        // The position set in appStarted travels to the search screen, where jingdu must equal the
        // second number of JobsTestSupport.HERE.
        assertEquals(112.4640, ((MapLocation) next.getSerializableExtra("location")).jingdu, 1e-9);

        // signed out: preferences outlive a test (SPUtils keeps its first context), so say so here
        SPUtils.getInstance(activity).saveLogin(false);
        JobsTestSupport.click(activity.findViewById(R.id.job_checkin));
        assertEquals("com.selvelio.rsapp_android.activity.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once signed in, the same button starts JobSeekActivity instead of LoginActivity.
        JobsTestSupport.signedIn();
        JobsTestSupport.click(activity.findViewById(R.id.job_checkin));
        assertEquals(JobSeekActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
