/*
 * Binds JisuanGongshangFragment's fields to the views under a root and routes taps on five views
 * to its handlers. The year, grade and care rows go to their pickers, the calculate button goes to
 * submit, and the toolbar back view goes to back. The constructor fills every field in the
 * fragment and also keeps each clickable view in a private field here. unbind is allowed once: it
 * nulls the fragment fields, detaches the five listeners and drops the kept views.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class JisuanGongshangFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which uses the null to reject a second call.
   */
  private JisuanGongshangFragment target;

  /**
   * These five fields keep the clickable views so their listeners can be removed in unbind after
   * the fragment fields are gone.
   */
  private View view2131296911;

  private View view2131296496;

  private View view2131296630;

  private View view2131296346;

  private View view2131297206;

  @UiThread
  public JisuanGongshangFragment_ViewBinding(final JisuanGongshangFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field when the view is absent or of
    // another type, so the layout must hold every id bound here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvNianfen = Utils.findRequiredViewAsType(source, R.id.tv_nianfen, "field 'tvNianfen'", TextView.class);
    // The container, not the inner text view, takes the tap, so the whole row opens the picker
    // while tvNianfen only shows the chosen year.
    view = Utils.findRequiredView(source, R.id.nianfen_container, "field 'nianfenContainer' and method 'nianfen'");
    target.nianfenContainer = Utils.castView(view, R.id.nianfen_container, "field 'nianfenContainer'", RelativeLayout.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nianfen();
      }
    });
    target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tvDengji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dengji_container, "field 'dengjiContainer' and method 'dengji'");
    target.dengjiContainer = Utils.castView(view, R.id.dengji_container, "field 'dengjiContainer'", RelativeLayout.class);
    view2131296496 = view;
    // Forwards to dengji, which builds a fresh picker on each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dengji();
      }
    });
    target.tvHuli = Utils.findRequiredViewAsType(source, R.id.tv_huli, "field 'tvHuli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.huli_container, "field 'huliContainer' and method 'huli'");
    target.huliContainer = Utils.castView(view, R.id.huli_container, "field 'huliContainer'", RelativeLayout.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huli();
      }
    });
    target.tvGongzi = Utils.findRequiredViewAsType(source, R.id.et_gongzi, "field 'tvGongzi'", EditText.class);
    // The button is both a field and the trigger for submit.
    view = Utils.findRequiredView(source, R.id.btn_jisuan, "field 'btnJisuan' and method 'submit'");
    target.btnJisuan = Utils.castView(view, R.id.btn_jisuan, "field 'btnJisuan'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // These result and layout views are plain fields with no listener; dengji toggles nomalValue,
    // deadValue and gongziContainer between the grade and death cases.
    target.resultOne = Utils.findRequiredViewAsType(source, R.id.result_one, "field 'resultOne'", TextView.class);
    target.resultTwo = Utils.findRequiredViewAsType(source, R.id.result_two, "field 'resultTwo'", TextView.class);
    target.resultThree = Utils.findRequiredViewAsType(source, R.id.result_three, "field 'resultThree'", TextView.class);
    target.resultFour = Utils.findRequiredViewAsType(source, R.id.result_four, "field 'resultFour'", TextView.class);
    target.resultFive = Utils.findRequiredViewAsType(source, R.id.result_five, "field 'resultFive'", TextView.class);
    target.resultSix = Utils.findRequiredViewAsType(source, R.id.result_six, "field 'resultSix'", TextView.class);
    target.nomalValue = Utils.findRequiredViewAsType(source, R.id.nomalValue, "field 'nomalValue'", LinearLayout.class);
    target.deadValue = Utils.findRequiredViewAsType(source, R.id.deadValue, "field 'deadValue'", RelativeLayout.class);
    target.gongziContainer = Utils.findRequiredViewAsType(source, R.id.gongzi_container, "field 'gongziContainer'", RelativeLayout.class);
    target.resultSeven = Utils.findRequiredViewAsType(source, R.id.result_seven, "field 'resultSeven'", TextView.class);
    // back has no matching field, so this view is kept only here.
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
    JisuanGongshangFragment target = this.target;
    // A repeated unbind fails here rather than reaching the listener fields, which are already
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvNianfen = null;
    target.nianfenContainer = null;
    target.tvDengji = null;
    target.dengjiContainer = null;
    target.tvHuli = null;
    target.huliContainer = null;
    target.tvGongzi = null;
    target.btnJisuan = null;
    target.resultOne = null;
    target.resultTwo = null;
    target.resultThree = null;
    target.resultFour = null;
    target.resultFive = null;
    target.resultSix = null;
    target.nomalValue = null;
    target.deadValue = null;
    target.gongziContainer = null;
    target.resultSeven = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
