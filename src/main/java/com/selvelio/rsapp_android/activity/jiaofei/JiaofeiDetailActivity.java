/*
 * Shows the payment details for one JiaoFeiItem passed as a Serializable extra named "item".
 * onCreate runs init, setupList, loadData and initListener in that order. loadData queries with
 * the stored user, the item's company id and a year-plus-month period. A response fills the
 * summary texts from StatisticsInfo and replaces the contents of detailItems, the list the
 * RecyclerView adapter reads from. Failures and empty results are shown through multiStateView,
 * and tapping it runs the query again.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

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
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.StatisticsInfo;
import com.selvelio.rsapp_android.bean.jiaofei.JiaoFeiDetailItem;
import com.selvelio.rsapp_android.bean.jiaofei.JiaoFeiItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class JiaofeiDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.jf_month)
    TextView jfMonth;
    @BindView(R.id.jf_company)
    TextView jfCompany;
    @BindView(R.id.jf_gr_yj)
    TextView mPersonze;
    @BindView(R.id.jf_dw_yj)
    TextView mCompanyze;
    @BindView(R.id.jf_yj)
    TextView mYijiao;
    @BindView(R.id.yf_qj)
    TextView mQianfei;
    @BindView(R.id.jf_list)
    RecyclerView jfList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * The same list instance is handed to the adapter in setupList. Rows are updated by clear and
     * addAll on it; assigning a new list would detach it from the adapter.
     */
    List<JiaoFeiDetailItem> detailItems;
    StatisticsInfo statisticsInfo;
    JiaoFeiItem jiaoFeiItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaofei_detail);
        ButterKnife.bind(this);
        // The order is required. init creates detailItems and reads jiaoFeiItem; setupList gives
        // that list to the adapter; loadData needs jiaoFeiItem for the request.
        init();
        setupList();
        loadData();
        initListener();
    }

    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the state view retries the request. The list is cleared before new
                // results are added, so a retry after an earlier success replaces the rows.
                loadData();
            }
        });
    }

    /**
     * SocketTimeoutException extends IOException, so it is only reached inside the first branch,
     * where it also sets a timeout text. An ApiException shows its message under the empty state,
     * and any other error shows its message under the unknown state.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "\u8fde\u63a5\u670d\u52a1\u5668\u8d85\u65f6!");
            }
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    private void init() {
        toolbarTitle.setText("\u7f34\u8d39\u8be6\u60c5");
        // The extra must be a JiaoFeiItem, or the cast fails. Its companyId, year and month are
        // used by loadData and setupCompany.
        jiaoFeiItem = (JiaoFeiItem) getIntent().getSerializableExtra("item");
        detailItems = new ArrayList<>();
    }

    private void setupList() {
        jfList.setLayoutManager(new LinearLayoutManager(this));
        // The divider is inset by 15 dp on the left, converted to pixels for this screen, and 0 on
        // the right.
        jfList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line)
                .build());
        jfList.setAdapter(new CommonAdapter<JiaoFeiDetailItem>(this, R.layout.activity_jf_detail_item, detailItems) {
            @Override
            protected void convert(ViewHolder holder, JiaoFeiDetailItem jiaoFeiDetailItem, int position) {
                TextView baoxianType = holder.getView(R.id.baoxian_type);
                TextView baoxianTag = holder.getView(R.id.baoxian_tag);
                TextView item1 = holder.getView(R.id.item1);
                TextView item2 = holder.getView(R.id.item2);
                TextView item3 = holder.getView(R.id.item3);
                TextView item4 = holder.getView(R.id.item4);

                baoxianType.setText(jiaoFeiDetailItem.type);
                baoxianTag.setText(jiaoFeiDetailItem.tag);

                item1.setText(jiaoFeiDetailItem.jishu + "\u5143");
                item2.setText(jiaoFeiDetailItem.persion + "\u5143");
                item3.setText(jiaoFeiDetailItem.company + "\u5143");
                item4.setText(jiaoFeiDetailItem.jiru + "\u5143");

                // A tag equal to either of the two fixed strings gets the green shape, and any
                // other tag gets the red one. The background is set on every bind, so recycled
                // rows don't keep an old colour.
                if (jiaoFeiDetailItem.tag.equals("\u5df2\u7f34") || jiaoFeiDetailItem.tag.equals("\u8db3\u989d\u7f34\u8d39")) {
                    baoxianTag.setBackgroundResource(R.drawable.shape_baoxian_green);
                } else {
                    baoxianTag.setBackgroundResource(R.drawable.shape_baoxian_red);
                }
            }
        });
    }

    private void loadData() {
        final User user = SPUtils.getInstance(this).getUser();
        // The period is the year followed by the month padded to two digits. For example, month 3
        // becomes "03" and month 11 stays "11", so the result always ends in exactly two month
        // digits.
        App.getInstance().rsApiWrapper
                .queryJiaofeiDetail(user.getPersonid(), user.getId(), user.getName(), user.getCardid(),
                        jiaoFeiItem.companyId, jiaoFeiItem.year + String.format("%02d", Integer.valueOf(jiaoFeiItem.month)))
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                        // Shows the progress indicator when the subscription starts. onError
                        // dismisses progressHUD.
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // statisticsInfo is parsed before setupCompany, which reads its fields.
                        statisticsInfo = StatisticsInfo.parse(publicsResponse.statisticsInfo);
                        setupCompany();
                        // Clearing first makes a retry replace the rows instead of appending to
                        // them. The adapter is notified after addAll, and then refreshState picks
                        // the view state from the new size.
                        detailItems.clear();
                        detailItems.addAll(JiaoFeiDetailItem.list(publicsResponse));
                        jfList.getAdapter().notifyDataSetChanged();
                        refreshState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        JiaofeiDetailActivity.this.refreshError(e);
                    }
                });
    }

    /**
     * A successful response with zero rows still shows the empty state rather than the list.
     */
    private void refreshState() {
        if (detailItems.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Fills the summary from statisticsInfo: siv002, siv003, siv001 and siv004 as amounts with the
     * unit suffix, and siv005 as the company text. The month label comes from jiaoFeiItem, not
     * from the response.
     */
    private void setupCompany() {
        mPersonze.setText(statisticsInfo.siv002 + "\u5143");
        mCompanyze.setText(statisticsInfo.siv003 + "\u5143");
        mYijiao.setText(statisticsInfo.siv001 + "\u5143");
        mQianfei.setText(statisticsInfo.siv004 + "\u5143");
        jfMonth.setText(jiaoFeiItem.month + "\u6708");
        jfCompany.setText(statisticsInfo.siv005);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
