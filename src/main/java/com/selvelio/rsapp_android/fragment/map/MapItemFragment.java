/*
 * Shows a paged, pull-to-refresh list of places fetched from the public query API for one type,
 * with each row's distance from the current location. The type comes from the newInstance
 * arguments. loadData builds each request from type, the search text mc and pageNum, and its
 * subscriber fills the shared data list that the adapter built in initList renders. EventBus
 * delivers location updates, stored in mapLocation, and search keys, stored in mc. MultiStateView
 * shows the empty, error or content state according to the last result.
 */
package com.selvelio.rsapp_android.fragment.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.map.MapDetailActivity;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.map.MapItem0;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地图定位
 */
public class MapItemFragment extends BaseLazyFragment {

    @BindView(R.id.map_rv)
    LRecyclerView rvMapItem;

    /**
     * Backing list handed directly to the adapter in initList; every change must be followed by
     * notifyDataSetChanged on rvMapItem's adapter.
     */
    List<MapItem0> data = new ArrayList<>();

    /**
     * Sent as jglx; onActivityCreated replaces this default with the value passed to newInstance.
     */
    String type = "01";

    /**
     * Search text sent as jgmc; onSearch sets it, and it stays empty until a search event arrives.
     */
    String mc = "";

    /**
     * Last location received from an event; it is null until one arrives, and while it is null the
     * rows hide their distance.
     */
    MapLocation mapLocation;

    @BindView(R.id.map_location)
    TextView mTvMapLocation;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * 1-based page that loadData requests; load-more raises it, and it is lowered again if that
     * page fails.
     */
    int pageNum = 1;

    /**
     * Page count reported by the server; it is reset to 1 on refresh so that the first reply can
     * set it.
     */
    int totalPageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the type in the arguments, where onActivityCreated reads it back.
     */
    public static MapItemFragment newInstance(String type) {
        MapItemFragment instance = new MapItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // 页面初始化
        type = getArguments().getString("type");

        // The adapter and listeners are installed before the superclass call, so any later refresh
        // finds rvMapItem's adapter and refresh listener in place.
        initList();
        initListener();

        super.onActivityCreated(savedInstanceState);
    }

    private void initListener() {
        // Tapping the state view, for example on an error or empty screen, shows the list again,
        // reloads page 1 and asks for a new location fix.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                rvMapItem.refresh();
                // 通知定位
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.type = MessageEvent.Type_RefreshLocation;
                EventBus.getDefault().post(messageEvent);
            }
        });
        rvMapItem.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With more than one page shown (over 10 rows), the list is emptied at once; with
                // 10 or fewer, the old rows stay until the reply, which clears them because
                // refresh is true.
                if (data.size() > 10) {
                    data.clear();
                    rvMapItem.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1;
                totalPageNum = 1;
                loadData(true);
            }
        });
        rvMapItem.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after a reply with totalPageNum 3, load-more requests page 2 and then
                // page 3; the next call marks the list as having no more.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    loadData(false);
                } else {
                    rvMapItem.setNoMore(true);
                }
            }
        });
    }

    private void refreshState() {
        if (data.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Maps a failure to a state. Network errors show the error view, with a timeout message for
     * socket timeouts. API errors show the empty view with the server's message. Anything else
     * shows the unknown view with the message in item_two.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    @Subscribe
    public void onReceiveMapLocation(final MessageEvent messageEvent) {
        // Both subscriber methods receive every MessageEvent; events that carry a search key
        // belong to onSearch and are ignored here.
        if (messageEvent.key != null) return;
        // Delivery may come from another thread, so the view update is posted to the UI thread,
        // where events without a location are dropped.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageEvent.mapLocation == null) {
                    return;
                }
                mapLocation = messageEvent.mapLocation;
                mTvMapLocation.setText(messageEvent.mapLocation.location);
                // Re-binding every row recomputes the distances against the new location.
                rvMapItem.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Subscribe
    public void onSearch(MessageEvent messageEvent) {
        if (messageEvent.key != null) {
            mc = messageEvent.key;
            // A hidden fragment only stores the key, and the key is used the next time this
            // fragment loads.
            if (isVisibleToUser)
                rvMapItem.refresh();
        }
    }

    @Override
    public void fetchData() {
        rvMapItem.refresh();
    }

    private void loadData(final boolean refresh) {
        Map<String, String> bodyMap = new LinkedHashMap<>();
        bodyMap.put("jglx", type);
        bodyMap.put("jgmc", mc);
        bodyMap.put("pagenum", pageNum + "");
        // The page size of 10 matches refreshComplete(10) and the more-than-10 check in onRefresh.
        bodyMap.put("pagesize", "10");
        App.getInstance().rsApiWrapper.publicQueryApi(bodyMap, "PUB2301")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // A refresh replaces the list; a later page appends to it.
                        if (refresh) data.clear();
                        data.addAll(MapItem0.get(response));
                        rvMapItem.getAdapter().notifyDataSetChanged();
                        if (response.pageInfo != null) {
                            // The count is read only while totalPageNum is still 1, that is, from
                            // the first reply after a refresh; later pages keep that first count.
                            if (totalPageNum == 1) {
                                totalPageNum = response.pageInfo.get("totalPageNum").intValue();
                            }
                        }
                        refreshState();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the refresh or load-more indicator for a page of 10.
                        rvMapItem.refreshComplete(10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        rvMapItem.refreshComplete(10);
                        // A failed later page keeps the pages already shown and steps pageNum
                        // back; any other failure empties the whole list, so the state view then
                        // reflects only the error.
                        if (!refresh) {
                            progressHUD.dismiss();
                            pageNum--;
                            return;
                        }
                        data.clear();
                        rvMapItem.getAdapter().notifyDataSetChanged();
                        progressHUD.dismiss();

                        refreshError(e);
                    }
                });
    }

    private void initList() {
        rvMapItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMapItem.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .margin(DensityUtil.dip2px(getActivity(), 15), 0)
                .drawable(R.drawable.line)
                .build()
        );

        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new AutoCommonAdapter<MapItem0>(getActivity(), R.layout.fragment_map_detail_item0, data) {
            @Override
            protected void convert(ViewHolder holder, final MapItem0 mapItem0, final int position) {
                TextView tvName = holder.getView(R.id.item_one);
                TextView tvPhone = holder.getView(R.id.item_two);
                TextView tvLocation = holder.getView(R.id.item_three);
                TextView tvDistance = holder.getView(R.id.item_four);
                tvName.setText(mapItem0.name);
                tvPhone.setText(mapItem0.phone);
                tvLocation.setText(mapItem0.location);

                // Showing a distance needs a known location whose jingdu is not -1 and both
                // coordinate strings on the item; otherwise the distance view is cleared and
                // hidden.
                if (mapLocation != null && mapLocation.jingdu != -1 && !TextUtils.isEmpty(mapItem0.jd)
                        && !TextUtils.isEmpty(mapItem0.wd)) {
                    double jd = Double.parseDouble(mapItem0.jd);
                    double wd = Double.parseDouble(mapItem0.wd);
                    // The item's wd is passed first and jd second, matching mapLocation.weidu then
                    // jingdu; the result is truncated to whole meters.
                    int distance = (int) DistanceUtil.getDistance(new LatLng(wd, jd), new LatLng(mapLocation.weidu, mapLocation.jingdu));
                    String dic = String.format("%d米", distance);
                    // Integer division picks the unit: 850 stays 850米, while 2500 gives km 2 and
                    // shows 2千米, dropping the remainder.
                    int km = distance / 1000;
                    if (km > 0) dic = String.format("%d千米", km);
                    tvDistance.setVisibility(View.VISIBLE);
                    tvDistance.setText(dic);
                } else {
                    tvDistance.setText("");
                    tvDistance.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(mapItem0.jd) || TextUtils.isEmpty(mapItem0.wd)) {
                    // Rows are recycled, so any listener left from an earlier item is removed
                    // explicitly; items without both coordinates do not open the detail page.
                    holder.getView(R.id.root).setOnClickListener(null);
                    return;
                }

                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MapDetailActivity.class);
                        intent.putExtra("item", mapItem0);
                        startActivity(intent);
                    }
                });
            }
        });
        rvMapItem.setAdapter(adapter);
    }

    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery before the views are released, since the handlers write to
        // mTvMapLocation and rvMapItem.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
