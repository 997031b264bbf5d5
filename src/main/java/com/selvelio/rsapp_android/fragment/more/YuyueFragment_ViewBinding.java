/*
 * Binds a YuyueFragment to its root view. The toolbar title goes into the fragment's field, and
 * the shenqing, wode and toolbar_back views get debounced listeners that call shenqing(), my() and
 * back(). unbind() clears the field, detaches all three listeners and throws if it is called
 * again.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class YuyueFragment_ViewBinding implements Unbinder {
  private YuyueFragment target;

  /**
   * Held only so unbind() can detach its listener; the fragment has no field for any of these
   * three clickable views.
   */
  private View shenqingView;

  private View wodeView;

  private View toolbarBackView;

  /**
   * Every lookup throws if its id is missing from source, or if toolbar_title is not a TextView,
   * so a layout without one of these views fails here rather than on a later click.
   */
  @UiThread
  public YuyueFragment_ViewBinding(final YuyueFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shenqing, "method 'shenqing'");
    shenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shenqing();
      }
    });
    // The description names method 'my' because the wode id is routed to my(), not to a method of
    // the same name.
    view = Utils.findRequiredView(source, R.id.wode, "method 'my'");
    wodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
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
    YuyueFragment target = this.target;
    // The first call nulls target, so a second call fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    // The views outlive this binding, so their listeners are removed to stop clicks reaching the
    // fragment.
    shenqingView.setOnClickListener(null);
    shenqingView = null;
    wodeView.setOnClickListener(null);
    wodeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
