/*
 * Signs a user in and opens a discussion in village 1 for that user through the server.
 * MessageGonggaoActivity must list it, and tapping it must start SingeOrderActivity with the same
 * t_id.
 */
package com.ralsatec.yeweihui.view.activity.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import org.junit.Test;

/**
 * The reminders of my discussions (公告提醒, opened from the Messages tab): my discussion is listed
 * and opens in its vote screen.
 */
public class MessageGonggaoActivityTest extends JobTestBase {

    @Test
    public void listsMyDiscussionAndOpensIt() throws Exception {
        signInBySms("13800000034");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The t_id the server returns is the value the started intent must carry.
        String t_id = serverCall("Transactions/update", "village_id", "1", "t_type", "1", "t_title", "加装充电桩",
                "t_content", "是否同意", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-01-01 08:00",
                "token", token).getString("t_id");
        MessageGonggaoActivity activity = start(MessageGonggaoActivity.class);
        final View list = activity.findViewById(R.id.mRecyclerView);
        await("my discussion", () -> findText(list, "加装充电桩") != null);
        findText(list, "加装充电桩").performClick();
        // awaitStarted gives the intent the tap started; both its target class and its t_id extra
        // are checked.
        Intent next = awaitStarted(activity);
        assertEquals(SingeOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(t_id, next.getStringExtra("t_id"));
    }
}
