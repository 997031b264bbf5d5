/*
 * Writes messages at error level under one fixed tag while the static DEBUG switch is on; it stays
 * on until setDEBUG(false).
 */
package zalvalin.pingan.ai.request.biap.net;

import android.util.Log;

/**
 * SDK 日志，DEBUG 关闭时不输出
 */
public class LogUtils {

    private static final String TAG = "ESSCSDK";
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
