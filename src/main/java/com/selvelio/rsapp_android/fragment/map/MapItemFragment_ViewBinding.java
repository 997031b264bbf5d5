/*
 * Fills the fragment's three view fields from the inflated layout by id and type, and clears them
 * again in unbind.
 */
package com.selvelio.rsapp_android.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class MapItemFragment_ViewBinding implements Unbinder {
  private MapItemFragment target;

  @UiThread
  public MapItemFragment_ViewBinding(MapItemFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the error message
    // names the field.
    target.rvMapItem = Utils.findRequiredViewAsType(source, R.id.map_rv, "field 'rvMapItem'", LRecyclerView.class);
    target.mTvMapLocation = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'mTvMapLocation'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapItemFragment target = this.target;
    // Because target is cleared first, a second unbind call fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMapItem = null;
    target.mTvMapLocation = null;
    target.multiStateView = null;
  }
}
