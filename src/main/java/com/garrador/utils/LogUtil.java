/*
 * The face-liveness module's log helper.
 */
package com.garrador.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
