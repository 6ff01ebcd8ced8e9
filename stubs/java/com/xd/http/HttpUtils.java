// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.http;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON off the calling thread; the callback runs on that thread with the reply parsed by
 * Jackson.
 */
public final class HttpUtils {
    private static final HttpUtils INS = new HttpUtils();
    private final ObjectMapper mapper = new ObjectMapper();

    public interface Callback<T> {
        void onResult(Result<T> result);
    }

    public static final class Result<T> {
        public final T data;
        private final boolean successful;

        Result(T data, boolean successful) {
            this.data = data;
            this.successful = successful;
        }

        public boolean isSuccessful() {
            return successful;
        }
    }

    public static HttpUtils getIns() {
        return INS;
    }

    public <T> void postJson(String url, String json, Callback<T> callback, Class<T> type) {
        new Thread(() -> {
            Result<T> result;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = conn.getInputStream()) {
                    result = new Result<>(mapper.readValue(in, type), true);
                }
            } catch (Exception e) {
                result = new Result<>(null, false);
            }
            callback.onResult(result);
        }).start();
    }
}
