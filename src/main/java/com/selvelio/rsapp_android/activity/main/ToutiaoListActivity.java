/*
 * Shows a paged, pull-to-refresh list of news items whose type comes from the "title" extra: "公告"
 * selects type "01" and "热点" selects "02". initList sets up the adapter over mDatas and the
 * refresh and load-more listeners. onCreate then triggers list.refresh(), which drives the first
 * load through onRefresh. onRefresh resets pageNum and totalPageNum to 1 and calls loadData(true),
 * which replaces mDatas. onLoadMore advances pageNum while it is below totalPageNum and calls
 * loadData(false), which appends. Completion and error both end with refreshComplete(20) on the
 * list, and every outcome updates the MultiStateView.
 */
package com.selvelio.rsapp_android.activity.main;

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
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ToutiaoListActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.list)
    LRecyclerView list;

    /**
     * Read from the intent extra and used to select the request type in loadData. Any other value
     * matches neither case and leaves params without entries.
     */
    String title;
    //当前页码
    int pageNum = 1;
    //总共页数
    int totalPageNum = 1;

    /**
     * Adapter data list, kept as the same instance and mutated in place.
     */
    List<MsgBean> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toutiao_list);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title);
        initList();
        // Starts the first load through the refresh listener rather than calling loadData
        // directly, so pageNum and totalPageNum are reset first.
        list.refresh();
    }

    private void loadData(final boolean refresh) {
        Map<String, String> params = new LinkedHashMap<>();
        // Both cases use a page size of 20, the same count passed to refreshComplete below.
        switch (title) {
            case "公告":
                params.put("xwlx", "01");
                params.put("pagenum", "" + pageNum);
                params.put("pagesize", "20");
                break;
            case "热点":
                params.put("xwlx", "02");
                params.put("pagenum", "" + pageNum);
                params.put("pagesize", "20");
                break;
        }
        App.getInstance().rsApiWrapper.publicQueryApi(params, "PUB2202")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse data) {
                        super._onNext(data);
                        // A refresh replaces the list, while a load-more response appends page
                        // pageNum to the rows already shown.
                        if (refresh) {
                            mDatas.clear();
                        }
                        mDatas.addAll(MsgBean.get(data));
                        list.getAdapter().notifyDataSetChanged();
                        if (data.pageInfo != null) {
                            // totalPageNum is read only while it is still 1, which after a reset
                            // means the first response. Example: a reported 3 lets load-more fetch
                            // pages 2 and 3. If the server reports 1, every response reads it
                            // again.
                            if (totalPageNum == 1) {
                                totalPageNum = data.pageInfo.get("totalPageNum").intValue();
                            }
                        }
                        refreshState();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Tells LRecyclerView the current refresh or load-more has finished, with
                        // a page size of 20.
                        list.refreshComplete(20);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called here as well as in onComplete, so a failed request also ends the
                        // list's refresh or load-more.
                        list.refreshComplete(20);
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void initList() {

        // Tapping the state view switches back to content so the list is visible, then
        // list.refresh() runs onRefresh again.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                list.refresh();
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).build());
        // LRecyclerView takes this wrapping LRecyclerViewAdapter rather than the row adapter
        // directly, and list.getAdapter() is what the handlers notify.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(
                new AutoCommonAdapter<MsgBean>(this, R.layout.gonggao_detail_item, mDatas) {
                    @Override
                    protected void convert(ViewHolder holder, final MsgBean msgBean, int position) {
                        TextView item_name = holder.getView(R.id.item_name);
                        TextView item_value = holder.getView(R.id.item_value);
                        item_name.setText(msgBean.title);
                        item_value.setText(msgBean.date);
                        // Rows open TouTiaoDetailActivity with the item id under "item", the same
                        // as in ToutiaoActivity.
                        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ToutiaoListActivity.this, TouTiaoDetailActivity.class);
                                intent.putExtra("item", msgBean.id);
                                startActivity(intent);
                            }
                        });
                    }
                });
        list.setAdapter(mLRecyclerViewAdapter);

        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only lists longer than one page are cleared up front. A list of 20 or fewer rows
                // stays visible until loadData(true) replaces it.
                if (mDatas.size() > 20) {
                    mDatas.clear();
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
                // Example: with pageNum 1 and totalPageNum 3, two load-mores fetch pages 2 and 3.
                // At pageNum 3, setNoMore(true) is called instead of loading.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    loadData(false);
                } else {
                    list.setNoMore(true);
                }
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void refreshState() {
        // The empty state depends only on mDatas, so a load-more page with no items still shows
        // content if earlier pages had rows.
        if (mDatas.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Clears all loaded rows first, so even a failed load-more leaves an empty list behind the
     * state view. The type-to-state mapping is the same as in ToutiaoActivity.
     */
    private void refreshError(Throwable e) {
        mDatas.clear();
        list.getAdapter().notifyDataSetChanged();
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
