/*
 * Robolectric tests that drive committee screens against the stub server that serverCall reaches.
 * Each test founds its own village under its own phone number and title, seeds rows with server
 * calls as whichever user is signed in, then opens an activity or a hosted fragment and waits on
 * its views. Fragments are hosted by opened, which attaches them to an ActivityFragmentActivity
 * with string arguments. villageOfEleven seeds eleven owners, so a list that shows ten rows at
 * first has exactly one more row for the next page.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.CommitteeChapterListFragment;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;
import com.ralsatec.yeweihui.view.fragment.VillageTest;
import com.ralsatec.yeweihui.view.fragment.yeweihui.InviteMemberFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihui.VoteMemberFragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dormant lines of areas C, F and K: publishing the village statute, the owners' join lists, the donations' usage, and
 * the founding hub's and seal-use home's lists (opened over a host screen, as their home opens them).
 */
public class CommitteeDormantTest extends CommitteeTestBase {

    @Test
    public void statuteFormRefusesAnEmptyTitleAndPublishesToTheVillage() throws Exception {
        // Founds the village and returns its id; the statute form is started without extras, so
        // the village it publishes to comes from the stored default_village_id.
        String village = foundedVillage("13850000101", "规约苑");
        SharedPreferences.getInstance().putString("default_village_id", village);
        ArticlesActivity form = start(ArticlesActivity.class);
        // Only the content is filled, so the first submit trips the empty-title check; its dialog
        // is dismissed before the title is typed and the form is submitted again.
        type(form, R.id.content_edit, "业主应当遵守小区规约");
        click(form, R.id.doBtnOk);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入标题!"));
        shownDialog().dismiss();
        type(form, R.id.title_edit, "规约苑管理规约");
        // Clears earlier toasts so awaitToast can only return the toast of the second submit.
        ShadowToast.reset();
        click(form, R.id.doBtnOk);
        assertEquals("提交成功!", awaitToast());
        assertTrue(form.isFinishing());
        // Checks on the server that a search by the new title in this village finds exactly one
        // article.
        assertEquals("1", serverCall("Articles/index", "token", token(), "village_id", village, "article_title", "规约苑管理规约")
                .getJSONObject("result").getString("count"));
    }

    @Test
    public void joinListShowsTheVillagesOwnersAndFindsOneByPhone() throws Exception {
        String village = foundedVillage("13850000111", "名册苑");
        // A second phone joins the village as owner 钱五; the founder then signs in again, because
        // the join list is opened as the founder.
        signIn("13850000112");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "钱五",
                "vm_building", "5", "vm_no", "505", "vm_area", "90", "nopay", "1");
        signIn("13850000111");
        VillagememberokActivity list = start(VillagememberokActivity.class,
                new Intent().putExtra("village_id", village).putExtra("village_title", "名册苑"));
        View root = list.getWindow().getDecorView();
        // Waits for both rows, the joined owner and the founder, since they load after the screen
        // starts.
        await("the owners", () -> findText(root, "钱五") != null && findText(root, "筹备人") != null);
        assertNotNull(findText(root, "楼号:5 房号:505"));

        // Searching by the owner's phone narrows the list: the founder's row disappears while 钱五
        // stays.
        type(list, R.id.textEdit, "13850000112");
        click(list, R.id.search_btn);
        await("the search", () -> findText(root, "筹备人") == null);
        assertNotNull(findText(root, "钱五"));
    }

    @Test
    public void usageListShowsTheVillagesPaidOutDonations() throws Exception {
        String village = foundedVillage("13850000121", "捐款苑");
        // Records for the village a donation usage with pay status 1, content 修缮路灯 and amount
        // 300.00, which the usage screen is expected to list.
        serverCall("Applycash/update", "token", token(), "village_id", village, "ac_identity", "4", "ac_tablename", "Village",
                "ac_paystatus", "1", "ac_classtype", "1", "ac_content", "修缮路灯", "ac_amount", "300.00", "ac_statustime", "1700000000");
        YeweihuiUseAmountActivity usage = start(YeweihuiUseAmountActivity.class, new Intent().putExtra("village_id", village));
        View root = usage.getWindow().getDecorView();
        await("the usage", () -> findText(root, "修缮路灯") != null);
        assertNotNull(findText(root, "300.00"));
    }

    @Test
    public void auditedListShowsTheApprovedOwnerWhoseProofOnlyTheFounderSees() throws Exception {
        String village = foundedVillage("13850000131", "审定苑");
        signIn("13850000132");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "钱审定",
                "vm_building", "8", "vm_no", "801", "vm_area", "80", "nopay", "1");
        // Queried as the owner, Querylevel/index returns the owner's vm_id, which the founder then
        // needs to approve that owner.
        String vmId = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result").getString("vm_id");
        signIn("13850000131");
        serverCall("Villagemember/auditMember", "token", token(), "village_id", village, "vm_id", vmId, "vm_ok", "1");

        // The same list is opened twice: as the founder (ending 131), whose tap on the proof
        // starts ImageActivity, and as the owner (ending 132), whose tap only shows a
        // no-permission toast.
        for (String phone : new String[]{"13850000131", "13850000132"}) {
            signIn(phone);
            MemberAuditedActivity list = start(MemberAuditedActivity.class, new Intent().putExtra("village_id", village));
            View root = list.getWindow().getDecorView();
            await("the approved owner", () -> VillageTest.row(root, "钱审定") != null);
            // Reset on each pass, so the owner's pass cannot read a toast left over from the
            // founder's pass.
            ShadowToast.reset();
            VillageTest.row(root, "钱审定").findViewById(R.id.view_pic).performClick();
            if (phone.endsWith("131")) {
                assertEquals(ImageActivity.class.getName(), awaitStarted(list).getComponent().getClassName());
            } else {
                assertEquals("没有权限查看", awaitToast());
            }
            click(list, R.id.backBtn);
            assertTrue("back closes the list", list.isFinishing());
        }
    }

    /** The fragment, opened over a host screen with the arguments (key, value, ...) under its own tag, as its home opens it. */
    private static View opened(Fragment fragment, String... args) {
        Bundle bundle = new Bundle();
        // Reads the arguments in key and value pairs; with an odd count the last key has no
        // partner and is dropped, because i + 1 must stay below the length.
        for (int i = 0; i + 1 < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        fragment.setArguments(bundle);
        // The host is started with an empty tabileidValue extra.
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        // commitNow attaches the fragment at once, under its simple class name as the tag, so its
        // views are in the decor view that is returned.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, fragment.getClass().getSimpleName()).commitNow();
        return host.getWindow().getDecorView();
    }

    /** A village whose founder and ten more owners have joined; each of them also stands as a candidate if asked. */
    private static String villageOfEleven(String founderPhone, String title, String phonePrefix, boolean stand) throws Exception {
        String village = foundedVillage(founderPhone, title);
        // The founder's token sits at index 0, so owners.get(i) in the loop is the token of the
        // i-th owner added.
        List<String> owners = new ArrayList<>(Collections.singletonList(token()));
        for (int i = 1; i <= 10; i++) {
            // Phones are the prefix plus two digits, e.g. prefix 138500016 with i = 1 gives
            // 13850001601; house numbers run 301 to 309, then 3010.
            owners.add(VillageHomeTest.tokenOf(phonePrefix + String.format("%02d", i)));
            serverCall("Yeweihui/addYeweihuiMemberV2", "token", owners.get(i), "village_id", village, "vm_ownername", "业主" + i,
                    "vm_building", "3", "vm_no", "30" + i, "vm_area", "90", "nopay", "1");
        }
        // When stand is false the loop runs over an empty list and no one stands; when it is true
        // all eleven, founder included, stand as candidates.
        for (String owner : stand ? owners : Collections.<String>emptyList()) {
            serverCall("Villagemember/toTurn", "token", owner, "village_id", village, "vm_content", "愿为小区服务");
        }
        return village;
    }

    @Test
    public void sealUseListLoadsItsNextPage() throws Exception {
        String village = foundedVillage("13850000141", "用章苑");
        // Eleven seal-use records: a first page of ten leaves one for the next page.
        for (int i = 1; i <= 11; i++) {
            serverCall("Chapter/update", "token", token(), "village_id", village, "c_type", "1", "c_title", "内部用章" + i,
                    "c_pepole", "王主任", "c_content", "盖章");
        }
        View root = opened(new CommitteeChapterListFragment(), "village_id", village, "village_title", "用章苑", "c_type", "1");
        RecyclerView rows = root.findViewById(R.id.mRecyclerView);
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // The first record created is not on the first page, so it can only appear once more rows
        // are loaded.
        assertNull(findText(root, "内部用章1"));
        ((BGARefreshLayout) root.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("the next page", () -> findText(root, "内部用章1") != null);
    }

    @Test
    public void invitationRankingAddsItsNextPageUnderTheFirst() throws Exception {
        String village = villageOfEleven("13850000151", "邀请苑", "138500016", false);
        View root = opened(new InviteMemberFragment(), "village_id", village, "village_title", "邀请苑");
        RecyclerView rows = root.findViewById(R.id.invite_member_mRecyclerView);
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) root.findViewById(R.id.invite_member_bga_refresh)).beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 11);
        // Scrolls to the eleventh row, position 10, so that it is laid out before its text is
        // searched for.
        rows.scrollToPosition(10);
        await("the last owner", () -> findText(root, "11") != null);
    }

    @Test
    public void candidateListAddsItsNextPageOnce() throws Exception {
        // Everyone stands, so the candidate list has eleven candidates below its header row.
        String village = villageOfEleven("13850000171", "参选苑", "138500018", true);
        View root = opened(new VoteMemberFragment(), "village_id", village, "village_title", "参选苑");
        RecyclerView rows = root.findViewById(R.id.mRecyclerView);
        // the header, then the candidates
        await("the first page", () -> rows.getAdapter().getItemCount() == 1 + 10);
        ((BGARefreshLayout) root.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 1 + 11);
    }
}
