/*
 * Connects ZixunAboutActivity to its layout through ButterKnife. The constructor looks up the
 * title, list and state views by ID under a root view, stores them in the activity's fields, and
 * wires toolbar_back to back(). unbind nulls those fields and detaches the listener, and it can
 * run only once.
 */
package com.selvelio.rsapp_android.activity.question;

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

public class ZixunAboutActivity_ViewBinding implements Unbinder {
  private ZixunAboutActivity target;

  private View toolbarBackView;

  @UiThread
  public ZixunAboutActivity_ViewBinding(ZixunAboutActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunAboutActivity_ViewBinding(final ZixunAboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing from the layout or the view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // Repeated rapid clicks are debounced, so back() runs once per tap burst.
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
    ZixunAboutActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.list = null;
    target.multiStateView = null;

    // Detaching the listener releases the activity captured by the anonymous class.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
