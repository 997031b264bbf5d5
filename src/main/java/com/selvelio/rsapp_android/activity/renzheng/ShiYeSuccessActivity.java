/*
 * Sends the stored Base64 image and the saved user's details to the face-check service, then shows
 * the result. The same stored string is read again on success, decoded into a bitmap and shown.
 * The screen has three layouts: the pending layout is hidden after any reply. A "0000" code shows
 * the success layout and any other code or a failed request shows the failure layout, so exactly
 * one of them stays visible. The manual and online options on the failure layout only show a
 * toast.
 */
package com.selvelio.rsapp_android.activity.renzheng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;
import com.selvelio.rsapp_android.utils.encrypt.Base64Util;

import io.reactivex.disposables.Disposable;

public class ShiYeSuccessActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.results_success)
    LinearLayout successLayout;
    @BindView(R.id.results_fail)
    LinearLayout failLayout;
    @BindView(R.id.auth_results)
    LinearLayout authLayout;
    @BindView(R.id.success_img)
    ImageView successImg;
    @BindView(R.id.auth_results_paper)
    Button buttonPaper;
    @BindView(R.id.auth_success_tips)
    TextView successTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ye_success);
        ButterKnife.bind(this);
        toolbarTitle.setText("检测结果");
        // The stored face photo is passed to the server as imgBase64.
        auth(SharedPreferenceUtils.getFacePhoto());

    }

    private void auth(String imgBase64) {
        User user = SPUtils.getInstance(ShiYeSuccessActivity.this).getUser();
        SPUtils.getInstance(ShiYeSuccessActivity.this).getShopAddress();
        App.getInstance().rsApiWrapper.shiYeFace(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), imgBase64)
                .subscribe(new BaseSubscriber<DataResponse>(this) {
                    @Override
                    public void _onNext(DataResponse dataResponse) {
                        super._onNext(dataResponse);
                        // The progress message from onSubscribe is hidden here before either
                        // result layout appears.
                        kProgressHUD.dismiss();
                        // Only the exact code "0000" counts as success; everything else goes to
                        // authFail.
                        if (dataResponse.getServiceInfo().getServiceCode().equals("0000")){
                            // Decodes the stored string again, not the imgBase64 argument; both
                            // come from the same stored value. BitmapFactory returns null if the
                            // bytes are not an image, and a null bitmap just leaves the image view
                            // empty.
                            byte[] ss = Base64Util.decryptBASE64(SharedPreferenceUtils.getFacePhoto());
                            Bitmap bitmap = BitmapFactory.decodeByteArray(ss, 0, ss.length);
                            authSuccess(bitmap);
                        }else {
                            authFail();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在加载中...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After BaseSubscriber's own error handling, this shows the same failure
                        // layout that authFail shows for a rejected code.
                        super.onError(e);
                        kProgressHUD.dismiss();
                        authLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.VISIBLE);
                    }

                });

    }

    /**
     * Hides the pending and success layouts, so only the failure options stay on screen.
     */
    private void authFail() {
        authLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the image before the layouts are switched, so the success layout shows the picture as
     * soon as it appears.
     */
    private void authSuccess(Bitmap bitmap) {
        successImg.setImageBitmap(bitmap);
        authLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.auth_results_quit)
    void quit() {
        finish();
    }

    /**
     * Both failure options only show a toast; neither starts another screen or sends a request.
     */
    @OnClick(R.id.auth_fail_manual)
    void manual() {
        toast("还没开放哦！");
    }

    @OnClick(R.id.auth_fail_online)
    void online() {
        toast("还没开放哦！");
    }

}
