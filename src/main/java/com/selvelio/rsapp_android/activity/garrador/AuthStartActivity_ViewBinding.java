/*
 * Connects AuthStartActivity's title view and its two click targets to the activity. The
 * constructor finds the required views under the root and puts debounced listeners on the back and
 * start views that call back() and startAuth(). unbind sets the field to null, removes both
 * listeners and fails if bindings were already cleared.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class AuthStartActivity_ViewBinding implements Unbinder {
  private AuthStartActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131297206;

  /**
   * Holds the start view for the same reason.
   */
  private View view2131297376;

  @UiThread
  public AuthStartActivity_ViewBinding(AuthStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthStartActivity_ViewBinding(final AuthStartActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The variable view is reused for each click target, so each one is first stored in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.yanglao_auth_submit, "method 'startAuth'");
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAuth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthStartActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
  }
}
