/*
 * Connects ShopAddressActivity's fields to the views of its layout and sends clicks on the save
 * and back buttons to save() and back(), both through debounced listeners. Each required lookup
 * throws if the id is missing or the view has the wrong type. The two clicked views are kept in
 * fields only so unbind can remove their listeners. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.selvelio.rsapp_android.activity.me.shopaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  private View view2131297116;

  private View view2131297206;

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    // With only the activity given, lookups start at its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.addrList = Utils.findRequiredViewAsType(source, R.id.shop_address_list, "field 'addrList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_address_save, "method 'save'");
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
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
    ShopAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.toolbarTitle = null;
    target.addrList = null;

    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
