/*
 * Shows one account entry passed from YibaoActivity and fetches its details with the "BUS1005"
 * business query. onCreate must run initData before loadData: initData reads the Yanglao from the
 * Intent extra "item" into the item field, and loadData builds its parameters from it. initData
 * sets the left-hand labels for a payment or a spending entry, and a successful response fills the
 * right-hand values from the first data row. Errors and empty results go to the MultiStateView,
 * and tapping it runs loadData again.
 */
package com.selvelio.rsapp_android.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.Yanglao;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

public class YibaoDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.date_left)
    TextView dateLeft;
    @BindView(R.id.date_right)
    TextView dateRight;
    @BindView(R.id.company_left)
    TextView companyLeft;
    @BindView(R.id.company_right)
    TextView companyRight;
    @BindView(R.id.jishu_left)
    TextView jishuLeft;
    @BindView(R.id.jishu_right)
    TextView jishuRight;
    @BindView(R.id.money_one_left)
    TextView moneyOneLeft;
    @BindView(R.id.money_one_right)
    TextView moneyOneRight;
    @BindView(R.id.money_two_left)
    TextView moneyTwoLeft;
    @BindView(R.id.money_two_right)
    TextView moneyTwoRight;
    @BindView(R.id.beizhu_left)
    TextView beizhuLeft;
    @BindView(R.id.beizhu_right)
    TextView beizhuRight;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Set once in initData from the Intent; loadData and the retry listener both read it.
     */
    Yanglao item ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yibao_detail);
        ButterKnife.bind(this) ;
        initData();
        loadData();
        initListener();
    }

    private void loadData(){
        User user = App.getInstance().user;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("grbh", user.getPersonid());
        params.put("sfzh", user.getId());
        params.put("xm", user.getName());
        params.put("sbkh", user.getCardid());
        // The entry is identified by its category code, change time and jizhangDate, sent as
        // "szlb", "bdsj" and "jylsh".
        params.put("szlb", item.shouzhiTypeCode);
        params.put("bdsj", item.changeTime);
        params.put("jylsh", item.jizhangDate);
        // Only the first page of 10 is requested, and only row 0 of it is shown.
        params.put("pagenum", "1");
        params.put("pagesize", "10");
        App.getInstance().rsApiWrapper.businessQueryApi(params , "BUS1005")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // show() runs as soon as the request is subscribed; onError dismisses
                        // progressHUD again.
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // No rows shows the empty view; otherwise only row 0 is used, and its keys
                        // "F002" to "F007" fill dateRight through beizhuRight in turn.
                        if (publicsResponse.data.size() == 0)
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            dateRight.setText(publicsResponse.data.get(0).get("F002"));
                            companyRight.setText(publicsResponse.data.get(0).get("F003"));
                            jishuRight.setText(publicsResponse.data.get(0).get("F004"));
                            moneyOneRight.setText(publicsResponse.data.get(0).get("F005"));
                            moneyTwoRight.setText(publicsResponse.data.get(0).get("F006"));
                            beizhuRight.setText(publicsResponse.data.get(0).get("F007"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The HUD is dismissed before refreshError picks the state view for the
                        // failure.
                        progressHUD.dismiss();
                        refreshError(t);
                    }
                });
    }

    private void initData(){
        toolbarTitle.setText("医保账户收支详情");
        // The extra is read as Serializable and cast to Yanglao; it is the item YibaoActivity put
        // under "item".
        item = (Yanglao) (getIntent().getSerializableExtra("item"));
        type.setText(item.shouzhiType);
        // Only an exact "缴纳" category gets the payment labels; every other category gets the
        // spending labels. moneyTwoLeft and beizhuLeft keep their layout text in both cases.
        if (item.shouzhiType.equals("缴纳")){
            dateLeft.setText("缴纳时间");
            companyLeft.setText("缴纳基数");
            jishuLeft.setText("缴纳金额");
            moneyOneLeft.setText("划入账户金额");
        } else {
            dateLeft.setText("支出时间");
            companyLeft.setText("定点名称");
            jishuLeft.setText("支出原因");
            moneyOneLeft.setText("支出金额");
        }
    }

    private void initListener() {
        // Tapping the state view repeats the whole request with the same item, as a retry after an
        // error or an empty result.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void refreshError(Throwable e) {
        // Same mapping as the list screen: I/O failures show the error view, with a timeout
        // message for SocketTimeoutException; an ApiException shows the empty view with its
        // message; anything else shows the unknown view with its message in item_two.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    /**
     * Closes this screen and returns to the one that started it.
     */
    @OnClick(R.id.toolbar_back) void back(){
        finish();
    }

}
