/*
 * Registration wizard host: BaseFlowActivity shows activity_register and starts with a
 * RegisterPhone step created with an empty argument.
 */
package com.selvelio.rsapp_android.activity.login;

import android.os.Bundle;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseFlowActivity;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.fragment.registe.RegisterPhone;

/**
 * 注册向导界面
 */
public class RegisterActivity extends BaseFlowActivity {
    /**
     * Static, so it keeps the last value across instances and can be read without a reference to
     * this activity; it comes from the "fromCode" extra, not the "from" extra, and is -1 when that
     * extra is absent.
     */
    public static int fromCode = -1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();

        //从哪里进入
        fromCode = getIntent().getIntExtra("from",-1);
    }

    @Override
    protected BaseFragment getFirstFragment() {
        return RegisterPhone.newInstance("");
    }

    /**
     * Back always finishes the activity, whatever step the wizard is on.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
