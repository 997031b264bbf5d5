/*
 * Assigns `ShopActivity`'s seven view fields by id from a root view and sets them back to null in
 * `unbind`; it wires no click listeners. The one-argument constructor searches the window's decor
 * view. `findRequiredViewAsType` fails on the first id that is missing from the layout or has the
 * wrong view type, and the description string names the field in that error.
 */
package com.selvelio.rsapp_android.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.TextSwitchView;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // The decor view covers the whole window, so any id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rlSearchbar = Utils.findRequiredViewAsType(source, R.id.rlsearchbar, "field 'rlSearchbar'", RelativeLayout.class);
    target.sbLeft = Utils.findRequiredViewAsType(source, R.id.searchbar_left, "field 'sbLeft'", ImageView.class);
    target.sbRight = Utils.findRequiredViewAsType(source, R.id.searchbar_right, "field 'sbRight'", ImageView.class);
    target.sbMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'sbMid'", EditText.class);
    target.mHotItem = Utils.findRequiredViewAsType(source, R.id.hot_item, "field 'mHotItem'", TextSwitchView.class);
    target.mTopItem = Utils.findRequiredViewAsType(source, R.id.top_item, "field 'mTopItem'", TextSwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // Clearing `target` before the fields makes a second `unbind` throw rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so its code must not touch them again.
    target.banner = null;
    target.rlSearchbar = null;
    target.sbLeft = null;
    target.sbRight = null;
    target.sbMid = null;
    target.mHotItem = null;
    target.mTopItem = null;
  }
}
