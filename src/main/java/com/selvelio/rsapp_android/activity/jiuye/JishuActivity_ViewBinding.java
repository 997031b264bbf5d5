/*
 * Connects JishuActivity to its layout. The constructor looks up five views into the activity's
 * fields and routes clicks on submit and toolbar_back to submit() and back(). unbind undoes all of
 * this, and it can run only once per binding.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JishuActivity_ViewBinding implements Unbinder {
  private JishuActivity target;

  private View view7f090377;

  private View view7f0903b6;

  @UiThread
  public JishuActivity_ViewBinding(JishuActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishuActivity_ViewBinding(final JishuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, when the view is missing or has a different
    // type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tongjiTime = Utils.findRequiredViewAsType(source, R.id.tongjiTime, "field 'tongjiTime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mOther'", EditText.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    // The two click views are kept in view7f090377 and view7f0903b6 so that unbind can clear their
    // listeners.
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view7f0903b6 = view;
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
    JishuActivity target = this.target;
    // A second call throws because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tongjiTime = null;
    target.money = null;
    target.mOther = null;
    target.multiStateView = null;

    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
  }
}
