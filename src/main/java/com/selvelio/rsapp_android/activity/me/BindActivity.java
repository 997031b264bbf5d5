/*
 * Lets the user unbind the current phone number or bind a new one, choosing the mode in onCreate
 * from whether App's userInfo has a phone. From then on, phoneContainer's visibility marks the
 * mode everywhere. Visible means binding a new number, with SMS type "04" and business code
 * UCI0126 plus phonenumber. Hidden means unbinding the displayed number, with type "05" and
 * UCI0125. After success the shared userInfo phone is updated and Type_UpdateAccountSetting is
 * posted; a successful unbind also restarts this screen in bind mode.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindActivity extends BaseActivity {

    /**
     * Same object as App.getInstance().userInfo, so setPhoneNum here is seen by
     * AccountSettingActivity when it handles the posted event.
     */
    UserInfo userInfo;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;             //标题
    @BindView(R.id.current_container)
    RelativeLayout currentContainer;   //当前绑定电话容器
    @BindView(R.id.tvPhone)
    TextView tvPhone;                  //当前手机号
    @BindView(R.id.etPhone)
    ClearEditText etPhone;              //新手机号
    @BindView(R.id.etCode)
    ClearEditText etCode;               //验证码
    @BindView(R.id.tvCode)
    TextView tvCode;                    //获取验证码
    @BindView(R.id.btnSubmit)
    Button btnSubmit;                   //解绑/换绑
    @BindView(R.id.phone_container)
    RelativeLayout phoneContainer;      //新手机号容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind);
        ButterKnife.bind(this);

        userInfo = App.getInstance().userInfo;

        // Hiding one container here is the only place the mode is set; getCode and submit read it
        // back from phoneContainer's visibility.
        if (TextUtils.isEmpty(userInfo.getPhoneNum())) {//已解绑，此时为换绑界面
            currentContainer.setVisibility(View.GONE);
            toolbarTitle.setText("换绑新手机");
            btnSubmit.setText("确认换绑");
        } else {
            toolbarTitle.setText("解绑旧手机");
            btnSubmit.setText("确认解绑");
            tvPhone.setText(userInfo.getPhoneNum());
            phoneContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvCode)
    void getCode() {
        // In bind mode a new number is required before a code is requested; in unbind mode the
        // code goes to the number already shown in tvPhone.
        if (phoneContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhone.getText())) {
            TipUtils.toast(BindActivity.this, "请输入新手机号!");
            return;
        }
        String type = "05";              //默认解绑
        String phone = tvPhone.getText().toString();
        if (phoneContainer.getVisibility() == View.VISIBLE) {
            type = "04";              //换绑
            phone = etPhone.getText().toString();
        }

        // Only shows the server's message; no local state changes, so the screen stays usable
        // whether or not the SMS was sent.
        App.getInstance().rsApiWrapper.sendSMS(phone, type)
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

    @OnClick(R.id.btnSubmit)
    void submit() {
        // The code is checked first, then the new number; both checks only test for empty text,
        // not format.
        if (TextUtils.isEmpty(etCode.getText())) {
            TipUtils.toast(BindActivity.this, "请输入验证码!");
            return;
        }

        if (phoneContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etPhone.getText())) {
            TipUtils.toast(BindActivity.this, "请输入新手机号!");
            return;
        }

        // 接口参数
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("usernum", userInfo.getUserid());
        String code = "UCI0125";        //解绑
        if (phoneContainer.getVisibility() == View.VISIBLE){       //换绑界面
            code = "UCI0126";
            params.put("phonenumber", etPhone.getText().toString());
        }
        params.put("sms", etCode.getText().toString());

        // 请求
        App.getInstance().rsApiWrapper.businessQueryApiZh(params, code)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在提交...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        tip(publicsResponse.serviceInfo.serviceMsg);
                        // The mode is read again at response time; nothing changes it after
                        // onCreate, so it matches the request that was sent.
                        if (phoneContainer.getVisibility() == View.VISIBLE) {
                            userInfo.setPhoneNum(etPhone.getText().toString());
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.type = MessageEvent.Type_UpdateAccountSetting;
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        } else {
                            // Clearing the number before starting a fresh BindActivity makes that
                            // new instance read an empty phone in onCreate and open in bind mode.
                            userInfo.setPhoneNum("");
                            Intent intent = new Intent(BindActivity.this, BindActivity.class);
                            startActivity(intent);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.type = MessageEvent.Type_UpdateAccountSetting;
                            // Lets AccountSettingActivity switch its phone label to "未绑定" (not
                            // bound) before this screen finishes.
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
