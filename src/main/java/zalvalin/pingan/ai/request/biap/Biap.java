/*
 * Singleton holding the service root URL and two values fetched from it. setConfig must run first:
 * page getters append fixed file names to baseUrl, and post sends a JSON body to baseUrl plus a
 * path on the shared OkHttp client. Replies arrive asynchronously on an OkHttp thread; only a
 * successful one with code "0" and a data object reaches the Result, and any other is logged.
 */
package zalvalin.pingan.ai.request.biap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import zalvalin.pingan.ai.request.biap.net.LogUtils;
import zalvalin.pingan.ai.request.biap.net.OkHttpUtils;

/**
 * 电子社保卡服务地址与初始化请求。setConfig 给出服务根地址，页面地址都在其下。
 */
public class Biap {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final Biap instance = new Biap();

    private String baseUrl = "";
    /**
     * volatile since reply callbacks write these on a network thread while callers read them
     * elsewhere.
     */
    private volatile String publicKey;
    private volatile boolean versionFlag;

    public static Biap getInstance() {
        return instance;
    }

    public void setConfig(String url) {
        // Adds one trailing slash when missing, so page names and paths can be appended directly.
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /** 取服务端公钥 */
    public void postPublicKey() {
        post("publicKey", new JSONObject(), new Result() {
            @Override
            void onData(JSONObject data) {
                publicKey = data.getString("publicKey");
            }
        });
    }

    /** 检查 SDK 版本是否可用，结果见 getVersionFlag */
    public void checkVersionCode(String versionCode) {
        JSONObject body = new JSONObject();
        body.put("versionCode", versionCode);
        body.put("platform", "Android");
        post("checkVersion", body, new Result() {
            @Override
            void onData(JSONObject data) {
                // Any value other than the string "1", including a missing field, clears the flag;
                // a failed call keeps the previous value.
                versionFlag = "1".equals(data.getString("usable"));
            }
        });
    }

    public boolean getVersionFlag() {
        return versionFlag;
    }

    public String getMainUrl() {
        return baseUrl + "index.html";
    }

    public String getPwdValidate() {
        return baseUrl + "pwdValidate.html";
    }

    public String getSmsValidate() {
        return baseUrl + "smsValidate.html";
    }

    public String getFaceValidate() {
        return baseUrl + "faceValidate.html";
    }

    public String getQrCode() {
        return baseUrl + "qrCode.html";
    }

    public String getPayDesk() {
        return baseUrl + "payDesk.html";
    }

    private abstract static class Result {
        abstract void onData(JSONObject data);
    }

    private void post(String path, JSONObject body, final Result result) {
        Request request = new Request.Builder()
                .url(baseUrl + path)
                .post(RequestBody.create(JSON_TYPE, body.toJSONString()))
                .build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(path + " 网络异常 " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before the status check so a failing body can still be logged.
                String text = response.body().string();
                JSONObject object;
                try {
                    // Non-2xx statuses and text fastjson cannot parse both end in the failure log
                    // below.
                    object = response.isSuccessful() ? JSON.parseObject(text) : null;
                } catch (RuntimeException e) {
                    object = null;
                }
                if (object != null && "0".equals(object.getString("code")) && object.getJSONObject("data") != null) {
                    result.onData(object.getJSONObject("data"));
                } else {
                    LogUtils.e(path + " 失败 " + text);
                }
            }
        });
    }
}
