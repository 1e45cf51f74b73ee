/*
 * Signs in by SMS and creates an issue over the server API with the new session token. It then
 * opens the single-choice issue screen with the extras a voting list would pass. Finally it checks
 * the loaded title, the hidden start time and the status badge. The badge check relies on the
 * intent's c_type rather than on the issue's times.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/**
 * A single-choice major issue opened from the list of issues being voted on
 * (ImportantDiscussTagFragment passes t_id, village_id and c_type "0") against the stand-in server.
 */
public class ImportSingeOrderActivityTest extends JobTestBase {

    @Test
    public void showsTheIssueWithTheBadgeOfItsList() throws Exception {
        signInBySms("13800000033");
        // The sign-in stores the session token under ui_token, and the create call below sends it
        // so the issue is made by this account.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Times long past: the vote detail alone would call the vote ended.
        String t_id = serverCall("Transactions/update", "village_id", "1", "t_type", "1", "t_title", "更换电梯",
                "t_content", "是否同意", "t_starttime", "1000", "t_endtime", "2000", "token", token).getString("t_id");
        // Only t_id, village_id and c_type are passed; the screen loads everything else from the
        // server by t_id.
        ImportSingeOrderActivity activity = start(ImportSingeOrderActivity.class,
                new Intent().putExtra("t_id", t_id).putExtra("village_id", "1").putExtra("c_type", "0"));
        final TextView title = activity.findViewById(R.id.title_tv);
        // The title is filled only when the screen's own request returns, so the test polls for
        // non-empty text before comparing.
        await("the issue", () -> title.getText().length() > 0);
        assertEquals("更换电梯", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.start_time_tv).getVisibility());
        // Robolectric remembers which resource a drawable came from, so the badge is checked by
        // resource id: it must be the in-progress picture even though the end time has passed.
        assertEquals(R.mipmap.vote_ing, shadowOf(((ImageView) activity.findViewById(R.id.voteStatusNumBtn))
                .getDrawable()).getCreatedFromResId());
    }
}
