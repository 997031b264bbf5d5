/*
 * Connects the activity's view fields and click handlers to the inflated layout, and undoes that
 * on unbind. The constructor looks up the list, the title and multiStateView as required views of
 * their types. It hooks the back, query and check-in views to back(), query() and checkin()
 * through DebouncingOnClickListener, keeping each clicked view in a field. unbind clears the
 * target's fields and the listeners on those views.
 */
package com.selvelio.rsapp_android.activity.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class JobMainActivity_ViewBinding implements Unbinder {
    private JobMainActivity target;

    private View view2131297206;
    private View view2131296768;
    private View view2131296756;

    @UiThread
    public JobMainActivity_ViewBinding(JobMainActivity target) {
        // Binding to the activity searches its window's decor view, so setContentView must already
        // have run; JobMainActivity calls ButterKnife.bind right after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobMainActivity_ViewBinding(final JobMainActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of another type, makes these lookups fail, with the quoted field
        // or method name in the message.
        target.list = Utils.findRequiredViewAsType(source, R.id.job_hotlist, "field 'list'", LRecyclerView.class);
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tbTitle'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view2131297206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.job_query, "method 'query'");
        view2131296768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.query();
            }
        });
        view = Utils.findRequiredView(source, R.id.job_checkin, "method 'checkin'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobMainActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.tbTitle = null;
        target.multiStateView = null;

        view2131297206.setOnClickListener(null);
        view2131297206 = null;
        view2131296768.setOnClickListener(null);
        view2131296768 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
    }
}
