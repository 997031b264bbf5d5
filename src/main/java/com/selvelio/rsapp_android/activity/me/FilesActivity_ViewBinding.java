/*
 * Connects FilesActivity's annotated fields and its back handler to views in the layout. The
 * constructor looks up the title, list and multi-state view by id, and each must exist. It then
 * attaches a debounced click listener on the back view that calls back(). unbind reverses this
 * once, clearing the fields and the listener; a second call throws.
 */
package com.selvelio.rsapp_android.activity.me;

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

public class FilesActivity_ViewBinding implements Unbinder {
    private FilesActivity target;

    /**
     * Holds the back view so unbind can remove the listener set on it.
     */
    private View view2131297206;

    @UiThread
    public FilesActivity_ViewBinding(FilesActivity target) {
        // The one-argument form binds against the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilesActivity_ViewBinding(final FilesActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'recyclerView'", RecyclerView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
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
        FilesActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.recyclerView = null;
        target.multiStateView = null;

        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
