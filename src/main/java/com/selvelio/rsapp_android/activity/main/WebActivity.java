/*
 * Creates a WebView in code, adds it to the layout's container and loads the intent's address
 * after mapping it through local. The toolbar shows the title extra, or, while that is empty, the
 * title the page reports. Back steps through the page history before finishing, and onDestroy
 * detaches and destroys the WebView.
 */
package com.selvelio.rsapp_android.activity.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;

/**
 * Shows the web page of the "url" extra (title from the "title" extra, else the page's own).
 * Page addresses are mapped onto this machine: see {@link #local(String)}.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    @BindView(R.id.toolbar_back)
    RelativeLayout back;

    WebView mWebView;

    /**
     * The scheme and host (with port) of a page address are replaced by the web base setting: system
     * property rsapp.web_base_url, else App.BASEURL (the stand-in backend, which serves the pages).
     */
    public static String local(String url) {
        String base = System.getProperty("rsapp.web_base_url", App.getInstance().BASEURL);
        if (TextUtils.isEmpty(url)) return base;
        int start = url.indexOf("://");
        if (start < 0) return base + url;
        // The search starts past "://", so a slash of the scheme separator is not taken as the
        // start of the path.
        int path = url.indexOf('/', start + 3);
        return path < 0 ? base : base + url.substring(path + 1);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // An empty title leaves room for onReceivedTitle to fill in the page's own title later.
        toolbarTitle.setText(title == null ? "" : title);

        mWebView = new WebView(this);
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLinearLayout.addView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (TextUtils.isEmpty(toolbarTitle.getText())) {
                    toolbarTitle.setText(pageTitle);
                }
            }
        });
        mWebView.loadUrl(local(getIntent().getStringExtra("url")));
    }

    void onClick() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onClick();
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy, so the layout holds no destroyed
        // view.
        if (mWebView != null) {
            mLinearLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
