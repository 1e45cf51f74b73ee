package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A single-choice major issue opened from the list of issues being voted on
 * (ImportantDiscussTagFragment passes t_id, village_id and c_type "0") against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportSingeOrderActivityTest {

    @Test
    public void showsTheIssueWithTheBadgeOfItsList() throws Exception {
        StandIn.start();
        String token = StandIn.signIn("13800000033");
        // Times long past: the vote detail alone would call the vote ended.
        String t_id = JSON.parseObject(StandIn.post("Transactions/update", "village_id=1&t_type=1&t_title=更换电梯"
                + "&t_content=是否同意&t_starttime=1000&t_endtime=2000&token=" + token)).getString("t_id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportSingeOrderActivity.class)
                .putExtra("t_id", t_id).putExtra("village_id", "1").putExtra("c_type", "0");
        ImportSingeOrderActivity activity = Robolectric.buildActivity(ImportSingeOrderActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.title_tv);
        StandIn.waitFor(() -> title.getText().length() > 0);
        assertEquals("更换电梯", title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.start_time_tv).getVisibility());
        assertEquals(R.mipmap.vote_ing, shadowOf(((ImageView) activity.findViewById(R.id.voteStatusNumBtn)).getDrawable()).getCreatedFromResId());
    }
}
