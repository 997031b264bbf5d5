/*
 * Checks that ShopActivity opens with a search bar that shows its hint but is disabled, and that
 * the banner's first page receives an image. The image is loaded asynchronously, so the test waits
 * with RxWait.until for a drawable instead of asserting at once.
 */
package com.selvelio.rsapp_android.activity.shop;

import android.widget.EditText;
import android.widget.ImageView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.testutil.RxWait;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void opensWithBannerAndDisplayOnlySearchBar() {
        ShopActivity a = Robolectric.buildActivity(ShopActivity.class).setup().get();
        EditText search = a.findViewById(R.id.searchbar_mid);
        assertEquals("搜索药品名、药店名、症状", search.getHint().toString());
        assertFalse(search.isEnabled());
        Banner banner = a.findViewById(R.id.banner);
        final ImageView page = (ImageView) banner.getChildAt(0);
        RxWait.until(() -> page.getDrawable() != null);
    }
}
