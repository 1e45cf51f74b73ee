/*
 * Exercises the committee office from an owner's side with Robolectric, against the server that
 * serverCall reaches. Each test seeds data through that API under the current token(), then opens
 * the village home, taps a menu entry and follows each started intent into the next screen. Checks
 * read widget text and visibility, and read private fields through ReflectionHelpers. Each check
 * waits with await until a load has arrived before it asserts. When a later call must still act as
 * an earlier account, a test keeps that account's token() before it signs in as someone else.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.AddYeweihuiOaMemberActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.OwnersCommitteeChapterActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.VillageNewsActivity;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Area G: the committee office as an owner sees it, from the village home. */
public class CommitteeOfficeTest extends CommitteeTestBase {

    @Test
    public void theOfficeHomeShowsItsMajorEventsAndFinances() throws Exception {
        // openedOffice hands back the village id, and the serverCall lines after it pass the
        // token() current after that call.
        String village = openedOffice("13810000021", "桃花苑");
        // This event title is the text the office home must show before any of its numbers are
        // checked.
        serverCall("Villagenews/update", "token", token(), "village_id", village, "vn_title", "业委会成立大会", "vn_name", "周主任",
                "vn_content", "大会顺利召开", "vn_time", "2026-12-01");
        // records as the management's forms make them: f_class 1 income, 2 expense; c_type 1 internal, 2 external
        for (String[] f : new String[][]{{"停车费", "500", "1"}, {"物业费", "300.5", "1"}, {"绿化", "120", "2"}}) {
            // Two incomes and one expense give the totals asserted below: 500 + 300.5 = 800.5
            // income, and 120 expense.
            serverCall("Yeweihuioafinancial/update", "token", token(), "village_id", village, "f_title", f[0], "f_money", f[1],
                    "f_class", f[2], "f_content", f[0], "f_time", "2026-12-01");
        }
        // The types 1, 2, 2 make one internal and two external seal uses, which match the chapter
        // counts "1" and "2" checked on the home.
        for (String type : new String[]{"1", "2", "2"}) {
            serverCall("Chapter/update", "token", token(), "village_id", village, "c_title", "用章", "c_type", type, "c_pepole", "周主任");
        }
        // the director leads a unit; another owner still waits for review
        String directorVm = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result").getString("vm_id");
        serverCall("Villagemember/addBuilding", "token", token(), "village_id", village, "vm_id", directorVm, "lssue_num", "1",
                "floor_num", "1", "unit_num", "1");
        // A second account applies with nopay "1" and is never audited, so its name must stay out
        // of the leaders list.
        signIn("13810000029");
        serverCall("Yeweihuioa/addYeweihuimemberV2", "token", token(), "village_id", village, "vm_ownername", "卫十",
                "vm_building", "8", "vm_no", "808", "vm_area", "90", "nopay", "1");
        // Sign back in as the opening account with the village chosen, so that the home opens the
        // office for that account.
        signInAt("13810000021", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        Intent homeIntent = awaitStarted(main);
        // For a member the menu starts the office home; a non-member gets the join form instead,
        // as the apply test shows.
        assertEquals(YeweihuiOaHomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, homeIntent);
        await("the major events", () -> findText(home.getWindow().getDecorView(), "业委会成立大会") != null);
        // The manage button is visible here; for a certified owner who is not on the committee it
        // is INVISIBLE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.manage_btn).getVisibility());
        assertEquals("￥800.5", ((TextView) home.findViewById(R.id.finance_btn_num1)).getText().toString());
        assertEquals("￥120", ((TextView) home.findViewById(R.id.finance_btn_num2)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.chapter_btn_num1)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.chapter_btn_num2)).getText().toString());
        View leaders = home.findViewById(R.id.rcv_hourse);
        // The leaders list loads on its own, so wait for a known name first; otherwise the
        // assertNull below could pass only because nothing had loaded yet.
        await("the building leaders", () -> findText(leaders, "周主任") != null);
        assertNull(findText(leaders, "卫十"));
    }

    @Test
    public void theOfficeListsItsCommitteeMembers() throws Exception {
        String village = openedOffice("13810000022", "玉兰苑");
        signInAt("13810000022", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, awaitStarted(main));
        // Wait until the home's yememberlevel field reads "7", the level that the opening account
        // reaches after applying, before acting on the screen.
        await("the user's role", () -> "7".equals(ReflectionHelpers.getField(home, "yememberlevel")));
        pause();
        click(home, R.id.moveBtnOkMemberConstiute);
        YeweihuiOaOkMemberActivity members = start(YeweihuiOaOkMemberActivity.class, awaitStarted(home));
        await("the committee members", () -> findText(members.getWindow().getDecorView(), "周主任") != null);
        // The title is read from the uname view, found through the root view of the member's name
        // text.
        assertEquals("主任", ((TextView) findText(members.getWindow().getDecorView(), "周主任").getRootView()
                .findViewById(R.id.uname)).getText().toString());
    }

    @Test
    public void anOwnerAppliesToJoinTheOfficeAndWaitsForReview() throws Exception {
        String village = openedOffice("13810000023", "水仙苑");
        // A fresh account with no membership, so the office menu has to open the join form.
        signIn("13810000024");
        signInAt("13810000024", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        Intent join = awaitStarted(main);
        assertEquals(AddYeweihuiOaMemberActivity.class.getName(), join.getComponent().getClassName());
        AddYeweihuiOaMemberActivity form = start(AddYeweihuiOaMemberActivity.class, join);
        // a pay method offered is chosen in its own row, apart from the party membership (非党员 stays)
        await("the offered pay methods", () -> form.findViewById(R.id.pay_linear_03).getVisibility() == View.GONE);
        // Clicking type2 and then type1 checks that the later choice replaces the earlier one.
        form.findViewById(R.id.type2).performClick();
        form.findViewById(R.id.type1).performClick();
        assertTrue("switching the pay method keeps the new one chosen", ((CompoundButton) form.findViewById(R.id.type1)).isChecked());
        // Choosing a pay method leaves vm_partymember at "0".
        assertEquals("0", ReflectionHelpers.getField(form, "vm_partymember"));
        type(form, R.id.input_myname, "吴六");
        type(form, R.id.input_mytel, "13810000024");
        type(form, R.id.input_myowenername, "吴六");
        type(form, R.id.input_myownertel, "13810000024");
        type(form, R.id.input_building, "6");
        type(form, R.id.input_house, "606");
        type(form, R.id.input_housearea, "70");
        click(form, R.id.doBtnOk);
        // Confirming the success dialog closes the form, and the applicant's level stays "1" until
        // someone reviews it.
        awaitMessage("提交成功，请等待审核").findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        assertEquals("1", level(token(), village));
    }

    /** Chooses a picture from the album for one of the form's proof photos; the form uploads it at once. */
    private static void pickProof(ApplyYeweihuiOaActivity form, int photo, String field) throws Exception {
        // allowPhotos is called before the click, so the photo dialog can open.
        GalleryPick.allowPhotos();
        click(form, photo);
        // tv_xiangce is the album entry in the chooser dialog.
        shownDialog().findViewById(R.id.tv_xiangce).performClick();
        File picture = new File(form.getCacheDir(), "proof.jpg");
        // A 4×3 RGB JPEG is written into the cache directory, so the Uri that is handed back
        // points at a real image file.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ShadowActivity screen = shadowOf(form);
        // Answer the pending startActivityForResult with RESULT_OK and the file's Uri, as if the
        // album had returned the picture.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The given field stays empty until the upload finishes, so a value in it marks that the
        // upload is done.
        await("the upload of " + field, () -> !"".equals(ReflectionHelpers.getField(form, field)));
    }

    @Test
    public void theDirectorAppliesToOpenTheOfficeFromTheHome() throws Exception {
        signIn("13810000025");
        // A new village with no office, so the home menu offers 成立业委会 rather than the office.
        String village = newVillage("月季苑");
        signInAt("13810000025", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "成立业委会");
        // The dialog and its tv_apply view appear after the tap, so wait for both before clicking.
        await("the create-or-apply dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_apply) != null);
        shownDialog().findViewById(R.id.tv_apply).performClick();
        ApplyYeweihuiOaActivity form = start(ApplyYeweihuiOaActivity.class, awaitStarted(main));
        // the stand-in offers 微信支付 and 支付宝: 银联's row hides, and each offered one can be chosen
        await("the offered pay methods", () -> form.findViewById(R.id.pay_linear_03).getVisibility() == View.GONE);
        form.findViewById(R.id.type1).performClick();
        form.findViewById(R.id.type2).performClick();
        // After type1 and then type2 are clicked, vm_paytype must read "alipay" and type2 must be
        // the checked one.
        assertEquals("alipay", ReflectionHelpers.getField(form, "vm_paytype"));
        assertTrue(((CompoundButton) form.findViewById(R.id.type2)).isChecked());
        // Both proof photos are uploaded before the text fields are filled and the form is
        // submitted.
        pickProof(form, R.id.yeweihui_pic1, "yoa_certfile");
        pickProof(form, R.id.yeweihui_pic2, "yoa_sealfile");
        type(form, R.id.yoa_name, "冯主任");
        type(form, R.id.yoa_tel, "13810000025");
        type(form, R.id.yoa_email, "feng@example.com");
        type(form, R.id.yoa_content, "业委会已备案");
        type(form, R.id.input_area, "2000");
        type(form, R.id.input_households, "20");
        type(form, R.id.input_myname, "冯主任");
        type(form, R.id.input_mytel, "13810000025");
        type(form, R.id.input_myowenername, "冯主任");
        type(form, R.id.input_myownertel, "13810000025");
        type(form, R.id.input_building, "1");
        type(form, R.id.input_house, "101");
        type(form, R.id.input_housearea, "100");
        click(form, R.id.ok_btn);
        awaitMessage("业委会已开通");
        // Once the office is open, the server reports ye "2" and yememberlevel "7" for the
        // applicant.
        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result");
        assertEquals("2", level.getString("ye"));
        assertEquals("7", level.getString("yememberlevel"));
    }

    @Test
    public void theOfficeHomeOpensItsExternalSealUses() throws Exception {
        // One external use (c_type 2) and one internal use (c_type 1), so each list can show that
        // it filters out the other.
        String village = openedOffice("13810000026", "凌霄苑");
        // seal uses as the publish form records them: c_type 2 external, 1 internal
        serverCall("Chapter/update", "token", token(), "village_id", village, "c_title", "与物业签约用章", "c_content", "物业合同",
                "c_type", "2", "c_pepole", "周主任");
        serverCall("Chapter/update", "token", token(), "village_id", village, "c_title", "会议纪要用章", "c_content", "纪要",
                "c_type", "1", "c_pepole", "周主任");
        signInAt("13810000026", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, awaitStarted(main));
        await("the user's role", () -> "7".equals(ReflectionHelpers.getField(home, "yememberlevel")));
        // The block gets its click listener only after the data loads, and a click before that
        // would do nothing.
        await("the seal-use block", () -> home.findViewById(R.id.out_chater_linear).hasOnClickListeners());
        pause();
        click(home, R.id.out_chater_linear);
        YeweihuiOaChapterActivity external = start(YeweihuiOaChapterActivity.class, awaitStarted(home));
        await("the external seal uses", () -> findText(external.getWindow().getDecorView(), "与物业签约用章") != null);
        // The list opened from the external block must not contain the internal use.
        assertNull(findText(external.getWindow().getDecorView(), "会议纪要用章"));

        // the seal-use publicity shows each kind under its own heading
        OwnersCommitteeChapterActivity publicity = start(OwnersCommitteeChapterActivity.class,
                new Intent().putExtra("village_id", village).putExtra("village_title", "凌霄苑"));
        // The publicity screen is opened straight from an intent carrying village_id and
        // village_title; its two lists must each hold only their own kind.
        View internalList = publicity.findViewById(R.id.internal_listview);
        View externalList = publicity.findViewById(R.id.external_listview);
        await("the internal seal uses", () -> findText(internalList, "会议纪要用章") != null);
        assertNull(findText(internalList, "与物业签约用章"));
        assertNotNull(findText(externalList, "与物业签约用章"));
        assertNull(findText(externalList, "会议纪要用章"));
    }

    @Test
    public void aCertifiedOwnerSeesTheOfficeWithoutItsManagement() throws Exception {
        String village = openedOffice("13810000027", "迎春苑");
        // The opening account's token is kept here, because signIn on the next line switches
        // accounts and the audit must run as that earlier account.
        String director = token();
        signIn("13810000028");
        serverCall("Yeweihuioa/addYeweihuimemberV2", "token", token(), "village_id", village, "vm_ownername", "褚九",
                "vm_building", "9", "vm_no", "909", "vm_area", "85", "nopay", "1");
        // The inner query runs with the applicant's token() to get the applicant's vm_id, while
        // the audit itself runs with the kept token and vm_ok "1".
        serverCall("Villagemember/auditOaMember", "token", director, "village_id", village, "vm_id",
                serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result").getString("vm_id"), "vm_ok", "1");
        signInAt("13810000028", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会办公");
        YeweihuiOaHomeActivity home = start(YeweihuiOaHomeActivity.class, awaitStarted(main));
        await("the office home", () -> findText(home.getWindow().getDecorView(), "周主任") != null);
        // A certified owner ends at yememberlevel "2".
        await("the owner's role", () -> "2".equals(ReflectionHelpers.getField(home, "yememberlevel")));
        // The manage button is INVISIBLE rather than GONE for this account.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.manage_btn).getVisibility());
    }

    @Test
    public void theMajorEventsKeepTheirFirstPageWhenTheNextLoads() throws Exception {
        String village = openedOffice("13810000030", "芍药苑");
        // Eleven events make a first page of 10; loading more must bring the count to 11, not 1,
        // which shows that the first page's rows are kept.
        for (int i = 1; i <= 11; i++) {
            serverCall("Villagenews/update", "token", token(), "village_id", village, "vn_title", "大事记" + i,
                    "vn_name", "业委会", "vn_content", "第" + i + "件", "vn_time", "2026-12-01");
        }
        VillageNewsActivity events = start(VillageNewsActivity.class, new Intent().putExtra("village_id", village));
        RecyclerView list = events.findViewById(R.id.mRecyclerView);
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) events.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("both pages", () -> list.getAdapter().getItemCount() == 11);
    }
}
