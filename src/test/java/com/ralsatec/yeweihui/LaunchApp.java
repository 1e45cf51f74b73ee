package com.ralsatec.yeweihui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/**
 * The start: runs the app in its host, Robolectric, against the stand-in server, from the manifest's launcher
 * intent, and lets a person follow the screens. Each screen (and a dialog over it) is printed as a view tree;
 * -Dlaunch.steps walks on from there, step by step, printing each screen:
 *
 *   mvn -B test -Dtest=LaunchApp -Dlaunch.steps="click:agree,type:et_phone=13800000000,text:获取验证码"
 *
 *   click:ID          clicks the view with that id (on the dialog when one shows); ID#N: the N-th such view
 *   text:TEXT         clicks the view whose text is TEXT
 *   type:ID=VALUE     types VALUE into the field with that id ({code}: the SMS code of the last toast)
 *   back              presses back
 *
 * -Drobolectric.graphicsMode=NATIVE also writes target/launch/screen-N.png (x86-64 only).
 * Not matched by surefire's default includes (no "Test" in the name), so "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    private static StubServer server;
    private Activity activity;
    private int screen;
    private String lastToast = "";

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("yeweihui.url", server.baseUrl());
        System.setProperty("yeweihui.urlh5", server.h5Url());
        System.setProperty("yeweihui.chat.host", "127.0.0.1");
        System.setProperty("yeweihui.chat.port", String.valueOf(server.chatPort()));
        System.out.println("stand-in server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new AssertionError("no MAIN/LAUNCHER activity in " + context.getPackageName());
        }
        String name = launchers.get(0).activityInfo.name;
        try {
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The start chain doesn't compile yet: " + name
                    + " is on the pom's compile list (see README)");
        }
        show(launch.setClassName(context, name));
        for (String step : System.getProperty("launch.steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("\n>>> " + step);
            if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.startsWith("click:")) {
                find(step.substring(6)).performClick();
            } else if (step.startsWith("text:")) {
                View v = findText(root(), step.substring(5));
                if (v == null) throw new AssertionError("no view shows the text " + step.substring(5));
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                if (value.equals("{code}")) {
                    // the SMS code that the stand-in server told in its reply (shown as a toast)
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{4,6}").matcher(lastToast);
                    while (m.find()) value = m.group();
                }
                ((EditText) find(kv[0])).setText(value);
            } else {
                throw new AssertionError("unknown step " + step);
            }
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show(next);
            } else {
                print();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        Intent next;
        // a screen that forwards at once (a splash that goes on by itself) shows the next one
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            print();
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                    next.getComponent().getClassName()), next).setup().get();
            settle();
        }
        print();
    }

    /** Runs the main looper until the replies of the stand-in server have come back and been handled. */
    private static void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + Long.getLong("launch.settle", 8000);
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // the app's own delays (a splash's 50 ms, a timer) pass on Robolectric's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 1500) return;
            Thread.sleep(20);
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    /** ID, or ID#N: the N-th (from 0) visible view with that id, e.g. the follow button of the second row */
    private View find(String idName) {
        String[] parts = idName.split("#", 2);
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        List<View> found = new java.util.ArrayList<>();
        if (id != 0) collect(root(), id, found);
        if (found.isEmpty() && id != 0) collect(activity.getWindow().getDecorView(), id, found);
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= n) throw new AssertionError("no view @id/" + idName + " on " + activity.getClass().getSimpleName());
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void print() throws Exception {
        StringBuilder out = new StringBuilder("=== screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        View decor = activity.getWindow().getDecorView();
        dump(decor, 0, out);
        if (ShadowToast.getLatestToast() != null) {
            lastToast = ShadowToast.getTextOfLatestToast();
            out.append("--- toast: ").append(lastToast).append('\n');
            ShadowToast.reset();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("--- dialog over it:\n");
            dump(dialog.getWindow().getDecorView(), 1, out);
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE
                && decor.getWidth() > 0 && decor.getHeight() > 0) {
            File png = new File("target/launch/screen-" + screen + ".png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            out.append("screenshot: ").append(png.getAbsolutePath()).append('\n');
        }
        screen++;
        System.out.print(out);
        System.out.flush();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" @").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof EditText && ((EditText) v).getHint() != null) {
            out.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        }
        if (v.isClickable()) out.append(" clickable");
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
