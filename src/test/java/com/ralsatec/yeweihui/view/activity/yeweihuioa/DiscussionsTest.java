/*
 * Covers owner discussions and votes: starting them from the discussion home, approving them, and
 * checking how the home, the lists and the vote screens show and count them. The static helpers
 * are shared. discussionHome signs in and returns the intent the menu starts. newest reads the top
 * of the village's list. approved moderates a discussion and returns its id, so it can wrap a
 * create call. Most tests seed data as the office's director through serverCall, then drive each
 * screen by starting the captured intent themselves.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.Comment.RCommentActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.DiscussListActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HairUpAboutThingsActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ImportMultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.ImportantDiscussActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleChoiceActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.MultipleOrderActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.SingeOrderActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Area I: owner discussions and votes, from the village home's 业主议事. */
public class DiscussionsTest extends CommitteeTestBase {

    /** The discussion home, as the village home's menu opens it. */
    static Intent discussionHome(String phone, String village) throws Exception {
        // Signing in at the village must come before openHome, so that the home and its menu
        // belong to this village.
        signInAt(phone, village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业主议事");
        Intent home = awaitStarted(main);
        // The check fails at once if the menu opens any screen other than the discussion home.
        assertEquals(TalkAboutHomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** The office approves the discussion (its moderation): until then it waits for review and is listed nowhere. */
    static String approved(String tId) throws Exception {
        // Only t_id is sent, so the approval is made with whatever token() holds at the time of
        // the call.
        serverCall("Transactions/status", "token", token(), "t_id", tId);
        return tId;
    }

    /** The village's newest discussion, as a form has just started it. */
    static String newest(String village) throws Exception {
        // Entry 0 of the list is taken as the newest. The helper is only right if it is called
        // just after a form submits and before anything else is created.
        return serverCall("Transactions/index", "token", token(), "village_id", village).getJSONArray("list").getJSONObject(0).getString("t_id");
    }

    @Test
    public void aDiscussionStartedFromTheHomeIsListedThere() throws Exception {
        String village = openedOffice("13810000041", "菊花苑");
        Intent homeIntent = discussionHome("13810000041", village);
        TalkAboutHomeActivity home = start(TalkAboutHomeActivity.class, homeIntent);
        pause();
        click(home, R.id.add_villageyeweihui);
        HairUpAboutThingsActivity form = start(HairUpAboutThingsActivity.class, awaitStarted(home));
        type(form, R.id.title, "是否更换小区大门");
        type(form, R.id.content_edit, "大门老化，请业主表决");
        // type1 here gives a single-choice discussion; the multiple-choice test picks type2
        // instead and is led to a different vote screen.
        form.findViewById(R.id.type1).performClick();
        ((TextView) form.findViewById(R.id.start_time)).setText("2026-01-01 08:00");
        ((TextView) form.findViewById(R.id.end_time)).setText("2030-12-31 20:00");
        // The times are set on the text views directly instead of through pickers; the form reads
        // them as text when it submits.
        click(form, R.id.doBtnOk);
        awaitToast("提交成功!");
        assertTrue(form.isFinishing());
        // An unapproved discussion is listed nowhere, so approval must happen before the home is
        // reopened.
        approved(newest(village));

        // A new instance is started with the same intent, so the lists load again from the server.
        TalkAboutHomeActivity again = start(TalkAboutHomeActivity.class, homeIntent);
        await("the current discussions", () -> findText(again.findViewById(R.id.mrecyclerview_now), "是否更换小区大门") != null);
    }

    @Test
    public void anOwnerVotesForADiscussion() throws Exception {
        String village = openedOffice("13810000042", "兰花苑");
        // approved wraps the create call, so tId is both the created discussion's id and already
        // approved.
        String tId = approved(serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "1", "t_title", "是否加装电梯",
                "t_content", "请业主表决", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1").getString("t_id"));
        // The seeded comment makes the list hold two rows once the voter posts one.
        serverCall("Comment/update", "token", token(), "village_id", village, "c_content", "先听听意见", "c_tablename", "Transactions", "c_tableid", tId);
        TalkAboutHomeActivity home = start(TalkAboutHomeActivity.class, discussionHome("13810000042", village));
        View list = home.findViewById(R.id.mrecyclerview_now);
        await("the current discussions", () -> findText(list, "是否加装电梯") != null);
        pause();
        findText(list, "是否加装电梯").performClick();
        Intent detail = awaitStarted(home);
        SingeOrderActivity vote = start(SingeOrderActivity.class, detail);
        TextView title = vote.findViewById(R.id.title_tv);
        await("the discussion", () -> "是否加装电梯".contentEquals(title.getText()));
        // The vote is tried only after the role has loaded; a director at "7" may vote.
        await("the voter's role", () -> "7".equals(ReflectionHelpers.getField(vote, "yememberlevel")));
        click(vote, R.id.agreed);
        awaitToast("投票成功");
        TextView agree = vote.findViewById(R.id.agent_num);
        // The agree count goes from 0 to 1, and the voted marker must then be visible.
        await("the vote counted", () -> "1".contentEquals(agree.getText()));
        assertEquals(View.VISIBLE, vote.findViewById(R.id.ll_yitou).getVisibility());
        // a comment under the discussion, answered from its 回复
        type(vote, R.id.content_edit, "支持加装");
        click(vote, R.id.reply_btn);
        View comments = vote.findViewById(R.id.m_comment_RecyclerView);
        await("the comment", () -> VillageTest.row(comments, "支持加装") != null);
        // Two children are expected: the seeded comment and the one just posted.
        assertEquals("both comments laid out", 2, ((ViewGroup) comments).getChildCount());
        // A freshly posted comment starts with an upvote count of "0".
        assertEquals("0", ((TextView) VillageTest.row(comments, "支持加装").findViewById(R.id.up_btn)).getText().toString());
        // The reply button on the new comment's row must open the reply screen, which then shows
        // the comment being answered.
        VillageTest.row(comments, "支持加装").findViewById(R.id.rcomment_btn).performClick();
        Intent reply = awaitStarted(vote);
        assertEquals(RCommentActivity.class.getName(), reply.getComponent().getClassName());
        RCommentActivity replies = start(RCommentActivity.class, reply);
        await("the comment answered", () -> findText(replies.getWindow().getDecorView(), "支持加装") != null);
    }

    @Test
    public void currentAndPastDiscussionsAreListedApart() throws Exception {
        String village = openedOffice("13810000043", "桂花苑");
        // Both discussions are t_type 3, and one window is still open while the other has closed.
        // The split into current and past can therefore rest only on the times.
        String current = serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "3", "t_title", "绿化改造讨论",
                "t_content", "请提意见", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1").getString("t_id");
        String past = serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "3", "t_title", "去年的停车讨论",
                "t_content", "已结束", "t_starttime", "2019-01-01 08:00", "t_endtime", "2019-12-31 20:00", "t_from", "1").getString("t_id");
        // the lists hold the discussions the office has approved (its moderation)
        for (String tId : new String[]{current, past}) {
            // Both ids go through Transactions/status, because only approved discussions reach
            // either list.
            serverCall("Transactions/status", "token", token(), "village_id", village, "t_id", tId);
        }
        TalkAboutHomeActivity home = start(TalkAboutHomeActivity.class, discussionHome("13810000043", village));
        click(home, R.id.more_current_btn);
        DiscussListActivity lists = start(DiscussListActivity.class, awaitStarted(home));
        // The list screen keeps its tabs in a private fragments field: index 0 holds current
        // discussions and index 1 holds past ones.
        List<Fragment> tabs = ReflectionHelpers.getField(lists, "fragments");
        await("the current discussions", () -> findText(tabs.get(0).getView(), "绿化改造讨论") != null);
        await("the past discussions", () -> findText(tabs.get(1).getView(), "去年的停车讨论") != null);
        // Each title must appear in exactly one tab, so the negative checks run after both
        // positives have loaded.
        assertNull(findText(tabs.get(0).getView(), "去年的停车讨论"));
        assertNull(findText(tabs.get(1).getView(), "绿化改造讨论"));
    }

    @Test
    public void theDiscussionHomeShowsTheCurrentTopicApartFromThePastAndCountsItsQuickVote() throws Exception {
        String village = openedOffice("13810000048", "海桐苑");
        approved(serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "1", "t_title", "是否翻新球场",
                "t_content", "请业主表决", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1").getString("t_id"));
        approved(serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "1", "t_title", "去年的球场表决",
                "t_content", "已结束", "t_starttime", "2019-01-01 08:00", "t_endtime", "2019-12-31 20:00", "t_from", "1").getString("t_id"));
        // the newest, still waiting for the office's review, is neither listed nor the topic
        serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "1", "t_title", "待审的球场议题",
                "t_content", "请业主表决", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1");
        signInAt("13810000048", village);
        MainActivity main = openHome();
        // the village home's current discussion is the newest approved one still open
        TextView current = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentByTag("VillageViewFragment"), "currentTitle");
        // Of the two approved discussions only one is still open, so it must be the home's current
        // one rather than the newer unapproved one.
        await("the village home's current discussion", () -> "是否翻新球场".contentEquals(current.getText()));
        tapHomeMenu(main, "业主议事");
        TalkAboutHomeActivity home = start(TalkAboutHomeActivity.class, awaitStarted(main));
        await("the current topic", () -> findText(home.findViewById(R.id.mrecyclerview_now), "是否翻新球场") != null);
        await("the past discussions", () -> findText(home.findViewById(R.id.mrecyclerview), "去年的球场表决") != null);
        assertNull(findText(home.findViewById(R.id.mrecyclerview_now), "去年的球场表决"));
        assertNull(findText(home.findViewById(R.id.mrecyclerview), "是否翻新球场"));
        // The whole window is searched, so the unapproved discussion may not appear anywhere on
        // the discussion home.
        assertNull(findText(home.getWindow().getDecorView(), "待审的球场议题"));
        // The header must carry the village's street office name.
        assertEquals("the village's street office", "花木街道办事处", ((TextView) home.findViewById(R.id.title_the_name_btn)).getText().toString());
        // the current topic and its quick vote: 同意 counts
        assertEquals("是否翻新球场", ((TextView) home.findViewById(R.id.ariticle_title)).getText().toString());
        TextView agree = home.findViewById(R.id.agent_num);
        // The quick vote starts at 0 and must read 1 after the agree click and its success toast.
        assertEquals("同意:0", agree.getText().toString());
        click(home, R.id.agreed);
        awaitToast("投票成功");
        await("the vote counted", () -> "同意:1".contentEquals(agree.getText()));
    }

    /** Each chosen option counts the voter once, and the voter is one of those who took part. */
    @Test
    public void aMultiOptionVoteCountsEachChosenOptionOnceAndTheVoterOnce() throws Exception {
        String village = openedOffice("13810000049", "木棉苑");
        // Options go in tjson as a JSON string with a data array of id and title, and three
        // entries must give three rows.
        String tId = serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "4", "t_title", "选择活动项目",
                "t_content", "可多选", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1",
                "tjson", "{\"data\":[{\"id\":\"0\",\"title\":\"乒乓球\"},{\"id\":\"1\",\"title\":\"羽毛球\"},{\"id\":\"2\",\"title\":\"围棋\"}]}")
                .getString("t_id");
        signInAt("13810000049", village);
        MultipleChoiceActivity vote = start(MultipleChoiceActivity.class, new Intent().putExtra("t_id", tId).putExtra("village_id", village));
        ViewGroup options = vote.findViewById(R.id.multiple_list_view);
        // Rows and role load on separate requests, so both are awaited together before any option
        // is chosen.
        await("the options and the voter's role", () -> options.getChildCount() == 3
                && "7".equals(ReflectionHelpers.getField(vote, "yememberlevel")));
        ((CompoundButton) options.getChildAt(0).findViewById(R.id.sRadio)).setChecked(true);
        ((CompoundButton) options.getChildAt(1).findViewById(R.id.sRadio)).setChecked(true);
        click(vote, R.id.bt_vote_summit);
        // Submitting first asks for confirmation, and the vote is sent only through the dialog's
        // ok button.
        shownDialog().findViewById(R.id.ok).performClick();
        TextView voters = vote.findViewById(R.id.num_btn);
        // Two options were chosen but the voter count must read 1, because the voter is counted
        // once.
        await("the vote counted", () -> "参与投票1人".contentEquals(voters.getText()));
        // Options 0 and 1 must each show one vote and option 2 none, which shows each choice
        // counts once.
        await("the tallies", () -> options.getChildCount() == 3
                && "[1票]".contentEquals(((TextView) options.getChildAt(0).findViewById(R.id.c_title_tv)).getText()));
        assertEquals("[1票]", ((TextView) options.getChildAt(1).findViewById(R.id.c_title_tv)).getText().toString());
        assertEquals("[0票]", ((TextView) options.getChildAt(2).findViewById(R.id.c_title_tv)).getText().toString());
    }

    @Test
    public void anOwnerNotYetCertifiedCannotVote() throws Exception {
        String village = openedOffice("13810000044", "紫薇苑");
        // This discussion is never approved; the vote screen is opened directly by its id instead
        // of from a list.
        String tId = serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "1", "t_title", "是否更换物业",
                "t_content", "请业主表决", "t_starttime", "2026-01-01 08:00", "t_endtime", "2030-12-31 20:00", "t_from", "1")
                .getString("t_id");
        // A second owner signs in and applies with nopay set, and stays unreviewed.
        signIn("13810000045");
        serverCall("Yeweihuioa/addYeweihuimemberV2", "token", token(), "village_id", village, "vm_ownername", "陈八",
                "vm_building", "8", "vm_no", "808", "vm_area", "90", "nopay", "1");
        // a discussion's push opens it with its t_id and village
        SingeOrderActivity vote = start(SingeOrderActivity.class, new Intent().putExtra("t_id", tId).putExtra("village_id", village));
        // Level "1" is what the pending applicant holds here, and the click is made only once it
        // has loaded.
        await("the voter's role", () -> "1".equals(ReflectionHelpers.getField(vote, "yememberlevel")));
        click(vote, R.id.agreed);
        // The vote is refused with a dialog asking the owner to have the director confirm their
        // identity.
        awaitMessage("请联系业委会主任确认身份!");
        // voteCount, read back through Transactions/view, must still be "0", so the refusal
        // stopped the vote on the server too.
        assertEquals("0", serverCall("Transactions/view", "token", token(), "t_id", tId).getJSONObject("result")
                .getJSONObject("vo").getString("voteCount"));
    }

    @Test
    public void aMultipleChoiceDiscussionOffersTheOptionsItWasStartedWith() throws Exception {
        String village = openedOffice("13810000046", "石榴苑");
        Intent homeIntent = discussionHome("13810000046", village);
        TalkAboutHomeActivity home = start(TalkAboutHomeActivity.class, homeIntent);
        pause();
        click(home, R.id.add_villageyeweihui);
        HairUpAboutThingsActivity form = start(HairUpAboutThingsActivity.class, awaitStarted(home));
        type(form, R.id.title, "选择新的绿化树种");
        type(form, R.id.content_edit, "请选择");
        // type2 switches the form to options. It starts with one row, so two add_btn clicks give
        // three rows.
        form.findViewById(R.id.type2).performClick();
        click(form, R.id.add_btn);
        click(form, R.id.add_btn);
        ViewGroup options = form.findViewById(R.id.listView);
        await("three option rows", () -> options.getChildCount() == 3);
        String[] trees = {"香樟", "银杏", "桂树"};
        // Titles are set in row order, so the three options are saved in that order.
        for (int i = 0; i < 3; i++) {
            ((EditText) options.getChildAt(i).findViewById(R.id.title_edit)).setText(trees[i]);
        }
        ((TextView) form.findViewById(R.id.start_time)).setText("2026-01-01 08:00");
        ((TextView) form.findViewById(R.id.end_time)).setText("2030-12-31 20:00");
        click(form, R.id.doBtnOk);
        awaitToast("提交成功!");
        approved(newest(village));

        TalkAboutHomeActivity again = start(TalkAboutHomeActivity.class, homeIntent);
        View list = again.findViewById(R.id.mrecyclerview_now);
        await("the current discussions", () -> findText(list, "选择新的绿化树种") != null);
        pause();
        findText(list, "选择新的绿化树种").performClick();
        // A multiple-choice discussion opens MultipleOrderActivity rather than the single-choice
        // vote screen.
        MultipleOrderActivity vote = start(MultipleOrderActivity.class, awaitStarted(again));
        await("the options", () -> findText(vote.getWindow().getDecorView(), "银杏") != null);
        assertNotNull(findText(vote.getWindow().getDecorView(), "香樟"));
        assertNotNull(findText(vote.getWindow().getDecorView(), "桂树"));
    }

    @Test
    public void majorIssuesFromTheHomeAreListedCurrentApartFromPastAndOpen() throws Exception {
        // the major issue that the street office put to 天河花园's owners (seeded), whose office the director opens
        signIn("13810000047");
        // openedOfficeAt opens the office at the seeded village "2" instead of a new village, so
        // the seeded major issue is present there.
        String village = openedOfficeAt("13810000047", "2");
        // A closed major issue with t_type 2 is added; it must stay out of the current tab.
        serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "2", "t_cate_label", "1",
                "t_cate_class", "4", "t_title", "旧的物业选聘", "t_content", "已结束", "t_starttime", "2019-01-01 08:00",
                "t_endtime", "2019-12-31 20:00", "tjson", "[{\"title\":\"丙物业\"}]");
        signInAt("13810000047", village);
        MainActivity main = openHome();
        // The first fragment's queryLevel is set once the role has loaded, and the issues button
        // is clicked only after that.
        await("the user's role", () -> ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(0), "queryLevel") != null);
        pause();
        click(main, R.id.current_past_btn);
        ImportantDiscussActivity issues = start(ImportantDiscussActivity.class, awaitStarted(main));
        List<Fragment> tabs = ReflectionHelpers.getField(issues, "fragments");
        await("the current issues", () -> findText(tabs.get(0).getView(), "选聘天河花园物业服务企业") != null);
        assertNull(findText(tabs.get(0).getView(), "旧的物业选聘"));
        pause();
        findText(tabs.get(0).getView(), "选聘天河花园物业服务企业").performClick();
        ImportMultipleOrderActivity vote = start(ImportMultipleOrderActivity.class, awaitStarted(issues));
        TextView title = vote.findViewById(R.id.title_tv);
        await("the issue", () -> "选聘天河花园物业服务企业".contentEquals(title.getText()));
        // The seeded issue has two rounds shown in separate lists, and a second-round candidate
        // must not appear in the first.
        ViewGroup first = vote.findViewById(R.id.firstRoundListView);
        await("the first round", () -> findText(first, "珠江物业") != null);
        assertNotNull("the second round", findText(vote.findViewById(R.id.secondRoundListView), "羊城物业"));
        assertNull(findText(first, "羊城物业"));
        // The first row's vote button asks for confirmation. After ok, the same row must show it
        // as voted, one vote counted, and the voter's house area added to the vote area.
        findText(first.getChildAt(0), "投票").performClick();
        shownDialog().findViewById(R.id.ok).performClick();
        await("the vote", () -> findText(first.getChildAt(0), "已投") != null);
        assertNotNull(findText(first.getChildAt(0), "得票数：1"));
        assertNotNull("the voter's house area", findText(first.getChildAt(0), "得票面积：100"));
    }

    @Test
    public void theDirectorUpvotesACommentUnderAMajorIssue() throws Exception {
        String village = openedOffice("13810000060", "紫薇苑");
        String tId = approved(serverCall("Transactions/update", "token", token(), "village_id", village, "t_type", "2", "t_cate_label", "1",
                "t_cate_class", "4", "t_title", "选聘紫薇苑物业", "t_content", "请业主表决", "t_starttime", "2026-01-01 08:00",
                "t_endtime", "2030-12-31 20:00", "tjson", "[{\"title\":\"甲物业\"}]").getString("t_id"));
        serverCall("Comment/update", "token", token(), "village_id", village, "c_content", "支持选聘", "c_tablename", "Transactions", "c_tableid", tId);
        signInAt("13810000060", village);
        // The extras are those a list passes for a major issue: discuss_type "important" and
        // c_type "0".
        ImportMultipleOrderActivity issue = start(ImportMultipleOrderActivity.class, new Intent().putExtra("t_id", tId)
                .putExtra("village_id", village).putExtra("discuss_type", "important").putExtra("c_type", "0"));
        View comments = issue.findViewById(R.id.m_comment_RecyclerView);
        await("the comment", () -> VillageTest.row(comments, "支持选聘") != null);
        // The upvote is tried only once the private ye field has left "0", which shows the
        // director's standing has loaded.
        await("the director's role", () -> !"0".equals(ReflectionHelpers.getField(issue, "ye")));
        // The row is found by its comment text, and its up button sends the upvote.
        VillageTest.row(comments, "支持选聘").findViewById(R.id.up_btn).performClick();
        awaitToast("保存成功");
    }
}
