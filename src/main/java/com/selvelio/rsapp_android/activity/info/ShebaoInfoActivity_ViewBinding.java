/*
 * Connects ShebaoInfoActivity's annotated fields to views in its layout and sends back-button taps
 * to Onback. The constructor looks up each view by id, either from the window's decor view or from
 * a given root. unbind later nulls those fields and detaches the click listener, and it may run
 * only once.
 */
package com.selvelio.rsapp_android.activity.info;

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

public class ShebaoInfoActivity_ViewBinding implements Unbinder {
  private ShebaoInfoActivity target;

  /**
   * Holds the back button so unbind can remove its listener; no activity field stores this view.
   */
  private View view2131297206;

  @UiThread
  public ShebaoInfoActivity_ViewBinding(ShebaoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShebaoInfoActivity_ViewBinding(final ShebaoInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // that lacks any of these ids fails here rather than at first use.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.info_rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'name'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.info_id, "field 'idNum'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.info_birthday, "field 'birthday'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.info_sex, "field 'sex'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.info_company, "field 'company'", TextView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.info_cardnum, "field 'cardId'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'Onback'");
    view2131297206 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls Onback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShebaoInfoActivity target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTitle = null;
    target.name = null;
    target.idNum = null;
    target.birthday = null;
    target.sex = null;
    target.company = null;
    target.cardId = null;
    target.multiStateView = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
