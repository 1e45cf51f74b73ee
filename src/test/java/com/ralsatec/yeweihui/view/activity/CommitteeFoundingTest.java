package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;

import org.junit.Test;

/** Area F: founding the homeowners' committee of a village and joining the founding. */
public class CommitteeFoundingTest extends CommitteeTestBase {

    @Test
    public void foundingFromTheHomeMenuStartsThePreparatoryGroup() throws Exception {
        signInBySms("13810000001");
        String village = newVillage("樱桃苑");
        signInAt("13810000001", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "成立业委会");
        await("the create-or-apply dialog", () -> shownDialog() != null);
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
        type(form, R.id.input_housearea, "90");
        click(form, R.id.doBtnOk);
        assertEquals(HourseCodeActivity.class.getName(), awaitStarted(form).getComponent().getClassName());

        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result");
        assertEquals("1", level.getString("ye"));
        assertEquals("5", level.getString("yememberlevel"));
    }
}
