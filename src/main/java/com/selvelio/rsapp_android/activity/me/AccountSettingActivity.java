/*
 * Shows the signed-in user's account page: avatar, bound phone and real-name status. The data
 * comes from the shared App userInfo, or from business code UCI0121 when that is still null. Row
 * clicks open the auth, password and phone screens, or call UCI0191 to log out and clear the
 * stored login state. A new avatar goes through ImagePicker into onActivityResult, and updateImage
 * posts it on a worker thread; on success mHandler re-runs checkData so the new image URL is
 * loaded. EventBus events from other screens refresh the phone label or auth label while the
 * activity is registered, from onStart until onDestroy.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.HttpRequestUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.utils.encrypt.AesUtil;
import com.selvelio.rsapp_android.utils.encrypt.Base64Util;
import com.selvelio.rsapp_android.utils.encrypt.Md5Util;
import com.selvelio.rsapp_android.utils.encrypt.SortUtil;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTbTitle;

    @BindView(R.id.me_head_img)
    ImageView meHeadImg;         //头像
    @BindView(R.id.me_account_phone)
    TextView meAccountPhone;     //绑定电话
    @BindView(R.id.real_state)
    TextView mRealState;         //认证状态
    @BindView(R.id.me_nameauth)
    RelativeLayout mRealContainer;    //认证容器

    /**
     * Holds the same reference as App.getInstance().userInfo, so a change made through that object
     * elsewhere (BindActivity's setPhoneNum) is visible here when updateNum re-reads it; checkData
     * replaces both references together.
     */
    UserInfo userInfo;
    String tempPath = "";
    /**
     * Passed to ImagePicker.start and matched in onActivityResult to recognise the picker's result
     * among other activity results.
     */
    private int REQUEST_CODE = 1000;
    private Uri outputUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me_account);
        ButterKnife.bind(this);

        // May be null before the profile has been fetched; every click handler below checks for
        // that before doing anything.
        userInfo = App.getInstance().userInfo;
        mTbTitle.setText("账户设置");
        // With no cached profile the views are filled later, from checkData's response callback,
        // instead of here.
        if (null == userInfo){
            checkData();
        }else {
            initData();
        }
    }

    /**
     * An empty head image URL or phone number leaves those views at their layout defaults; Glide
     * applies CommonUtils.circleOption to the avatar before display.
     */
    private void initData() {
        if (null != userInfo){
            if (!TextUtils.isEmpty(userInfo.getHeadimg())){
                Glide.with(this).load(userInfo.getHeadimg()).apply(CommonUtils.circleOption()).into(meHeadImg);
                Log.e("头像url","====" + userInfo.getHeadimg());
            }
            if (!TextUtils.isEmpty(userInfo.getPhoneNum())){
                meAccountPhone.setText(userInfo.getPhoneNum());
            }
            updateReal();
        }
    }

    /**
     * Requires App.getInstance().user to be set, since its user id is the only request parameter;
     * on success the response replaces both this field and App.userInfo, so later screens see the
     * fresh profile.
     */
    private void checkData(){
        User user = App.getInstance().user;
        // 接口参数
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("usernum", user.getUserid());
        // 请求
        App.getInstance().rsApiWrapper.businessQueryApiZh(params, "UCI0121")
        .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                show("正在获取用户信息...");
            }
            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                // Builds a new UserInfo object, so any reference other screens took from
                // App.userInfo earlier still points to the old one.
                userInfo = UserInfo.from(publicsResponse);
                // Copies the real-name state onto the App user as well, keeping both objects in
                // agreement for code that reads only the user.
                App.getInstance().user.setReal(userInfo.getReal());
                App.getInstance().userInfo = userInfo;
                initData();
            }
        });
   }

    /**
     * EventBus subscriber. Type_UpdateAccountSetting re-reads the phone from userInfo, which
     * BindActivity has already changed; Type_RemoveAuthFragment only refreshes the auth label; any
     * other type is ignored.
     */
    @Subscribe
    public void updateNum(MessageEvent messageEvent) {
        if (messageEvent.type == MessageEvent.Type_UpdateAccountSetting) {
            // With the default delivery mode, EventBus calls this on the posting thread, so the
            // view update is moved onto the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty number, as set after unbinding, shows "未绑定" (not bound) instead of
                    // leaving the old number on screen.
                    if (!TextUtils.isEmpty(userInfo.getPhoneNum())){
                        meAccountPhone.setText(userInfo.getPhoneNum());
                    } else {
                        meAccountPhone.setText("未绑定");
                    }
                }
            });
        }else if (messageEvent.type == MessageEvent.Type_RemoveAuthFragment){
            updateReal();
        }
    }
    //返回按钮
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    //实名认证
    @OnClick(R.id.me_nameauth)
    void authName() {
        // Blocks the action while the profile is missing, for example when checkData is still
        // pending or its request failed.
        if (null == userInfo){
            TipUtils.toast(this, "获取用户信息失败!");
            return;
        }
        jumpTo(AccountAuthActivity.class, 6);
    }
    /**
     * 修改密码
     */
    @OnClick(R.id.ne_changepsd)
    void changepsd() {
        if (null == userInfo){
            TipUtils.toast(this, "获取用户信息失败!");
            return;
        }
        Intent intent = new Intent(this, ChangePswActivity.class);
        startActivity(intent);
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.me_exit)
    void exit(){
        if (null == userInfo){
            TipUtils.toast(this, "获取用户信息失败!");
            return;
        }

        // 接口参数
        final Map<String, String> params = new LinkedHashMap<>();
        // The logout request uses the user id from the fetched profile rather than from App.user.
        params.put("usernum", userInfo.getUserid());
        // 请求
        App.getInstance().rsApiWrapper.businessQueryApiZh(params, "UCI0191")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在退出登陆...");
                    }
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // On success, clears the gesture password and the stored user JSON, then
                        // marks the user as logged out before the login screen opens.
                        App.getInstance().saveGesPsd("");
                        tip(publicsResponse.serviceInfo.serviceMsg);
                        App.getInstance().saveUserJson("");
                        SPUtils.getInstance(AccountSettingActivity.this).saveLogin(false);
                        Intent intent = new Intent(AccountSettingActivity.this, LoginActivity.class);
                        intent.putExtra("from", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // The login activity is started first in a new task and only then are all
                        // open activities finished.
                        App.finishAllActivity();
                    }
                });
    }


    /**
     * 手机绑定/解绑
     */
    @OnClick(R.id.me_phone_binding)
    void phoneBinding(){
        if (null == userInfo){
            TipUtils.toast(this, "获取用户信息失败!");
            return;
        }

        // Starts out targeting PhoneNumActivity for a bound number; an empty number switches the
        // target to BindActivity, which then opens in its bind-new-number mode.
        Intent intent = new Intent(this, PhoneNumActivity.class);
        if(TextUtils.isEmpty(userInfo.getPhoneNum())) {             //手机号为空-->换绑
            intent.setClass(this, BindActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 头像系列
     */
    @OnClick(R.id.me_head)
    void head() {
        if (null == userInfo){
            TipUtils.toast(this, "获取用户信息失败!");
            return;
        }

        // Empty title and message strings; the two entries in items map to sheet indices 0
        // (camera) and 1 (album).
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int index) {
                ImagePickType type = ImagePickType.SINGLE; //设置选取类型(拍照ONLY_CAMERA、单选SINGLE、多选MULTI)
                // Index 0 restricts the picker to the camera; any other index keeps single-image
                // selection from the album.
                if (index == 0){
                    type = ImagePickType.ONLY_CAMERA;
                }
                // Both paths crop to a 1:1 ratio at 200 by 200 pixels, and the result comes back
                // to onActivityResult under REQUEST_CODE.
                new ImagePicker()
                        .pickType(type)//设置选取类型
                        .maxNum(9)//设置最大选择数量
                        .needCamera(true)//是否需要在界面中显示相机入口
                        .doCrop(1, 1, 200, 200)//裁剪
                        .displayer(new GlideImagePickerDisplayer())//指定图片加载器
                        .start(AccountSettingActivity.this, REQUEST_CODE);//设置回调requestcode

            }
        });
    }

    /**
     * 头像操作
     */
    String[] items = new String[]{"拍照","从手机相册选择"};


    /**
     * Compresses the bitmap to JPEG at quality 100 on the calling thread, then a worker thread
     * sends a form POST with business code UCI0122. The body carries the session token, the
     * AES-encrypted usernum parameter, the Base64 image and an MD5 sign. HttpRequestUtil.sendPost
     * returns the response body directly, which is why the call runs off the main thread. Results
     * reach the UI through mHandler.
     */
    private void updateImage(Bitmap bitmap) {
        kProgressHUD.show();
        final Bitmap bm = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG output has no alpha channel, so any transparency in the picked image is lost here.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        class PostThread extends Thread {
            @Override
            public void run() {
                String accessToken = App.getInstance().getSessionToken();
                String sessionKey = App.getInstance().getSessionKey();
                String paramStr = "usernum=" + App.getInstance().user.getUserid();
                // Removes CRLF pairs from the Base64 text before it is URL-encoded into the image
                // field.
                String imageStr = Base64Util.encryptBASE64(bytes).replace("\r\n", "");
                String url = SharedPreferenceUtils.getAppGetBaseUrl() + "ws/businessWs";
                // The signed text includes session_key, which is never sent in the body, and the
                // plain usernum parameter rather than its encrypted form, so the server must hold
                // the same key to check it.
                String sign = Md5Util.Md5(SortUtil.SortStr("session_key=" + sessionKey
                        + "&session_token=" + accessToken
                        + "&businesscode=" + "UCI0122"
                        + "&" + paramStr));

                // Only the parameter string is encrypted, with the session key; the image travels
                // as plain Base64.
                byte[] encryptedData = AesUtil.encrypt(paramStr, sessionKey);
                String encodedData = Base64.encodeToString(encryptedData, Base64.DEFAULT);
                // Base64.DEFAULT output can contain '+', '/', '=' and line breaks, all of which
                // must be URL-encoded to survive as a form value.
                encodedData = URLEncoder.encode(encodedData);
                String dataStr = "session_token=" + accessToken
                        + "&businesscode=" + "UCI0122"
                        + "&param=" + encodedData
                        + "&image=" + URLEncoder.encode(imageStr)
                        + "&sign=" + sign;
                String response = HttpRequestUtil.sendPost(url, dataStr);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject serviceInfo = jsonObject.getJSONObject("serviceInfo");
                    // Only serviceCode "0000" counts as success; any other code, or a response
                    // that fails JSON parsing, dismisses the progress and shows a failure toast.
                    if (serviceInfo.getString("serviceCode").equals("0000")) {
                        // Message what 0 makes mHandler call checkData on the main thread,
                        // reloading the profile so the new avatar URL is shown.
                        mHandler.sendEmptyMessage(0);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = serviceInfo.getString("serviceMsg");
                        mHandler.sendMessage(message);
                        kProgressHUD.dismiss();
                    } else {
                        kProgressHUD.dismiss();
                        mHandler.obtainMessage(1, serviceInfo.optString("serviceMsg", "上传失败")).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    kProgressHUD.dismiss();
                    mHandler.obtainMessage(1, "上传失败").sendToTarget();
                }
                Log.e("返回值", "====" + response);
            }
        }
        new PostThread().start();
    }

    /**
     * 刷新用户真实姓名认证状态
     * 0未认证、1已认证、2审核不通过、3正在审核中
     */
    private void updateReal() {
        // Any state other than 0 makes the auth row ignore clicks; state 0 leaves its clickability
        // as it is, and unknown values change nothing at all.
        switch (userInfo.getReal()) {
            case 0:
                mRealState.setText("未认证");
                break;
            case 1:
                mRealState.setText("已认证");
                // The row is also the authName click target, so once it is no longer clickable the
                // auth screen cannot be reopened from here.
                mRealContainer.setClickable(false);
                break;
            case 2:
                mRealState.setText("审核不通过");
                mRealContainer.setClickable(false);
                break;
            case 3:
                mRealState.setText("审核中");
                mRealContainer.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, a result for another request code or a missing intent leaves the
        // avatar unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Only the first picked image is used; the cropped file path is read from the
            // "ImageBeans" extra.
            ArrayList<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans");
            Bitmap bm = BitmapFactory.decodeFile(images.get(0).getImagePath());
            updateImage(bm);

        }
    }

    /**
     * Created during construction on the main thread, so this no-argument Handler uses the main
     * looper and checkData runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                checkData();
            } else if (msg.what == 1) {
                toast((String) msg.obj);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();//注册eventbus
        // onStart runs again every time the activity returns to the foreground; the isRegistered
        // check keeps EventBus from rejecting a second registration. Events still arrive while
        // another screen, such as BindActivity, is on top.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onStart registration; unregistering here stops EventBus from holding on
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
