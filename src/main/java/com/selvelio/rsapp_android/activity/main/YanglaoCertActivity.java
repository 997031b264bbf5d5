/*
 * Screen for requesting an electronic certificate. The preview button opens JiaofeiPreActivity
 * with a sample image. The submit button asks for an email address and sends it, with the user's
 * identity, through the BUS1003 query. On success the server's message is shown and the screen
 * closes; on failure the multi-state view shows the error, and tapping that view returns to the
 * content without retrying.
 */
package com.selvelio.rsapp_android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.jiaofei.JiaofeiPreActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.AlertDialogClick;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

public class YanglaoCertActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.cert_pre_one)
    TextView certPreOne;
    @BindView(R.id.cert_submit_one)
    Button certSubmitOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanglao_cert);
        ButterKnife.bind(this);

        toolbarTitle.setText("电子凭证");

        initListener();

    }

    /**
     * Both buttons share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.cert_pre_one, R.id.cert_submit_one})
    void check(View v) {
        switch (v.getId()) {
            case R.id.cert_pre_one:
                Intent i = new Intent(this, JiaofeiPreActivity.class);
                // The image is passed as a drawable resource id under the int extra "img".
                i.putExtra("img", R.drawable.default_statement);
                startActivity(i);
                break;
            case R.id.cert_submit_one:
                submit();
                break;
        }

    }

    private void submit() {
        // The dialog reports whether its input was empty along with the typed text.
        TipUtils.showEvDialog(this, "提示", "输入您的邮箱", "邮箱", new String[]{"确定"}, new AlertDialogClick() {
            @Override
            public void onClick(boolean isEmpty, String ev) {
                // Empty input only shows a toast; no request is sent, and the dialog's later
                // behavior is up to TipUtils.
                if (isEmpty) {
                    TipUtils.toast(YanglaoCertActivity.this, "请输入您的邮箱!");
                } else {

                    final User user = App.getInstance().user;
                    Map<String, String> param = new LinkedHashMap<>();
                    param.put("grbh", user.getPersonid());
                    param.put("sfzh", user.getId());
                    param.put("xm", user.getName());
                    param.put("sbkh", user.getCardid());
                    param.put("email", ev);

                    App.getInstance().rsApiWrapper.businessQueryApi(param, "BUS1003")
                            .subscribeWith(new BaseSubscriber<PublicsResponse>(YanglaoCertActivity.this) {

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    // The progress indicator shown here is dismissed in onError on
                                    // failure.
                                    show("正在申请...");
                                }

                                @Override
                                public void _onNext(PublicsResponse publicsResponse) {
                                    super._onNext(publicsResponse);
                                    // The service message is shown and the screen finishes right
                                    // away on success.
                                    tip(publicsResponse.serviceInfo.serviceMsg);

                                    finish();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    progressHUD.dismiss();
                                    refreshError(e);
                                }


                            });
                }
            }
        });
    }

    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping any state only shows the content again, so the user can submit once more
                // by hand.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }

    /**
     * The same mapping as in YanglaoActivity: an IOException shows the error view, with timeout
     * text only for SocketTimeoutException; an ApiException shows the empty view with its message;
     * anything else shows the unknown view.
     */
    private void refreshError(Throwable e) {
        if (e instanceof IOException) {    // 没网络或服务器挂掉
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
        } else if (e instanceof ApiException) {  // 出错了
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {    // 发生未知异常
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
