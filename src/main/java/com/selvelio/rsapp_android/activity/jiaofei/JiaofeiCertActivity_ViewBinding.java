/*
 * Connects JiaofeiCertActivity to its layout. It looks up each annotated view under a root, casts
 * it into the activity's field, and gives the four certificate views and the toolbar back view
 * click listeners that forward to cleck or back. It keeps the clickable views in its own fields so
 * that unbind can detach their listeners and clear the activity's fields. unbind can run once; a
 * second call throws.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JiaofeiCertActivity_ViewBinding implements Unbinder {
  private JiaofeiCertActivity target;

  /**
   * Kept only so that unbind can remove this view's listener. The same holds for the other view
   * fields.
   */
  private View certSubmitOneView;

  private View certSubmitTwoView;

  private View certPreOneView;

  private View certPreTwoView;

  private View toolbarBackView;

  @UiThread
  public JiaofeiCertActivity_ViewBinding(JiaofeiCertActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaofeiCertActivity_ViewBinding(final JiaofeiCertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // names the field and method in the failure message.
    view = Utils.findRequiredView(source, R.id.cert_submit_one, "field 'mBtnYanglao' and method 'cleck'");
    // castView checks that the found view is a Button before assigning it to the field.
    target.mBtnYanglao = Utils.castView(view, R.id.cert_submit_one, "field 'mBtnYanglao'", Button.class);
    certSubmitOneView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on submit doesn't
    // open the flow twice. All four certificate views share cleck, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cert_submit_two, "field 'mBtnQuanyi' and method 'cleck'");
    target.mBtnQuanyi = Utils.castView(view, R.id.cert_submit_two, "field 'mBtnQuanyi'", Button.class);
    certSubmitTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cert_pre_one, "field 'mBtnPreYanglao' and method 'cleck'");
    target.mBtnPreYanglao = Utils.castView(view, R.id.cert_pre_one, "field 'mBtnPreYanglao'", TextView.class);
    certPreOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cert_pre_two, "field 'mBtnPreQuanyi' and method 'cleck'");
    target.mBtnPreQuanyi = Utils.castView(view, R.id.cert_pre_two, "field 'mBtnPreQuanyi'", TextView.class);
    certPreTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleck(p0);
      }
    });
    // Title and state view have no listener, so lookup and cast are combined and no separate view
    // reference is kept.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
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
    JiaofeiCertActivity target = this.target;
    // this.target is cleared next, so the null check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity stops holding the views.
    target.mBtnYanglao = null;
    target.mBtnQuanyi = null;
    target.mBtnPreYanglao = null;
    target.mBtnPreQuanyi = null;
    target.mTitle = null;
    target.multiStateView = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // listener's captured target.
    certSubmitOneView.setOnClickListener(null);
    certSubmitOneView = null;
    certSubmitTwoView.setOnClickListener(null);
    certSubmitTwoView = null;
    certPreOneView.setOnClickListener(null);
    certPreOneView = null;
    certPreTwoView.setOnClickListener(null);
    certPreTwoView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
