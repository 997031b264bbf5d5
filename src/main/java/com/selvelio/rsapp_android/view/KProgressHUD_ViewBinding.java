/*
 * Looks up the dialog's four views by id in a source view, assigns them to its fields, and clears
 * them on unbind(). A lookup that finds no view of the expected type throws, naming the field in
 * the message.
 */
package com.selvelio.rsapp_android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class KProgressHUD_ViewBinding implements Unbinder {
  private KProgressHUD target;

  @UiThread
  public KProgressHUD_ViewBinding(KProgressHUD target) {
    // Uses the window's decor view, so the dialog's content view must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KProgressHUD_ViewBinding(KProgressHUD target, View source) {
    this.target = target;

    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'loadingText'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KProgressHUD target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressText = null;
    target.progress = null;
    target.loadingText = null;
    target.progressbar = null;
  }
}
