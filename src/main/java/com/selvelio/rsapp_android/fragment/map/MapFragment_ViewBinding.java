/*
 * Assigns MapFragment's tab layout, pager and search box from its layout and clears them again. No
 * click listeners are involved, so unbind only has to null the three fields.
 */
package com.selvelio.rsapp_android.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

@SuppressWarnings("UnusedParameters")
public class MapFragment_ViewBinding implements Unbinder {
    private MapFragment target;

    @UiThread
    public MapFragment_ViewBinding(MapFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view is not of the given class, and the
        // message names the field.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.map_tabs, "field 'mTabs'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.map_viewpager, "field 'mPager'", ViewPager.class);
        target.searchbarMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'searchbarMid'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapFragment target = this.target;
        // A second unbind throws here because the first one set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mPager = null;
        target.searchbarMid = null;
    }
}
