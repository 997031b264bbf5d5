/*
 * Connects the views of the JisuanShengyuFragment layout to that fragment's fields. It sends
 * clicks on the taici container, the geshu container, the calculate button and the toolbar back
 * view to taici, geshu, jisuan and back. The constructor resolves every view once from the given
 * root and keeps each clickable view in its own field, so unbind can later detach its listener.
 * unbind then nulls the fragment's fields and these references, and it may run only once per
 * binding.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class JisuanShengyuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private JisuanShengyuFragment target;

  /**
   * These four fields keep the clickable views only so unbind can remove their listeners.
   * toolbarBackView has no fragment field, so this is the only reference to it here.
   */
  private View taiciContainerView;
  private View geshuContainerView;
  private View btnJisuanView;
  private View toolbarBackView;

  /**
   * Must run on the main thread after a layout containing every id below has been inflated. A
   * required id that is absent makes the lookup throw with the quoted description, so binding
   * stops at that view.
   */
  @UiThread
  public JisuanShengyuFragment_ViewBinding(final JisuanShengyuFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvTaici = Utils.findRequiredViewAsType(source, R.id.tv_taici, "field 'tvTaici'", TextView.class);
    View view;
    // One untyped lookup serves both the cast into the field and the click listener, which is why
    // the description names both uses.
    view = Utils.findRequiredView(source, R.id.taici_container, "field 'taiciContainer' and method 'taici'");
    target.taiciContainer = Utils.castView(view, R.id.taici_container, "field 'taiciContainer'", RelativeLayout.class);
    taiciContainerView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable,
    // posted at the first click, has run. A fast double tap therefore calls taici once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taici();
      }
    });
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.buttonGroup = Utils.findRequiredViewAsType(source, R.id.button_group, "field 'buttonGroup'", RadioGroup.class);
    target.biliTitle = Utils.findRequiredViewAsType(source, R.id.bili_title, "field 'biliTitle'", TextView.class);
    target.tvGeshu = Utils.findRequiredViewAsType(source, R.id.tv_geshu, "field 'tvGeshu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.geshu_container, "field 'geshuContainer' and method 'geshu'");
    target.geshuContainer = Utils.castView(view, R.id.geshu_container, "field 'geshuContainer'", RelativeLayout.class);
    geshuContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.geshu();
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
    // The back view is found without a cast because the fragment holds no field for it; only its
    // listener is bound.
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
    // The target is copied before it is cleared so the fields below can still be nulled. The null
    // check makes a second call throw here instead of failing partway.
    JisuanShengyuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvTaici = null;
    target.taiciContainer = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.buttonGroup = null;
    target.biliTitle = null;
    target.tvGeshu = null;
    target.geshuContainer = null;
    target.etJishu = null;
    target.btnJisuan = null;
    target.resultOne = null;
    target.resultTwo = null;
    target.resultThree = null;

    // Detaching the listeners drops the anonymous classes, which hold the fragment through the
    // captured target.
    taiciContainerView.setOnClickListener(null);
    taiciContainerView = null;
    geshuContainerView.setOnClickListener(null);
    geshuContainerView = null;
    btnJisuanView.setOnClickListener(null);
    btnJisuanView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
