/*
 * Connects HelpActivity's three text fields and its three click handlers to views in the layout.
 * The constructor requires each view to exist and gives each clickable view a debounced listener
 * that forwards to use, kefu or back. It keeps a reference to each clickable view so unbind can
 * remove exactly those listeners. unbind may run once; it clears the fields and listeners, and
 * throws if called again.
 */
package com.selvelio.rsapp_android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class HelpActivity_ViewBinding implements Unbinder {
    private HelpActivity target;

    /**
     * Holds the usage-help view so unbind can detach its listener.
     */
    private View view2131296614;

    /**
     * Holds the support view that triggers kefu.
     */
    private View view2131296612;

    /**
     * Holds the back view that triggers back.
     */
    private View view2131297206;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.helpKefuPhone = Utils.findRequiredViewAsType(source, R.id.help_kefu_phone, "field 'helpKefuPhone'", TextView.class);
        target.kefuEmailEmail = Utils.findRequiredViewAsType(source, R.id.kefu_email_email, "field 'kefuEmailEmail'", TextView.class);
        // The same local variable is reused for each lookup; the field assignment right after each
        // one is what keeps every view reachable for unbind.
        view = Utils.findRequiredView(source, R.id.help_use, "method 'use'");
        view2131296614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.use();
            }
        });
        view = Utils.findRequiredView(source, R.id.help_kefu, "method 'kefu'");
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.kefu();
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
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpActivity target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.helpKefuPhone = null;
        target.kefuEmailEmail = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
