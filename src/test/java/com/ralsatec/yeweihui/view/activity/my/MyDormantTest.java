/*
 * Covers four screens of the My area: the password change, checked dialog by dialog; the points
 * ranking of two approved owners in a new village; a member record edited by a certified and by a
 * pending owner; and the points screen after an exchange. Server calls set up each case before its
 * screen starts. The points test moves the default time zone, which the After method puts back.
 */
package com.ralsatec.yeweihui.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Dormant lines of areas T and U: the change-password screen, editing my owner record, the village points ranking, my points. */
public class MyDormantTest extends JobTestBase {

    /**
     * Presses ok, waits for a dialog showing the given text, then dismisses it so the next press
     * is judged by a new dialog.
     */
    private static String dialogSays(MySystemEditPassActivity screen, String text) {
        click(screen, R.id.ok_btn);
        await(text, () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), text) != null);
        shownDialog().dismiss();
        return text;
    }

    /**
     * Returns the index of the first child row containing the name, or -1 if none does, so
     * comparing two indexes gives their order on screen.
     */
    private static int rowOf(android.view.ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (findText(rows.getChildAt(i), name) != null) return i;
        }
        return -1;
    }

    @Test
    public void passwordChangesOnlyWithTheOldOneAndTwoEqualNewOnes() throws Exception {
        signInBySms("13850000301");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Sets a first password without giving an old one, so the screen has a known old password
        // to check against.
        serverCall("Users/updatePass", "token", token, "new_pass", "first123", "newConfirm_pass", "first123");
        MySystemEditPassActivity screen = start(MySystemEditPassActivity.class);
        // With every field empty, the first check to answer is the one for the old password.
        dialogSays(screen, "请输入旧密码!");
        type(screen, R.id.old_pass_edit, "wrong123");
        type(screen, R.id.new_pass_edit, "second12");
        type(screen, R.id.confrim_pass_edit, "second13");
        // The mismatch of new and confirm is reported even though the old password is also wrong,
        // so this check comes before the old password is judged.
        dialogSays(screen, "请输入确认密码不相同!");
        type(screen, R.id.confrim_pass_edit, "second12");
        // Now new and confirm agree, so only the wrong old password is left to be reported.
        dialogSays(screen, "原密码错误");
        type(screen, R.id.old_pass_edit, "first123");
        // Clearing earlier toasts makes awaitToast read the one from this press.
        ShadowToast.reset();
        click(screen, R.id.ok_btn);
        assertEquals("修改成功！", awaitToast());
        assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.old_pass_edit)).getText().toString());
        assertEquals("1", serverCall("Users/updatePass", "token", token, "old_pass", "first123", "new_pass", "x", "newConfirm_pass", "x")
                .getString("status"));
    }

    @Test
    public void rankingListsTheVillagesOwnersByTheirPoints() throws Exception {
        signInBySms("13850000311");
        String founder = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", founder, "village_title", "积分苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // Each owner asks to join the founder's new village with 30 or 80 points, and the
        // founder's token approves the request by its vm_id.
        String[][] owners = {{"13850000312", "孙三十", "30"}, {"13850000313", "李八十", "80"}};
        for (String[] o : owners) {
            signInBySms(o[0]);
            String t = SharedPreferences.getInstance().getString("ui_token", "");
            serverCall("Villagemember/authUpdate", "token", t, "village_id", vid, "vm_name", o[1], "vm_building", "2", "vm_no", "201", "vm_score", o[2]);
            String vmId = serverCall("Villagemember/memberList", "token", t, "village_id", vid, "vm_name", o[1])
                    .getJSONArray("list").getJSONObject(0).getString("vm_id");
            serverCall("Villagemember/auditMember", "token", founder, "village_id", vid, "vm_id", vmId, "vm_ok", "1");
        }
        SharedPreferences.getInstance().putString("default_village_id", vid);
        MyVillagememberScoreActvity ranking = start(MyVillagememberScoreActvity.class);
        androidx.recyclerview.widget.RecyclerView rows = ranking.findViewById(R.id.mRecyclerView);
        await("the ranking", () -> findText(rows, "孙三十") != null && findText(rows, "李八十") != null);
        // The owner with 80 points must sit in an earlier row than the one with 30, so the ranking
        // runs from most points down.
        assertTrue(rowOf(rows, "李八十") < rowOf(rows, "孙三十"));
    }

    @Test
    public void certifiedOwnerEditsTheRecordAndAPendingOneCannot() throws Exception {
        signInBySms("13850000321");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", token, "village_title", "档案苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        serverCall("Villagemember/doUpdateMember", "token", token, "village_id", vid, "vm_name", "周档案", "vm_building", "6", "vm_no", "601", "vm_area", "88");
        SharedPreferences.getInstance().putString("default_village_id", vid);
        MyEditMemberActivity edit = start(MyEditMemberActivity.class);
        android.widget.EditText room = edit.findViewById(R.id.vm_no_et);
        // Editing starts only once the record has loaded into the form; the new room number is
        // then checked on the server.
        await("my record", () -> "601".contentEquals(room.getText()));
        type(edit, R.id.vm_no_et, "602");
        click(edit, R.id.do_btn);
        await("提交成功", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "提交成功") != null);
        assertEquals("602", serverCall("Villagemember/viewDo", "token", token, "village_id", vid)
                .getJSONObject("result").getJSONObject("vo").getString("vm_no"));

        signInBySms("13850000322");
        String pending = SharedPreferences.getInstance().getString("ui_token", "");
        // This owner only applies and is never approved, so the form shows the record but its
        // submit button must stay disabled.
        serverCall("Villagemember/authUpdate", "token", pending, "village_id", vid, "vm_name", "吴待审", "vm_building", "6", "vm_no", "603");
        SharedPreferences.getInstance().putString("default_village_id", vid);
        MyEditMemberActivity locked = start(MyEditMemberActivity.class);
        await("the pending record", () -> "603".contentEquals(((android.widget.EditText) locked.findViewById(R.id.vm_no_et)).getText()));
        assertTrue(!locked.findViewById(R.id.do_btn).isEnabled());
    }

    /**
     * Captured when the test instance is made, before any test changes it, so zoneBack can restore
     * it.
     */
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @org.junit.After
    public void zoneBack() {
        java.util.TimeZone.setDefault(zone);
    }

    @Test
    public void myPointsShowWhatIHoldAndTheirRecord() throws Exception {
        // in a zone where it is now 3 pm, so that the record's time shows its hour on a 24-hour clock
        int offset = (15 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour() + 24) % 24;
        // For example, at 09:00 UTC the offset is (15 - 9 + 24) % 24 = 6, giving GMT+6; at 20:00
        // UTC it is 19, which is over 11 and so becomes GMT-5.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT" + (offset > 11 ? String.valueOf(offset - 24) : "+" + offset)));
        signInBySms("13850000331");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Payto/pt", "token", token, "village_id", "1");
        // The member record starts at 100 points, and the exchange below must leave 50.
        serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "郑积分",
                "vm_building", "3", "vm_no", "302", "vm_score", "100");
        // The clock is read on both sides of the exchange, so the record's minute matches one of
        // them even if the minute turns during the call.
        long before = System.currentTimeMillis();
        serverCall("Ordersroce/update", "token", token, "village_id", "1", "sp_id", "1", "num", "1");
        long after = System.currentTimeMillis();
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MyScoreActivity points = start(MyScoreActivity.class);
        android.widget.TextView score = points.findViewById(R.id.score_tv);
        await("my points", () -> "50积分".contentEquals(score.getText()));
        await("the record", () -> findText(points.getWindow().getDecorView(), "兑换环保购物袋") != null);
        android.view.View row = (android.view.View) findText(points.getWindow().getDecorView(), "兑换环保购物袋").getParent();
        String time = ((android.widget.TextView) row.findViewById(R.id.time_tv)).getText().toString();
        // The format uses the default zone set above, the same zone the screen's time is expected
        // in.
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertTrue(time, time.equals(clock.format(new java.util.Date(before))) || time.equals(clock.format(new java.util.Date(after))));
    }
}
