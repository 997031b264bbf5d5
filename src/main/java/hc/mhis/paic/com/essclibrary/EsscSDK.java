/*
 * Process-wide entry point that an app sets up once with init and then reaches through getInstance
 * to open the SDK's screens. Construction gives the Biap client its URL, posts the public key and
 * checks the version code; afterwards the version flag read from Biap gates startSdk, startPaFace
 * and startScanCode, each showing an upgrade toast instead when the flag is false. Static fields
 * hold the latest face-detection frames and a name-to-activity map that destoryFlagActivity and
 * closeSDK use to finish screens. Instance fields keep colours, a download listener and a pay
 * callback.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

import zalvalin.esscpermission.Action;
import zalvalin.esscpermission.AndPermission;
import zalvalin.esscpermission.runtime.Permission;
import zalvalin.pingan.ai.request.biap.Biap;
import zalvalin.pingan.ai.request.biap.net.LogUtils;
import zalvalin.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.scancode.activity.ZXingLibrary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EsscSDK {
    /**
     * Null until init runs; getInstance never creates it, so calls made before init get null.
     */
    private static EsscSDK instance;
    /**
     * Keys are caller-chosen activity names; putting an activity under a name already present
     * replaces the earlier one.
     */
    private static Map<String, Activity> destoryMap = new HashMap<>();
    private Application application;
    /**
     * Static holders for detection frames, written and read only through the static accessors
     * below, whether or not init has run.
     */
    private static PaFaceDetectFrame faceInfo;
    private static PaFaceDetectFrame eyeFaceInfo;
    private static PaFaceDetectFrame headFaceInfo;
    private static PaFaceDetectFrame mouthFaceInfo;
    private static PaFaceDetectFrame leftHeadFaceInfo;
    private static PaFaceDetectFrame rightHeadFaceInfo;
    /**
     * Colour strings with defaults, replaced by the setters and returned by the getters.
     */
    private String mTitleColor = "#666F78";
    private String mTextColor = "#ffffffff";
    private boolean isStateLigth = true;
    private String mBackIconColor;
    private DownloadListener mDownloadListener;
    private PayCallBack mPayCallBack;
    /**
     * Field initializers run before the constructor body, so this value is already set when the
     * constructor passes it to checkVersionCode.
     */
    private String mVersionCode = "1.0.2";


    /**
     * Runs once per process, from init. OkHttpUtils is initialised before any Biap call, and the
     * public key is posted and the version checked only after setConfig has received the URL.
     */
    private EsscSDK(Application application, String url) {
        this.application = application;
        OkHttpUtils.init();
        Biap.getInstance().setConfig(url);
        ZXingLibrary.initDisplayOpinion(application);
        Biap.getInstance().postPublicKey();
        Biap.getInstance().checkVersionCode(mVersionCode);
        LogUtils.setDEBUG(false);
    }

    public static EsscSDK getInstance() {
        return instance;
    }

    /**
     * The method is synchronized on the class and the inner block locks the same class, so the
     * check and construction happen under one lock; a later call with a different url is ignored
     * because instance is already set.
     */
    public static synchronized void init(Application application, String url) {
        if (instance == null) {
            synchronized (EsscSDK.class) {
                if (instance == null) {
                    instance = new EsscSDK(application, url);
                }
            }
        }
    }

    public static PaFaceDetectFrame getAceFaceInfo() {
        return faceInfo;
    }

    public static void setAceFaceInfo(PaFaceDetectFrame faceInfo) {
        EsscSDK.faceInfo = faceInfo;
    }

    public static PaFaceDetectFrame getAceEyeFaceInfo() {
        return eyeFaceInfo;
    }

    public static void setAceEyeFaceInfo(PaFaceDetectFrame eyeFaceInfo) {
        EsscSDK.eyeFaceInfo = eyeFaceInfo;
    }

    public static PaFaceDetectFrame getHeadAceFaceInfo() {
        return headFaceInfo;
    }

    public static void setAceHeadFaceInfo(PaFaceDetectFrame headFaceInfo) {
        EsscSDK.headFaceInfo = headFaceInfo;
    }

    public static PaFaceDetectFrame getMouthAceFaceInfo() {
        return mouthFaceInfo;
    }

    public static void setAceMouthFaceInfo(PaFaceDetectFrame mouthFaceInfo) {
        EsscSDK.mouthFaceInfo = mouthFaceInfo;
    }

    public static PaFaceDetectFrame getAceLeftHeadInfo() {
        return leftHeadFaceInfo;
    }

    public static void setAceLeftHeadInfo(PaFaceDetectFrame leftHeadFaceInfo) {
        EsscSDK.leftHeadFaceInfo = leftHeadFaceInfo;
    }

    public static PaFaceDetectFrame getAceRightHeadInfo() {
        return rightHeadFaceInfo;
    }

    public static void setAceRightHeadInfo(PaFaceDetectFrame rightHeadFaceInfo) {
        EsscSDK.rightHeadFaceInfo = rightHeadFaceInfo;
    }


    /**
     * 启动SDK主界面，content为传入的参数内容
     */
    public void startSdk(Context context, String content, ESSCCallBack mESSCCallBack) {
        LogUtils.e("--------启动SDK-----------");
        // When Biap's version flag is false the main screen is not opened and an upgrade message
        // is shown instead.
        if (Biap.getInstance().getVersionFlag()) {
            ESSCMainActivity.start(context, content, mESSCCallBack);
        } else {
            // Android shows toasts from a thread with a Looper, so off the main thread the toast
            // is posted to the main looper instead.
            if (isMainThread()) {
                showShortToast("请升级SDK");
            } else {
                showShortToastOnMainThread("请升级SDK");
            }
        }
    }

    public boolean isMainThread() {
        // True when the calling thread is the thread of the main looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 保证当前调用SDK的activity的名称唯一性
     */
    public static void addDestoryActivity(AppCompatActivity activity, String activityName) {
        // Stores the activity under activityName; reusing a name drops the earlier entry, so only
        // the newest activity under that name can be finished through the map.
        destoryMap.put(activityName, activity);
    }


    /**
     * -关闭SDK
     */
    public void closeSDK() {
        LogUtils.e("--------关闭SDK-----------");
        destoryActivity();
    }

    /**
     * 根据标识消毁指定activity
     */
    public void destoryFlagActivity(String flag) {
        // Does nothing for an empty map or a null or empty flag; an unknown flag only logs.
        if (destoryMap.keySet().size() > 0 && !TextUtils.isEmpty(flag)) {
            if (destoryMap.get(flag) != null) {
                LogUtils.e("--------关闭-----------" + destoryMap.get(flag));
                destoryMap.get(flag).finish();
            }
        }
        LogUtils.e("--------指定activity关闭-----------");
    }

    /**
     * 关闭所有activity
     */
    private void destoryActivity() {
        // Finishes each stored activity that is not null; the map itself keeps its entries.
        Set<String> destoryAcName = destoryMap.keySet();
        if (destoryAcName.size() > 0) {
            for (String aDestoryAcName : destoryAcName) {
                if (destoryMap.get(aDestoryAcName) != null) {
                    LogUtils.e("--------关闭-----------" + destoryMap.get(aDestoryAcName));
                    destoryMap.get(aDestoryAcName).finish();
                }
            }
        }
        LogUtils.e("--------SDK全部关闭-----------");
    }


    public void setTitleColor(String titleColor) {
        mTitleColor = titleColor;
    }

    /**
     * 设置标题栏颜色及状态栏是否为浅色
     */
    public void setTitleColor(String textColor, boolean b) {
        // Passes the colour to the one-argument overload, then records whether the status bar
        // should be light.
        setTitleColor(textColor);
        isStateLigth = b;
    }

    public void setTextColor(String textColor) {
        mTextColor = textColor;
    }

    public String getTitleColor() {
        return mTitleColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public boolean getStateLight() {
        return isStateLigth;
    }

    public String getBackIconColor() {
        return mBackIconColor;
    }

    public void setBackIconColor(String mBackIconColor) {
        this.mBackIconColor = mBackIconColor;
    }

    /**
     * 设置webview的文件下载回调
     */
    public void setWebViewDownLoadListener(DownloadListener downloadListener) {
        // Only stored here; getWebViewDownLoadListener returns it and gives null until it is set.
        mDownloadListener = downloadListener;
    }

    public DownloadListener getWebViewDownLoadListener() {
        return mDownloadListener;
    }

    /**
     * 静默注册--原生调起收银台
     */
    public void setmPayCallBack(PayCallBack mPayCallBack) {
        this.mPayCallBack = mPayCallBack;
    }

    /**
     * 原生接口调起收银台
     *
     * @param param  需要传递的数据
     */
    public void pullCashierDesk(Context context, String param, ESSCCallBack mESSCCallBack) {
        // With a pay callback registered, the cashier URL goes straight to that callback;
        // otherwise it opens through startSdk and so depends on the version flag. In both cases
        // the URL is Biap's pay-desk address, then '?', then param, so param is expected to be a
        // query string such as a=1&b=2.
        if (mPayCallBack != null) {
            //原生调起收银台
            mPayCallBack.onpulldesk(Biap.getInstance().getPayDesk() + "?" + param);
        } else {
            //主界面调起收银台
            startSdk(context, Biap.getInstance().getPayDesk() + "?" + param, mESSCCallBack);
        }
    }

    public void showShortToast(String msg) {
        // Uses the application context stored by the constructor, so the toast does not depend on
        // any activity still being open.
        Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
    }

    /** Shows the toast from a background thread, on the main thread. */
    private void showShortToastOnMainThread(final String msg) {
        // A new Handler bound to the main looper, so the toast runs on the main thread whichever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShortToast(msg);
            }
        });
    }

    /**
     * Asks at runtime for the given permission groups; the scan screen opens only once they are
     * granted, and a denial shows a toast asking for permission.
     */
    private void requestScanPer(Activity context, String[]... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ESSCScanCodeActivity.toScanActivity(context);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        showShortToast("请先赋予权限");
                    }
                })
                .start();
    }

    /**
     * Same flow as requestScanPer, but a grant opens the face-detection screen, passing par and
     * the listener along.
     */
    private void requestPer(Activity context, String par, PingAnFaceLitener mPingAnFaceLitener, String[]... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ESSCFaceDetectActivity.toNextActivity(context, par, mPingAnFaceLitener);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        showShortToast("请先赋予权限");
                    }
                })
                .start();
    }

    /**
     * 平安脸识别
     */
    public void startPaFace(Activity context, String par, PingAnFaceLitener litener) {
        if (Biap.getInstance().getVersionFlag()) {
            // Camera and storage groups are both requested before face detection can start.
            requestPer(context, par, litener, Permission.Group.CAMERA, Permission.Group.STORAGE);
        } else {
            if (isMainThread()) {
                showShortToast("请升级SDK");
            } else {
                showShortToastOnMainThread("请升级SDK");
            }
        }
    }

    /**
     * 二维码扫描
     */
    public void startScanCode(Activity mActivity) {
        if (Biap.getInstance().getVersionFlag()) {
            // The scan screen likewise needs both camera and storage groups to be granted first.
            requestScanPer(mActivity, Permission.Group.CAMERA, Permission.Group.STORAGE);
        } else {
            if (isMainThread()) {
                showShortToast("请升级SDK");
            } else {
                showShortToastOnMainThread("请升级SDK");
            }
        }
    }

}
