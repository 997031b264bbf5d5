/*
 * Binds MsgActivity's title, list and state views by id and wires toolbar_back to back() through a
 * debouncing click listener; unbind reverses this once and throws if called again.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class MsgActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind is detected.
     */
    private MsgActivity target;

    private View toolbarBackView;

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target) {
        // Uses the window's decor view as the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgActivity_ViewBinding(final MsgActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type fails here with an exception naming the field, so the
        // layout and the fields must stay in step.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);

        View view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgActivity msgActivity = target;
        if (msgActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        msgActivity.toolbarTitle = null;
        msgActivity.list = null;
        msgActivity.multiStateView = null;

        // The listener holds the activity, so it is removed to stop the view from keeping the
        // activity after unbind.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
