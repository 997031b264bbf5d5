/*
 * Connects the fragment's annotated fields to views in the given layout and routes clicks on the
 * week row, the calculate button and the back button to the fragment's week, jisuan and back
 * methods. Each lookup throws an exception naming the field if the view is missing or of the wrong
 * type. unbind reverses all of it once, and a second call throws.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class JisuanJiShengFragment_ViewBinding implements Unbinder {
  private JisuanJiShengFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * fragment's fields have been cleared.
   */
  private View weekContainerView;
  private View btnJisuanView;
  private View backView;

  @UiThread
  public JisuanJiShengFragment_ViewBinding(final JisuanJiShengFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.week_container, "field 'weekContainer' and method 'week'");
    target.weekContainer = Utils.castView(view, R.id.week_container, "field 'weekContainer'", RelativeLayout.class);
    weekContainerView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls week only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    target.etJishu = Utils.findRequiredViewAsType(source, R.id.et_jishu, "field 'etJishu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_jisuan, "field 'btnJisuan' and method 'jisuan'");
    target.btnJisuan = Utils.castView(view, R.id.btn_jisuan, "field 'btnJisuan'", Button.class);
    btnJisuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jisuan();
      }
    });
    target.resultOne = Utils.findRequiredViewAsType(source, R.id.result_one, "field 'resultOne'", TextView.class);
    target.resultTwo = Utils.findRequiredViewAsType(source, R.id.result_two, "field 'resultTwo'", TextView.class);
    target.resultThree = Utils.findRequiredViewAsType(source, R.id.result_three, "field 'resultThree'", TextView.class);
    // The back button has no field on the fragment, so only its view is held, for unbind.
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
    JisuanJiShengFragment target = this.target;
    // Guards against a second unbind; because this.target is cleared next, any later call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvWeek = null;
    target.weekContainer = null;
    target.etJishu = null;
    target.btnJisuan = null;
    target.resultOne = null;
    target.resultTwo = null;
    target.resultThree = null;

    // The listeners capture the fragment through the constructor's final parameter, not
    // this.target, so they must be removed here to stop clicks from reaching a fragment whose
    // views are gone.
    weekContainerView.setOnClickListener(null);
    weekContainerView = null;
    btnJisuanView.setOnClickListener(null);
    btnJisuanView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
