/*
 * Connects a ChangeActivity to its layout by finding each required view by id under the source
 * root, casting it, and assigning it to the matching activity field. The submit button is both
 * stored as a field and given a debounced listener that calls submit(). The toolbar back button
 * gets a debounced listener that calls back(). unbind nulls every field and removes both
 * listeners, and it may run only once.
 */
package com.selvelio.rsapp_android.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;

public class ChangeActivity_ViewBinding implements Unbinder {
    private ChangeActivity target;

    /**
     * References to the two clicked views are kept only so unbind can detach their listeners.
     */
    private View view2131296426;
    private View view2131297206;

    @UiThread
    public ChangeActivity_ViewBinding(ChangeActivity target) {
        // With no source view given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.changeName = Utils.findRequiredViewAsType(source, R.id.change_name, "field 'changeName'", TextView.class);
        target.changeSex = Utils.findRequiredViewAsType(source, R.id.change_sex, "field 'changeSex'", TextView.class);
        target.changeMz = Utils.findRequiredViewAsType(source, R.id.change_mz, "field 'changeMz'", TextView.class);
        target.changeCard = Utils.findRequiredViewAsType(source, R.id.change_card, "field 'changeCard'", TextView.class);
        target.changeLianxiren = Utils.findRequiredViewAsType(source, R.id.change_lianxiren, "field 'changeLianxiren'", EditText.class);
        target.changePhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'changePhone'", EditText.class);
        target.changeLocate = Utils.findRequiredViewAsType(source, R.id.change_locate, "field 'changeLocate'", EditText.class);
        target.changeTxLocate = Utils.findRequiredViewAsType(source, R.id.change_tx_locate, "field 'changeTxLocate'", EditText.class);
        target.changeYzbm = Utils.findRequiredViewAsType(source, R.id.change_yzbm, "field 'changeYzbm'", EditText.class);
        target.changeEmail = Utils.findRequiredViewAsType(source, R.id.change_email, "field 'changeEmail'", EditText.class);
        target.changeReason = Utils.findRequiredViewAsType(source, R.id.change_reason, "field 'changeReason'", EditText.class);
        // A single lookup serves both the field and the click handler. findRequiredView fails if
        // the id is absent, and castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.change_submit, "field 'changeSubmit' and method 'submit'");
        target.changeSubmit = Utils.castView(view, R.id.change_submit, "field 'changeSubmit'", Button.class);
        view2131296426 = view;
        // Debouncing drops rapid repeat taps, which keeps one burst of presses from sending
        // several change submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // The state view is looked up after the submit button, but lookup order has no effect
        // because each id is found on its own.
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
        ChangeActivity target = this.target;
        // Clearing twice is rejected, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbarTitle = null;
        target.changeName = null;
        target.changeSex = null;
        target.changeMz = null;
        target.changeCard = null;
        target.changeLianxiren = null;
        target.changePhone = null;
        target.changeLocate = null;
        target.changeTxLocate = null;
        target.changeYzbm = null;
        target.changeEmail = null;
        target.changeReason = null;
        target.changeSubmit = null;
        target.multiStateView = null;

        // Removing the listeners breaks the views' hold on the activity through the anonymous
        // listener classes.
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
