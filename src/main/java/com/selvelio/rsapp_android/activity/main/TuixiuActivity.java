/*
 * Shows a paged list of Yanglao records for the logged-in user, fetched through the business query
 * API and optionally limited by a start and end date picked from two date-only pickers, with a
 * total from the response's statistics shown in the money label. onCreate binds the views,
 * installs the adapter and listeners, then calls mingxiList.refresh(), whose refresh listener
 * resets paging and calls loadDetail(true). Load-more steps pageNum while it is below totalPageNum
 * and calls loadDetail(false) to append a page. startTime, endTime, pageNum, totalPageNum and the
 * yanglaos row list are shared by the pickers, the listeners and the response callbacks.
 * multiStateView switches between content, empty, error and unknown views depending on the row
 * count or the failure type.
 */
package com.selvelio.rsapp_android.activity.main;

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
import com.selvelio.rsapp_android.utils.TipUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TuixiuActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.shouzhi_all)
    TextView shouzhiAll;
    @BindView(R.id.mingxi_list)
    LRecyclerView mingxiList;
    @BindView(R.id.start_time)
    TextView mTvStartTime;
    @BindView(R.id.end_time)
    TextView mTvEndTime;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * An empty string means no bound on that side; the value is sent as kssj or zzsj exactly as
     * stored, and it is reset to empty when the state view is tapped.
     */
    String startTime = "";
    String endTime = "";
    String type = "51";
    /**
     * This same list object is handed to the adapter in initList, and loadDetail and onRefresh
     * only clear it or append to it before calling notifyDataSetChanged.
     */
    List<Yanglao> yanglaos = new ArrayList<>();
    /**
     * pageNum is 1-based; totalPageNum stays 1 until the first response after a reset supplies the
     * real page count.
     */
    int pageNum = 1;
    int totalPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuixiu);
        // Must run before initList and initListener, which use the bound fields.
        ButterKnife.bind(this);
        toolbarTitle.setText("退休费");
        // The adapter and the refresh listener are set before refresh() because refresh() starts
        // the first load through that listener.
        initList();
        initListener();
        mingxiList.refresh();
    }

    @OnClick(R.id.start_time)
    void startTime() {
        // Stores the picked day and reloads only when both date labels are filled; if
        // CommonUtils.beforeBigThanAfterDate reports true for (start, end), a toast is shown and
        // nothing reloads, and with only one date chosen nothing reloads either.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startTime = CommonUtils.timeFormatYMD(date);
                mTvStartTime.setText(startTime);
                if (!(TextUtils.isEmpty(mTvStartTime.getText()) || TextUtils.isEmpty(mTvEndTime.getText()))) {
                    boolean flagtime = CommonUtils.beforeBigThanAfterDate(mTvStartTime.getText().toString(),
                            mTvEndTime.getText().toString());
                    if (flagtime) {
                        TipUtils.toast(TuixiuActivity.this, "起始时间必须小于等于终止时间!");
                    } else {
                        mingxiList.refresh();
                    }
                }

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker always opens on today rather than on the previously chosen date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @OnClick(R.id.end_time)
    void endTime() {
        // Same flow as startTime, but for the end bound.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endTime = CommonUtils.timeFormatYMD(date);
                mTvEndTime.setText(endTime);
                if (!(TextUtils.isEmpty(mTvStartTime.getText()) || TextUtils.isEmpty(mTvEndTime.getText()))) {
                    boolean flagtime = CommonUtils.beforeBigThanAfterDate(mTvStartTime.getText().toString(),
                            mTvEndTime.getText().toString());
                    if (flagtime) {
                        TipUtils.toast(TuixiuActivity.this, "起始时间必须小于等于终止时间!");
                    } else {
                        mingxiList.refresh();
                    }
                }
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * isFresh true replaces the rows with page 1, false appends the page in pageNum; the page size
     * of 10 sent here matches the 10 passed to refreshComplete.
     */
    private void loadDetail(boolean isFresh) {
        // Reads the current user from the App singleton; the person id, id number, name and card
        // id are sent with the date bounds and paging.
        User user = App.getInstance().user;
        Map<String, String> paramMap = new LinkedHashMap<>();
        paramMap.put("grbh", user.getPersonid());
        paramMap.put("sfzh", user.getId());
        paramMap.put("xm", user.getName());
        paramMap.put("sbkh", user.getCardid());
        paramMap.put("kssj", startTime);
        paramMap.put("zzsj", endTime);
        paramMap.put("pagenum", pageNum + "");
        paramMap.put("pagesize", "10");
        App.getInstance().rsApiWrapper.businessQueryApi(paramMap, "BUS1006").subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                // Clearing here, not before the request, keeps the old rows on screen until new
                // data has arrived.
                if (isFresh) yanglaos.clear();
                yanglaos.addAll(Yanglao.get(publicsResponse));
                mingxiList.getAdapter().notifyDataSetChanged();

                // The page count is taken only while totalPageNum is still 1, i.e. from the first
                // response after onRefresh; if it reports 3, load-more fetches pages 2 and 3 and
                // then marks no more.
                if (publicsResponse.pageInfo != null && totalPageNum == 1) {
                    totalPageNum = publicsResponse.pageInfo.get("totalPageNum").intValue();
                }
                // A null or empty total is shown as 0.00.
                String moneyStr = publicsResponse.statisticsInfo.get("siv001");
                money.setText(TextUtils.isEmpty(moneyStr) ? "0.00" : moneyStr);
                refreshState();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the refresh or load-more indicator once the stream completes.
                mingxiList.refreshComplete(10);
            }

            // A failed refresh empties the list. A failed load-more page keeps the loaded rows and
            // steps pageNum back so that page can be requested again.
            @Override
            public void onError(Throwable e) {
                mingxiList.refreshComplete(10);
                if (!isFresh) {
                    pageNum--;
                    return;
                }
                yanglaos.clear();
                mingxiList.getAdapter().notifyDataSetChanged();
                // Only a failed refresh reaches here, so the state view is switched to describe
                // the error.
                refreshError(e);
            }
        });
    }

    /**
     * Sets up a vertical list with inset dividers and an adapter that binds one Yanglao per row
     * from yanglaos.
     */
    private void initList() {
        mingxiList.setLayoutManager(new LinearLayoutManager(this));
        mingxiList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.line)
                .margin(DensityUtil.dip2px(this, 15))
                .build());
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(new AutoCommonAdapter<Yanglao>(this,
                R.layout.yanglao_item, yanglaos) {
            @Override
            protected void convert(ViewHolder holder, Yanglao data, int position) {
                // Fields are shown in these slots as the layout names them. The money slot shows
                // the paid amount (F001), and its compound drawables are removed.
                holder.setText(R.id.item_name, data.stateZh);
                holder.setText(R.id.item_date, data.changeTime);
                TextView tv = holder.getView(R.id.item_money);
                tv.setText(data.shouzhiTypeCode);
                tv.setCompoundDrawables(null, null, null, null);

                // Rows are reused, so the layout's colours are kept on first bind and restored for
                // items that are not unpaid.
                TextView name = holder.getView(R.id.item_name);
                if (name.getTag() == null) name.setTag(name.getTextColors());
                if (tv.getTag() == null) tv.setTag(tv.getTextColors());
                if (data.stateZh.equals("未支付")) {
                    holder.setTextColor(R.id.item_name, Color.RED);
                    tv.setTextColor(Color.RED);
                } else {
                    name.setTextColor((ColorStateList) name.getTag());
                    tv.setTextColor((ColorStateList) tv.getTag());
                }
            }
        });
        mingxiList.setAdapter(lRecyclerViewAdapter);

    }

    private void initListener() {
        // Tapping the state view clears both date filters and their labels and reloads from page 1.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                startTime = "";
                endTime = "";
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                mingxiList.refresh();
            }
        });

        mingxiList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With more than 10 rows (more than one page) the list is emptied at once; with 10
                // or fewer the rows stay until the response replaces them, e.g. 25 rows are
                // cleared while 8 are kept.
                if (yanglaos.size() > 10) {
                    yanglaos.clear();
                    mingxiList.getAdapter().notifyDataSetChanged();
                }
                // Resetting both counters makes the next request ask for page 1 and lets the page
                // count be read again.
                pageNum = 1;
                totalPageNum = 1;
                loadDetail(true);
            }
        });

        mingxiList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPageNum 3 and pageNum 3 no request is made and the list
                // is marked as having no more pages.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    loadDetail(false);
                } else {
                    mingxiList.setNoMore(true);
                }
            }
        });
    }

    /**
     * Shows the empty view when no rows are held and the content view otherwise.
     */
    private void refreshState() {
        if (yanglaos.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * IOException shows the error view, with a timeout text only for SocketTimeoutException;
     * ApiException shows the empty view with its message; any other failure shows the unknown view
     * with its message in item_two.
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
