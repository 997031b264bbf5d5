/*
 * Static usage-instructions screen that only sets its toolbar title after binding and closes when
 * the back view is clicked.
 */
package com.selvelio.rsapp_android.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;

public class InfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // toolbarTitle is null until bind runs, so the title must be set after this call.
        ButterKnife.bind(this);
        toolbarTitle.setText("使用说明");
    }
    @OnClick(R.id.toolbar_back)
    void click() {
        finish();//结束当前的activity的生命周期
    }
}
