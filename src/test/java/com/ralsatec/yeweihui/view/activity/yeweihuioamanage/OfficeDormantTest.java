package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/** Dormant line of area H: the older form that publishes a major event of the village. */
public class OfficeDormantTest extends CommitteeTestBase {

    @Test
    public void majorEventNeedsItsDateAndIsPublished() throws Exception {
        String village = openedOffice("13850000901", "大事苑");
        AddYeweihuiNewsActivity form = start(AddYeweihuiNewsActivity.class,
                new Intent().putExtra("village_id", village).putExtra("village_title", "大事苑"));
        type(form, R.id.title_edit, "业委会换届选举完成");
        type(form, R.id.content_edit, "新一届业委会产生");
        click(form, R.id.doBtnOk);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入日期!"));
        shownDialog().dismiss();
        type(form, R.id.time, "2026-03-01");
        click(form, R.id.doBtnOk);
        await("the reply", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "提交加入成功!") != null);
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        JSONObject news = serverCall("Villagenews/index", "token", token(), "village_id", village).getJSONObject("result");
        assertEquals("业委会换届选举完成", news.getJSONArray("list").getJSONObject(0).getString("vn_title"));
    }
}
