/*
 * Shows a menu screen where tapping an entry opens another screen, with click handling attached by
 * ButterKnife in onCreate. Two entries, xinxibiangeng and jiaofeijishu, first read the login flag
 * from SPUtils and call jumpToLogin instead when it is false. The other entries launch their
 * target activity directly, except wangshangyuyue, which only shows a toast. The toolbar back
 * button and the system back key both end in finish.
 */
package com.selvelio.rsapp_android.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.dongRuanHeThree.DongRuanHeThreeActivity;
import com.selvelio.rsapp_android.activity.job.JobMainActivity;
import com.selvelio.rsapp_android.activity.peixun.PeixunActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.xinxibiangeng)
    TextView mBiangeng;
    @BindView(R.id.wangshangyuyue)
    TextView mYueyue;
    @BindView(R.id.jisuanqi)
    TextView mJiSuan;
    @BindView(R.id.chaxun)
    TextView chaxun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // ButterKnife.bind must run after setContentView because it looks the bound views up in
        // the layout just set, so mTitle is null until this call.
        ButterKnife.bind(this);
        mTitle.setText("更多");
    }

    @OnClick(R.id.wangshangyuyue)
    void yuyue() {
        TipUtils.toast(this, "该功能正在开发,请稍后...");
    }

    @OnClick(R.id.xinxibiangeng)
    void xinxi() {
        if (!SPUtils.getInstance(this).isLogin()) {
            App.getInstance().jumpToLogin(this);
        }else {
            startActivity(new Intent(this, ChangeActivity.class));
        }
    }

    @OnClick(R.id.chaxun)
    void chaxun() {
       startActivity(new Intent(this, QueryActivity.class));
    }

    @OnClick(R.id.gongzuo)
    void gongzuo() {
        startActivity(new Intent(this, JobMainActivity.class));
    }

    @OnClick(R.id.peixun)
    void peixun() {
        startActivity(new Intent(this, PeixunActivity.class));
    }

    @OnClick(R.id.jiaofeijishu)
    void jiaofeijishu() {
        // When the login flag is false, only jumpToLogin runs and no intent for this entry is
        // started.
        if (!SPUtils.getInstance(this).isLogin()) {
            App.getInstance().jumpToLogin(this);
        } else {
            // Token and code are set to null through App before the web page activity is started,
            // so that order holds when it begins.
            App.getInstance().saveToken(null);
            App.getInstance().saveCode(null);
            Intent intent = new Intent(this, DongRuanHeThreeActivity.class);
            intent.putExtra("title", "参保信息");
            intent.putExtra("url", "http://203.0.113.10:80/html/view/viewscommon/view/personInsurance.html?");
            startActivity(intent);
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
    @Override
    public void onBackPressed() {
        back();
    }
}
