/*
 * Binds AuthAddressChangeActivity's state view, title and address list to their fields and routes
 * taps on the back view to back. The back view is kept in a field so unbind can detach its
 * listener; unbind then releases every reference and may run only once.
 */
package com.selvelio.rsapp_android.activity.garrador;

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

public class AuthAddressChangeActivity_ViewBinding implements Unbinder {
  private AuthAddressChangeActivity target;

  private View view2131297206;

  @UiThread
  public AuthAddressChangeActivity_ViewBinding(AuthAddressChangeActivity target) {
    // Searches the ids under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAddressChangeActivity_ViewBinding(final AuthAddressChangeActivity target,
      View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addrList = Utils.findRequiredViewAsType(source, R.id.auth_address_list, "field 'addrList'", RecyclerView.class);
    // The back view has no field on the activity; it is kept here only so unbind can remove its
    // listener.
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
    AuthAddressChangeActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.toolbarTitle = null;
    target.addrList = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
