/*
 * Connects a JiuyeStopActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to submit, reason
 * and back. The three clicked views are also kept here so that unbind can detach their listeners.
 * unbind then clears the activity fields and may run only once per binding.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JiuyeStopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks this binding as already cleared.
   */
  private JiuyeStopActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View jiuyeSubmitView;
  private View jiuyeReasonView;
  private View backView;

  @UiThread
  public JiuyeStopActivity_ViewBinding(JiuyeStopActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyeStopActivity_ViewBinding(final JiuyeStopActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.jiuye_stop_list, "field 'mList'", RecyclerView.class);
    target.jiuyeStopTime = Utils.findRequiredViewAsType(source, R.id.jiuye_stop_time, "field 'jiuyeStopTime'", TextView.class);
    // The submit view both fills a field and receives a click listener, so it is fetched once as a
    // plain View and then cast to Button.
    view = Utils.findRequiredView(source, R.id.jiuye_submit, "field 'jiuyeSubmit' and method 'submit'");
    target.jiuyeSubmit = Utils.castView(view, R.id.jiuye_submit, "field 'jiuyeSubmit'", Button.class);
    jiuyeSubmitView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.jiuyeReasonReal = Utils.findRequiredViewAsType(source, R.id.jiuye_stop_reason, "field 'jiuyeReasonReal'", TextView.class);
    target.mTingbaoNum = Utils.findRequiredViewAsType(source, R.id.tingbao_num, "field 'mTingbaoNum'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The reason and back views are click targets only, with no activity field, so this binding is
    // their only holder.
    view = Utils.findRequiredView(source, R.id.jiuye_reason, "method 'reason'");
    jiuyeReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reason();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    backView = view;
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
    JiuyeStopActivity target = this.target;
    // A second unbind call fails here rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mList = null;
    target.jiuyeStopTime = null;
    target.jiuyeSubmit = null;
    target.jiuyeReasonReal = null;
    target.mTingbaoNum = null;
    target.multiStateView = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listener classes after unbinding.
    jiuyeSubmitView.setOnClickListener(null);
    jiuyeSubmitView = null;
    jiuyeReasonView.setOnClickListener(null);
    jiuyeReasonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
