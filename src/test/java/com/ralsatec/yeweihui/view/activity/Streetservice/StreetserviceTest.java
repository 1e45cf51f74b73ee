/*
 * Creates a street service post through the server in a new village. It then checks that
 * StreetserviceActivity lists the post, that tapping it starts an intent carrying the post's
 * ss_id, and that ShowStreetserviceActivity loads the post's content from that intent.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/**
 * Area W: the street office's community services, opened from the home menu 社区服务 (VillageViewFragment
 * starts StreetserviceActivity by name with village_id, village_title and gov_id).
 */
public class StreetserviceTest extends CommitteeTestBase {

    @Test
    public void listsTheServicePostsAndOpensOne() throws Exception {
        signIn("13820000001");
        // A fresh village keeps the list down to this one post, so finding its title finds the
        // right row.
        String vid = newVillage("社区服务小区");
        String ss_id = serverCall("Streetservice/update", "token", token(), "village_id", vid, "ss_title", "义诊",
                "ss_content", "周六上午社区医院义诊").getString("ss_id");
        // The screens below open only after signing in again with the new village, once the post
        // already exists.
        signInAt("13820000001", vid);

        StreetserviceActivity list = start(StreetserviceActivity.class, new Intent()
                .putExtra("village_id", vid).putExtra("village_title", "社区服务小区").putExtra("gov_id", "11"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await("the posts", () -> findText(rows, "义诊") != null);
        findText(rows, "义诊").performClick();
        Intent open = awaitStarted(list);
        assertEquals(ss_id, open.getStringExtra("ss_id"));

        // The detail screen is started with the very intent the list produced, so it reads the
        // same ss_id.
        ShowStreetserviceActivity post = start(ShowStreetserviceActivity.class, open);
        TextView content = post.findViewById(R.id.ss_content);
        await("the post", () -> content.getText().length() > 0);
        assertEquals("周六上午社区医院义诊", content.getText().toString());
    }
}
