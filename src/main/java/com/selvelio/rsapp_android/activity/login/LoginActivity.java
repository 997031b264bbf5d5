/*
 * Login screen. It checks that name and password are filled in, sends them to the login API, and
 * on success keeps the returned user in App. It also saves the session token, session key and a
 * logged-in flag through SPUtils. A saved logged-in flag skips the form and goes straight to
 * MainActivity. fromCode, read from the "from" extra, is passed to every screen this one opens,
 * and it decides whether a successful login opens MainActivity or only finishes. Failures reach
 * refreshError, which shows them through the MultiStateView or as a toast.
 */
package com.selvelio.rsapp_android.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.et_password)
    ClearEditText mEtPsw;

    @BindView(R.id.login_code)
    TextView mTvCode;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Stays -1 when the intent has no "from" extra; only 1, 2 or 3 make a successful login open
     * MainActivity.
     */
    int fromCode = -1;//从哪里进入

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When SPUtils already records a login, the saved user is put back into App before
        // leaving, so MainActivity finds App.user set; fromCode is still -1 at this point because
        // the extra is read further down.
        if (SPUtils.getInstance(this).isLogin()) {//用户已经默认登录
            App.getInstance().user = SPUtils.getInstance(LoginActivity.this).getUser();
            jumpToAndFinish(MainActivity.class, fromCode);
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        fromCode = getIntent().getIntExtra("from", -1);
        initListener();

        setTranslucentStatus();
    }

    private void initListener() {
        // Tapping the state view, for example after refreshError changed its state, puts it back
        // to state 0.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        });
    }

    /**
     * Three outcomes: an IOException sets state 1, with the timeout text in item_one only for
     * SocketTimeoutException; an ApiException only toasts its message and leaves the view state as
     * it was; anything else sets state -1 and puts the raw message into item_two.
     */
    private void refreshError(Throwable throwable) {
        if (throwable instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (throwable instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else {
            if (throwable instanceof ApiException) {
                TipUtils.toast(this, throwable.getLocalizedMessage());
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                multiStateView.setText(R.id.item_two, throwable.getMessage());
            }
        }
    }

    @OnClick(R.id.login_code)
    void code() {
        jumpToAndFinish(CodeLoginActivity.class, fromCode);
    }

    @OnClick(R.id.btn_login)
    void login() {
        // Checks run in order, so with both fields empty only the name message shows;
        // whitespace-only input passes because isEmpty looks at length only.
        if (TextUtils.isEmpty(mEtName.getText())) {
            toast("用户名不能为空!");
            return;
        }
        if (TextUtils.isEmpty(mEtPsw.getText())) {
            toast("密码不能为空!");
            return;
        }
        doLogin();
    }

    @OnClick(R.id.btn_forget)
    void forget() {
        jumpTo(FindPswActivity.class, fromCode);
    }

    @OnClick(R.id.btn_register)
    void register() {
        jumpTo(RegisterActivity.class, fromCode);
    }

    /**
     * Sends the entered name and password with the fixed value "01"; onError dismisses progressHUD
     * itself before handing the error to refreshError.
     */
    private void doLogin() {
        App.getInstance().rsApiWrapper.login(mEtName.getText().toString(), mEtPsw.getText().toString(), "01")
                .subscribeWith(new BaseSubscriber<LoginResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        show("正在登陆...");
                    }

                    @Override
                    public void _onNext(LoginResponse loginResponse) {
                        super._onNext(loginResponse);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        tip("登陆成功!");
                        // State is saved before any navigation, so the next screen can read
                        // App.user and the stored session.
                        saveInfo(User.from(loginResponse));
                        //跳转到主界面
                        LogHelper.LogE("fromCode:" + fromCode);
                        // Any other fromCode, including the default -1, only closes this screen
                        // and returns to whatever started it.
                        if (fromCode == 1 || fromCode == 2 || fromCode == 3) {
                            jumpTo(MainActivity.class, fromCode);
                        }
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("++", "onError===" + e.getLocalizedMessage());
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    /**
     * Keeps the user in memory for this process and persists the token, key and login flag; the
     * flag is what onCreate checks on the next launch to skip the form.
     */
    public void saveInfo(User user) {
        LogHelper.LogE(user);
        App.getInstance().user = user;
        SPUtils.getInstance(this).saveSessionToken(user.getSession_token());
        SPUtils.getInstance(this).saveSessionKey(user.getSession_key());
        SPUtils.getInstance(this).saveLogin(true);
    }
}
