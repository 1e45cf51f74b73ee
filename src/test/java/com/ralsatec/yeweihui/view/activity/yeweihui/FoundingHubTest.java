/*
 * Robolectric tests of the founding flow, from owners joining and the founder approving them to
 * candidacy, the vote, its result and the founding documents. Data is seeded through serverCall as
 * whichever user was signed in last. Screens are reached by taking the intent that a click started
 * (awaitStarted) and starting that activity with it. The stub server takes the vote's schedule
 * from the system property stubserver.vote.days: noVoteScheduled clears it after each test, and
 * tests that set it also clear it in a finally block. certifiedOwner, openHub, appoint and inRow
 * are the shared helpers.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.PDFReaderActivity;
import com.ralsatec.yeweihui.view.activity.WantRunActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuimanage.CandidataActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuimanage.YeweihuiCreatManageActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuimanage.YeweihuiTableActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.AlterCommitteeMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.CommitteeMemberPublicActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiConstituteActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageGonggaoActivity;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Area F: the online founding hub of the preparatory group and the owners' review that it leads to. */
public class FoundingHubTest extends CommitteeTestBase {

    /** The vote's schedule, the PC side's setting, is a test's own. */
    @After
    public void noVoteScheduled() {
        // Runs after every test, so no test starts with a vote schedule left by another.
        System.clearProperty("stubserver.vote.days");
    }

    @Test
    public void theFounderSeesTheFoundingAndApprovesAnOwner() throws Exception {
        String village = foundedVillage("13810000011", "梨花苑");
        signIn("13810000012");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "赵三",
                "vm_building", "3", "vm_no", "303", "vm_area", "120", "nopay", "1");
        // Keeps the owner's token, because level later asks the server for that owner's role.
        String owner = token();

        signIn("13810000011");
        // Signs the founder in at the village, so the home menu's founding entry opens this
        // village's hub.
        signInAt("13810000011", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent hubIntent = awaitStarted(main);
        assertEquals(UpOnlineYeweihuiActivity.class.getName(), hubIntent.getComponent().getClassName());
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, hubIntent);
        TextView joined = hub.findViewById(R.id.add_ye_tv);
        await("the founding's figures", () -> joined.getText().length() > 0);
        // Only the founder has joined so far; the second owner still waits for review.
        assertEquals("1", joined.getText().toString());

        click(hub, R.id.ll_add_yezhu);
        MemberActivity review = start(MemberActivity.class, awaitStarted(hub));
        await("the owner waiting for review", () -> findText(review.getWindow().getDecorView(), "通过审核") != null);
        findText(review.getWindow().getDecorView(), "通过审核").performClick();
        // Confirms the approval in the dialog; the owner's level then turns to "2", the role a
        // certified owner has in the vote test below.
        shownDialog().findViewById(R.id.ok).performClick();
        await("the approval", () -> "2".equals(level(owner, village)));
    }

    @Test
    public void theFounderStandsAsACandidateFromTheHub() throws Exception {
        String village = foundedVillage("13810000013", "海棠苑");
        System.setProperty("stubserver.vote.days", "7,14"); // the PC side opens the vote a week after the founding
        signInAt("13810000013", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent hubIntent = awaitStarted(main);
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, hubIntent);
        TextView candidacy = hub.findViewById(R.id.tv_canxuan_mess1);
        // Once a vote is scheduled, the candidacy entry reads 我要参选.
        await("the candidacy entry", () -> "我要参选".contentEquals(candidacy.getText()));
        // The founder's role, 5, loads after the hub starts; the test waits for it before
        // clicking.
        await("the user's role", () -> "5".equals(ReflectionHelpers.getField(hub, "yememberlevel")));
        click(hub, R.id.ll_my_canxuan);
        WantRunActivity form = start(WantRunActivity.class, awaitStarted(hub));
        GalleryPick.pick(form, form.<View>findViewById(R.id.imgPhoto));
        type(form, R.id.uname, "孙五");
        type(form, R.id.formatShool, "本科");
        type(form, R.id.age, "45");
        type(form, R.id.professional, "教师");
        type(form, R.id.content, "愿为小区服务");
        click(form, R.id.doOk);
        awaitToast("参选成功");

        // The hub is started again with the same intent so that it reloads; the entry then reads
        // 我的参选.
        UpOnlineYeweihuiActivity again = start(UpOnlineYeweihuiActivity.class, hubIntent);
        TextView mine = again.findViewById(R.id.tv_canxuan_mess1);
        await("the user's candidacy", () -> "我的参选".contentEquals(mine.getText()));
    }

    @Test
    public void theHubListsThePreparatoryGroup() throws Exception {
        String village = foundedVillage("13810000014", "芙蓉苑");
        signInAt("13810000014", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, awaitStarted(main));
        click(hub, R.id.moveBtnConstiute);
        YeweihuiConstituteActivity group = start(YeweihuiConstituteActivity.class, awaitStarted(hub));
        await("the preparatory group", () -> findText(group.getWindow().getDecorView(), "筹备人") != null);
    }

    @Test
    public void anAnnouncementOfTheFounderIsInTheCentreAndTheHubsPublicity() throws Exception {
        String village = foundedVillage("13810000015", "木棉苑");
        signInAt("13810000015", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent hubIntent = awaitStarted(main);
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, hubIntent);
        // Waits for the founder's role before opening the founding centre.
        await("the user's role", () -> "5".equals(ReflectionHelpers.getField(hub, "yememberlevel")));
        click(hub, R.id.add_villageyeweihui);
        YeweihuiCreatManageActivity centre = start(YeweihuiCreatManageActivity.class, awaitStarted(hub));
        click(centre, R.id.rl_gonggao);
        YeweihuiOaManageGonggaoActivity notices = start(YeweihuiOaManageGonggaoActivity.class, awaitStarted(centre));
        click(notices, R.id.top_add);
        GrouparticlesArticles form = start(GrouparticlesArticles.class, awaitStarted(notices));
        type(form, R.id.title_edit, "筹备组成立公告");
        type(form, R.id.content_edit, "本小区筹备组已成立");
        click(form, R.id.doBtnOk);
        awaitToast("提交成功!");
        // The notice list is started again with its own intent, so that it reloads and shows the
        // new announcement.
        YeweihuiOaManageGonggaoActivity listed = start(YeweihuiOaManageGonggaoActivity.class, notices.getIntent());
        await("the announcement in the centre", () -> findText(listed.getWindow().getDecorView(), "筹备组成立公告") != null);
        tapRow(findText(listed.getWindow().getDecorView(), "筹备组成立公告"));
        ProperySueViewActivity detail = start(ProperySueViewActivity.class, awaitStarted(listed));
        await("the announcement's detail", () -> findText(detail.getWindow().getDecorView(), "筹备组成立公告") != null);

        // The same announcement also has to appear in the hub's publicity list.
        UpOnlineYeweihuiActivity again = start(UpOnlineYeweihuiActivity.class, hubIntent);
        click(again, R.id.more_group_btn);
        GrouparticlesListActivity publicity = start(GrouparticlesListActivity.class, awaitStarted(again));
        await("the announcement", () -> findText(publicity.getWindow().getDecorView(), "筹备组成立公告") != null);
    }

    @Test
    public void theFounderAppointsOneBuildingLeaderAUnit() throws Exception {
        String village = foundedVillage("13810000016", "紫荆苑");
        String founder = token();
        // Two houses in building 2, unit 1: 201 with area 90, and 202 with area 210 just below;
        // 300 in all.
        serverCall("Houseresources/HousAdd", "token", founder, "village_id", village, "hs_isuenumber", "1", "hs_building", "2",
                "hs_unit", "1", "hs_no", "201", "hs_area", "90");
        serverCall("Houseresources/HousAdd", "token", founder, "village_id", village, "hs_isuenumber", "1", "hs_building", "2",
                "hs_unit", "1", "hs_no", "202", "hs_area", "210");
        // 周六 joins at house 201 and is approved by the founder; owner holds 周六's vm_id.
        String owner = certifiedOwner("13810000017", village, founder, "周六", "201");
        signInAt("13810000016", village);
        Intent leadersIntent = new Intent().putExtra("village_id", village).putExtra("add", "yes");
        BuildingVillagememberActivity leaders = start(BuildingVillagememberActivity.class, leadersIntent);
        // Waits until the activity's refresh flag is false, i.e. the first load has ended, before
        // checking that 周六 is not yet a leader.
        await("the building leaders", () -> !(boolean) ReflectionHelpers.getField(leaders, "refresh"));
        assertNull(findText(leaders.getWindow().getDecorView(), "周六"));

        click(leaders, R.id.top_add);
        appoint(start(SelectVillageMemberActivity.class, awaitStarted(leaders)), "周六");
        awaitToast("操作成功");
        BuildingVillagememberActivity again = start(BuildingVillagememberActivity.class, leadersIntent);
        await("the leader appointed", () -> findText(again.getWindow().getDecorView(), "周六") != null);

        // Pauses before the second appointment.
        pause();
        click(again, R.id.top_add);
        // Appointing the founder to the same unit is refused with a toast, because 周六 already
        // leads it.
        appoint(start(SelectVillageMemberActivity.class, awaitStarted(again)), "筹备人");
        awaitToast("此楼栋单元已经有楼长！");
        // viewDo returns the founder's own vm_id under vo.
        String founderVm = serverCall("Villagemember/viewDo", "token", founder, "village_id", village).getJSONObject("vo").getString("vm_id");
        // Called directly on the server, addBuilding for the founder's vm_id on issue 1, building
        // 2, unit 1 answers status 1.
        assertEquals("1", serverCall("Villagemember/addBuilding", "token", founder, "village_id", village, "vm_id", founderVm,
                "lssue_num", "1", "floor_num", "2", "unit_num", "1").getString("status"));

        // the founding centre counts the village: an owner waiting, two certified (one voted), the houses, the group,
        // the leader and the group's announcement; in percent households, voters and area (200 of the houses' 300)
        serverCall("Villagemember/voteTo", "token", founder, "village_id", village, "v_vm_id", owner);
        // Votes (周六 for the founder's candidacy) and the announcement posted here feed the
        // centre's counts checked below.
        serverCall("Grouparticles/update", "token", founder, "village_id", village, "ga_title", "楼长公示", "ga_content", "周六任楼长");
        signIn("13810000051");
        // A third owner joins at house 202 and is never approved, which makes the one pending
        // review.
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "待审人", "vm_no", "202", "nopay", "1");
        signIn("13810000016");
        YeweihuiCreatManageActivity centre = start(YeweihuiCreatManageActivity.class, new Intent().putExtra("village_id", village)
                .putExtra("village_title", "紫荆苑").putExtra("yememberlevel", "5"));
        TextView pending = centre.findViewById(R.id.tv_daishenhe_num);
        // The counts fill in after a load; the test waits for the first before reading them all.
        await("the centre's counts", () -> pending.getText().length() > 0);
        int[] counts = {R.id.tv_daishenhe_num, R.id.tv_yishenhe_num, R.id.tv_hourse_num, R.id.tv_yeweihui_num, R.id.tv_louzhang_num, R.id.tv_gonggao_num};
        // In order: pending 1, certified 2 (founder and 周六), houses 2, group 1, leaders 1,
        // announcements 1.
        String[] expected = {"1", "2", "2", "1", "1", "1"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(expected[i], ((TextView) centre.findViewById(counts[i])).getText().toString());
        }
        assertEquals(100, (int) ReflectionHelpers.getField(centre, "auth_percent"));
        assertEquals(50, (int) ReflectionHelpers.getField(centre, "vote_percent"));
        // Worked numbers: votes 1 of 2 certified owners gives 50; area 200 of 300 is 66.7, shown
        // as 67.
        assertEquals(67, (int) ReflectionHelpers.getField(centre, "area_percent"));
    }

    @Test
    public void theCentreListsOnlyTheOwnersWhoStood() throws Exception {
        String village = foundedVillage("13810000021", "茉莉苑");
        String founder = token();
        // 陈十 is certified but never stands, so only the founder, who stands next, may be listed.
        certifiedOwner("13810000022", village, founder, "陈十", "202");
        serverCall("Villagemember/toTurn", "token", founder, "village_id", village, "vm_name", "筹备人", "vm_content", "愿为小区服务");
        signInAt("13810000021", village);
        // The candidate centre is opened as the founder (role 5), with tag "0".
        CandidataActivity candidates = start(CandidataActivity.class, new Intent().putExtra("village_title", "茉莉苑")
                .putExtra("village_id", village).putExtra("yememberlevel", "5").putExtra("tag", "0"));
        await("the candidate", () -> findText(candidates.getWindow().getDecorView(), "筹备人") != null);
        assertNull(findText(candidates.getWindow().getDecorView(), "陈十"));
    }

    @Test
    public void anOwnerVotesInTheScheduledVoteAndTheVoteRecordShowsIt() throws Exception {
        String village = foundedVillage("13810000018", "玉兰苑");
        String founder = token();
        serverCall("Villagemember/toTurn", "token", founder, "village_id", village, "vm_name", "筹备人", "vm_content", "愿为小区服务");
        // the statute and the rules of procedure that the PC side publishes, which a voter confirms
        serverCall("Articles/update", "token", founder, "village_id", village, "catalog_id", "12", "article_title", "管理规约",
                "article_content", "第一条");
        // Catalog 29 holds the rules of procedure, which the vote dialog lists as 《议事规则》.
        serverCall("Articles/update", "token", founder, "village_id", village, "catalog_id", "29", "article_title", "议事规则",
                "article_content", "第一条");
        // Two certified owners: 褚十一 at 302 does not vote, and 吴七 at 301, signed in next, does.
        certifiedOwner("13810000026", village, founder, "褚十一", "302");
        certifiedOwner("13810000019", village, founder, "吴七", "301");
        // A schedule of 7 makes the vote open; the finally block clears it even when an assertion
        // fails.
        System.setProperty("stubserver.vote.days", "7");
        try {
            signInAt("13810000019", village);
            UpOnlineYeweihuiActivity hub = openHub();
            TextView stage = hub.findViewById(R.id.tv_my_vote_mess1);
            await("the vote", () -> "我要投票".contentEquals(stage.getText()));
            // A certified owner's role is 2.
            await("the user's role", () -> "2".equals(ReflectionHelpers.getField(hub, "yememberlevel")));
            click(hub, R.id.ll_my_vote);
            VoteMemberActivity vote = start(VoteMemberActivity.class, awaitStarted(hub));
            await("the candidate", () -> findText(vote.getWindow().getDecorView(), "姓名：筹备人") != null);
            // Finds the candidate's row by the label 姓名：筹备人 and taps its vote button.
            inRow(findText(vote.getWindow().getDecorView(), "姓名：筹备人"), R.id.tv_vote_mess).performClick();
            Dialog confirm = shownDialog();
            CheckBox read = confirm.findViewById(R.id.putvote_cb); // the dialog's own, before the statute's rows (each with one) come
            await("the statute to confirm", () -> findText(confirm.getWindow().getDecorView(), "《议事规则》") != null);
            // The box has to be checked before the confirm button counts the vote.
            read.setChecked(true);
            confirm.findViewById(R.id.okvillage_btn).performClick();
            // A dialog holding tv_vote1 is what shows that the vote was counted.
            await("the vote counted", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_vote1) != null);

            pause();
            click(hub, R.id.more_putrecord_btn);
            VoteYeweihuiBaseActivity record = start(VoteYeweihuiBaseActivity.class, awaitStarted(hub));
            // Fragment 0 of the record lists the households that voted, and fragment 1 those that
            // have not.
            View voted = record.getSupportFragmentManager().getFragments().get(0).getView();
            View notYet = record.getSupportFragmentManager().getFragments().get(1).getView();
            // House 301 voted and 302 did not, so each must be in one list only.
            await("the vote record", () -> findText(voted, "房号:301") != null && findText(notYet, "房号:302") != null);
            assertNull(findText(voted, "房号:302"));
            assertNull(findText(notYet, "房号:301"));
        } finally {
            System.clearProperty("stubserver.vote.days");
        }
    }

    @Test
    public void anEndedVoteElectsTheMostVotedAndOpensTheFoundingDocuments() throws Exception {
        String village = foundedVillage("13810000020", "丁香苑");
        String founder = token();
        // Standing returns the new candidate under vo; its vm_id is the target of a later vote.
        String founderVm = serverCall("Villagemember/toTurn", "token", founder, "village_id", village, "vm_name", "筹备人")
                .getJSONObject("vo").getString("vm_id");
        String most = certifiedOwner("13810000027", village, founder, "郑八", "401");
        // certifiedOwner left 郑八 signed in, so this call makes 郑八 stand and owner holds 郑八's
        // token.
        serverCall("Villagemember/toTurn", "token", token(), "village_id", village, "vm_name", "郑八");
        String owner = token();
        certifiedOwner("13810000028", village, founder, "冯九", "402");
        certifiedOwner("13810000029", village, founder, "卫十", "403");
        System.setProperty("stubserver.vote.days", "7");
        try {
            // token() is now 卫十's, the last owner signed in; the tally ends at 郑八 2 votes (卫十 and
            // the founder) against the founder's 1 (from 郑八).
            serverCall("Villagemember/voteTo", "token", token(), "village_id", village, "v_vm_id", most);
            serverCall("Villagemember/voteTo", "token", founder, "village_id", village, "v_vm_id", most);
            serverCall("Villagemember/voteTo", "token", owner, "village_id", village, "v_vm_id", founderVm);
            // A schedule of 0 makes the vote ended, so the hub shows its result.
            System.setProperty("stubserver.vote.days", "0"); // the PC side closes the vote
            signInAt("13810000020", village);
            UpOnlineYeweihuiActivity hub = openHub();
            TextView stage = hub.findViewById(R.id.tv_my_vote_mess1);
            await("the vote's end", () -> "投票已结束".contentEquals(stage.getText()));
            await("the user's role", () -> "5".equals(ReflectionHelpers.getField(hub, "yememberlevel")));

            click(hub, R.id.movePublicBtn);
            CommitteeMemberPublicActivity elected = start(CommitteeMemberPublicActivity.class, awaitStarted(hub));
            await("the member elected", () -> findText(elected.getWindow().getDecorView(), "郑八") != null);
            // With fewer votes, the founder is not among the elected but is listed as an
            // alternate.
            assertNull(findText(elected.getWindow().getDecorView(), "筹备人"));
            click(hub, R.id.moveOthherPublicBtn);
            AlterCommitteeMemberActivity alternates = start(AlterCommitteeMemberActivity.class, awaitStarted(hub));
            await("the alternate", () -> findText(alternates.getWindow().getDecorView(), "筹备人") != null);

            // The roster entry opens the PDF reader on the village's member list.
            findText(hub.findViewById(R.id.listArticles), "业主名册").performClick();
            Intent roster = awaitStarted(hub);
            assertEquals(PDFReaderActivity.class.getName(), roster.getComponent().getClassName());
            assertTrue(roster.getStringExtra("url").endsWith("h5/Report/memberList/village_id/" + village + ".pdf"));
        } finally {
            System.clearProperty("stubserver.vote.days");
        }
    }

    @Test
    public void theCentresFormsOpenTheFoundingDocuments() throws Exception {
        String village = foundedVillage("13810000030", "月季苑");
        signInAt("13810000030", village);
        YeweihuiTableActivity forms = start(YeweihuiTableActivity.class, new Intent().putExtra("village_id", village)
                .putExtra("village_title", "月季苑"));
        await("the forms", () -> findText(forms.getWindow().getDecorView(), "房屋名册") != null);
        findText(forms.getWindow().getDecorView(), "房屋名册").performClick();
        Intent page = awaitStarted(forms);
        assertEquals(PDFReaderActivity.class.getName(), page.getComponent().getClassName());
        // The house register opens the PDF reader on the village's house list.
        assertTrue(page.getStringExtra("url").endsWith("h5/Report/houseList/village_id/" + village + ".pdf"));
    }

    @Test
    public void theInvitationRankingCountsTheMembersInvited() throws Exception {
        String village = foundedVillage("13810000023", "桂花苑");
        String founder = token();
        certifiedOwner("13810000024", village, founder, "蒋十二", "501");
        // The founder invites one more user, so the founder's invite count becomes 1.
        serverCall("Villagemember/invitationVm", "token", founder, "village_id", village, "users_tel", "13810000025", "users_nickname", "家人甲");
        for (int i = 1; i <= 8; i++) {
            // Eight more owners join with phones 13810000901 to 13810000908.
            serverCall("Yeweihui/addYeweihuiMemberV2", "token", VillageHomeTest.tokenOf("1381000090" + i), "village_id", village,
                    "vm_ownername", "业主" + i, "vm_building", "2-2", "vm_no", "60" + i, "vm_area", "90", "nopay", "1");
        }
        signInAt("13810000023", village);
        InviteMemberActivity ranking = start(InviteMemberActivity.class, new Intent().putExtra("village_id", village)
                .putExtra("village_title", "桂花苑"));
        await("the ranking", () -> findText(ranking.getWindow().getDecorView(), "筹备人") != null);
        View first = findText(ranking.getWindow().getDecorView(), "筹备人");
        // The founder shows 1 person invited and rank 1.
        assertEquals("1", ((TextView) inRow(first, R.id.pnum)).getText().toString());
        assertEquals("1", ((TextView) inRow(first, R.id.rank)).getText().toString());

        // eleven owners: the ranking's next page goes under its first
        RecyclerView rows = ranking.findViewById(R.id.invite_member_mRecyclerView);
        // Eleven owners in all (founder, 蒋十二, the invited user and the eight), so ten are on the
        // first page.
        assertEquals(10, rows.getAdapter().getItemCount());
        ((BGARefreshLayout) ranking.findViewById(R.id.invite_member_bga_refresh)).beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        await("the last owner", () -> findText(ranking.getWindow().getDecorView(), "蒋十二") != null);
        // 蒋十二 invited no one, so the count reads 0 on the last row.
        assertEquals("0", ((TextView) inRow(findText(ranking.getWindow().getDecorView(), "蒋十二"), R.id.pnum)).getText().toString());
    }

    /** An owner who joins the founding (as the join form sends it) and whom the founder approves; returns the owner's vm_id. */
    private static String certifiedOwner(String phone, String village, String founder, String name, String house) throws Exception {
        // Leaves the new owner signed in, so a caller's token() afterwards is this owner's, as the
        // election test relies on.
        signIn(phone);
        String vmId = serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", name,
                "vm_building", "2-1", "vm_no", house, "vm_area", "100", "nopay", "1").getJSONObject("result").getString("vm_id");
        // The founder's token approves the owner (vm_ok 1).
        serverCall("Villagemember/auditMember", "token", founder, "village_id", village, "vm_id", vmId, "vm_ok", "1");
        return vmId;
    }

    /** The founding hub, opened from the home menu of the user signed in last. */
    private static UpOnlineYeweihuiActivity openHub() {
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        return start(UpOnlineYeweihuiActivity.class, awaitStarted(main));
    }

    /** Appoints the member shown with this name as the leader of the first unit that the picker offers. */
    private static void appoint(SelectVillageMemberActivity select, String name) {
        await("the member " + name, () -> findText(select.getWindow().getDecorView(), name) != null);
        // Also waits for the picker's unit options, since the add button assigns the first unit it
        // offers.
        await("the buildings", () -> !((List<?>) ReflectionHelpers.getField(select, "optionsState")).isEmpty());
        inRow(findText(select.getWindow().getDecorView(), name), R.id.add_btn).performClick();
        findText(select.getWindow().getDecorView(), "确定").performClick();
    }

    /** The view with this id in the list row that shows the text. */
    private static View inRow(View text, int id) {
        View row = text;
        // Climbs from the text through its parents to the nearest ancestor that holds a view with
        // the id, i.e. the row that shows the text.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    @Test
    public void aTileThatOpensNothingForAnOwnerLeavesTheHubsOtherButtonsWorking() throws Exception {
        String village = foundedVillage("13810000062", "丁香苑");
        signIn("13810000063");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "钱六",
                "vm_building", "2", "vm_no", "202", "vm_area", "90", "nopay", "1");
        signInAt("13810000063", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, awaitStarted(main));
        // A joined but unapproved owner has role 1.
        await("the owner's role", () -> "1".equals(ReflectionHelpers.getField(hub, "yememberlevel")));
        // For an owner this tile starts nothing, so the next intent started has to be the
        // preparatory group's.
        click(hub, R.id.ll_add_yezhu);
        click(hub, R.id.moveBtnConstiute);
        assertEquals(YeweihuiConstituteActivity.class.getName(), awaitStarted(hub).getComponent().getClassName());
    }

    @Test
    public void theVoteRecordKeepsItsFirstPageWhenTheNextLoads() throws Exception {
        String village = foundedVillage("13810000064", "石竹苑");
        String founder = token();
        // Ten certified owners with phones 13810000070 to 13810000079; with the founder, eleven
        // households have not voted.
        for (int i = 0; i < 10; i++) {
            certifiedOwner("1381000007" + i, village, founder, "业主" + i, "60" + i);
        }
        signInAt("13810000064", village);
        VoteYeweihuiBaseActivity record = start(VoteYeweihuiBaseActivity.class);
        // Fragment 1 is the list of households that have not voted.
        View notYet = record.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = notYet.findViewById(R.id.mRecyclerView);
        await("the first page", () -> list.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) notYet.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("both pages", () -> list.getAdapter().getItemCount() == 11);
    }
}
