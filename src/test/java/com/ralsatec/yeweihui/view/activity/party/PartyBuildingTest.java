/*
 * Exercises the party-building screens against seeded data for village 1 under gov_id 11 and
 * village 3 under gov_id 13. It covers the party home's one-time sign-in, the street articles and
 * knowledge, the study and branch lists with their paging, and the mailbox and service-request
 * forms with their input checks. One test follows a service request from the requester to the
 * party member who replies and back. Other tests leave a screen before its server reply and then
 * wait on the screen's handler, taken by reflection, through awaitReplyTo. This checks that the
 * late reply shows no dialog or causes no crash.
 */
package com.ralsatec.yeweihui.view.activity.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Area Q: the party home with its sign-in, the street's party articles and the secretary's mailbox. */
public class PartyBuildingTest extends JobTestBase {

    /** The intent the home menu's 基层党建 entry gives (VillageViewFragment.doOpenIntent). */
    private static Intent fromHomeMenu() {
        // gov_id "11" is the value the mailbox intent must carry later.
        return new Intent().putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("gov_id", "11");
    }

    @Test
    public void partyHomeShowsTheStreetsContentAndSignsInOnce() {
        signInBySms("13830000501");
        // The default village is set before the party home opens.
        SharedPreferences.getInstance().putString("default_village_id", "1");
        PartyIndexActivity home = start(PartyIndexActivity.class, fromHomeMenu());
        // The first open in a test signs the user in and shows 签到成功!.
        assertEquals("签到成功!", awaitToast());
        for (String shown : new String[]{"党章学习要点", "花木街道党工委工作动态", "社区志愿清扫日"}) {
            await(shown + " on the party home", () -> findText(home.getWindow().getDecorView(), shown) != null);
        }
        // The street 花园路街道 belongs to village 3, so its article must not show on village 1's home.
        assertNull("another street's article", findText(home.getWindow().getDecorView(), "花园路街道党工委工作动态"));

        PartyIndexActivity again = start(PartyIndexActivity.class, fromHomeMenu());
        await("the party home again", () -> findText(again.getWindow().getDecorView(), "党章学习要点") != null);
        // A second open in the same test must raise no toast, so the sign-in happens only once.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getLatestToast());

        com.ralsatec.yeweihui.Tap.on(again.findViewById(R.id.menu_party), "书记信箱");
        Intent mailbox = awaitStarted(again);
        assertEquals(PartyMailboxActivity.class.getName(), mailbox.getComponent().getClassName());
        // The mailbox receives the gov_id passed to the party home.
        assertEquals("11", mailbox.getStringExtra("gov_id"));
    }

    @Test
    public void streetArticlesOpenAnArticle() {
        signInBySms("13830000502");
        PartyArticlesTabActivity tabs = start(PartyArticlesTabActivity.class, new Intent().putExtra("gov_id", "11"));
        await("the street's articles", () -> findText(tabs.getWindow().getDecorView(), "花木街道党工委工作动态") != null);
        // The article is opened with an empty title. The text waited for therefore comes from the
        // article loaded for spa_id 1.
        ContentShowPartArticleActivity article = start(ContentShowPartArticleActivity.class,
                new Intent().putExtra("spa_id", "1").putExtra("title", ""));
        await("the article", () -> findText(article.getWindow().getDecorView(), "花木街道党工委工作动态") != null);
    }

    @Test
    public void mailboxLetterIsCheckedAndSent() {
        signInBySms("13830000503");
        PartyMailboxActivity mailbox = start(PartyMailboxActivity.class, new Intent().putExtra("gov_id", "11"));
        // An empty form is refused with 请输入联系方式!. The dialog is dismissed so that later checks do
        // not find it again.
        click(mailbox, R.id.submit_btn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入联系方式!"));
        shownDialog().dismiss();
        type(mailbox, R.id.sm_contact_et, "13830000503");
        type(mailbox, R.id.sm_placeofdispatch_et, "樱花苑3号楼");
        type(mailbox, R.id.sm_content_et, "楼道里堆放杂物，请党组织协调清理");
        click(mailbox, R.id.submit_btn);
        // the form clears once the server has taken the letter
        android.widget.EditText content = mailbox.findViewById(R.id.sm_content_et);
        await("the letter sent", () -> content.getText().length() == 0);
        assertEquals("提交成功", awaitToast());
    }

    @Test
    public void partyKnowledgeIsBrowsedAndRead() {
        signInBySms("13830000504");
        KnowledgepartyActivity knowledge = start(KnowledgepartyActivity.class, new Intent().putExtra("village_id", "1"));
        await("the party knowledge", () -> findText(knowledge.getWindow().getDecorView(), "党章学习要点") != null);
        ShowPartKnowledgepartyActivity item = start(ShowPartKnowledgepartyActivity.class,
                new Intent().putExtra("kp_id", "1").putExtra("title", "党章学习要点"));
        await("the knowledge item", () -> findText(item.getWindow().getDecorView(), "认真学习党章，牢记党员的义务和权利。") != null);
    }

    /** The study records (seeded) hold that 严党员 has studied the item and 林党员 has not. */
    @Test
    public void theStudyTabsSplitThePartyMembersByWhoHasStudiedTheItem() {
        signInBySms("13830000507");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        LearningknowledageActivity study = start(LearningknowledageActivity.class, new Intent().putExtra("kp_id", "1").putExtra("gov_id", "11"));
        // fragmentList is read by reflection. Tab 0 lists members who studied the item and tab 1
        // those who did not.
        List<Fragment> tabs = ReflectionHelpers.getField(study, "fragmentList");
        await("the members who studied", () -> findText(tabs.get(0).getView(), "严党员") != null);
        await("the members who did not", () -> findText(tabs.get(1).getView(), "林党员") != null);
        // Each member must show in one tab only.
        assertNull(findText(tabs.get(0).getView(), "林党员"));
        assertNull(findText(tabs.get(1).getView(), "严党员"));
    }

    @Test
    public void branchesAndPartyMembersAreBrowsed() {
        signInBySms("13830000505");
        PartyBranchActivity branches = start(PartyBranchActivity.class, new Intent().putExtra("village_id", "1").putExtra("gov_id", "11"));
        await("the party branches", () -> findText(branches.getWindow().getDecorView(), "樱花苑党支部") != null);
        PartyInfoListActivity members = start(PartyInfoListActivity.class,
                new Intent().putExtra("id", "1").putExtra("title", "党员家庭").putExtra("gov_id", "11"));
        await("the party members", () -> findText(members.getWindow().getDecorView(), "1楼号:5房号:501") != null);
    }

    @Test
    public void serviceRequestToAPartyMemberIsCheckedSentAndListedAsMine() throws Exception {
        signInBySms("13830000506");
        // Village 3 is the default, so the request goes to its party member.
        SharedPreferences.getInstance().putString("default_village_id", "3");
        // to 严党员 in 金水花园 (seeded: its party branch, and 严党员 its certified owner and party member)
        InputPartyActivity form = start(InputPartyActivity.class, new Intent().putExtra("gov_id", "13").putExtra("pm_id", "3"));
        // An empty title is refused first with 请输入标题!.
        click(form, R.id.input_btn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入标题!"));
        shownDialog().dismiss();
        type(form, R.id.pms_title_edit, "请党员帮忙修自行车");
        type(form, R.id.pms_content_et, "车胎漏气");
        click(form, R.id.input_btn);
        // Success shows 提交成功 in a dialog, not a toast.
        await("the request sent", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "提交成功") != null);
        com.ralsatec.yeweihui.view.activity.my.MyPartyActivity mine = start(com.ralsatec.yeweihui.view.activity.my.MyPartyActivity.class);
        await("my party requests", () -> findText(mine.getWindow().getDecorView(), "请党员帮忙修自行车") != null);
        com.ralsatec.yeweihui.Tap.on(mine.getWindow().getDecorView(), "请党员帮忙修自行车");
        ShowPartymemberserviceActivity request = start(ShowPartymemberserviceActivity.class, awaitStarted(mine));
        await("the request", () -> findText(request.getWindow().getDecorView(), "车胎漏气") != null);
        // The requester sees the request without a reply box.
        assertFalse("the reply box is the party member's", request.findViewById(R.id.psr_content_et).isShown());

        // 严党员 reaches it from his home's 基层党建: the party home's 党员家庭, his own page and its services
        MainActivity main = VillageHomeTest.homeOf("13900000092", "3", "金水花园");
        VillageHomeTest.tile(main, "基层党建");
        PartyIndexActivity home = start(PartyIndexActivity.class, awaitStarted(main));
        // For village 3 the home lists 党员家庭 and only the 花园路街道 article. The article list opened
        // from more shows the same.
        await("the party home's menu", () -> findText(home.findViewById(R.id.menu_party), "党员家庭") != null);
        await("his street's article", () -> findText(home.getWindow().getDecorView(), "花园路街道党工委工作动态") != null);
        assertNull(findText(home.getWindow().getDecorView(), "花木街道党工委工作动态"));
        click(home, R.id.ba_streetpartyarticles_more);
        PartyArticlesTabActivity more = start(PartyArticlesTabActivity.class, awaitStarted(home));
        await("his street's articles", () -> findText(more.getWindow().getDecorView(), "花园路街道党工委工作动态") != null);
        assertNull(findText(more.getWindow().getDecorView(), "花木街道党工委工作动态"));
        com.ralsatec.yeweihui.Tap.on(home.findViewById(R.id.menu_party), "党员家庭");
        PartyInfoListActivity members = start(PartyInfoListActivity.class, awaitStarted(home));
        // The member list loads from the server, so the test waits for imgPm before tapping it.
        await("the party members", () -> members.findViewById(R.id.imgPm) != null);
        click(members, R.id.imgPm);
        // The intent is kept so his page can be opened again after the reply.
        Intent hisPage = awaitStarted(members);
        PartyInfoTabActivity his = start(PartyInfoTabActivity.class, hisPage);
        // His sign-in count is 1 from his own party home open above. His service count is still 0
        // before he replies.
        await("his sign-in counted", () -> "1".equals(((android.widget.TextView) his.findViewById(R.id.signin_num_tv)).getText().toString()));
        assertEquals("0", ((android.widget.TextView) his.findViewById(R.id.service_num_tv)).getText().toString());
        await("his services", () -> findText(his.getWindow().getDecorView(), "请党员帮忙修自行车") != null);
        com.ralsatec.yeweihui.Tap.on(his.getWindow().getDecorView(), "请党员帮忙修自行车");
        ShowPartymemberserviceActivity reply = start(ShowPartymemberserviceActivity.class, awaitStarted(his));
        await("the reply box", () -> reply.findViewById(R.id.psr_content_et).isShown());
        // The reply page shows the requester's phone, and the reply box is visible to him.
        assertNotNull("who asked", findText(reply.getWindow().getDecorView(), "手机:13830000506"));
        type(reply, R.id.psr_content_et, "周六上午我带工具来");
        click(reply, R.id.submit_btn);
        await("the reply's message", () -> shownDialog() != null && shownDialog().findViewById(R.id.ok) != null);
        shownDialog().findViewById(R.id.ok).performClick();
        // The reply shows after its 回复: label once the confirm dialog's ok is tapped.
        await("the reply", () -> findText(reply.getWindow().getDecorView(), "回复:周六上午我带工具来") != null);
        PartyInfoTabActivity answered = start(PartyInfoTabActivity.class, hisPage);
        // Opening his page again with the same intent, the answered request now counts 1.
        await("the answered request counted", () -> "1".equals(((android.widget.TextView) answered.findViewById(R.id.service_num_tv)).getText().toString()));
    }

    /** A service request left (back) before the server's reply shows no dialog over the closed form. */
    @Test
    public void aServiceRequestLeftBeforeItsReplyShowsNoDialog() throws Exception {
        signInBySms("13830000512");
        SharedPreferences.getInstance().putString("default_village_id", "3");
        // buildActivity(...).setup() is used in place of start so the test can drive the lifecycle
        // itself.
        org.robolectric.android.controller.ActivityController<InputPartyActivity> form = org.robolectric.Robolectric
                .buildActivity(InputPartyActivity.class, new Intent().putExtra("gov_id", "13").putExtra("pm_id", "3")).setup();
        type(form.get(), R.id.pms_title_edit, "请党员帮忙换灯泡");
        type(form.get(), R.id.pms_content_et, "楼道灯不亮");
        // The handler is taken before the click, so the reply to this submit can be awaited after
        // the screen is gone.
        android.os.Handler replies = ReflectionHelpers.getField(form.get(), "handler");
        // Submit, back, then destroy, all before the server's reply arrives.
        form.get().findViewById(R.id.input_btn).performClick();
        form.get().findViewById(R.id.backBtn).performClick();
        form.pause().stop().destroy();
        awaitReplyTo(replies);
        assertNull(shownDialog());
    }

    /** A pull for more study records on their last page is refused and leaves the list as it is. */
    @Test
    public void aPullForMoreStudyRecordsOnTheLastPageKeepsTheList() {
        signInBySms("13830000508");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        LearningknowledageActivity study = start(LearningknowledageActivity.class, new Intent().putExtra("kp_id", "1").putExtra("gov_id", "11"));
        List<Fragment> tabs = ReflectionHelpers.getField(study, "fragmentList");
        await("the members who studied", () -> findText(tabs.get(0).getView(), "严党员") != null);
        cn.bingoogolapple.refreshlayout.BGARefreshLayout more = tabs.get(0).getView().findViewById(R.id.partyRefteshBranch);
        // On the last page a load-more must be refused, so no load is running right after it and
        // the member list still shows.
        more.beginLoadingMore();
        assertFalse(more.isLoadingMore());
        assertNotNull(findText(tabs.get(0).getView(), "严党员"));
    }

    /** A pull for more on the hot knowledge list's only page shows each item once. */
    @Test
    public void aPullForMoreHotKnowledgeOnItsOnlyPageShowsEachItemOnce() {
        signInBySms("13830000509");
        PartyKnowledgeHotActivity hot = start(PartyKnowledgeHotActivity.class,
                new Intent().putExtra("catalog", "1").putExtra("gov_id", "11").putExtra("village_id", "1"));
        await("the hot knowledge", () -> findText(hot.getWindow().getDecorView(), "党章学习要点") != null);
        cn.bingoogolapple.refreshlayout.BGARefreshLayout more = hot.findViewById(R.id.partyRefteshList);
        more.beginLoadingMore();
        // After the load ends, the one hot item must still be the only row, not shown twice.
        await("the pull for more to end", () -> !more.isLoadingMore());
        androidx.recyclerview.widget.RecyclerView list = hot.findViewById(R.id.partyRecyclerList);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A pull down on a branch's service list at its first page keeps the services shown. */
    @Test
    public void aPullDownOnABranchsFirstPageOfServicesKeepsThem() throws Exception {
        signInBySms("13830000510");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        // One service request is seeded for member 1 in gov 11 with the stored token, so the
        // branch's service tab has a row.
        serverCall("Partymembersservice/update", "token", SharedPreferences.getInstance().getString("ui_token", ""),
                "pm_id", "1", "gov_id", "11", "village_id", "1", "pms_title", "请党员帮忙搬花盆", "pms_content", "周六上午");
        PartyBranchTagActivity branch = start(PartyBranchTagActivity.class, new Intent().putExtra("pb_id", "1").putExtra("gov_id", "11"));
        ((com.google.android.material.tabs.TabLayout) branch.findViewById(R.id.tabLayout)).getTabAt(2).select();
        List<Fragment> tabs = ReflectionHelpers.getField(branch, "fragmentList");
        await("the branch's services", () -> tabs.get(2).getView() != null && findText(tabs.get(2).getView(), "请党员帮忙搬花盆") != null);
        cn.bingoogolapple.refreshlayout.BGARefreshLayout pull = tabs.get(2).getView().findViewById(R.id.partyRefteshlayoutmember);
        pull.beginRefreshing();
        // Idling the main looper runs the work queued by the pull before the rows are checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(findText(tabs.get(2).getView(), "请党员帮忙搬花盆"));
    }

    /** A branch left while its service list is still loading is no crash when the list comes back. */
    @Test
    public void aBranchLeftBeforeItsServicesComeBackIsNoCrash() throws Exception {
        signInBySms("13830000511");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        org.robolectric.android.controller.ActivityController<PartyBranchTagActivity> branch = org.robolectric.Robolectric
                .buildActivity(PartyBranchTagActivity.class, new Intent().putExtra("pb_id", "1").putExtra("gov_id", "11")).setup();
        ((androidx.viewpager.widget.ViewPager) branch.get().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        List<Fragment> tabs = ReflectionHelpers.getField(branch.get(), "fragmentList");
        android.os.Handler replies = ReflectionHelpers.getField(tabs.get(2), "handler");
        branch.pause().stop().destroy();
        // There is no assertion; the test passes if delivering the late reply throws nothing.
        awaitReplyTo(replies);
    }

    /** Waits until the server's reply reaches the handler of a screen already left, then hands it over. */
    private static void awaitReplyTo(android.os.Handler replies) throws InterruptedException {
        // The wait gives up after 60 seconds, polling every 10 ms.
        long deadline = System.currentTimeMillis() + 60000;
        // The loop waits for a message with what 0 to be queued on the handler.
        while (!replies.hasMessages(0)) {
            assertTrue("timed out waiting for the reply", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
        // Idling the main looper delivers the queued reply, so any crash or dialog it causes
        // happens before the caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
