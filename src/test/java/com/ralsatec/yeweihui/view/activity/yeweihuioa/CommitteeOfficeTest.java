package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Area G: the committee office as an owner sees it, from the village home. */
public class CommitteeOfficeTest extends CommitteeTestBase {

    @Test
    public void theOfficeHomeShowsItsMajorEventsAndFinances() throws Exception {
        String village = openedOffice("13810000021", "桃花苑");
        serverCall("Villagenews/update", "token", token(), "village_id", village, "vn_title", "业委会成立大会", "vn_name", "周主任",
                "vn_content", "大会顺利召开", "vn_time", "2026-12-01");
        signInAt("13810000021", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        Intent homeIntent = awaitStarted(main);
        assertEquals(YeweihuiOaHomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, homeIntent);
        await("the major events", () -> findText(home.getWindow().getDecorView(), "业委会成立大会") != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.manage_btn).getVisibility());
    }

    @Test
    public void theOfficeListsItsCommitteeMembers() throws Exception {
        String village = openedOffice("13810000022", "玉兰苑");
        signInAt("13810000022", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, awaitStarted(main));
        await("the user's role", () -> "7".equals(ReflectionHelpers.getField(home, "yememberlevel")));
        pause();
        click(home, R.id.moveBtnOkMemberConstiute);
        YeweihuiOaOkMemberActivity members = start(YeweihuiOaOkMemberActivity.class, awaitStarted(home));
        await("the committee members", () -> findText(members.getWindow().getDecorView(), "周主任") != null);
        assertEquals("主任", ((TextView) findText(members.getWindow().getDecorView(), "周主任").getRootView()
                .findViewById(R.id.uname)).getText().toString());
    }

    @Test
    public void anOwnerAppliesToJoinTheOfficeAndWaitsForReview() throws Exception {
        String village = openedOffice("13810000023", "水仙苑");
        signIn("13810000024");
        signInAt("13810000024", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        Intent join = awaitStarted(main);
        assertEquals(AddYeweihuiOaMemberActivity.class.getName(), join.getComponent().getClassName());
        AddYeweihuiOaMemberActivity form = start(AddYeweihuiOaMemberActivity.class, join);
        type(form, R.id.input_myname, "吴六");
        type(form, R.id.input_mytel, "13810000024");
        type(form, R.id.input_myowenername, "吴六");
        type(form, R.id.input_myownertel, "13810000024");
        type(form, R.id.input_building, "6");
        type(form, R.id.input_house, "606");
        type(form, R.id.input_housearea, "70");
        click(form, R.id.doBtnOk);
        await("the reply", () -> shownDialog() != null);
        assertEquals("提交成功，请等待审核", ((TextView) shownDialog().findViewById(R.id.tv_message)).getText().toString());
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        assertEquals("1", level(token(), village));
    }
}
