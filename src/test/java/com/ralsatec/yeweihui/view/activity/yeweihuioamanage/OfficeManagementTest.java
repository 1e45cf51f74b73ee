/*
 * Drives the office's management centre as the account that opened the office. managementCentre is
 * the shared route there: sign in at the village, open the office home, wait for the manage
 * button, tap it. Tests seed records through serverCall, act through the centre's entries, and
 * then check results either through the server (level) or by opening the list screens again. Three
 * pagination tests seed 11 records, and one seeds 21, to check that each load adds rows under
 * those already shown.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsDetailActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageSueActivity;
import com.ralsatec.yeweihui.view.activity.village.VillageNewsInputActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.IncomespendingActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.FinancialYeweihuiOAListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaHomeActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Area H: the committee office's management centre, as its director runs it. */
public class OfficeManagementTest extends CommitteeTestBase {

    /** The management centre, reached as the director reaches it: village home › 业委会办公 › 管理. */
    static YeweihuiOaManageActivity2 managementCentre(String director, String village) throws Exception {
        // signInAt leaves this account's token current, and callers run their later serverCall
        // lines, such as an audit, with token() after this returns.
        signInAt(director, village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, awaitStarted(main));
        // The button is shown only for a managing level, so tapping before it is shown would not
        // open the centre.
        await("the office home", () -> home.findViewById(R.id.manage_btn).isShown());
        pause();
        click(home, R.id.manage_btn);
        // The centre is the activity that the home started from the manage tap.
        return start(YeweihuiOaManageActivity2.class, awaitStarted(home));
    }

    @Test
    public void theDirectorSeesTheCountsAndApprovesAnOwnerWhoJoinedTheOffice() throws Exception {
        String village = openedOffice("13810000031", "荷花苑");
        signIn("13810000032");
        // The applicant's token is kept before managementCentre signs the opening account back in.
        serverCall("Yeweihuioa/addYeweihuimemberV2", "token", token(), "village_id", village, "vm_ownername", "钱四",
                "vm_building", "4", "vm_no", "404", "vm_area", "95", "nopay", "1");
        String owner = token();

        YeweihuiOaManageActivity2 centre = managementCentre("13810000031", village);
        TextView pending = centre.findViewById(R.id.tv_daishenhe_num);
        // One applicant is pending, and the committee count of "1" is the opening account alone.
        await("the counts", () -> "1".equals(pending.getText().toString()));
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_yeweihui_num)).getText().toString());

        click(centre, R.id.rl_daishenhe);
        Intent reviewIntent = awaitStarted(centre);
        YeweihuiOaManageMemberActivity review = start(YeweihuiOaManageMemberActivity.class, reviewIntent);
        // Approving takes two steps: the 通过审核 text in the row, then ok in the confirm dialog.
        await("the owner waiting for review", () -> findText(review.getWindow().getDecorView(), "通过审核") != null);
        findText(review.getWindow().getDecorView(), "通过审核").performClick();
        shownDialog().findViewById(R.id.ok).performClick();
        // The applicant's level becomes "2" once approved, the same level a certified owner has on
        // the office home.
        await("the approval", () -> "2".equals(level(owner, village)));
    }

    @Test
    public void theDirectorPublishesAnIncomeThatTheFinanceListShows() throws Exception {
        String village = openedOffice("13810000033", "茉莉苑");
        YeweihuiOaManageActivity2 centre = managementCentre("13810000033", village);
        click(centre, R.id.rl_public_caiwu);
        IncomespendingActivity form = start(IncomespendingActivity.class, awaitStarted(centre));
        type(form, R.id.pepole_edit, "停车费收入");
        type(form, R.id.content_edit, "十二月停车费");
        type(form, R.id.money_edit, "500");
        ((CompoundButton) form.findViewById(R.id.type1)).setChecked(true);
        ((TextView) form.findViewById(R.id.time)).setText("2026-12-01");
        click(form, R.id.doBtnOk);
        awaitToast("发布成功");

        // the office home's income block opens the income list
        FinancialYeweihuiOAListActivity incomes = start(FinancialYeweihuiOAListActivity.class,
                new Intent().putExtra("village_id", village).putExtra("f_class", "1"));
        await("the income", () -> findText(incomes.getWindow().getDecorView(), "停车费收入") != null);
        assertNotNull("the income's date", findText(incomes.getWindow().getDecorView(), "2026-12-01"));
    }

    /** Both finance lists show their first page, and each pull for more adds the next page under the rows shown. */
    @Test
    public void theFinanceListsAddEachNextPageUnderTheRowsShown() throws Exception {
        String village = openedOffice("13810000071", "月季苑");
        // Twenty-one records make pages of 10, 10 and 1, so the counts go 10, 20 and then 21.
        for (int i = 1; i <= 21; i++) {
            serverCall("Yeweihuioafinancial/update", "token", token(), "village_id", village, "f_title", "收入" + i, "f_money", "10",
                    "f_class", "1", "f_content", "收入" + i, "f_time", "2026-12-01");
        }
        YeweihuiOaManageActivity2 centre = managementCentre("13810000071", village);
        click(centre, R.id.manage_caiwu);
        YeweihuiOaMamageFinanceActivity managed = start(YeweihuiOaMamageFinanceActivity.class, awaitStarted(centre));
        FinancialYeweihuiOAListActivity incomes = start(FinancialYeweihuiOAListActivity.class,
                new Intent().putExtra("village_id", village).putExtra("f_class", "1"));
        // The same paging checks run on the management finance list and on the owners' income
        // list.
        for (android.app.Activity screen : new android.app.Activity[]{managed, incomes}) {
            RecyclerView list = screen.findViewById(R.id.finance_recycler_view);
            BGARefreshLayout pull = screen.findViewById(R.id.finance_bga_refresh);
            await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            for (int shown : new int[]{20, 21}) {
                await("the next page", () -> {
                    // A new load starts only when none is running, so polling does not restart a
                    // load already in progress; each pass waits for its own expected count.
                    if (!pull.isLoadingMore()) pull.beginLoadingMore();
                    return list.getAdapter().getItemCount() == shown;
                });
            }
        }
    }

    @Test
    public void theDirectorAppointsAnOwnerToTheCommittee() throws Exception {
        String village = openedOffice("13810000034", "丁香苑");
        signIn("13810000035");
        serverCall("Yeweihuioa/addYeweihuimemberV2", "token", token(), "village_id", village, "vm_ownername", "郑七",
                "vm_building", "7", "vm_no", "707", "vm_area", "80", "nopay", "1");
        String owner = token();
        // The vm_id is read with the applicant's token before the accounts switch.
        String vmId = serverCall("Querylevel/index", "token", owner, "village_id", village).getJSONObject("result").getString("vm_id");
        YeweihuiOaManageActivity2 centre = managementCentre("13810000034", village);
        // Auditing the applicant makes them a certified owner, so they appear in the list of
        // owners who can be added.
        serverCall("Villagemember/auditOaMember", "token", token(), "village_id", village, "vm_id", vmId, "vm_ok", "1");

        click(centre, R.id.manage_yeweihui_menmber);
        YeweihuiOaManageYeweihuiMemberActivity committee = start(YeweihuiOaManageYeweihuiMemberActivity.class, awaitStarted(centre));
        pause();
        click(committee, R.id.top_add);
        YeweihuiOaAddMemberActivity add = start(YeweihuiOaAddMemberActivity.class, awaitStarted(committee));
        View list = add.findViewById(R.id.ymember_recycler_view);
        await("the certified owners", () -> findText(list, "郑七") != null);
        View row = findText(list, "郑七");
        // Climb from the name text to the recycler's direct child, which is the row, so that
        // member_ok_btn is found in that row and no other.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.member_ok_btn).performClick();
        Dialog post = shownDialog();
        ((Spinner) post.findViewById(R.id.vom_name_sp)).setSelection(3);
        ((EditText) post.findViewById(R.id.vom_order)).setText("2");
        post.findViewById(R.id.ok_btn).performClick();
        awaitMessage("设置成功!");
        assertEquals("6", level(owner, village));
    }

    @Test
    public void theDirectorEditsACommitteeMemberWhoKeepsTheEdit() throws Exception {
        String village = openedOffice("13810000038", "海棠苑");
        YeweihuiOaManageActivity2 centre = managementCentre("13810000038", village);
        click(centre, R.id.manage_yeweihui_menmber);
        YeweihuiOaManageYeweihuiMemberActivity committee = start(YeweihuiOaManageYeweihuiMemberActivity.class, awaitStarted(centre));
        View list = committee.getWindow().getDecorView();
        await("the committee members", () -> findText(list, "周主任") != null);
        View row = findText(list, "周主任");
        // Climb until an ancestor holds the edit button, so that the permissions text and the
        // button both come from the same member's row.
        while (row.findViewById(R.id.member_edit_btn) == null) {
            row = (View) row.getParent();
        }
        assertEquals("普通权限、高级权限", ((TextView) row.findViewById(R.id.quanxian_tv)).getText().toString());
        row.findViewById(R.id.member_edit_btn).performClick();
        Intent editIntent = awaitStarted(committee);
        EditYeweihuiOkManageMemberActivity edit = start(EditYeweihuiOkManageMemberActivity.class, editIntent);
        // the record loads, and the screen saves it back at once
        await("the member's record saved", () -> "1".equals(((TextView) edit.findViewById(R.id.et_vom_order)).getText().toString())
                && !(boolean) ReflectionHelpers.getField(edit, "doSumit"));
        type(edit, R.id.et_vom_order, "3");
        // Typing the new order saves it again, so wait for doSumit to turn false once more.
        await("the edit saved", () -> !(boolean) ReflectionHelpers.getField(edit, "doSumit"));

        // A second screen opened from the same intent must read back the saved order "3".
        EditYeweihuiOkManageMemberActivity again = start(EditYeweihuiOkManageMemberActivity.class, editIntent);
        TextView order = again.findViewById(R.id.et_vom_order);
        await("the member's order", () -> "3".contentEquals(order.getText()));
    }

    @Test
    public void aDiscussionWaitsForReviewAndOnceApprovedIsListed() throws Exception {
        String village = openedOffice("13810000039", "芙蓉苑");
        serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "1", "t_title", "是否增设充电桩",
                "t_content", "请业主表决", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1");
        // The office home is opened straight from an intent with level "7", bypassing the
        // home-menu route.
        Intent officeHome = new Intent().putExtra("village_id", village).putExtra("village_title", "芙蓉苑").putExtra("level", "7");
        YeweihuiOaHomeActivity before = start(YeweihuiOaHomeActivity.class, officeHome);
        // A discussion seeded through the API starts out under review.
        await("the discussion waiting", () -> findText(before.getWindow().getDecorView(), "审核中") != null);

        YeweihuiOaManageActivity2 centre = managementCentre("13810000039", village);
        click(centre, R.id.manage_yishi);
        YeweihuiOaManageTransactionsActivity moderation = start(YeweihuiOaManageTransactionsActivity.class, awaitStarted(centre));
        View rows = moderation.getWindow().getDecorView();
        await("the discussion to review", () -> findText(rows, "审核通过") != null);
        findText(rows, "审核通过").performClick();
        // Once approved, the row's action turns to 查看详情.
        await("the approval", () -> findText(rows, "查看详情") != null);

        DiscussListActivity lists = start(DiscussListActivity.class, new Intent().putExtra("village_id", village)
                .putExtra("village_title", "芙蓉苑").putExtra("is_last", "1"));
        // The first tab fragment, read from the private fragments field, holds the current
        // discussions.
        List<Fragment> tabs = ReflectionHelpers.getField(lists, "fragments");
        await("the current discussions", () -> findText(tabs.get(0).getView(), "是否增设充电桩") != null);
        YeweihuiOaHomeActivity after = start(YeweihuiOaHomeActivity.class, officeHome);
        // The office home, opened again, now shows the discussion as approved.
        await("the discussion approved", () -> findText(after.getWindow().getDecorView(), "审核通过") != null);
    }

    @Test
    public void aMajorEventPublishedByTheDirectorOpensFromTheOfficeHome() throws Exception {
        String village = openedOffice("13810000036", "杜鹃苑");
        YeweihuiOaManageActivity2 centre = managementCentre("13810000036", village);
        click(centre, R.id.manage_dashiji);
        YeweihuiOaManageYeweihuiNewsActivity events = start(YeweihuiOaManageYeweihuiNewsActivity.class, awaitStarted(centre));
        click(events, R.id.top_add);
        VillageNewsInputActivity form = start(VillageNewsInputActivity.class, awaitStarted(events));
        type(form, R.id.title_edit, "小区道路完成翻修");
        type(form, R.id.content_edit, "主干道已于本月翻修完毕");
        type(form, R.id.name_edit, "业委会");
        ((TextView) form.findViewById(R.id.time_edit)).setText("2026-12-05");
        click(form, R.id.doBtnOk);
        awaitToast("提交成功!");

        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, new Intent().putExtra("village_id", village)
                .putExtra("village_title", "杜鹃苑").putExtra("level", "7"));
        await("the major events", () -> findText(home.getWindow().getDecorView(), "小区道路完成翻修") != null);
        // Both the title and the typed date must appear on the office home.
        assertNotNull("the event's date", findText(home.getWindow().getDecorView(), "2026-12-05"));
        pause();
        // Tapping the event's row starts the detail screen, which must show the event's content.
        tapRow(findText(home.getWindow().getDecorView(), "小区道路完成翻修"));
        Intent detail = awaitStarted(home);
        VillageNewsDetailActivity event = start(VillageNewsDetailActivity.class, detail);
        await("the event", () -> findText(event.getWindow().getDecorView(), "主干道已于本月翻修完毕") != null);
    }

    @Test
    public void aNoticePublishedByTheDirectorIsInTheNoticeManagement() throws Exception {
        String village = openedOffice("13810000037", "蔷薇苑");
        YeweihuiOaManageActivity2 centre = managementCentre("13810000037", village);
        click(centre, R.id.rl_public_gonggao);
        // The notice form is started from the centre, and after it submits, the same centre opens
        // notice management.
        VillageSueActivity form = start(VillageSueActivity.class, awaitStarted(centre));
        type(form, R.id.title_edit, "停水通知");
        type(form, R.id.content_edit, "周六上午停水检修");
        click(form, R.id.doBtnOk);
        awaitToast("提交成功!");

        click(centre, R.id.manage_gonggao);
        YeweihuiOaManageGonggaoActivity notices = start(YeweihuiOaManageGonggaoActivity.class, awaitStarted(centre));
        await("the notice", () -> findText(notices.getWindow().getDecorView(), "停水通知") != null);
    }

    @Test
    public void theMajorEventsKeepTheFirstPageWhenTheNextLoads() throws Exception {
        String village = openedOffice("13810000039", "桂花苑");
        // Eleven events give a first page of 10, and loading more must bring the count to 11 with
        // the first page kept.
        for (int i = 1; i <= 11; i++) {
            serverCall("Villagenews/update", "token", token(), "village_id", village, "vn_title", "大事记" + i,
                    "vn_name", "业委会", "vn_content", "第" + i + "件", "vn_time", "2026-12-01");
        }
        YeweihuiOaManageActivity2 centre = managementCentre("13810000039", village);
        click(centre, R.id.manage_dashiji);
        YeweihuiOaManageYeweihuiNewsActivity events = start(YeweihuiOaManageYeweihuiNewsActivity.class, awaitStarted(centre));
        RecyclerView list = events.findViewById(R.id.yewihuinews_recycler_view);
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) events.findViewById(R.id.yewihuinews_bga_refresh)).beginLoadingMore();
        await("both pages", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theSealListLoadsItsSecondPageAfterTheFirst() throws Exception {
        String village = openedOffice("13810000040", "石榴苑");
        // Eleven seal uses give a first page of 10, and the second page brings the count to 11.
        for (int i = 1; i <= 11; i++) {
            serverCall("Chapter/update", "token", token(), "village_id", village, "c_title", "用章" + i, "c_type", "1", "c_pepole", "周主任");
        }
        YeweihuiOaManageActivity2 centre = managementCentre("13810000040", village);
        click(centre, R.id.manage_yongzhang);
        YeweihuiOaManageChapterActivity seals = start(YeweihuiOaManageChapterActivity.class, awaitStarted(centre));
        RecyclerView list = seals.findViewById(R.id.chapter_recycler_view);
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) seals.findViewById(R.id.chapter_bga_refresh)).beginLoadingMore();
        await("the second page", () -> list.getAdapter().getItemCount() == 11);
    }
}
