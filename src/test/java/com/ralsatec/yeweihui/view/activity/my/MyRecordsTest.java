/*
 * Fills the signed-in user's records through the server, then opens each My list screen and waits
 * for the record's title. A second account, logged in only through server calls, files a repair
 * that must not appear in the first user's repair list. Other tests delete a published item and
 * list a started activity.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/** Area T: my own records (discussions, repairs, party and street-service requests; legal requests: LegalServicesTest). */
public class MyRecordsTest extends JobTestBase {

    /**
     * Waits for the text anywhere in the screen's window; the wait's label names the screen, so a
     * timeout shows which list failed.
     */
    private static void awaitShown(Activity screen, String text) {
        await(text + " on " + screen.getClass().getSimpleName(), () -> findText(screen.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void myListsShowWhatIStartedAndNotOthers() throws Exception {
        String told = serverCall("Login/sendLoginSms", "users_tel", "13830000602").getString("msg");
        // Keeping only the digits of the SMS reply's message gives the code for logging the second
        // account in; its token is used only for the repair below.
        String other = serverCall("Login/indexLoginSms", "users_tel", "13830000602", "code", told.replaceAll("\\D", ""))
                .getJSONObject("result").getString("ui_token");
        serverCall("Villagerepair/update", "token", other, "village_id", "1", "vr_title", "别人的报修");
        signInBySms("13830000601");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Transactions/update", "token", me, "village_id", "1", "t_type", "3", "t_title", "加装电梯的讨论",
                "t_content", "是否加装", "t_starttime", "1000", "t_endtime", "2000");
        serverCall("Villagerepair/update", "token", me, "village_id", "1", "vr_title", "单元门禁坏了");
        serverCall("Partymembersservice/update", "token", me, "village_id", "1", "pms_title", "请党员帮忙照看老人",
                "pms_content", "独居老人需要照看");
        serverCall("Streetservice/update", "token", me, "village_id", "1", "ss_title", "申请办理居住证明",
                "ss_content", "需要居住证明");

        awaitShown(start(MyDisscusActivity.class), "加装电梯的讨论");
        MyVillagerepairActivity repairs = start(MyVillagerepairActivity.class);
        awaitShown(repairs, "单元门禁坏了");
        // The other account's repair was filed in the same village, so its absence shows the list
        // holds only the signed-in user's repairs.
        org.junit.Assert.assertNull(findText(repairs.getWindow().getDecorView(), "别人的报修"));
        awaitShown(start(MyPartyActivity.class), "请党员帮忙照看老人");
        awaitShown(start(MyStreetserviceActivity.class), "申请办理居住证明");
    }

    @Test
    public void myPublishedItemIsListedAndDeleted() throws Exception {
        signInBySms("13830000603");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        serverCall("Neighborhelp/update", "token", SharedPreferences.getInstance().getString("ui_token", ""),
                "village_id", "1", "nh_title", "求借梯子一用", "nh_content", "换灯泡");
        MyInputActivity mine = start(MyInputActivity.class);
        awaitShown(mine, "求借梯子一用");
        // VillageTest.row finds the row holding the title; its delete button asks for confirmation
        // in a dialog.
        android.view.View row = com.ralsatec.yeweihui.view.fragment.VillageTest.row(mine.getWindow().getDecorView(), "求借梯子一用");
        row.findViewById(com.ralsatec.yeweihui.R.id.delete_btn).performClick();
        shownDialog().findViewById(com.ralsatec.yeweihui.R.id.ok).performClick();
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The server is polled until the user's published item count reaches zero; a failing call
        // ends the wait with an AssertionError carrying its cause.
        await("the item deleted", () -> {
            try {
                return "0".equals(serverCall("Publicinput/index", "token", token, "village_id", "1").getString("count"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void activityIStartedIsListedUnderMyActivities() throws Exception {
        signInBySms("13830000604");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        // the form sends its times as it shows them; the list shows their dates
        serverCall("Neighboractivty/update", "token", SharedPreferences.getInstance().getString("ui_token", ""),
                "village_id", "1", "na_title", "中秋游园会", "na_content", "一起赏月", "na_starttime", "2026-09-25 18:00",
                "na_endtime", "2026-09-26 21:30");
        MyActivitesActivity mine = start(MyActivitesActivity.class);
        awaitShown(mine, "中秋游园会");
        // The times 18:00 and 21:30 are dropped, leaving only the two dates in the row.
        awaitShown(mine, "活动时间2026-09-25到2026-09-26");
    }
}
