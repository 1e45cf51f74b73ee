/*
 * Base class for the job tests under Robolectric. startServer starts one StubServer and publishes
 * its address as system properties, and two @After hooks clear state that would outlive a test:
 * open dialogs and a static Glide flag. The helpers act as a person would: start builds and sets
 * up an activity, type and click act on views by id, and await pumps the main looper in 10 ms
 * steps until a condition holds. signInBySms chains them to read the SMS code from a toast and
 * submit it. serverCall and markPaid reach the server directly for set-up.
 */
package com.ralsatec.yeweihui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.ViewTarget;
import com.ralsatec.yeweihui.view.activity.LoginSmsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * Shared by the job tests: the stand-in server (one for the whole run, started before the app reads its
 * settings), sign-in through the app's own SMS login screen, and waiting on the main looper until the
 * server's replies have been handled. Each test signs in with a phone of its own: the server keeps its
 * records for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTestBase {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the first call starts a server; later @BeforeClass runs reuse it, and nothing here
        // closes it.
        if (server == null) {
            server = StubServer.start();
            StubServer.setSystemProperties(server);
        }
    }

    /** A dialog a test leaves open would block the next one (DialogUtils shows one at a time, in a static). */
    @After
    public void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    /** Glide keeps in a static that it has tagged a view; the next test's new app would then refuse its tag id. */
    @After
    public void glideForgetsItsFirstRequest() throws Exception {
        // The field is private and static, so it is made accessible and set with a null target; if
        // the field is absent, getDeclaredField throws NoSuchFieldException and the test fails in
        // this @After.
        java.lang.reflect.Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /** Runs the main looper (and the app's own delays) until the condition holds; fails after 60 s. */
    protected static void await(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not Robolectric's clock, and the condition is checked
        // before any idling, so a condition that already holds returns after one final idle.
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            // For example, a server reply that never comes fails here once 60000 ms of real time
            // have passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // idleFor moves Robolectric's clock on by 10 ms and runs what falls due, so the app's
            // postDelayed work advances. Thread.yield gives background threads, such as HTTP
            // calls, a chance to post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        // A last idle runs anything posted by the event that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity the way its caller does, with the caller's intent. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass changes the caller's intent in place but keeps its extras; setup takes the
        // activity through create to resumed and visible.
        T activity = Robolectric.buildActivity(cls, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent awaitStarted(Activity from) {
        // The one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes that intent from the queue, so repeated calls return different screens.
        final Intent[] next = new Intent[1];
        await("a screen started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits until a toast shows, and returns its text. */
    protected static String awaitToast() {
        // Any toast satisfies the wait, including an older one that was never reset, which is why
        // callers reset before acting.
        await("a toast", () -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Clearing the latest toast makes the next awaitToast wait for a new one.
        ShadowToast.reset();
        return text;
    }

    /** The dialog showing now, or null. */
    protected static Dialog shownDialog() {
        // Only the latest dialog is checked; an older dialog still showing behind it is not
        // reported.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull("no field " + id, field);
        field.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick returns false when the view has no click listener, so this fails for a view
        // that does nothing on a tap.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view (under root) that shows this text, or null. */
    protected static TextView findText(View root, String text) {
        // An invisible or gone view hides its whole subtree. The search is depth-first in child
        // order, so the first match in layout order wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled text matches a plain string with the same
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Signs in by phone and SMS code on the app's LoginSmsActivity, as a person does, and returns the
     * screen it starts next (SetPassActivity for a new account, MainActivity once a password is set).
     */
    protected static Intent signInBySms(String phone) {
        LoginSmsActivity login = start(LoginSmsActivity.class);
        type(login, R.id.usersname, phone);
        // Resetting first makes awaitToast wait for the toast that carries the code rather than an
        // earlier one.
        ShadowToast.reset();
        click(login, R.id.forget_btn);
        String told = awaitToast();
        // Takes the first run of 4 to 6 digits, so "code: 123456" gives "123456". A longer digit
        // run earlier in the text, such as an 11-digit phone number, would yield its first six
        // digits instead.
        Matcher code = Pattern.compile("\\d{4,6}").matcher(told);
        assertTrue("no SMS code in: " + told, code.find());
        type(login, R.id.password, code.group());
        click(login, R.id.login_sub_btn);
        Intent next = awaitStarted(login);
        ShadowToast.reset(); // "登录成功" is the login's own: a test's awaitToast waits for what comes after
        return next;
    }

    /** Marks paid the stand-in's records of the table whose field has the value (the app's payments stay unpaid). */
    protected static void markPaid(String table, String field, String value) {
        server.markPaid(table, field, value);
    }

    /**
     * Calls the stand-in server directly, for a test's own set-up (e.g. a record that another user would
     * have made): a urlencoded POST of the key/value pairs to AppOpen/<path>; returns the JSON reply.
     */
    protected static JSONObject serverCall(String path, String... keyValues) throws Exception {
        // Every call starts with the app's key from AppHttpOpenUrl, followed by the pairs, each
        // URL-encoded as UTF-8.
        StringBuilder form = new StringBuilder("key=").append(com.ralsatec.yeweihui.include.AppHttpOpenUrl.key);
        // Pairs are read two at a time, and an odd last key is dropped: ("a", "1", "b") sends only
        // a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append('&').append(URLEncoder.encode(keyValues[i], "UTF-8"))
                    .append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/AppOpen/" + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // getInputStream throws IOException on an error status, so a failing server call fails the
        // test.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JSON.parseObject(body.toString("UTF-8"));
    }
}
