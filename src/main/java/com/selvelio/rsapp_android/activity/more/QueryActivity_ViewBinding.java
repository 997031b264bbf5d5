/*
 * Wires QueryActivity's title field and its click methods to layout views, then undoes the wiring
 * on unbind. Each of the six container views gets its own listener, and all of them call the same
 * onClick with the tapped view, so the activity tells them apart by id. toolbar_back calls back.
 * unbind may run once; it nulls the title field and clears every listener.
 */
package com.selvelio.rsapp_android.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class QueryActivity_ViewBinding implements Unbinder {
  private QueryActivity target;

  /**
   * The seven stored views are the six containers plus the toolbar back button, each kept so that
   * unbind can detach its listener.
   */
  private View view2131297381;

  private View view2131297407;

  private View view2131297385;

  private View view2131296331;

  private View view2131297095;

  private View view2131296879;

  private View view2131297206;

  @UiThread
  public QueryActivity_ViewBinding(QueryActivity target) {
    // The search starts from the decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryActivity_ViewBinding(final QueryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yaopin_container, "method 'onClick'");
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it on lets onClick switch on its id to pick the type
        // value.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhenliao_container, "method 'onClick'");
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiliao_container, "method 'onClick'");
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bingzhong_container, "method 'onClick'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengyu_container, "method 'onClick'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menzhen_container, "method 'onClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    QueryActivity target = this.target;
    // Calling unbind a second time throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // toolbarTitle is the only field assigned on the activity, since the containers are bound by
    // method only.
    target.toolbarTitle = null;

    // Each listener holds the activity, so clearing it stops the views from keeping the activity
    // reachable.
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
