/*
 * Empty activity; all its behaviour comes from the inherited WXCallbackActivity.
 */
package com.selvelio.rsapp_android.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
