/*
 * Shows a paged list of job postings that the user narrows with drop-down filters and a post text
 * field. onCreate reads an optional location from the intent, refreshDetail fills the filter lists
 * and builds the list view, and initGwEditText wires the post field and its suggestion popup. Each
 * filter choice stores a code in one of the five *Str fields and calls handleRefresh, which resets
 * paging and fires the list's refresh listener. That listener calls getData, which sends all five
 * codes and pageNum and puts the returned rows into mDatas. Load-more steps pageNum up to
 * totalPageNum, and multiStateView switches to empty or error views.
 */
package com.selvelio.rsapp_android.activity.job;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yyydjk.library.DropDownMenu;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.adapter.ListDropDownAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.citys.JsonBean;
import com.selvelio.rsapp_android.bean.job.JobItem;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.Constants;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobQueryActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tbTitle;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.et_gangwei)
    EditText etGW;


    /**
     * Suggestion popup for etGW, created in initGwEditText; the touch listener on etGW uses it, so
     * it must exist before any touch reaches the field.
     */
    private ListPopupWindow lpw;
    /**
     * Taken from the content view inflated in refreshDetail rather than bound by ButterKnife, so
     * it stays null until refreshDetail runs.
     */
    LRecyclerView listView;
    private MultiStateView multiStateView;
    /**
     * Backing list of the adapter built in setupListView; it is created there, so handleRefresh
     * and getData need setupListView to have run first.
     */
    List<JobItem> mDatas;

    /**
     * Filter option lists, filled once in refreshDetail; a list stays empty when its lookup
     * throws.
     */
    List<ParamResponse.ParamItem> xl = new ArrayList<>();
    List<ParamResponse.ParamItem> gz = new ArrayList<>();
    List<ParamResponse.ParamItem> gw = new ArrayList<>();
    List<ParamResponse.ParamItem> xc = new ArrayList<>();
    List<JsonBean.Item> dq = new ArrayList<>();

    /**
     * Selected filter codes; an empty string means no value for that filter, and getData sends
     * each one trimmed.
     */
    String xlStr = "";
    String gzStr = "";
    String gwStr = "";
    String xcStr = "";
    String dqStr = "";

    /**
     * Null when the intent carries no "location" extra, in which case rows show no distance.
     */
    MapLocation mapLocation;
    /**
     * Parallel to data: index i of list is the "gw" label of data.get(i), so a popup position also
     * indexes data.
     */
    List<String> list = new ArrayList<>();
    List<Map<String, Object>> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_query);
        ButterKnife.bind(this);
        tbTitle.setText("招聘信息查询");
        mapLocation = (MapLocation) getIntent().getSerializableExtra("location");
        // refreshDetail fills list before initGwEditText hands it to the popup's ArrayAdapter, and
        // it also starts the first load.
        refreshDetail();
        initGwEditText();
    }

    private void initGwEditText() {
        //岗位输入框 start
        etGW.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right compound drawable, so the field needs one; an up event
                    // inside its width at the right edge opens the popup instead of reaching the
                    // field.
                    if (event.getX() >= (etGW.getWidth() - etGW.getCompoundDrawables()[2].getBounds().width())) {
                        lpw.show();
                        return true;
                    }
                }
                return false;
            }
        });

        lpw = new ListPopupWindow(this);
        lpw.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list));
        lpw.setAnchorView(etGW);
        lpw.setModal(true);
        lpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Popup rows come from list, which shares its order with data, so position picks
                // the matching map.
                Map map = data.get(position);
                etGW.setText(map.get("gw").toString());
                // The field shows the label while the query uses the param ID stored under "bzw".
                gwStr = map.get("bzw").toString();
                etGW.setSelection(map.get("gw").toString().length());
                lpw.dismiss();
                handleRefresh();
            }
        });

        etGW.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An action with a null event (soft keyboard) or a key-down starts a search;
                    // the matching key-up does nothing here.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {

                        // The typed text is sent as gwStr, as the code of the post it names.
                        gwStr = etGW.getText().toString().trim();
                        // Only an exact match with a known label is swapped for its code; any
                        // other text, such as a partial name, stays in gwStr as typed.
                        for (Map map : data) {
                            if (gwStr.equals(map.get("gw"))) gwStr = map.get("bzw").toString();
                        }
                        handleRefresh();
                        CommonUtils.hideKeyBoard(JobQueryActivity.this, etGW);
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Loads the filter data, builds one drop-down list per filter, wraps the result list in the
     * menu and starts the first load.
     */
    private void refreshDetail() {

        // Each lookup has its own try block, so one failure leaves only that list empty and the
        // others still load.
        try {
            gw.addAll(App.getInstance().paramArray("ZWGW"));
            for (int i = 0; i < gw.size(); i++) {

                Map<String, Object> map = new HashMap<>();
                // Each map pairs a post's display text with its param ID for the text field's
                // popup and its exact-match lookup.
                map.put("gw", gw.get(i).F003);
                map.put("bzw", gw.get(i).getParamID());
                data.add(map);
                list.add(gw.get(i).F003);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            xc.addAll(App.getInstance().paramArray("XCFW"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Area items for a fixed city; their code field, not a param ID, becomes dqStr.
            dq.addAll(App.getInstance().findDq("洛阳市"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            gz.addAll(App.getInstance().paramArray("GZ"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            xl.addAll(App.getInstance().paramArray("XLYQ"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //下拉菜单
        final ListView gwView = new ListView(this);
        final ListDropDownAdapter gwadapter = new ListDropDownAdapter(this, gw);
        gwView.setDividerHeight(0);
        gwView.setAdapter(gwadapter);

        final ListView dcView = new ListView(this);
        final ListDropDownAdapter dcadapter = new ListDropDownAdapter(this, xc);
        dcView.setDividerHeight(0);
        dcView.setAdapter(dcadapter);

        final ListView opView = new ListView(this);
        final ListDropDownAdapter opadapter = new ListDropDownAdapter(this, dq);
        opView.setDividerHeight(0);
        opView.setAdapter(opadapter);

        final ListView areaView = new ListView(this);
        final ListDropDownAdapter areaAdapter = new ListDropDownAdapter(this, gz);
        areaView.setDividerHeight(0);
        areaView.setAdapter(areaAdapter);

        final ListView gzView = new ListView(this);
        final ListDropDownAdapter gzadapter = new ListDropDownAdapter(this, xl);
        gzView.setDividerHeight(0);
        gzView.setAdapter(gzadapter);
        // Only these views are given to the menu, in this order, as the popups for the header
        // tabs.
        List<View> popupViews = new ArrayList<>();
        popupViews.add(dcView);
        popupViews.add(opView);
        popupViews.add(gzView);

        gwView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gwadapter.setCheckItem(position);
                String gban = gw.get(position).getPickerViewText();
                dropDownMenu.setTabText(gban);
                gwStr = gw.get(position).getParamID();
                dropDownMenu.closeMenu();
                // A null ID or the literal text "null" is stored as empty, so that filter is sent
                // with no value.
                if (gwStr == null || gwStr.equals("null")) {
                    gwStr = "";
                }
                handleRefresh();
            }
        });

        dcView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dcadapter.setCheckItem(position);
                String dan = xc.get(position).getPickerViewText();
                dropDownMenu.setTabText(dan);
                xcStr = xc.get(position).getParamID();
                dropDownMenu.closeMenu();
                if (xcStr == null || xcStr.equals("null")) {
                    xcStr = "";
                }
                handleRefresh();
            }
        });

        opView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                opadapter.setCheckItem(position);
                String op = dq.get(position).getPickerViewText();
                dropDownMenu.setTabText(op);
                // Area items carry their value in code rather than getParamID, unlike the other
                // filters.
                dqStr = dq.get(position).code;
                dropDownMenu.closeMenu();
                if (dqStr == null || dqStr.equals("null")) {
                    dqStr = "";
                }
                handleRefresh();
            }
        });

        areaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setCheckItem(position);
                String area = gz.get(position).getPickerViewText();
                dropDownMenu.setTabText(area);
                gzStr = gz.get(position).getParamID();
                dropDownMenu.closeMenu();
                if (gzStr == null || gzStr.equals("null")) {
                    gzStr = "";
                }
                handleRefresh();
            }
        });

        gzView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gzadapter.setCheckItem(position);
                // This local gz shadows the gz field and holds only the label text.
                String gz = xl.get(position).getPickerViewText();
                dropDownMenu.setTabText(gz);
                xlStr = xl.get(position).getParamID();
                dropDownMenu.closeMenu();
                if (xlStr == null || xlStr.equals("null")) {
                    xlStr = "";
                }
                handleRefresh();
            }
        });


        // Inflated without a parent because setDropDownMenu places it as the menu's content area.
        View contentView = LayoutInflater.from(this).inflate(R.layout.fragment_query_content_listview, null);
        listView = (LRecyclerView) contentView.findViewById(R.id.recyclerview);
        multiStateView = (MultiStateView) contentView.findViewById(R.id.multiStateView);

        dropDownMenu.setDropDownMenu(Arrays.asList(Constants.headers), popupViews, contentView);
        // Sets up mDatas, the adapter and the listeners, which listView.refresh below depends on.
        setupListView();
        // Fires the refresh listener, which loads page 1 with getData(true, true).
        listView.refresh();
    }

    /**
     * Empties the rows at once so stale results vanish, resets paging, then forces the content
     * view so the list shows the refresh instead of an old empty or error view.
     */
    private void handleRefresh() {
        mDatas.clear();
        listView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        totalPageNum = 1;
        listView.refresh();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private void setupListView() {

        // Tapping the empty or error view retries by switching back to the list and refreshing.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                listView.refresh();
            }
        });

        mDatas = new ArrayList<>();

        listView.setLayoutManager(new LinearLayoutManager(this));

        // Dividers are inset 15 dp on the left only.
        listView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line).build());

        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new AutoCommonAdapter<JobItem>(this, R.layout.fragment_job_hot_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, JobItem item, int position) {
                TextView jobName = holder.getView(R.id.job_name);
                TextView jobMoney = holder.getView(R.id.job_money);
                TextView jobCompnay = holder.getView(R.id.job_company);
                TextView jobDeadTime = holder.getView(R.id.job_deadtime);
                TextView jobLocation = holder.getView(R.id.job_location);
                TextView itemFour = holder.getView(R.id.item_four);

                jobName.setText(item.name);
                jobMoney.setText(item.money);
                jobCompnay.setText(item.company);
                jobDeadTime.setText(item.deadtime);
                jobLocation.setText(item.location);

                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(JobQueryActivity.this, JobDetailActivity.class);
                        // The position here is one past the row's index in mDatas, so the row at
                        // position 1 opens mDatas.get(0).
                        i.putExtra("jobItem", (Serializable) mDatas.get(position - 1));
                        startActivity(i);
                    }
                });

                // Rows are recycled, so the distance view is reset on every bind; otherwise a
                // reused row could keep another item's distance.
                itemFour.setVisibility(View.GONE);
                itemFour.setText("");
                if (mapLocation != null) {
                    // A jingdu of -1 means no user position. Only jd is checked for emptiness, and
                    // wd is parsed whenever jd is present.
                    if (mapLocation.jingdu != -1) {
                        if (!TextUtils.isEmpty(item.jd)) {
                            double lng = Double.parseDouble(item.jd);
                            double lat = Double.parseDouble(item.wd);
                            // LatLng takes latitude first, and DistanceUtil.getDistance returns
                            // metres, cut to an int here.
                            int meter = (int) DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng
                                    (mapLocation.weidu, mapLocation.jingdu));
                            String text = String.format("%d米", meter);
                            // Integer division picks the unit: 850 m keeps the metre text, while
                            // 2400 m gives km = 2 and shows the kilometre text with 2.
                            int km = meter / 1000;
                            if (km > 0) {
                                text = String.format("%d千米", km);
                            }
                            itemFour.setVisibility(View.VISIBLE);
                            itemFour.setText(text);
                        }
                    }
                }
            }
        });

        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared here only when there are more than 10; otherwise they stay
                // until a successful response clears them through delete.
                if (mDatas.size() > 10) {
                    mDatas.clear();
                    listView.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1;
                totalPageNum = 1;
                // delete is true, so a successful response replaces the rows instead of appending.
                getData(true, true);
            }
        });

        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // totalPageNum stays 1 until a response brings pageInfo, so no page 2 is asked for
                // before that. With 3 pages, pages 2 and 3 load, then setNoMore is called.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    getData(true, false);
                } else {
                    listView.setNoMore(true);
                }
            }
        });
    }

    /**
     * Paging state shared by the refresh and load-more listeners, handleRefresh and getData; both
     * are reset to 1 on every refresh.
     */
    int pageNum = 1;
    int totalPageNum = 1;

    /**
     * Sends the five trimmed filter codes and pageNum. delete true replaces mDatas with the
     * response rows, false appends them as the next page.
     */
    private void getData(boolean isRefresh, boolean delete) {
        App.getInstance().rsApiWrapper.jobQueryList(gwStr.trim(), xcStr.trim(), dqStr.trim(), gzStr.trim(), xlStr.trim()
                , isRefresh, pageNum)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Clearing in _onNext keeps the old rows visible until the new page
                        // arrives.
                        if (delete) {
                            mDatas.clear();
                        }
                        mDatas.addAll(JobItem.get(response));
                        listView.getAdapter().notifyDataSetChanged();

                        if (response.pageInfo != null) {
                            // totalPageNum is read only while it is 1, so after a reset the first
                            // response with pageInfo sets it and later pages do not change it.
                            if (totalPageNum == 1) {
                                totalPageNum = response.pageInfo.get("totalPageNum");
                            }
                        }

                        refreshState();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the list's refresh or load-more indicator; onError does the same,
                        // so the indicator stops either way.
                        listView.refreshComplete(10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listView.refreshComplete(10);
                        // A failed later page keeps the loaded rows and steps pageNum back.
                        if (!delete) {
                            pageNum--;
                            return;
                        }
                        // A failed first page leaves the list empty and shows a state chosen by
                        // refreshError.
                        listView.getAdapter().notifyDataSetChanged();
                        mDatas.clear();
                        refreshError(e);
                    }
                });

    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Called after each successful page: no rows shows the empty view, otherwise the list.
     */
    private void refreshState() {
        if (mDatas.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * SocketTimeoutException is a kind of IOException, so it is checked inside that branch, and
     * only a timeout sets a message. An ApiException shows its message on the empty view, and any
     * other error shows its message on the unknown-state view.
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
}
