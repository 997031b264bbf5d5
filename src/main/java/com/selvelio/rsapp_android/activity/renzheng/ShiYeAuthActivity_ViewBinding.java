/*
 * Connects ShiYeAuthActivity to its layout. It looks up the title view and attaches debounced
 * click listeners that call back, submit and auth. unbind reverses this by clearing the title
 * field and detaching each listener. It may run only once.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class ShiYeAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second unbind call fails.
   */
  private ShiYeAuthActivity target;

  /**
   * The clicked views are kept in these fields only so that unbind can remove their listeners
   * later.
   */
  private View view2131297206;

  private View view2131297099;

  private View view2131297098;

  @UiThread
  public ShiYeAuthActivity_ViewBinding(ShiYeAuthActivity target) {
    // Searches the activity's whole window from its decor view, so the ids can be anywhere in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiYeAuthActivity_ViewBinding(final ShiYeAuthActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id, binding fails at once and does not leave a
    // null field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    // The debouncing listener ignores a second click that arrives while the first one is still
    // being handled, so one fast double tap triggers back, submit or auth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shiye_auth_submit, "method 'submit'");
    view2131297099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.shiye_auth, "method 'auth'");
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiYeAuthActivity target = this.target;
    // Calling unbind twice is treated as a programming error rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297099.setOnClickListener(null);
    view2131297099 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
  }
}
