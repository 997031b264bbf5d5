/*
 * Fills ChangePswActivity's seven view fields from a root view and routes clicks to it: tvCode
 * calls sms, btnSubmit calls submit, and toolbar_back calls back. Each lookup is required, so a
 * missing id or a wrong type fails the binding with an exception. unbind nulls the fields and
 * detaches the listeners, and it may run only once.
 */
package com.selvelio.rsapp_android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View view2131297240;

  private View view2131296338;

  private View view2131297206;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearEditText.class);
    // The view with id tvCode is stored in the field btnCode and also drives sms; field names and
    // ids differ here.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'btnCode' and method 'sms'");
    target.btnCode = Utils.castView(view, R.id.tvCode, "field 'btnCode'", TextView.class);
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", ClearEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", ClearEditText.class);
    // The id etPsw_Repeat maps to the field etPswRepeat, which submit compares against etPsw.
    target.etPswRepeat = Utils.findRequiredViewAsType(source, R.id.etPsw_Repeat, "field 'etPswRepeat'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // Back gets a listener but no field, so this reference exists only for unbind.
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
    ChangePswActivity target = this.target;
    // Nulling target first makes any repeated unbind fail here rather than redo the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.etPhone = null;
    target.btnCode = null;
    target.etCode = null;
    target.etPsw = null;
    target.etPswRepeat = null;
    target.btnSubmit = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners capture.
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
