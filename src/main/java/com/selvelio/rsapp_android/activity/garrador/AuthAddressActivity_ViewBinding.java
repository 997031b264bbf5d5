/*
 * Connects AuthAddressActivity to its layout by looking up each bound view, assigning it to the
 * matching field, and routing taps on the change-address, save and back views to changeAddress,
 * saveAddress and back. Each clicked view is also held in its own field so unbind can later detach
 * its listener and drop every reference, which it allows only once.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class AuthAddressActivity_ViewBinding implements Unbinder {
  private AuthAddressActivity target;

  private View view2131297207;

  private View view2131296302;

  private View view2131297206;

  @UiThread
  public AuthAddressActivity_ViewBinding(AuthAddressActivity target) {
    // Uses the activity's decor view as the root in which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthAddressActivity_ViewBinding(final AuthAddressActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The cancel view is both a field and a click target, so one lookup serves both: it is found
    // once, then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'toolbarCancel' and method 'changeAddress'");
    target.toolbarCancel = Utils.castView(view, R.id.toolbar_cancel, "field 'toolbarCancel'", TextView.class);
    view2131297207 = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession, so a double tap does
    // not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.auth_address_tips, "field 'tips'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.auth_address_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.auth_address_phone, "field 'phone'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.auth_address_detail, "field 'detail'", EditText.class);
    // The save view has no field on the activity; it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.auth_address_save, "method 'saveAddress'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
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
    AuthAddressActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarCancel = null;
    target.tips = null;
    target.name = null;
    target.phone = null;
    target.detail = null;

    // Clearing the listeners drops the anonymous listeners' hold on the activity.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
