/*
 * Shows a paged list of related entries for one of three categories, chosen by the intent's "type"
 * (0, 1 or 2) and filtered by its "subtype". initData picks the query code for the type, and
 * loadData sends a type-specific parameter map with a 15-row page to publicQueryApi. Results are
 * appended to msgBeens, the list backing the adapter. Pull-to-refresh resets paging and replaces
 * the rows, while load-more advances pageNum until totalPageNum is reached. Tapping a row opens
 * ZixunDetailActivity with that entry and the type, and clicking the MultiStateView retries
 * through a refresh.
 */
package com.selvelio.rsapp_android.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.selvelio.rsapp_android.bean.home.MsgBean;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZixunAboutActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.list)
    LRecyclerView list;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Backs the adapter by reference. It is changed in place and then redrawn through refresh().
     */
    List<MsgBean> msgBeens = new ArrayList<>();
    /**
     * Only 0, 1 and 2 are handled. Any other value adds no filter keys in loadData and leaves
     * stateList null.
     */
    int type;
    String subType;
    private String stateList;

    /**
     * Pages are numbered from 1. totalPageNum stays at 1 until a response carrying pageInfo
     * replaces it.
     */
    int pageNum = 1;
    int totalPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun_about);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        subType = getIntent().getStringExtra("subtype");
        toolbarTitle.setText("相关列表页");
        initList();
        initData();
        initListener();
        // Starts the first load through the refresh listener, so initListener must already have
        // run.
        list.refresh();
    }

    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.line)
                .margin(DensityUtil.dip2px(this, 15))
                .build());

        // The common adapter renders rows from msgBeens, and LRecyclerViewAdapter wraps it for the
        // list's refresh header and load-more footer.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(new AutoCommonAdapter<MsgBean>(this, R.layout.question_list_item, msgBeens) {
            @Override
            protected void convert(ViewHolder holder, MsgBean msgBean, int position) {
                holder.setText(R.id.item_name, msgBean.title);
                // The listener is set again on each bind, so a recycled row always opens the entry
                // it currently shows.
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ZixunAboutActivity.this, ZixunDetailActivity.class);
                        intent.putExtra("item", msgBean);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            }
        });
        list.setAdapter(lRecyclerViewAdapter);
    }

    private void loadData(boolean isfresh) {
        Map<String, String> map = new LinkedHashMap<>();
        // Each type uses its own key pair, with the name key left empty. For example, type 1 with
        // subtype "a" sends znlx=a, znmc="", pagenum=1 and pagesize=15. The LinkedHashMap keeps
        // this insertion order.
        switch (type) {
            case 0:
                map.put("fglx", subType);
                map.put("fgmc", "");
                break;
            case 1:
                map.put("znlx", subType);
                map.put("znmc", "");
                break;
            case 2:
                map.put("wtlx", subType);
                map.put("wtmc", "");
                break;
        }
        map.put("pagenum", pageNum + "");
        // The page size of 15 matches refreshComplete(15) and the size check in onRefresh.
        map.put("pagesize", "15");
        App.getInstance().rsApiWrapper.publicQueryApi(map, stateList)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // A refresh replaces the rows, while a later page is appended after them.
                        if (isfresh) {
                            msgBeens.clear();
                        }
                        msgBeens.addAll(MsgBean.get(response));
                        refresh();
                        // The page count is read only while totalPageNum is still 1, which in
                        // practice means the first response after a reset. For example, a reply
                        // with totalPageNum 4 then allows load-more up to page 4.
                        if (null != response.pageInfo && 1 == totalPageNum) {
                            totalPageNum = response.pageInfo.get("totalPageNum").intValue();
                        }
                        refreshState();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the refresh or load-more indicator once the request finishes
                        // successfully.
                        list.refreshComplete(15);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh empties the list so the error view does not sit over
                        // stale rows; a failed later page keeps them and steps pageNum back.
                        list.refreshComplete(15);
                        if (!isfresh) {
                            pageNum--;
                            return;
                        }
                        msgBeens.clear();
                        refresh();
                        refreshError(e);
                    }
                });
    }

    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                list.refresh();
            }
        });

        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With more than one page shown (over 15 rows), the rows are cleared at once
                // before reloading. Otherwise the old rows stay until the new first page replaces
                // them in _onNext.
                if (msgBeens.size() > 15) {
                    msgBeens.clear();
                    list.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1;
                totalPageNum = 1;
                loadData(true);
            }
        });
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with pageNum 2 and totalPageNum 3, page 3 is requested. With
                // pageNum 3, the footer shows that there is no more.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    loadData(false);
                } else {
                    list.setNoMore(true);
                }
            }

        });
    }

    /**
     * An empty msgBeens shows the empty state, and any rows show the content.
     */
    private void refreshState() {

        if (msgBeens.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Uses the same exception-to-state mapping as the detail screens: IOException gives the error
     * state (with timeout text for a SocketTimeoutException), ApiException gives the empty state,
     * and anything else gives the unknown state.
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

    private void refresh() {
        list.getAdapter().notifyDataSetChanged();
    }

    private void initData() {
        // The code picked here is passed as the second argument to publicQueryApi for every page.
        switch (type) {
            case 0:
                stateList = "PUB2205";
                break;
            case 1:
                stateList = "PUB2208";
                break;
            case 2:
                stateList = "PUB2211";
                break;
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
