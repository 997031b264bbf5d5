/*
 * Lists a person's contribution records for one year, page by page, with a year picker in the
 * toolbar. A refresh calls loadData(true) from page 1 and replaces mDatas; load-more calls
 * loadData(false) for the next page and appends, until pageNum reaches totalPageNum. currentYear,
 * pageNum, totalPageNum and mDatas are shared by the listeners and the request callbacks. Picking
 * a year resets the counters, clears the rows and refreshes. Tapping a row opens its detail
 * screen, and the toolbar's right button opens the certificate screen.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.selvelio.rsapp_android.bean.jiaofei.JiaoFeiItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class JiaofeiActivity extends BaseActivity {

    @BindView(R.id.jf_list)
    LRecyclerView mJfList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_cancel)
    TextView mECert;

    /**
     * Backing list of the row adapter, shared by reference; loaders change it in place and then
     * notify.
     */
    List<JiaoFeiItem> mDatas = new ArrayList<>();

    /**
     * Year sent with each request; uodateTitle sets it from the title text.
     */
    int currentYear;
    int pageNum = 1;
    /**
     * Page count, where 1 means not yet known: loadData overwrites it only while it is still 1.
     */
    int totalPageNum = 1;

    OptionsPickerView pvOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jiaofei);
        ButterKnife.bind(this);

        setupList();
        setupYears();
        initListener();
        // Starts the first load; setupYears has already set currentYear, and setupList has set the
        // adapter and listeners.
        mJfList.refresh();
    }

    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mJfList.refresh();
            }
        });
    }

    private void refreshState() {
        // Runs after each successful page, so a year with no records shows the empty state.
        if (mDatas.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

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

    private void loadData(final boolean refresh) {
        User u = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper
                .queryJiaofeiList(u.getPersonid(), u.getId(), u.getName(), u.getCardid(), "" + currentYear, pageNum)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse t) {
                        super._onNext(t);
                        // A refresh replaces the rows; load-more appends to the rows already
                        // shown.
                        if (refresh)
                            mDatas.clear();
                        mDatas.addAll(JiaoFeiItem.list(t));
                        mJfList.getAdapter().notifyDataSetChanged();
                        if (t.pageInfo != null) {
                            // The page count comes only from the first reply after a reset. For
                            // example, a first reply with totalPageNum 3 allows pages 2 and 3
                            // through load-more, and later replies leave it unchanged.
                            if (totalPageNum == 1)
                                totalPageNum = t.pageInfo.get("totalPageNum").intValue();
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
                        // Ends the list's refresh or load-more indicator once the request
                        // completes.
                        mJfList.refreshComplete(10);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs first so the indicator stops on both error paths, including the
                        // early return below.
                        mJfList.refreshComplete(10);
                        // A failed load-more keeps the rows and steps pageNum back. On other errors
                        // the list is emptied, so the error state never shows behind old rows.
                        if (!refresh) {
                            pageNum--;
                            return;
                        }
                        mDatas.clear();
                        mJfList.getAdapter().notifyDataSetChanged();
                        refreshError(t);

                    }
                });

    }

    private void setupList() {
        mJfList.setLayoutManager(new LinearLayoutManager(this));
        mJfList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line).build());
        final LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(
                new AutoCommonAdapter<JiaoFeiItem>(this, R.layout.jiaofei_list_item, mDatas) {
                    @Override
                    protected void convert(ViewHolder holder, final JiaoFeiItem item, int position) {

                        TextView month = holder.getView(R.id.jflist_month);
                        TextView name = holder.getView(R.id.jflist_name);

                        month.setText(String.format("%s月", item.month));
                        name.setText(item.companyName);

                        final TextView jf_yanglao = holder.getView(R.id.jf_yanglao);
                        final TextView jf_yiliao = holder.getView(R.id.jf_yiliao);
                        final TextView jf_shengyu = holder.getView(R.id.jf_shengyu);
                        final TextView jf_shiye = holder.getView(R.id.jf_shiye);
                        final TextView jf_gongshang = holder.getView(R.id.jf_gongshang);

                        // An empty amount shows " - " in place of a number.
                        jf_yanglao.setText(String.format("养老: %s元", TextUtils.isEmpty(item.money_yanglao) ? " - " : item.money_yanglao));
                        jf_yiliao.setText(String.format("医疗: %s元", TextUtils.isEmpty(item.money_yiliao) ? " - " : item.money_yiliao));
                        jf_shengyu.setText(String.format("生育: %s元", TextUtils.isEmpty(item.money_shengyu) ? " - " : item.money_shengyu));
                        jf_shiye.setText(String.format("失业: %s元", TextUtils.isEmpty(item.money_shiye) ? " - " : item.money_shiye));
                        jf_gongshang.setText(String.format("工伤: %s元", TextUtils.isEmpty(item.money_gongshang) ? " - " : item.money_gongshang));

                        // Each amount gets a status dot from its matching flag field.
                        setItem(jf_yanglao, item.flag_yanglao);
                        setItem(jf_shengyu, item.flag_shengyu);
                        setItem(jf_shiye, item.flag_shiye);
                        setItem(jf_gongshang, item.flag_gongshang);
                        setItem(jf_yiliao, item.flag_yiliao);

                        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(JiaofeiActivity.this, JiaofeiDetailActivity.class);
                                // The whole item goes to the detail screen as an extra, so
                                // JiaoFeiItem must be Serializable or Parcelable.
                                i.putExtra("item", item);
                                startActivity(i);
                            }
                        });

                    }
                }
        );
        mJfList.setAdapter(adapter);
        mJfList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A list of 10 rows or fewer stays on screen during the reload, while a longer one
                // is emptied at once; _onNext clears the rows again anyway because refresh is
                // true.
                if (mDatas.size() > 10) {
                    mDatas.clear();
                    mJfList.getAdapter().notifyDataSetChanged();
                }
                // Resetting totalPageNum to 1 lets the first reply set the page count anew.
                pageNum = 1;
                totalPageNum = 1;
                loadData(true);
            }
        });
        mJfList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPageNum 3 and pageNum 3, no request is sent and the list shows that
                // there is no more data.
                if (pageNum < totalPageNum) {
                    // pageNum is advanced before the request; a failed load-more steps it back in
                    // onError.
                    pageNum++;
                    loadData(false);
                } else {
                    mJfList.setNoMore(true);
                }
            }
        });
    }

    private void setItem(TextView textView, String s) {
        // An empty flag gives a gray dot, the flag "欠缴" gives a red one, and any other non-empty
        // flag gives a green one.
        if (TextUtils.isEmpty(s)) {
            textView.setCompoundDrawables(getMyDrawable(R.mipmap.circle_gray), null, null, null);
        } else {
            textView.setCompoundDrawables(getMyDrawable(s.equals("欠缴") ? R.mipmap.circle_red : R.mipmap.circle_green), null, null, null);
        }
    }

    private Drawable getMyDrawable(int resourceId) {
        Drawable drawable = getResources().getDrawable(resourceId);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // its minimum size first; without them the dot would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    @OnClick(R.id.toolbar_title)
    void clickTitle() {
        // pvOptions is built in setupYears, which onCreate runs before any click can arrive.
        pvOptions.show();
    }

    @OnClick(R.id.toolbar_cancel)
    void cert() {
        startActivity(new Intent(this, JiaofeiCertActivity.class));
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void setupYears() {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        uodateTitle("" + currentYear);

        // One entry per year from 1995 through the current year, newest first; a current year of
        // 1997 would give 1997, 1996, 1995.
        String[] times = new String[currentYear - 1995 + 1];
        for (int i = 0; i < times.length; i++) {
            times[i] = "" + (currentYear - i);
        }
        final List<String> list = Arrays.asList(times);
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                // Index i points into the same list, so it maps back to the chosen year string.
                uodateTitle(list.get(i));
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // The counters and rows are reset before the refresh, so the new year starts at
                // page 1 with no leftover rows.
                pageNum = 1;
                totalPageNum = 1;
                mDatas.clear();
                mJfList.getAdapter().notifyDataSetChanged();
                mJfList.refresh();
            }
        }).setCancelText("取消")
                .setSubmitText("确认").build();

        pvOptions.setPicker(list, null, null);
    }

    private void uodateTitle(String y) {
        // Parses the text back into currentYear, so the value passed in must be a plain year
        // number.
        currentYear = Integer.parseInt(y);
        mTitle.setText(String.format("%s年度缴费记录", y));
    }
}
