/*
 * Tests the token request of com.mobile.auth.z.a against gateways set up per test: StandInServer,
 * an HttpServer with a settable reply, a socket that never answers, and a closed port.
 * pointGatewayAt points the system property auth.gateway at a local port, and resetGateway clears
 * it after each test. Results arrive asynchronously in a Recorder's queue, one string per listener
 * call, prefixed by the call made, so the tests can compare whole strings.
 */
package com.selrario.manghe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mobile.auth.z.a;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    /** Records each result that a token request hands to its listener. */
    static class Recorder implements com.mobile.auth.x.a {
        /**
         * A LinkedBlockingQueue, because results are added from another thread while the test
         * waits in poll.
         */
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();

        @Override
        public void a(String msg, String data) {
            results.add("success " + data);
        }

        @Override
        public void b(String msg, String data) {
            results.add("failure " + msg + " " + data);
        }

        @Override
        public void a(String msg) {
            results.add("error " + msg);
        }
    }

    private final Recorder listener = new Recorder();

    @After
    public void resetGateway() {
        System.clearProperty("auth.gateway");
    }

    private String request(int timeoutMs) throws InterruptedException {
        new a().a(RuntimeEnvironment.getApplication(), timeoutMs, 1, listener);
        return listener.results.poll(10, TimeUnit.SECONDS);
    }

    private static void pointGatewayAt(int port) {
        System.setProperty("auth.gateway", "http://127.0.0.1:" + port + "/token");
    }

    @Test
    public void gatewayTokenReachesTheListenerDecrypted() throws Exception {
        StandInServer.start();
        String result = request(5000);
        // The decrypted data must be JSON whose accessCode is 36 characters of hex digits and
        // dashes.
        assertTrue(result, result.matches("success \\{\"accessCode\":\"[-0-9a-f]{36}\"}"));
    }

    @Test
    public void otherRepliesReachTheFailureOrTheError() throws Exception {
        // Index 0 holds the status and index 1 the body. The handler reads them on each exchange,
        // so the test changes them between requests.
        String[] reply = new String[2];
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which tells HttpServer there is none; 0 would
            // start a chunked body.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gateway.start();
        pointGatewayAt(gateway.getAddress().getPort());
        try {
            reply[0] = "200";
            // A code other than "0" reaches the failure call with the gateway's msg and data.
            reply[1] = "{\"code\":\"1001\",\"msg\":\"no number\",\"data\":\"d\"}";
            assertEquals("failure no number d", request(5000));
            // Code "0" with data that cannot be decrypted reaches the error call, which quotes the
            // whole reply body.
            reply[1] = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":\"not encrypted\"}";
            assertEquals("error PC数据解析异常(" + reply[1] + ")", request(5000));
            reply[0] = "500";
            reply[1] = "";
            assertEquals("error 网络请求失败", request(5000));
        } finally {
            gateway.stop(0);
        }
    }

    @Test
    public void noAnswerInTimeGivesOneTimeout() throws Exception {
        // Connections to this socket are queued but never accepted or answered, so only the 300 ms
        // timeout ends the request.
        ServerSocket silent = new ServerSocket(0);
        pointGatewayAt(silent.getLocalPort());
        assertEquals("error 请求超时", request(300));
        silent.close();
        // Closing the socket after the timeout must not lead to a second listener call.
        assertNull(listener.results.poll(1, TimeUnit.SECONDS));
    }

    private static void answer(Socket socket, String msg) throws Exception {
        // A bare HTTP/1.0 reply with code "1" and no data, where shutdownOutput ends the body.
        // Writing it by hand lets the test choose when each request is answered.
        socket.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n{\"code\":\"1\",\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8));
        socket.shutdownOutput();
    }

    @Test
    public void aReplacedRequestsLateReplyIsDropped() throws Exception {
        try (ServerSocket gateway = new ServerSocket(0)) {
            pointGatewayAt(gateway.getLocalPort());
            a request = new a();
            request.a(RuntimeEnvironment.getApplication(), 5000, 1, new Recorder());
            // Accepting the first connection before the second request makes sure the first is in
            // flight when it is replaced.
            Socket first = gateway.accept();
            request.a(RuntimeEnvironment.getApplication(), 5000, 1, listener);
            Socket second = gateway.accept();
            answer(first, "first");
            assertNull(listener.results.poll(1, TimeUnit.SECONDS));
            answer(second, "second");
            // The data is empty here, so "failure " + "second" + " " + "" leaves the trailing
            // space.
            assertEquals("failure second ", listener.results.poll(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void refusedConnectionGivesItsText() throws Exception {
        int port;
        // The socket is closed again at once, so nothing listens on the port when the request
        // connects.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        pointGatewayAt(port);
        assertEquals("error Connection refused", request(5000));
    }
}
