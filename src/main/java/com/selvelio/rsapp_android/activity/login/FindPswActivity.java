/*
 * Password-reset screen. sendEms checks the phone number and asks the server for an SMS code, then
 * locks the send button for 30 seconds. register(View) checks the code and both password fields,
 * and find() sends the number, code and new password, showing the server's message and closing on
 * success. Both requests show a progress message on subscribe, dismiss progressHUD on error, and
 * pass the error to refreshError.
 */
package com.selvelio.rsapp_android.activity.login;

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
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.CountDownTimer;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 找回密码
 */

public class FindPswActivity extends BaseActivity {
    @BindView(R.id.find_et_number)
    EditText        number;
    @BindView(R.id.find_et_code)
    ClearEditText   mEtCode;
    @BindView(R.id.find_et_psw)
    ClearEditText   mEtPsw;
    @BindView(R.id.find_et_psw_repeat)
    ClearEditText   mEtPswRepeat;
    @BindView(R.id.find_btn_send)
    Button          mBtnCode;
    @BindView(R.id.find_next_btn)
    Button          nextBtn;
    @BindView(R.id.toobar_title)
    TextView        toobarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView  multiStateView;
    /**
     * Counts down 30 s in 1 s steps; a tick at 9800 ms shows "9秒", and onFinish re-enables the
     * button with its original label.
     */
    CountDownTimer  timer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            mBtnCode.setEnabled(true);
            mBtnCode.setText(getText(R.string.register_get_code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw);
        ButterKnife.bind(this);
        // The toolbar title is set to an empty string, leaving the title area blank.
        toobarTitle.setText("");
        initListener();
        setTranslucentStatus();
    }

    private void initListener() {
        // A tap on the state view returns it to content, dismissing an error overlay.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }

    private void refreshError(Throwable e) {
        // A timeout is an IOException too, so it is handled inside this branch and gets the
        // timeout text. Server-side errors only toast, and anything else shows the unknown state
        // with the message.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            TipUtils.toast(this, e.getLocalizedMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    @OnClick(R.id.find_btn_send)
    void sendEms() {
        // An empty number, or one that fails CommonUtils.isMobileNO, stops here without a request.
        if (TextUtils.isEmpty(number.getText()) || !CommonUtils.isMobileNO(number.getText().toString())) {
            toast("请输入正确的电话号码");
            return;
        }
        sendSms();

    }

    @OnClick(R.id.toolbar_back)
    void clicked() {
        finish();
    }

    @OnClick(R.id.find_next_btn)
    void register(View v) {
        // The checks run in order: code, password, repeated password, then a match, and the first
        // one that fails stops the submit with a toast.
        if (TextUtils.isEmpty(mEtCode.getText())) {
            toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mEtPsw.getText())) {
            toast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(mEtPswRepeat.getText())) {
            toast("请重复输入密码");
            return;
        }
        // Both passwords are compared after trimming, so "abc " and "abc" match, and the trimmed
        // value is the one sent.
        if (!mEtPsw.getText().toString().trim().equals(mEtPswRepeat.getText().toString().trim())) {
            toast("两次输入的密码不一致");
            return;
        }
        find();
    }

    private void find() {

        // The number, code and password are all trimmed before sending.
        App.getInstance().rsApiWrapper.findPsw(number.getText().toString().trim(), mEtCode.getText().toString().trim(),
                mEtPsw.getText().toString().trim()).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void _onNext(PublicsResponse result) {
                super._onNext(result);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // The toast shows the server's own message, and then the screen closes.
                toast(result.serviceInfo.serviceMsg);
                finish();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                show("正在验证...");
            }

            @Override
            public void onError(Throwable e) {
                progressHUD.dismiss();
                refreshError(e);
            }
        });

    }

    private void sendSms() {
        // Sends the SMS request for this screen; on success the button is disabled only then, so a
        // failed send can be retried at once.
        App.getInstance().rsApiWrapper.sendSMS(number.getText().toString(), "03")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        mBtnCode.setEnabled(false);
                        timer.start();
                        tip("短信发送成功!");
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在发送短信验证码...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before the base teardown.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling.
        super.onBackPressed();
    }
}
