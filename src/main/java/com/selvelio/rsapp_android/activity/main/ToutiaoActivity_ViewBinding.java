/*
 * Connects a ToutiaoActivity to its layout. The constructor looks up the four annotated views by
 * id and assigns them to the activity's fields. It then attaches debounced click listeners on
 * top_more, bottom_more and toolbar_back that call topMore, bottomMore and back. unbind clears
 * those fields and listeners, and can succeed only once per instance.
 */
package com.selvelio.rsapp_android.activity.main;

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

public class ToutiaoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards is how a second unbind call is detected.
   */
  private ToutiaoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297215;

  private View view2131296334;

  private View view2131297206;

  @UiThread
  public ToutiaoActivity_ViewBinding(ToutiaoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToutiaoActivity_ViewBinding(final ToutiaoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field or method, when the id is missing or
    // the view has the wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.topList = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'topList'", RecyclerView.class);
    target.bottomList = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'bottomList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.top_more, "method 'topMore'");
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_more, "method 'bottomMore'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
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
    ToutiaoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.topList = null;
    target.bottomList = null;
    target.multiStateView = null;

    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
