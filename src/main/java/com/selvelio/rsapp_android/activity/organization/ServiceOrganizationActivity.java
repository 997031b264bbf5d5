/*
 * Shows a service-organization lookup page in a WebView under a fixed toolbar title. onCreate
 * binds the views through ButterKnife, then initView sets up the WebView. That setup configures
 * the WebView's settings and installs a client that keeps navigation inside the view and dismisses
 * kProgressHUD when each page finishes. It then loads one address after passing it through
 * WebActivity.local. The toolbar back view closes the activity.
 */
package com.selvelio.rsapp_android.activity.organization;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.main.WebActivity;
import com.selvelio.rsapp_android.base.BaseActivity;

public class ServiceOrganizationActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.service_organization_webView)
    WebView service_organization_webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_organization);
        // Binding must come before toolbarTitle or the WebView is touched, since both fields stay
        // null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        toolbarTitle.setText("服务机构查询");
        initView();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        WebSettings settings = service_organization_webView.getSettings();
        // The cache is cleared here and caching is turned off below, so each visit fetches the
        // page from the network again.
        service_organization_webView.clearCache(true);

        // 渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setJavaScriptEnabled(true);
        // 设置js可以直接打开窗口，如window.open()，
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        // Both of these are set again to true further down; settings keep the last value set, so
        // wide viewport and overview mode end up enabled.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // 开启 DOM 存储功能
        settings.setDomStorageEnabled(true);
        // 隐藏webview缩放按钮
        settings.setBuiltInZoomControls(false);
        // 禁用缩放
        settings.setSupportZoom(false);

        // 支持使用本地的HTML文件
        settings.setAllowFileAccess(true);
        // 自适应屏幕排版
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 大视图加载页面
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        // 启用JS脚本
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
        // 开启 DOM 存储功能
        settings.setDomStorageEnabled(true);
        // setAllowFileAccessFromFileURLs exists only from API 16 on, hence the version check;
        // older versions instead stop images from loading automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        // 启用数据库
        settings.setDatabaseEnabled(true);
        // Appends ";native-android" to the platform's default user agent, so every request made by
        // this view carries that marker.
        settings.setUserAgentString(settings.getUserAgentString() + ";native-android");
        settings.setAppCachePath("/data/data/com.busad.xishui/cache");

        service_organization_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("ServiceOvity.class","shouldOverrideUrlLoading: ");
                // Returning false lets the WebView load the requested URL itself, so links open
                // inside this view.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is reset after every page load, and kProgressHUD, inherited from
                // BaseActivity, is dismissed; nothing in this class shows it.
                toolbarTitle.setText("服务机构查询");
                kProgressHUD.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        // The client is set before this call, so its callbacks already apply to the first page.
        service_organization_webView.loadUrl(WebActivity.local("http://portal.example/card/org"));
    }

    @OnClick({R.id.toolbar_back})
    public void OnClick(View view) {
        // Only the toolbar back view is wired to this handler, so clicks routed through the
        // binding always pass this check.
        if (view.getId() == R.id.toolbar_back) {
            finish();
        }
    }
}
