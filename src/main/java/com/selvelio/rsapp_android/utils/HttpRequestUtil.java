/*
 * Sends a form-encoded POST over HttpURLConnection and reads the reply body as UTF-8 text,
 * returning "" instead of throwing.
 */
package com.selvelio.rsapp_android.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking form POST; call it off the main thread.
 */
public class HttpRequestUtil {

    /**
     * Posts the already encoded form body and returns the reply text, or "" on any failure.
     */
    public static String sendPost(String url, String param) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(param.getBytes(StandardCharsets.UTF_8));
            out.close();
            // A status of 400 or more reads the error stream, so a server error body comes back as
            // text like a success, and the caller cannot tell them apart by the return value.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return "";
            }
            return CommonUtils.readText(in);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path, including the early "" return.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
