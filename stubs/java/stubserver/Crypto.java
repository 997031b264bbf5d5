// Stand-in for the real social-insurance backend: the crypto the app and this server agree on
// (AES/ECB/PKCS5Padding with 16-char keys, Base64, lowercase MD5 over SortStr of the signed pairs).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Server secret that token keys are derived from, so tokens survive a restart. */
    private static final byte[] SECRET = "rsapp-stand-in-backend-secret".getBytes(StandardCharsets.UTF_8);

    private Crypto() {
    }

    public static byte[] aesEncrypt(String content, String key) {
        return aes(Cipher.ENCRYPT_MODE, content.getBytes(StandardCharsets.UTF_8), key);
    }

    public static String aesDecrypt(byte[] data, String key) {
        return new String(aes(Cipher.DECRYPT_MODE, data, key), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] data, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES failed: " + e.getMessage(), e);
        }
    }

    public static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** Decodes Base64 as sent in a form: a space becomes '+', other whitespace is dropped. */
    public static byte[] unbase64(String s) {
        return Base64.getDecoder().decode(clean(s));
    }

    public static String clean(String s) {
        return s.replace(' ', '+').replaceAll("\\s", "");
    }

    /** The request param: Base64 of AES(body, key). */
    public static String encryptParam(String body, String key) {
        return base64(aesEncrypt(body, key));
    }

    public static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Splits on '&', drops empty parts, sorts stably by the key before the first '=', joins with '&'. */
    public static String sortStr(String s) {
        List<String> parts = new ArrayList<>();
        for (String p : s.split("&")) {
            if (!p.isEmpty()) parts.add(p);
        }
        parts.sort(Comparator.comparing(p -> p.indexOf('=') < 0 ? p : p.substring(0, p.indexOf('='))));
        return String.join("&", parts);
    }

    /** sign = md5(SortStr(prefix + "&" + body)); with an empty body that is the prefix alone. */
    public static String sign(String prefix, String body) {
        return md5(sortStr(prefix + "&" + body));
    }

    public static String randomHex(int chars) {
        byte[] b = new byte[(chars + 1) / 2];
        RANDOM.nextBytes(b);
        return hex(b).substring(0, chars);
    }

    public static String hmacHex(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    public static String unhex(String h) {
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return new String(b, StandardCharsets.UTF_8);
    }
}
