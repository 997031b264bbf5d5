/*
 * Pins the request encoding against standard JDK crypto: the param is the UTF-8 body encrypted
 * with AES/ECB/PKCS5 and then Base64-encoded, and the sign input is the body's pairs sorted by
 * key, hashed with MD5 into lowercase hex.
 */
package com.selvelio.rsapp_android.utils.encrypt;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The param encryption and sign rules every request rests on. */
@RunWith(RobolectricTestRunner.class)
public class RequestCryptoTest {

    @Test
    public void paramIsAesEcbOfTheUtf8BodyInBase64() throws Exception {
        String body = "grbh=P1001&xm=张三&sfzh=370102199001011231";
        String param = Base64Util.encryptBASE64(AesUtil.encrypt(body, "RSAPP_APPKEY_016"));
        // Decrypting with plain javax.crypto fixes the mode, padding and charset independently of
        // AesUtil.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("RSAPP_APPKEY_016".getBytes(StandardCharsets.UTF_8), "AES"));
        assertEquals(body, new String(cipher.doFinal(Base64Util.decryptBASE64(param)), StandardCharsets.UTF_8));
    }

    @Test
    public void signIsLowerHexMd5OfTheKeySortedPairs() {
        // Pairs are ordered by key, and the pair with an empty value (sfzh=) is kept.
        assertEquals("businesscode=BUS0101&grbh=P1&session_key=K&session_token=T&sfzh=&xm=张三",
                SortUtil.SortStr("session_key=K&session_token=T&businesscode=BUS0101&grbh=P1&sfzh=&xm=张三"));
        // Empty pieces from the doubled and trailing '&' are dropped, and equal keys keep their
        // input order: a=2 stays before a=1.
        assertEquals("a=2&a=1&b=3", SortUtil.SortStr("b=3&&a=2&a=1&"));
        // The expected value is the well-known lowercase hex MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.Md5("abc"));
    }
}
