/*
 * Connects YinSiAcctivity's annotated fields and its back-button handler to views found in the
 * activity's layout. The constructor assigns the views and installs the click listener. unbind
 * reverses this and may run only once.
 */
package com.selvelio.rsapp_android.activity.xieyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class YinSiAcctivity_ViewBinding implements Unbinder {
  private YinSiAcctivity target;

  private View toolbarBackView;

  @UiThread
  public YinSiAcctivity_ViewBinding(YinSiAcctivity target) {
    // Searches the window's decor view, so lookups cover the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinSiAcctivity_ViewBinding(final YinSiAcctivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of the wrong type; the quoted text names the field in that
    // error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.xieyi_content = Utils.findRequiredViewAsType(source, R.id.xieyi_content, "field 'xieyi_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    // Kept so unbind can later detach the listener.
    toolbarBackView = view;
    // Debouncing drops rapid repeat taps, so finish is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YinSiAcctivity target = this.target;
    // A second unbind finds target null and throws, which guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.xieyi_content = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
