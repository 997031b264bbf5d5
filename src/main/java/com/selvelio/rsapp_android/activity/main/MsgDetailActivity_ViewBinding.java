/*
 * Binds MsgDetailActivity's toolbar title and WebView by id and sends toolbar_back clicks to
 * back() through a debouncing listener that ignores rapid repeats. unbind nulls those fields and
 * detaches the listener, and throws if called a second time.
 */
package com.selvelio.rsapp_android.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private MsgDetailActivity target;

    private View toolbarBackView;

    @UiThread
    public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
        // Looks up ids under the activity window's decor view, which covers the whole inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // is not of the expected type.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", WebView.class);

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
        // Copied to a local so target can be nulled before the activity's fields are cleared.
        MsgDetailActivity msgDetailActivity = target;
        if (msgDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        msgDetailActivity.toolbarTitle = null;
        msgDetailActivity.content = null;

        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
