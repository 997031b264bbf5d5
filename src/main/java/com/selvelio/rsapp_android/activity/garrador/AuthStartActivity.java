/*
 * Shows the start screen with a back button and a start button. Starting opens GarraDorActivity
 * and finishes this screen, so pressing back from detection does not return here.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrador.GarraDorActivity;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;

public class AuthStartActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_start);
        ButterKnife.bind(this);
        toolbarTitle.setText("认证监测");
    }
    @OnClick(R.id.toolbar_back)
    //返回
    void back(){
        finish();
    }
    //提交按钮
    @OnClick(R.id.yanglao_auth_submit)
    void startAuth(){

        Intent intent=new Intent(this, GarraDorActivity.class);
        startActivity(intent);
        // Finishing right after startActivity takes this screen off the back stack once detection
        // begins.
        finish();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called again after the default back handling, which already closes the
        // activity.
        finish();
    }
}
