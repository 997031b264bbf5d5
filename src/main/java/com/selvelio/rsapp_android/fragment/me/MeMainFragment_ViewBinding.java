/*
 * Connects MeMainFragment to its inflated layout. The constructor looks up each required view by
 * id, stores the typed views in the fragment's fields, and attaches click listeners that forward
 * to clickRealFlag, addr or click. unbind reverses this by clearing the fragment's view fields and
 * every listener, and it works only once per instance.
 */
package com.selvelio.rsapp_android.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class MeMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target marks bindings as already released.
   */
  private MeMainFragment target;

  /**
   * Each view that got a listener is kept here so unbind can detach the listener later.
   */
  private View viewMeFlag;
  private View viewShopAddress;

  private View viewMeHead;
  private View viewMePassword;
  private View viewMeFiles;
  private View viewMeUpdate;
  private View viewMeShare;
  private View viewMeHelp;
  private View viewMeAbout;

  @UiThread
  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    View view;
    target.meUpdateFlag = Utils.findRequiredViewAsType(source, R.id.next, "field 'meUpdateFlag'", TextView.class);
    target.meHeadImg = Utils.findRequiredViewAsType(source, R.id.me_head_img, "field 'meHeadImg'", ImageView.class);
    target.meName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'meName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_flag, "field 'meFlag' and method 'clickRealFlag'");
    target.meFlag = Utils.castView(view, R.id.me_flag, "field 'meFlag'", TextView.class);
    viewMeFlag = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it accepted, so a quick
    // double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRealFlag();
      }
    });
    target.mePhone = Utils.findRequiredViewAsType(source, R.id.me_phone, "field 'mePhone'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.shop_address, "method 'addr'");
    viewShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addr();
      }
    });
    // Seven ids share click(), which chooses its action by the id of the tapped view passed as p0.
    view = Utils.findRequiredView(source, R.id.me_head, "method 'click'");
    viewMeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_password, "method 'click'");
    viewMePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_files, "method 'click'");
    viewMeFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_update, "method 'click'");
    viewMeUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_share, "method 'click'");
    viewMeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help, "method 'click'");
    viewMeHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_about, "method 'click'");
    viewMeAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMainFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meUpdateFlag = null;
    target.meHeadImg = null;
    target.meName = null;
    target.meFlag = null;
    target.mePhone = null;
    target.multiStateView = null;

    // Listeners are removed so the views stop referring to the fragment through the anonymous
    // listener classes.
    viewMeFlag.setOnClickListener(null);
    viewMeFlag = null;
    viewShopAddress.setOnClickListener(null);
    viewShopAddress = null;
    viewMeHead.setOnClickListener(null);
    viewMeHead = null;
    viewMePassword.setOnClickListener(null);
    viewMePassword = null;
    viewMeFiles.setOnClickListener(null);
    viewMeFiles = null;
    viewMeUpdate.setOnClickListener(null);
    viewMeUpdate = null;
    viewMeShare.setOnClickListener(null);
    viewMeShare = null;
    viewMeHelp.setOnClickListener(null);
    viewMeHelp = null;
    viewMeAbout.setOnClickListener(null);
    viewMeAbout = null;
  }
}
