/*
 * Connects a SearchActivity to its layout. The constructor looks up the title, list and state
 * views by id, stores them in the activity's fields, and routes clicks on the back button to
 * back(). unbind() reverses this and may run only once; a second call throws
 * IllegalStateException.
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

public class SearchActivity_ViewBinding implements Unbinder {

  private SearchActivity target;
  private View toolbarBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils
        .findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'",
            TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'",
        LRecyclerView.class);
    target.multiStateView = Utils
        .findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'",
            MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls back()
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
    SearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.toolbarTitle = null;
    target.list = null;
    target.multiStateView = null;

    // The click listener is removed so the button no longer points back at the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
