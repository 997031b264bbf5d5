/*
 * Wraps android.util.Base64 for encoding and decoding byte arrays.
 */
package com.selvelio.rsapp_android.utils.encrypt;

import android.util.Base64;

/**
 * Standard-alphabet Base64 without line breaks.
 */
public class Base64Util {

    /**
     * Returns "" for null input.
     */
    public static String encryptBASE64(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decryptBASE64(String str) {
        // DEFAULT decoding also accepts line breaks, so both unwrapped and wrapped input decode.
        return Base64.decode(str, Base64.DEFAULT);
    }
}
