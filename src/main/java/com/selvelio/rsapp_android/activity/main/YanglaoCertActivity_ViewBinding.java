/*
 * Connects YanglaoCertActivity's layout views to its fields and sends their clicks to its methods,
 * looking each view up by id under a root view. The constructor must run after the layout is set,
 * because every lookup is required. unbind reverses the work exactly once, nulling the fields and
 * detaching the listeners.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class YanglaoCertActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how unbind detects a second call.
   */
  private YanglaoCertActivity target;

  /**
   * Only views that get a listener are kept here, so unbind can detach those listeners; views that
   * are only assigned to fields are not kept.
   */
  private View certPreOneView;
  private View certSubmitOneView;
  private View toolbarBackView;

  @UiThread
  public YanglaoCertActivity_ViewBinding(YanglaoCertActivity target) {
    // When only the activity is given, its window's decor view is the root searched, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YanglaoCertActivity_ViewBinding(final YanglaoCertActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cert_pre_one, "field 'certPreOne' and method 'check'");
    target.certPreOne = Utils.castView(view, R.id.cert_pre_one, "field 'certPreOne'", TextView.class);
    certPreOneView = view;
    // cert_pre_one and cert_submit_one both call the same check method, which receives the clicked
    // view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cert_submit_one, "field 'certSubmitOne' and method 'check'");
    target.certSubmitOne = Utils.castView(view, R.id.cert_submit_one, "field 'certSubmitOne'", Button.class);
    certSubmitOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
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
    YanglaoCertActivity target = this.target;
    // A second unbind fails here instead of working on an activity that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certPreOne = null;
    target.certSubmitOne = null;
    target.toolbarTitle = null;
    target.multiStateView = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    certPreOneView.setOnClickListener(null);
    certPreOneView = null;
    certSubmitOneView.setOnClickListener(null);
    certSubmitOneView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
