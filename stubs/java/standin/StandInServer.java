// Stand-in server on 127.0.0.1 for two outside services: the analytics backend, which records and
// prints each report and answers success, and the operator's token gateway (a sign-in service),
// which answers code "0" with a fresh access code, URL-encoded, AES-encrypted with the request's
// key.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    /** The port that xdAnalysis.properties and the default "auth.gateway" name. */
    public static final int PORT = 18088;
    /** Each analytics report received: its path and its JSON. */
    public static final BlockingQueue<String[]> RECEIVED = new LinkedBlockingQueue<>();
    private static HttpServer server;

    private StandInServer() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/web/", StandInServer::analytics);
            server.createContext("/token", StandInServer::token);
            server.start();
        }
    }

    /** POST /web/{appId}/{channelId}/{init|register|login} with the report's JSON. */
    private static void analytics(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("analytics server received " + parts[4] + " app=" + parts[2] + " channel=" + parts[3]
                + " " + json);
        RECEIVED.add(new String[] {path, json});
        reply(exchange, "{\"code\":0,\"msg\":\"success\"}");
    }

    /** POST /token with the form "type=…&key=…". */
    private static void token(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = form.substring(form.indexOf("key=") + 4);
        String accessCode = UUID.randomUUID().toString();
        String data = URLEncoder.encode("{\"accessCode\":\"" + accessCode + "\"}", StandardCharsets.UTF_8);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            data = Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.out.println("token gateway issued accessCode " + accessCode + " for " + form);
        reply(exchange, "{\"code\":\"0\",\"msg\":\"成功\",\"data\":\"" + data + "\"}");
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
