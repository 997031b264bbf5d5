/*
 * Displays the failed detection result page. onCreate inflates the layout, binds the views and
 * titles the toolbar. The redo button restarts GarraDorActivity, while the quit, toolbar back
 * and hardware back actions just close the page.
 */
package com.garrador;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;

public class FailActivity extends BaseActivity {

    private final String TAG = FailActivity.class.getSimpleName();

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_fail);
        ButterKnife.bind(this);

        toolbarTitle.setText("检测结果");

    }

    /**
     * 线上重新认证
     */
    @OnClick(R.id.yanglao_auth_redo)
    void redo() {
        // Finishing right after the start drops this page from the back stack, so leaving the new
        // detection screen does not return here.
        startActivity(new Intent(FailActivity.this, GarraDorActivity.class));
        finish();
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.yanglao_auth_quit)
    void quit() {
        finish();
    }

    /**
     * 返回
     */
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * 手机返回点击事件
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }
}
