/*
 * Collects a gesture password in two passes through GestureGrid. draw() keeps the first valid
 * drawing in "first" and saves only when a second drawing matches it; otherwise both passes start
 * over. Reset discards the pending first drawing. The close button, shown only when a password is
 * stored, stores an empty password and leaves.
 */
package com.selvelio.rsapp_android.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.utils.SPUtils;

/**
 * 设置手势密码: the pattern is drawn twice; when both agree it is saved (as MD5, through
 * App.saveGesPsd/SPUtils), and SplashActivity then asks for it through VerifyActivity. A set
 * password can also be turned off here.
 */
public class LockSetActivity extends BaseActivity {

    /** Fewest dots a pattern must join. */
    static final int MIN_POINTS = 4;

    TextView tip;
    /** The first drawing, waiting for its confirmation; null before it. */
    String first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_set);
        ((TextView) findViewById(R.id.toolbar_title)).setText("手势密码");
        tip = (TextView) findViewById(R.id.lock_tip);
        tip.setText(R.string.account_lock_set_tip);

        new GestureGrid((ViewGroup) findViewById(R.id.lock_grid), new GestureGrid.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                draw(pattern);
            }
        });
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.lock_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pending first drawing is dropped, and nothing stored changes.
                first = null;
                tip.setText(R.string.account_lock_set_tip);
            }
        });
        View close = findViewById(R.id.lock_close);
        // Visibility is decided once, from what is stored when the screen is created.
        close.setVisibility(SPUtils.getInstance(this).hasGenPsd() ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string is what this code stores to switch the password off, and
                // VerifyActivity's forget link stores the same.
                App.getInstance().saveGesPsd("");
                toast("手势密码已关闭");
                finish();
            }
        });
    }

    /**
     * For example, "123" is rejected as too short and leaves "first" as it was, while "1235"
     * becomes "first". A second "1235" is then saved and the screen closes, but "1236" instead
     * clears "first" and asks for a new first drawing.
     */
    private void draw(String pattern) {
        if (pattern.length() < MIN_POINTS) {
            toast("至少连接" + MIN_POINTS + "个点，请重新绘制");
            return;
        }
        if (first == null) {
            first = pattern;
            tip.setText(R.string.account_lock_confirm_tip);
            return;
        }
        if (!first.equals(pattern)) {
            first = null;
            tip.setText(R.string.account_lock_set_tip);
            toast("两次绘制不一致，请重新绘制");
            return;
        }
        App.getInstance().saveGesPsd(pattern);
        toast("手势密码设置成功");
        finish();
    }
}
