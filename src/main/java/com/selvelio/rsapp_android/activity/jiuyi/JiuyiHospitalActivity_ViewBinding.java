/*
 * Wires JiuyiHospitalActivity's annotated fields and its submit and back handlers to views under a
 * root view, and releases them in unbind. The submit view is looked up once and serves both as the
 * mSubmit field, cast to Button, and as the click source for submit(). toolbar_back only carries
 * the back() click. Both click views are kept in fields so that unbind can strip their listeners.
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JiuyiHospitalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind is detected and rejected.
   */
  private JiuyiHospitalActivity target;

  /**
   * Holds the submit view so its listener can be removed in unbind.
   */
  private View view2131297143;

  /**
   * Holds the toolbar_back view so its listener can be removed in unbind.
   */
  private View view2131297206;

  @UiThread
  public JiuyiHospitalActivity_ViewBinding(JiuyiHospitalActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyiHospitalActivity_ViewBinding(final JiuyiHospitalActivity target, View source) {
    this.target = target;

    View view;
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.jy_month, "field 'mMonth'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.jy_name, "field 'mName'", TextView.class);
    target.mBaoXiaoType = Utils.findRequiredViewAsType(source, R.id.jy_baoxiao_type, "field 'mBaoXiaoType'", TextView.class);
    target.mYiLiaoType = Utils.findRequiredViewAsType(source, R.id.jy_type, "field 'mYiLiaoType'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.jy_date, "field 'mDate'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.jy_total, "field 'mTotal'", TextView.class);
    target.mTotal1 = Utils.findRequiredViewAsType(source, R.id.jy_total1, "field 'mTotal1'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.jy_pay, "field 'mPay'", TextView.class);
    target.mCashPay = Utils.findRequiredViewAsType(source, R.id.jy_cashpay, "field 'mCashPay'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.jy_tag, "field 'mTag'", TextView.class);
    // The description names both the field and the method, so the error for a missing id points at
    // both of them.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    // castView checks that the view already found is a Button, without searching the hierarchy
    // again.
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131297143 = view;
    // Debouncing ignores clicks that arrive in quick succession after the first one, so a fast
    // double tap does not call submit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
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
    JiuyiHospitalActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonth = null;
    target.mName = null;
    target.mBaoXiaoType = null;
    target.mYiLiaoType = null;
    target.mDate = null;
    target.mTotal = null;
    target.mTotal1 = null;
    target.mPay = null;
    target.mCashPay = null;
    target.mTag = null;
    target.mSubmit = null;
    target.mTitle = null;
    target.multiStateView = null;

    // Both listeners are removed so the views stop referencing the activity after unbinding.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
