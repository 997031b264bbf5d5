/*
 * Shows a paged, year-filtered list of JiuyiItem records for the current App user, fetched through
 * App's rsApiWrapper. onCreate builds the list with its refresh and load-more listeners, sets
 * currentYear and the year picker, and then starts the first refresh, so setupYears has to run
 * before that refresh. A refresh resets pageNum to 1 and calls loadData(true), which replaces
 * mDatas; load-more raises pageNum and appends. The filter panel's radio buttons set baoxiaolb,
 * and a year pick resets paging; both reload. Results and errors switch multiStateView between
 * content, empty, error and unknown states.
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.view.MultiRadioGroup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class JiuyiActivity extends BaseActivity {


    @BindView(R.id.jy_list)
    LRecyclerView mJyList;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_cancel)
    TextView mChoice;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.button_group)
    MultiRadioGroup multiRadioGroup;
    @BindView(R.id.choice_layer)
    FrameLayout mPop;
    @BindView(R.id.mask_color)
    TextView mMaskColor;

    /**
     * The year picker built in setupYears; clickTitle shows it.
     */
    OptionsPickerView pvOptions;
    /**
     * Starts at 11, the same value rd_all sets; initPop maps each radio button to a value from 11
     * to 15, and every query sends it as a string.
     */
    int baoxiaolb = 11;//报销类别


    /**
     * Rows shown by the adapter; every change is made in this list and followed by
     * notifyDataSetChanged.
     */
    List<JiuyiItem> mDatas = new ArrayList<>();

    /**
     * pageNum is the 1-based page requested; totalPageNum caps load-more. Refresh and a year pick
     * both reset them to 1.
     */
    int pageNum = 1;
    int totalPageNum = 1;
    /**
     * Year sent with each query; set by setupYears and again by uodateTitle.
     */
    int currentYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuyi);
        ButterKnife.bind(this);
        // Temporary title; setupYears replaces it with one that includes the year.
        mTitle.setText("年就医记录");
        mChoice.setText("筛选");

        // setupList must come before the refresh below, because refresh fires the listener it
        // installs.
        setupList();

        setupYears();

        // Fires the refresh listener from setupList, which loads page 1.
        mJyList.refresh();

        initPop();

        initListener();

    }

    private void initPop() {
        multiRadioGroup.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_gouyao:
                        baoxiaolb = 13;
                        break;
                    case R.id.rd_all:
                        baoxiaolb = 11;
                        break;
                    case R.id.rd_zhuyuan:
                        baoxiaolb = 12;
                        break;
                    case R.id.rd_menzhen:
                        baoxiaolb = 14;
                        break;
                    case R.id.rd_manxing:
                        baoxiaolb = 15;
                        break;
                    // An unknown id leaves baoxiaolb unchanged and neither closes the panel nor
                    // reloads.
                    default:
                        return;
                }
                // choice() toggles the panel, so a pick made while it is shown hides it; the
                // refresh then reloads page 1 with the new category.
                choice();
                mJyList.refresh();
            }
        });

    }

    private void initListener() {
        // Tapping the empty or error page retries the load.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mJyList.refresh();
            }
        });
    }

    private void refreshState() {
        if (mDatas.size() == 0) {//空状态
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {//内容状态
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Picks the page from the exception type. A SocketTimeoutException is an IOException, so it
     * gets the error state plus the timeout text. ApiException shows the empty state with the
     * server's message, and anything else shows the unknown state with its message in item_two.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {//网络异常
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {//服务器异常
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }


    private void loadData(final boolean refresh) {
        // Reads the user's fields directly, so a user must be set on App before any load.
        User user = App.getInstance().user;
        // Year and category go as strings; for example, baoxiaolb 12 is sent as "12".
        App.getInstance().rsApiWrapper.queryJiuYiList(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), currentYear + "", baoxiaolb + "", pageNum)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);

                        // A refresh replaces the rows and a load-more appends to them.
                        if (refresh) {
                            mDatas.clear();
                        }
                        mDatas.addAll(JiuyiItem.list(response));
                        mJyList.getAdapter().notifyDataSetChanged();

                        // totalPageNum is taken only while it is still 1, which is from the first
                        // response after a reset. Example: a reply with 3 pages lets load-more
                        // fetch pages 2 and 3; at pageNum 3, 3 < 3 fails and setNoMore is called.
                        if (response.pageInfo != null) {
                            if (totalPageNum == 1) {
                                totalPageNum = response.pageInfo.get("totalPageNum").intValue();
                            }
                        }

                        refreshState();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the refresh indicator; a failed refresh drops all shown rows, and a
                        // failed load-more keeps them and steps pageNum back.
                        mJyList.refreshComplete(10);
                        // The progress HUD from BaseActivity is dismissed here, because this
                        // override does not call BaseSubscriber.onError.
                        progressHUD.dismiss();
                        if (!refresh) {
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again.
                            pageNum--;
                            return;
                        }
                        mDatas.clear();
                        mJyList.getAdapter().notifyDataSetChanged();

                        // Only a failed refresh reaches here, with the list already empty.
                        refreshError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops the list's refresh or load-more indicator after a successful load.
                        mJyList.refreshComplete(10);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                    }
                });
    }

    /**
     * Lists years from the current one down to 1995, newest first. With currentYear 1997, ss has
     * 1997 - 1995 + 1 = 3 entries: "1997", "1996", "1995".
     */
    private void setupYears() {
        Calendar rightNow = Calendar.getInstance();
        currentYear = rightNow.get(Calendar.YEAR);
        uodateTitle(currentYear + "");
        int begin = 1995;

        String[] ss = new String[currentYear - begin + 1];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = (currentYear - i) + "";
        }

        final List<String> list = Arrays.asList(ss);

        // options1 indexes the year list. The content state is set so that an empty or error page
        // is hidden while the chosen year reloads from page 1.
        pvOptions = new OptionsPickerView.Builder(JiuyiActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                uodateTitle(list.get(options1));
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                pageNum = 1;
                totalPageNum = 1;
                mDatas.clear();
                mJyList.getAdapter().notifyDataSetChanged();
                mJyList.refresh();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();

        // A single column; the second and third levels are null.
        pvOptions.setPicker(list, null, null);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mJyList.setLayoutManager(layoutManager);

        // Dividers are inset 15dp from the left and not at all from the right.
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line)
                .build();
        mJyList.addItemDecoration(divider);

        // The adapter is given mDatas, and LRecyclerView is given the LRecyclerViewAdapter that
        // wraps it.
        final LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new CommonAdapter<JiuyiItem>(this,
                R.layout.jiuyi_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final JiuyiItem item, int position) {

                TextView mMonth = holder.getView(R.id.jy_month);
                TextView mname = holder.getView(R.id.jy_name);
                TextView mType = holder.getView(R.id.jy_type);
                TextView mDate = holder.getView(R.id.jy_date);
                TextView mMoney = holder.getView(R.id.jy_money);

                mMonth.setText(String.format("%s月",item.month));
                mname.setText(item.hospitalName);
                mType.setText(String.format("报销类别: %s",item.type));
                mDate.setText(String.format("结算日期: %s",item.date));
                mMoney.setText(String.format("医疗费总额: %s元",item.money));

                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An item whose type equals "住院" opens JiuyiHospitalActivity; any other
                        // type opens JiuyiBuyActivity. Both receive the item as the "item" extra.
                        Class c = JiuyiBuyActivity.class; // 购药清单/门诊/慢性病
                        if (item.type.equals("住院")) {
                            c = JiuyiHospitalActivity.class;
                        }
                        Intent intent = new Intent(JiuyiActivity.this, c);
                        intent.putExtra("item",item);
                        startActivity(intent);
                    }
                });

            }
        });

        mJyList.setAdapter(adapter);

        mJyList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Rows are cleared at once only when more than ten are shown; otherwise they stay
                // until loadData(true) clears them on success, or onError clears them on failure.
                if (mDatas.size() > 10) {
                    mDatas.clear();
                    mJyList.getAdapter().notifyDataSetChanged();
                }

                pageNum = 1;
                totalPageNum = 1;
                loadData(true);
            }
        });

        mJyList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with pageNum 1 and totalPageNum 2, page 2 is loaded; the next call
                // finds 2 < 2 false and marks the list as having no more.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    loadData(false);
                } else {
                    mJyList.setNoMore(true);
                }
            }
        });
    }

    @OnClick(R.id.toolbar_title)
    void clickTitle() {
        // pvOptions is built in setupYears, which onCreate runs before the user can tap.
        pvOptions.show();
    }

    @OnClick(R.id.toolbar_cancel)
    void choice() {
        // Only INVISIBLE opens the panel; a VISIBLE or GONE panel is hidden. The mask is shown and
        // hidden with it, each with its own animation.
        if (mPop.getVisibility() == View.INVISIBLE) {
            mPop.setVisibility(View.VISIBLE);
            mMaskColor.setVisibility(View.VISIBLE);
            mPop.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
            mMaskColor.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
        } else {
            mPop.setVisibility(View.INVISIBLE);
            mMaskColor.setVisibility(View.INVISIBLE);
            mPop.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
            mMaskColor.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    private void uodateTitle(String year) {
        // Parses the year, so the argument must be numeric; every entry in the picker list is
        // numeric.
        currentYear = Integer.parseInt(year);
        mTitle.setText(String.format("%s年就医记录", year));
    }
}
