/*
 * Shows the phone number held in App's userInfo and offers a button that hands over to
 * BindActivity.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;

/**
 * 手机号: shows the bound phone (AccountSettingActivity opens it when one is bound); "更换手机号"
 * goes on to BindActivity, which unbinds it first.
 */
public class PhoneNumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_num);
        ((TextView) findViewById(R.id.toolbar_title)).setText("手机号");
        ((TextView) findViewById(R.id.phone_num)).setText(App.getInstance().userInfo.getPhoneNum());
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.phone_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes as BindActivity starts, so backing out of BindActivity does
                // not return to the old number.
                startActivity(new Intent(PhoneNumActivity.this, BindActivity.class));
                finish();
            }
        });
    }
}
