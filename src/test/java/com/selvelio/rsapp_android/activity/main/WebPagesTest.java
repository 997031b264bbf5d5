package com.selvelio.rsapp_android.activity.main;

import static com.selvelio.rsapp_android.activity.main.InfoSession.open;
import static com.selvelio.rsapp_android.testutil.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.dongRuanHeThree.DongRuanHeThreeActivity;
import com.selvelio.rsapp_android.activity.organization.ServiceOrganizationActivity;
import com.selvelio.rsapp_android.base.App;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The web pages open at their address mapped onto the stand-in, which serves them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startServer() {
        // Runs before the class's tests so that the HTTP fetches in loaded() reach a server.
        StubServer.startForTests();
    }

    /**
     * Fetches the URL the WebView was last told to load over a real connection and decodes the
     * body as UTF-8. The shadow WebView renders nothing, so the content can only be checked this
     * way.
     */
    private static String loaded(WebView page) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void partnerPageOpensWithTheCallersTitle() throws Exception {
        DongRuanHeThreeActivity page = open(DongRuanHeThreeActivity.class, new Intent()
                .putExtra("title", "养老账户信息")
                .putExtra("url", "http://203.0.113.10:80/html/view/viewscommon/view/yanglaozhanghu.html?"));
        assertEquals("养老账户信息", text(page, R.id.toolbar_title));
        WebView web = (WebView) ((LinearLayout) page.findViewById(R.id.container)).getChildAt(0);
        assertEquals(App.getInstance().BASEURL + "html/view/viewscommon/view/yanglaozhanghu.html?",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(loaded(web).contains("养老账户信息"));
    }

    @Test
    public void recordsPageAndServiceOrganisations() throws Exception {
        WebActivity records = open(WebActivity.class, new Intent()
                .putExtra("url", "http://records.example:7050/GRPT_APP/V2/dzdad.html"));
        WebView web = (WebView) ((LinearLayout) records.findViewById(R.id.container)).getChildAt(0);
        assertTrue(loaded(web).contains("电子档案袋"));

        // Opened with an empty intent, because this screen builds its own address, BASEURL +
        // "card/org".
        ServiceOrganizationActivity org = open(ServiceOrganizationActivity.class, new Intent());
        WebView orgPage = org.findViewById(R.id.service_organization_webView);
        assertEquals(App.getInstance().BASEURL + "card/org", shadowOf(orgPage).getLastLoadedUrl());
        assertTrue(loaded(orgPage).contains("服务机构查询"));
    }
}
