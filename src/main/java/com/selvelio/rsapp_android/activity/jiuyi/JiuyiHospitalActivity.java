/*
 * Shows the settlement summary of one medical visit and lets the user request it by email.
 * onCreate reads the JiuyiItem from the "item" extra, and loadData queries
 * queryJiuYiZhuyuanDetail. The first data row becomes a HospitalItem that fills the header views
 * and is kept in a field. The submit button opens an email dialog, and submitData sends that email
 * with the visit IDs and hospitalItem.mJiaoyiType, so a successful load has to come before any
 * submission. The MultiStateView switches between states and re-runs the load when tapped.
 */
package com.selvelio.rsapp_android.activity.jiuyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.AlertDialogClick;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuyi.HospitalItem;
import com.selvelio.rsapp_android.bean.jiuyi.JiuyiItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 医院详情
 */
public class JiuyiHospitalActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView mTitle;
    @BindView(R.id.jy_month) TextView mMonth;
    @BindView(R.id.jy_name) TextView mName;
    @BindView(R.id.jy_baoxiao_type) TextView mBaoXiaoType;
    @BindView(R.id.jy_type) TextView mYiLiaoType;
    @BindView(R.id.jy_date) TextView mDate;
    @BindView(R.id.jy_total) TextView mTotal;
    @BindView(R.id.jy_total1) TextView mTotal1;
    @BindView(R.id.jy_pay) TextView mPay;
    @BindView(R.id.jy_cashpay) TextView mCashPay;
    @BindView(R.id.submit) Button mSubmit;
    @BindView(R.id.jy_tag) TextView mTag;

    @BindView(R.id.multiStateView) MultiStateView multiStateView;

    /**
     * Visit passed in through the intent. Its IDs are sent in both the detail query and the submit
     * request.
     */
    JiuyiItem item;
    /**
     * Assigned only by a successful load. submitData reads mJiaoyiType from it.
     */
    HospitalItem hospitalItem;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuyi_detail);
        ButterKnife.bind(this);

        mTitle.setText("就医详情");

        item = (JiuyiItem) getIntent().getSerializableExtra("item");

        loadData();

        initListener();
    }

    private void loadData() {
        User user = App.getInstance().user;
        //通过单据号，查询单据详情
        App.getInstance()
                .rsApiWrapper.queryJiuYiZhuyuanDetail(user.getPersonid(), user.getId(), user.getName(),
                user.getCardid(), item.jiuzhenID, item.hospitalID, item.danjuID, item.money)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(JiuyiHospitalActivity.this) {

                    @Override public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Only the first row of response.data is read, so the response must hold
                        // at least one row.
                        hospitalItem = HospitalItem.from(response.data.get(0));

                        // An empty month counts as no record and shows the empty state. The views
                        // below are still filled either way.
                        if (TextUtils.isEmpty(hospitalItem.mMonth))
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        else multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

                        // The month gets a 月 suffix, so an mMonth of "5" displays as "5月".
                        mMonth.setText(String.format("%s月", hospitalItem.mMonth));
                        mName.setText(hospitalItem.mHospitalName);
                        mBaoXiaoType.setText(hospitalItem.mBaoxiaoType);
                        mYiLiaoType.setText(hospitalItem.mYiLiaoType);
                        mDate.setText(hospitalItem.mDate);
                        // Amounts get a 元 suffix, so an mTotal of "120.00" displays as "120.00元".
                        mTotal.setText(String.format("%s元", hospitalItem.mTotal));
                        mTotal1.setText(String.format("%s元", hospitalItem.mTotal1));
                        mPay.setText(String.format("%s元", hospitalItem.mPay));
                        mCashPay.setText(String.format("%s元", hospitalItem.mCashPay));
                        mTag.setText(hospitalItem.mTag);
                    }

                    // Puts up the progress indicator when the request is subscribed.
                    @Override public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override public void onError(Throwable e) {
                        // The HUD is dismissed directly, then the failure is mapped onto the state
                        // view.
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void initListener() {
        // Tapping the state view repeats the whole query, which is the retry path after an error
        // or empty result.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Same mapping as JiuyiBuyActivity: I/O errors show the error view, with the timeout text only
     * for SocketTimeoutException. ApiException shows the empty view with its message, and anything
     * else shows the unknown view.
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

    /**
     * The dialog reports whether the field was left empty. An empty entry only shows a toast and
     * sends nothing, so the user has to tap submit again.
     */
    @OnClick(R.id.submit) void submit() {
        TipUtils.showEvDialog(this, "提示", "请输入您的邮箱", "输入邮箱", new String[] { "完成" },
                new AlertDialogClick() {
                    @Override public void onClick(boolean isEmpty, final String email) {
                        if (isEmpty) {
                            Toast.makeText(JiuyiHospitalActivity.this, "请输入邮箱!", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            submitData(email);
                        }
                    }
                });
    }

    /**
     * Sends the typed email together with the visit IDs and the transaction type taken from the
     * loaded hospitalItem. Failures go to BaseSubscriber's own handling, because onError is not
     * overridden here.
     */
    private void submitData(String email) {
        User user = App.getInstance().user;

        App.getInstance()
                .rsApiWrapper.queryJiuYiZhuyuanDetailSubmit(user.getPersonid(), user.getId(),user.getName(),user.getCardid(),
                item.jiuzhenID, item.hospitalID, item.danjuID,hospitalItem.mJiaoyiType,email)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(JiuyiHospitalActivity.this) {

                    @Override public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Uses its own progress message, which sets it apart from the initial
                        // load.
                        show("正在申请...");
                    }

                    @Override public void _onNext(PublicsResponse response) {
                        super._onNext(response);

                        // Shows the server's serviceMsg for the submission.
                        tip(response.serviceInfo.serviceMsg);

                        // Forces the content state after a successful submit, which clears any
                        // empty or error view left over from earlier.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                });
    }

    @OnClick(R.id.toolbar_back) void back() {
        finish();
    }
}
