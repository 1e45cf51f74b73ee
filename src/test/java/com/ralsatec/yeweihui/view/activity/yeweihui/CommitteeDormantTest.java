package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ImageActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Dormant lines of areas C, F and K: publishing the village statute, the owners' join lists, the donations' usage. */
public class CommitteeDormantTest extends CommitteeTestBase {

    @Test
    public void statuteFormRefusesAnEmptyTitleAndPublishesToTheVillage() throws Exception {
        String village = foundedVillage("13850000101", "规约苑");
        SharedPreferences.getInstance().putString("default_village_id", village);
        ArticlesActivity form = start(ArticlesActivity.class);
        type(form, R.id.content_edit, "业主应当遵守小区规约");
        click(form, R.id.doBtnOk);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入标题!"));
        shownDialog().dismiss();
        type(form, R.id.title_edit, "规约苑管理规约");
        ShadowToast.reset();
        click(form, R.id.doBtnOk);
        assertEquals("提交成功!", awaitToast());
        assertTrue(form.isFinishing());
        assertEquals("1", serverCall("Articles/index", "token", token(), "village_id", village, "article_title", "规约苑管理规约")
                .getJSONObject("result").getString("count"));
    }

    @Test
    public void joinListShowsTheVillagesOwnersAndFindsOneByPhone() throws Exception {
        String village = foundedVillage("13850000111", "名册苑");
        signIn("13850000112");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "钱五",
                "vm_building", "5", "vm_no", "505", "vm_area", "90", "nopay", "1");
        signIn("13850000111");
        VillagememberokActivity list = start(VillagememberokActivity.class,
                new Intent().putExtra("village_id", village).putExtra("village_title", "名册苑"));
        View root = list.getWindow().getDecorView();
        await("the owners", () -> findText(root, "钱五") != null && findText(root, "筹备人") != null);
        assertNotNull(findText(root, "楼号:5 房号:505"));

        type(list, R.id.textEdit, "13850000112");
        click(list, R.id.search_btn);
        await("the search", () -> findText(root, "筹备人") == null);
        assertNotNull(findText(root, "钱五"));
    }

    @Test
    public void usageListShowsTheVillagesPaidOutDonations() throws Exception {
        String village = foundedVillage("13850000121", "捐款苑");
        serverCall("Applycash/update", "token", token(), "village_id", village, "ac_identity", "4", "ac_tablename", "Village",
                "ac_paystatus", "1", "ac_classtype", "1", "ac_content", "修缮路灯", "ac_amount", "300.00", "ac_statustime", "1700000000");
        YeweihuiUseAmountActivity usage = start(YeweihuiUseAmountActivity.class, new Intent().putExtra("village_id", village));
        View root = usage.getWindow().getDecorView();
        await("the usage", () -> findText(root, "修缮路灯") != null);
        assertNotNull(findText(root, "300.00"));
    }

    @Test
    public void auditedListShowsTheApprovedOwnerWhoseProofOnlyTheFounderSees() throws Exception {
        String village = foundedVillage("13850000131", "审定苑");
        signIn("13850000132");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "钱审定",
                "vm_building", "8", "vm_no", "801", "vm_area", "80", "nopay", "1");
        String vmId = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result").getString("vm_id");
        signIn("13850000131");
        serverCall("Villagemember/auditMember", "token", token(), "village_id", village, "vm_id", vmId, "vm_ok", "1");

        for (String phone : new String[]{"13850000131", "13850000132"}) {
            signIn(phone);
            MemberAuditedActivity list = start(MemberAuditedActivity.class, new Intent().putExtra("village_id", village));
            View root = list.getWindow().getDecorView();
            await("the approved owner", () -> VillageTest.row(root, "钱审定") != null);
            ShadowToast.reset();
            VillageTest.row(root, "钱审定").findViewById(R.id.view_pic).performClick();
            if (phone.endsWith("131")) {
                assertEquals(ImageActivity.class.getName(), awaitStarted(list).getComponent().getClassName());
            } else {
                assertEquals("没有权限查看", awaitToast());
            }
            click(list, R.id.backBtn);
            assertTrue("back closes the list", list.isFinishing());
        }
    }
}
