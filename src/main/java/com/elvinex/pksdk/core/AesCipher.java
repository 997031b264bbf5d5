/*
 * Encrypts and decrypts strings with AES: encrypt turns UTF-8 text into Base64 ciphertext, and
 * decrypt reverses that with the same key string. Both methods catch every exception, log it and
 * return null, so callers must check for null.
 */
package com.elvinex.pksdk.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding，密钥为 16 位字符串的 UTF-8 字节，密文为 Base64；失败返回 null
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key is the string's UTF-8 bytes, so their count must be a valid AES key size
            // (16, 24 or 32). Otherwise init throws, and the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.debug("加密失败" + e.getMessage());
            return null;
        }
    }

    public static String decrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.debug("解密失败" + e.getMessage());
            return null;
        }
    }
}
