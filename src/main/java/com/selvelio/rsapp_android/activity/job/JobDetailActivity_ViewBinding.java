/*
 * Connects JobDetailActivity's @BindView fields and @OnClick methods to the views of its layout,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id, fails if a
 * required one is missing or has the wrong type, and installs debouncing click listeners that call
 * playPhone and back. unbind reverses this: it clears every field and detaches both listeners, and
 * it may be called only once.
 */
package com.selvelio.rsapp_android.activity.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.BounceScrollView;

public class JobDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the activity. It is set to null on unbind, which also marks
     * the bindings as cleared.
     */
    private JobDetailActivity target;

    /**
     * Views that carry click listeners are kept here so that unbind can remove those listeners
     * after the activity's fields are nulled.
     */
    private View phoneView;
    private View backView;

    @UiThread
    public JobDetailActivity_ViewBinding(JobDetailActivity target) {
        // Uses the decor view of the activity's window as the root, so each id is searched across
        // the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name appears in that error.
        target.tbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tbTitle'", TextView.class);
        target.mJobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'mJobName'", TextView.class);
        target.mJobMoney = Utils.findRequiredViewAsType(source, R.id.job_money, "field 'mJobMoney'", TextView.class);
        target.mJobDeadtime = Utils.findRequiredViewAsType(source, R.id.job_deadtime, "field 'mJobDeadtime'", TextView.class);
        target.mJobDetailContainer = Utils.findRequiredViewAsType(source, R.id.job_detail_container, "field 'mJobDetailContainer'", LinearLayout.class);
        target.mJobDetail = Utils.findRequiredViewAsType(source, R.id.job_detail_one, "field 'mJobDetail'", TextView.class);
        target.mJobNeeds = Utils.findRequiredViewAsType(source, R.id.job_detail_two, "field 'mJobNeeds'", TextView.class);
        target.tvXingBie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tvXingBie'", TextView.class);
        target.tvNianLing = Utils.findRequiredViewAsType(source, R.id.tv_nianling, "field 'tvNianLing'", TextView.class);
        target.tvXueLi = Utils.findRequiredViewAsType(source, R.id.tv_xueli, "field 'tvXueLi'", TextView.class);
        target.tvRenShu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tvRenShu'", TextView.class);
        target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tvLxr'", TextView.class);
        // The phone view is both a bound field and a click target. It is therefore found once and
        // then cast, and both uses are named in the error text.
        view = Utils.findRequiredView(source, R.id.tv_lxr_phone, "field 'tvPhone' and method 'playPhone'");
        target.tvPhone = Utils.castView(view, R.id.tv_lxr_phone, "field 'tvPhone'", TextView.class);
        phoneView = view;
        // The debouncing listener keeps rapid repeated taps from calling playPhone more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playPhone();
            }
        });
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvDiZhi = Utils.findRequiredViewAsType(source, R.id.tv_dizhi, "field 'tvDiZhi'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        // The back button is only a click target, so no field of the activity receives it.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        backView = view;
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
        JobDetailActivity target = this.target;
        // A second unbind throws instead of silently succeeding, because the first call nulls
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbTitle = null;
        target.mJobName = null;
        target.mJobMoney = null;
        target.mJobDeadtime = null;
        target.mJobDetailContainer = null;
        target.mJobDetail = null;
        target.mJobNeeds = null;
        target.tvXingBie = null;
        target.tvNianLing = null;
        target.tvXueLi = null;
        target.tvRenShu = null;
        target.tvLxr = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvDiZhi = null;
        target.mMapView = null;
        target.mapContainer = null;
        target.scrollView = null;
        target.multiStateView = null;

        // The listeners are removed so that the views no longer hold references back to the
        // activity.
        phoneView.setOnClickListener(null);
        phoneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
