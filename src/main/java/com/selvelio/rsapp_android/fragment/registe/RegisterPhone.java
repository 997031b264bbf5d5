/*
 * Runs both registration steps with one fragment class whose "phone" argument chooses the step. On
 * step one it checks the phone, requests an SMS code, and after the code checks out pushes a
 * second instance carrying that number. On step two it checks the personal fields, calls register
 * with the stored phone and, on success, closes the whole activity. The send button stays disabled
 * while a countdown runs and is re-enabled when it ends.
 */
package com.selvelio.rsapp_android.fragment.registe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.login.ClauseActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseFragment;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.CountDownTimer;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

/**
 * 注册向导 (RegisterActivity). Step one, newInstance(""): the phone number and its SMS code, checked
 * by PUB4001. Step two, newInstance(phone): name, ID number and password for that phone, registered
 * by PUB4002; the user then signs in with them.
 */
public class RegisterPhone extends BaseFragment {
    private static final String ARG_PHONE = "phone";

    /** "" on step one; the checked phone number on step two. */
    String phone;

    EditText etPhone, etCode, etName, etIdcard, etPsw, etPswRepeat;
    Button btnSend;

    /**
     * Built for 30 000 ms with 1 000 ms ticks; each tick shows the whole seconds left, so 29 500
     * ms left shows 29秒, and onFinish restores the button that sendSms disabled.
     */
    CountDownTimer timer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnSend.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btnSend.setEnabled(true);
            btnSend.setText(R.string.register_get_code);
        }
    };

    /**
     * Passing "" gives step one and a phone number gives step two.
     */
    public static RegisterPhone newInstance(String phone) {
        RegisterPhone fragment = new RegisterPhone();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_phone;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // With no arguments, or no phone key, phone becomes "" and the screen acts as step one.
        phone = getArguments() == null ? "" : getArguments().getString(ARG_PHONE, "");
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("注册");
        etPhone = (EditText) rootView.findViewById(R.id.register_phone);
        etCode = (EditText) rootView.findViewById(R.id.register_code);
        btnSend = (Button) rootView.findViewById(R.id.register_send);
        etName = (EditText) rootView.findViewById(R.id.register_name);
        etIdcard = (EditText) rootView.findViewById(R.id.register_idcard);
        etPsw = (EditText) rootView.findViewById(R.id.register_psw);
        etPswRepeat = (EditText) rootView.findViewById(R.id.register_psw_repeat);
        Button next = (Button) rootView.findViewById(R.id.register_next);

        // Only one group of fields is shown, so on step two the phone and code fields are hidden
        // and are not read.
        boolean stepOne = TextUtils.isEmpty(phone);
        rootView.findViewById(R.id.register_step_phone).setVisibility(stepOne ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.register_step_info).setVisibility(stepOne ? View.GONE : View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.register_phone_show)).setText("手机号：" + phone);
        next.setText(stepOne ? "下一步" : "注册");

        // From step two this pops back to step one; from step one the flow activity finishes.
        rootView.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFragment();
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button checks the code on step one and registers on step two.
                if (TextUtils.isEmpty(phone)) {
                    checkCode();
                } else {
                    register();
                }
            }
        });
        rootView.findViewById(R.id.register_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ClauseActivity.class));
            }
        });
    }

    /**
     * An empty field or one that CommonUtils.isMobileNO rejects shows a toast and stops the
     * caller.
     */
    private boolean phoneOk() {
        if (TextUtils.isEmpty(etPhone.getText()) || !CommonUtils.isMobileNO(etPhone.getText().toString())) {
            TipUtils.toast(getActivity(), "请输入正确的电话号码");
            return false;
        }
        return true;
    }

    private void sendSms() {
        if (!phoneOk()) return;
        App.getInstance().rsApiWrapper.sendSMS(etPhone.getText().toString(), "02")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在发送短信验证码...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // Disabled only once the send succeeds, so a failed send leaves the button
                        // usable for another try.
                        btnSend.setEnabled(false);
                        timer.start();
                        TipUtils.toast(getActivity(), "短信发送成功!");
                    }
                });
    }

    private void checkCode() {
        if (!phoneOk()) return;
        if (TextUtils.isEmpty(etCode.getText())) {
            TipUtils.toast(getActivity(), "请输入验证码");
            return;
        }
        // Captured at request time, so step two gets the number that was checked even if the field
        // is edited while the reply is pending.
        final String number = etPhone.getText().toString();
        App.getInstance().rsApiWrapper.checkSMS(number, etCode.getText().toString().trim())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在验证...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // Goes on the back stack above step one, so back returns to the phone
                        // step.
                        addFragment(RegisterPhone.newInstance(number));
                    }
                });
    }

    private void register() {
        if (TextUtils.isEmpty(etName.getText())) {
            TipUtils.toast(getActivity(), "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText())) {
            TipUtils.toast(getActivity(), "请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(etPsw.getText())) {
            TipUtils.toast(getActivity(), "请输入密码");
            return;
        }
        // Both passwords are compared after trimming, and the trimmed value is the one sent.
        if (!etPsw.getText().toString().trim().equals(etPswRepeat.getText().toString().trim())) {
            TipUtils.toast(getActivity(), "两次输入的密码不一致");
            return;
        }
        App.getInstance().rsApiWrapper.register("", phone, etPsw.getText().toString().trim(),
                etIdcard.getText().toString().trim(), etName.getText().toString().trim())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在注册...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // Finishing the activity ends both steps at once, rather than popping back
                        // to step one.
                        TipUtils.toast(getActivity(), publicsResponse.serviceInfo.serviceMsg);
                        getActivity().finish();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so that no later tick or finish touches btnSend after the view has
        // gone.
        timer.cancel();
        super.onDestroyView();
    }
}
