/*
 * Shows a pension account's transaction list and balance, filtered by transaction type and an
 * optional date range. On creation a status query decides whether to hand off to TuixiuActivity or
 * to trigger the list's refresh, which loads page 1 through the BUS1001 query. Pull-to-refresh
 * resets paging, and load-more advances pageNum until it reaches totalPageNum, which is read from
 * the first response that carries pageInfo. The filter fields startTime, endTime and type are
 * shared by the pickers and loadDetail, so a change takes effect on the next refresh. The state
 * field records whether the status query failed, and that decides what a tap on the state view
 * retries.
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

public class YanglaoActivity extends BaseActivity {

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
     * The filters are sent to the query exactly as held, so an empty string goes out while no date
     * has been picked; type starts at "51", the code paired with "全部" in the type picker.
     */
    String startTime = "", endTime = "", type = "51";
    List<Yanglao> yanglaos = new ArrayList<>();
    /**
     * Only judge sets this: ERROR when the status query fails and NORMAL when it succeeds. The
     * state-view tap reads it to choose between re-running judge and reloading the list.
     */
    int state = NORMAL;

    /**
     * The same value is also passed to multiStateView.setViewState in the state-view tap handler.
     */
    private final static int NORMAL = 0;
    private final static int ERROR = 1;

    //分页部分
    int pageNum = 1, totalPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanglao);
        ButterKnife.bind(this);

        toolbarTitle.setText("养老账户");

        // The adapter and the refresh listener must be in place before judge runs, because judge's
        // success path calls mingxiList.refresh(), which drives onRefresh and then loadDetail.
        initList();
        initListener();

        judge();

    }

    /**
     * Reads field F008 of the first data row. Codes "02", "03" and "04" replace this screen with
     * TuixiuActivity; any other code, a missing F008 or an empty data list triggers a list refresh.
     */
    private void judge() {
        // Created up front and captured by the subscriber, but used only when the status leads to
        // TuixiuActivity.
        Intent i = new Intent();
        User user = App.getInstance().user;
        App.getInstance().rsApiWrapper
                .queryShebaoInfo(user.getPersonid(), user.getId(), user.getName(), user.getCardid())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The progress indicator shown here is dismissed in onComplete on success
                        // and in onError on failure.
                        show("正在获取养老账户信息...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // A null or empty data list gives a null status, which matches none of the
                        // codes and falls through to the list refresh.
                        String status = publicsResponse.data == null || publicsResponse.data.isEmpty() ? null : publicsResponse.data.get(0).get("F008");
                        if ("02".equals(status) || "03".equals(status) || "04".equals(status)) {
                            i.setClass(YanglaoActivity.this, TuixiuActivity.class);
                            startActivity(i);
                            // Finishing removes this screen from the back stack, so going back
                            // from TuixiuActivity does not return here.
                            finish();
                        } else {
                            // Setting NORMAL here means that if a later list load fails, a tap on
                            // the state view reloads the list instead of repeating the status
                            // query.
                            state = NORMAL;
                            mingxiList.refresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        progressHUD.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marking ERROR makes the next tap on the state view call judge again.
                        state = ERROR;
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void initListener() {

        /**
         * 一些状态
         */
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a list failure the state is still NORMAL, so the tap clears both dates and
                // reloads from page 1. The text in mTvStartTime/mTvEndTime is cleared to match.
                if (state == NORMAL) {
                    multiStateView.setViewState(NORMAL);
                    startTime = "";
                    endTime = "";
                    mTvStartTime.setText("");
                    mTvEndTime.setText("");
                    mingxiList.refresh();
                } else
                    judge();
            }
        });

        /**
         * 列表部分
         */
        mingxiList.setOnRefreshListener(new OnRefreshListener() {
                                            @Override
                                            public void onRefresh() {
                                                // With more than ten rows held, which is more than
                                                // one page of size 10, the list is emptied and
                                                // redrawn before the request. With ten or fewer
                                                // rows, the old rows stay until the successful
                                                // response clears them, because isPullToRefresh is
                                                // true.
                                                if (yanglaos.size() > 10) {
                                                    yanglaos.clear();
                                                    mingxiList.getAdapter().notifyDataSetChanged();
                                                }
                                                // Both counters are reset so the total page count is
                                                // read again from the new response; the pageInfo
                                                // read in loadDetail only happens while totalPageNum
                                                // is 1.
                                                pageNum = 1;
                                                totalPageNum = 1;
                                                loadDetail(true);
                                            }
                                        }
        );
        mingxiList.setOnLoadMoreListener(new OnLoadMoreListener() {
                                             @Override
                                             public void onLoadMore() {
                                                 // For example, with totalPageNum 3 and pageNum 1,
                                                 // two calls load pages 2 and 3, and the third call
                                                 // marks the list as having no more pages.
                                                 if (pageNum < totalPageNum) {
                                                     pageNum++;
                                                     loadDetail(false);
                                                 } else
                                                     mingxiList.setNoMore(true);
                                             }
                                         }
        );

    }

    @OnClick(R.id.shouzhi_all)
    void all() {

        // items and codes are parallel lists, so the chosen index maps a label to its code.
        // Picking index 1, "缴纳", sets type to "52".
        final List<String> items = Arrays.asList("全部", "缴纳", "退收");
        final List<String> codes = Arrays.asList("51", "52", "53");
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                shouzhiAll.setText(items.get(options1));
                type = codes.get(options1);
                // Refreshing reloads from page 1 with the new type and keeps the current dates.
                mingxiList.refresh();
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();

        pickerView.setPicker(items);//设置选择的数据
        pickerView.show();

    }

    @OnClick(R.id.start_time)
    void startTime() {
        TimePickerView pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date is stored in the field sent to the query and also shown, so
                // field and text agree.
                startTime = CommonUtils.timeFormatYMD(date);
                mTvStartTime.setText(startTime);
                // No reload happens until both dates are set, so picking only one date leaves the
                // list as it is.
                if (TextUtils.isEmpty(mTvStartTime.getText()) || TextUtils.isEmpty(mTvEndTime.getText()))
                    return;
                // If the check reports the start after the end, only a toast appears and no reload
                // happens. startTime already holds the new value, though, so the next refresh for
                // any reason sends it.
                if (CommonUtils.beforeBigThanAfterDate(mTvStartTime.getText().toString(), mTvEndTime.getText().toString()))
                    TipUtils.toast(YanglaoActivity.this, "起始时间必须小于等于终止时间!");
                else
                    mingxiList.refresh();
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens at the current date.
        Calendar instance = Calendar.getInstance();
        pickerView.setDate(instance);//设置默认时间
        pickerView.show();
    }

    @OnClick(R.id.end_time)
    void endTime() {
        TimePickerView pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // This mirrors the start-date handler: it stores and shows the date, waits until
                // both dates are set, then rejects a reversed range or refreshes.
                endTime = CommonUtils.timeFormatYMD(date);
                mTvEndTime.setText(endTime);
                if (TextUtils.isEmpty(mTvStartTime.getText()) || TextUtils.isEmpty(mTvEndTime.getText()))
                    return;
                if (CommonUtils.beforeBigThanAfterDate(mTvStartTime.getText().toString(), mTvEndTime.getText().toString()))
                    TipUtils.toast(YanglaoActivity.this, "起始时间必须小于等于终止时间!");
                else
                    mingxiList.refresh();
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        Calendar instance = Calendar.getInstance();
        pickerView.setDate(instance);//设置默认时间
        pickerView.show();
    }

    /**
     * Builds the query from the user's identity, the current filters and pageNum, with a fixed
     * page size of 10, the same 10 passed to refreshComplete. A refresh replaces the rows, and a
     * load-more appends them.
     */
    private void loadDetail(final boolean isPullToRefresh) {

        User user = App.getInstance().user;
        // A LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("grbh", user.getPersonid());
        param.put("sfzh", user.getId());
        param.put("xm", user.getName());
        param.put("sbkh", user.getCardid());
        param.put("szlb", type);
        param.put("kssj", startTime);
        param.put("zzsj", endTime);
        param.put("pagenum", pageNum + "");
        param.put("pagesize", "10");

        App.getInstance().rsApiWrapper.businessQueryApi(param, "BUS1001")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);

                        if (isPullToRefresh)
                            yanglaos.clear();
                        // The rows are parsed from the response by Yanglao.get and appended to the
                        // same list the adapter was given, then redrawn.
                        yanglaos.addAll(Yanglao.get(publicsResponse));
                        mingxiList.getAdapter().notifyDataSetChanged();

                        //总页数
                        if (publicsResponse.pageInfo != null && totalPageNum == 1)
                            totalPageNum = publicsResponse.pageInfo.get("totalPageNum").intValue();

                        // siv001 from statisticsInfo is shown as the balance. TextUtils.isEmpty
                        // treats null as empty, so a missing or empty value shows "0.00".
                        String siv001 = publicsResponse.statisticsInfo.get("siv001");
                        money.setText(TextUtils.isEmpty(siv001) ? "0.00" : siv001);

                        // Runs after every successful page, so the empty view appears only when
                        // the combined list has no rows.
                        refreshState();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Called on both the success path and the error path so that the list's
                        // refresh or load-more indicator always stops.
                        mingxiList.refreshComplete(10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mingxiList.refreshComplete(10);
                        // A failed load-more page keeps the loaded rows and steps pageNum back;
                        // a failed refresh empties the whole list.
                        if (!isPullToRefresh) {
                            pageNum--;
                            return;
                        }
                        yanglaos.clear();
                        mingxiList.getAdapter().notifyDataSetChanged();
                        refreshError(e);
                    }
                });
    }

    /**
     * A successful load that leaves zero rows shows the empty view; any rows show the content.
     */
    private void refreshState() {

        if (yanglaos.size() == 0)
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

    }

    /**
     * Maps the failure type to a view state. Any IOException shows the error view, and only a
     * SocketTimeoutException also sets the timeout text, so other IOExceptions leave item_one as
     * it was. An ApiException shows the empty view with its message, and anything else shows the
     * unknown view with the message on item_two.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {    // 没网络或服务器挂掉
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
        } else if (e instanceof ApiException) {  // 出错了
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {    // 发生未知异常
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    private void initList() {
        mingxiList.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by the line drawable, inset by 15dp converted to pixels.
        mingxiList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .drawable(R.drawable.line)
                        .margin(DensityUtil.dip2px(this, 15))
                        .build()
        );

        // The inner adapter is given the yanglaos list itself, which loadDetail and onRefresh
        // change in place before calling notifyDataSetChanged on the wrapper.
        LRecyclerViewAdapter madapter = new LRecyclerViewAdapter(
                new AutoCommonAdapter<Yanglao>(YanglaoActivity.this, R.layout.yanglao_item, yanglaos) {
                    @Override
                    protected void convert(ViewHolder holder, final Yanglao yanglao, int position) {
                        holder.setText(R.id.item_name, yanglao.shouzhiType);
                        holder.setText(R.id.item_date, yanglao.changeTime);
                        holder.setText(R.id.item_money, yanglao.money);
                        // A row tap opens YanglaoDetailActivity with that row under the extra
                        // "item", which requires Yanglao to be Serializable or Parcelable for
                        // putExtra to accept it.
                        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(YanglaoActivity.this, YanglaoDetailActivity.class);
                                i.putExtra("item", yanglao);
                                startActivity(i);
                            }
                        });

                    }
                });

        mingxiList.setAdapter(madapter);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

}
