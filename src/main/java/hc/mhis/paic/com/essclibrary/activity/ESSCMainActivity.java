/*
 * Loads a given URL in a JavaScript-enabled WebView until the page navigates to an essc: URL; that
 * URL's data parameter goes to the ESSCCallBack stored by start, and the activity finishes. Other
 * URLs load inside the WebView, and Back walks its history first.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvelio.rsapp_android.R;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * SDK 主界面：在 WebView 中打开电子社保卡页面。页面以 essc://callback?data=<JSON> 把结果交回，
 * 结果经 ESSCCallBack 返回调用方后关闭本页。
 */
public class ESSCMainActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "essc_url";
    public static final String CALLBACK_SCHEME = "essc";

    private static ESSCCallBack sCallBack;

    private WebView webView;

    public static void start(Context context, String url, ESSCCallBack callBack) {
        sCallBack = callBack;
        Intent intent = new Intent(context, ESSCMainActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            // A non-Activity context has no task of its own, so starting an activity from it needs
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essc_activity_main);
        EsscSDK.addDestoryActivity(this, "ESSCMainActivity");
        webView = findViewById(R.id.essc_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The download listener is set only when the EsscSDK instance exists and supplies one.
        if (EsscSDK.getInstance() != null && EsscSDK.getInstance().getWebViewDownLoadListener() != null) {
            webView.setDownloadListener(EsscSDK.getInstance().getWebViewDownLoadListener());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only the scheme is checked, so any essc: URL ends the page; data comes back
                // decoded, e.g. %7B%7D becomes {}.
                if (CALLBACK_SCHEME.equals(uri.getScheme())) {
                    String data = uri.getQueryParameter("data");
                    if (sCallBack != null && data != null) {
                        sCallBack.onESSCResult(data);
                    }
                    // Finishes even without data or a callback, in which case the caller hears
                    // nothing.
                    finish();
                    return true;
                }
                // false lets the WebView load all other URLs itself.
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
