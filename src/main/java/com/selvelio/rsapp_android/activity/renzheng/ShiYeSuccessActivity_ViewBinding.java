/*
 * Connects ShiYeSuccessActivity to its layout. It fills in seven view fields and sends four
 * clicks, back, quit, manual and online, to the matching activity methods through debounced
 * listeners. Every lookup is required, so a missing id or wrong view type fails during binding and
 * does not leave a null field. unbind clears the target, sets every field to null and detaches all
 * four listeners. It must be called only once.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class ShiYeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind sees null and throws.
   */
  private ShiYeSuccessActivity target;

  /**
   * These four fields keep the clickable views only so that unbind can remove their listeners;
   * they are not used otherwise.
   */
  private View view2131297206;

  private View view2131296310;

  private View view2131296304;

  private View view2131296305;

  @UiThread
  public ShiYeSuccessActivity_ViewBinding(ShiYeSuccessActivity target) {
    // Binds against the decor view, so the whole window hierarchy is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiYeSuccessActivity_ViewBinding(final ShiYeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The three result layouts found here are the ones the activity switches between, so all of
    // them must exist in activity_shi_ye_success.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.results_success, "field 'successLayout'", LinearLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.results_fail, "field 'failLayout'", LinearLayout.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.auth_results, "field 'authLayout'", LinearLayout.class);
    target.successImg = Utils.findRequiredViewAsType(source, R.id.success_img, "field 'successImg'", ImageView.class);
    target.buttonPaper = Utils.findRequiredViewAsType(source, R.id.auth_results_paper, "field 'buttonPaper'", Button.class);
    target.successTips = Utils.findRequiredViewAsType(source, R.id.auth_success_tips, "field 'successTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    // The debouncing listener ignores a repeat click while one is being handled. For example, two
    // quick taps on back call finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_results_quit, "method 'quit'");
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    // Both failure-option views are bound in the same way as the other buttons, and they only call
    // methods that show a toast.
    view = Utils.findRequiredView(source, R.id.auth_fail_manual, "method 'manual'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manual();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_fail_online, "method 'online'");
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.online();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiYeSuccessActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.successLayout = null;
    target.failLayout = null;
    target.authLayout = null;
    target.successImg = null;
    target.buttonPaper = null;
    target.successTips = null;

    // Each listener is removed before its field is set to null; after that, taps on these views no
    // longer reach the activity.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
