package com.ralsatec.yeweihui.view.activity.neighborhood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.Tap;

import org.junit.Test;

/**
 * Area N: neighbourhood interaction, opened from the home menu 邻里互动 (VillageViewFragment starts
 * NeighborhoodTagHomeActivity by name with village_id, village_title and gov_id; its lists open each post's detail
 * with the post's id). Each test has a village of its own.
 */
public class NeighborhoodTest extends CommitteeTestBase {

    private static final String FAR = "4102444800";

    private static Intent extras(String vid) {
        return new Intent().putExtra("village_id", vid).putExtra("village_title", "邻里小区");
    }

    private static void awaitText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        await(text, () -> findText(root, text) != null);
    }

    /** The message of the app's message dialog once it shows. */
    private static String awaitMessage() {
        await("a message", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_message) != null);
        Dialog d = shownDialog();
        String text = ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
        d.dismiss(); // the app shows one message dialog at a time, for the whole run
        return text;
    }

    @Test
    public void browsesPostsByCategoryAndOpensOne() throws Exception {
        signIn("13820000301");
        String vid = newVillage("互助小区");
        String nh_id = serverCall("Neighborhelp/update", "token", token(), "village_id", vid, "nh_title", "求借梯子",
                "nh_content", "换灯泡用", "nh_name", "刘先生", "nh_tel", "13820000301").getString("nh_id");
        signInAt("13820000301", vid);
        NeighborhoodTagHomeActivity home = start(NeighborhoodTagHomeActivity.class, extras(vid));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        await("the categories", () -> tabs.getTabCount() > 1);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("邻里互助".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        awaitText(home, "求借梯子");
        Tap.on(home.findViewById(R.id.viewPager), "求借梯子");
        Intent open = awaitStarted(home);
        assertEquals(NeighborhoodHelpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(nh_id, open.getStringExtra("nh_id"));
    }

    @Test
    public void offersHelpOnAHelpRequest() throws Exception {
        signIn("13820000302");
        String vid = newVillage("帮忙小区");
        String nh_id = serverCall("Neighborhelp/update", "token", token(), "village_id", vid, "nh_title", "求搬家具",
                "nh_content", "周六下午", "nh_name", "陈女士", "nh_tel", "13820000302").getString("nh_id");
        NeighborhoodHelpDetailActivity help = start(NeighborhoodHelpDetailActivity.class, extras(vid).putExtra("nh_id", nh_id));
        awaitText(help, "求搬家具");
        click(help, R.id.do_btn);
        Dialog offer = shownDialog();
        ((EditText) offer.findViewById(R.id.name)).setText("赵师傅");
        ((EditText) offer.findViewById(R.id.tel)).setText("13820000303");
        offer.findViewById(R.id.ok_btn).performClick();
        assertEquals("请输入内容!", awaitMessage());
        ((EditText) offer.findViewById(R.id.content)).setText("我有推车");
        offer.findViewById(R.id.ok_btn).performClick();
        awaitMessage();
        assertEquals("1", serverCall("Neighborhelp/view", "token", token(), "nh_id", nh_id)
                .getJSONObject("result").getJSONObject("help").getString("count"));
    }

    @Test
    public void onlyOwnersJoinAnActivity() throws Exception {
        String vid = openedOffice("13820000304", "活动小区");
        String na_id = serverCall("Neighboractivty/update", "token", token(), "village_id", vid, "na_title", "亲子运动会",
                "na_content", "操场集合", "na_starttime", "1700000000", "na_endtime", FAR, "na_tel", "13820000304",
                "nopay", "1").getString("na_id");
        NeighborhoodActivitesDetailActivity owner = start(NeighborhoodActivitesDetailActivity.class, extras(vid).putExtra("na_id", na_id));
        awaitText(owner, "亲子运动会");
        click(owner, R.id.do_btn);
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("参加成功，请等待发起者联系!", awaitMessage());
        assertEquals("1", serverCall("Neighboractivtytoin/index", "token", token(), "na_id", na_id).getString("count"));

        signIn("13820000305");
        NeighborhoodActivitesDetailActivity stranger = start(NeighborhoodActivitesDetailActivity.class, extras(vid).putExtra("na_id", na_id));
        awaitText(stranger, "亲子运动会");
        click(stranger, R.id.do_btn);
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("小区业主才能参加!", awaitMessage());
    }
}
