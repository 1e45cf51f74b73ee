/*
 * Drives four older office screens against the server. The major-event form is first submitted
 * without a date, which must raise a prompt dialog, and then with one, after which the form
 * finishes and the server's event list carries the title. The older review screen is shown an
 * owner who joined through the server, and approving them must raise their level to "2". Two
 * management-centre fragments are hosted by the opened helper in ActivityFragmentActivity: one is
 * left before its reply arrives, and the incentive fund pages its staff.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.fragment.yeweihuioamanage.YeweihuiOaManageYeweihuiMemberFragment;
import com.ralsatec.yeweihui.view.fragment.yeweihuioamanage.YeweihuiOaProperyStimulateFragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Dormant lines of area H: the older form that publishes a major event of the village, the older owner review, the older centre's committee list and incentive fund. */
public class OfficeDormantTest extends CommitteeTestBase {

    @Test
    public void majorEventNeedsItsDateAndIsPublished() throws Exception {
        String village = openedOffice("13850000901", "大事苑");
        AddYeweihuiNewsActivity form = start(AddYeweihuiNewsActivity.class,
                new Intent().putExtra("village_id", village).putExtra("village_title", "大事苑"));
        type(form, R.id.title_edit, "业委会换届选举完成");
        type(form, R.id.content_edit, "新一届业委会产生");
        click(form, R.id.doBtnOk);
        // Title and content are filled but the date is not, so the date is the only missing field
        // and the dialog must name it.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入日期!"));
        shownDialog().dismiss();
        type(form, R.id.time, "2026-03-01");
        click(form, R.id.doBtnOk);
        await("the reply", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "提交加入成功!") != null);
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        // Index 0 is read because this is the only event the test publishes in this village.
        JSONObject news = serverCall("Villagenews/index", "token", token(), "village_id", village).getJSONObject("result");
        assertEquals("业委会换届选举完成", news.getJSONArray("list").getJSONObject(0).getString("vn_title"));
    }

    @Test
    public void olderReviewListsTheOwnersWaitingAndApprovesOne() throws Exception {
        String village = openedOffice("13850000911", "审核苑");
        signIn("13850000912");
        serverCall("Yeweihuioa/addYeweihuimemberV2", "token", token(), "village_id", village, "vm_ownername", "陈审核",
                "vm_building", "7", "vm_no", "701", "vm_area", "90", "nopay", "1");
        // The owner's token is captured while the second number is still signed in, because
        // signing the director back in changes what token() returns.
        String owner = token();
        signIn("13850000911");
        com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity2 review = start(
                com.ralsatec.yeweihui.view.activity.yeweihuioa.YeweihuiOaManageMemberActivity2.class,
                new Intent().putExtra("village_id", village).putExtra("village_title", "审核苑"));
        await("the owner waiting", () -> findText(review.getWindow().getDecorView(), "陈审核") != null);
        // The count in the header is the one owner added above.
        assertNotNull(findText(review.getWindow().getDecorView(), "未审核业主(1)"));
        findText(review.getWindow().getDecorView(), "审核").performClick();
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("审核成功", awaitToast());
        // level() is asked with the owner's token, so the check reads the owner's own standing
        // after the approval.
        assertEquals("2", level(owner, village));
    }

    /** A fragment of the older management centre, opened for the village as the centre opens it, over a host screen. */
    static <T extends Fragment> T opened(T fragment, String village) {
        // The village id goes into the fragment's arguments bundle, the way the centre passes it,
        // and it must be set before the fragment is added.
        Bundle args = new Bundle();
        args.putString("village_id", village);
        fragment.setArguments(args);
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        // commitNow runs the transaction synchronously, so the fragment's view exists when the
        // helper returns and callers can use getView at once.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, fragment.getClass().getSimpleName()).commitNow();
        return fragment;
    }

    @Test
    public void theOlderCommitteeListLeftBeforeItsReplyClosesWithoutACrash() throws Exception {
        YeweihuiOaManageYeweihuiMemberFragment list = opened(new YeweihuiOaManageYeweihuiMemberFragment(), openedOffice("13850000921", "离开苑"));
        pause();
        // Back is pressed without first waiting for the list's reply, and the pending transactions
        // are then executed so the fragment is really removed before the wait.
        list.getView().findViewById(R.id.backBtn).performClick();
        list.getActivity().getSupportFragmentManager().executePendingTransactions();
        // doSumit is read by reflection; it turns false once the reply has been handled after the
        // fragment left, and the test passes if that happens without an exception.
        await("the list's reply", () -> !(boolean) ReflectionHelpers.getField(list, "doSumit"));
    }

    @Test
    public void theOlderIncentiveFundListsItsSecondPageAfterTheFirstOnce() throws Exception {
        String village = openedOffice("13850000922", "激励苑");
        serverCall("Properyapply/update", "token", token(), "village_id", village, "pa_title", "安居物业", "pa_name", "张经理",
                "pa_pvtel", "02150000000", "pa_membertel", "13850000923", "pa_email", "a@b.cn", "pa_content", "开通");
        for (int i = 1; i <= 10; i++) {
            serverCall("Properymember/update", "token", token(), "village_id", village, "pm_name", "员工" + i, "pm_postion", "保安");
        }
        YeweihuiOaProperyStimulateFragment fund = opened(new YeweihuiOaProperyStimulateFragment(), village);
        RecyclerView list = fund.getView().findViewById(R.id.propery_stimulate_recycler_view);
        // the digit grid heads the list, over ten staff a page
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        ((BGARefreshLayout) fund.getView().findViewById(R.id.propery_stimulate_bga_refresh)).beginLoadingMore();
        // Reaching exactly 12 after one load-more, up from 11, is the pass condition; a repeated
        // first page would overshoot it.
        await("the second page", () -> list.getAdapter().getItemCount() == 12);
    }
}
