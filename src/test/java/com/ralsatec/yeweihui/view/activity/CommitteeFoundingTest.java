package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;

import org.junit.Test;

/** Area F: founding the homeowners' committee of a village and joining the founding. */
public class CommitteeFoundingTest extends CommitteeTestBase {

    @Test
    public void foundingFromTheHomeMenuStartsThePreparatoryGroup() throws Exception {
        signIn("13810000001");
        String village = newVillage("樱桃苑");
        signInAt("13810000001", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "成立业委会");
        await("the create-or-apply dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_chuangjian) != null);
        shownDialog().findViewById(R.id.tv_chuangjian).performClick();
        Intent create = awaitStarted(main);
        assertEquals(village, create.getStringExtra("village_id"));

        YeweihuiCreateJionActivity form = start(YeweihuiCreateJionActivity.class, create);
        assertEquals("樱桃苑", ((TextView) form.findViewById(R.id.input_village_name)).getText().toString());
        type(form, R.id.input_area, "1000");
        type(form, R.id.input_households, "10");
        type(form, R.id.input_myowenername, "林一");
        type(form, R.id.input_building, "1");
        type(form, R.id.input_unit, "2");
        type(form, R.id.input_house, "301");
        type(form, R.id.input_housearea, "95.5");
        click(form, R.id.doBtnOk);
        assertEquals(HourseCodeActivity.class.getName(), awaitStarted(form).getComponent().getClassName());

        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result");
        assertEquals("1", level.getString("ye"));
        assertEquals("5", level.getString("yememberlevel"));
    }

    @Test
    public void anOwnerJoinsTheFoundingAndWaitsForReview() throws Exception {
        String village = foundedVillage("13810000002", "杏花苑");
        signIn("13810000003");
        signInAt("13810000003", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent join = awaitStarted(main);
        assertEquals(AddYeweihuiMemberActivity.class.getName(), join.getComponent().getClassName());

        AddYeweihuiMemberActivity form = start(AddYeweihuiMemberActivity.class, join);
        type(form, R.id.input_myname, "王二");
        type(form, R.id.input_mytel, "13810000003");
        type(form, R.id.input_myowenername, "王二");
        type(form, R.id.input_myownertel, "13810000003");
        type(form, R.id.input_building, "2");
        type(form, R.id.input_house, "202");
        type(form, R.id.input_housearea, "88");
        click(form, R.id.doBtnOk);
        awaitToast("提交成功！");
        assertTrue(form.isFinishing());

        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result");
        assertEquals("1", level.getString("yememberlevel"));
        tapHomeMenu(main, "业委会筹备");
        assertEquals(NotOkMemberActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
