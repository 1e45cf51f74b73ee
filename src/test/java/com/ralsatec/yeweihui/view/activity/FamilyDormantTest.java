/*
 * Checks the family-member form: one user founds a village and becomes its first member, then a
 * second user joins that member's house through AddYeweihuiOaFamilyMemberActivity. The form
 * receives the house as intent extras, refuses a submission without a name, and the second user's
 * yememberlevel is then read from the server.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;

import org.junit.Test;

/** Dormant line of area G: joining the committee office as a family member of an owner's house. */
public class FamilyDormantTest extends JobTestBase {

    @Test
    public void aUserJoinsAnOwnersHouseAsFamily() throws Exception {
        signInBySms("13850001101");
        String owner = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", owner, "village_title", "家庭苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // The founder is the first entry in memberList, and that entry's vm_id names the house
        // being joined.
        String vmId = serverCall("Villagemember/memberList", "token", owner, "village_id", vid)
                .getJSONArray("list").getJSONObject(0).getString("vm_id");

        signInBySms("13850001102");
        // The house's building, number and area come in as extras, so only the name has to be
        // typed.
        AddYeweihuiOaFamilyMemberActivity form = start(AddYeweihuiOaFamilyMemberActivity.class, new Intent()
                .putExtra("village_id", vid).putExtra("vm_id", vmId).putExtra("title", "加入家人")
                .putExtra("hs_building", "1").putExtra("hs_no", "101").putExtra("hs_area", "100"));
        // Submitting with the name still empty brings up a dialog, which must be dismissed before
        // the form can be used again.
        click(form, R.id.doBtnOk);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入使用人姓名!"));
        shownDialog().dismiss();
        type(form, R.id.input_myname, "家人丁");
        click(form, R.id.doBtnOk);
        assertEquals("提交成功！", awaitToast());
        assertTrue(form.isFinishing());
        // The level is read with the second user's token from VillageHomeTest.tokenOf; "1" means
        // the join was recorded.
        assertEquals("1", serverCall("Querylevel/index", "token", VillageHomeTest.tokenOf("13850001102"), "village_id", vid)
                .getJSONObject("result").getString("yememberlevel"));
    }
}
