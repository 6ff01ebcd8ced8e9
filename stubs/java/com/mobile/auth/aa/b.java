// Part of the stand-in for the phone-number auth SDK (outside code).
package com.mobile.auth.aa;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the operator's token gateway, off the calling thread. Its address is the system property
 * "auth.gateway", by default the stand-in gateway on this machine.
 */
public class b {
    private static final b INS = new b();

    public static b a() {
        return INS;
    }

    public void a(Context context, int type, String key, c callback) {
        new Thread(() -> {
            try {
                String gateway = System.getProperty("auth.gateway", "http://127.0.0.1:18088/token");
                HttpURLConnection conn = (HttpURLConnection) new URL(gateway).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(("type=" + type + "&key=" + key).getBytes(StandardCharsets.UTF_8));
                }
                int status = conn.getResponseCode();
                InputStream in = status == 200 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    in.transferTo(body);
                    in.close();
                }
                callback.a(status == 200 ? 1 : status, body.toString(StandardCharsets.UTF_8));
            } catch (Exception e) {
                callback.a(-1, e.getMessage());
            }
        }).start();
    }
}
