/*
 * Binds a JiuyeXuActivity's widgets to its fields and sends clicks on four views to its company,
 * jishu, submit and back methods. The constructor finds each view by id under the source view and
 * casts it to the field's type. It keeps the four clickable views in fields so that unbind can
 * detach their listeners. unbind nulls the same sixteen fields it filled and works once: a second
 * call throws, because target is already null.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JiuyeXuActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private JiuyeXuActivity target;

  /**
   * This and the next three view fields hold the views that got click listeners, only so unbind
   * can remove those listeners.
   */
  private View view2131297359;

  private View view2131297361;

  private View view2131297365;

  private View view2131297206;

  @UiThread
  public JiuyeXuActivity_ViewBinding(JiuyeXuActivity target) {
    // Looks ids up under the window's decor view, so the whole activity layout is searched; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuyeXuActivity_ViewBinding(final JiuyeXuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.xubaoCompany = Utils.findRequiredViewAsType(source, R.id.xubao_company, "field 'xubaoCompany'", TextView.class);
    // findRequiredView plus castView is used here because this one view both fills a field and
    // receives a click listener.
    view = Utils.findRequiredView(source, R.id.xubao_company_container, "field 'xubaoCompanyContainer' and method 'company'");
    target.xubaoCompanyContainer = Utils.castView(view, R.id.xubao_company_container, "field 'xubaoCompanyContainer'", RelativeLayout.class);
    view2131297359 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.company();
      }
    });
    target.xubaoList = Utils.findRequiredViewAsType(source, R.id.xubao_list, "field 'xubaoList'", RecyclerView.class);
    target.xubaoNum = Utils.findRequiredViewAsType(source, R.id.xubao_num, "field 'xubaoNum'", TextView.class);
    target.xubaoJishu = Utils.findRequiredViewAsType(source, R.id.xubao_jishu, "field 'xubaoJishu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xubao_jishu_container, "field 'xubaoJishuContainer' and method 'jishu'");
    target.xubaoJishuContainer = Utils.castView(view, R.id.xubao_jishu_container, "field 'xubaoJishuContainer'", RelativeLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jishu();
      }
    });
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.jishuRoot = Utils.findRequiredViewAsType(source, R.id.jishu_root, "field 'jishuRoot'", LinearLayout.class);
    target.jiuyeReasonContainer = Utils.findRequiredViewAsType(source, R.id.jiuye_reason, "field 'jiuyeReasonContainer'", RelativeLayout.class);
    target.jiuyeStopTime = Utils.findRequiredViewAsType(source, R.id.xubao_stop_time, "field 'jiuyeStopTime'", TextView.class);
    // jiuyeTime is bound to the RelativeLayout at xubao_time_container, not to a TextView.
    target.jiuyeTime = Utils.findRequiredViewAsType(source, R.id.xubao_time_container, "field 'jiuyeTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.xubao_submit, "field 'jiuyeSubmit' and method 'submit'");
    target.jiuyeSubmit = Utils.castView(view, R.id.xubao_submit, "field 'jiuyeSubmit'", Button.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mOther'", EditText.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.jiuye_xubao_reason, "field 'mTvReason'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The back button gets only a click listener; no activity field holds it.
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
    JiuyeXuActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.toolbarTitle = null;
    target.xubaoCompany = null;
    target.xubaoCompanyContainer = null;
    target.xubaoList = null;
    target.xubaoNum = null;
    target.xubaoJishu = null;
    target.xubaoJishuContainer = null;
    target.rbOther = null;
    target.jishuRoot = null;
    target.jiuyeReasonContainer = null;
    target.jiuyeStopTime = null;
    target.jiuyeTime = null;
    target.jiuyeSubmit = null;
    target.mOther = null;
    target.mTvReason = null;
    target.multiStateView = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
