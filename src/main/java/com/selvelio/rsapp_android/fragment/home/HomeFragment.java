/*
 * Builds the home screen: a banner carousel, a scrolling two-line news marquee, a four-column grid
 * of eight service entries and a search bar whose background fades in as the page scrolls.
 * onActivityCreated wires the views, then starts two news requests whose results meet in
 * refreshToutiao, and checkInfo, which loads the user's verification status into the App user that
 * auth() later reads before opening gated screens. EventBus events rebind the message badge or
 * replace the banner images, and a connectivity receiver reloads the news while either list is
 * still missing. EventBus is registered in onCreateView and the receiver in onViewCreated, and
 * both are unregistered in onDestroyView.
 */
package com.selvelio.rsapp_android.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.maning.library.zxing.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.card.CardActivity;
import com.selvelio.rsapp_android.activity.dongRuanHeThree.DongRuanHeThreeActivity;
import com.selvelio.rsapp_android.activity.info.ShebaoInfoActivity;
import com.selvelio.rsapp_android.activity.jiaofei.JiaofeiActivity;
import com.selvelio.rsapp_android.activity.jiuye.JiuyeQieHuanActivity;
import com.selvelio.rsapp_android.activity.jiuyi.JiuyiActivity;
import com.selvelio.rsapp_android.activity.main.MsgActivity;
import com.selvelio.rsapp_android.activity.main.SearchActivity;
import com.selvelio.rsapp_android.activity.main.ToutiaoActivity;
import com.selvelio.rsapp_android.activity.main.WebActivity;
import com.selvelio.rsapp_android.activity.main.YanglaoActivity;
import com.selvelio.rsapp_android.activity.main.YibaoActivity;
import com.selvelio.rsapp_android.activity.me.AccountAuthActivity;
import com.selvelio.rsapp_android.activity.more.JisuanActivity;
import com.selvelio.rsapp_android.activity.more.MoreActivity;
import com.selvelio.rsapp_android.activity.garrador.AuthAddressActivity;
import com.selvelio.rsapp_android.activity.renzheng.ShiYeAuthActivity;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.HomeV;
import com.selvelio.rsapp_android.bean.home.MsgBean;
import com.selvelio.rsapp_android.bean.home.UPMarqueeViewData;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.GlideImageLoader;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPrefsUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.MyScrollView;
import com.selvelio.rsapp_android.view.UPMarqueeView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class HomeFragment extends Fragment {
    String[] msg = {"正在加载...", "正在加载..."};//默认消息
    @BindView(R.id.toutiao)
    UPMarqueeView toutiao;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rlsearchbar)
    RelativeLayout rlSearchbar;
    @BindView(R.id.searchbar_left)
    ImageView sbLeft;
    @BindView(R.id.searchbar_mid)
    EditText sbMid;
    @BindView(R.id.searchbar_right)
    ImageView sbRight;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;
    /**
     * Scroll distance over which the search bar fades in, set after layout to the banner height
     * minus the search bar height; it stays 0 until then, and the scroll listener does nothing
     * while it is 0, which also avoids dividing by zero.
     */
    private int convenientBannerMeasuredHeight;
    BadgeView badgeView;
    /**
     * START_ALPHA and END_ALPHA are the ends of the linear alpha ramp applied while scrolling,
     * from fully transparent to fully opaque.
     */
    private static final int START_ALPHA = 0;// 起始alpha值
    private static final int END_ALPHA = 255; // 结束alpha值
    private static final int REQUEST_QR_CODE = 1000;
    /**
     * Both news lists stay null until their own request returns; refreshToutiao merges only once
     * both are non-null, and the connectivity receiver reloads while either is null.
     */
    List<MsgBean> mHotList;//热点信息
    List<MsgBean> mGGList;//公告信息

    /**
     * Rows handed to the marquee: two placeholders from setupBanner, then cleared and rebuilt by
     * refreshToutiao.
     */
    List<UPMarqueeViewData> mTouTiaoDatas = new ArrayList<>();

    /**
     * Grid labels; index i lines up with activityClasses[i] and imgs[i] inside setupGirdView.
     */
    List<String> mBusinessDatas;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Views are bound before registering with EventBus, so an event arriving right away finds
        // sbRight and banner set; the registration is paired with the unregister in onDestroyView,
        // so a recreated view registers again.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists: setupScrollView posts a read of the banner's measured
        // height, and loadGG's callbacks rebuild the marquee rows that setupBanner has just
        // seeded.
        setupBanner();
        setupScrollView();
        setupGirdView();
        initSearchbar();
        loadGG();
        //消息
        badgeView = BadgeFactory.createDot(getActivity());
        badgeView.setWidthAndHeight(5, 5)
                .setSpace(5, 1);
        if (SharedPrefsUtils.getBooleanPreference(getActivity(), "hasMsg", false)) {
            badgeView.bind(sbRight);
        }
        checkInfo();
    }

    /**
     * False until checkInfo has finished in any way: not logged in, empty reply, success or error.
     * auth() refuses gated screens while it is false, so a status that has not been refreshed yet
     * is never used.
     */
    boolean hasGetInfoState = false;

    /**
     * Asks the server for the logged-in user's verification data and stores it on App; when there
     * is no login or no App user it only marks the state as obtained.
     */
    private void checkInfo() {
        User user = App.getInstance().user;
        //检查认证信息
        if (!SPUtils.getInstance(getContext()).isLogin() || user == null) {
            hasGetInfoState = true;
            return;
        }
        Map<String, String> cxxx = new LinkedHashMap<>();
        cxxx.put("usernum", user.getUserid());
        // Service code "UCI0121" with the user number as the only parameter; an empty data list
        // marks the state obtained without changing anything.
        App.getInstance().rsApiWrapper.businessQueryApiZh(cxxx, "UCI0121")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        if (response.data.size() == 0) {
                            hasGetInfoState = true;
                            return;
                        }
                        // The verification value is copied onto the App user and both objects are
                        // persisted with update(); auth() reads App.getInstance().user.getReal()
                        // afterwards.
                        UserInfo userInfo = UserInfo.from(response);
                        //更新认证信息
                        App.getInstance().user.setReal(userInfo.getReal());
                        App.getInstance().user.update();
                        App.getInstance().userInfo = userInfo;
                        App.getInstance().userInfo.update();
                        hasGetInfoState = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also marks the state as obtained, so auth() then decides from
                        // whatever value the App user already held.
                        hasGetInfoState = true;
                    }
                });
    }


    @OnClick({R.id.card_guiji, R.id.dangandai})
    public void clicked(View view) {
        // Each of the two bound buttons opens WebActivity with its own fixed page passed in the
        // "url" extra.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        switch (view.getId()) {
            case R.id.card_guiji:
                intent.putExtra("url", "http://records.example:7050/GRPT_APP/V2/ykgjt.html");
                break;
            case R.id.dangandai:
                intent.putExtra("url", "http://records.example:7050/GRPT_APP/V2/dzdad.html");
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.btnJisuanqi)
    public void jisuanqi() {
        Intent intent = new Intent(getActivity(), JisuanActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rlAuthYLBAOX)
    public void authYLBAOX() {
        // Not logged in: the login screen opens and the address screen does not.
        if (!SPUtils.getInstance(getActivity()).isLogin()) {
            App.getInstance().jumpToLogin(getActivity());
            return;
        }
        Intent intent = new Intent(getActivity(), AuthAddressActivity.class);
        startActivity(intent);
    }

    //初始化输入框-----------------------------------------------------------------------start
    private void initSearchbar() {
        // On a search or unspecified IME action it hides the keyboard, opens SearchActivity with
        // the typed text as "keywords" and empties the field; returning false leaves the event
        // unconsumed.
        sbMid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //当actionId == IME_ACTION_UNSPECIFIED 或者 IME_ACTION_SEARCH 且 event 为 null 或按下事件时触发
                //注意，这是一定要先判断event是否为null。因为在某些输入法上会返回null。
                if ((actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH)
                        && (null == event || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //处理事件
                    CommonUtils.hideKeyBoard(getActivity(), sbMid);
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("keywords", sbMid.getText().toString());
                    startActivity(intent);
                    // Cleared after the text was read into the intent, so the field is empty when
                    // the user comes back.
                    sbMid.setText("");
                }
                return false;
            }
        });
    }

    //扫一扫
    @OnClick(R.id.searchbar_left)
    public void code() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        intent.putExtra("ScanIsShowHistory", false);//是否展示历史记录
        // Request code 999; onActivityResult tests the result code for 999, not the request code.
        startActivityForResult(intent, 999);
    }

    //消息
    @OnClick(R.id.searchbar_right)
    public void msg() {
        // The flag is cleared before unbinding, so neither onActivityCreated nor a later HASMSG
        // event rebinds the dot until something sets the flag again.
        SharedPrefsUtils.setBooleanPreference(getActivity(), "hasMsg", false);
        badgeView.unbind();
        startActivity(new Intent(getActivity(), MsgActivity.class));
    }


    /**
     * Subscribed with the default thread mode, so it runs on the posting thread, and all view work
     * is posted through runOnUiThread. HASMSG rebinds the dot if the flag is set; UpdateHomeBanner
     * replaces the carousel.
     */
    @Subscribe
    public void updateInfo(MessageEvent event) {
        if (event.type == MessageEvent.Type_HASMSG) {
            if (SharedPrefsUtils.getBooleanPreference(getActivity(), "hasMsg", false)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        badgeView.bind(sbRight);
                    }
                });
            }
        } else if (event.type == MessageEvent.Type_UpdateHomeBanner) {
            // Unchecked cast: the event's data must be a List<HomeV>; null or empty data leaves
            // the banner as it is.
            final List<HomeV> data = (List<HomeV>) event.data;
            if (data == null || data.size() == 0) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //更新轮播图
                    List<String> imgUrls = new ArrayList<>();
                    final List<String> linkto = new ArrayList<>();
                    // Builds two parallel lists so imgUrls[i] and linkto[i] describe the same
                    // slide, which linkBanners relies on.
                    for (HomeV v : data) {
                        imgUrls.add(v.url);
                        linkto.add(v.linkto);
                    }
                    if (imgUrls.size() == 0) {
                        return;
                    }
                    // Cached so setupBanner shows these slides and links the next time the view is
                    // created, instead of the bundled drawables.
                    SPUtils.getInstance(getContext()).saveBannerUrls(imgUrls);
                    SPUtils.getInstance(getContext()).saveBannerLinkTo(linkto);
                    banner.setImages(imgUrls)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                    // The old click listener is cleared before the new mapping is attached, so a
                    // tap uses the new link list.
                    banner.clearListener();
                    linkBanners(linkto);
                }
            });
        }
    }

    /** A tap on banner i opens linkto[i] in WebActivity. */
    private void linkBanners(final List<String> linkto) {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The slide position indexes linkto directly; for example, with three slides a tap
                // on the third opens linkto.get(2), so the list must be at least as long as the
                // image list.
                intent.putExtra("url", linkto.get(position));
                startActivity(intent);
            }
        });
    }


    //初始化输入框-----------------------------------------------------------------------end

    //养老医保Account点击----------------------------------------------------------------start
    @OnClick({R.id.yibao_account, R.id.yanglao_account})
    void account(View view) {
        // Both entries require a login, then go through jumpAuth, so they also need a positive
        // verification status.
        switch (view.getId()) {
            case R.id.yibao_account:
                if (!SPUtils.getInstance(getActivity()).isLogin()) {
                    App.getInstance().jumpToLogin(getActivity());
                    return;
                }
                jumpAuth(YibaoActivity.class);
                break;
            case R.id.yanglao_account:
                if (!SPUtils.getInstance(getActivity()).isLogin()) {
                    App.getInstance().jumpToLogin(getActivity());
                    return;
                }
                jumpAuth(YanglaoActivity.class);
                break;
        }
    }
    //养老医保Account点击----------------------------------------------------------------end

    private void setupGirdView() {
        // Labels come from the home_8items string array; the icon array below has eight entries,
        // so the grid can show at most eight labels.
        mBusinessDatas = Arrays.asList(getResources().getStringArray(R.array.home_8items));
        // Targets by grid position. Positions 4 and 5 are not launched directly: their clicks go
        // to initIntent with a fixed page instead.
        final Class[] activityClasses = {
                ShebaoInfoActivity.class,
                JiaofeiActivity.class,
                JiuyiActivity.class,
                CardActivity.class,
                DongRuanHeThreeActivity.class,
                DongRuanHeThreeActivity.class,
                JiuyeQieHuanActivity.class,
                MoreActivity.class,//更多功能
        };
        // Four columns, so the eight entries fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rvBusiness.setLayoutManager(layoutManager);
        rvBusiness.setHasFixedSize(true);
        rvBusiness.setNestedScrollingEnabled(true);
        rvBusiness.setAdapter(new AutoCommonAdapter<String>(getActivity(), R.layout.rvbusiness_item, mBusinessDatas) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                TextView textView = holder.getView(R.id.rv_item_text);
                ImageView imageView = holder.getView(R.id.rv_item_img);
                textView.setText(mDatas.get(position));
                int[] imgs = {R.mipmap.business_1, R.mipmap.business_2,
                        R.mipmap.business_3, R.mipmap.business_4, R.mipmap.business_9,
                        R.mipmap.business_11, R.mipmap.business_5, R.mipmap.business_8};
                // The icon is chosen by adapter position, so its order must match the label array.
                imageView.setImageResource(imgs[position]);
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activityClasses[position] != null) {
                            // Positions 0 to 6 need a login; position 7, the last entry, opens
                            // without one.
                            if (position < 7 && !SPUtils.getInstance(getActivity()).isLogin()) {
                                App.getInstance().jumpToLogin(getActivity());
                                return;
                            }
                            // Positions 2, 3 and 6 also need verification; for example, tapping
                            // position 3 while getReal() is 3 shows the pending-review toast and
                            // opens nothing.
                            if (position == 2 || position == 3 || position == 6) {
                                jumpAuth(activityClasses[position]);//需要实名认证
                            } else if (position == 4) {//缴费查询明细(实缴)
                                // Positions 4 and 5 open the same web screen with different fixed
                                // pages and titles; any other position starts its class directly.
                                String url = "http://203.0.113.10:80/html/view/viewscommon/view/jiaofeichaxunmx.html?";
                                String title = "缴费查询明细（实缴）";
                                initIntent(url, title);
                            } else if (position == 5) {//缴费查询明细(欠费)
                                String url = "http://203.0.113.10:80/html/view/viewscommon/view/qianfeijiaofeichaxunmx.html?";
                                String title = "缴费查询明细（欠费）";
                                initIntent(url, title);
                            } else {
                                Intent intent = new Intent(getActivity(), activityClasses[position]);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Clears App's saved token and code before each launch, then passes the page title and url as
     * extras to DongRuanHeThreeActivity.
     */
    private void initIntent(String url, String extra) {
        App.getInstance().saveToken(null);
        App.getInstance().saveCode(null);
        Intent intent = new Intent(getActivity(), DongRuanHeThreeActivity.class);
        intent.putExtra("title", extra);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Returns true only once the status has been fetched and getReal() is not 0, 2 or 3. Values 0
     * and 2 open AccountAuthActivity with a toast, 3 only shows a toast, and any other value, such
     * as 1, passes. Every shown caller checks the login first.
     */
    private boolean auth() {
        if (!hasGetInfoState) {
            TipUtils.toast(getContext(), "正在获取认证信息, 请稍候...");
            return false;
        }
        if (App.getInstance().user.getReal() == 0) {
            TipUtils.toast(getActivity(), "未认证,请提交认证资料!");
            startActivity(new Intent(getActivity(), AccountAuthActivity.class));
            return false;
        } else if (App.getInstance().user.getReal() == 2) {
            TipUtils.toast(getActivity(), "认证失败,请重新提交认证资料!");
            startActivity(new Intent(getActivity(), AccountAuthActivity.class));
            return false;
        } else if (App.getInstance().user.getReal() == 3) {
            TipUtils.toast(getActivity(), "正在审核认证资料,请稍候重试!");
            return false;
        }
        return true;
    }


    /**
     * Opens the given screen only when auth() allows it; otherwise auth() has already shown the
     * reason.
     */
    public void jumpAuth(Class activityClass) {
        if (auth()) {
            startActivity(new Intent(getActivity(), activityClass));
        }
    }

    @OnClick(R.id.rlHot)
    void shebao() {
        Intent intent = new Intent(getActivity(), ToutiaoActivity.class);
        startActivity(intent);
    }


    //透明渐变-----------------------------------------------------------------------start
    private void setupScrollView() {
        // The icons start white over the banner; scrolling replaces this with gray whose opacity
        // rises with the fade.
        sbLeft.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        sbRight.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // y is clamped so alpha tops out at 255. Example: with a 400 px fade distance and
                // y = 100, alpha = 100 * 255 / 400 = 63 in integer math, and the icon tint becomes
                // gray at 63/255 opacity.
                if (y > convenientBannerMeasuredHeight) {
                    y = convenientBannerMeasuredHeight;
                }
                // Skipped before the height is measured, or when the banner is no taller than the
                // search bar.
                if (convenientBannerMeasuredHeight > 0) {
                    int alpha = START_ALPHA + (y * (END_ALPHA - START_ALPHA) / convenientBannerMeasuredHeight);
                    rlSearchbar.getBackground().setAlpha(alpha);
                    sbLeft.setColorFilter(adjustAlpha(Color.GRAY, alpha / 255f), PorterDuff.Mode.SRC_ATOP);
                    sbRight.setColorFilter(adjustAlpha(Color.GRAY, alpha / 255f), PorterDuff.Mode.SRC_ATOP);
                    sbMid.getBackground().setColorFilter(adjustAlpha(Color.parseColor("#f5f5f5"), alpha / 255f), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        //banner最小高度就是绘制完成后的高度-searchBar的高度
        banner.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when the measured heights are no longer 0.
                convenientBannerMeasuredHeight = banner.getMeasuredHeight() - rlSearchbar.getMeasuredHeight();

            }
        });

        rlSearchbar.post(new Runnable() {
            @Override
            public void run() {
                // The bar background starts fully transparent to match a scroll position of 0.
                rlSearchbar.getBackground().setAlpha(0);
            }
        });


    }

    /**
     * 改变颜色透明度
     */
    public int adjustAlpha(int color, float factor) {
        // Scales the color's own alpha by factor and keeps its RGB; for example, opaque gray with
        // factor 0.5 gets alpha round(127.5) = 128.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
    //透明渐变-----------------------------------------------------------------------end


    private void setupBanner() {
        // Bundled slides, used only when no banner URLs have been cached by an earlier
        // UpdateHomeBanner event.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.banner1);
        images.add(R.drawable.banner2);
        images.add(R.drawable.banner3);
        images.add(R.drawable.banner4);
        images.add(R.drawable.banner5);

        List<String> imgUrls = SPUtils.getInstance(getContext()).getBannerUrls();
        List<String> linkto = SPUtils.getInstance(getContext()).getBannerLinkTo();
        if (imgUrls == null || imgUrls.size() <= 0) {
            //设置图片加载器
            banner.setImages(images)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        } else {//首页轮播图
            banner.setImages(imgUrls)
                    .setImageLoader(new GlideImageLoader())
                    .start();
            // Cached slides get click links only if a link list was also cached; otherwise they
            // are not clickable.
            if (linkto != null) {
                linkBanners(linkto);
            }
        }

        // Placeholder rows stay on screen until both news lists have arrived.
        mTouTiaoDatas.add(new UPMarqueeViewData("热点", "正在加载...", ""));
        mTouTiaoDatas.add(new UPMarqueeViewData("公告", "正在加载...", ""));
        toutiao.setViews(mTouTiaoDatas);
        toutiao.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void click(UPMarqueeViewData data) {
                // Only rows with a non-empty third field react. That is the item id in rebuilt
                // rows and empty in the placeholders, so taps on placeholders are ignored.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    Intent intent = new Intent(getActivity(), ToutiaoActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends two PUB2202 queries, xwlx 01 and 02, each asking for page 1 with 3 items; they may
     * return in either order, and each hands its list to setMsg. An error is only printed, so its
     * list stays null and the connectivity receiver can retry.
     */
    private void loadGG() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("xwlx", "01");
        params.put("pagenum", "1");
        params.put("pagesize", "3");
        Map<String, String> params2 = new LinkedHashMap<>();
        params2.put("xwlx", "02");
        params2.put("pagenum", "1");
        params2.put("pagesize", "3");
        App.getInstance().rsApiWrapper.publicQueryApi(params, "PUB2202").subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
            @Override
            public void _onNext(PublicsResponse response) {
                super._onNext(response);
                setMsg(0, MsgBean.get(response));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
        App.getInstance().rsApiWrapper.publicQueryApi(params2, "PUB2202").subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
            @Override
            public void _onNext(PublicsResponse response) {
                super._onNext(response);
                setMsg(1, MsgBean.get(response));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    private void setMsg(int newstype, List<MsgBean> _data) {
        String[] msgdata = new String[_data.size()];
        for (int i = 0; i < _data.size(); i++) {
            msgdata[i] = _data.get(i).title;
        }
        // Type 0, the xwlx 01 request, fills mGGList and type 1 fills mHotList. A fresh list
        // replaces the old one, so a reload never appends duplicates.
        switch (newstype) {
            case 0: //公告
                mGGList = new ArrayList<>();
                mGGList.addAll(_data);
                refreshToutiao();
                break;
            case 1://热点
                mHotList = new ArrayList<>();
                mHotList.addAll(_data);
                refreshToutiao();
                break;
        }
    }

    /**
     * Until both lists exist it shows the current rows unchanged. After that it interleaves a hot
     * row and an announcement row for each index of the longer list, with ties going to the
     * announcement branch.
     */
    private void refreshToutiao() {
        if (mGGList == null || mHotList == null) {
            toutiao.setViews(mTouTiaoDatas);
            toutiao.startFlipping();
            return;
        }
        // The placeholders or the previous rows are dropped before rebuilding.
        mTouTiaoDatas.clear();
        {
            // The shorter list repeats its first item. Example: 3 announcements and 1 hot item
            // give H0, G0, H0, G1, H0, G2.
            if (mGGList.size() >= mHotList.size()) {//安装公告处理
                for (int i = 0; i < mGGList.size(); i++) {
                    //热点
                    if (i <= mHotList.size() - 1) {
                        mTouTiaoDatas.add(new UPMarqueeViewData("热点", mHotList.get(i).title, mHotList.get(i).id));
                    } else {//当热点数量小于公告数据的时候 热点重新的从最前取值
                        // If the shorter list is empty, get(0) throws, and an empty row with no id
                        // keeps the pairing; such rows are ignored on click.
                        try {
                            mTouTiaoDatas.add(new UPMarqueeViewData("热点", mHotList.get(0).title, mHotList.get(0).id));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTouTiaoDatas.add(new UPMarqueeViewData("热点", "", ""));
                        }
                    }
                    //公告
                    mTouTiaoDatas.add(new UPMarqueeViewData("公告", mGGList.get(i).title, mGGList.get(i).id));
                }
            } else {//安装热点处理
                for (int i = 0; i < mHotList.size(); i++) {
                    mTouTiaoDatas.add(new UPMarqueeViewData("热点", mHotList.get(i).title, mHotList.get(i).id));
                    //公告
                    if (i <= mGGList.size() - 1) {
                        mTouTiaoDatas.add(new UPMarqueeViewData("公告", mGGList.get(i).title, mGGList.get(i).id));
                    } else {//当公告数量小于热点数据的时候
                        try {
                            mTouTiaoDatas.add(new UPMarqueeViewData("公告", mGGList.get(0).title, mGGList.get(0).id));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mTouTiaoDatas.add(new UPMarqueeViewData("公告", "", ""));
                        }
                    }
                }
            }
        }
        // The rebuilt rows are handed over and flipping restarts; two empty lists leave the
        // marquee with no rows.
        toutiao.setViews(mTouTiaoDatas);
        toutiao.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }


    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan text comes back in the "ScanResult" extra and is shown as a toast.
        if (resultCode == 999) {
            String scanResult = data.getStringExtra("ScanResult");
            TipUtils.toast(getActivity(), scanResult);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the hosting activity, so onDestroyView must unregister it from that same
        // activity.
        getActivity().registerReceiver(connectionReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // EventBus is unregistered first, so no event reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        getActivity().unregisterReceiver(connectionReceiver);
    }

    //网络状态变化  网络连接就刷新消息
    BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any active network triggers a reload, but only while a news list is still missing,
            // so lists that already loaded are not requested again.
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mHotList == null || mGGList == null) {
                    loadGG();
                }
            }
        }

    };
}
