/*
 * Lazily builds one OkHttpClient with a 15-second connect and 30-second read and write timeouts;
 * both methods are synchronized, so concurrent first calls still create a single client.
 */
package zalvalin.pingan.ai.request.biap.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * SDK 共用的 OkHttpClient
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    public static synchronized void init() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static synchronized OkHttpClient getInstance() {
        init();
        return client;
    }
}
