/*
 * Shows a paged list of the user's face-detection records and keeps a multi-state container in
 * step with each load. Pull-to-refresh resets the paging counters and fetches page 1, while
 * load-more increments pageNum and fetches the next page until totalPageNum is reached. Both paths
 * go through loadData, whose subscriber appends results to recodesItems (the list the adapter
 * reads), notifies the adapter, and then picks the content or empty state. Failures are mapped by
 * exception type to error, empty or unknown states, and tapping the container retries by starting
 * a new refresh.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.selvelio.rsapp_android.bean.garrador.FaceDetectRecodes;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class AuthRecodesActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recodes_list)
    LRecyclerView recodesView;

    /**
     * Page to request next; starts at 1 and is set back to 1 on every refresh.
     */
    int pageNum=1;
    /**
     * Total page count from the server; it stays 1 until a response with pageInfo sets it, and
     * load-more stops once pageNum reaches it.
     */
    int totalPageNum=1;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<FaceDetectRecodes> recodesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_recodes);
        ButterKnife.bind(this);
        toolbarTitle.setText("认证记录");
        // Must exist before setupList, because the adapter is handed this exact list instance.
        recodesItems=new ArrayList<>();
        setupList();
        // Tapping the container in any state switches back to content and starts a fresh refresh,
        // which serves as the retry after an error.
        multiStateView.setOnClickListener((v)->{
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            recodesView.refresh();
        });
        // The first load also goes through the refresh listener, so the same paging reset applies
        // to it.
        recodesView.refresh();
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    /**
     * IOExceptions show the error view, with the timeout text only for SocketTimeoutException;
     * ApiException shows the empty view with the server's message; anything else shows the unknown
     * view with its message.
     */
    private void refreshError(Throwable throwable){
        if(throwable instanceof IOException){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if(throwable instanceof SocketTimeoutException){
                multiStateView.setText(R.id.item_one,"连接服务器超时!");
            }
        }else if(throwable instanceof ApiException){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one,throwable.getMessage());
        }else{
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two,throwable.getMessage());
        }
    }

    private void setupList(){
        recodesView.setLayoutManager(new LinearLayoutManager(this));
        recodesView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this,15),0)
                .drawable(R.drawable.line)
                .build());
        // Each row shows the record's date and resultZH text, and the adapter reads recodesItems
        // directly, so changes to that list appear after a notify.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(new AutoCommonAdapter<FaceDetectRecodes>(this,
                R.layout.auth_recodes_item,recodesItems) {
            @Override
            protected void convert(ViewHolder holder, FaceDetectRecodes faceDetectBean, int position) {
                TextView date=holder.getView(R.id.item_date);
                TextView result=holder.getView(R.id.item_result);
                if(result.getTag(R.id.item_result)==null)
                    result.setTag(R.id.item_result,result.getTextColors());
                result.setTextColor((ColorStateList) result.getTag(R.id.item_result));
                date.setText(faceDetectBean.date);
                result.setText(faceDetectBean.resultZH);
                // results containing "0" are shown in red
                if(!TextUtils.isEmpty(faceDetectBean.result)){
                    if(faceDetectBean.result.contains("0")){
                        result.setTextColor(Color.parseColor("#ff3b30"));
                    }
                }

            }
        });
        recodesView.setAdapter(lRecyclerViewAdapter);
         recodesView.setOnRefreshListener(new OnRefreshListener() {
             @Override
             public void onRefresh() {
                 // The list is cleared here only when it holds more than 10 items; otherwise the
                 // old rows stay until a successful loadData(true) clears them.
                 if(recodesItems.size()>10){
                     recodesItems.clear();
                     recodesView.getAdapter().notifyDataSetChanged();
                 }
                 pageNum=1;
                 totalPageNum=1;
                 loadData(true);
             }
         });

        recodesView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPageNum 3, load-more fetches page 2 and then page 3; on the
                // next call pageNum equals 3 and the list is marked as having no more.
                if(pageNum<totalPageNum){
                    pageNum++;
                    loadData(false);
                }else{
                    recodesView.setNoMore(true);
                }
            }
        });

    }

    /**
     * isRefresh decides whether the list is cleared before the new page is appended, so a refresh
     * replaces rows and load-more adds to them.
     */
    private void loadData(boolean isRefresh){
        // The request carries the stored user's identifiers together with the current pageNum.
        User user= SPUtils.getInstance(AuthRecodesActivity.this).getUser();
        App.getInstance().rsApiWrapper.compFaceRecodes(user.getPersonid(),user.getId(),user.getName(),
                 user.getCardid(),pageNum)
                 .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
                     @Override
                     public void onSubscribe(Disposable d) {
                         super.onSubscribe(d);
                     }

                     @Override
                    public void onError(Throwable t) {
                        // Errors are routed to refreshError so the container shows a state that
                        // matches the exception type.
                        refreshError(t);
                        recodesView.refreshComplete(10);
                    }
                    @Override
                    public void _onNext(PublicsResponse dataResponse) {
                        super._onNext(dataResponse);
                        if(isRefresh)
                            recodesItems.clear();
                        // Rows are appended after any existing ones, which is how load-more pages
                        // build up.
                        recodesItems.addAll(FaceDetectRecodes.list(dataResponse));
                        LogHelper.LogE(recodesItems);
                        recodesView.getAdapter().notifyDataSetChanged();
                        // Because a refresh resets totalPageNum to 1, only the first response with
                        // pageInfo after a refresh sets it; later pages leave it unchanged.
                        if(dataResponse.pageInfo!=null){
                            if(totalPageNum==1)
                                totalPageNum=dataResponse.pageInfo.get("totalPageNum").intValue();
                        }
                        // Chooses the empty or content view from the list size after the append.
                        refreshState();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Ends the list's refresh or load-more indicator, passing 10 as the count.
                        recodesView.refreshComplete(10);
                    }
                 });
    }

    private void refreshState(){
        if(recodesItems.size()==0){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else{
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

}
