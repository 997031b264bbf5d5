/*
 * Shows a paged list of hot jobs and, once a device location is known, the distance from that
 * location to each job. onCreate binds the views, builds the adapter over mDatas, installs the
 * refresh and load-more listeners, starts the first refresh and then asks for location permission.
 * Refresh and load-more both go through getData, which fills mDatas page by page using pageNum and
 * totalPageNum and moves multiStateView between content, empty and error states. The location
 * listener replaces mapLocation and redraws the rows, and the row binder reads mapLocation to show
 * distances. Toolbar clicks go back, open the query screen with that location, or open check-in
 * after a login check.
 */
package com.selvelio.rsapp_android.activity.job;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kennyc.view.MultiStateView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.job.JobItem;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class JobMainActivity extends BaseActivity {
    @BindView(R.id.job_hotlist)
    LRecyclerView list;
    @BindView(R.id.toolbar_title)
    TextView tbTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Backs the adapter built in initData. getData and onRefresh change this list in place and
     * then notify the adapter, so it must stay the same list instance.
     */
    List<JobItem> mDatas;

    RxPermissions rxPermissions;

    /**
     * Stays null until the first accepted fix arrives in MyLocationListener. Each later fix
     * replaces it with a new object, and both the row binder and query() read it.
     */
    public MapLocation mapLocation;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * pageNum is the page most recently requested, and totalPageNum caps load-more. Both start at
     * 1, and a refresh resets them to 1.
     */
    int pageNum = 1;
    int totalPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_main);
        ButterKnife.bind(this);
        // initData must run before initListener and the refresh, because the listeners use mDatas
        // and the adapter it sets up. The list starts loading before location does, and distances
        // appear later, when a fix triggers a redraw.
        initData();
        initListener();
        list.refresh();
        initMap();
    }

    private void initMap() {
        rxPermissions = new RxPermissions(this);
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数

        initLocation();
        // initLocation has already applied the options. The client starts only when the permission
        // request reports granted, and the isStarted check avoids a second start call.
        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted && !mLocationClient.isStarted())
                            mLocationClient.start();
                    }
                });
    }

    /**
     * Called from initMap before any start call, so the client runs with these options. With
     * address lookup on, a fix carries the address string that MyLocationListener reads.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        //设置坐标类型

        option.setScanSpan(0);
        //设置发起定位请求的间隔，0代表单次定位

        option.setIsNeedAddress(true);
        //需要地址信息

        option.setOpenGps(true);
        //使用gps

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        //将配置好的LocationClientOption对象传递给LocationClient对象使用
    }

    private void initData() {
        tbTitle.setText("找工作");

        mDatas = new ArrayList<>();

        list.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are inset 15 dp on the left, converted to pixels, and 0 on the right.
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line).build());
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new AutoCommonAdapter<JobItem>(this, R.layout.fragment_job_hot_item, mDatas){
            @Override
            protected void convert(ViewHolder holder, final JobItem item, final int position) {
                TextView name = (TextView) holder.getView(R.id.job_name);
                TextView money = (TextView) holder.getView(R.id.job_money);
                TextView company = (TextView) holder.getView(R.id.job_company);
                TextView deatline = (TextView) holder.getView(R.id.job_deadtime);
                TextView location = (TextView) holder.getView(R.id.job_location);
                final TextView item_four = (TextView) holder.getView(R.id.item_four);

                name.setText(item.name);
                money.setText(item.money);
                company.setText(item.company);
                deatline.setText(item.deadtime);
                location.setText(item.location);
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(JobMainActivity.this, JobDetailActivity.class);
                        intent.putExtra("jobItem", (Serializable) mDatas.get(position - 1));
                        startActivity(intent);
                    }
                });
                // A distance is shown only when a fix exists, its jingdu (set from getLongitude)
                // is not -1, and the job has a jd value. item.wd is then parsed alongside jd.
                if (mapLocation != null && mapLocation.jingdu != -1
                        && !TextUtils.isEmpty(item.jd)) {
                    double item_jd = Double.parseDouble(item.jd);
                    double item_wd = Double.parseDouble(item.wd);
                    // LatLng takes latitude first, so each point is built from its wd/weidu value
                    // followed by its jd/jingdu value. The distance in metres is truncated to an
                    // int.
                    int distence = (int) DistanceUtil.getDistance(new LatLng(item_wd, item_jd), new LatLng(mapLocation.weidu, mapLocation.jingdu));
                    String distence_txt = String.format("%d米", distence);
                    // Integer division turns metres into whole kilometres. For example, 800 m
                    // gives 0, so the text stays "800米", while 2500 m gives 2, so it becomes
                    // "2公里".
                    distence /= 1000;
                    if (distence > 0)
                        distence_txt = String.format("%d公里", distence);

                    // item_four is hidden when this branch is skipped, so a recycled holder does
                    // not keep a distance from an earlier row.
                    item_four.setVisibility(View.VISIBLE);
                    item_four.setText(distence_txt);
                } else {
                    item_four.setVisibility(View.GONE);
                }
            }
        });
        list.setAdapter(adapter);
    }

    private void initListener() {
        // Tapping the empty or error view returns to the content state, re-enables the pull
        // refresh that refreshState or refreshError turned off, and reloads.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                list.setPullRefreshEnabled(true);
                list.refresh();
            }
        });
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared here only when more than 10 are held. Otherwise the old rows
                // stay until getData, called with fresh set, clears them on success or on error.
                if (mDatas.size() > 10) {
                    mDatas.clear();
                    list.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1;
                totalPageNum = 1;
                getData(true, true);
            }
        });
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPageNum 3, pageNum goes from 1 to 2 to 3 over two
                // load-mores. The third call finds 3 < 3 false and marks the list as having no
                // more.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    getData(true, false);
                }else{
                    list.setNoMore(true);
                }
            }
        });
    }

    /**
     * showPopup is passed on to hotJob. fresh decides whether a successful response replaces
     * mDatas (true) or appends to it (false), and how an error is handled.
     */
    public void getData(boolean showPopup, final boolean fresh){
        try {
            App.getInstance().rsApiWrapper.hotJob(showPopup, pageNum)
                    .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                        @Override
                        public void onNext(PublicsResponse publicsResponse) {
                            super.onNext(publicsResponse);
                            if (fresh)
                                mDatas.clear();
                            // JobItem.get turns the response into rows, and the adapter is
                            // notified after every change to mDatas.
                            mDatas.addAll(JobItem.get(publicsResponse));
                            list.getAdapter().notifyDataSetChanged();

                            if (publicsResponse.pageInfo != null) {
                                // Read only while totalPageNum is still 1, so the value comes from
                                // the first response after a refresh and later pages do not change
                                // it. A response without pageInfo leaves totalPageNum at 1, which
                                // makes the next load-more report no more.
                                if (totalPageNum == 1)
                                    totalPageNum = publicsResponse.pageInfo.get("totalPageNum").intValue();
                            }
                            refreshState();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed later page keeps the loaded rows and steps pageNum back;
                            // any other error empties the list before the error state is shown.
                            if (!fresh) {
                                list.refreshComplete(10);
                                // So the next load-more asks for the same page again. For example,
                                // if page 2 fails, pageNum returns to 1 and the next load-more
                                // requests 2.
                                pageNum--;
                                return;
                            }
                            mDatas.clear();
                            list.getAdapter().notifyDataSetChanged();
                            list.refreshComplete(10);
                            refreshError(throwable);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            list.refreshComplete(10);
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing to the request are only printed, and
            // the list state is left as it was.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    @OnClick(R.id.job_query)
    void query() {
        Intent intent = new Intent(this, JobQueryActivity.class);
        // mapLocation may still be null here if no fix has arrived yet.
        intent.putExtra("location", mapLocation);
        startActivity(intent);
    }

    @OnClick(R.id.job_checkin)
    void checkin(){
        SPUtils spUtils = SPUtils.getInstance(this);
        // When not logged in, the login screen is opened and check-in is not started.
        if (!spUtils.isLogin()){
            App.getInstance().jumpToLogin(this);
            return;
        }
        Intent intent = new Intent(this, JobSeekActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops location requests and detaches the listener before the activity is destroyed, so
        // no later fix reaches this listener.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        super.onDestroy();
    }

    /*************************百度地图部分**********************/
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            //Receive Location
            if (bdLocation.getLocType() == 167 || bdLocation.getLocType() == 63 || bdLocation.getLocType() == 62) {
                //定位失败
            } else {
                // Any type other than the three checked above replaces mapLocation with a new
                // object holding this fix's coordinates. Those three leave the previous
                // mapLocation, or null, in place.
                mapLocation = new MapLocation();
                mapLocation.jingdu = bdLocation.getLongitude();
                mapLocation.weidu = bdLocation.getLatitude();

                // The address string is copied only for GPS, network and offline fixes. For other
                // types, location keeps the value a new MapLocation starts with.
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果
                    mapLocation.location = bdLocation.getAddrStr();
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果
                    mapLocation.location = bdLocation.getAddrStr();
                } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果
                    mapLocation.location = bdLocation.getAddrStr();
                }
                // Rows are rebound on the UI thread so convert can compute distances from the new
                // mapLocation.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.getAdapter().notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private void refreshState(){
        // An empty result shows the empty state and disables pull refresh. Tapping multiStateView
        // is then the way to reload.
        if (mDatas.size() == 0){
            list.setPullRefreshEnabled(false);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private void refreshError(Throwable throwable){
        list.setPullRefreshEnabled(false);
        // Network failures show the error state, with a timeout message for
        // SocketTimeoutException. ApiException shows its message in the empty state, and anything
        // else shows the unknown state with the message in item_two.
        if (throwable instanceof IOException){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (throwable instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        }else if (throwable instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, throwable.getMessage());
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, throwable.getMessage());
        }
    }
}
