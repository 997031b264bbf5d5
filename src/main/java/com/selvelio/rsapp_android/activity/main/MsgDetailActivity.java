/*
 * Shows one message. It takes the PushBean passed under the "msg" extra, puts its title in the
 * toolbar and renders its content as UTF-8 HTML in a WebView. Back returns to MsgActivity and
 * starts a new one when none exists, because MsgActivity finishes itself when it opens this
 * screen.
 */
package com.selvelio.rsapp_android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.home.PushBean;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.content)
    WebView content;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    PushBean pushBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);
        // The extra must be present, since initData reads pushBean without a check.
        pushBean = (PushBean) getIntent().getSerializableExtra("msg");
        initData();
    }

    private void initData() {
        toolbarTitle.setText(pushBean.getTitle());
        // The charset is set both in the settings and in the MIME type, so non-ASCII text in the
        // HTML is read as UTF-8.
        content.getSettings().setDefaultTextEncodingName("UTF-8");
        content.loadDataWithBaseURL(null, pushBean.getContent(), "text/html; charset=UTF-8", "UTF-8", null);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        if (!App.isActivityExist(MsgActivity.class)) {
            startActivity(new Intent(this, MsgActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (App.isActivityExist(MsgActivity.class)) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, MsgActivity.class));
            finish();
        }
    }
}
