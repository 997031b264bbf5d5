/*
 * Card production progress screen for the SBCard passed in the intent. loadData shows the card
 * number and queries the card record with business code "BUS0506". It keeps the parsed CardMail
 * and turns each data row into a timeline entry, after which multiStateView shows content or its
 * empty state. The mail button asks the server for the card's mail state. Code "0000" opens
 * CardMailResultActivity with the parsed result, "9998" opens CardJinduMailAddressActivity with
 * cardMail, and any other code becomes an ApiException.
 */
package com.selvelio.rsapp_android.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.TimeLineAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.card.CardMail;
import com.selvelio.rsapp_android.bean.card.CardMailResult;
import com.selvelio.rsapp_android.bean.card.SBCard;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardJiuduQeryActivity extends BaseActivity {

    @BindView(R.id.card_jindu_ismail) LinearLayout ismail;
    @BindView(R.id.card_num) TextView mCardNum;
    @BindView(R.id.jindu_rv_list) RecyclerView mRvList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Card chosen on the previous screen. Only its cardID is shown; the query itself uses the
     * logged-in user's fields.
     */
    SBCard card;
    /**
     * Set only after the progress query succeeds. mail() forwards its ybkh, so it stays null until
     * then.
     */
    CardMail cardMail;
    @BindView(R.id.toolbar_title) TextView mTitle;
    /**
     * loadData clears and refills this same list, then notifies the adapter it was given to,
     * instead of building a new list.
     */
    private List<TimeLineAdapter.TimeLineModel> mDataList = new ArrayList<>();
    private TimeLineAdapter mTimeLineAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_jiudu_qery);
        ButterKnife.bind(this);
        mTitle.setText("制卡进度查询");
        card = (SBCard) getIntent().getSerializableExtra("item");
        // setupRv must run before loadData, because the query callback calls notifyDataSetChanged
        // on the RecyclerView's adapter.
        setupRv();
        loadData();
        initListener();
    }

    private void loadData() {
        mCardNum.setText(String.format("卡号:  %s", card.cardID));
        User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.queryShebaoCard(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), "BUS0506")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);

                        cardMail = CardMail.parse(publicsResponse.statisticsInfo);
                        // Clearing first makes a retry replace the rows rather than append to
                        // them.
                        mDataList.clear();
                        TimeLineAdapter.OrderStatus status;
                        for (int i = 0; i < publicsResponse.data.size(); ++i) {
                            Map<String, String> map = publicsResponse.data.get(i);

                            // F003 equal to "1" makes a step active; any other value, including a
                            // missing key, makes it inactive. Each entry is built from F001ZH, an
                            // empty string, the status and F002.
                            status = "1".equals(map.get("F003")) ? TimeLineAdapter.OrderStatus.ACTIVE : TimeLineAdapter.OrderStatus.INACTIVE;
                            mDataList.add(new TimeLineAdapter.TimeLineModel(map.get("F001ZH"), "",
                                    status, map.get("F002")));
                        }

                        mRvList.getAdapter().notifyDataSetChanged();

                        refreshState();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在查询进度...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    @OnClick(R.id.card_jindu_mail)
    void mail() {
        // the card info may not have loaded yet
        if (cardMail == null) {
            toast("未知的错误！");
            return;
        }
        User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.cardMailState(user.getName(), user.getId(), cardMail.ybkh)
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CardJiuduQeryActivity.this.kProgressHUD.show();
                    }

                    @Override
                    public void onNext(PublicsResponse response) {
                        // This overrides onNext itself, so the HUD is dismissed here before the
                        // codes are read.
                        CardJiuduQeryActivity.this.kProgressHUD.dismiss();

                        // accessCode is checked before serviceCode. Both failure paths report the
                        // server's service message through this subscriber's onError.
                        if (response.accessInfo.accessCode.equals("00")) { // 服务调用成功

                            if  (response.serviceInfo.serviceCode.equals("0000")) {

                                Intent intent = new Intent(CardJiuduQeryActivity.this, CardMailResultActivity.class);
                                // CardMailResult.get parses the whole response, and the result is
                                // cast to Serializable so it can travel as an intent extra.
                                intent.putExtra("mailResult", (Serializable)CardMailResult.get(response));
                                startActivity(intent);
                            } else if (response.serviceInfo.serviceCode.equals("9998")) {
                                if (cardMail == null) {
                                    CardJiuduQeryActivity.this.toast("未知的错误！");
                                    return;
                                }
                                // The address screen starts from this cardMail, which it later
                                // replaces with its own query result.
                                Intent intent = new Intent(CardJiuduQeryActivity.this, CardJinduMailAddressActivity.class);
                                intent.putExtra("cardMail", cardMail);
                                startActivity(intent);
                            } else {
                                onError(new ApiException(0, response.serviceInfo.getServiceMsg()));
                            }

                        } else { // 服务调用失败
                            onError(new ApiException(0, response.serviceInfo.getServiceMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CardJiuduQeryActivity.this.kProgressHUD.dismiss();
                    }
                });
    }

    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void refreshState() {
        // An empty result uses state 2, the same state refreshError uses for an ApiException.
        if (mDataList.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * 通知界面刷新
     */
    private <E extends Throwable> void refreshError(E e)
    {
        if(e instanceof IOException)
        {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if( e instanceof SocketTimeoutException)
            {
                multiStateView.setText(R.id.item_one,"连接服务器超时!");
            }
        }else if(e instanceof ApiException)
        {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one,e.getMessage());
        }
        else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two,e.getMessage());
        }
    }

    private void setupRv() {
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size. Each
        // item is drawn with info_timeline_item.
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.setNestedScrollingEnabled(true);
        mTimeLineAdapter = new TimeLineAdapter(mDataList, R.layout.info_timeline_item);
        mRvList.setAdapter(mTimeLineAdapter);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar button go through back().
        back();
    }
}
