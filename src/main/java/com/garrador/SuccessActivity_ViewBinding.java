/*
 * Connects SuccessActivity to its layout for ButterKnife. The constructor fills the activity's
 * seven view fields from the root view and attaches debounced click listeners for the paper, quit,
 * manual, online and toolbar back buttons. Views with listeners are held in fields so unbind can
 * detach them. unbind clears those fields and the activity's view references, so the views are not
 * kept alive after unbinding.
 */
package com.garrador;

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

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  private View view7f090035;

  private View view7f090036;

  private View view7f090030;

  private View view7f090031;

  private View view7f0903b6;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.results_success, "field 'successLayout'", LinearLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.results_fail, "field 'failLayout'", LinearLayout.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.auth_results, "field 'authLayout'", LinearLayout.class);
    target.successImg = Utils.findRequiredViewAsType(source, R.id.success_img, "field 'successImg'", ImageView.class);
    // auth_results_paper is both a bound field and a click target. It is fetched once as a plain
    // View, cast to Button for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.auth_results_paper, "field 'buttonPaper' and method 'paper'");
    target.buttonPaper = Utils.castView(view, R.id.auth_results_paper, "field 'buttonPaper'", Button.class);
    view7f090035 = view;
    // DebouncingOnClickListener drops a click that arrives while another is being handled, so a
    // quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paper();
      }
    });
    target.successTips = Utils.findRequiredViewAsType(source, R.id.auth_success_tips, "field 'successTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_results_quit, "method 'quit'");
    view7f090036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quit();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_fail_manual, "method 'manual'");
    view7f090030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manual();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_fail_online, "method 'online'");
    view7f090031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.online();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view7f0903b6 = view;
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
    SuccessActivity target = this.target;
    // target doubles as the bound flag. It is nulled first, so a repeated unbind throws instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.successLayout = null;
    target.failLayout = null;
    target.authLayout = null;
    target.successImg = null;
    target.buttonPaper = null;
    target.successTips = null;

    // Listeners are removed before the view fields are nulled, because afterward the views can no
    // longer be reached.
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f090030.setOnClickListener(null);
    view7f090030 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
  }
}
