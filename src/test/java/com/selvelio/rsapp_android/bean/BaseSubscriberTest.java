/*
 * Checks the reaction to a session the server has ended. After a normal sign-in, the stub's store
 * ends that session token, so the request sent by ShebaoInfoActivity fails. The test waits for the
 * toast, then expects LoginActivity as the next started screen and SPUtils to report that nobody
 * is signed in.
 */
package com.selvelio.rsapp_android.bean;

import static com.selvelio.rsapp_android.testutil.RxWait.until;
import static com.selvelio.rsapp_android.testutil.Session.signIn;
import static com.selvelio.rsapp_android.testutil.Ui.started;
import static com.selvelio.rsapp_android.testutil.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.selvelio.rsapp_android.activity.info.ShebaoInfoActivity;
import com.selvelio.rsapp_android.activity.login.LoginActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A session the server no longer knows (9022) signs the person out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseSubscriberTest {

    @BeforeClass
    public static void server() {
        StubServer.startForTests();
    }

    @Test
    public void expiredSessionSignsOutAndOpensLogin() {
        signIn("zhangsan", "123456");
        // startForTests() is called again only to reach the server's store, where the token from
        // the sign-in above is ended.
        StubServer.startForTests().store().endSession(App.getInstance().getSessionToken());

        ShebaoInfoActivity screen = Robolectric.buildActivity(ShebaoInfoActivity.class).setup().get();
        until(() -> "登陆已失效, 请重新登陆!".equals(toast()));
        Intent next = started(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.getInstance(screen).isLogin());
    }
}
