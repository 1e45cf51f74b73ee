package com.ralsatec.yeweihui.view.activity.Streetservice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/**
 * Area W: the street office's community services, opened from the home menu 社区服务 (VillageViewFragment
 * starts StreetserviceActivity by name with village_id, village_title and gov_id).
 */
public class StreetserviceTest extends JobTestBase {

    @Test
    public void listsTheServicePostsAndOpensOne() throws Exception {
        signInBySms("13820000001");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Payto/pt", "token", token, "village_id", "1");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        String ss_id = serverCall("Streetservice/update", "token", token, "village_id", "1", "ss_title", "义诊",
                "ss_content", "周六上午社区医院义诊").getString("ss_id");

        StreetserviceActivity list = start(StreetserviceActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("gov_id", "11"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await("the posts", () -> findText(rows, "义诊") != null);
        findText(rows, "义诊").performClick();
        Intent open = awaitStarted(list);
        assertEquals(ss_id, open.getStringExtra("ss_id"));

        ShowStreetserviceActivity post = start(ShowStreetserviceActivity.class, open);
        TextView content = post.findViewById(R.id.ss_content);
        await("the post", () -> content.getText().length() > 0);
        assertEquals("周六上午社区医院义诊", content.getText().toString());
    }
}
