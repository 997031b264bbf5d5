/*
 * Binds JiuyiActivity's seven view fields and sends clicks on the toolbar title, the
 * toolbar_cancel view and the back button to clickTitle, choice and back. Those three clickable
 * views are kept in fields so that unbind can detach their listeners. unbind nulls the bound
 * fields and the kept views; it works once and throws if called again.
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.MultiRadioGroup;

public class JiuyiActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which makes a repeated call throw.
   */
  private JiuyiActivity target;

  /**
   * This and the next two view fields exist only so that unbind can remove the click listeners.
   */
  private View view2131297208;

  private View view2131297207;

  private View view2131297206;

  @UiThread
  public JiuyiActivity_ViewBinding(JiuyiActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyiActivity_ViewBinding(final JiuyiActivity target, View source) {
    this.target = target;

    View view;
    target.mJyList = Utils.findRequiredViewAsType(source, R.id.jy_list, "field 'mJyList'", LRecyclerView.class);
    // The title is both a field and a click target; a tap opens the year picker via clickTitle.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mTitle' and method 'clickTitle'");
    target.mTitle = Utils.castView(view, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    // toolbar_cancel is the filter button, and a tap toggles the filter panel through choice.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel, "field 'mChoice' and method 'choice'");
    target.mChoice = Utils.castView(view, R.id.toolbar_cancel, "field 'mChoice'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice();
      }
    });
    target.multiRadioGroup = Utils.findRequiredViewAsType(source, R.id.button_group, "field 'multiRadioGroup'", MultiRadioGroup.class);
    target.mPop = Utils.findRequiredViewAsType(source, R.id.choice_layer, "field 'mPop'", FrameLayout.class);
    target.mMaskColor = Utils.findRequiredViewAsType(source, R.id.mask_color, "field 'mMaskColor'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The back button is bound only for its click and has no field.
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
    JiuyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second call fails at the check above.
    this.target = null;

    target.mJyList = null;
    target.mTitle = null;
    target.mChoice = null;
    target.multiRadioGroup = null;
    target.mPop = null;
    target.mMaskColor = null;
    target.multiStateView = null;

    // Detaches the listeners, each of which holds a reference to the activity.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
