/*
 * Connects ZixunActivity to its layout. The constructor looks up seven views by id, assigns them
 * to the activity's fields, and attaches click listeners that send nine category buttons to
 * clicked and the back button to back. Each view given a listener is also kept in a field of its
 * own so that unbind can detach it. unbind clears the fields and listeners and throws if called
 * again, so a binding can be unbound only once, after the constructor has run.
 */
package com.selvelio.rsapp_android.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

public class ZixunActivity_ViewBinding implements Unbinder {
  private ZixunActivity target;

  /**
   * Each of these fields holds one view that got a click listener here, kept only so unbind can
   * remove that listener.
   */
  private View view2131296484;

  private View view2131296589;

  private View view2131297100;

  private View view2131297406;

  private View view2131297404;

  private View view2131297401;

  private View view2131297399;

  private View view2131297403;

  private View view2131297402;

  private View view2131297206;

  @UiThread
  public ZixunActivity_ViewBinding(ZixunActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view, as ZixunActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunActivity_ViewBinding(final ZixunActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup fail, and the quoted text names the field or
    // method in that failure.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.searchbarMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'searchbarMid'", ClearEditText.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.question_container, "field 'questionContainer'", LinearLayout.class);
    target.banshiContainer = Utils.findRequiredViewAsType(source, R.id.banshi_container, "field 'banshiContainer'", LinearLayout.class);
    target.zhengceContainer = Utils.findRequiredViewAsType(source, R.id.zhengce_container, "field 'zhengceContainer'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.danwei, "method 'clicked'");
    view2131296484 = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine category buttons share clicked, which tells them apart by view id.
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geren, "method 'clicked'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiyonglei, "method 'clicked'");
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhengcelei, "method 'clicked'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_zhonghe, "method 'clicked'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_jiuye, "method 'clicked'");
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_baoxian, "method 'clicked'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_renshi, "method 'clicked'");
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_laodong, "method 'clicked'");
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The back button is the only view here routed to back.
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
    ZixunActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbarTitle = null;
    target.searchbarMid = null;
    target.questionContainer = null;
    target.banshiContainer = null;
    target.zhengceContainer = null;
    target.list = null;
    target.multiStateView = null;

    // Detaching each listener removes the view's reference back to target through the anonymous
    // listener.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
