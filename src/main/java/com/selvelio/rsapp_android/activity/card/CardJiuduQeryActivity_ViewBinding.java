/*
 * Connects CardJiuduQeryActivity's annotated fields and click handlers to views under a root view,
 * which defaults to the window's decor view. Each field is looked up by id and must exist with the
 * declared type. The mail and back buttons call mail and back through debouncing listeners, so
 * repeat taps before the first is handled are dropped. unbind clears the fields and listeners and
 * may run only once.
 */
package com.selvelio.rsapp_android.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class CardJiuduQeryActivity_ViewBinding implements Unbinder {
  private CardJiuduQeryActivity target;

  /**
   * These fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131296381;

  private View view2131297206;

  @UiThread
  public CardJiuduQeryActivity_ViewBinding(CardJiuduQeryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardJiuduQeryActivity_ViewBinding(final CardJiuduQeryActivity target, View source) {
    this.target = target;

    View view;
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.jindu_rv_list, "field 'mRvList'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.ismail = Utils.findRequiredViewAsType(source, R.id.card_jindu_ismail, "field 'ismail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_jindu_mail, "method 'mail'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mail();
      }
    });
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
    CardJiuduQeryActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNum = null;
    target.mTitle = null;
    target.mRvList = null;
    target.multiStateView = null;
    target.ismail = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
