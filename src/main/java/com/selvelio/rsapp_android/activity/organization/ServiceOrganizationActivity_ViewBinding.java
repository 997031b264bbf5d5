/*
 * Links ServiceOrganizationActivity's annotated fields and its click handler to views in the
 * layout, and undoes that link on unbind. The constructor looks up toolbarTitle and the WebView by
 * id and sends clicks on the toolbar back view to OnClick through a debouncing listener. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.selvelio.rsapp_android.activity.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class ServiceOrganizationActivity_ViewBinding implements Unbinder {
  private ServiceOrganizationActivity target;

  private View view2131297206;

  @UiThread
  public ServiceOrganizationActivity_ViewBinding(ServiceOrganizationActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrganizationActivity_ViewBinding(final ServiceOrganizationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.service_organization_webView = Utils.findRequiredViewAsType(source, R.id.service_organization_webView, "field 'service_organization_webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'OnClick'");
    // Kept so unbind can detach the click listener later.
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrganizationActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.service_organization_webView = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
