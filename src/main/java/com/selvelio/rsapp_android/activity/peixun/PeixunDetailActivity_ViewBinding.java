/*
 * Connects PeixunDetailActivity to its layout through ButterKnife. The constructor looks up each
 * bound view by ID under a root view, stores it in the activity's field, and wires toolbar_back to
 * back(). unbind reverses this by nulling the same fields and removing the click listener. The
 * target is cleared on the first unbind, so the binding can be released only once.
 */
package com.selvelio.rsapp_android.activity.peixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.BounceScrollView;

public class PeixunDetailActivity_ViewBinding implements Unbinder {
  private PeixunDetailActivity target;

  private View toolbarBackView;

  @UiThread
  public PeixunDetailActivity_ViewBinding(PeixunDetailActivity target) {
    // With no root given, lookups run against the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeixunDetailActivity_ViewBinding(final PeixunDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // given type. The quoted name only labels that failure message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.pxName = Utils.findRequiredViewAsType(source, R.id.px_name, "field 'pxName'", TextView.class);
    target.pxMoney = Utils.findRequiredViewAsType(source, R.id.px_money, "field 'pxMoney'", TextView.class);
    target.pxCompany = Utils.findRequiredViewAsType(source, R.id.px_company, "field 'pxCompany'", TextView.class);
    target.pxLocation = Utils.findRequiredViewAsType(source, R.id.px_location, "field 'pxLocation'", TextView.class);
    target.pxFar = Utils.findRequiredViewAsType(source, R.id.px_far, "field 'pxFar'", TextView.class);
    target.farContainer = Utils.findRequiredViewAsType(source, R.id.far_container, "field 'farContainer'", LinearLayout.class);
    target.pxDetail = Utils.findRequiredViewAsType(source, R.id.px_detail, "field 'pxDetail'", TextView.class);
    target.jobDetailContainer = Utils.findRequiredViewAsType(source, R.id.job_detail_container, "field 'jobDetailContainer'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    // The back view is kept in a field so that unbind can detach its listener later.
    toolbarBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls back() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PeixunDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.pxName = null;
    target.pxMoney = null;
    target.pxCompany = null;
    target.pxLocation = null;
    target.pxFar = null;
    target.farContainer = null;
    target.pxDetail = null;
    target.jobDetailContainer = null;
    target.mMapView = null;
    target.mapContainer = null;
    target.scrollView = null;
    target.multiStateView = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
