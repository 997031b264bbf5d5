/*
 * Client-side entry points that talk to one JSON endpoint at SdkConfig.SERVER_URL and hand the
 * returned URLs to EsscSDK or PKWebActivity. requestSignIn must succeed first, because it stores
 * the server-supplied key under "AesKey" in the "PKSDKDATA" preferences. signAndIssue and
 * verifyIdentity read that entry and stop with a toast when it is empty. Each of those two wraps a
 * business body from buildSignBody or buildVerifyBody, encrypts it with that key inside an SDKCORE
 * envelope, posts it asynchronously, then decrypts the reply and routes on its contents. openPage
 * and startValidation skip the network and launch a page from a URL the caller already holds,
 * while showToast lets the network callbacks report from any thread.
 */
package com.elvinex.pksdk.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvinex.pksdk.PKWebActivity;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKResponse;
import com.elvinex.pksdk.api.SignAndIssueBean;

import zalvalin.pingan.ai.request.biap.Biap;
import zalvalin.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 提供的api 方法
 */
public class SdkApi {

    /**
     * 封装请求的body
     */
    private static String buildSignBody(String bizId, String userId, String real_name, String user_card_no, String elec_card_url) {
        // Builds the plaintext business request for cmdno EC1006, which signAndIssue encrypts and
        // sends as sdkReqContent. The user fields sit in a nested platreqcontext map, so the JSON
        // is two levels deep, e.g.
        // {"outorderno":…,"cmdno":"EC1006","platreqcontext":{"user_id":…,"real_name":…}}.
        Map map = new HashMap();
        // The order number is the RequestUtil date prefix followed by 12 random characters,
        // generated anew on every call.
        map.put("outorderno", RequestUtil.datePrefix() + RequestUtil.randomString(12));//订单号
        map.put("bizid", bizId);
        map.put("timestamp", RequestUtil.timestamp());
        map.put("cmdno", "EC1006");
        Map pmap = new HashMap();
        pmap.put("user_id", userId);
        pmap.put("real_name", real_name);
        pmap.put("user_card_no", user_card_no);
        // A null or empty elec_card_url is replaced by the literal "test", so the elec_card_url
        // key is present in every sign body.
        if (!TextUtils.isEmpty(elec_card_url)) {
            pmap.put("elec_card_url", elec_card_url);
        } else {
            pmap.put("elec_card_url", "test");
        }
        map.put("platreqcontext", pmap);
        map.put("extendparams", "");
        Logger.debug("签发业务参数：" + JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }


    /**
     * 封装请求的body
     */
    private static String buildVerifyBody(String bizId, String userId, String medical_card_id, String method, String real_name, String user_card_no, String phone, String app_return_url) {
        // Plaintext business request for cmdno EC1008, used by verifyIdentity. Unlike
        // buildSignBody, the user id key is "userid" without an underscore and the timestamp
        // carries a "TEST" prefix, so the two bodies are not interchangeable.
        Map map = new HashMap();
        map.put("outorderno", RequestUtil.datePrefix() + RequestUtil.randomString(12));//订单号
        map.put("bizid", bizId);
        map.put("timestamp", "TEST" + RequestUtil.timestamp());
        map.put("cmdno", "EC1008");
        Map pmap = new HashMap();
        pmap.put("userid", userId);
        pmap.put("real_name", real_name);
        pmap.put("user_card_no", user_card_no);
        pmap.put("medical_card_id", medical_card_id);
        pmap.put("method", method);
        pmap.put("isWebView", "");
        pmap.put("app_return_url", app_return_url);
        // A null or empty phone becomes "", so the phone key is always present with a string
        // value.
        if (TextUtils.isEmpty(phone)) {
            pmap.put("phone", "");
        } else {
            pmap.put("phone", phone);
        }
        map.put("platreqcontext", pmap);
        map.put("extendparams", "");
        Logger.debug("验证业务参数：" + JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }

    /**
     * Content type shared by all three POST requests in this class.
     */
    private static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");


    /**
     * sdk签到
     *
     */
    public static void requestSignIn(final Context context, String bizId) {
        // The editor is created up front and captured by both callbacks. Every outcome writes
        // "AesKey", so a failed sign-in also clears any key left over from an earlier one.
        final SharedPreferences.Editor editor = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE).edit();
        Map map = new HashMap();
        map.put("nonce", RequestUtil.datePrefix() + RequestUtil.randomString(12));
        map.put("bizid", bizId);
        map.put("timestamp", RequestUtil.timestamp());
        // Unlike the SDKCORE envelope, this request carries only appid and appType in reqcontent,
        // with nothing encrypted.
        map.put("cmdid", "SDKSIGNIN");
        JSONObject object = new JSONObject();
        object.put("appid", SdkConfig.APP_ID);
        object.put("appType", "Android");
        map.put("reqcontent", object);
        map.put("extend", "");
        Logger.debug("请求参数" + JSON.toJSONString(map));
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(map));
        Request request = new Request.Builder()
                .url(SdkConfig.SERVER_URL)
                .post(body)
                .build();
        // The call is asynchronous, so this method returns before the key is stored. A
        // signAndIssue or verifyIdentity call made straight afterwards may still find the entry
        // empty.
        OkHttpUtils.getInstance().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.debug("网络异常" + e.getMessage());
                        // A network failure clears the key with commit, which writes
                        // synchronously, whereas onResponse ends with apply.
                        editor.putString("AesKey","");
                        editor.commit();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            // The body can be read only once; the string is parsed straight into
                            // PKResponse.
                            String result = response.body().string();
                            PKResponse pkResponse = JSON.parseObject(result, PKResponse.class);
                            // the response carries the AES key, so only the code is logged
                            Logger.debug(pkResponse.getCode());
                            // Only code "0" stores getAesPass(). Any other code toasts the server
                            // message and stores "", which makes both SDKCORE calls refuse to run.
                            if (pkResponse.getCode().equals("0")){
                                Logger.debug("SDK签到成功");
                                editor.putString("AesKey",pkResponse.getRespcontent().getAesPass());
                            }else {
                                Logger.debug(pkResponse.getMessage());
                                showToast(context, pkResponse.getMessage());
                                editor.putString("AesKey","");
                            }
                        }else {
                            // A non-2xx HTTP status also clears the key, but shows no toast.
                            editor.putString("AesKey","");
                        }
                        editor.apply();
                    }
                });
    }


    /**
     * 处理返回参数
     */
    public static void openPage(final Context context, final String bind_type, String url, final DataCallBack callback) {
        // bind_type selects the launcher: "RSB" goes to EsscSDK under the Biap main URL, and
        // "HNRS" opens PKWebActivity. Any other value does nothing and callback is never invoked.
        // bind_type must not be null.
        if (bind_type.equals("RSB")){
            // url is used as a query string. For example, with a main URL of base and a url of
            // a=1, the page opened is base?a=1.
            String granturl = Biap.getInstance().getMainUrl()+"?"+url;
            EsscSDK.getInstance().startSdk(context, granturl, new ESSCCallBack() {
                @Override
                public void onESSCResult(String result) {
                    Logger.info(result);//返回参数
                    JSONObject returnObject = JSON.parseObject(result);
                    // Results whose actionType is "002" or "006" are dropped; every other result
                    // reaches the caller's callback.
                    if (!returnObject.getString("actionType").equals("002") && !returnObject.getString("actionType").equals("006")) {
                        callback.onPKSDKResult(result);
                    }
                }
            });
        } else if (bind_type.equals("HNRS")) {
            // This branch never calls callback; the URL reaches PKWebActivity through the pk_url
            // extra.
            Intent intent = new Intent(context, PKWebActivity.class);
            intent.putExtra("pk_url", url);
            context.startActivity(intent);
        }
    }


    /**
     * 签发api
     *
     * @param callback 回调函数
     */
    public static void signAndIssue(final Context context, String bizId,
                                    String userId, String real_name,
                                    String user_card_no, String elec_card_url,
                                    final DataCallBack callback) {
        // The key comes from requestSignIn, and an empty or missing entry means sign-in has not
        // succeeded. In that case the call ends with a toast and no callback. This toast and the
        // ProgressDialog below are created directly, so the method must be called on a Looper
        // thread, normally the main thread.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE);
        final String AesKey = sharedPreferences.getString("AesKey", "");
        if (TextUtils.isEmpty(AesKey)) {
            Toast.makeText(context, "SDK初始化异常", Toast.LENGTH_SHORT).show();
            return;
        }
        // Non-cancelable spinner. Each network callback dismisses it before doing anything else,
        // so it closes on every outcome that reaches a callback.
        final ProgressDialog progressDialog = new ProgressDialog(context);// 1.创建一个ProgressDialog的实例
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 2.设置样式
        progressDialog.setMessage("请稍后...");// 3.设置提示信息
        progressDialog.setCancelable(false);// 4.设置能否被用户的退出（点击Back键）所取消,false表示不能取消
        progressDialog.show(); // 5.显示出该对话框
        Map map = new HashMap();
        map.put("nonce", RequestUtil.datePrefix() + RequestUtil.randomString(12));//订单号
        map.put("bizid", bizId);
        map.put("timestamp", RequestUtil.timestamp());
        map.put("cmdid", "SDKCORE");
        // The sign body is encrypted with the stored key and sent as sdkReqContent, with the same
        // key placed alongside it as aesPass.
        String enConent = AesCipher.encrypt(buildSignBody(bizId, userId, real_name, user_card_no, elec_card_url), AesKey);
        JSONObject object = new JSONObject();
        object.put("appid", SdkConfig.APP_ID);
        object.put("aesPass", AesKey);
        object.put("sdkReqContent", enConent);
        map.put("reqcontent", object);
        map.put("extend", "");
        // Every occurrence of the key in the logged JSON is replaced by ***. The body actually
        // sent is serialised separately on the next line and still contains the key.
        Logger.debug("请求参数：" + JSON.toJSONString(map).replace(AesKey, "***"));
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(map));
        Request request = new Request.Builder()
                .url(SdkConfig.SERVER_URL)
                .post(body)
                .build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure reaches the user only as a toast; callback is not invoked.
                Logger.debug("网络异常" + e.getMessage());
                showToast(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Logger.debug("请求结果：" + result);
                    PKResponse pkResponse = JSON.parseObject(result, PKResponse.class);
                    // Success requires code "0" and a non-null sdkRespContent. Otherwise control
                    // falls through to the server-message toast after this block.
                    if (pkResponse.getCode().equals("0")) {
                        if (pkResponse.getRespcontent().getSdkRespContent() != null) {
                            String decrypt = "";
                            // The guard at the top already proved AesKey non-empty, so decryption
                            // is always attempted here.
                            if (AesKey.length() > 0) {
                                decrypt = AesCipher.decrypt(pkResponse.getRespcontent().getSdkRespContent(), AesKey);
                                Logger.debug("解密结果：" + decrypt);
                            }
                            // A null from decrypt, or a bind_type other than RSB or HNRS, ends at
                            // the 数据异常 toast below.
                            if (decrypt != null) {
                                SignAndIssueBean issueBean = JSON.parseObject(decrypt, SignAndIssueBean.class);
                                // Same routing and actionType filter as openPage, but the query
                                // string is the decrypted return_url.
                                if (issueBean.getBind_type() != null && issueBean.getBind_type().equals("RSB")) {
                                    String granturl = Biap.getInstance().getMainUrl() + "?" + issueBean.getReturn_url();
                                    EsscSDK.getInstance().startSdk(context, granturl, new ESSCCallBack() {
                                        @Override
                                        public void onESSCResult(String result) {
                                            JSONObject returnObject = JSON.parseObject(result);
                                            if (!returnObject.getString("actionType").equals("002") && !returnObject.getString("actionType").equals("006")) {
                                                callback.onPKSDKResult(result);
                                            }
                                        }
                                    });
                                    // These returns skip the 数据异常 toast that follows the routing.
                                    return;
                                } else if (issueBean.getBind_type() != null && issueBean.getBind_type().equals("HNRS")) {
                                    Intent intent = new Intent(context, PKWebActivity.class);
                                    intent.putExtra("pk_url", issueBean.getReturn_url());
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                            showToast(context, "数据异常");
                            return;
                        }
                    }
                    Logger.debug(pkResponse.getMessage());
                    showToast(context, pkResponse.getMessage());
                } else {
                    // A non-2xx status is only logged, with no toast and no callback.
                    Logger.debug(response.message());
                }
            }
        });
    }

    /**
     * 验证流程api
     *
     * @param context   上下文
     * @param bizId     平台编号
     * @param userId    用户id
     * @param method    验证方法
     * @param real_name 姓名
     * @param phone     手机号
     * @param callback  回调函数
     */
    public static void verifyIdentity(final Context context, String bizId,
                                      String userId, String medical_card_id, final String method, String real_name,
                                      String user_card_no, String phone, String app_return_url, final DataCallBack callback) {
        // Same key guard, spinner and SDKCORE envelope as signAndIssue. Only the inner body and
        // the handling of the decrypted reply differ.
        SharedPreferences sharedPreferences = context.getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE);
        final String AesKey = sharedPreferences.getString("AesKey", "");
        if (TextUtils.isEmpty(AesKey)) {
            Toast.makeText(context, "SDK初始化异常", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(context);// 1.创建一个ProgressDialog的实例
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 2.设置样式
        progressDialog.setMessage("请稍后...");// 3.设置提示信息
        progressDialog.setCancelable(false);// 4.设置能否被用户的退出（点击Back键）所取消,false表示不能取消
        progressDialog.show(); // 5.显示出该对话框
        Map map = new HashMap();
        map.put("nonce", RequestUtil.datePrefix() + RequestUtil.randomString(12));//订单号
        map.put("bizid", bizId);
        map.put("timestamp", RequestUtil.timestamp());
        map.put("cmdid", "SDKCORE");
        String enConent = AesCipher.encrypt(buildVerifyBody(bizId, userId, medical_card_id, method, real_name, user_card_no, phone, app_return_url), AesKey);
        JSONObject object = new JSONObject();
        object.put("appid", SdkConfig.APP_ID);
        object.put("aesPass", AesKey);
        object.put("sdkReqContent", enConent);
        map.put("reqcontent", object);
        map.put("extend", "");
        Logger.debug("请求参数：" + JSON.toJSONString(map).replace(AesKey, "***"));
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, JSON.toJSONString(map));
        Request request = new Request.Builder()
                .url(SdkConfig.SERVER_URL)
                .post(body)
                .build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Logger.debug("网络异常" + e.getMessage());
                showToast(context, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A non-2xx status skips this whole block, so that case is neither logged nor
                // shown to the user.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Logger.debug("请求结果：" + result);
                    PKResponse pkResponse = JSON.parseObject(result, PKResponse.class);
                    if (pkResponse.getCode().equals("0")) {
                        if (pkResponse.getRespcontent().getSdkRespContent() != null) {
                            String decrypt = "";
                            if (AesKey.length() > 0) {
                                decrypt = AesCipher.decrypt(pkResponse.getRespcontent().getSdkRespContent(), AesKey);
                                Logger.debug("解密结果：" + decrypt);
                            }
                            if (decrypt != null) {
                                // The decrypted reply is read as a generic JSON object, and only
                                // sign_url is used from it.
                                JSONObject jsonObject = JSON.parseObject(decrypt);
                                String sign_url = jsonObject.getString("sign_url");
                                String maincode = "";
                                // method picks the validation base URL from Biap and must not be
                                // null. An unrecognised method leaves maincode empty, so the
                                // launched URL is just "?" plus sign_url. For example, method
                                // "pin" with sign_url x=1 opens "?x=1".
                                if (method.equals("pass")) {//密码认证
                                    maincode = Biap.getInstance().getPwdValidate();
                                } else if (method.equals("sms")) {//短信验证
                                    maincode = Biap.getInstance().getSmsValidate();
                                } else if (method.equals("face")) {//人脸验证
                                    maincode = Biap.getInstance().getFaceValidate();
                                } else if (method.equals("qrCode")) {//二维码验证
                                    maincode = Biap.getInstance().getQrCode();
                                }
                                // Unlike signAndIssue, every ESSC result is forwarded to callback
                                // without filtering on actionType.
                                EsscSDK.getInstance().startSdk(context, maincode + "?" + sign_url, new ESSCCallBack() {
                                    @Override
                                    public void onESSCResult(String result) {
                                        callback.onPKSDKResult(result);
                                    }
                                });
                                return;
                            }
                            // Reached only when decrypt returns null.
                            showToast(context, "数据异常");
                            return;
                        }
                    }
                    // Reached when the code is not "0" or sdkRespContent is null.
                    Logger.debug(pkResponse.getMessage());
                    showToast(context, pkResponse.getMessage());
                }
            }
        });
    }

    /**
     * 判断当前线程是否是UI线程
     */
    public static boolean isMainThread() {
        // Compares the main Looper's thread with the calling thread by identity.
        Looper uiLooper = Looper.getMainLooper();
        Thread curThread = Thread.currentThread();
        boolean isMainThread = (uiLooper.getThread() == curThread);
        return isMainThread;
    }

    /**
     * 显示提示
     */
    public static void showToast(final Context context, final String str) {
        // A Toast must be created on a Looper thread. OkHttp delivers enqueue callbacks on
        // background threads, so from there the toast is posted to the main looper and appears
        // after the caller has moved on.
        if (isMainThread()) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 开始认证
     */
    public static void startValidation(final Context context, String method, String url, final DataCallBack callback) {
        // Uses the same method-to-URL mapping as verifyIdentity, but with the caller's url and no
        // network call, so no stored key is needed. An unknown method yields "?" plus url, and
        // every ESSC result is passed to callback.
        String maincode = "";
        if (method.equals("pass")) {//密码认证
            maincode = Biap.getInstance().getPwdValidate();
        } else if (method.equals("sms")) {//短信验证
            maincode = Biap.getInstance().getSmsValidate();
        } else if (method.equals("face")) {//人脸验证
            maincode = Biap.getInstance().getFaceValidate();
        } else if (method.equals("qrCode")) {//二维码验证
            maincode = Biap.getInstance().getQrCode();
        }
        EsscSDK.getInstance().startSdk(context, maincode + "?" + url, new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
                callback.onPKSDKResult(result);
            }
        });
    }

}
