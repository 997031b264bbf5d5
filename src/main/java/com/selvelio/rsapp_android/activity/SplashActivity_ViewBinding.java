/*
 * Stores SplashActivity's entry ImageView, found in the decor view or a given root, in the
 * activity's field, and clears it again on unbind.
 */
package com.selvelio.rsapp_android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

/**
 * Binds SplashActivity's entry image, with no listeners.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if R.id.iv_entry is absent or is not an ImageView.
    target.mIVEntry = Utils.findRequiredViewAsType(source, R.id.iv_entry, "field 'mIVEntry'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Dropping the target first makes a second unbind throw IllegalStateException instead of
    // clearing the fields twice.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVEntry = null;
  }
}
