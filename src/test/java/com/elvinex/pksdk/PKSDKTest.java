/*
 * Robolectric tests of sign-in and card issuing against StubServer, started once for the class.
 * Tests share the PKSDKDATA preferences, the Biap singleton and the OkHttp client, so each sets
 * the state it needs first and restores changed settings in finally blocks. Network replies are
 * awaited with waitFor, which also runs tasks posted to the main looper.
 */
package com.elvinex.pksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvinex.pksdk.api.PKSDK;
import com.elvinex.pksdk.core.SdkApi;
import com.elvinex.pksdk.core.SdkConfig;
import com.selvelio.rsapp_android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import stubserver.StubServer;
import zalvalin.pingan.ai.request.biap.Biap;
import zalvalin.pingan.ai.request.biap.net.OkHttpUtils;

/** The e-card SDK: sign-in stores the key, issuing goes through the stand-in and its pages back to DataCallBack. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PKSDKTest {

    /**
     * Only the first four and last four characters of this value are expected on the card page.
     */
    private static final String ID = "110101199001011234";

    @BeforeClass
    public static void server() {
        StubServer.startForTests();
    }

    @Test
    public void signInThenIssueReturnsTheCardThroughDataCallBack() throws Exception {
        signedIn();

        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> result = new AtomicReference<>();
        PKSDK.getInstance().signAndIssue(card, "ZKRSAPP", "md5", "张三", ID, "", result::set);
        AtomicReference<Intent> next = new AtomicReference<>();
        // updateAndGet keeps the first Intent seen, since getNextStartedActivity removes it from
        // Robolectric's queue and a second poll would return null.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(card).getNextStartedActivity()) != null);
        assertEquals(ESSCMainActivity.class.getName(), next.get().getComponent().getClassName());

        // The recorded Intent is started by hand; setup runs onCreate, which loads the issue page
        // into the WebView.
        ESSCMainActivity essc = Robolectric.buildActivity(ESSCMainActivity.class, next.get()).setup().get();
        WebView web = essc.findViewById(R.id.essc_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The test fetches the page over HTTP and then follows its links itself.
        String page = get(url);
        assertTrue(page, page.contains("张三") && page.contains("1101**********1234"));
        String done = get(new URL(new URL(url), href(page)).toString());
        // The href on the follow-up page is handed to the WebViewClient as a navigation; it must
        // be the essc: callback for the activity to finish and the result to arrive.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href(done));

        assertTrue(essc.isFinishing());
        JSONObject r = JSON.parseObject(result.get());
        assertEquals("001", r.getString("actionType"));
        assertEquals("张三", r.getString("userName"));
        // Reloading the first page must now show the issued esscNo.
        assertTrue(get(url).contains("已签发：" + r.getString("esscNo")));
    }

    @Test
    public void issueWithoutSignInShowsTheInitError() {
        // Removing any stored key leaves the SDK unsigned regardless of earlier tests.
        RuntimeEnvironment.getApplication().getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE).edit().clear().commit();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        PKSDK.getInstance().signAndIssue(card, "ZKRSAPP", "md5", "张三", ID, "", s -> { });
        // Checked without waiting: the refusal toast is expected at once and no activity started.
        assertEquals("SDK初始化异常", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(card).getNextStartedActivity());
    }

    private static void signedIn() throws Exception {
        EsscSDK.init(RuntimeEnvironment.getApplication(), SdkConfig.ESSC_URL);
        SdkApi.requestSignIn(RuntimeEnvironment.getApplication(), "ZKRSAPP");
        // Signed in means a 16-character AesKey is stored and the version check has marked the SDK
        // usable.
        waitFor(() -> aesKey().length() == 16 && Biap.getInstance().getVersionFlag());
    }

    @Test
    public void aRefusedSignInClearsTheOldKeyAndSaysWhy() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE).edit()
                .putString("AesKey", "0123456789abcdef").commit();
        String appId = SdkConfig.APP_ID;
        // Sign-in runs with pksdk.app_id set to another id and must clear the stored key and toast
        // 应用未授权; finally restores the SdkConfig.APP_ID value.
        System.setProperty("pksdk.app_id", "OTHER_APP");
        try {
            SdkApi.requestSignIn(RuntimeEnvironment.getApplication(), "ZKRSAPP");
            waitFor(() -> aesKey().isEmpty() && "应用未授权".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("pksdk.app_id", appId);
        }
    }

    @Test
    public void issueFailuresAreShownAndFreeTheNetworkThread() throws Exception {
        signedIn();
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        PKSDK.getInstance().signAndIssue(card, "ZKRSAPP", "md5", "张三", ID, "", s -> { });
        // Cancelling every call makes the issue request fail, which must toast 网络异常.
        OkHttpUtils.getInstance().dispatcher().cancelAll();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));

        // An old version number must clear the flag, so the next issue is refused with 请升级SDK and
        // leaves no call running.
        Biap.getInstance().checkVersionCode("0.0.1");
        waitFor(() -> !Biap.getInstance().getVersionFlag());
        try {
            PKSDK.getInstance().signAndIssue(card, "ZKRSAPP", "md5", "张三", ID, "", s -> { });
            waitFor(() -> "请升级SDK".equals(ShadowToast.getTextOfLatestToast())
                    && OkHttpUtils.getInstance().dispatcher().runningCallsCount() == 0);
        } finally {
            Biap.getInstance().checkVersionCode("1.0.2");
            waitFor(() -> Biap.getInstance().getVersionFlag());
        }
    }

    private static String aesKey() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PKSDKDATA", Context.MODE_PRIVATE)
                .getString("AesKey", "");
    }

    private static String href(String html) {
        // Takes the first double-quoted href only; no match fails with the whole HTML as the
        // message.
        Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 10 seconds, idling the main looper every 20 ms so posted callbacks and
        // toasts run between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
