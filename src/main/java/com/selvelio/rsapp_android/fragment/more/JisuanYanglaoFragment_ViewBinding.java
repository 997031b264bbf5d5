/*
 * Looks up every widget a JisuanYanglaoFragment needs from its root view, stores each one in a
 * fragment field, and wires four views so their clicks call birthday(), fire(), jisuan() and
 * back() on the fragment. The constructor does all the binding at once and throws at once if an id
 * is missing or has the wrong type. unbind() reverses this: it nulls the fragment's fields and
 * detaches the listeners held in this object's four View fields. An instance binds one fragment
 * and can be unbound only once.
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

public class JisuanYanglaoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, which is how it detects a second call.
   */
  private JisuanYanglaoFragment target;

  /**
   * This field and the next three keep the clicked views so unbind() can remove their listeners;
   * toolbar_back has no matching fragment field, so this object holds its only reference.
   */
  private View yanglaoBirthdayContainerView;

  private View yanglaoFireContainerView;

  private View btnJisuanView;

  private View toolbarBackView;

  /**
   * Must run on the UI thread, with source as the fragment's root view; each Utils lookup throws,
   * naming the field or method from its description string, if the id is absent or the view is not
   * of the requested class.
   */
  @UiThread
  public JisuanYanglaoFragment_ViewBinding(final JisuanYanglaoFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.yanglaoBirthday = Utils.findRequiredViewAsType(source, R.id.yanglao_birthday, "field 'yanglaoBirthday'", TextView.class);
    // One lookup serves both the field and the click handler: the view is found once, cast to
    // RelativeLayout for the field, and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.yanglao_birthday_container, "field 'yanglaoBirthdayContainer' and method 'birthday'");
    target.yanglaoBirthdayContainer = Utils.castView(view, R.id.yanglao_birthday_container, "field 'yanglaoBirthdayContainer'", RelativeLayout.class);
    yanglaoBirthdayContainerView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap calls birthday() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
      }
    });
    target.yanglaoFire = Utils.findRequiredViewAsType(source, R.id.yanglao_fire, "field 'yanglaoFire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yanglao_fire_container, "field 'yanglaoFireContainer' and method 'fire'");
    target.yanglaoFireContainer = Utils.castView(view, R.id.yanglao_fire_container, "field 'yanglaoFireContainer'", RelativeLayout.class);
    yanglaoFireContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fire();
      }
    });
    target.age94 = Utils.findRequiredViewAsType(source, R.id.age_94, "field 'age94'", EditText.class);
    target.age95 = Utils.findRequiredViewAsType(source, R.id.age_95, "field 'age95'", EditText.class);
    target.personTotal = Utils.findRequiredViewAsType(source, R.id.person_total, "field 'personTotal'", EditText.class);
    target.personMonth = Utils.findRequiredViewAsType(source, R.id.person_month, "field 'personMonth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_jisuan, "field 'btnJisuan' and method 'jisuan'");
    target.btnJisuan = Utils.castView(view, R.id.btn_jisuan, "field 'btnJisuan'", Button.class);
    btnJisuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jisuan();
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    // toolbar_back is looked up only for its listener, so its description names just the method.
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
    JisuanYanglaoFragment target = this.target;
    // The first unbind() nulls target below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.yanglaoBirthday = null;
    target.yanglaoBirthdayContainer = null;
    target.yanglaoFire = null;
    target.yanglaoFireContainer = null;
    target.age94 = null;
    target.age95 = null;
    target.personTotal = null;
    target.personMonth = null;
    target.btnJisuan = null;
    target.tvResult = null;

    // Removing the listeners stops these views from calling into a fragment whose view fields are
    // now null.
    yanglaoBirthdayContainerView.setOnClickListener(null);
    yanglaoBirthdayContainerView = null;
    yanglaoFireContainerView.setOnClickListener(null);
    yanglaoFireContainerView = null;
    btnJisuanView.setOnClickListener(null);
    btnJisuanView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
