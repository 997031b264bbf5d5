/*
 * Phone-number plus SMS-code login screen. sendEms checks the number and asks the server for a
 * code, then locks the send button behind a 30-second countdown. login posts the number and code,
 * stores the returned user and session values in App and SPUtils, and may open MainActivity.
 * fromCode comes from the launching intent's "from" extra and is passed on to every screen opened
 * from here. Each request shows a progress message on subscribe, dismisses progressHUD on error,
 * and sends the error to refreshError.
 */
package com.selvelio.rsapp_android.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.MainActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.CountDownTimer;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 验证码登陆
 */

public class CodeLoginActivity extends BaseActivity {
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.register_et_number)
    EditText number;
    @BindView(R.id.register_btn_send)
    Button mBtnCode;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * 无进入页面
     */
    private int     fromCode = -1;
    /**
     * Counts down 30 s in 1 s steps; each tick shows whole seconds left, e.g. 25400 ms becomes
     * "25秒" through long division, and onFinish re-enables the button with its original label.
     */
    CountDownTimer timer     = new CountDownTimer(30 * 1000, 1000) {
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
        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        // Stays -1 when the intent carries no "from" extra; only 1 and 4 lead to MainActivity
        // after a successful login.
        fromCode = getIntent().getIntExtra("from", -1);
        LogHelper.LogE("CodeLoginActivity------------------------->" + fromCode);
        initListener();
        setTranslucentStatus();
    }

    private void initListener() {
        // Tapping the state view returns it to content, so an error or unknown-state overlay can
        // be dismissed by the user.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }

    private void refreshError(Throwable e) {
        // SocketTimeoutException is a subclass of IOException, so it has to be tested inside this
        // branch. Other IO errors switch to the error state without changing the text.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            // Server-side errors only show a toast and leave the view state unchanged.
            TipUtils.toast(this, e.getLocalizedMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    @OnClick(R.id.login_code)
    void code() {
        // Switches to password login and closes this screen, passing fromCode along.
        jumpToAndFinish(LoginActivity.class, fromCode);
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Only the code field is checked here; the number is sent as typed, without the
        // mobile-format check that sendEms applies.
        if (TextUtils.isEmpty(mEtCode.getText())) {
            toast("请输入验证码!");
            return;
        }

        App.getInstance().rsApiWrapper.login(number.getText().toString(), mEtCode.getText().toString(), "02")
                .subscribeWith(new BaseSubscriber<LoginResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在登陆...");
                    }

                    @Override
                    public void _onNext(LoginResponse result) {
                        super._onNext(result);
                        tip("登陆成功!");
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // The new user is stored in the App singleton, and its session token,
                        // session key and login flag are persisted through SPUtils so they outlast
                        // this screen.
                        User user = User.from(result);
                        App.getInstance().user = user;

                        SPUtils.getInstance(CodeLoginActivity.this).saveSessionToken(user.getSession_token());
                        SPUtils.getInstance(CodeLoginActivity.this).saveSessionKey(user.getSession_key());
                        SPUtils.getInstance(CodeLoginActivity.this).saveLogin(true);
                        // For example, from=4 opens MainActivity and then finishes, while from=-1
                        // only finishes and returns to the screen below.
                        if (fromCode == 1 || fromCode == 4) {
                            jumpTo(MainActivity.class, fromCode);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    @OnClick(R.id.btn_forget)
    void forget() {
        System.out.println("forget");
        startActivity(new Intent(this, FindPswActivity.class));
    }

    @OnClick(R.id.register_btn_send)
    void sendEms() {
        // The number has to be non-empty and pass CommonUtils.isMobileNO before any request is
        // made.
        if (TextUtils.isEmpty(number.getText()) || !CommonUtils.isMobileNO(number.getText().toString())) {
            toast("请输入正确的电话号码");
            return;
        }
        App.getInstance().rsApiWrapper.sendSMS(number.getText().toString(), "01")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // The button is disabled only after the server reports success, so a
                        // failed send leaves it tappable for a retry.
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
    protected void onDestroy() {
        // Stops the countdown before the base class's teardown.
        timer.cancel();
        super.onDestroy();
    }

    @OnClick(R.id.btn_register)
    void register() {
        // Opens registration with the same fromCode but keeps this screen on the stack, unlike
        // code().
        jumpTo(RegisterActivity.class, fromCode);
    }
}
