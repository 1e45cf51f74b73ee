/*
 * Exercises the past-discussion list end to end: a discussion is created on the server for a newly
 * founded village, the list activity is started for that village with is_last set to "2", and
 * tapping the discussion's title must start SingeOrderActivity with the discussion's t_id and the
 * village id as extras.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;

import org.junit.Test;

/** Dormant line of area I: the past-discussion list, whose rows open the discussion's vote screen. */
public class PastListDormantTest extends CommitteeTestBase {

    @Test
    public void listsTheVillagesDiscussionsAndOpensOneInItsVoteScreen() throws Exception {
        String village = foundedVillage("13850000501", "议事苑");
        // The create call's reply is kept because its result object holds the server-assigned t_id
        // that the tapped row must pass on.
        JSONObject t = serverCall("Transactions/update", "token", token(), "village_id", village, "t_title", "是否更换门禁",
                "t_content", "门禁老化", "t_type", "1", "t_status", "0", "t_starttime", "2020-01-01", "t_endtime", "2020-02-01");
        PastListActivity list = start(PastListActivity.class, new Intent().putExtra("village_id", village).putExtra("is_last", "2"));
        View root = list.getWindow().getDecorView();
        await("the discussion", () -> findText(root, "是否更换门禁") != null);
        findText(root, "是否更换门禁").performClick();
        Intent open = awaitStarted(list);
        assertEquals(SingeOrderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(t.getJSONObject("result").getString("t_id"), open.getStringExtra("t_id"));
        assertEquals(village, open.getStringExtra("village_id"));
    }
}
