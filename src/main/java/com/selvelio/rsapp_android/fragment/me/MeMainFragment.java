/*
 * Shows the user's profile screen, with name, phone, avatar, a verification badge and the app
 * version, plus entries to account, address, files, lock, share, help, about and update actions.
 * fetchData queries the profile service with the stored user id, caches the parsed UserInfo on App
 * and calls update to refresh the views. A resume, becoming visible, or an EventBus event can also
 * trigger it. Most entries first check network, login or both, and open the login screen when not
 * logged in. The update entry either opens a cached download url marked by a dot badge or asks the
 * server for the newest version.
 */
package com.selvelio.rsapp_android.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.me.AboutActivity;
import com.selvelio.rsapp_android.activity.me.AccountAuthActivity;
import com.selvelio.rsapp_android.activity.me.AccountSettingActivity;
import com.selvelio.rsapp_android.activity.me.FilesActivity;
import com.selvelio.rsapp_android.activity.me.HelpActivity;
import com.selvelio.rsapp_android.activity.me.LockSetActivity;
import com.selvelio.rsapp_android.activity.me.shopaddress.ShopAddressActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.AppUpdate;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.fragment.map.BaseLazyFragment;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.NetworkUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.ShareBottomDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeMainFragment extends BaseLazyFragment {
    @BindView(R.id.me_head_img)
    ImageView meHeadImg;
    @BindView(R.id.me_name)
    TextView  meName;
    @BindView(R.id.me_flag)
    TextView  meFlag;
    @BindView(R.id.next)
    TextView  meUpdateFlag;
    @BindView(R.id.me_phone)
    TextView  mePhone;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Profile from the last successful fetch. It is passed to AccountSettingActivity as the
     * "userInfo" extra, so it is null there until fetchData has succeeded once.
     */
    UserInfo userInfo;
    /**
     * Dot badge created in onViewCreated. update and processUpdate call bind on it, so they rely
     * on onViewCreated having run.
     */
    BadgeView badgeView;
    /**
     * Download url of a known newer version. While it is empty, the update entry asks the server
     * instead of opening a url.
     */
    String url = "";
    /**
     * Holds the result of badgeView.unbind() after a cached url was opened. When true, the next
     * update tap runs a server check instead of reusing url.
     */
    boolean isunBinded = false;
    /**
     * Starts at -1 and is set to 0 by refreshError. It decides whether a tap on the multi-state
     * view only restores content or retries fetchData.
     */
    int state = -1;
    int jumpto = -1;
    /**
     * True after a fetch succeeds. clickRealFlag and setUserVisibleHint fetch only while it is
     * false.
     */
    boolean hasInit = false;
    /**
     * Set when fetchData finds no login, which stops setUserVisibleHint from fetching again.
     */
    boolean hasGotoLogin = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Opens the verification flow from the badge. jumpAuth reads App.user straight away, so it
     * acts on the status from before the fetch started here completes.
     */
    @OnClick(R.id.me_flag)
    void clickRealFlag() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            noNetwork();
            return;
        }
        // When not logged in, the login flag is stored as false and jumpToLogin is called with 5.
        // The same guard is repeated in the other entries.
        if (!SPUtils.getInstance(getActivity()).isLogin()) {
            SPUtils.getInstance(getActivity()).saveLogin(false);
            App.getInstance().jumpToLogin(getActivity(), 5);
            return;
        }

        if (!hasInit) fetchData();

        jumpAuth();
    }



    @OnClick(R.id.shop_address)
    public void addr() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            noNetwork();
            return;
        }
        if (!SPUtils.getInstance(getActivity()).isLogin()) {
            SPUtils.getInstance(getActivity()).saveLogin(false);
            App.getInstance().jumpToLogin(getActivity(), 5);
            return;
        }
        startActivity(new Intent(getActivity(), ShopAddressActivity.class));
    }

    /**
     * Fills the views from a UserInfo and consumes any stored update url. It starts from
     * App.getUserInfo() but switches to the App.userInfo field whenever the network is up or that
     * result has an empty name.
     */
    private void update() {
        UserInfo userInfo1 = App.getInstance().getUserInfo();
        if (NetworkUtil.isNetworkAvailable(getContext()) || TextUtils.isEmpty(userInfo1.getName())) {
            userInfo1 = App.getInstance().userInfo;
        }
        meName.setText(userInfo1.getName());
        // Reset to red first, so a status that changed away from 1 does not keep the blue
        // background. Values 0, 2 and 3 stay red, and a value outside 0 to 3 leaves the previous
        // text.
        meFlag.setBackgroundResource(R.drawable.shape_me_real_red);
        switch (userInfo1.getReal()){
            case 0:
                meFlag.setText("未认证");
                break;
            case 1:
                meFlag.setText("已认证");
                meFlag.setBackgroundResource(R.drawable.shape_me_real_blue);
                break;
            case 2:
                meFlag.setText("审核不通过");
                break;
            case 3:
                meFlag.setText("审核中");
                break;
        }
        // An empty avatar or phone keeps whatever the view already shows.
        if (!TextUtils.isEmpty(userInfo1.getHeadimg())) {
            Glide.with(this).load(userInfo1.getHeadimg()).apply(CommonUtils.circleOption()).into(meHeadImg);
        }
        if (!TextUtils.isEmpty(userInfo1.getPhoneNum())) {
            mePhone.setText(userInfo1.getPhoneNum());
        }

        // A stored update url is moved into url and then cleared in storage. The badge is
        // therefore bound once per saved url, and a later update call leaves url and the badge
        // unchanged.
        String updateUrl = SPUtils.getInstance(getActivity()).getUpdateUrl();
        if (!TextUtils.isEmpty(updateUrl)) {
            badgeView.bind(meUpdateFlag);
            url = updateUrl;
            SPUtils.getInstance(getActivity()).saveUpdateUrl("");
        }
    }



    @OnClick({R.id.me_head, R.id.me_share, R.id.me_update, R.id.me_files, R.id.me_about, R.id.me_help, R.id.me_password})
    void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.me_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.me_files:
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    noNetwork();
                    return;
                }
                if (!SPUtils.getInstance(getActivity()).isLogin()) {
                    SPUtils.getInstance(getActivity()).saveLogin(false);
                    App.getInstance().jumpToLogin(getActivity(), 5);
                    return;
                }
                intent = new Intent(getActivity(), FilesActivity.class);
                startActivity(intent);
                break;
            case R.id.me_head:
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    noNetwork();
                    return;
                }
                if (!SPUtils.getInstance(getActivity()).isLogin()) {
                    SPUtils.getInstance(getActivity()).saveLogin(false);
                    App.getInstance().jumpToLogin(getActivity(), 5);
                    return;
                }
                intent = new Intent(getActivity(), AccountSettingActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.me_help:
                intent = new Intent(getActivity(), HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.me_password:
                // The lock screen needs login but no network check.
                if (!SPUtils.getInstance(getActivity()).isLogin()) {
                    SPUtils.getInstance(getActivity()).saveLogin(false);
                    App.getInstance().jumpToLogin(getActivity(), 5);
                    return;
                }
                intent = new Intent(getActivity(), LockSetActivity.class);
                startActivity(intent);
                break;
            case R.id.me_share:
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    noNetwork();
                    return;
                }
                popShare();
                break;
            case R.id.me_update:
                if (!NetworkUtil.isNetworkAvailable(getContext())) {
                    noNetwork();
                    return;
                }
                // With no known url, or once isunBinded is true, a server check runs. Otherwise
                // the cached url is opened and isunBinded takes unbind()'s result. Example: after
                // update() stored a url, the first tap opens it; if unbind() returned true, the
                // second tap goes to updateCheck.
                if (isunBinded || TextUtils.isEmpty(url)) {
                    updateCheck();
                } else {
                    isunBinded = badgeView.unbind();
                    CommonUtils.update(getActivity(), url);
                } break;
        }
    }

    /**
     * Requests the newest version info, shows a progress message once subscribed, and hands the
     * result to processUpdate. Errors are left to BaseSubscriber.
     */
    private void updateCheck() {
        App.getInstance().rsApiWrapper.update()
                .subscribeWith(new BaseSubscriber<AppUpdate>(getActivity()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在检测升级...");
                    }

                    @Override
                    public void _onNext(AppUpdate result) {
                        super._onNext(result);
                        processUpdate(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Only the first list entry is used. Example: installed version code 12, server 13, skip value
     * 5. The url and badge are set and an action sheet opens; index 0 opens the url, and index 1
     * stores 13 via saveSkipVersion. A server version equal to the skip value, or not above 12,
     * reports up to date.
     */
    private void processUpdate(final AppUpdate appUpdate) {
        if (appUpdate == null || appUpdate.appUpdate == null || appUpdate.appUpdate.size() == 0) {
            TipUtils.toast(getActivity(), "获取更新出错,请稍候重试!");
            return;
        }

        if (App.getInstance().getSkipVersion() == appUpdate.appUpdate.get(0).version) {
            TipUtils.toast(getActivity(), "已是最新版本!");
            return;
        }

        if (CommonUtils.getVerCode(getActivity()) < appUpdate.appUpdate.get(0).version) {
            LogHelper.LogE("有新版本!");
            url = appUpdate.appUpdate.get(0).url;
            badgeView.bind(meUpdateFlag);
            TipUtils.showActionSheet(getActivity(), appUpdate.appUpdate.get(0).title, appUpdate.appUpdate.get(0).description, new String[] {"升级", "跳过这个版本"}, new ActionSheetDelegate() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            CommonUtils.update(getActivity(), appUpdate.appUpdate.get(0).url);
                            break;
                        case 1:
                            SPUtils.getInstance(getActivity()).saveSkipVersion(appUpdate.appUpdate.get(0).version);
                            break;
                    }
                }
            });


        } else {
            TipUtils.toast(getActivity(), "已是最新版本!");
        }
    }

    private void popShare() {
        ShareBottomDialog.newInstance("洛阳‘我的社保卡’，您的个人社保服务专家！").show(getChildFragmentManager());
    }

    /**
     * Handles the two profile-related event types. It refetches when App has no cached profile and
     * otherwise only redraws from the cache.
     */
    @Subscribe
    public void updateInfo(MessageEvent event) {
        if (event.type == MessageEvent.Type_UpdateMeHome || event.type == MessageEvent.Type_RemoveAuthFragment) {
            if (App.getInstance().userInfo == null) {
                fetchData();
            } else {
                update();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lasts until onDestroyView, so update() only runs from events while its
        // views exist.
        EventBus.getDefault().register(this);
        badgeView = BadgeFactory.createDot(getActivity()).setWidthAndHeight(5, 5).setSpace(5, 1);
        meUpdateFlag.setText(CommonUtils.showVersion(getActivity()));
        initListener();
    }

    private void initListener() {
        // While state is -1, a tap only returns to content when the network is up. After
        // refreshError has set state, every tap retries fetchData.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == -1) {
                    if (NetworkUtil.isNetworkAvailable(getContext())) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                } else {
                    fetchData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 懒加载：可见且尚未加载、未跳转登录时获取数据
        if (isVisibleToUser && !hasInit && !hasGotoLogin) {
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume regardless of hasInit, so coming back from other screens
        // refreshes the profile.
        fetchData();
        if (SPUtils.getInstance(getActivity()).isLogin() && isVisibleToUser) {
            boolean hasInit = this.hasInit;
        }
    }

    @Override
    public void fetchData() {
        if (!SPUtils.getInstance(getActivity()).isLogin()) {
            hasGotoLogin = true;
            return;
        }
        User user = App.getInstance().user;
        Map<String, String> map = new LinkedHashMap<>();
        map.put("usernum", user.getUserid());
        App.getInstance().rsApiWrapper.businessQueryApiZh(map, "UCI0121")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse result) {
                        super._onNext(result);
                        userInfo = UserInfo.from(result);
                        App.getInstance().user.setReal(userInfo.getReal());
                        App.getInstance().userInfo = userInfo;
                        update();
                        hasInit = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The progress overlay is dismissed here. When offline, the cached profile
                        // is redrawn instead of showing an error view.
                        progressHUD.dismiss();
                        if (!NetworkUtil.isNetworkAvailable(MeMainFragment.this.getContext())) {
                            update();
                        } else {
                            refreshError(e);
                        }
                    }
                });
    }

    /**
     * Sets state to 0 so the next tap on the multi-state view retries. An IOException shows the
     * error view, with timeout text only for SocketTimeoutException. An ApiException shows the
     * empty view with its message in item_one. Anything else shows the unknown view with the
     * message in item_two.
     */
    private void refreshError(Throwable e) {
        state = 0;
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) multiStateView.setText(R.id.item_one, "连接服务器超时!");
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    private void noNetwork() {
        TipUtils.toast(getActivity(), "无网络, 请检查网络!");
    }

    /**
     * Acts on App.user.getReal(). Values 0 and 2 show a toast and open AccountAuthActivity, 3 only
     * shows a toast, and any other value does nothing.
     */
    public void jumpAuth(){
        if (App.getInstance().user.getReal() == 0){
            TipUtils.toast(getActivity(), "未认证,请提交认证资料!");
            startActivity(new Intent(getActivity(), AccountAuthActivity.class));
        }else if (App.getInstance().user.getReal() == 2){
            TipUtils.toast(getActivity(), "认证失败,请重新提交认证资料!");
            startActivity(new Intent(getActivity(), AccountAuthActivity.class));
        }else if (App.getInstance().user.getReal() == 3){
            TipUtils.toast(getActivity(), "正在审核认证资料,请稍候重试!");
        }
    }
}
