/*
 * Shows the flexible-employment insurance list for the logged-in user and opens three request
 * screens from it. loadData queries BUS1202 with the user's identifiers to pick a person record,
 * jiuyeBefore. loadBaoxians then queries BUS0401 for that record to fill the availability flags in
 * canUse and the list in mDatas. Each button checks jiuyeBefore and its own canUse flag, then
 * starts JishuActivity, JiuyeStopActivity or JiuyeXuActivity for a result, with jiuyeBefore as the
 * "item" extra. A RESULT_OK from any of them re-runs the BUS0401 query through loadDataRefresh.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.KProgressHUD;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * 灵活就业申报
 */
public class JiuyeActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.jy_list)
    RecyclerView mRvList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private List<JiuyeItem> mDatas; //列表数据
    /**
     * Indices 0, 1 and 2 are read by the jishushenbao, tingbao and xubao buttons. Only "0" blocks
     * a button, so all three stay open until a query overwrites these defaults.
     */
    String[] canUse = {"1", "1", "1"};//基数申报 停保申报 续保申报 的可用性
    /**
     * Owned by this screen and kept visible across both steps of the initial load, unlike the
     * show() display used by loadDataRefresh.
     */
    KProgressHUD kProgressHUD;
    JiuyeBefore jiuyeBefore;//核心的人员信息对象
    /**
     * onActivityResult matches all three codes and handles them with the same refresh.
     */
    public static final int StopBao_Request = 1000;
    public static final int XuBao_Request = 1001;
    public static final int JiShu_Request = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jiuye);
        ButterKnife.bind(this);

        mTitle.setText("灵活就业");
        kProgressHUD = KProgressHUD.create(this);
        loadData();//加载网络数据
        // Creates mDatas, which loadBaoxians and loadDataRefresh later refill in place.
        initRv();//初始化列表
        initListener();
    }

    private void initListener() {
        // Tapping the state view restarts the whole chain from the person lookup.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    private void refreshState() {
        if (mDatas.size() == 0)
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private void refreshError(Throwable e) {
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");

        } else if (e instanceof ApiException) {
            // On an ApiException the server message is put on the empty page.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    /**
     * 查询人员信息，成功后加载可用性与列表数据
     */
    private void loadData() {
        User user = App.getInstance().user;
        // Keyed on the logged-in user held by App, with service code BUS1202; each row of the
        // answer is one person record.
        App.getInstance().rsApiWrapper.queryJiuYe(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), "BUS1202")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        Log.e("返回值", "==== " + response);
                        // The row of the number picked in JiuyeQieHuanActivity is used (else the first row). The HUD stays visible because
                        // loadBaoxians() continues the chain.
                        jiuyeBefore = JiuyeBefore.from(response.data.get(0));
                        // A row must match both the personID and the companyID extras, and the
                        // last matching row wins. Without the extras, equals(null) is false for
                        // every row, so the first row is kept.
                        for (JiuyeBefore b : JiuyeBefore.list(response)) {
                            if (b.personID.equals(getIntent().getStringExtra("personID")) && b.companyID.equals(getIntent().getStringExtra("companyID")))
                                jiuyeBefore = b;
                        }
                        loadBaoxians();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // jiuyeBefore stays null on this path, and click() then closes the screen.
                        kProgressHUD.dismiss();
                        refreshError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        kProgressHUD.show();
                    }
                });
    }

    /**
     * 加载可用性与列表数据
     */
    private void loadBaoxians() {
        // Uses the chosen record, so it runs only from loadData's success callback, after
        // jiuyeBefore has been set.
        App.getInstance().rsApiWrapper.queryJiuYe(jiuyeBefore.personID, jiuyeBefore.id, jiuyeBefore.name, jiuyeBefore.cardID, "BUS0401")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // siv001, siv002 and siv003 fill canUse in the order click() reads them.
                        canUse[0] = response.statisticsInfo.get("siv001");
                        canUse[1] = response.statisticsInfo.get("siv002");
                        canUse[2] = response.statisticsInfo.get("siv003");
                        List<JiuyeItem> list = JiuyeItem.list(response);
                        // The adapter was built on this same list in initRv, so the list is
                        // refilled rather than replaced.
                        mDatas.clear();
                        mDatas.addAll(list);
                        mRvList.getAdapter().notifyDataSetChanged();
                        // The content page is shown even when the list is empty.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closes the HUD opened in loadData's onSubscribe, at the end of the
                        // second request.
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kProgressHUD.dismiss();
                        refreshBaoxianError(e);
                    }

                });
    }

    private void refreshBaoxianError(Throwable e) {
        // Only a network failure changes the page; other errors show a toast and leave the current
        // page unchanged.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else if (e instanceof ApiException) {
            TipUtils.toast(this, e.getMessage());
        } else {
            TipUtils.toast(this, e.getMessage());
        }
    }

    @OnClick({R.id.tingbao, R.id.jishushenbao, R.id.xubao})
    void click(View view) {
        if (jiuyeBefore == null) {//如果切换编号接口执行失败，那么就不能执行任何其他的业务
            TipUtils.toast(this, "切换编号接口执行失败,该功能无法使用!");
            finish();
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.jishushenbao://基数申报

                // Only the exact string "0" blocks the request; the tingbao and xubao cases below
                // follow the same rule with their own messages.
                if (canUse[0].equals("0")) {
                    TipUtils.toast(this, "该功能不可用!");
                    return;
                }
                //基数申报页面
                intent = new Intent(this, JishuActivity.class);
                // Passed as a Serializable extra; JishuActivity reads it back with
                // getSerializableExtra("item").
                intent.putExtra("item", jiuyeBefore);
                // onActivityResult uses this request code to decide whether to refresh.
                startActivityForResult(intent, JiShu_Request);
                break;
            case R.id.tingbao://停保申报
                if (canUse[1].equals("0")) {
                    TipUtils.toast(this, "当前阶段您没有险种处于正常参保状态，无法办理停保手续！");
                    return;
                }
                intent = new Intent(this, JiuyeStopActivity.class);
                intent.putExtra("item", jiuyeBefore);
                startActivityForResult(intent, StopBao_Request);
                break;
            case R.id.xubao://续保申报
                if (canUse[2].equals("0")) {
                    TipUtils.toast(this, "当前阶段您没有险种处于停保状态，无法办理续保手续!");
                    return;
                }
                intent = new Intent(this, JiuyeXuActivity.class);
                intent.putExtra("item", jiuyeBefore);
                startActivityForResult(intent, XuBao_Request);
                break;

        }
    }

    private void initRv() {

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The divider is inset 15dp on the left and 0 on the right, converted to pixels.
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line)
                .build());
        mDatas = new ArrayList<>();

        AutoCommonAdapter<JiuyeItem> adapter = new AutoCommonAdapter<JiuyeItem>(this, R.layout.jiuye_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, JiuyeItem s, int position) {
                TextView jiuye_name = holder.getView(R.id.jiuye_name);
                TextView jiuye_state = holder.getView(R.id.jiuye_state);
                TextView jiuye_date = holder.getView(R.id.jiuye_date);
                jiuye_name.setText(s.type);
                jiuye_state.setText(s.state);
                jiuye_date.setText(s.date);
                // Only these three state strings set a color; any other state sets none.
                switch (s.state) {
                    case "正常参保":
                        jiuye_state.setTextColor(getResources().getColor(R.color.normal));
                        break;
                    case "暂停参保":
                        jiuye_state.setTextColor(getResources().getColor(R.color.pause));
                        break;
                    case "终止参保":
                        jiuye_state.setTextColor(getResources().getColor(R.color.stop));
                        break;
                }
            }
        };
        mRvList.setAdapter(adapter);

    }


    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    //重写返回值接受方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that ends without RESULT_OK causes no refresh; this includes a plain back
        // press in JishuActivity.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == StopBao_Request || requestCode == XuBao_Request || requestCode == JiShu_Request) {
            loadDataRefresh();//重新刷新界面
        }
    }

    private void loadDataRefresh() {
        // Same BUS0401 query and list update as loadBaoxians, but it uses the base progress
        // display and leaves the state page unchanged. jiuyeBefore is already set, because a child
        // screen can be opened only after it is.
        App.getInstance().rsApiWrapper.queryJiuYe(jiuyeBefore.personID, jiuyeBefore.id, jiuyeBefore.name, jiuyeBefore.cardID, "BUS0401")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在刷新信息...");
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        canUse[0] = response.statisticsInfo.get("siv001");
                        canUse[1] = response.statisticsInfo.get("siv002");
                        canUse[2] = response.statisticsInfo.get("siv003");
                        List<JiuyeItem> list = JiuyeItem.list(response);
                        mDatas.clear();
                        mDatas.addAll(list);
                        mRvList.getAdapter().notifyDataSetChanged();
                    }

                });
    }
}
