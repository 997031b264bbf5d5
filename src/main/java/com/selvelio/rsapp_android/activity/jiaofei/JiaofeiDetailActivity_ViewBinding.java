/*
 * Connects JiaofeiDetailActivity to its layout. Each annotated view is looked up under a root,
 * checked for type and assigned to the activity's field. Only the toolbar back view gets a click
 * listener, which calls back, and that view is kept so unbind can detach it. unbind clears the
 * activity's fields once and throws if called again.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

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

public class JiaofeiDetailActivity_ViewBinding implements Unbinder {
  private JiaofeiDetailActivity target;

  private View toolbarBackView;

  @UiThread
  public JiaofeiDetailActivity_ViewBinding(JiaofeiDetailActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaofeiDetailActivity_ViewBinding(final JiaofeiDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails instead of assigning null when the id is missing or the view has the wrong
    // type, so the activity can use these fields without null checks once binding succeeds.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.jfMonth = Utils.findRequiredViewAsType(source, R.id.jf_month, "field 'jfMonth'", TextView.class);
    target.jfCompany = Utils.findRequiredViewAsType(source, R.id.jf_company, "field 'jfCompany'", TextView.class);
    target.mPersonze = Utils.findRequiredViewAsType(source, R.id.jf_gr_yj, "field 'mPersonze'", TextView.class);
    target.mCompanyze = Utils.findRequiredViewAsType(source, R.id.jf_dw_yj, "field 'mCompanyze'", TextView.class);
    target.mYijiao = Utils.findRequiredViewAsType(source, R.id.jf_yj, "field 'mYijiao'", TextView.class);
    target.mQianfei = Utils.findRequiredViewAsType(source, R.id.yf_qj, "field 'mQianfei'", TextView.class);
    target.jfList = Utils.findRequiredViewAsType(source, R.id.jf_list, "field 'jfList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // The debouncing listener suppresses rapid repeat taps on the back view before it calls the
    // activity's back.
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
    JiaofeiDetailActivity target = this.target;
    // this.target is cleared just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbind.
    target.toolbarTitle = null;
    target.jfMonth = null;
    target.jfCompany = null;
    target.mPersonze = null;
    target.mCompanyze = null;
    target.mYijiao = null;
    target.mQianfei = null;
    target.jfList = null;
    target.multiStateView = null;

    // Removing the listener breaks the link from the back view to the activity held by the
    // listener.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
