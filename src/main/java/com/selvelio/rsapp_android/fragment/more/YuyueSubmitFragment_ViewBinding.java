/*
 * Binds a YuyueSubmitFragment's toolbar_title into its field and routes debounced clicks on
 * toolbar_back to back(); unbind() reverses both and throws on a second call.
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

public class YuyueSubmitFragment_ViewBinding implements Unbinder {
  private YuyueSubmitFragment target;

  private View toolbarBackView;

  /**
   * source must contain toolbar_title as a TextView and also a toolbar_back view, or the lookups
   * throw.
   */
  @UiThread
  public YuyueSubmitFragment_ViewBinding(final YuyueSubmitFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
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
    YuyueSubmitFragment target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;

    // Detaching the listener keeps a back click from reaching the fragment after its bindings are
    // cleared.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
