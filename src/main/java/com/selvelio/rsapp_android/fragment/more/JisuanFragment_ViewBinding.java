/*
 * Connects JisuanFragment's annotated fields and click handlers to the views under a given root.
 * The constructor looks up each view and stores it in the fragment field. For each clickable view
 * it also keeps a copy in a private field here and sets a debouncing listener that forwards to
 * click or back. unbind reverses this in one pass: it nulls the fragment fields, detaches every
 * listener and drops the kept views. It may run only once per binding.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class JisuanFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private JisuanFragment target;

  /**
   * Each of these fields keeps one clicked view so unbind can still remove its listener after the
   * fragment fields have been nulled.
   */
  private View view2131296730;

  private View view2131297371;

  private View view2131296735;

  private View view2131297094;

  private View view2131296594;

  private View view2131297097;

  private View view2131297206;

  @UiThread
  public JisuanFragment_ViewBinding(final JisuanFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the error raised when the view is missing or is not a TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The same view is both a field and a click source, so it is fetched once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.jiaofei, "field 'jiaofei' and method 'click'");
    target.jiaofei = Utils.castView(view, R.id.jiaofei, "field 'jiaofei'", TextView.class);
    view2131296730 = view;
    // All six menu views forward to the same click method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanglao, "field 'yanglao' and method 'click'");
    target.yanglao = Utils.castView(view, R.id.yanglao, "field 'yanglao'", TextView.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jisheng, "field 'jisheng' and method 'click'");
    target.jisheng = Utils.castView(view, R.id.jisheng, "field 'jisheng'", TextView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shengyu, "field 'shengyu' and method 'click'");
    target.shengyu = Utils.castView(view, R.id.shengyu, "field 'shengyu'", TextView.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gongshang, "field 'gongshang' and method 'click'");
    target.gongshang = Utils.castView(view, R.id.gongshang, "field 'gongshang'", TextView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiye, "field 'shiye' and method 'click'");
    target.shiye = Utils.castView(view, R.id.shiye, "field 'shiye'", TextView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back view has no field in the fragment, so it is kept only here, for unbinding.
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
    JisuanFragment target = this.target;
    // A second unbind call fails here instead of reaching the listener fields, which would already
    // be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.jiaofei = null;
    target.yanglao = null;
    target.jisheng = null;
    target.shengyu = null;
    target.gongshang = null;
    target.shiye = null;

    // Removing the listeners drops the anonymous classes, which capture the fragment, so the views
    // no longer keep it reachable.
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
