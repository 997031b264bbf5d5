/*
 * Connects YangLaoAuthActivity's views and its three click targets to the activity. The
 * constructor binds the title, about text and auth button fields, then puts debounced listeners on
 * the auth, back and submit views that call auth(), back() and submit(). unbind sets the three
 * fields to null and removes each listener, and the second call throws.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class YangLaoAuthActivity_ViewBinding implements Unbinder {
  private YangLaoAuthActivity target;

  /**
   * Holds the auth button view so its listener can be removed in unbind; the other two fields do
   * the same for the back and submit views.
   */
  private View view2131297373;

  private View view2131297206;

  private View view2131297376;

  @UiThread
  public YangLaoAuthActivity_ViewBinding(YangLaoAuthActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YangLaoAuthActivity_ViewBinding(final YangLaoAuthActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.text_auth_yanglao, "field 'aboutText'", TextView.class);
    // The auth button is both a bound field and a click target, so it is found once, cast to
    // Button for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.yanglao_auth, "field 'authButton' and method 'auth'");
    target.authButton = Utils.castView(view, R.id.yanglao_auth, "field 'authButton'", Button.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.yanglao_auth_submit, "method 'submit'");
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YangLaoAuthActivity target = this.target;
    // Throws if bindings were already cleared, since target is set to null just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.aboutText = null;
    target.authButton = null;

    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
  }
}
