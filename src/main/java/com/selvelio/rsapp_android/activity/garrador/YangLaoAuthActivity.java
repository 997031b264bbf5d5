/*
 * Shows an info text taken from App's authParam and offers two actions: opening the record list
 * and starting a check. The check first queries the server with the stored user's identifiers
 * while a progress dialog is shown. The F002 value in the response then decides whether
 * GarraDorActivity is opened, with its action count taken from authParam.authLevel, or the
 * server's message is shown as a toast.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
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
        ButterKnife.bind(this);
        // The about text keeps its layout default unless both authParam and authAbout are present.
        if(App.getInstance().authParam!=null){
            if(App.getInstance().authParam.authAbout!=null)
                aboutText.setText((App.getInstance().authParam.authAbout));
        }
        toolbarTitle.setText("养老待遇领取资格认证");
    }
    @OnClick(R.id.toolbar_back)
    //返回
    void back(){
        finish();
    }
    //提交按钮
    @OnClick(R.id.yanglao_auth_submit)
    void submit(){
        // This button opens the record list rather than sending anything; this screen stays on the
        // back stack underneath it.
        Intent intent=new Intent(this, AuthRecodesActivity.class);
        startActivity(intent);
    }
    //认证按钮
    @OnClick(R.id.yanglao_auth)
    void auth(){
        User user=SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.userAuthQuery(user.getPersonid(),user.getId(),user.getName(),user.getCardid())
                .subscribe(new BaseSubscriber<DataResponse>(this){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The progress dialog shown here is dismissed in _onNext when the response
                        // arrives.
                        show("正在处理中...");
                    }

                    @Override
                    public void _onNext(DataResponse dataResponse) {
                        super._onNext(dataResponse);
                        YangLaoAuthActivity.this.kProgressHUD.dismiss();
                        // Statuses 0 and 2 lead to detection and 1 shows the server's message; any
                        // other value leaves the screen unchanged.
                        String status=dataResponse.data.get("F002");
                        switch (status) {
                            case "0":
                            case "2":
                                //进入活体检测
                                if(App.getInstance().authParam!=null)
                                    ValueUtils.setSelectActionsNum(App.getInstance().authParam.authLevel);
                                Intent intent = new Intent(YangLaoAuthActivity.this, GarraDorActivity.class);
                                startActivity(intent);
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
