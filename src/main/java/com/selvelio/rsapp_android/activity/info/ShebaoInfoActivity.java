/*
 * Shows a person's basic medical-insurance record and a timeline below it, fetched by two chained
 * requests. loadData reads the stored User once and asks for the basic record. If that record
 * carries a name, setUpInfo starts loadList, and setUpFoot copies the list rows into mDataList for
 * the adapter. The progress dialog appears when the first request subscribes and stays up until
 * the chain ends: on an empty name, on the list result, or on either error. Tapping the state view
 * after a failure repeats the whole chain.
 */
package com.selvelio.rsapp_android.activity.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.SheBaoInfo;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.view.KProgressHUD;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShebaoInfoActivity extends BaseActivity {
    @BindView(R.id.info_rv_list)
    RecyclerView mRvList;
    @BindView(R.id.toolbar_title)
    TextView mTitle;

    private TimeLineAdapter mTimeLineAdapter;
    /**
     * Backing list shared with mTimeLineAdapter by reference; setUpFoot refills it in place and
     * then notifies, so the adapter must keep this same instance.
     */
    private List<TimeLineAdapter.TimeLineModel> mDataList = new ArrayList<>();

    @BindView(R.id.info_name)
    TextView name;
    @BindView(R.id.info_id)
    TextView idNum;
    @BindView(R.id.info_birthday)
    TextView birthday;
    @BindView(R.id.info_sex)
    TextView sex;
    @BindView(R.id.info_company)
    TextView company;

    @BindView(R.id.info_cardnum)
    TextView cardId;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Built in onCreate as non-cancellable, so the user cannot close it; the request callbacks
     * below have to dismiss it.
     */
    public KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shebao_info);
        ButterKnife.bind(this);
        mTitle.setText("医疗基本信息");
        kProgressHUD = KProgressHUD.create(this)
                .setLabel("正在加载数据...")
                .setCancellable(false);
        // Views are bound before init and setupRv touch them, and the adapter exists before
        // loadData can fill the list.
        init();
        setupRv();
        loadData();
    }

    private void init() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the error or empty state before retrying, so the content shows while the
                // dialog is up.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                loadData();
            }
        });
    }

    private void setUpInfo(PublicsResponse resp) {
        SheBaoInfo info = SheBaoInfo.from(resp);
        // An empty name counts as no record: the empty state shows and no timeline request
        // follows.
        if (TextUtils.isEmpty(info.name)) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            // no follow-up list request, so the progress dialog is closed here
            kProgressHUD.dismiss();
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            loadList();
        }

        // Runs in both branches, so an empty record still writes its values into the fields.
        name.setText(info.name);
        idNum.setText(info.id);
        birthday.setText(info.birthday);
        sex.setText(info.sex);
        company.setText(info.company);
        cardId.setText(info.cardid);
    }

    private void setUpFoot(PublicsResponse resp) {
        // A service code of 9998 leaves the current timeline rows as they are.
        if (resp.serviceInfo.serviceCode.equals("9998")) return;
        mDataList.clear();
        for (int i = 0; i < resp.data.size(); i++) {
            Map<String, String> map = resp.data.get(i);
            // Only the first row is ACTIVE; for example, three rows give ACTIVE, INACTIVE,
            // INACTIVE.
            TimeLineAdapter.OrderStatus status = TimeLineAdapter.OrderStatus.ACTIVE;
            if (i > 0) status = TimeLineAdapter.OrderStatus.INACTIVE;
            mDataList.add(new TimeLineAdapter.TimeLineModel(map.get("F001"), map.get("F002"), status, map.get("F003")));
        }
        mRvList.getAdapter().notifyDataSetChanged();
    }

    private void setupRv() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setHasFixedSize(true);
        mRvList.setNestedScrollingEnabled(true);
        mTimeLineAdapter = new TimeLineAdapter(mDataList, R.layout.jindu_timeline_item);
        mRvList.setAdapter(mTimeLineAdapter);
    }

    @OnClick(R.id.toolbar_back)
    void Onback() {
        finish();
    }

    User user;

    private void loadData() {
        // The stored user is read only on the first call and reused on retries; loadList relies on
        // it having been set here.
        if (user == null) {
            user = SPUtils.getInstance(this).getUser();
        }
        App.getInstance().rsApiWrapper
                .queryShebaoInfo(user.getPersonid(), user.getId(), user.getName(), user.getCardid()).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void _onNext(PublicsResponse resp) {
                super._onNext(resp);
                setUpInfo(resp);
            }

            @Override
            public void onError(Throwable t) {
                kProgressHUD.dismiss();
                refreshError(t);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The dialog appears as soon as the request is subscribed, before any result
                // arrives.
                kProgressHUD.show();
            }
        });
    }

    private void refreshError(Throwable e) {
        // SocketTimeoutException is a subclass of IOException, so a timeout shows the error state
        // plus the timeout text, while other IO failures show the error state alone.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            // Failures reported as ApiException use the empty state and show the exception
            // message.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    private void loadList() {
        App.getInstance().rsApiWrapper
                .queryShebaoFoot(user.getPersonid(), user.getId(), user.getName(), user.getCardid()).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void _onNext(PublicsResponse resp) {
                super._onNext(resp);
                // Ends the dialog that loadData opened, before the rows are bound.
                kProgressHUD.dismiss();
                setUpFoot(resp);
            }

            @Override
            public void onError(Throwable t) {
                // Unlike loadData, this override does not call refreshError, so a list failure
                // leaves the state view unchanged.
                super.onError(t);
                kProgressHUD.dismiss();
            }
        });
    }
}
