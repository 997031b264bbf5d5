/*
 * Binds YanglaoActivity's view fields and click handlers to views found under a root view, and
 * undoes that in unbind. ButterKnife's required lookups throw when an id is absent, so each bound
 * id must exist in the layout. Clicks go through DebouncingOnClickListener to all, startTime,
 * endTime and back. Views that get listeners are kept in fields so unbind can detach them.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class YanglaoActivity_ViewBinding implements Unbinder {
  private YanglaoActivity target;

  /**
   * These hold the clicked views only so that unbind can clear their listeners.
   */
  private View shouzhiAllView;
  private View startTimeView;
  private View endTimeView;
  private View backView;

  @UiThread
  public YanglaoActivity_ViewBinding(YanglaoActivity target) {
    // With no source given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YanglaoActivity_ViewBinding(final YanglaoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // One lookup serves both the field and the click handler for the same id.
    view = Utils.findRequiredView(source, R.id.shouzhi_all, "field 'shouzhiAll' and method 'all'");
    target.shouzhiAll = Utils.castView(view, R.id.shouzhi_all, "field 'shouzhiAll'", TextView.class);
    shouzhiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    target.mingxiList = Utils.findRequiredViewAsType(source, R.id.mingxi_list, "field 'mingxiList'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mTvStartTime' and method 'startTime'");
    target.mTvStartTime = Utils.castView(view, R.id.start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mTvEndTime' and method 'endTime'");
    target.mTvEndTime = Utils.castView(view, R.id.end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTime();
      }
    });
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    backView = view;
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
    YanglaoActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.money = null;
    target.shouzhiAll = null;
    target.mingxiList = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.multiStateView = null;

    // Removing the listeners stops the views from holding the activity through the click lambdas.
    shouzhiAllView.setOnClickListener(null);
    shouzhiAllView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
