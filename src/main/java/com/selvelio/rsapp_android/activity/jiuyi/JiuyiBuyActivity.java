/*
 * Shows the itemised medicine purchases for one medical visit. onCreate reads the JiuyiItem passed
 * under the intent extra "item", and loadData sends its IDs and money, along with the logged-in
 * user's identity, to queryJiuYiZhuyuanDetailBuy. On success, the header views are filled from
 * response.statisticsInfo and each row of response.data becomes an expanded JiuyiYaoItem holding
 * four JiuyiYaoSubItem details. setupData then builds a new expandable adapter over mDatas. The
 * MultiStateView shows the empty, content or error state, and tapping it repeats the request.
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.lansavio.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.lansavio.expandablerecycleradapter.viewholder.AbstractAdapterItem;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiItem;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiYaoItem;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiYaoSubItem;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiYaoSubViewItem;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiYaoViewItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品目录
 */
public class JiuyiBuyActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView mTitle;
    @BindView(R.id.jy_month) TextView mMonth;
    @BindView(R.id.jy_name) TextView mName;
    @BindView(R.id.jy_baoxiao_type) TextView mType;
    @BindView(R.id.jy_date) TextView mDate;
    @BindView(R.id.jy_dingdianName) TextView mDingdianName;
    @BindView(R.id.jy_total) TextView mTotal;

    @BindView(R.id.multiStateView) MultiStateView multiStateView;

    @BindView(R.id.list) RecyclerView mList;

    /**
     * A new instance is created on every successful load instead of notifying the old one, so the
     * RecyclerView always gets an adapter built over the freshly filled mDatas.
     */
    private BaseExpandableAdapter mBaseExpandableAdapter;
    /**
     * Parent rows for the adapter. The list is cleared and refilled in place on each success, so
     * it stays the same list object across loads.
     */
    private List<JiuyiYaoItem> mDatas = new ArrayList<>();

    /**
     * Visit record from the launching intent. Its IDs drive the request, and its type and
     * hospitalName fill two header views directly, so it must be set before loadData runs.
     */
    private JiuyiItem item;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuyi_buy);
        ButterKnife.bind(this);

        mTitle.setText("就医详情");

        // The cast expects a JiuyiItem under the key "item". loadData reads its fields right away,
        // so this extra is required.
        item = (JiuyiItem) getIntent().getSerializableExtra("item");

        // The request starts before the layout manager is set. That order works because the
        // adapter is attached only later, in setupData, when the response arrives.
        loadData();

        initList();
        initListener();
    }

    private void initList() {
        mList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initListener() {
        // Tapping anywhere on the state view re-sends the same request, which is how the user
        // retries after an empty or error state.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * The empty or content state depends only on how many medicine rows were parsed. Filled header
     * fields alone do not count as content.
     */
    private void refreshState() {
        if (mDatas.size() == 0) multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * I/O failures show the error view, and only SocketTimeoutException replaces its text with the
     * timeout message. ApiException shows the empty view with the server's message in item_one.
     * Anything else shows the unknown view with its message in item_two.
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

    private void loadData() {
        User user = App.getInstance().user;
        //通过单据号，查询单据详情
        App.getInstance()
                .rsApiWrapper.queryJiuYiZhuyuanDetailBuy(user.getPersonid(), user.getId(), user.getName(),user.getCardid(), item.jiuzhenID,item.hospitalID, item.danjuID,item.money)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(JiuyiBuyActivity.this) {

                    @Override public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // statisticsInfo is read as a string map, so a siv004 of "5" is shown as
                        // "5月". A missing key yields null, which String.format prints as "null月".
                        mMonth.setText(String.format("%s月",response.statisticsInfo.get("siv004") ));
                        mName.setText(response.statisticsInfo.get("siv001"));
                        // Type and hospital name come from the intent item, not from the response.
                        mType.setText(item.type);
                        mDate.setText(response.statisticsInfo.get("siv002"));
                        mDingdianName.setText(item.hospitalName);
                        mTotal.setText(response.statisticsInfo.get("siv003"));

                        // Clearing first makes a retry replace the rows instead of appending to
                        // them.
                        mDatas.clear();
                        for (int i=0;i<response.data.size();i++) {
                            // This local shadows the field item inside the loop. The header lines
                            // above still read the field.
                            JiuyiYaoItem item = new JiuyiYaoItem();
                            item.name=response.data.get(i).get("F001");
                            List<JiuyiYaoSubItem> list = new ArrayList<>();
                            // Each raw field gets a fixed unit suffix by concatenation. For
                            // example, an F002 of "3.5" becomes "3.5元", and a missing field
                            // becomes "null" plus the suffix.
                            list.add(new JiuyiYaoSubItem("单位", response.data.get(i).get("F004")+"片"));
                            list.add(new JiuyiYaoSubItem("单价", response.data.get(i).get("F002")+"元"));
                            list.add(new JiuyiYaoSubItem("数量", response.data.get(i).get("F003")+"盒"));
                            list.add(new JiuyiYaoSubItem("金额", response.data.get(i).get("F005")+"元"));
                            item.mDetails = list;
                            // Marked expanded so every medicine shows its four detail rows without
                            // a tap.
                            item.setExpanded(true);
                            mDatas.add(item);
                        }
                        refreshState();
                        setupData();
                    }

                    // show() puts up the progress indicator as soon as the request is subscribed.
                    @Override public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override public void onError(Throwable e) {
                        // The progress HUD is dismissed here directly, before the error is mapped
                        // onto the state view.
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    @OnClick(R.id.toolbar_back) void back() {
        finish();
    }

    private void setupData() {
        // Parents in mDatas are JiuyiYaoItem and their children are JiuyiYaoSubItem. The two
        // overrides below map each bean to a type number and then to a row view.
        mBaseExpandableAdapter=new BaseExpandableAdapter(mDatas) {
            @NonNull @Override
            public AbstractAdapterItem<Object> getItemView(Object type) {
                // Type 0 builds the medicine row and 1 builds a detail row. Any other value falls
                // through to return null.
                switch ((int) type) {
                    case 0:
                        return new JiuyiYaoViewItem();
                    case 1:
                        return new JiuyiYaoSubViewItem();
                }
                return null;
            }

            @Override
            public Object getItemViewType(Object t) {
                // Items are classified by runtime class. loadData only ever puts these two bean
                // types in the list, so the data it builds never yields -1.
                if (t instanceof JiuyiYaoItem)
                    return 0;
                else if (t instanceof JiuyiYaoSubItem)
                    return 1;
                return -1;
            }
        };
        mList.setAdapter(mBaseExpandableAdapter);
    }
}
