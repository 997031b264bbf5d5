/*
 * Runs the authentication screen. On creation it binds the views, shows the about text from the
 * shared `App` state when one is set, titles the toolbar, and asks for camera permission. Tapping
 * the auth button sends the stored user's identity fields to `userAuthQuery`. The response's
 * `F002` code then either starts live detection or shows the service message. The submit button
 * opens `AuthRecodesActivity`.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrador.GarraDorActivity;
import com.garrador.data.ValueUtils;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.garrador.AuthRecodesActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;

import io.reactivex.disposables.Disposable;

public class YangLaoAuthActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.text_auth_yanglao)
    TextView aboutText;
    @BindView(R.id.yanglao_auth)
    Button authButton;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_yanglao);


        // Binding must come after `setContentView` so that the annotated views exist; until then
        // the fields are null.
        ButterKnife.bind(this);
        // Both `authParam` and `authAbout` are checked, and when either is null the layout's
        // default text stays.
        if(App.getInstance().authParam!=null&&App.getInstance().authParam.authAbout!=null){
            aboutText.setText(App.getInstance().authParam.authAbout);
        }
        toolbarTitle.setText("养老待遇领取资格认证");
        // The permission request is only made while the camera permission is not granted. The
        // request is asynchronous, so the screen stays usable while the prompt is pending, and 111
        // is the request code that comes back with the result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    111);
        }

    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
    @OnClick(R.id.yanglao_auth_submit)
    void submit() {
        Intent i = new Intent(this, AuthRecodesActivity.class);
        startActivity(i);
    }
    @OnClick(R.id.yanglao_auth)
    void auth(){
        // `getUser()` is used without a null check, so a user must already be stored before this
        // button is tapped.
        final User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.userAuthQuery(user.getPersonid(),user.getId(),user.getName(),user.getCardid()).subscribe(new BaseSubscriber<DataResponse>(this){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The progress indicator shows from subscription until the first response reaches
                // `_onNext`, where it is dismissed.
                show("正在处理中...");
            }

            @Override
            public void _onNext(DataResponse dataResponse) {
                super._onNext(dataResponse);
                YangLaoAuthActivity.this.kProgressHUD.dismiss();
                // "0" and "2" start live detection, "1" shows the service message
                switch (dataResponse.data.get("F002")){
                    case "0":
                    case "2":
                        // `authParam` gets the same null check used in `onCreate`; when it is
                        // not set, the action count keeps its current value.
                        if (App.getInstance().authParam != null) {
                            ValueUtils.setSelectActionsNum(App.getInstance().authParam.authLevel);
                        }
                        // The flag "1" is saved before `GarraDorActivity` starts, so it is
                        // already in place when that screen opens.
                        SharedPreferenceUtils.saveRenZheng("1");
                        startActivity(new Intent(YangLaoAuthActivity.this, GarraDorActivity.class));
                        break;
                    case "1":
                        YangLaoAuthActivity.this.toast(dataResponse.getServiceInfo().getServiceMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
