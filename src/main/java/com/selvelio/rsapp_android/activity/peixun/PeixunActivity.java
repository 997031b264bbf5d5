/*
 * Shows a paged, searchable list of PeixunItem results with three drop-down filters and each
 * item's distance from the device. init builds the filter menus and the list, then starts a
 * refresh. Each refresh runs getData, which asks rsApiWrapper for page pageNum using jgmc, gw, xc
 * and dq, fills mDatas and sets the empty, content or error state. Choosing a filter or submitting
 * a search resets paging and refreshes, and scrolling to the end loads further pages until
 * totalPageNum. A single location request, started once permission is granted, fills mapLocation
 * and redraws the rows so distances appear.
 */
package com.selvelio.rsapp_android.activity.peixun;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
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
import com.yyydjk.library.DropDownMenu;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.adapter.ListDropDownAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.citys.JsonBean;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.bean.peixun.PeixunItem;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeixunActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.searchbar_mid)
    EditText searchbarMid;

    private LRecyclerView listView;
    private MultiStateView multiStateView;

    RxPermissions rxPermissions;

    /**
     * Tab titles for the drop-down menu; init adds the popup lists in this same order, and the
     * menu pairs titles and popups by position.
     */
    String[] headers = {"岗位", "薪酬", "地区"};
    /**
     * Filter codes sent with every query; they start empty and go back to empty when the chosen
     * item's ID is null or the text "null".
     */
    String gw = "";
    String xc = "";
    String dq = "";

    private List<PeixunItem> mDatas = new ArrayList<>();
    /**
     * Search text sent as the first query argument; it changes only when a search is submitted
     * from the search bar.
     */
    String jgmc ="";
    //临时定位的经纬度数据
    public MapLocation mapLocation;

    /**
     * Created in initMap; onDestroy stops it and unregisters the listener, so it relies on initMap
     * having run.
     */
    public LocationClient mLocationClient = null;

    public BDLocationListener myListener = new MyLocationListener();

    /**
     * pageNum is the page last requested and totalPageNum bounds load-more. Both start at 1, so
     * until a response sets the page count, load-more ends at once with no more pages.
     */
    int pageNum = 1;
    int totalPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peixun);
        ButterKnife.bind(this);
        toolbarTitle.setText("找培训");
        searchbarMid.setHint("搜索专业名称或机构名称");
        // init must run first because it creates listView, which the location listener notifies
        // when a position arrives.
        init();
        initMap();
    }

    private void initMap() {
        rxPermissions = new RxPermissions(this);

        mLocationClient = new LocationClient(getApplicationContext());

        // The listener is registered and the options are set before start is called in the
        // permission callback below.
        mLocationClient.registerLocationListener(myListener);
        initLocation();

        rxPermissions
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        // request emits one result covering both permissions; if it is false the
                        // client never starts, mapLocation stays null and every row hides its
                        // distance.
                        if (granted) {
                            //启动定位
                            if (!mLocationClient.isStarted())
                                mLocationClient.start();
                        }
                    }
                });
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次
        option.setScanSpan(0);
        // The address is requested because the listener copies getAddrStr into
        // mapLocation.location.
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps
        option.setOpenGps(true);

        //可选，设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // Applied before the client is started in initMap.
        mLocationClient.setLocOption(option);
    }

    //实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位失败时不更新位置
            if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
                // A failed result leaves any earlier mapLocation untouched, so rows keep using the
                // last good position or keep the distance hidden.
                return;
            }

            mapLocation = new MapLocation();
            // Longitude goes into jingdu and latitude into weidu; the adapter reads them the same
            // way when measuring distance.
            mapLocation.jingdu = location.getLongitude();
            mapLocation.weidu = location.getLatitude();

            // The address text is copied only for GPS, network and offline results; other result
            // types leave location unset here.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                mapLocation.location = location.getAddrStr();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                mapLocation.location = location.getAddrStr();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                mapLocation.location = location.getAddrStr();
            }

            // The list is changed on the UI thread; rebinding every row lets convert draw
            // distances now that mapLocation is set.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.getAdapter().notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private void initListener() {
        // Tapping the state view, such as the error or empty page, shows the list again and starts
        // a refresh from page 1.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                listView.refresh();
            }
        });
        searchbarMid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is also sent by a hardware Enter key; the inner check runs the search
                // for it only when a key event is present.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是搜索键

                    //do 搜索查询
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {

                        jgmc = searchbarMid.getText().toString();

                        // The refresh listener resets paging, so the new search text is queried
                        // from page 1.
                        listView.refresh();

                        CommonUtils.hideKeyBoard(PeixunActivity.this, searchbarMid);
                    }
                    // Returning false leaves the editor's default handling in place.
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * showProgress is passed on to peixunQueryList; refresh decides whether a successful response
     * replaces mDatas or is appended as a further page.
     */
    private void getData(boolean showProgress, final boolean refresh) {
        App.getInstance().rsApiWrapper.peixunQueryList(jgmc, gw, xc, dq, showProgress, pageNum)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse data) {
                        super._onNext(data);

                        if (refresh) {
                            // The list is cleared only on success, so a refresh keeps the old rows
                            // on screen until new data arrives, unless onRefresh already cleared
                            // them.
                            mDatas.clear();
                        }

                        mDatas.addAll(PeixunItem.get(data));

                        listView.getAdapter().notifyDataSetChanged();

                        // The page count is read only while totalPageNum is 1, which holds for the
                        // first response after a reset. Example: a report of 4 pages lets
                        // load-more request pages 2, 3 and 4, and the next attempt marks no more.
                        // A count of 1 keeps the guard open, so each later response reads it
                        // again.
                        if (data.pageInfo != null && totalPageNum == 1) {
                            totalPageNum = data.pageInfo.get("totalPageNum").intValue();
                        }

                        refreshState();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the pull-to-refresh or load-more indicator once the request stream
                        // completes.
                        listView.refreshComplete(10);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error path must end the indicator itself, because a stream that
                        // fails does not call onComplete.
                        listView.refreshComplete(10);
                        if (refresh) {
                            mDatas.clear();
                        } else {
                            // A failed next page rolls pageNum back, so the following load-more
                            // asks for the same page again; a failure on page 3 leaves pageNum at
                            // 2.
                            pageNum--;
                        }
                        listView.getAdapter().notifyDataSetChanged();

                        refreshError(throwable);
                    }
                });
    }

    /**
     * Backs the first filter popup; item clicks index into this list by position.
     */
    List<ParamResponse.ParamItem> gwDatas = new ArrayList<>();

    private void init() {
        ListView gwView = new ListView(this);
        try {
            // If paramArray throws, the stack trace is printed and this list stays empty, so its
            // popup offers no choices.
            gwDatas.addAll(App.getInstance().paramArray("ZWGW"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ListDropDownAdapter gwAdapter = new ListDropDownAdapter(this, gwDatas);
        gwView.setDividerHeight(0);
        gwView.setAdapter(gwAdapter);


        //***************************************//
        ListView xcView = new ListView(this);
        final List<ParamResponse.ParamItem> xcDatas = new ArrayList<>();
        try {
            xcDatas.addAll(App.getInstance().paramArray("XCFW"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ListDropDownAdapter xcAdapter = new ListDropDownAdapter(this, xcDatas);
        xcView.setDividerHeight(0);
        xcView.setAdapter(xcAdapter);



        //***************************************//
        ListView dqView = new ListView(this);
        final List<JsonBean.Item> dqDatas = new ArrayList<>();
        try {
            // Filled with the items findDq returns for the given city name; a failure leaves the
            // list empty.
            dqDatas.addAll(App.getInstance().findDq("洛阳市"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ListDropDownAdapter dqAdapter = new ListDropDownAdapter(this, dqDatas);
        dqView.setDividerHeight(0);
        dqView.setAdapter(dqAdapter);



        // Added in the same order as headers, so each popup sits under the matching tab.
        List<View> popupViewsList = new ArrayList<>();
        popupViewsList.add(gwView);
        popupViewsList.add(xcView);
        popupViewsList.add(dqView);

        gwView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gwAdapter.setCheckItem(position);
                // The chosen row's text replaces the tab title, and its ID becomes the gw filter
                // code.
                String tabText = gwDatas.get(position).getPickerViewText();
                dropDownMenu.setTabText(tabText);
                gw = gwDatas.get(position).getParamID();
                // The text "null" is treated like a missing ID, so the query sends an empty code
                // instead of that word.
                if (gw == null || gw.equals("null")) {
                    gw = "";
                }
                dropDownMenu.closeMenu();

                handleChange();
            }
        });

        xcView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xcAdapter.setCheckItem(position);
                String tabText = xcDatas.get(position).getPickerViewText();
                dropDownMenu.setTabText(tabText);

                xc = xcDatas.get(position).getParamID();
                if (xc == null || xc.equals("null")) {
                    xc = "";
                }
                dropDownMenu.closeMenu();

                handleChange();
            }
        });

        dqView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dqAdapter.setCheckItem(position);
                String tabText = dqDatas.get(position).getPickerViewText();
                dropDownMenu.setTabText(tabText);

                // Items in this list carry their filter value in the code field rather than a
                // param ID.
                dq = dqDatas.get(position).code;
                if (dq == null || dq.equals("null")) {
                    dq = "";
                }
                dropDownMenu.closeMenu();

                handleChange();
            }
        });

        //init views
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_query_content_listview, null);

        // These two views live in the inflated content view rather than the activity layout, so
        // they are looked up here instead of being bound by ButterKnife.
        listView = (LRecyclerView) contentView.findViewById(R.id.recyclerview);
        multiStateView = (MultiStateView) contentView.findViewById(R.id.multiStateView);

        // The menu takes the titles, the three popups and the content view together, pairing
        // titles and popups by position.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViewsList, contentView);

        // The adapter and the refresh and load-more listeners must exist before refresh is called,
        // since refresh relies on the refresh listener to fetch data.
        setupListView();
        listView.refresh();
        initListener();
    }

    /**
     * Starts the results over after a filter change: old rows disappear at once, paging returns to
     * page 1 and a refresh begins, whose listener also resets totalPageNum and calls getData.
     */
    private void handleChange() {
        mDatas.clear();

        listView.getAdapter().notifyDataSetChanged();

        pageNum = 1;

        listView.refresh();

        // Leaves any empty or error page so the list is shown while the new query runs.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private void setupListView() {
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are indented 15 dp on the left, converted to pixels for the current screen.
        final HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15.0f), 0)
                .drawable(R.drawable.line)
                .build();
        listView.addItemDecoration(divider);

        // The adapter reads mDatas directly, so every change to that list is followed by
        // notifyDataSetChanged, as the other methods do.
        AutoCommonAdapter adapter = new AutoCommonAdapter<PeixunItem>(this, R.layout.fragment_peixun_item, mDatas) {

            @Override
            protected void convert(ViewHolder viewHolder, final PeixunItem jobItem, int position) {
                TextView px_name = viewHolder.getView(R.id.px_name);
                TextView px_money = viewHolder.getView(R.id.px_money);
                TextView px_company = viewHolder.getView(R.id.px_company);
                TextView px_location = viewHolder.getView(R.id.px_location);
                TextView px_far = viewHolder.getView(R.id.px_far);

                px_name.setText(jobItem.peixunName);
                px_money.setText(jobItem.gzsp);
                px_company.setText(jobItem.peixunCompany);
                px_location.setText(jobItem.peixunAddress);

                viewHolder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PeixunActivity.this, PeixunDetailActivity.class);
                        // The whole PeixunItem goes to PeixunDetailActivity as the extra named
                        // "item", so PeixunItem must be a type an Intent can carry.
                        intent.putExtra("item", jobItem);
                        startActivity(intent);
                    }
                });

                // A distance is shown only when a position exists, its longitude is not -1 and the
                // item's jd is not empty.
                if (PeixunActivity.this.mapLocation != null && PeixunActivity.this.mapLocation.jingdu != -1 && !TextUtils.isEmpty(jobItem.jd)) {
                    double default_long = Double.parseDouble(jobItem.jd);
                    double default_lat = Double.parseDouble(jobItem.wd);

                    // jd is parsed as the item's longitude and wd as its latitude; the distance in
                    // metres is cut to a whole number.
                    int distance = (int) DistanceUtil.getDistance(new LatLng(default_lat, default_long), new LatLng(mapLocation.weidu, mapLocation.jingdu));

                    String distance_info = String.format("%d米", distance);

                    // Integer division picks the unit: 800 m gives 0 and stays "800米", while 2500
                    // m gives 2 and becomes "2公里"; kilometres are truncated, so 1999 m shows as 1.
                    int distance_float = distance / 1000;

                    if (distance_float > 0) {
                        distance_info = String.format("%d公里", distance_float);
                    }

                    px_far.setVisibility(View.VISIBLE);
                    px_far.setText(distance_info);
                } else {
                    // Rows are recycled, so the view must be hidden here or it could still show
                    // another item's distance.
                    px_far.setVisibility(View.GONE);
                }
            }
        };

        // listView.getAdapter elsewhere returns this wrapper, whose notifyDataSetChanged redraws
        // the rows.
        listView.setAdapter(new LRecyclerViewAdapter(adapter));

        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Lists longer than ten rows are cleared before the request; shorter ones stay
                // visible until getData replaces them on success.
                if (mDatas.size() > 10) {
                    mDatas.clear();
                    listView.getAdapter().notifyDataSetChanged();
                }

                // Resetting totalPageNum to 1 lets the next successful response set the page count
                // again.
                pageNum = 1;
                totalPageNum = 1;

                getData(true, true);
            }
        });

        //设置加载更多监听器
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageNum 2 and totalPageNum 3, page 3 is requested; once pageNum
                // equals totalPageNum the list is marked as having no more pages.
                if (pageNum < totalPageNum) {
                    pageNum++;

                    getData(true, false);
                } else {
                    listView.setNoMore(true);
                }
            }
        });
    }

    @OnClick({R.id.toolbar_back})
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar back view both go through back, which finishes the
        // activity.
        back();
    }

    @Override
    protected void onDestroy() {
        // Stopping the client and removing the listener keeps location results from reaching the
        // activity after it is destroyed.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        super.onDestroy();
    }

    private void refreshState() {
        // No rows shows the empty page; any rows show the list.
        if (mDatas.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private void refreshError(Throwable throwable) {
        // Only a timeout gets its own message; other IO errors show the error page with whatever
        // text it already has.
        if (throwable instanceof IOException) {// 无网络或超时
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            if (throwable instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (throwable instanceof ApiException) {
            // An ApiException shows the empty page with the exception's message in item_one.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, throwable.getMessage());
        } else {
            // Any other error shows the unknown state, with its message in item_two.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, throwable.getMessage());
        }
    }
}
