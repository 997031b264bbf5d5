/*
 * Connects `YangLaoAuthActivity`'s annotated fields and click methods to views found under a root
 * view, and undoes that in `unbind`. The one-argument constructor uses the window's decor view as
 * the root. Each click goes through a `DebouncingOnClickListener` that calls the matching activity
 * method. The clicked views are kept in fields so `unbind` can detach their listeners later.
 */
package com.selvelio.rsapp_android.activity.renzheng;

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

  private View authView;
  private View backView;
  private View submitView;

  @UiThread
  public YangLaoAuthActivity_ViewBinding(YangLaoAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YangLaoAuthActivity_ViewBinding(final YangLaoAuthActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.text_auth_yanglao, "field 'aboutText'", TextView.class);
    // A single lookup serves both the `authButton` field and the `auth` click. The description
    // names both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.yanglao_auth, "field 'authButton' and method 'auth'");
    target.authButton = Utils.castView(view, R.id.yanglao_auth, "field 'authButton'", Button.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    // `toolbar_back` and `yanglao_auth_submit` carry only click methods, so their views are kept
    // only for `unbind`.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.yanglao_auth_submit, "method 'submit'");
    submitView = view;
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
    // `target` is cleared first, which makes a second `unbind` throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.aboutText = null;
    target.authButton = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    authView.setOnClickListener(null);
    authView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
