package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in backend over HTTP, with requests encrypted and signed as the app does. */
public class StubServerTest {
    private static StubServer server;

    @BeforeClass
    public static void start() {
        server = StubServer.startForTests();
    }

    private static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String code(JsonObject reply) {
        return reply.getAsJsonObject("serviceInfo").get("serviceCode").getAsString();
    }

    private static JsonObject row(JsonObject reply) {
        return reply.getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** authApi; returns {access_token, access_key}. */
    private static String[] auth() throws Exception {
        String key = "RSAPP_APPKEY_016";
        String body = "identifier=com.selvelio.rsapp_android&clientinfo=";
        JsonObject r = post("ws/authWs", "app_id", "rsapp_android", "param", Crypto.encryptParam(body, key),
                "sign", Crypto.sign("app_key=" + key + "&app_id=rsapp_android", body));
        assertEquals("0000", code(r));
        return new String[]{row(r).get("access_token").getAsString(), row(r).get("access_key").getAsString()};
    }

    private static JsonObject login(String[] access, String dllx, String name, String password) throws Exception {
        String body = "dllx=" + dllx + "&username=" + name + "&password=" + password;
        return post("ws/loginWs", "access_token", access[0], "param", Crypto.encryptParam(body, access[1]),
                "sign", Crypto.sign("access_key=" + access[1] + "&access_token=" + access[0], body));
    }

    private static JsonObject publics(String[] access, String code, String body) throws Exception {
        return post("ws/publicWs", "xzqh", "", "access_token", access[0], "businesscode", code,
                "param", body.isEmpty() ? "" : Crypto.encryptParam(body, access[1]),
                "sign", Crypto.sign("access_key=" + access[1] + "&access_token=" + access[0] + "&businesscode=" + code, body));
    }

    @Test
    public void passwordLoginIssuesSessionAndChecksCredentials() throws Exception {
        String[] access = auth();
        assertEquals(16, access[1].length());
        JsonObject ok = login(access, "01", "zhangsan", "123456");
        assertEquals("0000", code(ok));
        assertEquals("U1001", row(ok).get("F002").getAsString());
        assertEquals(16, row(ok).get("session_key").getAsString().length());
        assertNotNull(server.store().sessionUser(row(ok).get("session_token").getAsString()));
        assertEquals("0000", code(login(access, "01", "13800000002", "654321")));

        JsonObject wrong = login(access, "01", "zhangsan", "000000");
        assertEquals("9999", code(wrong));
        assertEquals("用户名或密码错误", wrong.getAsJsonObject("serviceInfo").get("serviceMsg").getAsString());
    }

    @Test
    public void wrongSignAndUnknownTokensAreRefused() throws Exception {
        String[] access = auth();
        String body = "dllx=01&username=zhangsan&password=123456";
        JsonObject badSign = post("ws/loginWs", "access_token", access[0], "param", Crypto.encryptParam(body, access[1]),
                "sign", Crypto.sign("access_key=" + access[1] + "&access_token=" + access[0], body.replace("123456", "1")));
        assertEquals("9999", code(badSign));
        assertEquals("签名错误", badSign.getAsJsonObject("serviceInfo").get("serviceMsg").getAsString());

        assertEquals("9022", code(login(new String[]{"AT0000", access[1]}, "01", "zhangsan", "123456")));
        String forged = "ST0123456789abcdef5531303031" + "0123456789abcdef";
        JsonObject session = post("ws/businessWs", "session_token", forged, "businesscode", "UCI0121", "param", "", "sign", "x");
        assertEquals("9022", code(session));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        String[] access = auth();
        assertEquals("0000", code(publics(access, "PUB2001", "phonenumber=13800000002&ywlx=01")));
        String sms = server.store().smsCode("13800000002", "01");
        assertEquals("9999", code(login(access, "02", "13800000002", sms.equals("000000") ? "111111" : "000000")));
        JsonObject ok = login(access, "02", "13800000002", sms);
        assertEquals("0000", code(ok));
        assertEquals("U1002", row(ok).get("F002").getAsString());
        assertEquals("9999", code(login(access, "02", "13800000002", sms)));
    }

    @Test
    public void startCodes() throws Exception {
        String[] access = auth();
        JsonObject update = publics(access, "PUB1001", "");
        assertEquals(111, update.getAsJsonArray("appUpdate").get(0).getAsJsonObject().get("version").getAsInt());
        assertTrue(update.getAsJsonArray("dataUpdate").size() >= 2);
        JsonObject params = publics(access, "PUB1002", "version=1&datetime=");
        assertEquals("男", params.getAsJsonObject("paramData").getAsJsonArray("XB").get(0).getAsJsonObject().get("F003").getAsString());
        JsonObject home = publics(access, "PUB1003", "");
        assertEquals(server.baseUrl() + "banner1.png", row(home).get("F005").getAsString());
    }
}
