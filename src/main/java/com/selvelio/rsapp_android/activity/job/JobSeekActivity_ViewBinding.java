/*
 * Links JobSeekActivity's annotated fields and click handlers to views under a given root. The
 * constructor looks up each required view by ID, assigns it to the activity and wires clickable
 * views to the activity's methods through DebouncingOnClickListener. Each clickable view is kept
 * so unbind can remove its listener. unbind then nulls every bound field and may run only once per
 * instance.
 */
package com.selvelio.rsapp_android.activity.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JobSeekActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks this binding as already released.
	 */
	private JobSeekActivity target;

	/**
	 * Views that carry click listeners, held only so unbind can detach those listeners.
	 */
	private View viewGz;
	private View viewDq;
	private View viewXc;
	private View viewJy;
	private View viewZc;
	private View viewSubmit;
	private View viewBack;
	private View viewXueli;
	private View viewSex;

	@UiThread
	public JobSeekActivity_ViewBinding(JobSeekActivity target) {
		// Uses the window's decor view as the root, so any view in the activity's window can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public JobSeekActivity_ViewBinding(final JobSeekActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the ID is absent from the root or the view is not of
		// the given class; the quoted text names the field in that error.
		target.tbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tbTitle'", TextView.class);
		target.mSex = Utils.findRequiredViewAsType(source, R.id.seek_sex, "field 'mSex'", TextView.class);
		target.mXl = Utils.findRequiredViewAsType(source, R.id.seek_xl, "field 'mXl'", TextView.class);
		target.mGz = Utils.findRequiredViewAsType(source, R.id.seek_gz, "field 'mGz'", TextView.class);
		target.mZc = Utils.findRequiredViewAsType(source, R.id.seek_zc, "field 'mZc'", TextView.class);
		target.mJy = Utils.findRequiredViewAsType(source, R.id.seek_jy, "field 'mJy'", TextView.class);
		target.mXz = Utils.findRequiredViewAsType(source, R.id.seek_xz, "field 'mXz'", TextView.class);
		target.mDq = Utils.findRequiredViewAsType(source, R.id.seek_dq, "field 'mDq'", TextView.class);
		target.mAge = Utils.findRequiredViewAsType(source, R.id.seek_age, "field 'mAge'", EditText.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.seek_name, "field 'mName'", EditText.class);
		target.mZhuzhi = Utils.findRequiredViewAsType(source, R.id.seek_zhuzhi, "field 'mZhuzhi'", EditText.class);
		target.mPhone = Utils.findRequiredViewAsType(source, R.id.seek_phone, "field 'mPhone'", EditText.class);
		target.mYouXiang = Utils.findRequiredViewAsType(source, R.id.seek_youxiang, "field 'mYouXiang'", EditText.class);
		// One lookup serves both the mBtnSubmit field and the submit click handler; castView then
		// checks that the view is a Button.
		view = Utils.findRequiredView(source, R.id.seek_submit, "field 'mBtnSubmit' and method 'submit'");
		target.mBtnSubmit = Utils.castView(view, R.id.seek_submit, "field 'mBtnSubmit'", Button.class);
		viewSubmit = view;
		// DebouncingOnClickListener ignores clicks that come in rapid succession, which keeps a
		// double tap from starting two submissions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submit();
			}
		});
		target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
		// The view with ID me_nameauth triggers sex(); no field is bound to it.
		view = Utils.findRequiredView(source, R.id.me_nameauth, "method 'sex'");
		viewSex = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.sex();
			}
		});
		view = Utils.findRequiredView(source, R.id.xueli_container, "method 'xueli'");
		viewXueli = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.xueli();
			}
		});
		view = Utils.findRequiredView(source, R.id.gz_container, "method 'gz'");
		viewGz = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.gz();
			}
		});
		view = Utils.findRequiredView(source, R.id.zc_container, "method 'zc'");
		viewZc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.zc();
			}
		});
		view = Utils.findRequiredView(source, R.id.jy_container, "method 'jy'");
		viewJy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.jy();
			}
		});
		view = Utils.findRequiredView(source, R.id.xc_container, "method 'xc'");
		viewXc = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.xc();
			}
		});
		view = Utils.findRequiredView(source, R.id.dq_container, "method 'dq'");
		viewDq = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.dq();
			}
		});
		view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		JobSeekActivity target = this.target;
		// A second call fails fast here instead of writing nulls into an activity that is already
		// released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views once the binding is
		// released.
		target.tbTitle = null;
		target.mSex = null;
		target.mXl = null;
		target.mGz = null;
		target.mZc = null;
		target.mJy = null;
		target.mXz = null;
		target.mDq = null;
		target.mAge = null;
		target.mName = null;
		target.mZhuzhi = null;
		target.mPhone = null;
		target.mYouXiang = null;
		target.mBtnSubmit = null;
		target.multiStateView = null;

		// The listeners hold the final target parameter, so removing them stops the views from
		// keeping the activity reachable.
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;
		viewSex.setOnClickListener(null);
		viewSex = null;
		viewXueli.setOnClickListener(null);
		viewXueli = null;
		viewGz.setOnClickListener(null);
		viewGz = null;
		viewZc.setOnClickListener(null);
		viewZc = null;
		viewJy.setOnClickListener(null);
		viewJy = null;
		viewXc.setOnClickListener(null);
		viewXc = null;
		viewDq.setOnClickListener(null);
		viewDq = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
