/*
 * Connects FailActivity's views and click handlers for ButterKnife. The constructor finds the
 * title TextView and the three buttons under the given root view, and attaches debounced click
 * listeners that call redo, quit and back. Each clicked view is kept in a field so unbind can
 * later detach its listener and drop every reference, and unbind may run only once per binding.
 */
package com.garrador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class FailActivity_ViewBinding implements Unbinder {
  private FailActivity target;

  private View view7f09045f;

  private View view7f09045e;

  private View view7f0903b6;

  @UiThread
  public FailActivity_ViewBinding(FailActivity target) {
    // Using the window's decor view as the root lets the lookups reach every view in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FailActivity_ViewBinding(final FailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yanglao_auth_redo, "method 'redo'");
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redo();
      }
    });
    view = Utils.findRequiredView(source, R.id.yanglao_auth_quit, "method 'quit'");
    view7f09045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view7f0903b6 = view;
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
    FailActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
  }
}
