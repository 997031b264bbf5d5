/*
 * Checks the training course list and its detail against StubServer after
 * JobsTestSupport.appStarted prepares the app. The first test waits for both the four courses and
 * a non-null mapLocation before reading a course's distance. A row click starts
 * PeixunDetailActivity with the course in an extra; the detail is built from that intent and
 * checked once its container becomes visible. Searches run on the same list activity, narrowing
 * the rows or emptying them.
 */
package com.selvelio.rsapp_android.activity.peixun;

import static com.selvelio.rsapp_android.activity.job.JobsTestSupport.rows;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.job.JobsTestSupport;
import com.selvelio.rsapp_android.bean.peixun.PeixunItem;
import com.selvelio.rsapp_android.testutil.RxWait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PeixunActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        JobsTestSupport.appStarted();
    }

    private static LRecyclerView list(PeixunActivity a) {
        return (LRecyclerView) a.findViewById(R.id.recyclerview);
    }

    /** Courses searched by name, with their distance; a row opens that course, whose detail shows. */
    @Test
    public void searchShowsDistanceAndOpensTheCourse() {
        final PeixunActivity activity = Robolectric.buildActivity(PeixunActivity.class).setup().get();
        // The distance is read only after mapLocation is set, not just after the rows arrive.
        RxWait.until(() -> rows(list(activity)).size() == 4 && activity.mapLocation != null);
        JobsTestSupport.search((EditText) activity.findViewById(R.id.searchbar_mid), "会计");
        RxWait.until(() -> rows(list(activity)).size() == 1);
        View row = rows(list(activity)).get(0);
        assertEquals("企业会计实务", text(row, R.id.px_name));
        // The distance shows as a whole number of 公里.
        assertEquals("6公里", text(row, R.id.px_far));

        JobsTestSupport.click(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeixunDetailActivity.class.getName(), next.getComponent().getClassName());
        final PeixunDetailActivity detail = Robolectric.buildActivity(PeixunDetailActivity.class, next).setup().get();
        RxWait.until(() -> detail.findViewById(R.id.job_detail_container).getVisibility() == View.VISIBLE);
        // Lookups go through the window's decor view; the title shows the training centre, not the
        // course name.
        assertEquals("洛阳财会培训中心", text(detail.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("1200元", text(detail.getWindow().getDecorView(), R.id.px_money));
        assertEquals("两个月，讲授账务处理与报税", text(detail.getWindow().getDecorView(), R.id.px_detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.map_container).getVisibility());
    }

    /** A course without a place hides the map; a search with no match shows the empty state. */
    @Test
    public void noPlaceHidesTheMapAndNoMatchIsEmpty() {
        final PeixunActivity activity = Robolectric.buildActivity(PeixunActivity.class).setup().get();
        RxWait.until(() -> rows(list(activity)).size() == 4);
        List<View> shown = rows(list(activity));
        // The fourth row is the course with no place, PX004, as the detail's intent extra
        // confirms.
        JobsTestSupport.click(shown.get(3));
        final PeixunDetailActivity detail = Robolectric.buildActivity(PeixunDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RxWait.until(() -> detail.findViewById(R.id.job_detail_container).getVisibility() == View.VISIBLE);
        assertEquals("PX004", ((PeixunItem) detail.getIntent().getSerializableExtra("item")).peixunID);
        // With no place, the map container is GONE rather than just empty.
        assertEquals(View.GONE, detail.findViewById(R.id.map_container).getVisibility());

        // The list activity is still alive after starting the detail, so the search runs on it.
        JobsTestSupport.search((EditText) activity.findViewById(R.id.searchbar_mid), "无此课程");
        final MultiStateView state = activity.findViewById(R.id.multiStateView);
        RxWait.until(() -> state.getViewState() == MultiStateView.VIEW_STATE_EMPTY);
    }
}
