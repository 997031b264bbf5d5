/*
 * Builds a shop landing screen. It shows a banner of five identical local images, a grey-tinted
 * search bar whose text field is disabled and shows only a hint, and two `TextSwitchView` rows
 * that each get a one-item message array. It replaces the base class's status-bar setup so the
 * content draws under a transparent status bar. The banner's autoplay follows visibility: it
 * starts in `onStart` and stops in `onStop`.
 */
package com.selvelio.rsapp_android.activity.shop;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.utils.GlideImageLoader;
import com.selvelio.rsapp_android.view.TextSwitchView;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rlsearchbar)
    RelativeLayout rlSearchbar;
    @BindView(R.id.searchbar_left)
    ImageView sbLeft;
    @BindView(R.id.searchbar_right)
    ImageView sbRight;
    @BindView(R.id.searchbar_mid)
    EditText sbMid;
    @BindView(R.id.hot_item)
    TextSwitchView mHotItem;
    @BindView(R.id.top_item)
    TextSwitchView mTopItem;

    /**
     * `setupBanner` feeds `msgsHot` to `mTopItem` and `msgsNews` to `mHotItem`.
     */
    private String[] msgsHot = {"什么样体质的人不宜使用“六味地黄丸"};
    private String[] msgsNews = {"心脑血管病患者 春天更易心慌胸闷"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        // `setupBanner` uses the bound views, so it must run after `ButterKnife.bind`.
        setupBanner();
    }

    @Override
    protected void setTranslucentStatus() {
        //Android 4.4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        //Android 5.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, the translucent flags are cleared and the content is laid out
            // behind the status bar. The bar is then painted transparent, which only works once
            // `FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS` is set.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        //Android 4.4
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19–20 have no `setStatusBarColor`, so the translucent flag is used instead.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        //Android 6.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This block replaces the visibility flags set above rather than adding to them. On
            // API 23 both blocks run, and the final flags are
            // `LAYOUT_FULLSCREEN|LIGHT_STATUS_BAR`: `LAYOUT_STABLE` is dropped and the status-bar
            // icons turn dark.
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void setupBanner() {
        //加载数据
        List<Integer> list = new ArrayList<>();
        // The banner gets five pages, all showing the same drawable.
        list.add(R.mipmap.shop_banner);
        list.add(R.mipmap.shop_banner);
        list.add(R.mipmap.shop_banner);
        list.add(R.mipmap.shop_banner);
        list.add(R.mipmap.shop_banner);


        banner.setImages(list)
                .setImageLoader(new GlideImageLoader())
                .start();
        //searchbar setup

        sbLeft.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        sbRight.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        // Only the background drawable is tinted; the text colour is left alone.
        sbMid.getBackground().setColorFilter(Color.parseColor("#f5f5f5"), PorterDuff.Mode.SRC_ATOP);

        //mv setup
        mTopItem.setResources(msgsHot);
        mHotItem.setResources(msgsNews);
        sbMid.setHint("搜索药品名、药店名、症状");
        // Disabling the field blocks focus and typing, so the hint is display only.
        sbMid.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay is stopped while the screen is not visible, and `onStart` resumes it.
        banner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }
}
