/*
 * Connects AuthRecodesActivity's views and back-button click to the activity, and detaches them
 * again. The constructor looks up three required views under the given root, assigns them to the
 * activity's fields, and puts a debounced click listener on the back view that calls back().
 * unbind clears those fields and the listener, and can succeed only once.
 */
package com.selvelio.rsapp_android.activity.garrador;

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

public class AuthRecodesActivity_ViewBinding implements Unbinder {
  private AuthRecodesActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131297206;

  @UiThread
  public AuthRecodesActivity_ViewBinding(AuthRecodesActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRecodesActivity_ViewBinding(final AuthRecodesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recodesView = Utils.findRequiredViewAsType(source, R.id.recodes_list, "field 'recodesView'", LRecyclerView.class);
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
    AuthRecodesActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.multiStateView = null;
    target.recodesView = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
