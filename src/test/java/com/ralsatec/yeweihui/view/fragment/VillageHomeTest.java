/*
 * Checks the village home screen end to end against the test server. tokenOf signs extra users in
 * on the server only; homeOf signs the app user in, makes the village their default both on the
 * server and in SharedPreferences, and waits until the home fragment holds the role and village
 * replies; tile taps a menu entry by its text. Each test builds its data through serverCall first,
 * then drives the screens, reading each started intent with awaitStarted and starting the next
 * screen from it by hand. NoticeTest reuses homeOf and tile, so their waits are part of what
 * callers rely on.
 */
package com.ralsatec.yeweihui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.InviteFamilyActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.ShenhePropertyActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperyServiceHomePageActivity;
import com.ralsatec.yeweihui.view.activity.share.ShareAPPActivity;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.GroupGongyueDetailActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PlotProtocolActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PlotProtocolGLListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.PlotProtocolYSListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TemplateActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.TemplateListActivity;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Area C: the village home's dashboard, the role check behind its menu tiles, its statutes and work templates, its top-right menu. */
public class VillageHomeTest extends JobTestBase {

    /** Signs another person in on the server alone (for records that person makes) and returns the token. */
    public static String tokenOf(String phone) throws Exception {
        // The test server's reply carries the SMS code inside its msg text, and the first run of
        // six digits is taken as the code; with no such run, group() throws IllegalStateException.
        Matcher code = Pattern.compile("\\d{6}").matcher(serverCall("Login/sendLoginSms", "users_tel", phone).getString("msg"));
        code.find();
        // This method itself writes nothing to SharedPreferences, so the app stays signed in as
        // whoever signInBySms last set.
        return serverCall("Login/indexLoginSms", "users_tel", phone, "code", code.group())
                .getJSONObject("result").getString("ui_token");
    }

    /** Signs in on the app with the village as its home, and opens the main screen on it. */
    public static MainActivity homeOf(String phone, String villageId, String villageTitle) throws Exception {
        signInBySms(phone);
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The default is set both on the server and locally under default_village_id, both before
        // the activity starts, so the main screen opens on this village's home.
        serverCall("Payto/ptDefault", "token", token, "village_id", villageId);
        SharedPreferences.getInstance().putString("default_village_id", villageId);
        MainActivity main = start(MainActivity.class);
        TextView title = main.findViewById(R.id.top_title);
        await("the village home", () -> villageTitle.contentEquals(title.getText()));
        VillageViewFragment home = (VillageViewFragment) main.getSupportFragmentManager().findFragmentByTag("VillageViewFragment");
        // Both waits are needed before any tile tap: the role reply in queryLevel and say_status
        // reaching "1" for the village reply; a tap before them would act on partial data.
        await("the user's role in the village", () -> home.queryLevel != null && home.queryLevel.getYe() != null);
        await("the village's reply (its level and forum, which the tiles read)", () -> "1".equals(home.say_status));
        return main;
    }

    /** Taps a home-menu tile by its word. */
    public static void tile(MainActivity main, String word) {
        // Clears Robolectric's record of dialogs, so a later shownDialog check sees only a dialog
        // this tap opened.
        ShadowDialog.reset();
        View root = main.getWindow().getDecorView();
        await("the tile " + word, () -> findText(root, word) != null);
        // Looked up again because the lambda in the wait cannot hand its result out.
        findText(root, word).performClick();
    }

    @Test
    public void dashboardShowsTheVillageAndItsHouses() throws Exception {
        // Relies on the test server's village 1 being 樱花苑 with houses 101 and 102.
        MainActivity main = homeOf("13800000301", "1", "樱花苑");
        View root = main.getWindow().getDecorView();
        await("the house register", () -> findText(root, "101") != null && findText(root, "102") != null);
    }

    /** Area R: the owners' forum feed under the dashboard: another owner's post in its newest tab, the topic grid in its
     *  recommended tab, and in its followed tab the posts of the followed owner alone. */
    @Test
    public void feedShowsTheVillagesNewestPosts() throws Exception {
        // Three extra users: 0308 writes the followed post, 0310 an unrelated one in the same
        // village and topic, and 0309 follows 0308 and is the one signed into the app.
        String author = tokenOf("13800000308");
        String topic = serverCall("Saytype/update", "token", author, "st_title", "话题0308").getJSONObject("result")
                .getJSONObject("vo").getString("st_id");
        String authorId = serverCall("Say/update", "token", author, "village_id", "1", "st_id", topic, "sy_content", "小区门口的路灯坏了")
                .getJSONObject("vo").getString("users_id");
        serverCall("Say/update", "token", tokenOf("13800000310"), "village_id", "1", "st_id", topic, "sy_content", "周末有人一起跑步吗");
        // The followed author is named by the users_id taken from the reply to their post.
        serverCall("Saypayto/payto", "token", tokenOf("13800000309"), "say_users_id", authorId, "status", "0", "village_id", "1");
        MainActivity main = homeOf("13800000309", "1", "樱花苑");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        await("the feed's tabs", () -> tabs.getTabCount() == 3);
        ((View) findText(tabs, "最新").getParent()).performClick();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Tapping 最新 selects pager item 2; as the waits below read them, the pages are followed
        // (0), recommended (1) and newest (2).
        assertEquals(2, pager.getCurrentItem());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        await("the post in the newest tab", () -> pages.getItem(2).getView() != null
                && findText(pages.getItem(2).getView(), "小区门口的路灯坏了") != null);
        await("the topic grid in the recommended tab", () -> findText(pages.getItem(1).getView(), "#话题0308") != null);
        await("the followed owner's post", () -> findText(pages.getItem(0).getView(), "小区门口的路灯坏了") != null);
        // Checked only after the followed post has appeared, so page 0 has loaded and the absence
        // of 0310's post means something.
        assertNull(findText(pages.getItem(0).getView(), "周末有人一起跑步吗"));
    }

    @Test
    public void tilesFollowTheServersRoles() throws Exception {
        String founder = tokenOf("13800000302");
        // Another user adds the village, so the app user 0303 has no role in it and no committee
        // exists yet.
        String vid = serverCall("Village/add", "token", founder, "village_title", "测试苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        MainActivity main = homeOf("13800000303", vid, "测试苑");

        // no committee: the offer to found or apply for one
        tile(main, "报事报修");
        // Waiting for tv_name, not just any dialog, tells the no-committee box apart from other
        // dialogs.
        await("the no-committee box", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_name) != null);
        Dialog box = shownDialog();
        assertEquals("测试苑", ((TextView) box.findViewById(R.id.tv_name)).getText().toString());
        box.dismiss();

        // a preparatory group exists: a stranger is sent to certify as an owner
        serverCall("Yeweihui/create", "token", founder, "village_id", vid);
        // The same tile on the same main screen gives a new answer after each server change, so
        // every tap reads the server state at that moment.
        tile(main, "报事报修");
        Intent next = awaitStarted(main);
        assertEquals(AddYeweihuiMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(vid, next.getStringExtra("village_id"));

        // once the application is in, the tile says to wait for review
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        // Sent with the app user's own token from SharedPreferences, so the next tap sees this
        // user's pending application.
        serverCall("Yeweihui/addYeweihuiMember", "token", me, "village_id", vid, "vm_name", "业主甲");
        tile(main, "报事报修");
        next = awaitStarted(main);
        assertEquals(NotOkMemberActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of msg is checked; its text comes from the server.
        assertNotNull(next.getStringExtra("msg"));
    }

    /** Opens the article row with this title in a list screen, and returns the detail screen it starts. */
    public static GroupGongyueDetailActivity openArticle(android.app.Activity list, String title) {
        View root = list.getWindow().getDecorView();
        await("the row " + title, () -> VillageTest.row(root, title) != null);
        // The click is sent to the row's rl_item child rather than to the row view itself.
        VillageTest.row(root, title).findViewById(R.id.rl_item).performClick();
        Intent detail = awaitStarted(list);
        // The title extra is checked before the detail starts, so a wrong row fails here and not
        // on the detail's layout.
        assertEquals(title, detail.getStringExtra("article_title"));
        return start(GroupGongyueDetailActivity.class, detail);
    }

    @Test
    public void statutesAndTemplatesOpenTheirArticles() throws Exception {
        signInBySms("13800000304");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "规约苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // the statute (catalogue 12) and the rules of procedure (29) that the PC side publishes for the village
        serverCall("Articles/update", "token", me, "village_id", vid, "catalog_id", "12", "article_title", "管理规约", "article_content", "<p>第一条</p>");
        serverCall("Articles/update", "token", me, "village_id", vid, "catalog_id", "29", "article_title", "议事规则", "article_content", "<p>第一条</p>");
        MainActivity main = homeOf("13800000304", vid, "规约苑");
        VillageViewFragment home = (VillageViewFragment) main.getSupportFragmentManager().findFragmentByTag("VillageViewFragment");
        // the home asks for the role again once the village's reply is in; the entries read the last answer
        await("the founder's role", () -> "5".equals(home.queryLevel.getYememberlevel()));

        click(main, R.id.vilalgestatue_btn);
        Intent next = awaitStarted(main);
        assertEquals(PlotProtocolActivity.class.getName(), next.getComponent().getClassName());
        PlotProtocolActivity statutes = start(PlotProtocolActivity.class, next);
        // rl2 leads to the statute list (catalogue 12) and rl1 to the rules of procedure (29), as
        // the articles opened from each show.
        click(statutes, R.id.rl2);
        next = awaitStarted(statutes);
        assertEquals(vid, next.getStringExtra("village_id"));
        PlotProtocolGLListActivity statute = start(PlotProtocolGLListActivity.class, next);
        GroupGongyueDetailActivity detail = openArticle(statute, "管理规约");
        assertEquals("管理规约", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // each list holds the village's own articles of its catalogue: not the other's, nor another village's (樱花苑's)
        assertNull(findText(statute.getWindow().getDecorView(), "议事规则"));
        assertNull(findText(statute.getWindow().getDecorView(), "樱花苑管理规约"));
        click(statutes, R.id.rl1);
        PlotProtocolYSListActivity rules = start(PlotProtocolYSListActivity.class, awaitStarted(statutes));
        openArticle(rules, "议事规则");
        assertNull(findText(rules.getWindow().getDecorView(), "管理规约"));

        // The template is published with no village_id, unlike the statutes, and is still expected
        // in the list that rl3 opens with catalogue 33.
        serverCall("Articles/update", "token", me, "catalog_id", "33", "article_title", "装修管理模板", "article_content", "<p>模板</p>");
        click(main, R.id.worktemplate_btn);
        TemplateActivity templates = start(TemplateActivity.class, awaitStarted(main));
        click(templates, R.id.rl3);
        next = awaitStarted(templates);
        assertEquals("33", next.getStringExtra("catalog_id"));
        openArticle(start(TemplateListActivity.class, next), "装修管理模板");
    }

    @Test
    public void topMenuInvitesFamilyAndSharesTheApp() throws Exception {
        MainActivity main = homeOf("13800000305", "2", "天河花园");
        // Each pair is the popup row's text and the activity it must start; the popup is opened
        // afresh on every pass.
        String[][] items = {{"家人加入", InviteFamilyActivity.class.getName()}, {"分享APP", ShareAPPActivity.class.getName()}};
        for (String[] item : items) {
            click(main, R.id.top_add);
            android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View row = findText(menu.getContentView(), item[0]);
            // findText can return a label with no listener, so this climbs parents until
            // performClick returns true; if none handles it, the root's parent is not a View and
            // the cast throws.
            while (!row.performClick()) {
                row = (View) row.getParent();
            }
            Intent next = awaitStarted(main);
            assertEquals(item[1], next.getComponent().getClassName());
        }
    }

    @Test
    public void propertyTileWaitsForTheServiceToOpen() throws Exception {
        signInBySms("13800000306");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "物业苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        MainActivity main = homeOf("13800000306", vid, "物业苑");
        // Before any property company applies the tile starts ShenhePropertyActivity; once
        // Properyapply/update is in, it starts the service home page.
        tile(main, "智慧物业");
        assertEquals(ShenhePropertyActivity.class.getName(), awaitStarted(main).getComponent().getClassName());

        serverCall("Properyapply/update", "token", me, "village_id", vid, "pa_title", "安居物业", "pa_name", "经理甲",
                "pa_membertel", "13800000306");
        tile(main, "智慧物业");
        assertEquals(ProperyServiceHomePageActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }

    /** The feed follows the switch: the newest tab lists the new village's posts. */
    @Test
    public void titlePopupSwitchesTheHomeVillage() throws Exception {
        // A post in village 2 by another user, so the newest tab has something to show after the
        // switch.
        serverCall("Say/update", "token", tokenOf("13800000311"), "village_id", "2", "sy_content", "天河花园的车库灯坏了");
        signInBySms("13800000307");
        // Payto/pt follows village 2 without making it the default, so it is listed in the title
        // popup while the home stays on village 1.
        serverCall("Payto/pt", "token", SharedPreferences.getInstance().getString("ui_token", ""), "village_id", "2");
        MainActivity main = homeOf("13800000307", "1", "樱花苑");
        View root = main.getWindow().getDecorView();
        ((View) findText(main.findViewById(R.id.tabLayout), "最新").getParent()).performClick();
        click(main, R.id.ll_title);
        await("the followed villages", () -> VillageTest.row(root, "天河花园") != null);
        org.robolectric.shadows.ShadowToast.reset();
        VillageTest.tapRow(VillageTest.row(root, "天河花园"));
        assertEquals("设置默认成功", awaitToast());
        TextView title = main.findViewById(R.id.top_title);
        await("the new home village", () -> "天河花园".contentEquals(title.getText()));
        // The switch must also update the local default, not only the title.
        assertEquals("2", SharedPreferences.getInstance().getString("default_village_id", ""));
        ((View) findText(main.findViewById(R.id.tabLayout), "最新").getParent()).performClick();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
        await("the new village's post in the newest tab", () -> pages.getItem(2).getView() != null
                && findText(pages.getItem(2).getView(), "天河花园的车库灯坏了") != null);
    }
}
