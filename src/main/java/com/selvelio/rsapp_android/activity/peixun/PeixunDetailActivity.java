/*
 * Shows the detail page for one training item passed in the intent under "item". onCreate reads
 * the item, titles the toolbar with its company, and then loadData fetches the detail by the
 * item's ID, fills the text views, and centres the map on the item's coordinates. The map's inner
 * view gets a touch listener that keeps the enclosing BounceScrollView from taking the gesture, so
 * the map can be panned inside the scrolling page. Clicking the MultiStateView reloads the data,
 * and refreshError chooses the error, empty or unknown state from the exception type. The map
 * view's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.selvelio.rsapp_android.activity.peixun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.peixun.PeixunDetail;
import com.selvelio.rsapp_android.bean.peixun.PeixunItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.view.BounceScrollView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class PeixunDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.px_name)
    TextView pxName;
    @BindView(R.id.px_money)
    TextView pxMoney;
    @BindView(R.id.px_company)
    TextView pxCompany;
    @BindView(R.id.px_location)
    TextView pxLocation;
    @BindView(R.id.px_far)
    TextView pxFar;
    @BindView(R.id.far_container)
    LinearLayout farContainer;
    @BindView(R.id.px_detail)
    TextView pxDetail;
    @BindView(R.id.job_detail_container)
    LinearLayout jobDetailContainer;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.map_container)
    LinearLayout mapContainer;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    PeixunItem peixunItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peixun_detail_item);
        ButterKnife.bind(this);
        // The caller must put a PeixunItem under "item". If it is absent, the cast yields null and
        // the next line throws a NullPointerException.
        peixunItem = (PeixunItem) getIntent().getSerializableExtra("item");
        toolbarTitle.setText(peixunItem.peixunCompany);
        loadData();
        initListener();
    }

    private void initListener() {
        // The listener goes on the map view's first child, which receives the raw touches.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every action except ACTION_UP (down, move and others) stops the scroll view from
                // intercepting, so a drag pans the map instead of scrolling the page. Lifting the
                // finger hands control back. Returning false leaves the event to the map itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    private void loadData() {
        App.getInstance().rsApiWrapper.peixunQueryDetail(peixunItem.peixunID)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Only the first entry of response.data is parsed. The local name shadows
                        // the field peixunItem, so from here on peixunItem means the parsed
                        // detail, not the intent item.
                        PeixunDetail peixunItem = PeixunDetail.parse(response.data.get(0));
                        // An empty name switches to the empty state, but the views below are still
                        // filled.
                        if (TextUtils.isEmpty(peixunItem.pxName)) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        pxName.setText(peixunItem.pxName);
                        pxCompany.setText(peixunItem.pxCompany);
                        jobDetailContainer.setVisibility(View.VISIBLE);
                        pxDetail.setText(peixunItem.pxDetail);
                        pxMoney.setText(peixunItem.pxMoney);
                        pxLocation.setText(peixunItem.pxAddress);
                        // The zoom is set before the coordinate check, so it applies even when the
                        // map ends up hidden.
                        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(22));
                        //开启定位图层
                        mMapView.getMap().setMyLocationEnabled(true);
                        // A longitude (pxJd) of exactly 0 counts as having no location. For
                        // example, pxJd = 0 hides the whole map container, and any pxJd other than
                        // 0 places the marker at latitude pxWd, longitude pxJd.
                        if (peixunItem.pxJd != 0) {
                            // The location layer's own-position dot is reused to mark the training
                            // place, with a fixed direction of 100.
                            MyLocationData locData = new MyLocationData.Builder()
                                    .direction(100)
                                    .latitude(peixunItem.pxWd)
                                    .longitude(peixunItem.pxJd)
                                    .build();
                            mMapView.getMap().setMyLocationData(locData);
                            //设置地图中心点
                            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(peixunItem.pxWd, peixunItem.pxJd));
                            mMapView.getMap().animateMapStatus(msu);
                        } else {
                            mapContainer.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress HUD is dismissed here by hand before the error state is
                        // chosen.
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location layer is switched off before the map view is destroyed, and super.onDestroy
        // runs last.
        mMapView.getMap().setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Chooses the state view by exception type. An IOException shows the error state, and a
     * SocketTimeoutException also puts a fixed timeout text in item_one. An ApiException shows the
     * empty state with its message in item_one. Anything else shows the unknown state with its
     * message in item_two.
     */
    private void refreshError(Throwable throwable) {
        if (throwable instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (throwable instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (throwable instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, throwable.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, throwable.getMessage());
        }

    }

}
