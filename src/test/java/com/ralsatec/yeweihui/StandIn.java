package com.ralsatec.yeweihui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stand-in server for the screen tests: one per test class loader, because AppHttpOpenUrl
 * reads the server's address once, when it is first used. It stops with the JVM.
 */
public final class StandIn {
    private static StubServer server;

    private StandIn() {
    }

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = StubServer.start();
            StubServer.setSystemProperties(server);
        }
    }

    /** Posts a form to an action of the server ("Chapter/index") and returns the reply's text. */
    public static String post(String action, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppHttpOpenUrl.getUrl(action)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return body.toString("UTF-8");
    }

    /** Signs in with the SMS code the server hands out and keeps the token where the app keeps it. */
    public static String signIn(String tel) throws IOException {
        String sent = JSON.parseObject(post("Login/sendLoginSms", "users_tel=" + tel)).getString("msg");
        String code = sent.replaceAll("^.*?(\\d{6})\\D*$", "$1");
        String token = JSON.parseObject(post("Login/indexLoginSms", "users_tel=" + tel + "&code=" + code))
                .getJSONObject("result").getString("ui_token");
        SharedPreferences.getInstance().putString("ui_token", token);
        return token;
    }

    /** Runs the main looper until the condition holds (the server's replies come back on worker threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
