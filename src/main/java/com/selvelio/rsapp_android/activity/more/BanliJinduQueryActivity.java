/*
 * Looks up the processing progress of a case from a search bar and shows the result as a header
 * plus a timeline. Pressing Enter or Search in the search field calls loadData. On success,
 * setupMultiView fills the header text views and rebuilds mDataList, the list the timeline adapter
 * reads. On failure, refreshError switches the MultiStateView to an error state. The right
 * search-bar button opens a QR scanner, and the toolbar back button and the system back key both
 * finish the activity.
 */
package com.selvelio.rsapp_android.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.maning.library.zxing.CaptureActivity;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.TimeLineAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BanliJinduQueryActivity extends BaseActivity {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.searchbar_mid)
    EditText sbMid;
    @BindView(R.id.handling_number)
    TextView numberText;
    @BindView(R.id.business_name)
    TextView nameText;
    @BindView(R.id.handling_department)
    TextView departmentText;
    @BindView(R.id.handling_time)
    TextView timeText;
    @BindView(R.id.recyclerView)
    RecyclerView mRvList;

    /**
     * The adapter is built around mDataList itself, not a copy. setupMultiView therefore clears
     * and refills this same list and then notifies the adapter; replacing the list object would
     * leave the adapter showing stale rows.
     */
    private TimeLineAdapter mTimeLineAdapter;
    private List<TimeLineAdapter.TimeLineModel> mDataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banlijindu_query);
        ButterKnife.bind(this);
        setupRv();
        initSearchbar();

    }

    /**
     * Sets up a vertical list that reuses one TimeLineAdapter for the activity's lifetime, with
     * each row inflated from jindu_timeline_item.
     */
    private void setupRv() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.setNestedScrollingEnabled(true);
        mTimeLineAdapter = new TimeLineAdapter(mDataList, R.layout.jindu_timeline_item);
        mRvList.setAdapter(mTimeLineAdapter);
    }

    private void initSearchbar() {
        sbMid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key. The inner check accepts an
                // action that arrives without a KeyEvent, and otherwise only the key-down event,
                // so one press starts one query.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        CommonUtils.hideKeyBoard(BanliJinduQueryActivity.this, sbMid);
                        loadData(sbMid.getText().toString());
                        // The field is cleared only after its text has been read and handed to
                        // loadData, so the query still gets the typed value.
                        sbMid.setText("");
                    }
                }
                // Returning false marks the action as not consumed, so the editor's default
                // handling still runs after the query starts.
                return false;
            }
        });
    }

    /**
     * Sends gzryh to the progress-query API. The progress HUD is shown once the subscription
     * starts and is dismissed on either the success or the error path, so it never stays up after
     * a reply.
     */
    private void loadData(String gzryh) {
        App.getInstance().rsApiWrapper.banjianJinduQuery(gzryh)
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        kProgressHUD.show();
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        kProgressHUD.dismiss();
                        setupMultiView(publicsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        kProgressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    /**
     * Header values come from the statisticsInfo map and timeline rows from the data list of maps.
     * A missing key leaves the matching header text empty.
     */
    private void setupMultiView(PublicsResponse publicsResponse) {
        // top
        Map<String, String> m = publicsResponse.statisticsInfo;
        numberText.setText(m.get("siv001"));
        nameText.setText(m.get("siv002"));
        departmentText.setText(m.get("siv003"));
        timeText.setText(m.get("siv005"));
        // timeline
        mDataList.clear();
        for (Map<String, String> info : publicsResponse.data) {
            TimeLineAdapter.OrderStatus orderStatus;
            // F002 becomes a prefix with a trailing space, so a row with F002 "A" and F004 "1"
            // reads "A 已办理". An empty or missing F002 leaves just the status label.
            String text1 = info.get("F002");
            if (TextUtils.isEmpty(text1))
                text1 = "";
            else
                text1 += " ";
            String text2;
            // Codes "0" and "1" give an ACTIVE row, and "2" gives an INACTIVE row, each with its
            // own label. Any other code gives an INACTIVE row with no label, only the F002 prefix.
            switch (info.get("F004") == null ? "" : info.get("F004")) {
                case "0":
                    orderStatus = TimeLineAdapter.OrderStatus.ACTIVE;
                    text1 += "未办理";
                    break;
                case "1":
                    orderStatus = TimeLineAdapter.OrderStatus.ACTIVE;
                    text1 += "已办理";
                    break;
                case "2":
                    orderStatus = TimeLineAdapter.OrderStatus.INACTIVE;
                    text1 += "办理不通过";
                    break;
                default:
                    orderStatus = TimeLineAdapter.OrderStatus.INACTIVE;
                    break;
            }
            text2 = "";
            // The second text is always empty, and F005 is passed through unchanged as the row's
            // fourth value.
            mDataList.add(new TimeLineAdapter.TimeLineModel(text1, text2, orderStatus, info.get("F005")));
        }
        mRvList.getAdapter().notifyDataSetChanged();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * Any IOException sets view state 1, and a SocketTimeoutException also puts a timeout message
     * in item_one. An ApiException sets state 2 with its message in item_one. Every other error
     * sets state -1 with its message in item_two.
     */
    private void refreshError(Throwable throwable) {
        if (throwable instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (throwable instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (throwable instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, throwable.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, throwable.getMessage());
        }
    }

    /**
     * Opens the scanner with the history button hidden, under request code 999.
     */
    @OnClick(R.id.searchbar_right)
    public void code() {
        Intent intent = new Intent(BanliJinduQueryActivity.this, CaptureActivity.class);
        /*
        是/否显示右上角的历史记录按钮
         */
        intent.putExtra("ScanIsShowHistory", false);
        startActivityForResult(intent, 999);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode. Only a result returned with code 999 has
        // its ScanResult text shown, and it is only shown as a toast.
        if (resultCode == 999) {
            //返回的文本内容
            String content = data.getStringExtra("ScanResult");
            toast(content);
        }
    }

    /**
     * Routed through back() so the system back key and the toolbar button behave the same way.
     */
    @Override
    public void onBackPressed() {
        back();
    }

}
