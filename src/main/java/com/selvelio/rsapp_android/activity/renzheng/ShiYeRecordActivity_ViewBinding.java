/*
 * Connects ShiYeRecordActivity to its layout. It fills in the title, the two record lists and the
 * state view, and it sends the toolbar back click to back(). unbind clears those four fields and
 * removes the click listener. It may be called only once.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class ShiYeRecordActivity_ViewBinding implements Unbinder {
  private ShiYeRecordActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View view2131297206;

  @UiThread
  public ShiYeRecordActivity_ViewBinding(ShiYeRecordActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiYeRecordActivity_ViewBinding(final ShiYeRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or has the wrong type. The
    // activity can therefore use these fields without null checks after binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.newList = Utils.findRequiredViewAsType(source, R.id.list_new, "field 'newList'", RecyclerView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'historyList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    // The debouncing listener ignores a repeat click while the first one is being handled, so a
    // fast double tap calls back() only once.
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
    ShiYeRecordActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.newList = null;
    target.historyList = null;
    target.multiStateView = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
