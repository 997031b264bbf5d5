/*
 * Runs the first step of the unemployment check-in. On start it asks for camera permission if it
 * is not yet granted. Tapping the auth view sends the saved user's ids, name and card number to
 * the server. A "0000" service code prepares live detection and opens GarraDorActivity; any
 * other code shows the server's message as a toast. The submit view opens the record list in
 * ShiYeRecordActivity without any server call.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrador.GarraDorActivity;
import com.garrador.data.ValueUtils;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;

import io.reactivex.disposables.Disposable;

public class ShiYeAuthActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_shiye);
        ButterKnife.bind(this);
        toolbarTitle.setText("失业签到");
        // The permission request is asynchronous, so onCreate finishes without waiting for the
        // answer; 111 is only the request code given back to the permission callback.
        if (ContextCompat.checkSelfPermission(ShiYeAuthActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请相机权限
            ActivityCompat.requestPermissions(ShiYeAuthActivity.this, new String[]{Manifest.permission.CAMERA}, 111);
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.shiye_auth_submit)
    void submit() {
        startActivity(new Intent(ShiYeAuthActivity.this,ShiYeRecordActivity.class));
    }

    @OnClick(R.id.shiye_auth)
    void auth() {
        User user = SPUtils.getInstance(ShiYeAuthActivity.this).getUser();
        // The user comes from local storage, so the query uses whatever profile was last saved
        // there.
        App.getInstance().rsApiWrapper.csyUserAuthQuery(user.getPersonid(),user.getId(),user.getName(),user.getCardid())
                .subscribe(new BaseSubscriber<DataResponse>(ShiYeAuthActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The progress message shown here is dismissed in _onNext below; error
                        // handling is left to BaseSubscriber.
                        show("正在处理中...");
                    }

                    @Override
                    public void _onNext(DataResponse dataResponse) {
                        super._onNext(dataResponse);
                        kProgressHUD.dismiss();
                        String status = dataResponse.getServiceInfo().getServiceCode();
                        Log.e("status","====: " + status);
                        // Only the exact code "0000" counts as success; every other code,
                        // including an empty one, takes the toast branch.
                        if (status.equals("0000")){
                            // Both settings are written before startActivity, so they are already
                            // stored when the detection screen opens.
                            ValueUtils.setSelectActionsNum("4");
                            SharedPreferenceUtils.saveRenZheng("2");
                            startActivity(new Intent(ShiYeAuthActivity.this, GarraDorActivity.class));
                        }else {
                            toast(dataResponse.getServiceInfo().getServiceMsg());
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
