/*
 * Binds a YuyueMineFragment to its root view. file_list, toolbar_title and toolbar_cancel go into
 * the fragment's recyclerView, toolbarTitle and mManage fields, and toolbar_back gets a debounced
 * listener that calls back(). unbind() clears those fields, detaches the listener and refuses a
 * second call.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class YuyueMineFragment_ViewBinding implements Unbinder {
  private YuyueMineFragment target;

  /**
   * The only reference to toolbar_back, kept so unbind() can detach its listener.
   */
  private View toolbarBackView;

  @UiThread
  public YuyueMineFragment_ViewBinding(final YuyueMineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if file_list is missing or is not a RecyclerView, which initList needs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'recyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mManage = Utils.findRequiredViewAsType(source, R.id.toolbar_cancel, "field 'mManage'", TextView.class);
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
    YuyueMineFragment target = this.target;
    // The first call nulls target, so a repeated unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbarTitle = null;
    target.mManage = null;

    // Detaching the listener stops a late back click from reaching the fragment after its fields
    // are cleared.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
