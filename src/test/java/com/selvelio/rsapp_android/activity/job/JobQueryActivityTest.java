/*
 * Checks JobQueryActivity, opened with a fixed MapLocation, whose list is narrowed by a three-tab
 * DropDownMenu and by a post typed into a search box. pick finds the menu's views with
 * JobsTestSupport.find, taps the tab at the given index, and clicks the first matching entry in
 * that tab's popup, so filters go through the screen's own listeners. Each test waits for the
 * first ten jobs before filtering and then waits for the narrowed count.
 */
package com.selvelio.rsapp_android.activity.job;

import static com.selvelio.rsapp_android.activity.job.JobsTestSupport.find;
import static com.selvelio.rsapp_android.activity.job.JobsTestSupport.rows;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.job.JobItem;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.testutil.RxWait;
import com.yyydjk.library.DropDownMenu;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JobQueryActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        JobsTestSupport.appStarted();
    }

    private JobQueryActivity open() {
        // The same two numbers as JobsTestSupport.HERE are used, in the opposite order.
        Intent intent = new Intent().putExtra("location", new MapLocation("洛阳市洛龙区", 112.4640, 34.6190));
        final JobQueryActivity activity = Robolectric.buildActivity(JobQueryActivity.class, intent).setup().get();
        RxWait.until(() -> activity.mDatas.size() == 10);
        return activity;
    }

    /** Picks a filter from a drop-down tab: tab index (salary, area, education) and the entry's label. */
    private void pick(JobQueryActivity activity, int tab, String label) {
        DropDownMenu menu = activity.findViewById(R.id.dropDownMenu);
        // The tab index assumes that the TextViews found come in tab order, with no other TextView
        // ahead of them. The popup ListViews are indexed the same way.
        List<TextView> tabs = find(menu, TextView.class);
        JobsTestSupport.click(tabs.get(tab));
        ListView popup = find(menu, ListView.class).get(tab);
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            // An entry matches when its toString contains the label or when its picker text equals
            // the label. The first match wins, and a label found in no entry ends in the
            // AssertionError below.
            if (popup.getAdapter().getItem(i).toString().contains(label) || label.equals(labelOf(popup, i))) {
                // Passing a null view hands the index to the popup's listener as both position and
                // id.
                popup.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /**
     * Entries that implement IPickerViewData give their picker text. Any other entry falls back to
     * String.valueOf, which yields "null" for a null item.
     */
    private static String labelOf(ListView popup, int i) {
        Object item = popup.getAdapter().getItem(i);
        return item instanceof com.bigkoo.pickerview.model.IPickerViewData
                ? ((com.bigkoo.pickerview.model.IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    /** The education filter narrows the list, with distances; tapping a row opens that row's job. */
    @Test
    public void filtersNarrowTheListAndARowOpensItsOwnJob() {
        final JobQueryActivity activity = open();
        pick(activity, 2, "大学本科");
        // Four of the first ten jobs remain under the education filter, and rows must show the
        // same four.
        RxWait.until(() -> activity.mDatas.size() == 4);
        LRecyclerView list = (LRecyclerView) activity.listView;
        List<View> shown = rows(list);
        assertEquals(4, shown.size());
        assertEquals("项目经理", text(shown.get(1), R.id.job_name));
        assertEquals("7千米", text(shown.get(0), R.id.item_four));

        JobsTestSupport.click(shown.get(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZW0005", ((JobItem) next.getSerializableExtra("jobItem")).id);
    }

    /** A post typed into the search box and submitted lists that post's jobs. */
    @Test
    public void typedPostIsSearched() {
        final JobQueryActivity activity = open();
        EditText box = activity.findViewById(R.id.et_gangwei);
        box.setText("管理");
        // IME_ACTION_SEARCH plays the keyboard's search action. This differs from
        // JobsTestSupport.search, which sends an Enter key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RxWait.until(() -> activity.mDatas.size() == 4);
        List<View> shown = rows((LRecyclerView) activity.listView);
        assertEquals("会计", text(shown.get(0), R.id.job_name));
        assertEquals("财务主管", text(shown.get(3), R.id.job_name));
    }

    /** An area with no matching job shows the empty state. */
    @Test
    public void noMatchShowsTheEmptyState() {
        final JobQueryActivity activity = open();
        pick(activity, 2, "大学本科");
        RxWait.until(() -> activity.mDatas.size() == 4);
        // The area filter is applied on top of the education filter. Idling the main looper lets
        // the popup click's posted work run before the wait starts.
        pick(activity, 1, "瀍河回族区");
        shadowOf(Looper.getMainLooper()).idle();
        // The wait is for multi-state value 2, after which mDatas must be empty. This shows the
        // earlier four results were cleared rather than kept.
        RxWait.until(() -> ((com.kennyc.view.MultiStateView) activity.findViewById(R.id.multiStateView)).getViewState() == 2);
        assertEquals(0, activity.mDatas.size());
    }
}
