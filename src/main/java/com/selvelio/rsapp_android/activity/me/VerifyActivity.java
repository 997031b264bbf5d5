/*
 * Checks a drawn gesture against the stored one through SPUtils.checkGenPsd, moving to
 * MainActivity on a match and showing a toast otherwise. Each failure leaves the grid ready for
 * another try, and no count of attempts is kept. The forget link wipes the gesture, the stored
 * user and the login flag before handing over to LoginActivity.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.utils.SPUtils;

/**
 * 验证手势密码: SplashActivity opens this when a gesture password is set. The right pattern enters
 * MainActivity; a forgotten one is cleared together with the login, and the user signs in again.
 */
public class VerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ((TextView) findViewById(R.id.toolbar_title)).setText("手势密码");
        // Only the toolbar arrow is hidden; the system back key is not handled here.
        findViewById(R.id.toolbar_back).setVisibility(View.GONE);

        new GestureGrid((ViewGroup) findViewById(R.id.lock_grid), new GestureGrid.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                if (SPUtils.getInstance(VerifyActivity.this).checkGenPsd(pattern)) {
                    startActivity(new Intent(VerifyActivity.this, MainActivity.class));
                    finish();
                } else {
                    toast("手势密码错误，请重新绘制");
                }
            }
        });
        findViewById(R.id.lock_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three stores are cleared before leaving, so the next start finds no gesture
                // and no login. BaseActivity's jumpToAndFinish then receives the login class and
                // 1.
                App.getInstance().saveGesPsd("");
                App.getInstance().saveUserJson("");
                SPUtils.getInstance(VerifyActivity.this).saveLogin(false);
                jumpToAndFinish(LoginActivity.class, 1);
            }
        });
    }
}
