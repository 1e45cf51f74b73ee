/*
 * Tests the app's entry: SplashActivity must resolve as the launcher, show a consent dialog and
 * record consent, then after the version check fill a three-page guide whose button leads to SMS
 * login. answeredWith feeds a version reply straight into the splash's mHandleVersion handler.
 * That lets a reply with no version, a newer version left by a tap beside its dialog, and a failed
 * download each be checked to still reach the guide. Declining consent finishes the splash, and an
 * SMS sign-in with a new phone stores a token and asks for a password.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Area A: the launcher, the consent, the guide pages and signing in. */
public class StartAndLoginTest extends JobTestBase {

    @Test
    public void launcherAsksConsentThenShowsTheGuideThatLeadsToLogin() {
        // Restricting the query to this package leaves only the app's own launcher entries.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        SplashActivity splash = start(SplashActivity.class, launch);
        Dialog consent = shownDialog();
        assertNotNull("consent dialog", consent);
        consent.findViewById(R.id.ok).performClick();
        // Accepting stores first-time-use_main as true.
        assertTrue(SharedPreferences.getInstance().getBoolean("first-time-use_main", false));

        ViewPager pager = splash.findViewById(R.id.pager);
        // the version check answers; the guide pages follow
        await("guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        click(splash, R.id.btnHome);
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A splash (its consent left open, so it asks nothing itself) that gets this version reply. */
    private static SplashActivity answeredWith(String data) {
        SplashActivity splash = start(SplashActivity.class);
        Bundle reply = new Bundle();
        // The message carries only a bundle: status 0 and the raw JSON reply under data.
        reply.putString("status", "0");
        reply.putString("data", data);
        Message answer = Message.obtain();
        answer.setData(reply);
        // dispatchMessage runs the handler at once on this thread instead of queuing the message.
        splash.mHandleVersion.dispatchMessage(answer);
        return splash;
    }

    private static void awaitGuide(SplashActivity splash) {
        ViewPager pager = splash.findViewById(R.id.pager);
        await("guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }

    @Test
    public void aVersionReplyWithoutAVersionStillLeadsToTheGuide() {
        // An inner status 1 with a message and no result.
        awaitGuide(answeredWith("{\"status\":\"1\",\"msg\":\"暂无版本\"}"));
    }

    /** A newer version that the user leaves by a tap beside its dialog, or whose download fails, still leads on. */
    @Test
    public void aNewerVersionLeftOrNotDownloadedStillLeadsToTheGuide() {
        // ms_androidver 99 is treated as newer, and the apk url is built from the yeweihui.url
        // property so that it points into the same server's Uploads path.
        String newer = "{\"status\":\"0\",\"result\":{\"ms_androidver\":\"99\",\"ms_androidvercontent\":\"新版本\","
                + "\"ms_androidurl\":\"" + System.getProperty("yeweihui.url").replace("index.php?s=", "Uploads/none.apk") + "\"}}";
        SplashActivity left = answeredWith(newer);
        Dialog update = shownDialog();
        assertNotNull(update.findViewById(R.id.ok_update));
        // A down and an up at -50,-50 land outside the dialog's window, which cancels a dialog set
        // to close on outside touches.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            update.onTouchEvent(MotionEvent.obtain(0, 0, action, -50, -50, 0));
        }
        assertNull(shownDialog());
        awaitGuide(left);

        // Storage permission is granted before the second splash, so its update button goes ahead
        // with the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity failed = answeredWith(newer);
        shownDialog().findViewById(R.id.ok_update).performClick();
        // the stand-in server has no such file: the download's progress closes and the guide follows
        awaitGuide(failed);
        assertNull(shownDialog());
    }

    @Test
    public void declinedConsentClosesTheApp() {
        // The consent dialog is still open when the splash starts.
        SplashActivity splash = start(SplashActivity.class);
        shownDialog().findViewById(R.id.close).performClick();
        assertTrue(splash.isFinishing());
        // The consent dialog is gone together with the screen.
        assertNull(shownDialog());
    }

    @Test
    public void smsLoginOfANewPhoneAsksForAPassword() {
        // signInBySms returns the intent started after login.
        Intent next = signInBySms("13900000001");
        assertEquals(SetPassActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferences.getInstance().getString("ui_token", "").length() > 0);
    }
}
