/*
 * Checks JobDetailActivity, which is opened with a JobItem built from a hand-made list row and
 * fills in the rest of the job from the StubServer. JobsTestSupport.appStarted runs before each
 * test and gives the app a token, the server dictionary, a device position and granted location
 * permissions. The open helper returns once the screen has reached either the found case or the
 * not-found case, so one helper serves both tests.
 */
package com.selvelio.rsapp_android.activity.job;

import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.job.JobItem;
import com.selvelio.rsapp_android.testutil.RxWait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        JobsTestSupport.appStarted();
    }

    /** The list row the caller puts as "jobItem". */
    private static JobItem row(String id, String company, String jd, String wd) {
        // Only the id, company, deadline and the two coordinate columns are filled, and
        // JobItem.parse builds the item from this map. Tests pass empty coordinates for a job
        // without a place.
        Map<String, String> m = new HashMap<>();
        m.put("F001", id);
        m.put("F002", company);
        m.put("F005", "2026-07-11");
        m.put("F008", jd);
        m.put("F009", wd);
        return JobItem.parse(m);
    }

    private JobDetailActivity open(JobItem item) {
        final JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("jobItem", item)).setup().get();
        // Either condition ends the wait: a multi-state value other than 0, or a visible detail
        // container. Waiting on only one of them would hang in the other case.
        RxWait.until(() -> ((MultiStateView) activity.findViewById(R.id.multiStateView)).getViewState() != 0
                || activity.findViewById(R.id.job_detail_container).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The job's detail with its place on the map; tapping the phone opens the dialer. */
    @Test
    public void detailWithPlaceAndDial() {
        // The company name and coordinates come from the list row. The name, salary, requirement,
        // sex and address asserted below have to come from the server's answer.
        JobDetailActivity activity = open(row("ZW0002", "洛阳恒信财务咨询有限公司", "112.4270", "34.6670"));
        assertEquals("会计", text(activity, R.id.job_name));
        assertEquals("3500-4500元", text(activity, R.id.job_money));
        assertEquals("截止：2026-07-11", text(activity, R.id.job_deadtime));
        assertEquals("持有会计证", text(activity, R.id.job_detail_two));
        assertEquals("女", text(activity, R.id.tv_xingbie));
        assertEquals("洛阳市西工区", text(activity, R.id.tv_dizhi));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapView).getVisibility());
        // The map view's first child is a TextView, and its text must contain the value that was
        // passed as F009.
        assertTrue(((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.mapView)).getChildAt(0))
                .getText().toString().contains("34.667"));

        // The contact phone starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
        // rather than placing a call.
        JobsTestSupport.click(activity.findViewById(R.id.tv_lxr_phone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0379-60001001", dial.getDataString());
    }

    /** A job without a place hides the map; an unknown job shows the empty state. */
    @Test
    public void noPlaceHidesTheMapAndUnknownJobIsEmpty() {
        JobDetailActivity activity = open(row("ZW0013", "洛阳真不同饭店", "", ""));
        assertEquals("餐厅服务员", text(activity, R.id.job_name));
        assertEquals(View.GONE, activity.findViewById(R.id.mapView).getVisibility());

        // A second activity is built in the same test. The server does not know this id, so the
        // screen settles in the empty state instead of showing a detail.
        activity = open(row("ZW9999", "无", "", ""));
        assertEquals(MultiStateView.VIEW_STATE_EMPTY,
                ((MultiStateView) activity.findViewById(R.id.multiStateView)).getViewState());
    }
}
