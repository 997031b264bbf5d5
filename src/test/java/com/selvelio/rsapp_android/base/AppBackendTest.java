/*
 * Calls App's rsApiWrapper and HttpRequestUtil directly against StubServer, with no screen
 * involved. Before each test an auth call fetches an access token and key and stores them on the
 * App; the login, update and public calls that follow rely on those stored values. The last test
 * builds a request body by hand to see how the server and sendPost handle a bad signature and an
 * unreachable address.
 */
package com.selvelio.rsapp_android.base;

import static com.selvelio.rsapp_android.testutil.RxWait.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selvelio.rsapp_android.bean.AppUpdate;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.HttpRequestUtil;
import com.selvelio.rsapp_android.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** App's rsApiWrapper against the running stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AppBackendTest {

    private App app;

    @BeforeClass
    public static void startServer() {
        StubServer.startForTests();
    }

    @Before
    public void auth() {
        app = App.getInstance();
        // authApi is called with null; its reply must pass check(), and the token and key are
        // saved so later signed requests can use them.
        AuthResponse auth = first(app.rsApiWrapper.authApi(null));
        assertTrue(auth.check());
        app.saveAccessToken(auth.getAccessToken());
        app.saveAccessKey(auth.getAccessKey());
    }

    @Test
    public void authThenLoginGetsTheSession() {
        LoginResponse login = first(app.rsApiWrapper.login("zhangsan", "123456", "01"));
        assertTrue(login.check());
        User user = User.from(login);
        // A successful login yields a 16-character session key and a non-empty session token, and
        // it also stores the user so that SPUtils returns the same person.
        assertEquals(16, user.getSession_key().length());
        assertFalse(user.getSession_token().isEmpty());
        assertEquals("P1001", user.getPersonid());
        assertEquals(1, user.getReal());
        assertEquals("张三", SPUtils.getInstance(app).getUser().getName());

        // A wrong password still gives a parsed reply: check() is false and the message is read
        // from serviceInfo.
        LoginResponse wrong = first(app.rsApiWrapper.login("zhangsan", "bad", "01"));
        assertFalse(wrong.check());
        assertEquals("用户名或密码错误", wrong.serviceInfo.getServiceMsg());
    }

    @Test
    public void noBodyCodesAreSignedOverThePrefixOnly() {
        // update() must return at least two entries, and PUB1003 with an empty param must be
        // accepted by the server's signature check.
        AppUpdate update = first(app.rsApiWrapper.update());
        assertTrue(update.dataUpdate.size() >= 2);
        PublicsResponse home = first(app.rsApiWrapper.publics("PUB1003", "", false));
        assertTrue(home.check());
    }

    @Test
    public void wrongSignIsRefusedAndAFailedPostGivesEmptyText() throws Exception {
        // The body carries sign=0123, so the server answers with service code 9999 and its
        // signature-error message.
        String reply = HttpRequestUtil.sendPost(app.BASEURL + "ws/publicWs",
                "xzqh=&access_token=" + app.getAccessToken() + "&businesscode=PUB1003&param=&sign=0123");
        JSONObject serviceInfo = new JSONObject(reply).getJSONObject("serviceInfo");
        assertEquals("9999", serviceInfo.getString("serviceCode"));
        assertEquals("签名错误", serviceInfo.getString("serviceMsg"));

        // Nothing listens on port 1 of the local host, so the connection fails and sendPost
        // returns an empty string instead of throwing.
        assertEquals("", HttpRequestUtil.sendPost("http://127.0.0.1:1/ws/publicWs", "a=b"));
    }
}
