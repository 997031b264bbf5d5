/*
 * Shows the result of a live face detection and, for a passing local result, checks it with the
 * server. onCreate takes one of two paths. With an imageUrl extra, it fetches that photo through
 * urlSuccess. Without one, it reads the detection Bundle and, depending on a stored flag, either
 * uploads the photo through auth or stores it as Base64 and hands off to ShiYeSuccessActivity. The
 * network callbacks drive the shared progress HUD and leave exactly one of the auth, success and
 * fail layouts visible.
 */
package com.garrador;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrador.utils.FileUtils;
import com.garrador.utils.LogUtil;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.renzheng.ShiYeSuccessActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;
import com.selvelio.rsapp_android.utils.encrypt.Base64Util;

import io.reactivex.disposables.Disposable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class SuccessActivity extends BaseActivity {

    private final String TAG = SuccessActivity.class.getSimpleName();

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
        LogUtil.i(TAG, "success  1 ");
        // 初始化全局文件路径
        FileUtils.init(this);
        // If inflating the layout throws, the page closes and returns early, so no binding or
        // extra reading runs without a layout.
        try {
            // 设置layout
            setContentView(R.layout.activity_auth_results);
        } catch (Exception e) {
            Log.d(TAG, "onCreate Exception : ", e);
            finish();
            Log.d(TAG, "this.finish()...");
            return;
        }
        ButterKnife.bind(this);
        toolbarTitle.setText("检测结果");
        // Only the HUD label is set here. urlSuccess's subscriber shows the HUD when the request
        // subscribes, and each success or error callback dismisses it.
        kProgressHUD.setLabel("正在进行验证！");

        // 获取上一个activity传递过来的图片url
        Intent intent = getIntent();

        // 没有图片url时按本地检测结果处理，否则加载服务器上的认证照片
        final String imageUrl = intent.getStringExtra("imageUrl");
        // An absent or empty imageUrl means the result comes from this device's detection in the
        // "result" Bundle. Any other value, including "none", goes to urlSuccess.
        if (TextUtils.isEmpty(imageUrl)) {

            // 获取resultBundle
            Bundle resultBundle = intent.getBundleExtra("result");
            // 获取验证结果
            boolean isAuthPass = resultBundle.getBoolean("check_pass");
            // 如果验证通过
            if (isAuthPass) {
                // 获取通过的认证照片
                byte[] result = resultBundle.getByteArray("pic_result");
                // When check_pass is false, or the photo bytes are missing, the page stays as
                // inflated; only the missing-photo case writes a log line.
                if (result != null) {

                    String base64Str = Base64Util.encryptBASE64(result);

                    // The stored RenZheng value picks the path. "1" verifies the photo on the
                    // server from this page, and "2" saves its Base64 text and opens
                    // ShiYeSuccessActivity. Any other value leaves the page unchanged.
                    if (SharedPreferenceUtils.getRenZheng().equals("1")) {
                        auth(result);
                    } else if (SharedPreferenceUtils.getRenZheng().equals("2")) {
                        Intent ShiyeIntent = new Intent(SuccessActivity.this, ShiYeSuccessActivity.class);
                        // The Base64 photo travels in the preference saved here rather than as an
                        // intent extra.
                        SharedPreferenceUtils.saveFacePhoto(base64Str);
                        startActivity(ShiyeIntent);
                        finish();
                    }
                } else {
                    LogUtil.i(TAG, "success pic_result = null !!!");
                }
            }
        } else {
            urlSuccess(imageUrl);
        }

    }

    /**
     * Sends the photo as Base64, together with the saved user's identity fields and shop address,
     * through compFace. The success layout with the photo appears when response field F002 equals
     * "1"; the fail layout appears otherwise and on a request error.
     */
    private void auth(final byte[] result) {
        //上传图片
        String base64 = Base64Util.encryptBASE64(result);
        // Both stored objects are read field by field with no null checks, so a user and a shop
        // address must already be saved.
        User user = SPUtils.getInstance(this).getUser();
        ShopAddress shopAddress = SPUtils.getInstance(this).getShopAddress();
        App.getInstance().rsApiWrapper.compFace(user.getPersonid(), user.getId(), user.getName(),
                user.getCardid(), shopAddress.phone, shopAddress.detail,
                shopAddress.name, base64, null)
                .subscribe(new BaseSubscriber<DataResponse>(this) {
                    @Override
                    public void _onNext(DataResponse response) {
                        super._onNext(response);
                        SuccessActivity.this.kProgressHUD.dismiss();
                        Map<String, String> data = response.data;
                        // A non-empty F003 replaces the success tip text. An empty F004 hides the
                        // paper button but keeps its space in the layout.
                        if ("1".equals(data.get("F002"))) {
                            if (!TextUtils.isEmpty(data.get("F003"))) {
                                successTips.setText(data.get("F003"));
                            }
                            if (TextUtils.isEmpty(data.get("F004"))) {
                                buttonPaper.setVisibility(View.INVISIBLE);
                            }
                            // The photo shown is decoded from the bytes that were uploaded, not
                            // from the response.
                            authSuccess(BitmapFactory.decodeByteArray(result, 0, result.length));
                        } else {
                            authFail();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The loading message appears as soon as the request is subscribed, before
                        // any response arrives.
                        show("正在加载中...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SuccessActivity.this.kProgressHUD.dismiss();
                        // A request failure looks the same as a rejected comparison: only the fail
                        // layout is visible.
                        authLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loads a stored verification photo from BASEURL plus imageUrl and shows the success layout.
     * The value "none" shows success with no photo and makes no request. A failed read or request
     * also shows success without a photo, plus a toast.
     */
    private void urlSuccess(String imageUrl) {

        // 图片地址为none时显示默认页面，不加载认证照片
        if ("none".equals(imageUrl)) {
            successImg.setVisibility(View.GONE);
            authLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            return;
        }
        // imageUrl is appended to BASEURL with no separator added, so any slash between them must
        // come from one of the two strings.
        App.getInstance().rsApiWrapper.netImage(App.getInstance().BASEURL + imageUrl)
                .subscribe(new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        SuccessActivity.this.kProgressHUD.show();
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        // The HUD is dismissed first, so it closes whether reading the body
                        // succeeds or throws.
                        SuccessActivity.this.kProgressHUD.dismiss();
                        try {
                            // bytes() reads the whole body into memory, and an IOException lands
                            // in the catch below. If the bytes are not an image, decodeByteArray
                            // returns null and the image view shows nothing while success is still
                            // displayed.
                            byte[] img = s.bytes();
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                            successImg.setImageBitmap(bitmap);
                            authLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            failLayout.setVisibility(View.GONE);
                        } catch (IOException e) {
                            successImg.setVisibility(View.GONE);
                            authLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                            failLayout.setVisibility(View.GONE);
                            SuccessActivity.this.toast("无法从服务器获取到认证照片！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SuccessActivity.this.kProgressHUD.dismiss();
                        successImg.setVisibility(View.GONE);
                        authLayout.setVisibility(View.GONE);
                        successLayout.setVisibility(View.VISIBLE);
                        failLayout.setVisibility(View.GONE);
                        SuccessActivity.this.toast("无法从服务器获取到认证照片！");
                    }
                });
    }

    private void authFail() {
        authLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    private void authSuccess(Bitmap bitmap) {
        successImg.setImageBitmap(bitmap);
        authLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
    }

    private void initView() {

    }

    /**
     * The paper, manual and online buttons only show a toast saying the feature is not open yet.
     */
    @OnClick(R.id.auth_results_paper)
    void paper() {
        toast("还没开放哦！");
    }

    @OnClick(R.id.auth_results_quit)
    void quit() {
        finish();
    }

    @OnClick(R.id.auth_fail_manual)
    void manual() {
        toast("还没开放哦！");
    }

    @OnClick(R.id.auth_fail_online)
    void online() {
        toast("还没开放哦！");
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * 将指定的字节数组写入到指定名称的文件中。
     *
     * @param content {@code byte[]} 要写入文件的内容。
     * @param name    {@code String} 文件的名字。
     */
    public void writeFile(byte[] content, String name) {
        // Replaces any existing file at name with content. Failures are only printed, so the
        // caller gets no signal that nothing was written.
        BufferedOutputStream buf = null;
        FileOutputStream fos;
        try {
            File file = new File(name);
            fos = new FileOutputStream(file);
            buf = new BufferedOutputStream(fos);
            buf.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes its bytes and also closes the underlying
            // FileOutputStream.
            if (null != buf)
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Writes b to outputFile the same way and returns the File, which is set even if the write
     * then fails. A null path makes new File throw; that is caught, so null is returned.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        BufferedOutputStream stream = null;
        File file = null;
        try {
            file = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(file);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 将字符串写入指定文件
     *
     * @param res          原字符串
     * @param filePath     文件路径
     */
    public static void writeFile(String res, String filePath) {
        BufferedOutputStream buf = null;
        FileOutputStream fos;
        try {
            File file = new File(filePath);
            // 保存数据
            fos = new FileOutputStream(file);
            buf = new BufferedOutputStream(fos);
            // getBytes uses the platform default charset, so the file's encoding follows the
            // device default.
            buf.write(res.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != buf)
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
