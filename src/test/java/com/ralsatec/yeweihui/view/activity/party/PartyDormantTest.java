/*
 * Drives a party activity's detail screen as a signed-in user and signs the user up with the
 * online sign-up button, then checks the server's count. It adds ten more sign-ups straight
 * through the server and pages through the sign-up grid. It also hosts the activities fragment on
 * its own to check its two tabs. Screens are started, clicked and polled through the JobTestBase
 * helpers.
 */
package com.ralsatec.yeweihui.view.activity.party;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Dormant line of area Q: a party activity's detail and the online sign-up for it. */
public class PartyDormantTest extends JobTestBase {

    @Test
    public void activityShowsItsDetailAndTheUserSignsUp() throws Exception {
        signInBySms("13850001401");
        // The extras pba_id "1" and gov_id "11" open the seeded activity whose title and content
        // the next lines expect.
        ShowPartyActivitiesActivity activity = start(ShowPartyActivitiesActivity.class,
                new Intent().putExtra("pba_id", "1").putExtra("gov_id", "11"));
        TextView title = activity.findViewById(R.id.title_show_tv);
        await("the activity", () -> "社区志愿清扫日".contentEquals(title.getText()));
        assertEquals("党员带头清扫小区公共区域。", ((TextView) activity.findViewById(R.id.content_show_tv)).getText().toString());

        // Clears earlier toasts so that awaitToast waits for the one the sign-up tap raises.
        ShadowToast.reset();
        click(activity, R.id.online_do_btn);
        awaitToast();
        // A server count of 1 for pba_id 1 shows the button's sign-up reached the server under
        // this user's token.
        assertEquals("1", serverCall("Onlineapplication/index", "token", SharedPreferences.getInstance().getString("ui_token", ""),
                "pba_id", "1").getJSONObject("result").getString("count"));

        // ten neighbours more sign up: the sign-up list's second page holds the eleventh
        for (int i = 10; i < 20; i++) {
            // i runs from 10 to 19, so each pass uses a distinct number. That gives ten new users,
            // and 1 + 10 = 11 sign-ups in all.
            signInBySms("138500014" + i);
            serverCall("Onlineapplication/update", "token", SharedPreferences.getInstance().getString("ui_token", ""), "pba_id", "1");
        }
        click(activity, R.id.online_more_btn);
        Intent more = awaitStarted(activity);
        assertEquals(ShowPartyOnlineApplicationActivity.class.getName(), more.getComponent().getClassName());
        ShowPartyOnlineApplicationActivity signedUp = start(ShowPartyOnlineApplicationActivity.class, more);
        android.widget.GridView grid = signedUp.findViewById(R.id.gridview_view);
        // The first page holds ten of the eleven sign-ups.
        await("the first page of sign-ups", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
        cn.bingoogolapple.refreshlayout.BGARefreshLayout pull = signedUp.findViewById(R.id.bga_refresh);
        // The load-more is restarted whenever it is idle. The wait ends when the adapter holds
        // exactly one row, the eleventh sign-up, so the second page replaces the first in the grid
        // rather than adding to it.
        await("the second page of sign-ups", () -> {
            if (!pull.isLoadingMore()) pull.beginLoadingMore();
            return grid.getAdapter().getCount() == 1;
        });
    }

    /** The fragment-era party home's 党建活动 (PartyIndexFragment adds it with the village and gov_id). */
    @Test
    public void theActivitiesFragmentShowsItsTwoTabs() {
        signInBySms("13850001402");
        // An empty tabileidValue gives a bare host activity to add the fragment into.
        com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity host = start(
                com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        com.ralsatec.yeweihui.view.fragment.party.PartybuildingactivitiesTagFragment activities =
                new com.ralsatec.yeweihui.view.fragment.party.PartybuildingactivitiesTagFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("village_id", "1");
        args.putString("gov_id", "11");
        activities.setArguments(args);
        // commitNow runs the transaction at once, so getView() on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, activities, "PartybuildingactivitiesTagFragment").commitNow();
        com.google.android.material.tabs.TabLayout tabs = activities.getView().findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // The tabs carry custom TextViews, so their labels are read from getCustomView().
        assertEquals("正在进行", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("过往活动", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
    }
}
