package stubserver.ecard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the e-card signing service and the e-card (ESSC) web pages, which can't be had.
 * POST pksdk/gateway answers SDKSIGNIN (issues the AES key) and SDKCORE/EC1006 (AES/ECB/PKCS5,
 * Base64, the key SdkApi got at sign-in); GET/POST under essc/ serve the pages and init calls the
 * SDK opens (Biap). Mounted on StubServer's port. Settings (System properties): pksdk.app_id (the
 * app id it knows, default as SdkConfig), pksdk.bind_type (RSB = ESSC pages, HNRS = PKWebActivity
 * page; default RSB), pksdk.min_version (lowest usable ESSC SDK version, default 1.0.0).
 */
public class EcardHandler implements HttpHandler {

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger seq = new AtomicInteger(1000);
    /** issued AES key -> app id */
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    /** signNo -> issue record */
    private final Map<String, Map<String, String>> records = new ConcurrentHashMap<>();
    private final String publicKey;

    private EcardHandler() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            publicKey = Base64.getEncoder().encodeToString(gen.generateKeyPair().getPublic().getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Serves pksdk/ and essc/ on the stand-in backend's server. */
    public static void mount(HttpServer http) {
        EcardHandler h = new EcardHandler();
        http.createContext("/pksdk/", h);
        http.createContext("/essc/", h);
    }

    private Map<String, String> recordOf(String userCardNo) {
        for (Map<String, String> r : records.values()) {
            if (r.get("user_card_no").equals(userCardNo)) {
                return r;
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.equals("/pksdk/gateway")) {
                send(ex, 200, "application/json", gateway(JSON.parseObject(body), base).toJSONString());
            } else if (path.equals("/essc/publicKey")) {
                send(ex, 200, "application/json", ok(map("publicKey", publicKey)));
            } else if (path.equals("/essc/checkVersion")) {
                String v = JSON.parseObject(body).getString("versionCode");
                boolean usable = compareVersion(v, System.getProperty("pksdk.min_version", "1.0.0")) >= 0;
                send(ex, 200, "application/json", ok(map("usable", usable ? "1" : "0")));
            } else if (path.equals("/essc/index.html")) {
                mainPage(ex, records.get(q.getOrDefault("signNo", "")));
            } else if (path.equals("/essc/confirm")) {
                confirmPage(ex, records.get(q.getOrDefault("signNo", "")));
            } else if (path.equals("/pksdk/hnrs.html")) {
                Map<String, String> r = records.get(q.getOrDefault("signNo", ""));
                if (r == null) {
                    send(ex, 404, "text/html", page("电子社保卡", "<p>签发单不存在</p>"));
                } else {
                    send(ex, 200, "text/html", page("电子社保卡", "<p>" + esc(r.get("real_name")) + "</p><p>"
                            + mask(r.get("user_card_no")) + "</p><p>签发单号：" + r.get("signNo") + "</p>"));
                }
            } else if (path.matches("/essc/(pwdValidate|smsValidate|faceValidate|qrCode|payDesk)\\.html")) {
                send(ex, 200, "text/html", page("电子社保卡", "<p>该服务暂未开通</p>"));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", reply("1000", "报文格式错误", null).toJSONString());
        }
    }

    private JSONObject gateway(JSONObject req, String base) {
        JSONObject content = req.getJSONObject("reqcontent");
        String appId = content == null ? null : content.getString("appid");
        if (!System.getProperty("pksdk.app_id", "ZKRSAPP_ANDROID").equals(appId)) {
            return reply("1001", "应用未授权", null);
        }
        if ("SDKSIGNIN".equals(req.getString("cmdid"))) {
            String key = randomKey();
            keys.put(key, appId);
            return reply("0", "签到成功", map("aesPass", key));
        }
        if (!"SDKCORE".equals(req.getString("cmdid"))) {
            return reply("1000", "未知命令", null);
        }
        String key = content.getString("aesPass");
        if (key == null || !appId.equals(keys.get(key))) {
            return reply("1002", "SDK未签到", null);
        }
        String plain = aes(Cipher.DECRYPT_MODE, content.getString("sdkReqContent"), key);
        if (plain == null) {
            return reply("1003", "报文解密失败", null);
        }
        JSONObject biz = JSON.parseObject(plain);
        if (!"EC1006".equals(biz.getString("cmdno"))) {
            return reply("1005", "不支持的业务", null);
        }
        JSONObject p = biz.getJSONObject("platreqcontext");
        String name = p == null ? null : p.getString("real_name");
        String cardNo = p == null ? null : p.getString("user_card_no");
        if (name == null || name.isEmpty() || cardNo == null || cardNo.isEmpty()) {
            return reply("1004", "姓名或证件号为空", null);
        }
        Map<String, String> r = recordOf(cardNo);
        if (r == null) {
            r = new ConcurrentHashMap<>();
            r.put("signNo", "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.incrementAndGet());
            r.put("user_card_no", cardNo);
            r.put("status", "0");
            records.put(r.get("signNo"), r);
        }
        r.put("bizid", String.valueOf(biz.getString("bizid")));
        r.put("outorderno", String.valueOf(biz.getString("outorderno")));
        r.put("user_id", String.valueOf(p.getString("user_id")));
        r.put("real_name", name);
        r.put("elec_card_url", String.valueOf(p.getString("elec_card_url")));
        String bindType = System.getProperty("pksdk.bind_type", "RSB");
        String query = "signNo=" + r.get("signNo") + "&bizid=" + enc(r.get("bizid"));
        JSONObject out = new JSONObject();
        out.put("bind_type", bindType);
        out.put("return_url", "HNRS".equals(bindType) ? base + "pksdk/hnrs.html?" + query : query);
        return reply("0", "成功", map("sdkRespContent", aes(Cipher.ENCRYPT_MODE, out.toJSONString(), key)));
    }

    private void mainPage(HttpExchange ex, Map<String, String> r) throws IOException {
        if (r == null) {
            send(ex, 404, "text/html", page("电子社保卡", "<p>签发单不存在</p>"));
            return;
        }
        String head = "<p>" + esc(r.get("real_name")) + "</p><p>" + mask(r.get("user_card_no")) + "</p>";
        if ("1".equals(r.get("status"))) {
            send(ex, 200, "text/html", page("电子社保卡", head + "<p>已签发：" + r.get("esscNo") + "</p>"
                    + "<a href=\"" + callbackUrl(r, "已签发") + "\">返回</a>"));
        } else {
            send(ex, 200, "text/html", page("电子社保卡签发", head
                    + "<a href=\"confirm?signNo=" + r.get("signNo") + "\">确认领取</a>"));
        }
    }

    private void confirmPage(HttpExchange ex, Map<String, String> r) throws IOException {
        if (r == null) {
            send(ex, 404, "text/html", page("电子社保卡", "<p>签发单不存在</p>"));
            return;
        }
        if (!"1".equals(r.get("status"))) {
            r.put("esscNo", "ESSC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq.incrementAndGet());
            r.put("signTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.put("status", "1");
        }
        String url = callbackUrl(r, "签发成功");
        send(ex, 200, "text/html", page("签发成功", "<p>电子社保卡：" + r.get("esscNo") + "</p>"
                + "<a href=\"" + url + "\">完成</a><script>location.href='" + url + "';</script>"));
    }

    /** The SDK main screen hands data back to the app through essc://callback?data=JSON. */
    private String callbackUrl(Map<String, String> r, String message) {
        JSONObject data = new JSONObject(true);
        data.put("actionType", "001");
        data.put("message", message);
        data.put("signNo", r.get("signNo"));
        data.put("esscNo", r.get("esscNo"));
        data.put("userName", r.get("real_name"));
        data.put("signTime", r.get("signTime"));
        return "essc://callback?data=" + enc(data.toJSONString());
    }

    private String randomKey() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String aes(int mode, String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static int compareVersion(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JSONObject reply(String code, String message, Map<String, String> content) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        if (content != null) {
            o.put("respcontent", content);
        }
        return o;
    }

    private static String ok(Map<String, String> data) {
        JSONObject o = new JSONObject(true);
        o.put("code", "0");
        o.put("data", data);
        return o.toJSONString();
    }

    private static Map<String, String> map(String k, String v) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int i = part.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(part.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String mask(String id) {
        return id.length() > 8 ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + content + "</body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
