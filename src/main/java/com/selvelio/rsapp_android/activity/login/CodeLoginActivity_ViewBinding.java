/*
 * Connects CodeLoginActivity's annotated fields and click methods to its layout. The constructor
 * looks up the two text fields, the send button and the state view, and gives each clickable view
 * a debounced listener that calls the matching activity method. Each view that gets a listener is
 * also kept in its own field so unbind() can detach it later.
 */
package com.selvelio.rsapp_android.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View view2131296347;

  private View view2131296829;

  private View view2131296343;

  private View view2131297007;

  private View view2131296348;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // With no explicit source, views are found from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.register_et_number, "field 'number'", EditText.class);
    // The send button is both a field and a click target, so it is found once as a plain View,
    // then cast to Button for mBtnCode and reused for the listener.
    view = Utils.findRequiredView(source, R.id.register_btn_send, "field 'mBtnCode' and method 'sendEms'");
    target.mBtnCode = Utils.castView(view, R.id.register_btn_send, "field 'mBtnCode'", Button.class);
    view2131297007 = view;
    // DebouncingOnClickListener drops clicks that arrive straight after another, so a quick double
    // tap sends only one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEms();
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // These views only carry click handlers and have no activity field, so they are kept only in
    // this class.
    view = Utils.findRequiredView(source, R.id.login_code, "method 'code'");
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'forget'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // Throws on a second call because target is cleared right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.mEtCode = null;
    target.number = null;
    target.mBtnCode = null;
    target.multiStateView = null;

    // Detaching every listener stops later taps from calling into a released activity.
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
