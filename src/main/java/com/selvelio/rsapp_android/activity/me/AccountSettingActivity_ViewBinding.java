/*
 * Connects AccountSettingActivity's annotated fields and click handlers to views found under a
 * root view. The constructor looks up each required view, stores the typed ones in target's
 * fields, and attaches debouncing listeners that call back into target. unbind reverses this by
 * clearing fields and listeners, and it may run only once.
 */
package com.selvelio.rsapp_android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
	private AccountSettingActivity target;

	/**
	 * These fields keep each clicked view so unbind can detach its listener later.
	 */
	private View view2131297206;
	private View view2131296868;
	private View view2131296906;
	private View view2131296861;
	private View view2131296872;
	private View view2131296864;

	@UiThread
	public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
		this.target = target;

		View view;
		// The description string names the field in the exception ButterKnife throws when a
		// required view is missing or has the wrong type.
		target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTbTitle'", TextView.class);
		target.meHeadImg = Utils.findRequiredViewAsType(source, R.id.me_head_img, "field 'meHeadImg'", ImageView.class);
		target.meAccountPhone = Utils.findRequiredViewAsType(source, R.id.me_account_phone, "field 'meAccountPhone'", TextView.class);
		target.mRealState = Utils.findRequiredViewAsType(source, R.id.real_state, "field 'mRealState'", TextView.class);
		// One view serves both as the mRealContainer field and as the authName click target, so
		// updateReal's setClickable(false) on mRealContainer also stops these clicks.
		view = Utils.findRequiredView(source, R.id.me_nameauth, "field 'mRealContainer' and method 'authName'");
		target.mRealContainer = Utils.castView(view, R.id.me_nameauth, "field 'mRealContainer'", RelativeLayout.class);
		view2131296868 = view;
		// DebouncingOnClickListener drops further clicks on any bound view until the main thread's
		// next loop pass, which keeps a double tap from starting two requests or screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.authName();
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
		view2131297206 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		view = Utils.findRequiredView(source, R.id.ne_changepsd, "method 'changepsd'");
		view2131296906 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.changepsd();
			}
		});
		view = Utils.findRequiredView(source, R.id.me_exit, "method 'exit'");
		view2131296861 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.exit();
			}
		});
		view = Utils.findRequiredView(source, R.id.me_phone_binding, "method 'phoneBinding'");
		view2131296872 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.phoneBinding();
			}
		});
		view = Utils.findRequiredView(source, R.id.me_head, "method 'head'");
		view2131296864 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.head();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AccountSettingActivity target = this.target;
		// target is nulled first, so a second unbind call fails here instead of clearing the views
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTbTitle = null;
		target.meHeadImg = null;
		target.meAccountPhone = null;
		target.mRealState = null;
		target.mRealContainer = null;

		// Removing each listener drops the anonymous listener's reference to the activity.
		view2131296868.setOnClickListener(null);
		view2131296868 = null;
		view2131297206.setOnClickListener(null);
		view2131297206 = null;
		view2131296906.setOnClickListener(null);
		view2131296906 = null;
		view2131296861.setOnClickListener(null);
		view2131296861 = null;
		view2131296872.setOnClickListener(null);
		view2131296872 = null;
		view2131296864.setOnClickListener(null);
		view2131296864 = null;
	}
}
