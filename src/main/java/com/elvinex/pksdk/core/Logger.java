/*
 * Writes SDK debug and info lines under the tag PKSDK; String.valueOf turns a null message into
 * "null".
 */
package com.elvinex.pksdk.core;

import android.util.Log;

/**
 * SDK 日志
 */
public class Logger {

    private static final String TAG = "PKSDK";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
