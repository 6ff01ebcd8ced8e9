// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.y;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session keys of token requests: 16 characters, whose bytes are the AES key of the reply.
 */
public final class a {
    private a() {
    }

    public static String a() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    public static String b(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }
}
