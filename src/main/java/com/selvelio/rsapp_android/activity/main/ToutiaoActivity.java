/*
 * Shows two five-item news previews, fetched through the same public query endpoint: a top list of
 * type "02" entries and a bottom list of type "01" entries. onCreate binds the views and wires
 * both RecyclerViews to the shared lists mTopDatas and mBottomDatas, then calls loadData. Each
 * response replaces its list, notifies the adapter and records in isOneEmputy or isTwoEmputy
 * whether that half came back empty. refreshState turns those two flags into the MultiStateView's
 * empty or content state, and refreshError maps a failure type onto an error, empty or unknown
 * state. Tapping the MultiStateView calls loadData again, and the two "more" buttons open
 * ToutiaoListActivity with a title that selects the matching type.
 */
package com.selvelio.rsapp_android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

//头条
public class ToutiaoActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.top_list)
    RecyclerView topList;
    @BindView(R.id.bottom_list)
    RecyclerView bottomList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Backing lists handed to the adapters in initList. They are cleared and refilled in place and
     * never replaced, so the adapters keep reading the same instances.
     */
    List<MsgBean> mTopDatas = new ArrayList<>();
    List<MsgBean> mBottomDatas = new ArrayList<>();
    /**
     * True while the top list has no data, including before the first load and after a failed
     * request. loadData skips the top request once this is false, so a retry only refetches halves
     * that are still empty.
     */
    boolean isOneEmputy = true;
    /**
     * Same role as isOneEmputy, for the bottom list.
     */
    boolean isTwoEmputy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toutiao);
        ButterKnife.bind(this);
        toolbarTitle.setText("社保头条");
        // initList must run before loadData because both response handlers call
        // notifyDataSetChanged on getAdapter() of their list, so the adapters have to be set
        // first.
        initList();
        loadData();
        initListener();
    }

    private void initListener() {
        // The whole MultiStateView acts as the retry target. With both flags still true, a tap
        // re-issues both requests.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Both requests ask for page 1 with five items. The top one uses type "02" and the bottom
        // one "01", the same pairs ToutiaoListActivity sends for the 热点 and 公告 titles.
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("xwlx", "02");
        params.put("pagenum", "1");
        params.put("pagesize", "5");

        Map<String, String> params2 = new LinkedHashMap<>();
        params2.put("xwlx", "01");
        params2.put("pagenum", "1");
        params2.put("pagesize", "5");

        // The two requests run independently and each handler calls refreshState itself. The view
        // state therefore reflects whichever response arrived last, combined with the other half's
        // flag.
        if (isOneEmputy) {
            App.getInstance().rsApiWrapper.publicQueryApi(params, "PUB2202")
                    .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                        @Override
                        public void _onNext(PublicsResponse data) {
                            super._onNext(data);
                            // Clearing before addAll makes a repeated load replace the rows rather
                            // than append to them.
                            mTopDatas.clear();
                            mTopDatas.addAll(MsgBean.get(data));
                            topList.getAdapter().notifyDataSetChanged();
                            // Example: a response yielding 3 items sets the flag false, so
                            // refreshState shows content even if the bottom half is still empty.
                            if (mTopDatas.size()>0) {
                                isOneEmputy = false;
                            } else {
                                isOneEmputy = true;
                            }
                            refreshState();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            show("正在加载热点...");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Marking the half empty on error lets the next tap on the
                            // MultiStateView request it again.
                            isOneEmputy = true;
                            progressHUD.dismiss();
                            // refreshError sets the view state directly. If this failure arrives
                            // after the other half succeeded, it replaces the content state that
                            // half set.
                            refreshError(e);
                        }
                    });
        }

        if (isTwoEmputy) {
            App.getInstance().rsApiWrapper.publicQueryApi(params2, "PUB2202")
                    .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                        @Override
                        public void _onNext(PublicsResponse data) {
                            super._onNext(data);
                            mBottomDatas.clear();
                            mBottomDatas.addAll(MsgBean.get(data));
                            bottomList.getAdapter().notifyDataSetChanged();
                            if (mBottomDatas.size()>0){
                                isTwoEmputy = false;
                            } else {
                                isTwoEmputy = true;
                            }
                            refreshState();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            show("正在加载公告...");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same retry marking as for the top request.
                            isTwoEmputy = true;
                            progressHUD.dismiss();
                            refreshError(e);
                        }
                    });
        }
    }

    @OnClick(R.id.top_more)
    void topMore() {
        // The "热点" title makes ToutiaoListActivity query type "02", which matches the top preview.
        Intent intent = new Intent(this, ToutiaoListActivity.class);
        intent.putExtra("title", "热点");
        startActivity(intent);
    }

    @OnClick(R.id.bottom_more)
    void bottomMore() {
        // The "公告" title selects type "01", which matches the bottom preview.
        Intent intent = new Intent(this, ToutiaoListActivity.class);
        intent.putExtra("title", "公告");
        startActivity(intent);
    }

    private void initList() {
        topList.setLayoutManager(new LinearLayoutManager(this));
        bottomList.setLayoutManager(new LinearLayoutManager(this));
        topList.setNestedScrollingEnabled(false);
        bottomList.setNestedScrollingEnabled(false);

        topList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).build());
        bottomList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).build());
        // Each row shows the item's title and date. Tapping it opens TouTiaoDetailActivity with
        // the item's id under the "item" extra. The bottom list uses the same row layout and click
        // handling.
        topList.setAdapter(new AutoCommonAdapter<MsgBean>(this, R.layout.gonggao_detail_item, mTopDatas) {
            @Override
            protected void convert(ViewHolder holder, final MsgBean msgBean, int position) {
                TextView item_name = holder.getView(R.id.item_name);
                TextView item_value = holder.getView(R.id.item_value);
                item_name.setText(msgBean.title);
                item_value.setText(msgBean.date);
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ToutiaoActivity.this, TouTiaoDetailActivity.class);
                        intent.putExtra("item", msgBean.id);
                        startActivity(intent);
                    }
                });
            }
        });

        bottomList.setAdapter(new AutoCommonAdapter<MsgBean>(this, R.layout.gonggao_detail_item, mBottomDatas) {
            @Override
            protected void convert(ViewHolder holder, final MsgBean msgBean, final int position) {
                TextView item_name = holder.getView(R.id.item_name);
                TextView item_value = holder.getView(R.id.item_value);
                item_name.setText(msgBean.title);
                item_value.setText(msgBean.date);
                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ToutiaoActivity.this, TouTiaoDetailActivity.class);
                        intent.putExtra("item", msgBean.id);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Example: the top half returns 0 items and the bottom half 4, so the content state is shown.
     */
    private void refreshState() {
        //只有两个接口都没有数据才显示未发布
        if (isOneEmputy&&isTwoEmputy) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }
    /**
     * Maps a failure by its type. Any IOException shows the error state, and only a
     * SocketTimeoutException also sets the timeout text, so other IO failures leave item_one's
     * text unchanged. An ApiException shows the empty state with its message in item_one. Anything
     * else shows the unknown state with the message in item_two.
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
