/*
 * Wires a HomeFragment instance to its layout. The constructor writes eight view fields on the
 * target and attaches debounced click listeners that forward to its handler methods; unbind undoes
 * both. The two search-bar icons are both a field and a click target, so each is found once and
 * then type-checked with castView, while plain fields use findRequiredViewAsType, which does the
 * lookup and the cast in one step. Each lookup throws when the id is missing or has the wrong
 * type, and the quoted description names the field or method. unbind must be called at most once,
 * after which the target holds no views.
 */
package com.selvelio.rsapp_android.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.MyScrollView;
import com.selvelio.rsapp_android.view.UPMarqueeView;

@SuppressWarnings("UnusedParameters")
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are already gone.
     */
    private HomeFragment target;

    /**
     * Views that have listeners are stored here, not on the target, so that unbind can detach
     * their listeners.
     */
    private View searchbarLeftView;
    private View searchbarRightView;
    private View cardGuijiView;
    private View dangandaiView;
    private View shopView;
    private View hosLeftView;
    private View yanglaoAccountView;
    private View yibaoAccountView;
    private View topIconView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused for every id that needs a listener, so each stored view field must be assigned
        // before the next lookup overwrites view.
        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.rlSearchbar = Utils.findRequiredViewAsType(source, R.id.rlsearchbar, "field 'rlSearchbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.searchbar_left, "field 'sbLeft' and method 'code'");
        // castView checks that the view found above is an ImageView before storing it in sbLeft;
        // the same instance then also gets the click listener.
        target.sbLeft = Utils.castView(view, R.id.searchbar_left, "field 'sbLeft'", ImageView.class);
        searchbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.code();
            }
        });
        view = Utils.findRequiredView(source, R.id.searchbar_right, "field 'sbRight' and method 'msg'");
        target.sbRight = Utils.castView(view, R.id.searchbar_right, "field 'sbRight'", ImageView.class);
        searchbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.msg();
            }
        });
        target.sbMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'sbMid'", EditText.class);
        target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rvBusiness, "field 'rvBusiness'", RecyclerView.class);
        target.toutiao = Utils.findRequiredViewAsType(source, R.id.toutiao, "field 'toutiao'", UPMarqueeView.class);
        // card_guiji and dangandai share clicked(View) and pass the tapped view, so telling them
        // apart is left to the handler through that argument.
        view = Utils.findRequiredView(source, R.id.card_guiji, "method 'clicked'");
        cardGuijiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dangandai, "method 'clicked'");
        dangandaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop, "method 'jisuanqi'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jisuanqi();
            }
        });
        view = Utils.findRequiredView(source, R.id.hos_left, "method 'authYLBAOX'");
        hosLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.authYLBAOX();
            }
        });
        // yanglao_account and yibao_account likewise share account(View), which receives whichever
        // of the two was tapped.
        view = Utils.findRequiredView(source, R.id.yanglao_account, "method 'account'");
        yanglaoAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.account(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yibao_account, "method 'account'");
        yibaoAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.account(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_icon, "method 'shebao'");
        topIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shebao();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets this.target be nulled at once, so any later unbind
        // throws, while the fields below are still cleared through the local.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields means the old layout is no longer reachable through the
        // target after unbind.
        target.banner = null;
        target.scrollView = null;
        target.rlSearchbar = null;
        target.sbLeft = null;
        target.sbRight = null;
        target.sbMid = null;
        target.rvBusiness = null;
        target.toutiao = null;

        // Each listener is removed before its reference is dropped, so the view stops calling into
        // the target.
        searchbarLeftView.setOnClickListener(null);
        searchbarLeftView = null;
        searchbarRightView.setOnClickListener(null);
        searchbarRightView = null;
        cardGuijiView.setOnClickListener(null);
        cardGuijiView = null;
        dangandaiView.setOnClickListener(null);
        dangandaiView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        hosLeftView.setOnClickListener(null);
        hosLeftView = null;
        yanglaoAccountView.setOnClickListener(null);
        yanglaoAccountView = null;
        yibaoAccountView.setOnClickListener(null);
        yibaoAccountView = null;
        topIconView.setOnClickListener(null);
        topIconView = null;
    }
}
