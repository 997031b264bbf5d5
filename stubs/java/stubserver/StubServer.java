// Stand-in for the real social-insurance backend, which can't be had: a small HTTP server on this
// machine (JDK com.sun.net.httpserver) speaking the app's wire contract. Form POSTs carry an AES
// param and an MD5 sign; the server decrypts, checks the sign, dispatches on the fields
// (app_id -> AUTH, access_token -> LOGIN or a public code, session_token -> a session code) and
// answers plain JSON. GET serves files from the store's file area.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class StubServer {
    /** Codes the app reads as DataResponse (data is an object): their error replies carry data {}. */
    private static final Set<String> OBJECT_CODES = new HashSet<>(Arrays.asList(
            "COF1000", "COF1002", "COF1003", "COF1004", "COF1005", "CSY1002", "CSY1003"));
    /** Codes whose sign the app computes over the body with its spaces removed. */
    private static final Set<String> SPACELESS_SIGN = new HashSet<>(Arrays.asList("COF1000", "COF1004", "CSY1003"));
    private static StubServer forTests;

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> codes;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        store = Store.load();
        codes = Codes.all();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        stubserver.ecard.EcardHandler.mount(http);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in backend on port " + port + ": " + e, e);
        }
    }

    /** Starts once per class loader on a free port and points rsapp.base_url at it. */
    public static synchronized StubServer startForTests() {
        if (forTests == null) forTests = start(0);
        System.setProperty("rsapp.base_url", forTests.baseUrl());
        return forTests;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) throws InterruptedException {
        StubServer s = start(Integer.parseInt(System.getProperty("stub.port", "8088")));
        System.out.println("Stand-in backend listening on " + s.baseUrl() + " (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = host == null ? baseUrl() : "http://" + host + "/";
                Reply reply = dispatch(parseForm(form), base);
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply.json()).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] b = store.file(URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", b);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String p : form.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i);
            String v = i < 0 ? "" : p.substring(i + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Decodes, authenticates and answers one form POST. */
    Reply dispatch(Map<String, String> f, String baseUrl) {
        Req r = new Req();
        r.baseUrl = baseUrl;
        if (f.get("image") != null) r.image = Crypto.clean(f.get("image"));
        String key;
        String prefix;
        if (f.containsKey("app_id")) {
            r.code = "AUTH";
            Map<String, String> app = store.find("apps", "app_id", f.get("app_id"));
            if (app == null) return log(r, Reply.fail("9999", "应用未注册"));
            key = app.get("app_key");
            prefix = "app_key=" + key + "&app_id=" + f.get("app_id");
        } else if (f.containsKey("session_token")) {
            r.code = f.getOrDefault("businesscode", "");
            r.token = f.get("session_token");
            r.user = store.sessionUser(r.token);
            if (r.user == null) return log(r, Reply.fail("9022", "登录已失效,请重新登录"));
            key = store.sessionKey(r.token);
            prefix = "session_key=" + key + "&session_token=" + r.token + "&businesscode=" + r.code;
        } else if (f.containsKey("access_token")) {
            String code = f.getOrDefault("businesscode", "");
            r.code = code.isEmpty() ? "LOGIN" : code;
            r.token = f.get("access_token");
            key = store.accessKey(r.token);
            if (key == null) return log(r, Reply.fail("9022", "令牌无效,请重新启动应用"));
            prefix = "access_key=" + key + "&access_token=" + r.token + (code.isEmpty() ? "" : "&businesscode=" + code);
        } else {
            r.code = "";
            return log(r, Reply.fail("9999", "缺少令牌"));
        }
        String body = "";
        String param = f.getOrDefault("param", "");
        if (!Crypto.clean(param).isEmpty()) {
            try {
                body = Crypto.aesDecrypt(Crypto.unbase64(param), key);
            } catch (RuntimeException e) {
                return log(r, Reply.fail("9999", "参数解密失败"));
            }
        }
        String sign = f.getOrDefault("sign", "");
        boolean signed = Crypto.sign(prefix, body).equalsIgnoreCase(sign)
                || SPACELESS_SIGN.contains(r.code) && Crypto.sign(prefix, body.replace(" ", "")).equalsIgnoreCase(sign);
        if (!signed) return log(r, Reply.fail("9999", "签名错误"));
        r.body = Req.parse(body);
        Handler h = codes.get(r.code);
        if (h == null) return log(r, Reply.fail("9999", "未知业务"));
        Reply reply;
        try {
            reply = h.handle(r, store);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("9999", "服务器内部错误: " + e);
        }
        return log(r, reply == null ? Reply.fail("9999", "服务器内部错误") : reply);
    }

    private static Reply log(Req r, Reply reply) {
        if (reply.raw == null && OBJECT_CODES.contains(r.code) && reply.data instanceof List
                && ((List<?>) reply.data).isEmpty()) {
            reply.data = new LinkedHashMap<>();
        }
        System.out.println("[stub-backend] " + r.code + " " + r.body + " -> "
                + (reply.raw != null ? "raw" : reply.serviceCode + " " + reply.serviceMsg));
        return reply;
    }
}
