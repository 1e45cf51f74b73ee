/*
 * A single Robolectric test that boots the app from its launcher activity against a StubServer and
 * keeps its own activity stack, so a command-line run can be followed screen by screen. launch
 * pushes the launcher screen, then for each comma-separated step in launch.steps performs one
 * action on the top screen and calls advance. advance settles the main looper, puts newly started
 * app screens on the stack, and holds one request meant for another app in otherApp. It also pops
 * finished screens, handing on their results, and prints the top screen. stack and startedWith
 * stay index-aligned, and otherApp must be answered by pick, allow or back.
 */
package com.ralsatec.yeweihui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start: runs the app in its host, Robolectric, against the stand-in server, from the manifest's launcher
 * intent, and lets a person follow the screens as a phone keeps them, one on another. Each screen (and a dialog
 * or pop-up over it) is printed as a view tree; -Dlaunch.steps walks on from there, step by step, printing each
 * screen:
 *
 *   mvn -B test -Dtest=LaunchApp -Dlaunch.steps="click:agree,type:et_phone=13800000000,text:获取验证码"
 *
 *   click:ID          taps the view with that id (in the pop-up or dialog when one shows); ID#N: the N-th such view
 *   text:TEXT         taps the view whose text is TEXT (a list's row gets its item click, or a touch)
 *   type:ID=VALUE     types VALUE into the field with that id ({code}: the SMS code of the last toast)
 *   pick              answers the screen's gallery or camera request with a picture (and the crop after it)
 *   allow             grants the permissions the screen last asked for
 *   back              presses back (or leaves the other app a screen started)
 *
 * -Drobolectric.graphicsMode=NATIVE also writes target/launch/screen-N.png (x86-64 only).
 * Not matched by surefire's default includes (no "Test" in the name), so "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /**
     * Started once per class in startServer and closed in stopServer.
     */
    private static StubServer server;
    /** The screens, the top one last, each with the intent and request code it was started with. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Index i holds the request that stack[i] was started with; push and pop always change both
     * lists together so the indices stay aligned.
     */
    private final List<ShadowActivity.IntentForResult> startedWith = new ArrayList<>();
    /** An intent for a result that no screen of the app takes: another app (a gallery) is in front until answered. */
    private ShadowActivity.IntentForResult otherApp;
    /**
     * Numbers the "=== screen N" headers and the PNG file names.
     */
    private int screen;
    /**
     * Starts empty, so a {code} step before any toast matches nothing and types the literal text
     * "{code}".
     */
    private String lastToast = "";

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("yeweihui.url", server.baseUrl());
        System.setProperty("yeweihui.urlh5", server.h5Url());
        // Points the app's chat connection at the server's chat port on the local host.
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
        // When several launcher activities match, the first one returned is used.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new AssertionError("no MAIN/LAUNCHER activity in " + context.getPackageName());
        }
        String name = launchers.get(0).activityInfo.name;
        try {
            // Loading the class here fails early with a readable message, rather than later inside
            // push.
            Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The start chain doesn't compile yet: " + name
                    + " is on the pom's compile list (see README)");
        }
        // Request code -1 marks the launcher screen as started without asking for a result, so pop
        // hands no result on when it finishes.
        push(new ShadowActivity.IntentForResult(launch.setClassName(context, name), -1));
        advance();
        // An unset property yields one empty step, which is skipped, so only the launch screen
        // prints.
        for (String step : System.getProperty("launch.steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("\n>>> " + step);
            // While a gallery or permission request is unanswered, back cancels that request
            // instead of pressing back on the screen.
            if (step.equals("back") && otherApp != null) {
                answerOtherApp(Activity.RESULT_CANCELED, null);
            } else if (step.equals("back")) {
                activity().onBackPressed();
            } else if (step.equals("pick")) {
                // A permission request is also held in otherApp, so pick refuses it until allow
                // has answered it.
                if (otherApp == null || asksPermissions()) throw new AssertionError("no screen asks for a picture");
                // answer removes the queued request itself and answers it, then any crop. Clearing
                // otherApp afterwards lets advance treat the next implicit request as new.
                GalleryPick.answer(activity());
                otherApp = null;
            } else if (step.equals("allow")) {
                if (!asksPermissions()) throw new AssertionError("no screen asks for a permission");
                // The names are read from the request intent and granted on the application, so
                // the screen's own permission checks then pass.
                String[] asked = otherApp.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // PERMISSION_GRANTED is 0: every answer granted; the screen's onRequestPermissionsResult gets them
                answerOtherApp(Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
            } else if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                // The view's own text is passed along so that a RecyclerView row can be tapped
                // through Tap.on.
                tap(v, v instanceof TextView ? ((TextView) v).getText().toString() : null);
            } else if (step.startsWith("text:")) {
                View v = null;
                // Windows are searched pop-up first, then dialog, then screen, and the search
                // stops at the first match, so text in the front window wins.
                for (View root : roots()) if (v == null) v = JobTestBase.findText(root, step.substring(5));
                if (v == null) throw new AssertionError("no view shows the text " + step.substring(5));
                tap(v, step.substring(5));
            } else if (step.startsWith("type:")) {
                // Splitting at the first "=" only lets the value itself contain "="; "type:id"
                // with no "=" types an empty string.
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
            // Each step's effects are settled and printed before the next step runs.
            advance();
        }
    }

    private boolean asksPermissions() {
        return otherApp != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(otherApp.intent.getAction());
    }

    /** The other app in front (a gallery, the permission dialog) answers the screen that started it. */
    private void answerOtherApp(int resultCode, Intent data) {
        // Removes the newest pending request from the top screen's queue, so advance does not meet
        // it again; receiveResult then hands the answer to that screen.
        shadowOf(activity()).getNextStartedActivityForResult();
        shadowOf(activity()).receiveResult(otherApp.intent, resultCode, data);
        otherApp = null;
    }

    private Activity activity() {
        // The top screen is the last controller. Pops stop while one screen remains, so the list
        // is never empty here.
        return stack.get(stack.size() - 1).get();
    }

    /**
     * After a step, as the phone does: a screen started goes on top of the stack, a screen that finishes comes off
     * it and hands the result it set to the one below (which shows again), an intent that no screen of the app
     * takes is printed; then the top screen is printed.
     */
    private void advance() throws Exception {
        // Passes repeat until one neither pushes nor pops, because a new screen may start another
        // at once or finish during create.
        for (boolean moved = true; moved; ) {
            settle();
            moved = false;
            // Robolectric keeps the started intents newest first; the screens go on the stack oldest first
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            // Takes the app's own starts (with a component) and plain starts without a result
            // (request code below 0). The loop stops at an implicit request for a result, which is
            // left queued as another app's request.
            while ((next = shadowOf(activity()).peekNextStartedActivityForResult()) != null && next != otherApp
                    && (next.intent.getComponent() != null || next.requestCode < 0)) {
                // Inserting at index 0 undoes the newest-first order: if A then B were started,
                // the list is [A, B] and B ends on top.
                started.add(0, shadowOf(activity()).getNextStartedActivityForResult());
            }
            // The loop stopped at an implicit request for a result not seen before. It becomes
            // otherApp, stays in the queue until answered, and is printed after the pushed
            // screens.
            if (next != null && next != otherApp) {
                otherApp = next; // another app (a gallery, the permission dialog) is in front until answered
                started.add(next);
            }
            for (ShadowActivity.IntentForResult intent : started) {
                // An intent without a component is only printed, with any permission names it
                // carries; it never goes on the stack.
                if (intent.intent.getComponent() == null) {
                    String[] asked = intent.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                    System.out.println("--- intent: " + intent.intent.getAction() + " " + intent.intent.getData()
                            + (asked == null ? "" : " " + String.join(" ", asked)));
                } else {
                    // The covered screen is paused and stopped before the new screen is set up.
                    stack.get(stack.size() - 1).pause().stop();
                    push(intent);
                    moved = true;
                }
            }
            // Pops only in a pass that pushed nothing, searching from the top down and removing
            // one screen per pass. A lone remaining screen is never popped, so print can show it
            // as "(finishing)".
            for (int i = stack.size() - 1; i >= 0 && !moved && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) {
                    pop(i);
                    moved = true;
                }
            }
        }
        print();
    }

    @SuppressWarnings("unchecked")
    private void push(ShadowActivity.IntentForResult started) throws Exception {
        // A component naming a class that cannot be loaded throws ClassNotFoundException and ends
        // the run.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
        System.out.println("--- start " + cls.getName() + (started.requestCode >= 0 ? " for result " + started.requestCode : ""));
        stack.add(Robolectric.buildActivity(cls, started.intent));
        startedWith.add(started);
        // The controller is added before setup, so a screen that starts another during create is
        // already the top when activity() is read.
        stack.get(stack.size() - 1).setup();
    }

    /** Takes the finished screen i off the stack; its result goes to the screen below it when it asked for one. */
    private void pop(int i) {
        ActivityController<? extends Activity> finished = stack.remove(i);
        ShadowActivity.IntentForResult started = startedWith.remove(i);
        ActivityController<? extends Activity> below = i > 0 ? stack.get(i - 1) : null;
        // Checked after the removal: the finished screen was on top when its index equals the new
        // size, for example index 2 of a stack of 3.
        boolean top = i == stack.size();
        int resultCode = shadowOf(finished.get()).getResultCode();
        Intent result = shadowOf(finished.get()).getResultIntent();
        System.out.println("--- finished " + finished.get().getClass().getName() + (started.requestCode < 0 ? ""
                : ", result " + resultCode + (result == null ? "" : " " + result.getExtras())));
        // For the top screen the order mirrors the platform's: the finished screen pauses, the one
        // below restarts, gets its result and resumes, and only then does the finished screen
        // stop.
        if (top) {
            finished.pause();
            below.restart();
        }
        // A result is delivered only when the screen asked for one (request code 0 or more) and a
        // screen lies below it. A screen deeper in the stack hands its result on without the one
        // below being shown.
        if (started.requestCode >= 0 && below != null) {
            shadowOf(below.get()).receiveResult(started.intent, resultCode, result);
        }
        if (top) {
            below.resume();
            finished.stop();
        }
        // A screen that was not on top was already stopped when it was covered, so only destroy
        // remains.
        finished.destroy();
    }

    /**
     * A person's tap: on the first view under the finger that takes taps; a row of an AdapterView gets its item
     * click, a row of a RecyclerView (whose rows may be watched by touch) a touch down and up.
     */
    private static void tap(View v, String text) {
        // Climbs to the nearest clickable ancestor but stops at a list row, so the row is handled
        // by its AdapterView or RecyclerView.
        while (!v.isClickable() && v.getParent() instanceof View
                && !(v.getParent() instanceof AdapterView) && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // A non-clickable AdapterView row gets performItemClick with its position and id, which
        // reaches the list's item listener.
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (!v.isClickable() && v.getParent() instanceof RecyclerView) {
            // Tap.on finds the row by its text, so a click: step on a view without text cannot
            // reach a RecyclerView row.
            if (text == null) throw new AssertionError("tap the row by a text it shows (text:)");
            Tap.on(v, text);
        } else {
            // performClick still reaches a listener on a non-clickable view; with no listener
            // nothing happens, and the next print shows the same screen.
            v.performClick();
        }
    }

    /** Runs the main looper until the replies of the stand-in server have come back and been handled. */
    private static void settle() throws InterruptedException {
        // Returns once the main looper has been idle for 1.5 s of real time, or when launch.settle
        // runs out (8000 ms by default).
        long quietSince = System.currentTimeMillis();
        long end = quietSince + Long.getLong("launch.settle", 8000);
        while (System.currentTimeMillis() < end) {
            // Busy is read before idleFor runs the pending work, so any pass that found work
            // restarts the quiet period.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // the app's own delays (a splash's 50 ms, a timer) pass on Robolectric's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (busy) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 1500) return;
            // The sleep gives background threads, such as network calls, real time to finish and
            // post to the main looper.
            Thread.sleep(20);
        }
    }

    /** The windows a tap may reach, the front one first: a pop-up, a dialog, the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Only the latest pop-up and the latest dialog are considered; an older one still showing
        // behind them cannot be reached.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A pop-up or dialog belonging to a covered screen is left out, so a tap cannot reach a
        // window the top screen hides.
        if (popup != null && popup.isShowing() && ownedByTop(popup.getContentView().getContext())) {
            roots.add(popup.getContentView().getRootView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownedByTop(dialog.getContext())) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(activity().getWindow().getDecorView());
        return roots;
    }

    /** Whether a window belongs to the top screen (a screen below covers its dialogs with the one on top). */
    private boolean ownedByTop(Context context) {
        // Unwraps context wrappers, such as a themed context, until an Activity or the innermost
        // context is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A window whose context chain holds no Activity is counted as the top screen's.
        return !(context instanceof Activity) || context == activity();
    }

    /** ID, or ID#N: the N-th (from 0) visible view with that id, e.g. the follow button of the second row */
    private View find(String idName) {
        String[] parts = idName.split("#", 2);
        // getIdentifier returns 0 for an unknown name; nothing is then collected, and the
        // assertion below reports the missing id.
        int id = activity().getResources().getIdentifier(parts[0], "id", activity().getPackageName());
        List<View> found = new ArrayList<>();
        // Only the front-most window with any match is searched, so ID#N counts within that one
        // window.
        for (View root : roots()) if (found.isEmpty() && id != 0) collect(root, id, found);
        // A non-numeric N after "#" throws NumberFormatException.
        int n = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (found.size() <= n) throw new AssertionError("no view @id/" + idName + " on " + activity().getClass().getSimpleName());
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> found) {
        // Hidden subtrees are skipped, so N counts only visible views, in depth-first order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private void print() throws Exception {
        Activity activity = activity();
        StringBuilder out = new StringBuilder("=== screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        List<View> roots = roots();
        // roots puts the screen's decor last. It is removed and printed first, and the pop-up and
        // dialog follow, back one first.
        View decor = roots.remove(roots.size() - 1);
        dump(decor, 0, out);
        // Each toast is printed once and then cleared, and lastToast keeps its text for a later
        // {code}.
        if (ShadowToast.getLatestToast() != null) {
            lastToast = ShadowToast.getTextOfLatestToast();
            out.append("--- toast: ").append(lastToast).append('\n');
            ShadowToast.reset();
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            // The label comes from the root view's class name; any root whose class name does not
            // start with "Popup" is labelled a dialog.
            out.append(roots.get(i).getClass().getSimpleName().startsWith("Popup") ? "--- pop-up" : "--- dialog")
                    .append(" over it:\n");
            dump(roots.get(i), 1, out);
        }
        // A screenshot is written only in native graphics mode and only once the decor has been
        // laid out with a non-zero size.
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
        // Incremented after the file name is used, so the launch screen is screen-0.png.
        screen++;
        System.out.print(out);
        System.out.flush();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        // Hidden views and their subtrees are left out, matching what find and findText can reach.
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // The entry name is the form that click: expects; an id with no resource entry
                // prints as hex instead.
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
        if (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked()) out.append(" checked");
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
