/*
 * Wires JiaofeiActivity's fields to its layout views and sends taps on the title, the
 * toolbar_cancel view and the back button to clickTitle, cert and back. The constructor looks up
 * each id from the window's decor view or from a given root. It keeps each clickable view so
 * unbind can detach its listener. unbind also nulls the activity fields and may run only once.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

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

public class JiaofeiActivity_ViewBinding implements Unbinder {
  private JiaofeiActivity target;

  private View view2131297208;

  private View view2131297207;

  private View view2131297206;

  @UiThread
  public JiaofeiActivity_ViewBinding(JiaofeiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaofeiActivity_ViewBinding(final JiaofeiActivity target, View source) {
    this.target = target;

    View view;
    // The title view is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle' and method 'clickTitle'");
    // castView throws if the view under this id is not a TextView.
    target.mTitle = Utils.castView(view, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'mECert' and method 'cert'");
    target.mECert = Utils.castView(view, R.id.toolbar_cancel, "field 'mECert'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cert();
      }
    });
    // These two views have no click handler, so lookup and type check happen in one call.
    target.mJfList = Utils.findRequiredViewAsType(source, R.id.jf_list, "field 'mJfList'", LRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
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
    JiaofeiActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mECert = null;
    target.mJfList = null;
    target.multiStateView = null;

    // Removing the listeners stops taps on these views from reaching the released activity.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
