/*
 * Lets the signed-in user change their password by confirming an SMS code. onCreate sets the
 * layout, binds the annotated views so that clicks reach sms, submit and back, and caches the
 * current UserInfo from App. sms requests a code for the typed phone number. submit checks the
 * code and both password fields, then sends the cached user id, the code and the new password as
 * business call "UCI0123". On success it drops the saved login, opens LoginActivity and finishes
 * every open activity.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    ClearEditText etPhone;
    @BindView(R.id.tvCode)
    TextView btnCode;
    @BindView(R.id.etCode)
    ClearEditText etCode;
    @BindView(R.id.etPsw)
    ClearEditText etPsw;
    @BindView(R.id.etPsw_Repeat)
    ClearEditText etPswRepeat;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * A snapshot taken once in onCreate; submit reads the user id from it rather than from the
     * phone field.
     */
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // Binding must follow setContentView because it searches the inflated layout for the
        // annotated ids.
        ButterKnife.bind(this);
        toolbarTitle.setText("修改密码");
        userInfo = App.getInstance().userInfo;
    }

    /**
     * The checks run in order: code, then password, then match. The first failure shows a toast
     * and sends nothing. For example, a password of "abc" with a repeat of "abd" stops at the
     * match check. An empty repeat field also fails there once a password is present.
     */
    @OnClick(R.id.btnSubmit)
    void submit() {
        if (TextUtils.isEmpty(etCode.getText())) {
            TipUtils.toast(this, "请输入验证码!");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            TipUtils.toast(this, "请输入新密码!");
            return;
        }
        if (!etPsw.getText().toString().equals(etPswRepeat.getText().toString())) {
            TipUtils.toast(this, "两次密码输入不一致!");
            return;
        }
        // A LinkedHashMap keeps the parameters in insertion order: usernum, sms, password.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("usernum", userInfo.getUserid());
        map.put("sms", etCode.getText().toString());
        map.put("password", etPsw.getText().toString());
        App.getInstance().rsApiWrapper.businessQueryApiZh(map, "UCI0123")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The progress text appears as soon as the request is subscribed, after
                        // the base subscriber's own setup.
                        show("正在提交...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the code is cleared on failure, so the user must fetch or type a
                        // new code while the passwords stay filled.
                        etCode.setText("");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        tip(publicsResponse.serviceInfo.serviceMsg);
                        // The saved login flag and user JSON are cleared before the login screen
                        // opens, so the old session is not restored.
                        SPUtils.getInstance(getApplicationContext()).saveLogin(false);
                        SPUtils.getInstance(getApplicationContext()).saveUserJson("");
                        Intent intent = new Intent(ChangePswActivity.this, LoginActivity.class);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                        // LoginActivity is started first and then all existing activities, this
                        // one included, are finished, leaving only the login screen.
                        App.finishAllActivity();
                    }
                });
    }

    @OnClick(R.id.tvCode)
    void sms() {
        // Only emptiness is checked; any non-empty text is sent as the phone number.
        if (TextUtils.isEmpty(etPhone.getText())) {
            TipUtils.toast(this, "请输入手机号码!");
            return;
        }
        App.getInstance().rsApiWrapper.sendSMS(etPhone.getText().toString(), "03")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在发送短信");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        tip(publicsResponse.serviceInfo.serviceMsg);
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        // Finishing simply returns to the previous screen without sending anything.
        finish();
    }
}
