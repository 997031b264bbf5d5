/*
 * Connects the JisuanShiyeFragment layout to that fragment's fields. It sends clicks on the month
 * container, the calculate button and the toolbar back view to yuefen, jisuan and back. The
 * constructor resolves each view once from the given root and keeps the clickable ones. unbind
 * uses them to detach the listeners, nulls the fragment's fields, and throws on a second call.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class JisuanShiyeFragment_ViewBinding implements Unbinder {
  private JisuanShiyeFragment target;

  private View yuefenContainerView;
  private View btnJisuanView;
  private View toolbarBackView;

  /**
   * Needs the main thread and an inflated layout containing every id used here. A missing required
   * id throws with the quoted description, so binding stops at that view.
   */
  @UiThread
  public JisuanShiyeFragment_ViewBinding(final JisuanShiyeFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvYuefen = Utils.findRequiredViewAsType(source, R.id.tv_yuefen, "field 'tvYuefen'", TextView.class);
    View view;
    // One untyped lookup serves both the yuefenContainer field and the click listener.
    view = Utils.findRequiredView(source, R.id.yuefen_container, "field 'yuefenContainer' and method 'yuefen'");
    target.yuefenContainer = Utils.castView(view, R.id.yuefen_container, "field 'yuefenContainer'", RelativeLayout.class);
    yuefenContainerView = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable,
    // posted at the first click, has run. A fast double tap therefore opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yuefen();
      }
    });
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
    // Only a listener is bound here, since the fragment has no field for the back view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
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
    // A local copy lets the fields be cleared after target is nulled; a null target means unbind
    // has already run.
    JisuanShiyeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvYuefen = null;
    target.yuefenContainer = null;
    target.btnJisuan = null;
    target.resultOne = null;
    target.resultTwo = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured target.
    yuefenContainerView.setOnClickListener(null);
    yuefenContainerView = null;
    btnJisuanView.setOnClickListener(null);
    btnJisuanView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
