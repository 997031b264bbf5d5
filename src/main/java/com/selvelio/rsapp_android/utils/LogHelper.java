/*
 * Writes any object, null included, as error-level log text under one tag.
 */
package com.selvelio.rsapp_android.utils;

import android.util.Log;

public class LogHelper {

    private static final String TAG = "RSApp";

    public static void LogE(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
