/*
 * Shows the user's check-in records in two lists. Each list is filled by its own server query,
 * using the codes CSY1000 and CSY1001. Each list has a flag that starts true and is cleared once
 * its query returns at least one record. loadData only re-requests lists whose flag is still true,
 * so a retry tap on the state view skips a list that already has data. The shared state view shows
 * the empty layout only when both flags are true. When a query fails, refreshError replaces the
 * state with an error, empty or unknown view, depending on the exception type.
 */
package com.selvelio.rsapp_android.activity.renzheng;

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
import com.selvelio.rsapp_android.bean.home.ShiYeJiLuBean;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ShiYeRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.list_new)
    RecyclerView newList;
    @BindView(R.id.list_history)
    RecyclerView historyList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * These list objects are the ones handed to the adapters, so the query callbacks must change
     * them in place and never replace them.
     */
    List<ShiYeJiLuBean> newDates = new ArrayList<>();
    List<ShiYeJiLuBean> historyDates = new ArrayList<>();

    /**
     * true means "still needs loading"; it is set again on an empty result or on any error, so the
     * next loadData call asks again.
     */
    boolean isOneEmputy = true;
    boolean isTwoEmputy = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ye_record);
        ButterKnife.bind(this);
        toolbarTitle.setText("失业签到记录");
        loadData();
        initList();
        initListener();
    }

    private void loadData() {
        User user = SPUtils.getInstance(ShiYeRecordActivity.this).getUser();
        // Skipped once this list holds data. Example: CSY1000 returned 3 rows and CSY1001 failed,
        // so a retry sends only the CSY1001 query.
        if (isOneEmputy){
            App.getInstance().rsApiWrapper.csyUserJiLuQuery(user.getId(),user.getName(),"CSY1000")
                    .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
                        @Override
                        public void _onNext(PublicsResponse publicsResponse) {
                            super._onNext(publicsResponse);
                            // Clearing before addAll replaces the old rows rather than appending,
                            // so repeated loads don't duplicate entries.
                            newDates.clear();
                            newDates.addAll(ShiYeJiLuBean.get(publicsResponse));
                            newList.getAdapter().notifyDataSetChanged();
                            if (newDates.size()>0){
                                isOneEmputy = false;
                            }else {
                                isOneEmputy = true;
                            }
                            // Each query calls this by itself, so the first one to bring back rows
                            // already switches the view to content while the other is still
                            // pending.
                            refreshState();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            show("正在加载公告...");
                        }

                        // This override does not call super, so the error is handled here: the
                        // flag is reset for a retry and the state view shows the failure.
                        @Override
                        public void onError(Throwable e) {
                            isOneEmputy = true;
                            progressHUD.dismiss();
                            refreshError(e);
                        }
                    });
        }
        // There are no braces, so this if guards the whole chained call below it.
        if (isTwoEmputy)
        App.getInstance().rsApiWrapper.csyUserJiLuQuery(user.getId(),user.getName(),"CSY1001")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        historyDates.clear();
                        historyDates.addAll(ShiYeJiLuBean.get(publicsResponse));
                        historyList.getAdapter().notifyDataSetChanged();
                        if (historyDates.size() > 0){
                            isTwoEmputy = false;
                        }else {
                            isTwoEmputy = true;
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
                        isTwoEmputy = true;
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void initList() {
        newList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setLayoutManager(new LinearLayoutManager(this));
        newList.setNestedScrollingEnabled(false);
        historyList.setNestedScrollingEnabled(false);
        newList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).build());
        historyList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).build());

        // Both adapters render rows the same way: the time text, then "1" in jieguo shows a green
        // success label and any other value shows a red failure label.
        newList.setAdapter(new AutoCommonAdapter<ShiYeJiLuBean>(this, R.layout.shiye_jilu_item, newDates) {
            @Override
            protected void convert(ViewHolder holder, final ShiYeJiLuBean news, int position) {
                TextView t1 = (TextView) holder.getView(R.id.item_time);
                TextView t2 = (TextView) holder.getView(R.id.item_jieguo);
                t1.setText(news.time);
                if (news.jieguo.equals("1")){
                    t2.setText("认证成功");
                    t2.setTextColor(getResources().getColor(R.color.htjc_green));
                }else {
                    t2.setText("认证失败");
                    t2.setTextColor(getResources().getColor(R.color.htjc_red));
                }
            }
        });

        historyList.setAdapter(new AutoCommonAdapter<ShiYeJiLuBean>(this, R.layout.shiye_jilu_item, historyDates) {
            @Override
            protected void convert(ViewHolder holder, final ShiYeJiLuBean news, int position) {
                TextView t1 = (TextView) holder.getView(R.id.item_time);
                TextView t2 = (TextView) holder.getView(R.id.item_jieguo);
                t1.setText(news.time);
                if (news.jieguo.equals("1")){
                    t2.setText("认证成功");
                    t2.setTextColor(getResources().getColor(R.color.htjc_green));
                }else {
                    t2.setText("认证失败");
                    t2.setTextColor(getResources().getColor(R.color.htjc_red));
                }
            }
        });
    }

    /**
     * Both flags must be true for the empty layout. One list with rows is enough to show content,
     * even if the other list is empty.
     */
    private void refreshState() {
        if (isOneEmputy && isTwoEmputy){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }
    private void initListener() {
        // The whole state view acts as a retry button. It reloads only the lists whose flags are
        // still true.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
    /**
     * Overrides the view state set by refreshState. With two separate queries, the last callback
     * to finish decides what is shown. Example: CSY1000 returns rows (content) and then CSY1001
     * times out, so the error view with the timeout text is shown.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            // A timeout is one kind of IOException. It keeps the error state and adds its own
            // text; other IOExceptions leave the text unchanged.
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            // Anything that is neither an IOException nor an ApiException gets the unknown state,
            // with its message in item_two.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }
}
