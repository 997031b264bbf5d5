/*
 * Connects JiaofeiPreActivity to its layout by finding the img view under a root and assigning it,
 * checked as a DragPhotoView, to the activity's field. No listeners are attached here, so unbind
 * only clears that field and the stored target. A second unbind throws.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.DragPhotoView;

public class JiaofeiPreActivity_ViewBinding implements Unbinder {
  private JiaofeiPreActivity target;

  @UiThread
  public JiaofeiPreActivity_ViewBinding(JiaofeiPreActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaofeiPreActivity_ViewBinding(JiaofeiPreActivity target, View source) {
    this.target = target;

    // Fails instead of assigning null when the id is missing or the view is not a DragPhotoView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", DragPhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaofeiPreActivity target = this.target;
    // this.target is nulled right after, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
