// Plain stand-in for com.umeng.weixin.callback.WXCallbackActivity (Umeng WeChat callback screen): WeChat
// is not present, so the screen has nothing to hand on and closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
