/*
 * Connects JiuyeActivity's views to its fields and click handlers, and undoes those connections on
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up the list, the title and the state view, then attaches
 * debounced listeners. These send taps on three action views to click(View) and taps on the
 * toolbar back view to back(). Each view with a listener is kept in a field so unbind can detach
 * its listener later.
 */
package com.selvelio.rsapp_android.activity.jiuye;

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

public class JiuyeActivity_ViewBinding implements Unbinder {
  private JiuyeActivity target;

  private View view2131296742;

  private View view2131297193;

  private View view2131297356;

  private View view2131297206;

  @UiThread
  public JiuyeActivity_ViewBinding(JiuyeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyeActivity_ViewBinding(final JiuyeActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.jy_list, "field 'mRvList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // All three action views call the same click method, which receives the tapped view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.jishushenbao, "method 'click'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tingbao, "method 'click'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xubao, "method 'click'");
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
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
    JiuyeActivity target = this.target;
    // target is cleared before the views are reset, so a second unbind call throws here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTitle = null;
    target.multiStateView = null;

    // Each removed listener is an anonymous class that captured target, so detaching it drops that
    // reference to the activity.
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
