/*
 * Shows the app's terms-of-service screen: onCreate inflates the layout, binds its views, and sets
 * a fixed toolbar title, and tapping the toolbar back view closes the screen.
 */
package com.selvelio.rsapp_android.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;

/**
 * 条款
 */

public class ClauseActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);
        toolbarTitle.setText("“周口人社”APP服务条款");
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }
}
