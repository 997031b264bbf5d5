/*
 * Connects JiuyeQieHuanActivity's title, state view and list fields, searching either the window's
 * decor view or a given root view. Taps on the toolbar back view are debounced and sent to back().
 * unbind clears those fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.selvelio.rsapp_android.activity.jiuye;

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

public class JiuyeQieHuanActivity_ViewBinding implements Unbinder {
  private JiuyeQieHuanActivity target;

  private View view2131297206;

  @UiThread
  public JiuyeQieHuanActivity_ViewBinding(JiuyeQieHuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyeQieHuanActivity_ViewBinding(final JiuyeQieHuanActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.addrList = Utils.findRequiredViewAsType(source, R.id.jy_list, "field 'addrList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    // Kept so unbind can remove the listener, which holds the activity through the captured
    // target.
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
    JiuyeQieHuanActivity target = this.target;
    // target is nulled before the fields are cleared, so it serves as the "already unbound" flag
    // for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.multiStateView = null;
    target.addrList = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
