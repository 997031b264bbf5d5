/*
 * Lists one user's account entries page by page from the "BUS1004" business query. The list is
 * filtered by a category code and an optional start and end date, and each page also carries the
 * balance value shown at the top. The picker handlers only change the shared fields type,
 * startTime and endTime, then call mingxiList.refresh(). The refresh listener resets paging and
 * calls loadDetail(true), while load-more advances pageNum and calls loadDetail(false). Each
 * response is merged into yanglaos, the list the adapter renders, and the MultiStateView switches
 * between content, empty and error views; tapping it clears both dates and refreshes again.
 */
package com.selvelio.rsapp_android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.Yanglao;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YibaoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.shouzhi_all)
    TextView shouzhiAll;
    @BindView(R.id.mingxi_list)
    LRecyclerView mingxiList;
    @BindView(R.id.end_time)
    TextView mTvEndTime;
    @BindView(R.id.start_time)
    TextView mTvStartTime;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Dates sent as "kssj" and "zzsj"; an empty string is sent while no date has been picked, and
     * tapping the state view resets both to empty.
     */
    String startTime = "" ;
    String endTime   = "" ;
    /**
     * Category code sent as "szlb". It starts as "11", the code paired with the first picker
     * label, so the first load matches choosing index 0.
     */
    String type = "11" ;
    /**
     * Backing list shared with the adapter built in initList; every change to it is followed by
     * notifyDataSetChanged on the list's adapter.
     */
    List<Yanglao> yanglaos = new ArrayList<>() ;
    /**
     * pageNum is the 1-based page sent as "pagenum". totalPageNum starts at 1 and is taken from
     * the response's pageInfo only while it is still 1, so each refresh, which resets it to 1,
     * reads it again from the first page.
     */
    int pageNum = 1 ;
    int totalPageNum = 1 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yibao);
        ButterKnife.bind(this) ;
        toolbarTitle.setText("医保账户");
        initList();
        // Listeners must be set before refresh(), because refresh() fires the OnRefreshListener
        // that performs the first load.
        initListener();
        mingxiList.refresh();
    }

    @OnClick(R.id.shouzhi_all) void all(){
        // items and codes are parallel lists: the chosen index picks both the label shown and the
        // code sent, e.g. index 4 shows "缴纳" and sends "21".
        final List<String> items = Arrays.asList("全部" ,"住院" , "购药" , "门诊" , "缴纳" , "其他") ;
        final List<String> codes = Arrays.asList("11" , "12" ,"13" ,"14" , "21" , "31") ;
        OptionsPickerView builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                shouzhiAll.setText(items.get(options1));
                type = codes.get(options1) ;
                // Changing the category restarts from page 1 through the refresh listener; the
                // chosen dates stay as they were.
                mingxiList.refresh();
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        builder.setPicker(items);
        builder.show();
    }

    @OnClick(R.id.start_time) void startTime(){
        // The boolean array turns on only the first three of the six picker columns (year, month,
        // day), so only a date is picked.
        TimePickerView builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The field is updated even when the check below fails or the end date is still
                // empty, so the next refresh from any other trigger sends it.
                startTime = CommonUtils.timeFormatYMD(date) ;
                mTvStartTime.setText(startTime);
                // A reload happens only once both dates are shown; when beforeBigThanAfterDate
                // returns true the toast is shown and the list keeps its current rows.
                if (!TextUtils.isEmpty(mTvStartTime.getText()) && !TextUtils.isEmpty(mTvEndTime.getText())){
                    if (CommonUtils.beforeBigThanAfterDate(mTvStartTime.getText().toString() , mTvEndTime.getText().toString()))
                        TipUtils.toast(YibaoActivity.this , "起始时间必须小于等于终止时间!");
                    else
                        mingxiList.refresh();
                }
            }
        })
                .setSubmitText("确定").setCancelText("取消").setType(new boolean[]{
                        true, true, true, false, false, false
                }).build();
        // The picker opens on today's date, not on a date chosen earlier.
        builder.setDate(Calendar.getInstance());
        builder.show();
    }

    @OnClick(R.id.end_time) void endTime(){
        TimePickerView builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors startTime(): it stores and shows endTime, and reloads only when both
                // dates are set and the same order check passes.
                endTime = CommonUtils.timeFormatYMD(date) ;
                mTvEndTime.setText(endTime);
                if (!TextUtils.isEmpty(mTvStartTime.getText()) && !TextUtils.isEmpty(mTvEndTime.getText())){
                    if (CommonUtils.beforeBigThanAfterDate(mTvStartTime.getText().toString() , mTvEndTime.getText().toString()))
                        TipUtils.toast(YibaoActivity.this , "起始时间必须小于等于终止时间!");
                    else
                        mingxiList.refresh();
                }
            }
        })
                .setSubmitText("确定").setCancelText("取消").setType(new boolean[]{
                        true, true, true, false, false, false
                }).build();
        builder.setDate(Calendar.getInstance());
        builder.show();
    }

    private void initList(){
        mingxiList.setLayoutManager(new LinearLayoutManager(this)) ;
        // Dividers are inset 15 dp at both ends, converted to pixels for the current screen
        // density.
        mingxiList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).margin(DensityUtil.dip2px(this , 15)).build());
        // The adapter renders yanglaos itself, so loadDetail fills the list by mutating that same
        // object rather than handing over a new one.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new AutoCommonAdapter<Yanglao>(this, R.layout.yanglao_item, yanglaos) {
            @Override
            protected void convert(ViewHolder holder, final Yanglao item, int position) {
                holder.setText(R.id.item_name , item.shouzhiType) ;
                holder.setText(R.id.item_date ,  item.changeTime) ;
                holder.setText(R.id.item_money , item.money) ;
                // Each row opens YibaoDetailActivity with its Yanglao under "item", which that
                // screen reads back with getSerializableExtra and uses for its own query.
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YibaoActivity.this , YibaoDetailActivity.class) ;
                        intent.putExtra("item" , item);
                        startActivity(intent);
                    }
                });
            }
        }) ;
        mingxiList.setAdapter(adapter);
    }

    /**
     * @param refresh true是更新 false是加载更多
     */
    private void loadDetail(final boolean refresh){
        // The user stored on App must be set before a load; its fields fill the first four
        // parameters.
        User user = App.getInstance().user ;
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("grbh", user.getPersonid());
        params.put("sfzh", user.getId());
        params.put("xm", user.getName());
        params.put("sbkh", user.getCardid());
        params.put("szlb", type);
        params.put("kssj", startTime);
        params.put("zzsj", endTime);
        LogHelper.LogE(endTime);
        // Page size is fixed at 10; the same 10 is passed to refreshComplete below.
        params.put("pagenum", "" + pageNum);
        params.put("pagesize", "10");
        App
                .getInstance()
                .rsApiWrapper.businessQueryApi(params, "BUS1004")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // Only a refresh replaces the rows; a load-more appends the new page after
                        // those already loaded.
                        if (refresh) yanglaos.clear();
                        yanglaos.addAll(Yanglao.get(publicsResponse)) ;
                        mingxiList.getAdapter().notifyDataSetChanged();
                        // Example: a first page with totalPageNum 3 sets the field to 3; later
                        // pages leave it alone because it is no longer 1, so load-more can fetch
                        // pages 2 and 3.
                        if (publicsResponse.pageInfo != null){
                            if (totalPageNum == 1)
                                totalPageNum = publicsResponse.pageInfo.get("totalPageNum").intValue();
                        }
                        // The local money shadows the TextView field, hence
                        // YibaoActivity.this.money; a null or empty "siv001" value is shown as
                        // "0.00".
                        String money = publicsResponse.statisticsInfo.get("siv001");
                        YibaoActivity.this.money.setText(TextUtils.isEmpty(money) ? "0.00" : money);
                        refreshState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh empties the list; a failed load-more keeps the pages
                        // loaded before it and steps pageNum back.
                        mingxiList.refreshComplete(10);
                        if (!refresh) {
                            pageNum--;
                            return;
                        }
                        yanglaos.clear();
                        mingxiList.getAdapter().notifyDataSetChanged();
                        refreshError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the pull-to-refresh or load-more indicator after a successful load.
                        mingxiList.refreshComplete(10);
                    }
                });
    }

    private void initListener(){
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state view drops both date filters but keeps the chosen category,
                // then reloads from page 1.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                startTime = "" ;
                endTime = "" ;
                mTvStartTime.setText(startTime);
                mTvEndTime.setText(endTime);
                mingxiList.refresh();
            }
        });
        mingxiList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With more than one page shown, the rows are cleared at once; with 10 or fewer,
                // the old rows stay until _onNext replaces them.
                if (yanglaos.size() > 10){
                    yanglaos.clear();
                    mingxiList.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1 ;
                totalPageNum = 1 ;
                loadDetail(true);
            }
        });
        mingxiList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageNum 3, loads run for pages 2 and 3, then the next
                // load-more marks the list as having no more rows instead of querying.
                if (pageNum < totalPageNum) {
                    pageNum += 1;
                    loadDetail(false);
                } else mingxiList.setNoMore(true);
            }
        });
    }

    /**
     * Run after each successful page, so an empty result shows the empty view instead of a blank
     * list.
     */
    private void refreshState(){
        if (yanglaos.size() == 0) multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private void refreshError(Throwable e){
        // SocketTimeoutException is an IOException, so it is tested inside this branch: timeouts
        // get the error view plus a timeout message, other I/O failures the error view with its
        // own text.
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

    /**
     * The toolbar's back arrow closes this screen.
     */
    @OnClick(R.id.toolbar_back) void back(){
        finish();
    }

}
