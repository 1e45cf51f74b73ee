/*
 * Builds committee test situations by calling the server directly, then drives the app's screens.
 * Most helpers depend on who signed in last, since each server call sends token(), which reads the
 * app's stored token. So signIn must come before newVillage or openedOfficeAt for the intended
 * user, and signInAt must come before opening screens that read the default village.
 */
package com.ralsatec.yeweihui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared by the tests of the committee's jobs (founding, office, management, discussions): a village of the
 * test's own, so that no other test's committee or members are in it, signing in with it as the default
 * village, and the village home's menu.
 */
public abstract class CommitteeTestBase extends JobTestBase {

    protected static String token() {
        // Empty before any sign-in, so calls made then go out with an empty token.
        return SharedPreferences.getInstance().getString("ui_token", "");
    }

    /** A village added by the signed-in user as the app's AddVillageActivity adds one (Shanghai, Pudong). */
    protected static String newVillage(String title) throws Exception {
        // Only the reply's top-level village_id is read; the other fields are fixed values.
        return serverCall("Village/add", "token", token(), "village_title", title, "village_address", "花木路1号",
                "province_id", "1", "city_id", "1", "area_gov_id", "1", "street_gov_id", "11", "committee_gov_id", "21")
                .getString("village_id");
    }

    /** A village whose preparatory group the founder (signed in last) has made, as the founding form does. */
    protected static String foundedVillage(String founder, String title) throws Exception {
        signIn(founder);
        String village = newVillage(title);
        serverCall("Yeweihui/createV2", "token", token(), "village_id", village, "vy_allarea", "1000", "vy_number", "10",
                "vm_ownername", "筹备人", "vm_building", "1-1", "vm_no", "101", "vm_area", "100", "nopay", "0");
        return village;
    }

    /** A village whose committee office the director (signed in last) has opened, as ApplyYeweihuiOaActivity does. */
    protected static String openedOffice(String director, String title) throws Exception {
        signIn(director);
        // newVillage runs after signIn, so the village is added by the director.
        return openedOfficeAt(director, newVillage(title));
    }

    /** The village, whose committee office the director (signed in last) opens, as ApplyYeweihuiOaActivity does. */
    protected static String openedOfficeAt(String director, String village) throws Exception {
        serverCall("Yeweihuioaapply/addPay2", "token", token(), "village_id", village, "yoa_name", "周主任", "yoa_tel", director,
                "yoa_email", "office@example.com", "yoa_content", "业委会备案", "yoa_certfile", "Uploads/cert.png",
                "yoa_sealfile", "Uploads/seal.png", "vy_allarea", "1000", "vy_number", "10", "vm_ownername", "周主任",
                "vm_building", "1-1", "vm_no", "102", "vm_area", "100", "nopay", "1");
        return village;
    }

    /** Makes the village the signed-in user's default and signs in again, so the login hands it on to the app. */
    protected static String signInAt(String phone, String villageId) throws Exception {
        // Sent with the current token, so the default changes for whoever is signed in now; phone
        // is expected to be that same user.
        serverCall("Payto/ptDefault", "token", token(), "village_id", villageId);
        signIn(phone);
        return token();
    }

    /** Signs in by SMS as another (or the same) user; a toast left by an earlier sign-in is dropped first. */
    protected static void signIn(String phone) {
        // Clears the recorded toasts, so a later awaitToast matches only toasts shown after this
        // sign-in.
        ShadowToast.reset();
        signInBySms(phone);
    }

    /** The user's level in the village (Querylevel/index yememberlevel), as the server computes it. */
    protected static String level(String token, String village) {
        try {
            // Any failure, including a reply with no result, becomes an AssertionError, so callers
            // need no throws clause.
            return serverCall("Querylevel/index", "token", token, "village_id", village).getJSONObject("result").getString("yememberlevel");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A person's pause before the next tap: the app drops a tap that comes within a second of the last (ClickCheck). */
    protected static void pause() {
        // Zeroing the private static time makes the next tap look far later than the last one.
        ReflectionHelpers.setStaticField(ClickCheck.class, "mLastClickTime", 0L);
    }

    /** Taps a list row where a person does, on the row's view that takes the tap and holds this text. */
    protected static void tapRow(View text) {
        View row = text;
        // Walks up from the text to the first ancestor with a click listener. If there is none,
        // the walk leaves the view tree and fails with an exception.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Waits until the app's message dialog (DialogUtils) shows this message, and returns it. */
    protected static Dialog awaitMessage(String message) {
        // shownDialog is asked afresh on each check, and the text must match exactly, not as a
        // substring.
        await("the message " + message, () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_message) != null
                && message.contentEquals(((TextView) shownDialog().findViewById(R.id.tv_message)).getText()));
        return shownDialog();
    }

    /** Waits until a toast with this text has shown (the push SDK's own toast may come at any time). */
    protected static void awaitToast(String text) {
        await("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** The main screen on the village home, once the home's reply has been shown. */
    protected static MainActivity openHome() {
        MainActivity main = start(MainActivity.class);
        // 业主议事 serves as the sign that the home's reply has arrived and the menu is built.
        await("the village home's menu", () -> findText(main.getWindow().getDecorView(), "业主议事") != null);
        return main;
    }

    /**
     * Taps an entry of the village home's menu (成立业委会, 业委会筹备 and 业委会办公 by the committee's stage, 业主议事, ...)
     * once it shows; the tap asks the server for the user's role.
     */
    protected static void tapHomeMenu(MainActivity main, String title) {
        // The search stays inside menu_street, so the same title elsewhere on the screen is never
        // tapped.
        View menu = main.findViewById(R.id.menu_street);
        await("the menu entry " + title, () -> findText(menu, title) != null);
        findText(menu, title).performClick();
    }
}
