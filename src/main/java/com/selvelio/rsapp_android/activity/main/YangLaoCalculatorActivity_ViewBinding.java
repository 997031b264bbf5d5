/*
 * Wires `YangLaoCalculatorActivity` to its layout for ButterKnife. The constructor finds each
 * required view and assigns it to the activity's field. It also attaches debounced click listeners
 * that call the activity's four click methods, and keeps each clicked view for later cleanup.
 * `unbind` clears the activity's fields, removes those listeners and can run only once.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class YangLaoCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are active; `unbind` sets it to null.
   */
  private YangLaoCalculatorActivity target;

  /**
   * The four views with listeners are kept so `unbind` can detach them.
   */
  private View view2131296346;

  private View view2131297380;

  private View view2131297378;

  private View view2131297206;

  @UiThread
  public YangLaoCalculatorActivity_ViewBinding(YangLaoCalculatorActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YangLaoCalculatorActivity_ViewBinding(final YangLaoCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTuiXiuTime = Utils.findRequiredViewAsType(source, R.id.yanglao_birthday, "field 'tvTuiXiuTime'", TextView.class);
    target.tvJiBie = Utils.findRequiredViewAsType(source, R.id.yanglao_fire, "field 'tvJiBie'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_shenfen_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJiBen = Utils.findRequiredViewAsType(source, R.id.tv_jiben, "field 'tvJiBen'", TextView.class);
    target.tvJiChu = Utils.findRequiredViewAsType(source, R.id.tv_jichu, "field 'tvJiChu'", TextView.class);
    target.tvZhangHu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tvZhangHu'", TextView.class);
    target.tvGuoDu = Utils.findRequiredViewAsType(source, R.id.tv_guodu, "field 'tvGuoDu'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.btn_jisuan, "method 'jisuan'");
    view2131296346 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the
    // calculate button triggers `jisuan` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `target` is captured as final here. `unbind` removes this listener, so it cannot call
        // the activity after unbinding.
        target.jisuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.yanglao_fire_container, "method 'setJishu'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setJishu();
      }
    });
    view = Utils.findRequiredView(source, R.id.yanglao_birthday_container, "method 'birthday'");
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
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
    YangLaoCalculatorActivity target = this.target;
    // A second `unbind` call fails here because the first set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout views.
    target.toolbarTitle = null;
    target.tvTuiXiuTime = null;
    target.tvJiBie = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvJiBen = null;
    target.tvJiChu = null;
    target.tvZhangHu = null;
    target.tvGuoDu = null;
    target.multiStateView = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the activity.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
