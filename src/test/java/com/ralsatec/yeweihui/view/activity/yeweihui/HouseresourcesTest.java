/*
 * Drives the house register screen with houses that each test seeds by direct server calls. The
 * screen is started as it is for a stranger who must certify a house first. The tests filter the
 * register by building and unit, and confirm a house to open the join form with that house's
 * extras. They also report a wrong record through a dialog, search from the home screen, and take
 * the join-as-family path for a house that already has a certified owner. Dialog and toast shadows
 * are reset before each step, so that step's dialog or toast is the one observed.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiMemberActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area C: the house register searched by building and unit, a house certified or joined as family, a wrong house record reported. */
public class HouseresourcesTest extends JobTestBase {

    @Test
    public void searchCertifyAndReportAHouse() throws Exception {
        signInBySms("13800000901");
        // The session token that the SMS sign-in saved under "ui_token", used here for the seeding
        // calls.
        String me = com.ralsatec.yeweihui.utils.SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Village/add", "token", me, "village_title", "房源苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String hsId = "";
        // The loop keeps only the last hs_id, building 2, unit 2, house 101. That is the one house
        // the building 2, unit 2 search leaves, so it must match the form's hs_id.
        for (String[] h : new String[][]{{"1", "1", "101"}, {"2", "1", "101"}, {"2", "2", "101"}}) {
            hsId = serverCall("Houseresources/HousAdd", "token", me, "village_id", vid, "hs_isuenumber", "1", "hs_building", h[0],
                    "hs_unit", h[1], "hs_no", h[2], "hs_area", "98").getJSONObject("result").getString("hs_id");
        }
        // as CheckUtils opens it for a stranger in a village whose group checks houses first
        HouseresourcesActivity houses = start(HouseresourcesActivity.class, new Intent().putExtra("village_id", vid)
                .putExtra("village_title", "房源苑").putExtra("ye", "1").putExtra("memberlevel", "0").putExtra("title", "请先认证房源"));
        RecyclerView list = houses.findViewById(R.id.houseRecycler);
        await("the register", () -> list.getAdapter().getItemCount() == 3);
        type(houses, R.id.building_et, "2");
        type(houses, R.id.unit_et, "2");
        click(houses, R.id.s_btn);
        await("the search", () -> list.getAdapter().getItemCount() == 1);

        // Clears the last shown dialog so that shownDialog returns the one this click opens.
        ShadowDialog.reset();
        list.getChildAt(0).findViewById(R.id.hs_num_tv).performClick();
        Dialog confirm = shownDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.sure).performClick();
        Intent form = awaitStarted(houses);
        assertEquals(AddYeweihuiMemberActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(hsId, form.getStringExtra("hs_id"));
        // The form carries the searched building, "2", along with the house's hs_id.
        assertEquals("2", form.getStringExtra("hs_building"));

        list.getChildAt(0).findViewById(R.id.hs_errors_btn).performClick();
        Dialog report = shownDialog();
        ((EditText) report.findViewById(R.id.content_tv)).setText("面积应为98平方米");
        // Clears earlier toasts so the awaited toast is the one this report produces.
        ShadowToast.reset();
        report.findViewById(R.id.ok_btn).performClick();
        assertEquals("报错成功", awaitToast());
    }

    @Test
    public void theHomesHouseSearchOpensTheRegisterOnThatBuildingAndUnit() throws Exception {
        // The register must hold two houses in building 2, unit 2 for the village that
        // VillageHomeTest.homeOf seeds.
        MainActivity main = VillageHomeTest.homeOf("13800000905", "1", "樱花苑");
        type(main, R.id.building_et, "2");
        type(main, R.id.unit_et, "2");
        click(main, R.id.s_btn);
        HouseresourcesActivity houses = start(HouseresourcesActivity.class, awaitStarted(main));
        RecyclerView list = houses.findViewById(R.id.houseRecycler);
        await("the register", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void certifiedOwnersHouseOffersToJoinAsFamily() throws Exception {
        String founder = com.ralsatec.yeweihui.view.fragment.VillageHomeTest.tokenOf("13800000902");
        String owner = com.ralsatec.yeweihui.view.fragment.VillageHomeTest.tokenOf("13800000903");
        String vid = serverCall("Yeweihui/create", "token", founder, "village_title", "家人苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String hsId = serverCall("Houseresources/HousAdd", "token", founder, "village_id", vid, "hs_isuenumber", "1",
                "hs_building", "5", "hs_unit", "1", "hs_no", "501", "hs_area", "120").getJSONObject("result").getString("hs_id");
        String vmId = serverCall("Yeweihui/addYeweihuiMember", "token", owner, "village_id", vid, "hs_id", hsId,
                "vm_name", "业主丁").getJSONObject("result").getString("vm_id");
        // After approval, house 501 has a certified owner, which the register row must show
        // through its join-as-family entry.
        serverCall("Villagemember/auditMember", "token", founder, "village_id", vid, "vm_id", vmId, "vm_ok", "1");

        signInBySms("13800000904");
        HouseresourcesActivity houses = start(HouseresourcesActivity.class, new Intent().putExtra("village_id", vid)
                .putExtra("village_title", "家人苑").putExtra("ye", "1").putExtra("memberlevel", "0").putExtra("title", "请先认证房源"));
        RecyclerView list = houses.findViewById(R.id.houseRecycler);
        // It also waits for the row view, not just the adapter count, so getChildAt(0) has a row
        // to tap.
        await("the register", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        ShadowDialog.reset();
        list.getChildAt(0).findViewById(R.id.hs_home_tv).performClick();
        shownDialog().findViewById(R.id.sure).performClick();
        Intent form = awaitStarted(houses);
        assertEquals(AddYeweihuiMemberActivity.class.getName(), form.getComponent().getClassName());
        // hs_type "1" marks the family join, and vm_id ties it to the certified owner's member
        // record.
        assertEquals("1", form.getStringExtra("hs_type"));
        assertEquals(vmId, form.getStringExtra("vm_id"));
    }
}
