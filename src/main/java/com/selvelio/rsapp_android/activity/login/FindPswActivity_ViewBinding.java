/*
 * Connects FindPswActivity's annotated fields and click methods to its layout. The constructor
 * looks up the four input fields, two buttons, the title and the state view, and gives the send
 * button, next button and toolbar back view debounced listeners that call sendEms, register and
 * clicked. Those three views are kept in fields so unbind() can detach them once.
 */
package com.selvelio.rsapp_android.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

public class FindPswActivity_ViewBinding implements Unbinder {
  private FindPswActivity target;

  private View view2131296568;

  private View view2131296574;

  private View view2131297206;

  @UiThread
  public FindPswActivity_ViewBinding(FindPswActivity target) {
    // With no explicit source, views are found from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    target.number = Utils.findRequiredViewAsType(source, R.id.find_et_number, "field 'number'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.find_et_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.find_et_psw, "field 'mEtPsw'", ClearEditText.class);
    target.mEtPswRepeat = Utils.findRequiredViewAsType(source, R.id.find_et_psw_repeat, "field 'mEtPswRepeat'", ClearEditText.class);
    // The send button is a field and a click target, so it is looked up once, cast to Button, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.find_btn_send, "field 'mBtnCode' and method 'sendEms'");
    target.mBtnCode = Utils.castView(view, R.id.find_btn_send, "field 'mBtnCode'", Button.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEms();
      }
    });
    // The next button is likewise both a field and a click target.
    view = Utils.findRequiredView(source, R.id.find_next_btn, "field 'nextBtn' and method 'register'");
    target.nextBtn = Utils.castView(view, R.id.find_next_btn, "field 'nextBtn'", Button.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // register takes a View parameter, so the clicked view is passed through.
        target.register(p0);
      }
    });
    target.toobarTitle = Utils.findRequiredViewAsType(source, R.id.toobar_title, "field 'toobarTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The back view only has a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'clicked'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPswActivity target = this.target;
    // A second unbind() throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.mEtCode = null;
    target.mEtPsw = null;
    target.mEtPswRepeat = null;
    target.mBtnCode = null;
    target.nextBtn = null;
    target.toobarTitle = null;
    target.multiStateView = null;

    // Detaching the listeners stops later taps from reaching a released activity.
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
