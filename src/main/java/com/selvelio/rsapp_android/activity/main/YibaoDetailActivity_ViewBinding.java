/*
 * Fills YibaoDetailActivity's fields with required views from the decor view or a given root, and
 * hooks the back button to target.back() through a debouncing listener. unbind clears every field,
 * removes the click listener and drops the target; a second unbind then throws.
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

/**
 * Binds YibaoDetailActivity's detail rows (a left label and a right value each), its state view
 * and the back button, which calls back().
 */
public class YibaoDetailActivity_ViewBinding implements Unbinder {
  private YibaoDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View backView;

  @UiThread
  public YibaoDetailActivity_ViewBinding(YibaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener captures it to call back().
   */
  @UiThread
  public YibaoDetailActivity_ViewBinding(final YibaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message; the first such failure stops the binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.dateLeft = Utils.findRequiredViewAsType(source, R.id.date_left, "field 'dateLeft'", TextView.class);
    target.dateRight = Utils.findRequiredViewAsType(source, R.id.date_right, "field 'dateRight'", TextView.class);
    target.companyLeft = Utils.findRequiredViewAsType(source, R.id.company_left, "field 'companyLeft'", TextView.class);
    target.companyRight = Utils.findRequiredViewAsType(source, R.id.company_right, "field 'companyRight'", TextView.class);
    target.jishuLeft = Utils.findRequiredViewAsType(source, R.id.jishu_left, "field 'jishuLeft'", TextView.class);
    target.jishuRight = Utils.findRequiredViewAsType(source, R.id.jishu_right, "field 'jishuRight'", TextView.class);
    target.moneyOneLeft = Utils.findRequiredViewAsType(source, R.id.money_one_left, "field 'moneyOneLeft'", TextView.class);
    target.moneyOneRight = Utils.findRequiredViewAsType(source, R.id.money_one_right, "field 'moneyOneRight'", TextView.class);
    target.moneyTwoLeft = Utils.findRequiredViewAsType(source, R.id.money_two_left, "field 'moneyTwoLeft'", TextView.class);
    target.moneyTwoRight = Utils.findRequiredViewAsType(source, R.id.money_two_right, "field 'moneyTwoRight'", TextView.class);
    target.beizhuLeft = Utils.findRequiredViewAsType(source, R.id.beizhu_left, "field 'beizhuLeft'", TextView.class);
    target.beizhuRight = Utils.findRequiredViewAsType(source, R.id.beizhu_right, "field 'beizhuRight'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // findRequiredView checks only that the view is present; the description names the method it
    // serves, for the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already being handled,
    // so a double tap does not run back() twice.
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
    YibaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at once with IllegalStateException.
    this.target = null;

    target.toolbarTitle = null;
    target.type = null;
    target.dateLeft = null;
    target.dateRight = null;
    target.companyLeft = null;
    target.companyRight = null;
    target.jishuLeft = null;
    target.jishuRight = null;
    target.moneyOneLeft = null;
    target.moneyOneRight = null;
    target.moneyTwoLeft = null;
    target.moneyTwoRight = null;
    target.beizhuLeft = null;
    target.beizhuRight = null;
    target.multiStateView = null;

    // Removing the listener drops its reference to the activity, so the view no longer reaches it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
