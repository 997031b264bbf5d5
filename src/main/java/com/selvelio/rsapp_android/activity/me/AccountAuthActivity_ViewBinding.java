/*
 * Wires AccountAuthActivity's views and click handlers for ButterKnife. The constructor finds each
 * bound view by id in the given root, casts it to the field's type and assigns it. It also
 * attaches click listeners that call submit, card, idTop, idDown and back. The private View fields
 * keep the clickable views so unbind can detach their listeners; unbind clears every field and
 * listener and may run only once.
 */
package com.selvelio.rsapp_android.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.rsapp_android.R;

public class AccountAuthActivity_ViewBinding implements Unbinder {
    private AccountAuthActivity target;

    private View view2131296311;
    private View view2131296368;
    private View view2131296370;
    private View view2131296372;
    private View view2131297206;

    @UiThread
    public AccountAuthActivity_ViewBinding(AccountAuthActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set;
        // onCreate binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAuthActivity_ViewBinding(final AccountAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name when the id is absent or the
        // view has another type, so every id here must exist in the layout.
        target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTbTitle'", TextView.class);
        target.radiobuttonId = Utils.findRequiredViewAsType(source, R.id.radiobutton_id, "field 'radiobuttonId'", RadioButton.class);
        target.radiobuttonCard = Utils.findRequiredViewAsType(source, R.id.radiobutton_card, "field 'radiobuttonCard'", RadioButton.class);
        target.wayGroup = Utils.findRequiredViewAsType(source, R.id.way_group, "field 'wayGroup'", RadioGroup.class);
        // Views that have both a field and a click method are looked up once, cast for the field,
        // and kept in a private field for unbind.
        view = Utils.findRequiredView(source, R.id.auth_submit, "field 'authSubmit' and method 'submit'");
        target.authSubmit = Utils.castView(view, R.id.auth_submit, "field 'authSubmit'", Button.class);
        view2131296311 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap runs submit
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        target.ivIdTop = Utils.findRequiredViewAsType(source, R.id.iv_id_top, "field 'ivIdTop'", ImageView.class);
        target.ivIdDown = Utils.findRequiredViewAsType(source, R.id.iv_id_down, "field 'ivIdDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.card_bg, "field 'cardBg' and method 'card'");
        target.cardBg = Utils.castView(view, R.id.card_bg, "field 'cardBg'", RelativeLayout.class);
        view2131296368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.card();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_bg_2, "field 'cardBg2' and method 'idTop'");
        target.cardBg2 = Utils.castView(view, R.id.card_bg_2, "field 'cardBg2'", RelativeLayout.class);
        view2131296370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idTop();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_bg_3, "field 'cardBg3' and method 'idDown'");
        target.cardBg3 = Utils.castView(view, R.id.card_bg_3, "field 'cardBg3'", RelativeLayout.class);
        view2131296372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idDown();
            }
        });
        target.idContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'idContainer'", RelativeLayout.class);
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", RelativeLayout.class);
        // toolbar_back has a click method but no field, so only the view is kept, for removing its
        // listener.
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
        AccountAuthActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views after unbinding.
        target.mTbTitle = null;
        target.radiobuttonId = null;
        target.radiobuttonCard = null;
        target.wayGroup = null;
        target.authSubmit = null;
        target.ivCard = null;
        target.ivIdTop = null;
        target.ivIdDown = null;
        target.cardBg = null;
        target.cardBg2 = null;
        target.cardBg3 = null;
        target.idContainer = null;
        target.cardContainer = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listeners.
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
        view2131296368.setOnClickListener(null);
        view2131296368 = null;
        view2131296370.setOnClickListener(null);
        view2131296370 = null;
        view2131296372.setOnClickListener(null);
        view2131296372 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
