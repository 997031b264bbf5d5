/*
 * Connects JiuyiBuyActivity's annotated fields and its back handler to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * the root. The two-argument form looks up each required id, casts it to the field's type and
 * assigns it into the activity. It then attaches a debouncing click listener on toolbar_back that
 * calls back().
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JiuyiBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private JiuyiBuyActivity target;

  /**
   * Keeps the toolbar_back view so that unbind can remove its listener.
   */
  private View view2131297206;

  @UiThread
  public JiuyiBuyActivity_ViewBinding(JiuyiBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyiBuyActivity_ViewBinding(final JiuyiBuyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is absent or the view has
    // the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.jy_month, "field 'mMonth'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.jy_name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.jy_baoxiao_type, "field 'mType'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.jy_date, "field 'mDate'", TextView.class);
    target.mDingdianName = Utils.findRequiredViewAsType(source, R.id.jy_dingdianName, "field 'mDingdianName'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.jy_total, "field 'mTotal'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131297206 = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks posted in
    // quick succession.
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
    JiuyiBuyActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMonth = null;
    target.mName = null;
    target.mType = null;
    target.mDate = null;
    target.mDingdianName = null;
    target.mTotal = null;
    target.multiStateView = null;
    target.mList = null;

    // The listener is removed so that the view no longer holds a reference back to the activity.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
