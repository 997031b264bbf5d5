/*
 * Binds QueryListActivity's views. The constructor finds each annotated field's view by id under
 * the given root and assigns it to the activity, failing if a view is missing or of the wrong
 * type. It also routes clicks on the back button to back(). unbind nulls those fields and removes
 * the click listener, and may run only once per binding.
 */
package com.selvelio.rsapp_android.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class QueryListActivity_ViewBinding implements Unbinder {
  private QueryListActivity target;

  private View toolbarBackView;

  @UiThread
  public QueryListActivity_ViewBinding(QueryListActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, as
    // ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryListActivity_ViewBinding(final QueryListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchbarMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'searchbarMid'", EditText.class);
    target.rlsearchbar = Utils.findRequiredViewAsType(source, R.id.rlsearchbar, "field 'rlsearchbar'", RelativeLayout.class);
    target.queryList = Utils.findRequiredViewAsType(source, R.id.query_list, "field 'queryList'", LRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call back()
    // twice.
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
    QueryListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.searchbarMid = null;
    target.rlsearchbar = null;
    target.queryList = null;
    target.multiStateView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
