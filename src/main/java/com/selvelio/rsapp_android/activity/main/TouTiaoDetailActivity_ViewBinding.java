/*
 * Connects a TouTiaoDetailActivity to its layout. The constructor finds the title, date, author,
 * WebView and state views by id, writes them into the activity's fields, and sends back-button
 * clicks to back(). unbind() clears the fields and detaches the click listener; it may be called
 * once only, and a repeat call throws IllegalStateException.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class TouTiaoDetailActivity_ViewBinding implements Unbinder {

  private TouTiaoDetailActivity target;
  private View toolbarBackView;

  @UiThread
  public TouTiaoDetailActivity_ViewBinding(TouTiaoDetailActivity target) {
    // This overload uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TouTiaoDetailActivity_ViewBinding(final TouTiaoDetailActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils
        .findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'",
            TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.author = Utils
        .findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    // The WebView is found under the id content1 and stored in the field named content.
    target.content = Utils
        .findRequiredViewAsType(source, R.id.content1, "field 'content'", WebView.class);
    target.multiStateView = Utils
        .findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'",
            MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    // The debouncing listener ignores taps that follow too quickly, so back() runs once for a
    // quick double tap.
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
    TouTiaoDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second unbind fails the null check above.
    this.target = null;

    target.toolbarTitle = null;
    target.title = null;
    target.date = null;
    target.author = null;
    target.content = null;
    target.multiStateView = null;

    // Detaching the listener drops the button's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
