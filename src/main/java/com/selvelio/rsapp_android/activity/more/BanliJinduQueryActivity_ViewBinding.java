/*
 * Connects a BanliJinduQueryActivity to its layout. The constructor finds each required view by
 * id, casts it, and stores it in the activity's fields; a missing view or wrong type makes Utils
 * throw. Debounced click listeners on the search-bar right button and the toolbar back button call
 * the activity's code() and back(). unbind reverses all of this: it nulls the fields and detaches
 * both listeners, and a second call throws.
 */
package com.selvelio.rsapp_android.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class BanliJinduQueryActivity_ViewBinding implements Unbinder {
    private BanliJinduQueryActivity target;

    /**
     * The clicked views are kept here only so unbind can remove their listeners.
     */
    private View view2131297073;
    private View view2131297206;

    @UiThread
    public BanliJinduQueryActivity_ViewBinding(BanliJinduQueryActivity target) {
        // With no source view given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BanliJinduQueryActivity_ViewBinding(final BanliJinduQueryActivity target, View source) {
        this.target = target;

        View view;
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.sbMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'sbMid'", EditText.class);
        target.numberText = Utils.findRequiredViewAsType(source, R.id.handling_number, "field 'numberText'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'nameText'", TextView.class);
        target.departmentText = Utils.findRequiredViewAsType(source, R.id.handling_department, "field 'departmentText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.handling_time, "field 'timeText'", TextView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.searchbar_right, "method 'code'");
        view2131297073 = view;
        // DebouncingOnClickListener filters rapid repeat taps, so one burst of taps opens the
        // scanner once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.code();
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
        // Reading target into a local before clearing the field lets the method null the
        // activity's views after this binding has already released its reference.
        BanliJinduQueryActivity target = this.target;
        // A second call finds target null and fails here, so bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.multiStateView = null;
        target.sbMid = null;
        target.numberText = null;
        target.nameText = null;
        target.departmentText = null;
        target.timeText = null;
        target.mRvList = null;

        // Listeners are detached before the references are dropped, so neither view keeps a
        // listener pointing at the activity.
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
