/*
 * Fills BindActivity's view fields from a root view and wires three click handlers: tvCode calls
 * getCode, btnSubmit calls submit, and toolbar_back calls back. Both constructors do all the work.
 * Each lookup is required, so a missing id or a view of the wrong type makes binding fail with an
 * exception. unbind reverses the binding once: it nulls the activity's fields and detaches the
 * listeners, and any later call throws.
 */
package com.selvelio.rsapp_android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners; the bound fields
   * alone would not cover toolbar_back, which has no field.
   */
  private View view2131296338;

  private View view2131297240;

  private View view2131297206;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // The decor view is used as the search root, so the activity's layout must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.currentContainer = Utils.findRequiredViewAsType(source, R.id.current_container, "field 'currentContainer'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
    target.phoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'phoneContainer'", RelativeLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    // One lookup serves both the tvCode field and its click handler; the description string names
    // both so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'tvCode' and method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.tvCode, "field 'tvCode'", TextView.class);
    view2131297240 = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Back has a handler but no field, so this view is held solely for unbind.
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
    BindActivity target = this.target;
    // Clearing target before touching the fields makes a second unbind throw here instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvPhone = null;
    target.currentContainer = null;
    target.etPhone = null;
    target.phoneContainer = null;
    target.etCode = null;
    target.tvCode = null;
    target.btnSubmit = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it after unbinding.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
