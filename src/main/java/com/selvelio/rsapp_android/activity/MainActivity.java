/*
 * Hosts the four-tab main screen and, on creation, checks the server for app and parameter
 * updates. onCreate wires a ViewPager of four fragments to the custom tab layout, then updateCheck
 * loads cached parameters into App and calls the update API. Its result drives three steps in
 * order: an optional apk upgrade prompt, a parameter download when the server's parameter version
 * is newer than the cached one, and a query whose filtered results are posted over EventBus to
 * refresh the home banner. needSaveParam and needUpdateParam carry the choice made in processParam
 * into the asynchronous updateParam callback.
 */
package com.selvelio.rsapp_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.MyPagerAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.AppUpdate;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.HomeV;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.fragment.ask.AskFragment;
import com.selvelio.rsapp_android.fragment.home.HomeFragment;
import com.selvelio.rsapp_android.fragment.map.MapFragment;
import com.selvelio.rsapp_android.fragment.me.MeMainFragment;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPrefsUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.AutoTabLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 主窗体
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    AutoTabLayout tabs;

    /**
     * Set by processParam before updateParam is called, and read in its callback to choose between
     * storing a full parameter set (first launch) and merging an update; neither flag is reset
     * here.
     */
    boolean needSaveParam = false;
    boolean needUpdateParam = false;

    /**
     * Icons and titles are matched by index with the fragments added in initTabs, so all three
     * must keep the same order and the same length of four.
     */
    int[] imgs = new int[]{
            R.drawable.home_selector,
            R.drawable.ask_selector,
            R.drawable.map_selector,
            R.drawable.me_selector
    };

    String[] titles = new String[]{
            "首页",
            "咨询",
            "社保地图",
            "我的"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ButterKnife.bind must run after setContentView and before initTabs, which uses the bound
        // viewPager and tabs.
        ButterKnife.bind(this);

        initTabs();

        updateCheck();
    }

    private void updateCheck() {
        // Cached parameters come first. With no cache, parameters are built by
        // ParamResponse.parseFromJson and handed to App.parseParams; otherwise the cached map goes
        // straight into App.params. Either way App holds parameters before the network answer
        // arrives.
        Map<String, List<ParamResponse.ParamItem>> params = SPUtils.getInstance(this).getParamNew();
        if (params == null) {
            ParamResponse response = ParamResponse.parseFromJson(this);
            App.getInstance().parseParams(response);
        }

        if (params != null) {
            App.getInstance().params = params;
        }

        App.getInstance().rsApiWrapper.update()
                .subscribeWith(new BaseSubscriber<AppUpdate>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(AppUpdate response) {
                        super._onNext(response);

                        // Only the apk prompt is skipped when appUpdate is null or empty, since
                        // processParam and processMain read dataUpdate rather than appUpdate.
                        if (response == null) return;

                        // The apk prompt runs only when the server lists at least one app update;
                        // processUpdate repeats these checks itself.
                        if (response.appUpdate != null && response.appUpdate.size() != 0) {
                            processUpdate(response);
                        }

                        processParam(response);

                        processMain(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Reads the second dataUpdate entry; get(1) throws if the list holds fewer than two entries,
     * and a null entry ends the method. Otherwise it queries PUB1003 with an empty parameter map,
     * keeps only HomeV entries whose updatetype equals "1101", and, if any remain, posts them as a
     * Type_UpdateHomeBanner MessageEvent.
     */
    private void processMain(AppUpdate appUpdate) {
        AppUpdate.DataUpdateEntity mainUpdate = appUpdate.dataUpdate.get(1);
        if (mainUpdate == null) return;

            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            App.getInstance().rsApiWrapper.publicQueryApi(params, "PUB1003")
                    .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                        @Override
                        public void _onNext(PublicsResponse response) {
                            super._onNext(response);

                            // An empty data list ends the callback, so no event is posted.
                            if (response.data.size() == 0) return;

                            List<HomeV> homeVS = HomeV.get(response);
                            List<HomeV> filteredList = new ArrayList<>();
                            // For example, entries with updatetype "1101", "1102" and "1101" leave
                            // two entries in the posted event.
                            for (HomeV v : homeVS) {
                                if (v.updatetype.equals("1101")) {
                                    filteredList.add(v);
                                }
                            }

                            if (filteredList.size() > 0) {
                                //event更新首页Banner区域数据
                                MessageEvent event = new MessageEvent();
                                event.type = MessageEvent.Type_UpdateHomeBanner;
                                event.data = filteredList;
                                EventBus.getDefault().post(event);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
    }

    private void saveDateTime(AppUpdate.DataUpdateEntity mainUpdate) {
        SharedPrefsUtils.setStringPreference(this, "datetime", mainUpdate.dateTime);
    }

    /**
     * Compares the version of the first dataUpdate entry from the server with the copy saved by
     * SPUtils.saveUpdate. No saved copy means first launch, so all parameters are requested with
     * version 1 and an empty datetime. A newer server version, e.g. server 5 against cached 4,
     * requests version 5 along with the cached entry's dateTime. An equal or lower version just
     * reloads the cached parameters into App.params.
     */
    private void processParam(AppUpdate response) {
        AppUpdate appUpdate = SPUtils.getInstance(this).getUpdate();
        if (appUpdate == null) {
            //第一次打开，需要加载参数
            needSaveParam = true;
            updateParam(response, 1, "");
            LogHelper.LogE("第一次打开需要下载!!");
        } else {
            LogHelper.LogE(response.dataUpdate.get(0).version + " " + appUpdate.dataUpdate.get(0).version);
            if (response.dataUpdate.get(0).version > appUpdate.dataUpdate.get(0).version) {
                //需要更新服务器参数
                needUpdateParam = true;
                LogHelper.LogE("版本号不一样, 需要升级参数!");
                updateParam(response, response.dataUpdate.get(0).version, appUpdate.dataUpdate.get(0).dateTime);
            } else {
                LogHelper.LogE("版本号一样, 不用升级参数!");
                //缓存中的参数放入内存
                App.getInstance().params = SPUtils.getInstance(this).getParamNew();
            }
        }
    }

    /**
     * Fetches parameters for the given version and datetime, passing false as the third argument.
     * The AppUpdate is saved only inside the success callback, so the cached version advances only
     * after a download arrives. After an error the old cache stays, and the next launch compares
     * against it again.
     */
    private void updateParam(AppUpdate appUpdate, int version, String datetime) {
        App.getInstance().rsApiWrapper.updateParam(version + ""
                , datetime
                , false)
                .subscribeWith(new BaseSubscriber<ParamResponse>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(ParamResponse response) {
                        super._onNext(response);

                        // needSaveParam is checked first, so if both flags were ever true the
                        // first-launch path wins: the response replaces the parameters through
                        // parseParams instead of being merged through updateParams.
                        if (needSaveParam) {
                            LogHelper.LogE("需要保存参数!");
                            SPUtils.getInstance(MainActivity.this).saveUpdate(appUpdate);
                            App.getInstance().parseParams(response);
                        } else if (needUpdateParam) {
                            LogHelper.LogE("需要更新参数!");
                            App.getInstance().updateParams(response);
                            SPUtils.getInstance(MainActivity.this).saveUpdate(appUpdate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * No prompt appears when the user earlier chose to skip exactly this version, or when the
     * installed version code is not lower than the offered one. Otherwise the download URL is
     * stored before the sheet is shown and cleared on either choice. For example, installed 110
     * and offered 112 with no skipped version shows the sheet.
     */
    private void processUpdate(AppUpdate updateResponse) {
        if (updateResponse == null) return;
        if (updateResponse.appUpdate == null) return;
        if (updateResponse.appUpdate.size() == 0) return;

        if (SPUtils.getInstance(this).getSkipVersion() == updateResponse.appUpdate.get(0).version) {
            LogHelper.LogE("已跳过这个apk版本, 不需要升级!");
            return;
        }

        if (CommonUtils.getVerCode(this) < updateResponse.appUpdate.get(0).version) {
            SPUtils.getInstance(this).saveUpdateUrl(updateResponse.appUpdate.get(0).url);
            TipUtils.showActionSheet(this
                    , updateResponse.appUpdate.get(0).title
                    , updateResponse.appUpdate.get(0).description
                    , new String[]{"升级", "跳过这个版本"}
                    , new ActionSheetDelegate() {

                        @Override
                        public void onClick(int which) {
                            // Index 0 starts the download from the offered URL. Index 1 records
                            // the offered version, so the skip check above suppresses the prompt
                            // until a different version is offered.
                            switch (which) {
                                case 0:
                                    SPUtils.getInstance(MainActivity.this).saveUpdateUrl("");
                                    CommonUtils.update(MainActivity.this, updateResponse.appUpdate.get(0).url);
                                    break;
                                case 1:
                                    SPUtils.getInstance(MainActivity.this).saveUpdateUrl("");
                                    SPUtils.getInstance(MainActivity.this).saveSkipVersion(updateResponse.appUpdate.get(0).version);
                                    break;
                            }
                        }
                    });
        }else{
            LogHelper.LogE("无apk新版本! 不用更新");
        }
    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new AskFragment());
        fragments.add(new MapFragment());
        fragments.add(new MeMainFragment());

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setIcons(imgs);
        pagerAdapter.setFragments(fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of three keeps all four fragments alive once created, since at most three pages
        // ever sit beside the current one.
        viewPager.setOffscreenPageLimit(3);

        tabs.setupWithViewPager(viewPager);

        // Replaces each tab's default content with the adapter's view for that index.
        // setupWithViewPager must run first so that the four tabs exist.
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }

        tabs.resetTabs();
    }

    private long firstTime = 0;

    /**
     * Back on any page but the first returns to the first page. On the first page, a press more
     * than 500 ms after the last recorded one only shows a toast and records its time. A second
     * press within 500 ms, e.g. at 1000 ms and then 1300 ms, calls App.finishAllActivity.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0, true);
        } else {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 500) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
            } else {
                App.finishAllActivity();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are dropped entirely, so neither the fragments nor UMShareAPI
        // see them. Otherwise the result goes to every fragment the support manager currently
        // holds, then to UMShareAPI.
        if (data == null) return;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
