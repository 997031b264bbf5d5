/*
 * Connects ZixunDetailActivity to its layout. The constructor assigns six view fields by id and
 * routes the back button through a debouncing listener to back. unbind nulls those fields and
 * detaches that listener, and throws if called a second time.
 */
package com.selvelio.rsapp_android.activity.question;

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

public class ZixunDetailActivity_ViewBinding implements Unbinder {
  private ZixunDetailActivity target;

  /**
   * Holds the back button only so unbind can remove its listener.
   */
  private View view2131297206;

  @UiThread
  public ZixunDetailActivity_ViewBinding(ZixunDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunDetailActivity_ViewBinding(final ZixunDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", WebView.class);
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
    ZixunDetailActivity target = this.target;
    // Clearing target before the fields makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.title = null;
    target.date = null;
    target.author = null;
    target.multiStateView = null;
    target.content1 = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
