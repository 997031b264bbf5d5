// Stand-in for the real social-insurance backend: one decoded request (decrypted body, signed-in user, paging).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    /** businesscode, or "AUTH" / "LOGIN". */
    public String code;
    /** The decrypted body "k=v&k=v", parsed in order. */
    public Map<String, String> body = new LinkedHashMap<>();
    /** The raw image field (Base64 text), or null. */
    public String image;
    /** The signed-in user's row of table "users"; null on the public and access channels. */
    public Map<String, String> user;
    /** The access or session token the request came with ("" on authApi). */
    public String token = "";
    /** "http://host:port/" as the client addressed this server. */
    public String baseUrl = "";

    public String get(String k) {
        String v = body.get(k);
        return v == null ? "" : v;
    }

    public int pageNum() {
        return number("pagenum", 1);
    }

    public int pageSize() {
        return number("pagesize", 10);
    }

    private int number(String k, int dflt) {
        try {
            int n = Integer.parseInt(get(k).trim());
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** Parses "k=v&k=v": split on '&', then on the first '='. */
    public static Map<String, String> parse(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String p : s.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            if (i < 0) m.put(p, "");
            else m.put(p.substring(0, i), p.substring(i + 1));
        }
        return m;
    }
}
