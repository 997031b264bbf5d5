/*
 * Binds the fragment's fields to views in the given layout, including the radio group, both radio
 * buttons, the list and the ratio label. It forwards clicks on the calculate button, the ratio row
 * and the back button to jisuan, onBili and back. A missing or mistyped view makes construction
 * throw, with the field description in the message. unbind clears every field and listener once
 * and throws if it is called again.
 */
package com.selvelio.rsapp_android.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class JisuanJiaofeiFragment_ViewBinding implements Unbinder {
  private JisuanJiaofeiFragment target;

  private View btnJisuanView;
  private View mBiliBoxView;
  private View backView;

  @UiThread
  public JisuanJiaofeiFragment_ViewBinding(final JisuanJiaofeiFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The radio group gets only a field here; its checked-change listener is attached later by the
    // fragment's initListener.
    target.buttonGroup = Utils.findRequiredViewAsType(source, R.id.button_group, "field 'buttonGroup'", RadioGroup.class);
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
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bili = Utils.findRequiredViewAsType(source, R.id.et_bili, "field 'bili'", TextView.class);
    // jishu_container is both the mBiliBox field and the click target for onBili, so hiding that
    // box also removes the way to open the ratio picker.
    view = Utils.findRequiredView(source, R.id.jishu_container, "field 'mBiliBox' and method 'onBili'");
    target.mBiliBox = Utils.castView(view, R.id.jishu_container, "field 'mBiliBox'", RelativeLayout.class);
    mBiliBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBili();
      }
    });
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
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
    JisuanJiaofeiFragment target = this.target;
    // Clearing this.target right after the check makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.buttonGroup = null;
    target.etJishu = null;
    target.btnJisuan = null;
    target.list = null;
    target.bili = null;
    target.mBiliBox = null;
    target.rbLeft = null;
    target.rbRight = null;

    // The listeners hold the fragment through the final constructor parameter, so detaching them
    // here is what stops late clicks from calling into a fragment whose view fields are now null.
    btnJisuanView.setOnClickListener(null);
    btnJisuanView = null;
    mBiliBoxView.setOnClickListener(null);
    mBiliBoxView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
