/*
 * Connects CardBukaActivity's annotated fields to views in the layout, and attaches click
 * listeners that call dq, yj, submit and back. The constructor assigns every field and listener at
 * once. unbind reverses that: it nulls the fields and detaches the four listeners, and it may run
 * only once per binding.
 */
package com.selvelio.rsapp_android.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class CardBukaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what marks the binding as
   * cleared.
   */
  private CardBukaActivity target;

  /**
   * These keep the four clicked views so that unbind can detach their listeners later. Fields are
   * not re-queried at that point.
   */
  private View view2131296507;

  private View view2131297386;

  private View view2131296393;

  private View view2131297206;

  @UiThread
  public CardBukaActivity_ViewBinding(CardBukaActivity target) {
    // With only an activity, the decor view of its window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBukaActivity_ViewBinding(final CardBukaActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field if the id is absent or has a
    // different type, so a layout change here breaks at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardId = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'cardId'", TextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, R.id.card_date, "field 'cardDate'", TextView.class);
    target.cardSex = Utils.findRequiredViewAsType(source, R.id.card_sex, "field 'cardSex'", TextView.class);
    target.cardMz = Utils.findRequiredViewAsType(source, R.id.card_mz, "field 'cardMz'", TextView.class);
    target.cardPhone = Utils.findRequiredViewAsType(source, R.id.card_phone, "field 'cardPhone'", EditText.class);
    target.cardDq = Utils.findRequiredViewAsType(source, R.id.card_dq, "field 'cardDq'", TextView.class);
    target.cardDqDetail = Utils.findRequiredViewAsType(source, R.id.card_dq_detail, "field 'cardDqDetail'", EditText.class);
    target.cardYjAdress = Utils.findRequiredViewAsType(source, R.id.card_yj_adress, "field 'cardYjAdress'", TextView.class);
    target.cardYjDetail = Utils.findRequiredViewAsType(source, R.id.card_yj_detail, "field 'cardYjDetail'", EditText.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.dq_container, "method 'dq'");
    view2131296507 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable runnable
    // runs on the main thread, so quick repeated taps call dq only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dq();
      }
    });
    view = Utils.findRequiredView(source, R.id.yj_container, "method 'yj'");
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yj();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_submit, "method 'submit'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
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
    CardBukaActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.cardName = null;
    target.cardId = null;
    target.cardDate = null;
    target.cardSex = null;
    target.cardMz = null;
    target.cardPhone = null;
    target.cardDq = null;
    target.cardDqDetail = null;
    target.cardYjAdress = null;
    target.cardYjDetail = null;
    target.multiStateView = null;

    // Removing the listeners drops their references to the activity held through target; the view
    // references are then cleared as well.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
