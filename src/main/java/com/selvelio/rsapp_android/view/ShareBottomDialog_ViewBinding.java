/*
 * Connects ShareBottomDialog's four buttons in an inflated view to its click methods, and undoes
 * that on unbind. The constructor finds each id in source, keeps the view in a field and installs
 * a listener that calls the matching dialog method. unbind clears the target and every listener,
 * and works only once.
 */
package com.selvelio.rsapp_android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class ShareBottomDialog_ViewBinding implements Unbinder {
  private ShareBottomDialog target;

  @UiThread
  public ShareBottomDialog_ViewBinding(ShareBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.wx_share, "method 'wxShare'");
    wxShareView = view;
    // A debouncing listener drops a click that follows another too quickly, so one tap cannot
    // start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_share, "method 'qqShare'");
    qqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.pyq_share, "method 'wbShare'");
    pyqShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wbShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cancel, "method 'cancel'");
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes, which hold the dialog through target.
    wxShareView.setOnClickListener(null);
    wxShareView = null;
    qqShareView.setOnClickListener(null);
    qqShareView = null;
    pyqShareView.setOnClickListener(null);
    pyqShareView = null;
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
  }

  /**
   * Kept only so unbind can reach the views again.
   */
  private View wxShareView;

  private View qqShareView;

  private View pyqShareView;

  private View shareCancelView;
}
