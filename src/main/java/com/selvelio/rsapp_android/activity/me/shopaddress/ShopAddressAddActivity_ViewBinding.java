/*
 * Binds ShopAddressAddActivity's fields to the views of its layout and sends clicks on the back
 * button, region field, street field and save button to back(), locate(), street() and addSave(),
 * all through debounced listeners. The back, region and street views serve as both fields and
 * click targets, so each is looked up once and then cast to the field's type. Every clicked view
 * is kept in a field only so unbind can detach its listener. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.selvelio.rsapp_android.activity.me.shopaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class ShopAddressAddActivity_ViewBinding implements Unbinder {
  private ShopAddressAddActivity target;

  private View view2131297107;

  private View view2131297110;

  private View view2131297116;

  private View view2131297206;

  @UiThread
  public ShopAddressAddActivity_ViewBinding(ShopAddressAddActivity target) {
    // Lookups start at the decor view, so the layout must already be set; ShopAddressAddActivity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressAddActivity_ViewBinding(final ShopAddressAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, and castView then throws if the view is not a RelativeLayout.
    // Changing the layout to another view type therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", RelativeLayout.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.shop_address_add_id, "field 'id'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.shop_address_add_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.shop_address_add_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_address_add_locate, "field 'locate' and method 'locate'");
    target.locate = Utils.castView(view, R.id.shop_address_add_locate, "field 'locate'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locate();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_address_add_street, "field 'street' and method 'street'");
    target.street = Utils.castView(view, R.id.shop_address_add_street, "field 'street'", TextView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.street();
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.shop_address_add_citycode, "field 'code'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.shop_address_add_detail, "field 'detail'", EditText.class);
    // The save button has no field of its own and is only a click target.
    view = Utils.findRequiredView(source, R.id.shop_address_save, "method 'addSave'");
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddressAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing anything makes a repeated unbind fail at once instead of
    // touching the views again.
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.id = null;
    target.name = null;
    target.phone = null;
    target.locate = null;
    target.street = null;
    target.code = null;
    target.detail = null;

    // Removing the listeners stops these views from holding the debounced callbacks, which keep a
    // reference to the activity.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
