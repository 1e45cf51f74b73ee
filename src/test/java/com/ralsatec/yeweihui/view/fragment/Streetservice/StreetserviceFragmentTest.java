/*
 * Hosts StreetserviceFragment in ActivityFragmentActivity with no arguments, so it finds its
 * village through the default_village_id preference. A post created on the server must appear in
 * the list, and tapping it must start an intent carrying the post's ss_id.
 * ShowStreetserviceActivity started from that intent must then show the post's content.
 */
package com.ralsatec.yeweihui.view.fragment.Streetservice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.activity.Streetservice.ShowStreetserviceActivity;

import org.junit.Test;

/**
 * Area X9, the older street services list (dormant: nothing adds StreetserviceFragment, hosted here in the
 * app's fragment host): it lists the village's service posts and opens one.
 */
public class StreetserviceFragmentTest extends JobTestBase {

    @Test
    public void listsTheServicePostsAndOpensOne() throws Exception {
        signInBySms("13840000901");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Set before the fragment is added, because the fragment receives no arguments and this
        // preference is where village 1 must come from.
        SharedPreferences.getInstance().putString("default_village_id", "1");
        // Here ss_id is read from the top level of the reply, not from a result object.
        String ss_id = serverCall("Streetservice/update", "token", token, "village_id", "1", "ss_title", "社区理发",
                "ss_content", "每月十五日社区中心免费理发").getString("ss_id");

        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        StreetserviceFragment list = new StreetserviceFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, list, "StreetserviceFragment").commitNow();
        View screen = host.getWindow().getDecorView();
        await("the post", () -> findText(screen, "社区理发") != null);
        findText(screen, "社区理发").performClick();
        Intent open = awaitStarted(host);
        assertEquals(ss_id, open.getStringExtra("ss_id"));

        ShowStreetserviceActivity post = start(ShowStreetserviceActivity.class, open);
        TextView content = post.findViewById(R.id.ss_content);
        // The content arrives asynchronously, so the wait is for any text at all, and the exact
        // match is asserted afterwards.
        await("the post", () -> content.getText().length() > 0);
        assertEquals("每月十五日社区中心免费理发", content.getText().toString());
    }
}
