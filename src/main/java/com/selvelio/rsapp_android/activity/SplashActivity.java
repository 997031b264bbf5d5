/*
 * Shows the splash image while the app obtains runtime permissions and an access token, and moves
 * on once both the scale animation and authentication have finished. onCreate requests three
 * permissions, and only when all are granted does init wait 200 ms on the main thread, then start
 * the animation and the auth call together. The loadCompleted and animateEnd flags let whichever
 * finishes second call jump, which opens the verify screen or the main screen. Denied permissions
 * show a dialog whose button closes the activity.
 */
package com.selvelio.rsapp_android.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.alertcontroller.BGAAlertAction;
import cn.bingoogolapple.alertcontroller.BGAAlertController;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.PushAgent;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.me.VerifyActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Splash screen: requests permissions, authenticates with the server
 * and plays the entry animation before entering the app.
 */
public class SplashActivity extends Activity {

    /**
     * The animation runs for 2000 ms and grows the image from 1.0 to 1.15 times its size on both
     * axes.
     */
    private static final int ANIM_TIME = 2000;
    private static final float SCALE_END = 1.15F;

    /**
     * The auth callback sets loadCompleted and the animator listener sets animateEnd. Each checks
     * the other's flag, so jump runs only once both are done.
     */
    boolean loadCompleted = false;
    boolean animateEnd = false;

    RxPermissions permissions;
    BGAAlertController controller;

    @BindView(R.id.iv_entry)
    ImageView mIVEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        permissions = new RxPermissions(this);
        permissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(@NonNull Boolean b) throws Exception {
                        if (b) {
                            //通过6.0的权限申请
                            init();
                        } else {
                            //没有通过6.0的权限申请, 提示后退出
                            controller = TipUtils.showOneDialog(SplashActivity.this
                                    , "提示", "必须同意读取内存卡权限, 请重试!", "确定", new BGAAlertAction.Delegate() {
                                        @Override
                                        public void onClick() {
                                            finish();
                                        }
                                    });
                        }
                    }
                });
    }

    private void init() {
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        startAnim();
                        authApi(SplashActivity.this);
                    }
                });
    }

    public void authApi(Activity a) {
        App.getInstance().rsApiWrapper.authApi(PushAgent.getInstance(this).getRegistrationId())
                .subscribe(new BaseSubscriber<AuthResponse>(a) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        LogHelper.LogE("正在初始化...");
                    }

                    @Override
                    public void _onNext(AuthResponse response) {
                        super._onNext(response);

                        // When the check fails, no token is stored, a toast is shown through the
                        // application context and all activities are finished. On success the
                        // token and key are saved before loadCompleted is set, so they are in
                        // place before the next screen opens.
                        if (!response.check()) {
                            Toast.makeText(SplashActivity.this.getApplicationContext(), "鉴权失败,请重新打开APP!", Toast.LENGTH_SHORT).show();
                            App.finishAllActivity();
                        } else {
                            App.getInstance().saveAccessToken(response.getAccessToken());
                            App.getInstance().saveAccessKey(response.getAccessKey());

                            loadCompleted = true;
                            if (animateEnd) {
                                jump();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("++", "onError==11111= " + e.getLocalizedMessage());
                        e.printStackTrace();
                        // A request error still calls jump at once, without waiting for the
                        // animation and without storing a token.
                        jump();
                    }
                });
    }

    /**
     * hasGenPsd picks the target: VerifyActivity when true, MainActivity otherwise. The transition
     * animation is disabled, and the splash finishes so that Back cannot return to it.
     */
    private void jump() {
        //进入APP
        if (SPUtils.getInstance(this).hasGenPsd()) {
            startActivity(new Intent(SplashActivity.this, VerifyActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back keeps the user on the splash until jump runs or the permission dialog
        // closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void startAnim() {
        ObjectAnimator animEntryX = ObjectAnimator.ofFloat(mIVEntry, "scaleX", 1.0f, SCALE_END);
        ObjectAnimator animEntryY = ObjectAnimator.ofFloat(mIVEntry, "scaleY", 1.0f, SCALE_END);

        AnimatorSet mAnimSet = new AnimatorSet();
        mAnimSet.setDuration(ANIM_TIME).play(animEntryX).with(animEntryY);

        mAnimSet.start();
        // The listener is added after start. It still receives the end callback because
        // onAnimationEnd fires only after the 2000 ms run.
        mAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateEnd = true;

                if (loadCompleted) {
                    jump();
                }
            }
        });
    }
}
