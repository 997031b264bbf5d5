/*
 * Links PeixunActivity's annotated fields and its back handler to views, and removes that link on
 * unbind. The constructor fills toolbarTitle, dropDownMenu and searchbarMid by id. Each lookup
 * throws an exception naming the field if the view is missing or has another type. Clicks on the
 * toolbar back view go to back through a debouncing listener. unbind nulls those fields, detaches
 * the listener and throws if called a second time.
 */
package com.selvelio.rsapp_android.activity.peixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yyydjk.library.DropDownMenu;
import com.selvelio.rsapp_android.R;

public class PeixunActivity_ViewBinding implements Unbinder {
    private PeixunActivity target;

    private View view2131297206;

    @UiThread
    public PeixunActivity_ViewBinding(PeixunActivity target) {
        // The decor view is searched, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeixunActivity_ViewBinding(final PeixunActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
        target.searchbarMid = Utils.findRequiredViewAsType(source, R.id.searchbar_mid, "field 'searchbarMid'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        // Stored so unbind can remove the click listener.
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
        PeixunActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.dropDownMenu = null;
        target.searchbarMid = null;

        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
