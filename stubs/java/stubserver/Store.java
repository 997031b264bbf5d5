// Stand-in for the real social-insurance backend: its data store. All tables of every
// backend/*.json data file on the class path, merged; plus issued tokens, SMS codes and files.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Store {
    private final Map<String, List<Map<String, String>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> endedSessions = Collections.synchronizedSet(new HashSet<>());
    private final AtomicLong ids = new AtomicLong();

    /** A store holding every table of the backend/*.json files on the class path. */
    public static Store load() {
        Store s = new Store();
        Map<String, URL> sources = new TreeMap<>();
        try {
            Enumeration<URL> dirs = Store.class.getClassLoader().getResources("backend");
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                if (dir.getProtocol().equals("file")) {
                    File[] list = new File(dir.toURI()).listFiles((d, n) -> n.endsWith(".json"));
                    if (list == null) continue;
                    for (File f : list) sources.put(f.getName() + " " + f, f.toURI().toURL());
                } else if (dir.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) dir.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith("backend/") && n.endsWith(".json") && n.indexOf('/', 8) < 0) {
                            sources.put(n.substring(8) + " " + dir, Store.class.getClassLoader().getResource(n));
                        }
                    }
                }
            }
            for (URL u : sources.values()) {
                try (InputStream in = u.openStream()) {
                    s.merge(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read backend data files: " + e, e);
        }
        return s;
    }

    /** Adds the tables of one data file (table name -> list of row objects). */
    public void merge(JsonObject data) {
        for (Map.Entry<String, JsonElement> t : data.entrySet()) {
            List<Map<String, String>> rows = table(t.getKey());
            for (JsonElement row : t.getValue().getAsJsonArray()) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet()) {
                    JsonElement v = f.getValue();
                    m.put(f.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
                rows.add(m);
            }
        }
    }

    /** The live, mutable rows of a table (created empty if absent). */
    public List<Map<String, String>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first row whose field equals value, or null. */
    public Map<String, String> find(String table, String field, String value) {
        List<Map<String, String>> rows = table(table);
        synchronized (rows) {
            for (Map<String, String> row : rows) {
                if (value != null && value.equals(row.get(field))) return row;
            }
        }
        return null;
    }

    public String nextId(String prefix) {
        return prefix + String.format("%06d", ids.incrementAndGet());
    }

    public void saveFile(String name, byte[] bytes) {
        files.put(strip(name), bytes);
    }

    /** A saved file, else one shipped under backend/files/ on the class path; null if none. */
    public byte[] file(String name) {
        name = strip(name);
        byte[] b = files.get(name);
        if (b != null || name.isEmpty() || name.contains("..")) return b;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/files/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    private static String strip(String name) {
        while (name.startsWith("/")) name = name.substring(1);
        return name;
    }

    // ---- tokens: self-checking (HMAC of a server secret), keys derived from them, so a restart keeps them valid

    /** Issues {access_token, access_key}. */
    public String[] newAccess() {
        String t = "AT" + Crypto.randomHex(16);
        t = t + Crypto.hmacHex(t).substring(0, 16);
        return new String[]{t, keyOf(t)};
    }

    /** The access key of a token this server issued, or null. */
    public String accessKey(String token) {
        if (token == null || !token.startsWith("AT") || token.length() != 34) return null;
        return checked(token) ? keyOf(token) : null;
    }

    /** Issues {session_token, session_key} for a row of table "users" (by its F002 userid). */
    public String[] newSession(Map<String, String> user) {
        String t = "ST" + Crypto.randomHex(16) + Crypto.hex(user.get("F002").getBytes(StandardCharsets.UTF_8));
        t = t + Crypto.hmacHex(t).substring(0, 16);
        return new String[]{t, keyOf(t)};
    }

    /** The session key of a live session token, or null. */
    public String sessionKey(String token) {
        return sessionUser(token) == null ? null : keyOf(token);
    }

    /** The users row of a live session token, or null (unknown, forged or ended). */
    public Map<String, String> sessionUser(String token) {
        if (token == null || !token.startsWith("ST") || token.length() < 36 || !checked(token)
                || endedSessions.contains(token)) return null;
        try {
            return find("users", "F002", Crypto.unhex(token.substring(18, token.length() - 16)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Ends a session (logout); its token then gets 9022. */
    public void endSession(String token) {
        endedSessions.add(token);
    }

    private static boolean checked(String token) {
        String body = token.substring(0, token.length() - 16);
        return Crypto.hmacHex(body).substring(0, 16).equals(token.substring(token.length() - 16));
    }

    private static String keyOf(String token) {
        return Crypto.hmacHex("key|" + token).substring(0, 16);
    }

    // ---- SMS codes (table "sms": phone, ywlx, code)

    /** Makes a new 6-digit code for phone + ywlx, stores it and returns it. */
    public String sendSms(String phone, String ywlx) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        synchronized (table("sms")) {
            table("sms").removeIf(r -> phone.equals(r.get("phone")) && ywlx.equals(r.get("ywlx")));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("phone", phone);
            row.put("ywlx", ywlx);
            row.put("code", code);
            table("sms").add(row);
        }
        return code;
    }

    /** The code last sent to phone for ywlx, or null. */
    public String smsCode(String phone, String ywlx) {
        synchronized (table("sms")) {
            for (Map<String, String> r : table("sms")) {
                if (phone.equals(r.get("phone")) && ywlx.equals(r.get("ywlx"))) return r.get("code");
            }
        }
        return null;
    }

    /** True if code is the one sent to phone for ywlx; a matching code is used up. */
    public boolean useSms(String phone, String ywlx, String code) {
        String sent = smsCode(phone, ywlx);
        if (sent == null || !sent.equals(code)) return false;
        table("sms").removeIf(r -> phone.equals(r.get("phone")) && ywlx.equals(r.get("ywlx")));
        return true;
    }
}
