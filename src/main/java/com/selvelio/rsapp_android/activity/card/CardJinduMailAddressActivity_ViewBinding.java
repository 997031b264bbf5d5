/*
 * Connects CardJinduMailAddressActivity's annotated fields and click handlers to views under a
 * root view. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument one looks up every field by id, failing if a view is missing or of the wrong type.
 * It also routes the change, save and back buttons to changeAddress, saveAddress and back. unbind
 * reverses all of this once, clearing the fields and removing the listeners.
 */
package com.selvelio.rsapp_android.activity.card;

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

public class CardJinduMailAddressActivity_ViewBinding implements Unbinder {
  private CardJinduMailAddressActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners later.
   */
  private View view2131296834;

  private View view2131296837;

  private View view2131297206;

  @UiThread
  public CardJinduMailAddressActivity_ViewBinding(CardJinduMailAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardJinduMailAddressActivity_ViewBinding(final CardJinduMailAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each description string names the target field or method and appears in the error raised
    // when the view is absent or has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.mail_address_tips, "field 'tips'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.mail_address_phone, "field 'phone'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.mail_address_detail, "field 'detail'", EditText.class);
    target.tvDwbh = Utils.findRequiredViewAsType(source, R.id.tv_dwbh, "field 'tvDwbh'", TextView.class);
    target.tvDwmc = Utils.findRequiredViewAsType(source, R.id.tv_dwmc, "field 'tvDwmc'", TextView.class);
    target.tvSqmc = Utils.findRequiredViewAsType(source, R.id.tv_sqmc, "field 'tvSqmc'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.mail_address_change, "method 'changeAddress'");
    view2131296834 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_address_save, "method 'saveAddress'");
    view2131296837 = view;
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
    CardJinduMailAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tips = null;
    target.name = null;
    target.phone = null;
    target.detail = null;
    target.tvDwbh = null;
    target.tvDwmc = null;
    target.tvSqmc = null;
    target.multiStateView = null;

    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
