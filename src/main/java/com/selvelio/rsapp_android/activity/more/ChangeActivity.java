/*
 * Shows the signed-in user's registration details in an editable form and submits changes. Loading
 * runs as a chain of three requests. loadData fetches a base record for the user and keeps it in
 * jiuyeBefore. loadInfo runs a second query with that record and, on success, only starts
 * loadChange. loadChange fetches the current details into changeItem and fills the form through
 * setupData. One progress HUD spans the whole chain. submit sends jiuyeBefore's identifiers,
 * changeItem's read-only values and the edited fields, so it needs a completed load first.
 */
package com.selvelio.rsapp_android.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;
import com.selvelio.rsapp_android.bean.job.JobDetailItem;
import com.selvelio.rsapp_android.bean.more.ChangeItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.view.KProgressHUD;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChangeActivity extends BaseActivity {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.change_name)
    TextView changeName;
    @BindView(R.id.change_sex)
    TextView changeSex;
    @BindView(R.id.change_mz)
    TextView changeMz;
    @BindView(R.id.change_card)
    TextView changeCard;
    @BindView(R.id.change_lianxiren)
    EditText changeLianxiren;
    @BindView(R.id.change_phone)
    EditText changePhone;
    @BindView(R.id.change_locate)
    EditText changeLocate;
    @BindView(R.id.change_tx_locate)
    EditText changeTxLocate;
    @BindView(R.id.change_yzbm)
    EditText changeYzbm;
    @BindView(R.id.change_email)
    EditText changeEmail;
    @BindView(R.id.change_reason)
    EditText changeReason;
    @BindView(R.id.change_submit)
    Button changeSubmit;

    /**
     * Set by the first request and read by both later requests and by submit. It stays null until
     * loadData succeeds.
     */
    private JiuyeBefore jiuyeBefore;
    /**
     * Holds the details last loaded. submit takes the gender and ethnicity values from here, not
     * from the screen.
     */
    ChangeItem changeItem;
    KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);
        toolbarTitle.setText("信息变更");
        kProgressHUD = KProgressHUD.create(this);
        loadData();
        initListener();
    }

    private void initListener() {
        // Tapping the state view restarts the whole three-step load.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * The HUD is shown when this first request subscribes and is dismissed only in loadChange's
     * onComplete or in an onError. A failure at any step therefore still clears it and switches
     * the state view.
     */
    private void loadData() {
        User user = App.getInstance().user;
        App.getInstance().rsApiWrapper.queryJiuYe(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), "BUS1202")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Only the first row of the response is used, so an empty data list has no
                        // record to take.
                        jiuyeBefore = JiuyeBefore.from(response.data.get(0));
                        loadInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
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

    private void loadInfo() {
        // The response body is not read; success only triggers the third request with the same
        // identifiers.
        App.getInstance().rsApiWrapper.queryJiuYe(jiuyeBefore.personID, jiuyeBefore.id, jiuyeBefore.name, jiuyeBefore.cardID, "BUS0401")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        loadChange();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kProgressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void loadChange() {
        App.getInstance().rsApiWrapper.queryChange(jiuyeBefore)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // As in the first step, the first data row alone is parsed into the form
                        // model.
                        changeItem = ChangeItem.parse(response.data.get(0));
                        setupData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kProgressHUD.dismiss();
                        refreshError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        kProgressHUD.dismiss();
                    }
                });
    }

    private void setupData() {
        // An empty name is treated as having no record and sets state 2, and the fields are still
        // filled with whatever was returned. Otherwise state 0 shows the form.
        if (TextUtils.isEmpty(changeItem.name))
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        changeName.setText(changeItem.name);
        changeSex.setText(changeItem.sex_zh);
        changeMz.setText(changeItem.minzu_zh);
        changeCard.setText(jiuyeBefore.cardID);
        changeLianxiren.setText(changeItem.lianxiren);
        changePhone.setText(changeItem.phone);
        changeLocate.setText(changeItem.locate_home);
        changeTxLocate.setText(changeItem.locate);
        changeYzbm.setText(changeItem.youzhen);
        changeEmail.setText(changeItem.email);
        changeReason.setText(changeItem.reason);
    }

    @OnClick(R.id.change_submit)
    void submit() {
        // LinkedHashMap keeps the keys in the order they are put here, so the request sees them in
        // this order. xxm is always sent as an empty string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("grbh", jiuyeBefore.personID);
        params.put("sfzh", jiuyeBefore.id);
        params.put("xm", jiuyeBefore.name);
        params.put("sbkh", jiuyeBefore.cardID);
        params.put("xxm", "");
        params.put("xb", changeItem.sex_zh);
        params.put("mz", changeItem.minzu_zh);
        params.put("lxr", changeLianxiren.getText().toString());
        params.put("lxdh", changePhone.getText().toString());
        params.put("jtzz", changeLocate.getText().toString());
        params.put("txdd", changeTxLocate.getText().toString());
        params.put("yzbm", changeYzbm.getText().toString());
        params.put("dzyx", changeEmail.getText().toString());
        params.put("bgyy", changeReason.getText().toString());
        App.getInstance().rsApiWrapper.queryChangeSubmit(params)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The submit request uses its own loading message rather than the
                        // activity's kProgressHUD field.
                        show("正在提交...");
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Shows the F001 value from the first returned row as a tip and then
                        // closes the screen. Only the success path is handled here.
                        tip(response.data.get(0).get("F001"));
                        finish();
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * An empty list sets state 2, and any non-empty list sets state 0.
     */
    private void refreshState(List<JobDetailItem> resList) {
        if (resList.size() == 0)
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    /**
     * Maps failures to view states the same way the progress-query screen does. IOException gives
     * state 1, plus a timeout message for SocketTimeoutException. ApiException gives state 2 with
     * its message in item_one. Anything else gives state -1 with its message in item_two.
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
}
