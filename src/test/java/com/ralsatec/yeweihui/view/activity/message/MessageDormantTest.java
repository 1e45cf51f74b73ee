/*
 * A second user and the village founder each open a discussion in the same village. The comment
 * list must then show only the signed-in founder's own discussion and open it in
 * SingeOrderActivity. The neighbourhood list must show both discussions.
 */
package com.ralsatec.yeweihui.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import org.junit.Test;

/** Dormant line of area S: the comment and neighbourhood message lists. */
public class MessageDormantTest extends CommitteeTestBase {

    /**
     * Creates a discussion with the current token, using the title as its content too, with a
     * fixed start and end date.
     */
    private static void discussion(String village, String title) throws Exception {
        serverCall("Transactions/update", "token", token(), "village_id", village, "t_title", title, "t_content", title,
                "t_type", "1", "t_status", "1", "t_starttime", "2026-01-01", "t_endtime", "2026-12-01");
    }

    @Test
    public void commentListsShowMyDiscussionsAndTheNeighbourhoodOnesTheVillages() throws Exception {
        String village = foundedVillage("13850001201", "消息苑");
        signIn("13850001202");
        discussion(village, "是否增设快递柜");
        // The founder is signed in last, so the comment list below is checked against the
        // founder's discussions.
        signIn("13850001201");
        discussion(village, "是否修缮花坛");
        SharedPreferences.getInstance().putString("default_village_id", village);

        MessagePinglunActivity mine = start(MessagePinglunActivity.class);
        View root = mine.getWindow().getDecorView();
        await("my discussion", () -> findText(root, "是否修缮花坛") != null);
        // The other user's discussion, created first, must be absent from this list.
        assertNull(findText(root, "是否增设快递柜"));
        findText(root, "是否修缮花坛").performClick();
        Intent open = awaitStarted(mine);
        assertEquals(SingeOrderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(village, open.getStringExtra("village_id"));

        MessageLinliActivity all = start(MessageLinliActivity.class);
        await("the village's discussions", () -> findText(all.getWindow().getDecorView(), "是否增设快递柜") != null
                && findText(all.getWindow().getDecorView(), "是否修缮花坛") != null);
    }
}
