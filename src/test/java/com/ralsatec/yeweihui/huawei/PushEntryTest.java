/*
 * Checks what a tapped push notification opens. Each test creates a village and a notice through
 * serverCall, stores that village as the home village in SharedPreferences, then feeds a push body
 * to NewActivity through tapped and reads which activity it launches. The stored
 * default_village_id must be written before tapped runs, because the expected target depends on
 * whether the push's village matches it.
 */
package com.ralsatec.yeweihui.huawei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.SplashActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;

import org.junit.Test;

/** Area A: a tapped push notification opens the notice it tells of, in the user's home village only. */
public class PushEntryTest extends JobTestBase {

    /** The push SDK hands the tapped message to the screen; returns the screen that opens next. */
    private static Intent tapped(String villageId, String id) {
        NewActivity entry = start(NewActivity.class);
        // The village and notice ids go under "extra", and msg_id is built from the id, so id "7"
        // gives msg_id "m7"; type, class and gov_id are fixed for every push.
        entry.onMessage(new Intent().putExtra("body", "{\"msg_id\":\"m" + id + "\",\"extra\":{\"village_id\":\"" + villageId + "\",\"id\":\"" + id
                + "\",\"type\":\"1\",\"class\":\"1\",\"gov_id\":\"11\"}}"));
        // The launch may come straight from onMessage or only after onResume, so the first started
        // intent is taken if there is one, otherwise the one started after onResume.
        Intent next = shadowOf(entry).getNextStartedActivity();
        entry.onResume();
        return next != null ? next : shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void noticePushOpensTheNoticeOfTheHomeVillage() throws Exception {
        signInBySms("13800000104");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "推送苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String psId = serverCall("Properysue/update", "token", me, "village_id", vid, "ps_class", "1",
                "ps_title", "维修通知", "ps_content", "电梯维修").getJSONObject("result").getString("ps_id");
        // This has to be stored before tapped, since both assertions below turn on the push's
        // village matching this value.
        SharedPreferences.getInstance().putString("default_village_id", vid);

        // The push's village equals the stored home village here, so the notice screen is
        // expected, carrying the notice id as ps_id.
        Intent next = tapped(vid, psId);
        assertEquals(ProperySueViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(psId, next.getStringExtra("ps_id"));

        // a push about another village goes back to the start
        assertEquals(SplashActivity.class.getName(), tapped("1", psId).getComponent().getClassName());
    }
}
