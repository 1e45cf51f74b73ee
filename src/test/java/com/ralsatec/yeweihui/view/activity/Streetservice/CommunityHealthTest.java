/*
 * Tests the community health screens by starting them directly with their extras. The hub's menu
 * item tagged 3 opens the medical resources with their two tabs. The request form is refused until
 * a department is picked, then sends the department and purpose chosen from drop-downs, checked by
 * the ids the server stored. The mediators' list passes the tapped entry's ss_id on, and a
 * mediator's detail lists a case posted for village 1. pick reopens a drop-down on each poll until
 * its popup shows the wanted text.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Area X8, community health services (dormant: nothing starts StreetserviceActivityNew or
 * PublishStreetServiceActivity): the menu's medical resources open with their two tabs, a request for a
 * community service is sent with its department and purpose, and the mediators' list opens the tapped entry.
 */
public class CommunityHealthTest extends JobTestBase {

    @Test
    public void theMenuOpensTheMedicalResourcesWithTheirTabs() {
        signInBySms("13840000801");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        StreetserviceActivityNew hub = start(StreetserviceActivityNew.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("gov_id", "11"));
        View menu = hub.findViewById(R.id.menu_street);
        // Menu items are looked up by tag, and item 3 exists only once the menu has been built.
        await("the menu", () -> menu.findViewWithTag("3") != null);
        menu.findViewWithTag("3").performClick();
        // The intent the hub started is replayed to open the next screen.
        MedicalResourcesActivity resources = start(MedicalResourcesActivity.class, awaitStarted(hub));
        TabLayout tabs = resources.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(findText(tabs, "便民药店"));
        tabs.getTabAt(1).select();
        // Selecting the second tab moves the pager to page 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) resources.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void requestsACommunityServiceThroughTheForm() throws Exception {
        signInBySms("13840000802");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        PublishStreetServiceActivity form = start(PublishStreetServiceActivity.class);
        type(form, R.id.ss_title, "申请上门体检");
        type(form, R.id.ss_content, "家中老人行动不便，希望社区医生上门体检");
        click(form, R.id.doBtn);
        // Without a department the form shows this dialog and sends nothing.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请选择部门!"));
        shownDialog().dismiss();
        pick(form, R.id.rl_department, "社保");
        pick(form, R.id.rl_purpose, "求助");
        click(form, R.id.doBtn);
        await("the request", form::isFinishing);

        String token = SharedPreferences.getInstance().getString("ui_token", "");
        JSONObject sent = serverCall("Streetservice/index", "token", token, "village_id", "1", "ss_title", "申请上门体检")
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        // 社保 is stored as department id 3 and 求助 as purpose id 2 on this server.
        assertEquals("3", sent.getString("govadepartment_id"));
        assertEquals("2", sent.getString("goal_id"));
    }

    @Test
    public void theMediatorsListOpensTheTappedEntry() throws Exception {
        signInBySms("13840000803");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", token, "village_title", "调解苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String ss_id = serverCall("Streetservice/update", "token", token, "village_id", vid, "ss_title", "邻里纠纷调解",
                "ss_content", "楼上漏水").getString("ss_id");
        SharedPreferences.getInstance().putString("default_village_id", vid);
        StreetserviceActivityNew hub = start(StreetserviceActivityNew.class, new Intent()
                .putExtra("village_id", vid).putExtra("village_title", "调解苑").putExtra("gov_id", "11"));
        click(hub, R.id.rl2);
        MediatorActivity mediators = start(MediatorActivity.class, awaitStarted(hub));
        View list = mediators.findViewById(R.id.mRecyclerView);
        // Finding an rl_item row means the list has drawn its first entry.
        await("the entry", () -> list.findViewById(R.id.rl_item) != null);
        list.findViewById(R.id.rl_item).performClick();
        // The tapped entry passes its ss_id on to the screen it opens.
        assertEquals(ss_id, awaitStarted(mediators).getStringExtra("ss_id"));
    }

    @Test
    public void aMediatorsDetailShowsTheirCases() throws Exception {
        signInBySms("13840000804");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // lawyer_id, also read from the top level, is the id the detail screen is opened with.
        String lawyerId = serverCall("Lawyer/update", "name", "钱调解员", "position", "人民调解员", "token", token).getString("lawyer_id");
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        // Title and content go to the server as base64 of their UTF-8 bytes.
        serverCall("Cases/update", "token", token, "case_id", "", "case_cate_id", "5", "village_id", "1",
                "title", base64.encodeToString("楼上漏水调解案".getBytes("UTF-8")), "content", base64.encodeToString("双方协商赔偿".getBytes("UTF-8")));
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MediatorDetailActivity detail = start(MediatorDetailActivity.class, new Intent().putExtra("id", lawyerId));
        await("the mediator's case", () -> findText(detail.getWindow().getDecorView(), "楼上漏水调解案") != null);
    }

    /** Opens a drop-down of the form and taps the row that shows the text. */
    private static void pick(Activity form, int field, String text) {
        // Each poll clicks the field again and closes a popup that lacks the text, so a stale list
        // is not left showing.
        await("the lists", () -> {
            click(form, field);
            PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            boolean shown = list != null && list.isShowing() && findText(list.getContentView(), text) != null;
            if (!shown && list != null) {
                list.dismiss();
            }
            return shown;
        });
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) findText(list.getContentView(), text).getParent().getParent()).performClick();
        // The chosen text must then show in the field's label, tv_department or tv_purpose.
        assertEquals(text, ((TextView) form.findViewById(field == R.id.rl_department ? R.id.tv_department : R.id.tv_purpose)).getText().toString());
    }
}
