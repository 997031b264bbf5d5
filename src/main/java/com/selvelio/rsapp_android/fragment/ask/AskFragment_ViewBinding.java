/*
 * Connects the four clickable views of AskFragment's layout to its click methods and later
 * detaches them. The constructor looks up each id with findRequiredView, which throws when the id
 * is absent and names the missing method in its message. It then installs a debouncing listener
 * that forwards the click to the target. unbind reverses this and may run only once.
 */
package com.selvelio.rsapp_android.fragment.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

@SuppressWarnings("UnusedParameters")
public class AskFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as the already-cleared flag.
     */
    private AskFragment target;

    /**
     * These views are kept only so unbind can remove their listeners; AskFragment has no bound
     * view fields to fill.
     */
    private View zcView;
    private View bsView;
    private View qaView;
    private View phoneView;

    @UiThread
    public AskFragment_ViewBinding(final AskFragment target, View source) {
        this.target = target;

        zcView = Utils.findRequiredView(source, R.id.me_password, "method 'clickZc'");
        zcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickZc();
            }
        });
        bsView = Utils.findRequiredView(source, R.id.ask_bs, "method 'clickBs'");
        bsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBs();
            }
        });
        qaView = Utils.findRequiredView(source, R.id.ask_qa, "method 'clickQa'");
        qaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQa();
            }
        });
        phoneView = Utils.findRequiredView(source, R.id.ask_phone, "method 'phone'");
        phoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        zcView.setOnClickListener(null);
        zcView = null;
        bsView.setOnClickListener(null);
        bsView = null;
        qaView.setOnClickListener(null);
        qaView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
    }
}
