/*
 * Checks HttpClient.post end to end against a JDK HttpServer on a loopback port. setUp starts a
 * fresh server for each test; its one handler records the request's Content-Type and body, then
 * answers "ok" with status 500 for /fail and 200 for any other path. tearDown stops the server.
 * The post helpers send through HttpClient and block on a WaitingCallback, so the assertions run
 * only after the answer has arrived. The tests cover a form body, a multipart body with a file, a
 * non-2xx status and a refused connection.
 */
package com.priteza.baidu.http;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientTest {
    private HttpServer server;
    /**
     * These fields are volatile because the handler writes them on the server's thread and the
     * test thread reads them after the callback.
     */
    private volatile String contentType;
    private volatile String body;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // The content length 2 matches the two bytes of "ok" written next.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, 2);
            exchange.getResponseBody().write("ok".getBytes(UTF_8));
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The port is a parameter so that closedPortIsAFailure can aim at a port where nothing
     * listens.
     */
    private WaitingCallback post(int port, String path, HttpParams params) throws InterruptedException {
        WaitingCallback callback = new WaitingCallback();
        new HttpClient().post("http://127.0.0.1:" + port + path, params, callback);
        return callback.await();
    }

    private WaitingCallback post(String path, String q) throws InterruptedException {
        HttpParams params = new HttpParams();
        params.put("q", q);
        return post(server.getAddress().getPort(), path, params);
    }

    @Test
    public void fieldsAloneAreFormEncoded() throws Exception {
        assertEquals("ok", post("/", "你好").body);
        assertEquals("application/x-www-form-urlencoded", contentType);
        // The UTF-8 bytes of the two characters, E4 BD A0 E5 A5 BD, are each percent-encoded.
        assertEquals("q=%E4%BD%A0%E5%A5%BD", body);
    }

    @Test
    public void aFileMakesTheBodyMultipart() throws Exception {
        File file = File.createTempFile("part", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "abc");
        HttpParams params = new HttpParams();
        params.put("q", "1");
        params.put("f", file, "text/plain");
        assertEquals("ok", post(server.getAddress().getPort(), "/", params).body);
        // Passing contentType as the message shows the actual header if the check fails.
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        // The file part carries its field name, the temp file's name and the given content type,
        // with the CRLF separators that multipart requires.
        assertTrue(body, body.contains("name=\"f\"; filename=\"" + file.getName() + "\"\r\nContent-Type: text/plain"));
        assertTrue(body, body.contains("\r\n\r\nabc\r\n") && body.contains("name=\"q\""));
    }

    @Test
    public void non2xxAnswerIsAFailure() throws Exception {
        WaitingCallback callback = post("/fail", "1");
        assertNull(callback.body);
        // HttpClient reports a non-2xx status as a failure whose message begins with the status.
        assertTrue(callback.error.getMessage(), callback.error.getMessage().startsWith("HTTP 500"));
    }

    @Test
    public void closedPortIsAFailure() throws Exception {
        int port;
        // Opening and closing a ServerSocket on port 0 gives a port that was free and now has no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        WaitingCallback callback = post(port, "/", new HttpParams());
        assertNull(callback.body);
        assertTrue(callback.error instanceof IOException);
    }
}
