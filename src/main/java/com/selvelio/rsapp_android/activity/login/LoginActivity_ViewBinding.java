/*
 * Binds LoginActivity's views by id. The two ClearEditText fields, the code TextView and the
 * MultiStateView are assigned into the activity's fields, and the code, login, forget and register
 * views get click listeners that call the matching activity methods. The clicked views are kept in
 * fields so unbind can detach their listeners. unbind clears everything and may run only once; a
 * second call throws.
 */
package com.selvelio.rsapp_android.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private LoginActivity target;

    private View loginCodeView;
    private View btnLoginView;
    private View btnForgetView;
    private View btnRegisterView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // This form searches the activity window's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception carrying the quoted description when the
        // id is missing from the layout or the view has another type.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPsw'", ClearEditText.class);

        // login_code is both the mTvCode field and the code() click target, so it is found once
        // and then cast.
        View view = Utils.findRequiredView(source, R.id.login_code, "field 'mTvCode' and method 'code'");
        target.mTvCode = Utils.castView(view, R.id.login_code, "field 'mTvCode'", TextView.class);
        loginCodeView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not
        // fire the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.code();
            }
        });

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);

        view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_forget, "method 'forget'");
        btnForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forget();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    /**
     * Order matters: target is nulled first so a repeated call hits the check above, then fields
     * and listeners are cleared so neither the views nor the listeners keep the activity
     * reachable.
     */
    @CallSuper
    @Override
    public void unbind() {
        LoginActivity loginActivity = target;
        if (loginActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        loginActivity.mEtName = null;
        loginActivity.mEtPsw = null;
        loginActivity.mTvCode = null;
        loginActivity.multiStateView = null;

        loginCodeView.setOnClickListener(null);
        loginCodeView = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        btnForgetView.setOnClickListener(null);
        btnForgetView = null;

        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
