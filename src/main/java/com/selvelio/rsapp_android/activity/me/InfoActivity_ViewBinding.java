/*
 * Looks up InfoActivity's title view and back button under a root view and stores the title in the
 * activity. Back clicks are routed to target.click(), and unbind() undoes both steps and may run
 * only once.
 */
package com.selvelio.rsapp_android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

/**
 * Binds InfoActivity's title and its back button, which calls click().
 */
public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View backView;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'click'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after the first, so a quick double tap calls click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    // Removing the listener drops the button's reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
