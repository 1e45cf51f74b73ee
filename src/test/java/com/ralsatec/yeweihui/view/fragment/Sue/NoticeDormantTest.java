/*
 * Checks SueListTagFragment2 on its own in ActivityFragmentActivity. A village and a notice with
 * ps_class "1" are created on the server, and the village becomes the default. Tapping the
 * notice's row must then start ProperySueViewActivity carrying the notice's ps_id and the village
 * id, with row lookup and tapping borrowed from VillageTest.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Dormant line of area D: the standalone notice list of the default village, hosted in an activity. */
public class NoticeDormantTest extends JobTestBase {

    @Test
    public void standaloneListShowsTheVillagesNoticesAndOpensOne() throws Exception {
        signInBySms("13850000201");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "告示苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String psId = serverCall("Properysue/update", "token", me, "village_id", vid, "ps_class", "1",
                "ps_title", "电梯检修通知", "ps_content", "周五检修").getJSONObject("result").getString("ps_id");
        // The fragment is added with no arguments, so the default village preference must be set
        // before it is committed.
        SharedPreferences.getInstance().putString("default_village_id", vid);

        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, new SueListTagFragment2()).commitNow();
        View root = host.getWindow().getDecorView();
        await("the notice", () -> VillageTest.row(root, "电梯检修通知") != null);
        VillageTest.tapRow(VillageTest.row(root, "电梯检修通知"));
        // A one-slot array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local variable.
        Intent[] open = new Intent[1];
        // getNextStartedActivity hands out each started intent once, so the intent is kept on the
        // poll that first sees it rather than fetched again.
        await("the notice's screen", () -> (open[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ProperySueViewActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals(psId, open[0].getStringExtra("ps_id"));
        assertEquals(vid, open[0].getStringExtra("village_id"));
    }
}
