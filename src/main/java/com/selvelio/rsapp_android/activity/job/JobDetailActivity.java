/*
 * Shows one job's details. onCreate reads a serialized JobItem from the launching Intent, fills
 * the title and deadline from it, then calls refreshDetail to fetch the full record through the
 * app's API wrapper. The subscriber's onNext fills the text fields from the first JobDetailItem
 * and positions the embedded Baidu map. refreshState and refreshError switch the MultiStateView
 * between content, empty, error and unknown states. Tapping the MultiStateView repeats the same
 * request, and the map's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.selvelio.rsapp_android.activity.job;

import android.content.Intent;
import android.net.Uri;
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
import com.selvelio.rsapp_android.bean.job.JobDetailItem;
import com.selvelio.rsapp_android.bean.job.JobItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.view.BounceScrollView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

public class JobDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tbTitle;
    @BindView(R.id.job_name)
    TextView mJobName;
    @BindView(R.id.job_money)
    TextView mJobMoney;
    @BindView(R.id.job_deadtime)
    TextView mJobDeadtime;
    @BindView(R.id.job_detail_container)
    LinearLayout mJobDetailContainer;
    @BindView(R.id.job_detail_one)
    TextView mJobDetail;
    @BindView(R.id.job_detail_two)
    TextView mJobNeeds;
    @BindView(R.id.tv_xingbie)
    TextView tvXingBie;
    @BindView(R.id.tv_nianling)
    TextView tvNianLing;
    @BindView(R.id.tv_xueli)
    TextView tvXueLi;
    @BindView(R.id.tv_renshu)
    TextView tvRenShu;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxr_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_dizhi)
    TextView tvDiZhi;
    @BindView(R.id.mapView)
    TextureMapView mMapView;
    @BindView(R.id.map_container)
    LinearLayout mapContainer;
    @BindView(R.id.scrollView)
    BounceScrollView scrollView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * The job passed in by the caller. Its id is reused for retries from the MultiStateView click
     * listener, and its jd and wd strings are the fallback coordinates in onNext.
     */
    JobItem jobItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        // Binding must come before any field access below, because every @BindView field stays
        // null until ButterKnife.bind assigns it.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            jobItem = (JobItem) getIntent().getSerializableExtra("jobItem");
            tbTitle.setText(jobItem.company);
            mJobName.setText(jobItem.company);

            // An empty deadline hides the label entirely instead of showing the bare prefix.
            if (jobItem.deadtime.equals("")) {
                mJobDeadtime.setVisibility(View.GONE);
            } else {
                mJobDeadtime.setText("截止：" + jobItem.deadtime);
            }
            // The company name shown so far is only provisional: onNext later overwrites mJobName
            // with the detail's own name.
            refreshDetail(jobItem.id, false);
        }
        // initListener runs after binding because it reaches into mMapView and multiStateView.
        initListener();
    }

    @OnClick(R.id.tv_lxr_phone)
    void playPhone() {
        // Opens the dialer rather than placing a call, using whatever number onNext last wrote
        // into tvPhone, so the user still confirms.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + tvPhone.getText().toString()));
        startActivity(intent);
    }

    /**
     * 地图，滑动事件分发
     */
    private void initListener() {
        // The map's first child receives the raw touches. While a finger is down or moving, the
        // scroll view is told not to intercept, so dragging pans the map instead of scrolling the
        // page, and ACTION_UP hands control back. Returning false leaves the event to the map's
        // own handling.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty or error state repeats the original request with the
                // same id.
                refreshDetail(jobItem.id, false);
            }
        });
    }

    private void refreshDetail(String id, boolean bool) {
        // Results arrive through the BaseSubscriber callbacks. This subscriber adds a show() call
        // on subscribe and switches the page state on success or failure.
        App.getInstance().rsApiWrapper.hotJobDetail(id, bool).subscribe(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // show() is called as soon as the request is subscribed, before any data arrives.
                show();
            }

            @Override
            public void onNext(PublicsResponse response) {
                super.onNext(response);
                List<JobDetailItem> list = JobDetailItem.getJobDetail(response);
                // The state is set before the size check, so an empty list still switches the view
                // to its empty state instead of leaving the previous one.
                refreshState(list);
                if (list.size() == 0) {
                    return;
                }
                // Only the first item is used; any further items in the response are ignored.
                mJobDetail.setText(list.get(0).getJobdetail());
                mJobNeeds.setText(list.get(0).getJobNeed());
                tvNianLing.setText(list.get(0).getAge());
                tvXueLi.setText(list.get(0).getXl());
                tvRenShu.setText(list.get(0).getNum());
                tvLxr.setText(list.get(0).getContactName());
                tvPhone.setText(list.get(0).getContactNum());
                tvEmail.setText(list.get(0).getContactEmail());
                mJobMoney.setText(list.get(0).getMoney());
                tvXingBie.setText(list.get(0).getXingBie());
                tvDiZhi.setText(list.get(0).getLocation());
                mJobName.setText(list.get(0).getName());

                mJobDetailContainer.setVisibility(View.VISIBLE);
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(22));
                mMapView.getMap().setMyLocationEnabled(true);
                // Coordinates from the detail take priority, and a longitude of exactly 0.0 counts
                // as missing. In that case the jd and wd strings of the passed JobItem are used,
                // and if those are empty as well the map is hidden. In every branch, latitude
                // comes from wd and longitude from jd.
                if (list.get(0).getJd() != 0.0) {
                    MyLocationData locationData = new MyLocationData.Builder()
                            .direction(100).latitude(list.get(0).getWd()).longitude(list.get(0).getJd()).build();
                    mMapView.getMap().setMyLocationData(locationData);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(list.get(0).getWd(), list.get(0).getJd()));
                    mMapView.getMap().animateMapStatus(mapStatusUpdate);
                    mMapView.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(jobItem.jd)) {
                    // Both strings go through Double.parseDouble, so for example "116.4" becomes
                    // the longitude 116.4.
                    double jd = Double.parseDouble(jobItem.jd);
                    double wd = Double.parseDouble(jobItem.wd);
                    MyLocationData locationData = new MyLocationData.Builder()
                            .direction(100).latitude(wd).longitude(jd).build();
                    mMapView.getMap().setMyLocationData(locationData);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(wd, jd));
                    mMapView.getMap().animateMapStatus(mapStatusUpdate);
                    mMapView.setVisibility(View.VISIBLE);
                }else {
                    mMapView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The progress display is dismissed before the error is mapped to a view state.
                progressHUD.dismiss();

                JobDetailActivity.this.refreshError(e);
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map needs the activity's lifecycle forwarded to it; here it is destroyed after the
        // activity's own teardown.
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /*
      刷新页面
     */
    private void refreshState(List<JobDetailItem> list) {
        // An empty result switches to the empty view; any non-empty list shows the content.
        if (list.size() == 0) {
            //数据为空
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private void refreshError(Throwable e) {
        //错误类型判断
        if (e instanceof IOException) {
            //网络错误
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            //视为连接成功，数据处理错误
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            // The server's message is written into item_one of the empty layout.
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            // Any other failure goes to the unknown state, with its message in item_two.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }
}
