/*
 * Robolectric tests of the map tab against the stub server, which is started once for the class.
 * openTab attaches a MapFragment to a bare FragmentActivity the way a pager shows a tab, and page
 * reaches the list inside one of its child pages. RxWait.until idles the main looper until rows
 * that load on background threads appear. The first test covers distances, the location line, name
 * search, the detail screen and its dial intent; the second covers a second category page and a
 * row that starts nothing.
 */
package com.selvelio.rsapp_android.fragment.map;

import static com.selvelio.rsapp_android.activity.job.JobsTestSupport.rows;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.job.JobsTestSupport;
import com.selvelio.rsapp_android.activity.map.MapDetailActivity;
import com.selvelio.rsapp_android.bean.map.MapItem0;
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
public class MapFragmentTest {

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void setUp() {
        JobsTestSupport.appStarted();
    }

    /** The map tab as MainActivity's pager shows it: created with the other tabs, then selected. */
    private MapFragment openTab(FragmentActivity host) {
        MapFragment tab = new MapFragment();
        // The hint goes false before the commit and true after it, so the fragment sees the switch
        // to visible only once its view exists, as a pager selecting the tab would; the idle then
        // runs whatever that switch posted.
        tab.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private static LRecyclerView page(MapFragment tab, int index) {
        // The index counts into the child manager's fragment list, so 0 is the first category
        // page; the cast assumes every child there is a MapItemFragment.
        MapItemFragment item = (MapItemFragment) tab.getChildFragmentManager().getFragments().get(index);
        return item.getView().findViewById(R.id.map_rv);
    }

    /** Sites of the first category with distances from the device; a name search narrows them; a row opens its site. */
    @Test
    public void sitesWithDistanceSearchAndDetail() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MapFragment tab = openTab(host);
        // The wait needs both three rows and a non-empty distance in the first row, because the
        // distance text can fill in after the rows are bound.
        RxWait.until(() -> rows(page(tab, 0)).size() == 3 && text(rows(page(tab, 0)).get(0), R.id.item_four).length() > 0);
        List<View> shown = rows(page(tab, 0));
        assertEquals("洛阳市社会保险中心", text(shown.get(0), R.id.item_one));
        // A site under a kilometre shows metres ("382米") while a farther one shows kilometres
        // ("6千米"), so the two rows cover both formats.
        assertEquals("382米", text(shown.get(0), R.id.item_four));
        assertEquals("6千米", text(shown.get(1), R.id.item_four));
        assertEquals("洛阳市洛龙区开元大道", text(tab.getView(), R.id.map_location));

        // Searching for "人力资源" must leave exactly one matching row on the same first page.
        JobsTestSupport.search((EditText) tab.getView().findViewById(R.id.searchbar_mid), "人力资源");
        RxWait.until(() -> rows(page(tab, 0)).size() == 1);
        JobsTestSupport.click(rows(page(tab, 0)).get(0));
        // getNextStartedActivity removes the intent it returns, so a second call here would see
        // nothing.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MapDetailActivity.class.getName(), next.getComponent().getClassName());
        MapItem0 item = (MapItem0) next.getSerializableExtra("item");
        assertEquals("JG002", item.id);

        // The detail screen is built from the very intent the row fired, so its title and address
        // come from the serialized item.
        MapDetailActivity detail = Robolectric.buildActivity(MapDetailActivity.class, next).setup().get();
        assertEquals("西工区人力资源和社会保障局", text(detail.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("洛阳市西工区凯旋中路22号", text(detail.getWindow().getDecorView(), R.id.map_detail_address));
        JobsTestSupport.click(detail.findViewById(R.id.map_detail_phone));
        // Tapping the phone line must start an intent whose data is a tel: URI of the site's
        // number.
        assertEquals("tel:0379-63222222", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** Another category lists its own sites; a site without coordinates opens nothing. */
    @Test
    public void otherCategoryAndSiteWithoutPlace() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MapFragment tab = openTab(host);
        RxWait.until(() -> rows(page(tab, 0)).size() == 3);
        // The third row is the site without coordinates, and the null below shows that clicking it
        // starts no activity.
        JobsTestSupport.click(rows(page(tab, 0)).get(2));
        assertNull(shadowOf(host).getNextStartedActivity());

        ViewPager pager = tab.getView().findViewById(R.id.map_viewpager);
        pager.setCurrentItem(1);
        // The idle lets the pager create and show page 1 before the wait polls for its two rows.
        shadowOf(Looper.getMainLooper()).idle();
        RxWait.until(() -> rows(page(tab, 1)).size() == 2);
        assertEquals("洛阳市中心医院", text(rows(page(tab, 1)).get(0), R.id.item_one));
    }
}
