/*
 * Binds YanglaoDetailActivity's @BindView fields and @OnClick methods to views found by id under a
 * root view, and undoes this in unbind. Views used only as fields are looked up, cast and
 * assigned. toolbar_cancel is both a field and a click target, and toolbar_back is only a click
 * target, so both are stored here so their listeners can be detached later. Every lookup is
 * required, so a layout missing any of these ids makes construction throw.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class YanglaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that were already released.
   */
  private YanglaoDetailActivity target;

  private View toolbarCancelView;
  private View toolbarBackView;

  @UiThread
  public YanglaoDetailActivity_ViewBinding(YanglaoDetailActivity target) {
    // Uses the window's decor view as the default root, so this must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YanglaoDetailActivity_ViewBinding(final YanglaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.meNameauth = Utils.findRequiredViewAsType(source, R.id.me_nameauth, "field 'meNameauth'", RelativeLayout.class);
    target.companyLeft = Utils.findRequiredViewAsType(source, R.id.company_left, "field 'companyLeft'", TextView.class);
    target.companyRight = Utils.findRequiredViewAsType(source, R.id.company_right, "field 'companyRight'", TextView.class);
    target.jishuLeft = Utils.findRequiredViewAsType(source, R.id.jishu_left, "field 'jishuLeft'", TextView.class);
    target.jishuRight = Utils.findRequiredViewAsType(source, R.id.jishu_right, "field 'jishuRight'", TextView.class);
    target.moneyLeft = Utils.findRequiredViewAsType(source, R.id.money_left, "field 'moneyLeft'", TextView.class);
    target.moneyRight = Utils.findRequiredViewAsType(source, R.id.money_right, "field 'moneyRight'", TextView.class);
    target.dateLeft = Utils.findRequiredViewAsType(source, R.id.date_left, "field 'dateLeft'", TextView.class);
    target.dateRight = Utils.findRequiredViewAsType(source, R.id.date_right, "field 'dateRight'", TextView.class);
    // Looked up once as a plain View so the same instance serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'toolbarCancel' and method 'cert'");
    target.toolbarCancel = Utils.castView(view, R.id.toolbar_cancel, "field 'toolbarCancel'", TextView.class);
    toolbarCancelView = view;
    // The debouncing listener ignores clicks that come too close after an earlier one, so a double
    // tap starts YanglaoCertActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cert();
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // toolbar_back has no field, only the back handler, so this stored reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YanglaoDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.type = null;
    target.meNameauth = null;
    target.companyLeft = null;
    target.companyRight = null;
    target.jishuLeft = null;
    target.jishuRight = null;
    target.moneyLeft = null;
    target.moneyRight = null;
    target.dateLeft = null;
    target.dateRight = null;
    target.toolbarCancel = null;
    target.multiStateView = null;

    // Removing the listeners releases the activity references held by the anonymous listener
    // classes.
    toolbarCancelView.setOnClickListener(null);
    toolbarCancelView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
