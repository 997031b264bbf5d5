/*
 * Connects JobQueryActivity's fields and back button to views. The constructor finds three views
 * by ID in source, the window's decor view by default, and assigns them to the activity. It also
 * sets a debounced click listener that calls back() on the back view. unbind clears these
 * references and the listener, and it may run only once.
 */
package com.selvelio.rsapp_android.activity.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yyydjk.library.DropDownMenu;
import com.selvelio.rsapp_android.R;

public class JobQueryActivity_ViewBinding implements Unbinder {
  private JobQueryActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131297206;

  @UiThread
  public JobQueryActivity_ViewBinding(JobQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobQueryActivity_ViewBinding(final JobQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tbTitle'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.etGW = Utils.findRequiredViewAsType(source, R.id.et_gangwei, "field 'etGW'", EditText.class);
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
    JobQueryActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.dropDownMenu = null;
    target.etGW = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
