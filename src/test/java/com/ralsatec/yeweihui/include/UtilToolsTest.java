/*
 * Checks UtilTools.doThead against an HttpServer on the loopback interface, reading the reply the
 * way the screens do, through a Bundle with status, msg and data. startServer opens a server on a
 * free port before each test, and its handler records the method, content type and body of each
 * request into volatile fields. Each test calls doThead, which replies on another thread, then
 * awaitReply idles the main looper until screenHandler has stored the Bundle in received. The same
 * cycle covers a GET, a form POST, a multipart upload, an HTTP 500 and a refused connection.
 */
package com.ralsatec.yeweihui.include;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * UtilTools.doThead against a local HTTP server, with the reply read by a Handler on the main
 * looper the way the screens read it (Bundle status, msg, data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilToolsTest {
    private HttpServer server;
    private String base;
    /**
     * These three are volatile because the server's thread writes them and the test thread reads
     * them after the reply arrives.
     */
    private volatile String method;
    private volatile String contentType;
    private volatile String requestBody;

    /**
     * Stays null until handleMessage runs on the main looper; awaitReply polls it, and each test
     * gets a fresh instance, so it starts null.
     */
    private Bundle received;
    private final Handler screenHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received = msg.getData();
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for any free port, which is read back below; backlog 0 means the
        // default queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/index.php", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                method = exchange.getRequestMethod();
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                requestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                // Any route containing "Broken" fails; the route sits in the query string, e.g.
                // "s=/AppOpen/Broken/index", which is why the query and not the path is checked.
                boolean broken = exchange.getRequestURI().getQuery().contains("Broken");
                byte[] reply = (broken ? "down" : "{\"status\":\"0\",\"msg\":\"操作成功\",\"result\":{}}")
                        .getBytes(StandardCharsets.UTF_8);
                // The length is the UTF-8 byte count of the reply, which is not the same as its
                // character count because the success text is not ASCII.
                exchange.sendResponseHeaders(broken ? 500 : 200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                // Closing the response body ends the exchange, so the client sees the full reply.
                out.close();
            }
        });
        server.start();
        // Tests append a route to this base, e.g. "Province/index/key/k/token/t".
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php?s=/AppOpen/";
        // Set before every test, since each test expects doThead to deliver its reply to the
        // handler.
        UtilTools.setDoLoop(true);
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, so the next test's server starts on a new port.
        server.stop(0);
    }

    @Test
    public void getHandsTheBodyToTheScreen() {
        UtilTools.doThead(screenHandler, base + "Province/index/key/k/token/t");
        Bundle bundle = awaitReply();
        assertEquals("GET", method);
        assertEquals("0", bundle.getString("status"));
        // data carries the raw reply body, so its msg field has to be parsed out of the JSON.
        JSONObject body = JSON.parseObject(bundle.getString("data"));
        assertEquals("操作成功", body.getString("msg"));
    }

    @Test
    public void mapIsPostedAsUrlencodedForm() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", "t1");
        // A space, an ampersand and non-ASCII text are all in one value: if the & were not encoded
        // it would split the field, and the check after URL-decoding would fail.
        map.put("vh_title", "业委会 公告&1");
        UtilTools.doThead(screenHandler, base + "Villagehandle/update", map);
        Bundle bundle = awaitReply();
        assertEquals("0", bundle.getString("status"));
        assertEquals("POST", method);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        assertTrue(URLDecoder.decode(requestBody, "UTF-8").contains("vh_title=业委会 公告&1"));
        // The token is plain ASCII, so it is found in the body without decoding.
        assertTrue(requestBody.contains("token=t1"));
    }

    @Test
    public void fileIsUploadedAsMultipartWithTheFields() throws Exception {
        File picture = File.createTempFile("myCroppedImage", ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        out.write("JPEGDATA".getBytes(StandardCharsets.UTF_8));
        out.close();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", "t1");
        UtilTools.doThead(screenHandler, base + "Iopen/upload", map, picture);
        Bundle bundle = awaitReply();
        assertEquals("0", bundle.getString("status"));
        assertTrue(contentType.startsWith("multipart/form-data"));
        // Each multipart field is sent as its own part, named in a Content-Disposition line.
        assertTrue(requestBody.contains("name=\"token\"") && requestBody.contains("t1"));
        assertTrue(requestBody.contains("filename=\"" + picture.getName() + "\""));
        assertTrue(requestBody.contains("Content-Type: image/jpeg"));
        assertTrue(requestBody.contains("JPEGDATA"));
    }

    @Test
    public void httpErrorGivesItsCodeAndText() {
        // The server answers this route with 500 and a body that is not JSON.
        UtilTools.doThead(screenHandler, base + "Broken/index");
        Bundle bundle = awaitReply();
        assertEquals("500", bundle.getString("status"));
        // Only a non-empty msg is required, since the error text is not fixed.
        assertFalse(bundle.getString("msg").isEmpty());
    }

    @Test
    public void refusedConnectionGivesAnErrorText() throws Exception {
        // Binding to port 0 and closing at once leaves a port with nothing listening, so the
        // request below is refused rather than timing out.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int closedPort = socket.getLocalPort();
        socket.close();
        UtilTools.doThead(screenHandler, "http://127.0.0.1:" + closedPort + "/index.php?s=/AppOpen/Version/index");
        Bundle bundle = awaitReply();
        // A failed connection is reported as status "-1", while an HTTP failure reports the
        // response code, as in the 500 test.
        assertEquals("-1", bundle.getString("status"));
        assertEquals("网络连接失败", bundle.getString("msg"));
    }

    /**
     * Runs the main looper until the worker's message has been handled.
     */
    private Bundle awaitReply() {
        // Waits at most 20 seconds, so a reply that never comes fails the assertNotNull instead of
        // hanging the run.
        long deadline = System.currentTimeMillis() + 20000;
        while (received == null && System.currentTimeMillis() < deadline) {
            // idle runs the messages already posted to the main looper, and yield lets the worker
            // thread run so it can post the reply.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no reply reached the handler", received);
        return received;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Reads in 4096-byte chunks until read returns -1, the end of the request body.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
