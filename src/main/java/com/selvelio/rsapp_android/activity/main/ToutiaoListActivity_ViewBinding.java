/*
 * Connects a ToutiaoListActivity to its layout. The constructor assigns toolbarTitle, list and
 * multiStateView by id and attaches a debounced listener on toolbar_back that calls back(). unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class ToutiaoListActivity_ViewBinding implements Unbinder {
  private ToutiaoListActivity target;

  /**
   * Kept so unbind can remove the back-button listener.
   */
  private View view2131297206;

  @UiThread
  public ToutiaoListActivity_ViewBinding(ToutiaoListActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToutiaoListActivity_ViewBinding(final ToutiaoListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    // A debounced listener, so rapid repeated taps on back do not each call back().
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
    ToutiaoListActivity target = this.target;
    // The target is nulled on the first unbind, so this check makes any later call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.list = null;
    target.multiStateView = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
