/*
 * Connects MoreActivity's annotated fields and click methods to views in its layout, and undoes
 * that on unbind. The constructor looks up each id under source and assigns TextView fields
 * through a type-checked cast. For each clickable id it stores the view in a field and sets a
 * DebouncingOnClickListener that calls the matching method on target. unbind may be called once;
 * it nulls the activity's fields and detaches every stored listener.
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

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * The anonymous listeners capture the final constructor parameter rather than this field, so
   * they keep reaching the activity until they are removed from their views.
   */
  private MoreActivity target;

  /**
   * Each of these seven fields keeps one clickable view so unbind can remove its listener; views
   * with no click method, such as toolbar_title and jisuanqi, get no field.
   */
  private View view2131297355;

  private View view2131297338;

  private View view2131296429;

  private View view2131296597;

  private View view2131296942;

  private View view2131296731;

  private View view2131297206;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // The one-argument form searches from the window's decor view, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.xinxibiangeng, "field 'mBiangeng' and method 'xinxi'");
    target.mBiangeng = Utils.castView(view, R.id.xinxibiangeng, "field 'mBiangeng'", TextView.class);
    view2131297355 = view;
    // DebouncingOnClickListener ignores a click that follows another before clicking is re-enabled
    // on the main thread, so a quick double tap does not launch the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xinxi();
      }
    });
    view = Utils.findRequiredView(source, R.id.wangshangyuyue, "field 'mYueyue' and method 'yuyue'");
    target.mYueyue = Utils.castView(view, R.id.wangshangyuyue, "field 'mYueyue'", TextView.class);
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuyue();
      }
    });
    target.mJiSuan = Utils.findRequiredViewAsType(source, R.id.jisuanqi, "field 'mJiSuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'chaxun'");
    target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", TextView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chaxun();
      }
    });
    view = Utils.findRequiredView(source, R.id.gongzuo, "method 'gongzuo'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gongzuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.peixun, "method 'peixun'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.peixun();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiaofeijishu, "method 'jiaofeijishu'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiaofeijishu();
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
    MoreActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBiangeng = null;
    target.mYueyue = null;
    target.mJiSuan = null;
    target.chaxun = null;

    // Removing each listener breaks the reference from the view back to the activity through the
    // anonymous class.
    view2131297355.setOnClickListener(null);
    view2131297355 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
