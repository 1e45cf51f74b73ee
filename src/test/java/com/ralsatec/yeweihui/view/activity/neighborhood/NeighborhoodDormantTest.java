/*
 * Opens a prize draw directly with its bp_id, joins it, and follows the link to its participants.
 * The draw's title, participant count and button text all come from the server, so each check
 * waits for the button text first. Joining changes the button to the waiting state and raises the
 * count from 0 to 1, and the participants link carries the same bp_id.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/** Dormant line of area N: joining a prize draw. */
public class NeighborhoodDormantTest extends JobTestBase {

    @Test
    public void userJoinsThePrizeDrawAndWaitsForIt() {
        signInBySms("13850001501");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        // The draw screen takes the draw's id only from the bp_id extra, so starting it with an
        // intent is enough to open it.
        BaseprizesActivity draw = start(BaseprizesActivity.class, new Intent().putExtra("bp_id", "1"));
        TextView button = draw.findViewById(R.id.do_baseprizez_btn);
        await("the draw", () -> "参与抽奖".contentEquals(button.getText()));
        assertEquals("端午节粽子抽奖", ((TextView) draw.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("已有0人参与，查看全部>", ((TextView) draw.findViewById(R.id.more_tv)).getText().toString());

        button.performClick();
        // The button text changes only after the join reply, so it is awaited before the count is
        // read again.
        await("joined", () -> "待开奖".contentEquals(button.getText()));
        assertEquals("已有1人参与，查看全部>", ((TextView) draw.findViewById(R.id.more_tv)).getText().toString());
        click(draw, R.id.more_tv);
        Intent all = awaitStarted(draw);
        assertEquals(PartcipantslotteryActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("bp_id"));
    }
}
