/*
 * Connects CardActivity's annotated fields and click handlers to the views under a given root. The
 * constructor looks up each required view, assigns the five fields and wraps each handler in a
 * DebouncingOnClickListener, keeping every clickable view so that unbind can detach it. unbind may
 * run only once, since it clears the target first and a second call throws IllegalStateException.
 */
package com.selvelio.rsapp_android.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity target;

    private View linshiguashiView;
    private View jiechuguashiView;
    private View bukashenqingView;
    private View queryShebaokaView;
    private View caijiView;
    private View qianfaView;
    private View jinduchaxunView;
    private View shebaokeyoujiView;
    private View toolbarBackView;

    @UiThread
    public CardActivity_ViewBinding(CardActivity target) {
        // The one-argument form binds against the activity's decor view, so the layout must
        // already be set; CardActivity calls setContentView before ButterKnife.bind for this
        // reason.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the given type, and the quoted field name appears in that failure message.
        target.mCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mCardNum'", TextView.class);
        target.mCardMoney = Utils.findRequiredViewAsType(source, R.id.card_money, "field 'mCardMoney'", TextView.class);
        target.mCardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'mCardState'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        View view;
        // Each clickable view is kept in its own field only so that unbind can later remove its
        // listener; the local view variable is reused for every id.
        view = Utils.findRequiredView(source, R.id.linshiguashi, "method 'guashi'");
        linshiguashiView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap runs the
        // handler once instead of starting two dialogs or requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.guashi();
            }
        });
        view = Utils.findRequiredView(source, R.id.jiechuguashi, "method 'jiechu'");
        jiechuguashiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.jiechu();
            }
        });
        view = Utils.findRequiredView(source, R.id.bukashenqing, "method 'buka'");
        bukashenqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.buka();
            }
        });
        view = Utils.findRequiredView(source, R.id.query_shebaoka, "method 'sheBaoKaQuery'");
        queryShebaokaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.sheBaoKaQuery();
            }
        });
        view = Utils.findRequiredView(source, R.id.caiji, "method 'caiji'");
        caijiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.caiji();
            }
        });
        view = Utils.findRequiredView(source, R.id.qianfa, "method 'qianfa'");
        qianfaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.qianfa();
            }
        });
        view = Utils.findRequiredView(source, R.id.jinduchaxun, "method 'chaxun'");
        jinduchaxunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.chaxun();
            }
        });
        view = Utils.findRequiredView(source, R.id.shebaokeyouji, "method 'youji'");
        shebaokeyoujiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.youji();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        toolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardActivity target = this.target;
        // Reading target into a local and clearing the field first means any second unbind reaches
        // this exception instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardNum = null;
        target.mCardMoney = null;
        target.mCardState = null;
        target.mTitle = null;
        target.multiStateView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // handlers that call back into the unbound activity.
        linshiguashiView.setOnClickListener(null);
        linshiguashiView = null;
        jiechuguashiView.setOnClickListener(null);
        jiechuguashiView = null;
        bukashenqingView.setOnClickListener(null);
        bukashenqingView = null;
        queryShebaokaView.setOnClickListener(null);
        queryShebaokaView = null;
        caijiView.setOnClickListener(null);
        caijiView = null;
        qianfaView.setOnClickListener(null);
        qianfaView = null;
        jinduchaxunView.setOnClickListener(null);
        jinduchaxunView = null;
        shebaokeyoujiView.setOnClickListener(null);
        shebaokeyoujiView = null;
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
    }
}
