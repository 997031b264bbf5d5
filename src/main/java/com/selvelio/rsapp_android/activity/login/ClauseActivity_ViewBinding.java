/*
 * Connects ClauseActivity's annotated view and click handler to the layout. The constructor finds
 * toolbarTitle and the toolbar back view, and gives the back view a debounced listener that calls
 * back(). unbind() undoes this exactly once, clearing the field and detaching the listener.
 */
package com.selvelio.rsapp_android.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  private View view2131297206;

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target) {
    // With no explicit source view, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClauseActivity_ViewBinding(final ClauseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView; the quoted text only labels the binding
    // in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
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
    ClauseActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind() call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
