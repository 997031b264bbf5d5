/*
 * RxJava Observer base that shows a progress HUD, turns failures into short toasts, and screens
 * BaseResponse replies before handing them on. The constructor only builds the HUD; show() must be
 * called explicitly to display it, and onError or onComplete hides it again. onNext runs
 * response.check() first. Only values that pass, or values that are not a BaseResponse, reach the
 * _onNext hook that subclasses override. A failed check either logs the user out or is rerouted
 * through onError.
 */
package com.selvelio.rsapp_android.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.BaseResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.KProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

public class BaseSubscriber<T> implements Observer<T> {

    protected Context mContext;

    public KProgressHUD progressHUD;

    public BaseSubscriber(Activity mContext) {
        this.mContext = mContext;
        progressHUD = KProgressHUD.create(mContext)
                .setLabel("正在加载数据...")
                .setCancellable(false);
    }

    public void show() {
        progressHUD.show();
    }

    public void show(String message){
        progressHUD.setLabel(message);
        progressHUD.show();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
        // EOFException and SocketTimeoutException are both IOException subclasses. They must be
        // tested before the general IOException branch, or their own messages would never show.
        if (throwable instanceof EOFException) {
            tip("服务器返回数据为空!");
        } else if (throwable instanceof SocketTimeoutException) {
            tip("连接服务器超时!");
        } else if (throwable instanceof IOException) {
            tip("无法连接到服务器!");
        } else if(throwable instanceof CompositeException){
            tip("连接服务器异常! msg:" + throwable.getMessage());
        }else{
            tip(throwable.getMessage());
        }

    }

    public void tip(String msg){
        Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        if (progressHUD != null && progressHUD.isShowing()) {
            progressHUD.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        // Logs the runtime class of every item; RxJava 2 never delivers null to onNext.
        LogHelper.LogE(t.getClass().getName());
        if (t instanceof BaseResponse) {
            BaseResponse response = ((BaseResponse) t);
            // A failed check whose code is 0000 reaches neither _onNext nor onError, so nothing is
            // shown for it.
            boolean check = response.check();
            if (check) {
                _onNext(t);
            } else {
                String code = response.serviceInfo.serviceCode;
                // 9022: 登录失效，需要重新登录
                if (code.equals("9022")) {
                    TipUtils.toast(mContext.getApplicationContext(), "登陆已失效, 请重新登陆!");
                    // Clears the saved user JSON and the login flag before starting LoginActivity,
                    // so the login screen opens in a signed-out state.
                    App.getInstance().saveUserJson("");
                    SPUtils.getInstance(mContext).saveLogin(false);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    App.finishAllActivity();
                } else if (!code.equals("0000")) {
                    // Any other code is wrapped in an ApiException carrying the server's message
                    // and sent through onError, which dismisses the HUD and toasts it.
                    onError(new ApiException(0, response.serviceInfo.getServiceMsg()));
                }
            }
        } else {
            _onNext(t);
        }

    }

    /**
     * Hook for subclasses; the default does nothing with the value.
     */
    public void _onNext(T t) {
    }
}
