/*
 * Tests the property-service screens of a village end to end, mostly against a village that a
 * helper creates and opens a property service for, which makes the signed-in user its manager.
 * Each test seeds records through server calls and then starts a screen with village_id and
 * village_title extras. It polls the view tree for the seeded text and follows started intents
 * into the next screen by launching them itself. Results are checked both on screen and through
 * further server calls, such as the user's level or a list's count.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.Tap;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.properymanage.POaManageMemberActivity;
import com.ralsatec.yeweihui.view.activity.properymanage.ProperyServiceManageActivity;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Area L: the property services of a village, opened from the home menu 智慧物业 (VillageViewFragment starts
 * ProperyServiceHomePageActivity by name, or AppProperyOaActivity while no property company serves the village,
 * with village_id and village_title). Each test has a village of its own, so that its property company is its own.
 */
public class ProperyServiceTest extends CommitteeTestBase {

    /** Signs in by phone; the user's new village has the property service the user opened (and so manages). */
    private static String managedVillage(String phone, String title) throws Exception {
        // Signs in first, so the new village and its property application both belong to this
        // phone's user.
        signIn(phone);
        return managedVillageOf(newVillage(title));
    }

    /** The village, whose property service the signed-in user opens (and so manages). */
    private static String managedVillageOf(String vid) throws Exception {
        // Opening the application under the signed-in token makes that user the service's manager.
        // Its company title and contact name reappear in later tests, for example in the staff
        // lists.
        serverCall("Properyapply/update", "token", token(), "village_id", vid, "pa_title", "安居物业", "pa_name", "张经理",
                "pa_pvtel", "02150000000", "pa_membertel", "13820000299", "pa_email", "a@b.cn", "pa_content", "开通");
        return vid;
    }

    private static Intent villageExtras(String vid) {
        // The title extra is fixed whatever the village's real name, since no test asserts it.
        return new Intent().putExtra("village_id", vid).putExtra("village_title", "物业小区");
    }

    private static void awaitText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // Polls the whole decor view, so text inside any child list counts once it is bound.
        await(text, () -> findText(root, text) != null);
    }

    /**
     * Fills every text field of the application but no proof pictures, so callers choose whether
     * the proofs are present.
     */
    private static void fillApplication(AppProperyOaActivity form) {
        type(form, R.id.pa_title_edit, "安居物业");
        type(form, R.id.pa_name_edit, "张经理");
        type(form, R.id.pa_pvtel_edit, "02150000000");
        type(form, R.id.pa_membertel_edit, "13820000201");
        type(form, R.id.pa_email_edit, "anju@wuye.cn");
        type(form, R.id.pa_content_edit, "申请开通物业服务");
    }

    @Test
    public void appliesToOpenThePropertyServiceWithItsProofs() throws Exception {
        signInBySms("13820000201");
        String vid = newVillage("申请小区");
        AppProperyOaActivity form = start(AppProperyOaActivity.class, villageExtras(vid));
        fillApplication(form);
        // Picks a gallery image into each of the three proof slots, which the form requires before
        // it submits.
        for (int id : new int[]{R.id.yeweihui_pic0, R.id.yeweihui_pic1, R.id.yeweihui_pic2}) {
            GalleryPick.pick(form, (View) form.findViewById(id));
        }
        click(form, R.id.ok_btn);
        // The reply comes in a custom dialog with a tv_message view. The wait ends once that
        // dialog is shown.
        await("the reply", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_message) != null);
        assertEquals("提交成功", ((TextView) shownDialog().findViewById(R.id.tv_message)).getText().toString());
        // Confirming the reply dialog closes the form.
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        // Querylevel then reports p as "1" and the applied company title for the village, so the
        // application opened the service.
        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", vid).getJSONObject("result");
        assertEquals("1", level.getString("p"));
        assertEquals("安居物业", level.getString("pv_title"));
    }

    @Test
    public void anApplicationWithoutItsProofsIsRefused() throws Exception {
        signInBySms("13820000202");
        AppProperyOaActivity form = start(AppProperyOaActivity.class, villageExtras(newVillage("未申请小区")));
        // On an empty form the first check to fail is the company name.
        click(form, R.id.ok_btn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入物业公司名称!"));
        shownDialog().dismiss();
        fillApplication(form);
        // With every text field filled but no pictures, the form stops at the licence check.
        click(form, R.id.ok_btn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请上传营业执照!"));
        shownDialog().dismiss(); // the app shows one message dialog at a time, for the whole run
    }

    @Test
    public void theHomeShowsThePropertysRecordsAndItsManagementToTheStaffAlone() throws Exception {
        // Seeds one value-added service and one work report so the home has a row in each of its
        // lists.
        String vid = managedVillage("13820000203", "首页小区");
        serverCall("Properyvalueadd/update", "token", token(), "village_id", vid, "pva_title", "上门保洁", "pva_price", "50",
                "pva_tel", "13820000213", "pva_content", "两小时");
        serverCall("Properyreport/update", "token", token(), "village_id", vid, "pr_title", "十二月工作汇报",
                "pr_content", "完成绿化修剪");
        ProperyServiceHomePageActivity home = start(ProperyServiceHomePageActivity.class, villageExtras(vid));
        awaitText(home, "上门保洁");
        assertNotNull(findText(home.findViewById(R.id.mRecyclerViewWork), "十二月工作汇报"));
        TextView manage = home.findViewById(R.id.top_add);
        // The manage button is visible to the user who opened the service.
        assertEquals(View.VISIBLE, manage.getVisibility());
        pause();
        manage.performClick();
        // The manage button's screen receives the same village_id.
        assertEquals(vid, awaitStarted(home).getStringExtra("village_id"));

        // A second user who does not manage the service sees the same records, but the manage
        // button is INVISIBLE rather than GONE.
        signIn("13820000204");
        home = start(ProperyServiceHomePageActivity.class, villageExtras(vid));
        awaitText(home, "上门保洁");
        assertEquals(View.INVISIBLE, home.findViewById(R.id.top_add).getVisibility());
    }

    @Test
    public void aWorkReportOpenedFromTheHomeShowsItsOwnDate() throws Exception {
        // the report that 樱花苑's property wrote on its back office (seeded) on 2025-12-01 (12:00 UTC), and two more
        signIn("13820000217");
        // Makes this user manager of seeded village "1". Its seeded report then lists next to the
        // two reports created below.
        String vid = managedVillageOf("1");
        for (String title : new String[]{"绿化修剪记录", "十一月巡检汇报"}) {
            serverCall("Properyreport/update", "token", token(), "village_id", vid, "pr_title", title, "pr_content", title + "内容");
        }
        // Adds a village notice with no attached files, which the home's notice list must show on
        // its first open.
        serverCall("Villagesue/update", "token", token(), "village_id", vid, "ps_title", "停水通知", "ps_content", "停水", "fileidcollection", "");
        ProperyServiceHomePageActivity home = start(ProperyServiceHomePageActivity.class, villageExtras(vid));
        RecyclerView work = home.findViewById(R.id.mRecyclerViewWork);
        await("the reports", () -> work.getAdapter() != null);
        pause();
        // All three reports are expected in the work list, the seeded one included.
        for (String title : new String[]{"绿化修剪记录", "十一月巡检汇报", "十一月物业工作汇报"}) {
            assertNotNull("the home's 工作日志 draws " + title, findText(work, title));
        }
        assertNotNull("the home's notices, on its first open", findText(home.findViewById(R.id.village_sue_listView), "停水通知"));
        // Tapping a report starts its detail screen. The recorded intent is launched and polled
        // for that report's content.
        Tap.on(work, "十一月巡检汇报");
        awaitText(start(ReportReleaseDetailActivity.class, awaitStarted(home)), "十一月巡检汇报内容");
        pause();
        Tap.on(work, "十一月物业工作汇报");
        ReportReleaseDetailActivity report = start(ReportReleaseDetailActivity.class, awaitStarted(home));
        awaitText(report, "完成1号楼电梯年检和小区绿化修剪。");
        // The seeded report's detail shows the date stored with that report.
        assertNotNull(findText(report.getWindow().getDecorView(), "2025-12-01"));
        // Once the report has loaded, the empty view stays hidden.
        assertEquals("no empty view over the report", View.GONE, report.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void convenienceServicesOfATypeOpenAndCallTheirShop() throws Exception {
        String vid = managedVillage("13820000205", "便民小区");
        // st_id "2" files the shop under the second service type, which the second tab lists.
        serverCall("Properyforvillageservice/update", "token", token(), "village_id", vid, "st_id", "2",
                "pfvs_title", "李师傅水电", "pfvs_tel", "13820000215", "pfvs_address", "2号楼底商", "pfvs_content", "水电维修");
        ProperyConvenienceServiceActivity types = start(ProperyConvenienceServiceActivity.class, villageExtras(vid));
        ((com.google.android.material.tabs.TabLayout) types.findViewById(R.id.tabLayout)).getTabAt(1).select();
        awaitText(types, "李师傅水电");
        Tap.on(types.getWindow().getDecorView(), "李师傅水电");
        ConvenienceServiceDetailActivity shop = start(ConvenienceServiceDetailActivity.class, awaitStarted(types));
        awaitText(shop, "水电维修");
        click(shop, R.id.iv_call);
        Intent dial = awaitStarted(shop);
        // The call button only opens the dialer with a tel: URI of the shop's pfvs_tel, and places
        // no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13820000215", dial.getDataString());
    }

    /** The first page of services shows, a pull for more adds the next page under it, and a service there opens. */
    @Test
    public void valueAddedServicesOpenAndCallTheProvider() throws Exception {
        String vid = managedVillage("13820000206", "增值小区");
        // Eleven services: the first one created is the only row of the second page.
        serverCall("Properyvalueadd/update", "token", token(), "village_id", vid, "pva_title", "家电清洗", "pva_price", "80",
                "pva_tel", "13820000216", "pva_content", "空调油烟机");
        for (int i = 1; i <= 10; i++) {
            serverCall("Properyvalueadd/update", "token", token(), "village_id", vid, "pva_title", "保洁套餐" + i, "pva_price", "50");
        }
        ProperyValueAddServiceListActivity list = start(ProperyValueAddServiceListActivity.class, villageExtras(vid));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Unlike the fragment under its ad header, this activity's list has no header row, so a
        // first page is exactly 10.
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) list.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 11);
        // Position 10 is the eleventh and last row, where the first-created service lands.
        rows.scrollToPosition(10);
        awaitText(list, "家电清洗");
        Tap.on(list.findViewById(R.id.mRecyclerView), "家电清洗");
        ValueAddServiceViewActivity service = start(ValueAddServiceViewActivity.class, awaitStarted(list));
        awaitText(service, "空调油烟机");
        click(service, R.id.iv_call);
        // The provider's pva_tel is what the dialer intent carries.
        assertEquals("tel:13820000216", awaitStarted(service).getDataString());
    }

    @Test
    public void workReportsOpenWithTheirText() throws Exception {
        String vid = managedVillage("13820000207", "汇报小区");
        serverCall("Properyreport/update", "token", token(), "village_id", vid, "pr_title", "消防检查", "pr_content",
                "全部灭火器已更换");
        ProperyWorkReportListActivity list = start(ProperyWorkReportListActivity.class, villageExtras(vid));
        awaitText(list, "消防检查");
        Tap.on(list.findViewById(R.id.mRecyclerView), "消防检查");
        ProperyWorkReportListDetailActivity report = start(ProperyWorkReportListDetailActivity.class, awaitStarted(list));
        awaitText(report, "全部灭火器已更换");
    }
    /**
     * The owing rooms show a page at a time, a pull for more adds the next page under them, the manager deletes one,
     * and a return to the screen lists them again from the first page.
     */
    @Test
    public void arrearsNoticesListTheOwingRoomsAndTheManagerDeletesOne() throws Exception {
        // Eleven notices in all: room 301, rooms 501 to 509 and room 302. Room 302 is created last
        // and lands alone on the second page.
        String vid = managedVillage("13820000208", "欠费小区");
        serverCall("Properyannouncement/update", "token", token(), "village_id", vid, "pyc_buildingno", "3",
                "pyc_roomno", "301", "pyc_area", "89", "pyc_amount", "1200", "pyc_month", "6");
        for (int i = 1; i <= 9; i++) {
            serverCall("Properyannouncement/update", "token", token(), "village_id", vid, "pyc_buildingno", "5",
                    "pyc_roomno", "50" + i, "pyc_area", "80", "pyc_amount", "500", "pyc_month", "2");
        }
        // Keeps 302's pyc_id so the server can delete it behind the screen's back.
        String gone = serverCall("Properyannouncement/update", "token", token(), "village_id", vid, "pyc_buildingno", "3",
                "pyc_roomno", "302", "pyc_area", "90", "pyc_amount", "800", "pyc_month", "4").getJSONObject("result").getString("pyc_id");
        // The pv_id "0" extra is passed to the hub as it stands.
        ProperyServiceManageActivity hub = start(ProperyServiceManageActivity.class, villageExtras(vid).putExtra("pv_id", "0"));
        awaitText(hub, "楼号单元"); // the arrears' header row, once the hub knows the user manages the service
        click(hub, R.id.more_lack_btn);
        // The more button starts the full arrears list, which the test launches from the recorded
        // intent.
        ProperyServiceLackPublicActivity list = start(ProperyServiceLackPublicActivity.class, awaitStarted(hub));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // A header row plus a first page of ten notices.
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 + 10);
        // The header row's manager controls are GONE, so it offers no delete.
        assertEquals("the header row has no notice to delete", View.GONE,
                ((View) findText(rows, "楼号单元").getParent().getParent()).findViewById(R.id.linear_manager).getVisibility());
        BGARefreshLayout refresh = list.findViewById(R.id.bga_refresh);
        refresh.beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 1 + 11 && !refresh.isLoadingMore());
        // A load-more after the last page ends at once: isLoadingMore is already false on the next
        // line.
        refresh.beginLoadingMore();
        assertFalse("no page after the last", refresh.isLoadingMore());
        rows.scrollToPosition(11);
        awaitText(list, "302");
        // another manager has deleted 302 meanwhile: the refused delete lets the next one through
        serverCall("Properyannouncement/delete", "token", token(), "village_id", vid, "pyc_id", gone);
        ((View) findText(rows, "302").getParent().getParent()).findViewById(R.id.del_btn).performClick();
        // Reads the list's subMit field directly. When it falls back to false, the refused
        // delete's reply has arrived and the next delete can be sent.
        await("the refused delete's reply", () -> !list.subMit);
        rows.scrollToPosition(0);
        // The six-month arrears belong to room 301, so its row is bound again after the scroll
        // back.
        awaitText(list, "6个月");
        ((View) findText(rows, "301").getParent().getParent()).findViewById(R.id.del_btn).performClick();
        awaitToast("删除成功");
        assertNull(findText(rows, "301"));
        // Of the eleven notices, 302 was deleted behind the screen and 301 through it, leaving 9
        // on the server.
        assertEquals("9", serverCall("Properyannouncement/index", "token", token(), "village_id", vid).getString("count"));
        // Calling onResume by hand makes the list load again from its first page.
        new Instrumentation().callActivityOnResume(list);
        // The nine remaining notices fit on one page, under the header row.
        await("the first page again", () -> rows.getAdapter().getItemCount() == 1 + 9);
    }

    /** The scores list their first page of staff under the ad banner, and a pull for more adds the next page under it. */
    @Test
    public void staffScoresListThePropertysStaff() throws Exception {
        // Ten staff are added to the manager the application created, eleven in all. The manager
        // lands last, on the second page.
        String vid = managedVillage("13820000209", "评分小区");
        for (int i = 1; i <= 10; i++) {
            serverCall("Properymember/update", "token", token(), "village_id", vid, "pm_name", "保洁员" + i, "pm_postion", "保洁");
        }
        ProperyScoreActivity scores = start(ProperyScoreActivity.class, villageExtras(vid));
        RecyclerView list = scores.findViewById(R.id.mRecyclerView);
        await("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 + 10);
        // With no ads seeded, the banner holds its one default page.
        assertEquals("no ads: the banner's one default page", 1, ((BGABanner) scores.findViewById(R.id.bannerAd)).getItemCount());
        ((BGARefreshLayout) scores.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("both pages", () -> list.getAdapter().getItemCount() == 1 + 11);
        list.scrollToPosition(11);
        awaitText(scores, "张经理");
    }

    @Test
    public void theHubAddsEditsAndRemovesStaffWhoThenManageTheService() throws Exception {
        signIn("13820000211");
        String vid = managedVillage("13820000210", "人员小区");
        POaManageMemberActivity staff = start(POaManageMemberActivity.class, villageExtras(vid));
        awaitText(staff, "张经理");
        click(staff, R.id.add_propery_member_btn);
        // The add button opens the staff editor as a dialog. The same Dialog object is later
        // reused for editing.
        Dialog editor = shownDialog();
        ((EditText) editor.findViewById(R.id.pm_tel_et)).setText("13820000211");
        ((EditText) editor.findViewById(R.id.pm_name_et)).setText("王保安");
        ((EditText) editor.findViewById(R.id.pm_postion_et)).setText("保安");
        ((EditText) editor.findViewById(R.id.pm_order_et)).setText("2");
        editor.findViewById(R.id.ok_btn).performClick();
        awaitText(staff, "王保安");
        // Looks up the new member's pm_id by name, so the server record can be polled after the
        // edit.
        String pm_id = serverCall("Properymember/index", "token", token(), "village_id", vid, "pm_name", "王保安")
                .getJSONArray("list").getJSONObject(0).getString("pm_id");

        RecyclerView rows = staff.findViewById(R.id.properymember_bga_recycler);
        ((View) findText(rows, "王保安").getParent()).findViewById(R.id.set_btn).performClick();
        await("the staff member", () -> "保安".contentEquals(((EditText) editor.findViewById(R.id.pm_postion_et)).getText()));
        ((EditText) editor.findViewById(R.id.pm_postion_et)).setText("保安队长");
        editor.findViewById(R.id.ok_btn).performClick();
        // Polls the server until the saved position appears. A failing call counts as not yet.
        await("the change", () -> {
            try {
                return "保安队长".equals(serverCall("Properymember/view", "token", token(), "pm_id", pm_id)
                        .getJSONObject("result").getJSONObject("vo").getString("pm_postion"));
            } catch (Exception e) {
                return false;
            }
        });
        // Signed in as the added member, Querylevel reports plevel "2" for the village.
        signIn("13820000211");
        assertEquals("2", serverCall("Querylevel/index", "token", token(), "village_id", vid)
                .getJSONObject("result").getString("plevel"));

        signIn("13820000210");
        // A fresh screen for the manager, so the dialog opened below is loaded again from the
        // server.
        staff = start(POaManageMemberActivity.class, villageExtras(vid));
        awaitText(staff, "王保安");
        ((View) findText(staff.findViewById(R.id.properymember_bga_recycler), "王保安").getParent())
                .findViewById(R.id.set_btn).performClick();
        await("the staff member", () -> shownDialog() != null && shownDialog().findViewById(R.id.pm_postion_et) != null);
        Dialog again = shownDialog();
        assertEquals("保安队长", ((EditText) again.findViewById(R.id.pm_postion_et)).getText().toString());
        // Checks the delete option in the editor, so that OK removes the member instead of saving
        // it.
        again.findViewById(R.id.pm_del_rb1).performClick();
        again.findViewById(R.id.ok_btn).performClick();
        await("the removal", () -> {
            try {
                return "0".equals(serverCall("Properymember/index", "token", token(), "village_id", vid, "pm_name", "王保安")
                        .getString("count"));
            } catch (Exception e) {
                return false;
            }
        });
        // An effectively final copy, so the lambda below can capture the screen.
        POaManageMemberActivity list = staff;
        await("the row gone", () -> findText(list.findViewById(R.id.properymember_bga_recycler), "王保安") == null);
    }

    @Test
    public void theHubDeletesAConvenienceServiceThroughItsDialog() throws Exception {
        String vid = managedVillage("13820000212", "管理小区");
        serverCall("Properyforvillageservice/update", "token", token(), "village_id", vid, "st_id", "1",
                "pfvs_title", "阿姨家政", "pfvs_tel", "13820000222", "pfvs_address", "1号楼", "pfvs_content", "保洁");
        ProperyServiceManageActivity hub = start(ProperyServiceManageActivity.class, villageExtras(vid).putExtra("pv_id", "0"));
        awaitText(hub, "阿姨家政");
        assertNotNull(findText(hub.findViewById(R.id.mRecyclerViewConvenienceService), "地址：1号楼"));
        RecyclerView services = hub.findViewById(R.id.mRecyclerViewConvenienceService);
        // The list is at least as tall as its first row's bottom edge, so the row is not clipped.
        assertTrue("the whole row shows", services.getHeight() >= services.getChildAt(0).getBottom());
        Tap.on(hub.findViewById(R.id.mRecyclerViewConvenienceService), "阿姨家政");
        // Tapping the service opens an item dialog, and item 1 deletes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitToast("删除成功");
        assertNull(findText(hub.findViewById(R.id.mRecyclerViewConvenienceService), "阿姨家政"));
        assertEquals("0", serverCall("Properyforvillageservice/index", "token", token(), "village_id", vid).getString("count"));
    }
    @Test
    public void theHomeMenuOffersTheApplicationUntilAPropertyServesTheVillageThenItsHome() throws Exception {
        // The village belongs to the first phone's user and has no property service yet.
        String vid = foundedVillage("13820000213", "菜单小区");
        signIn("13820000214");
        signInAt("13820000214", vid);
        MainActivity main = openHome();
        tapHomeMenu(main, "智慧物业");
        // With no property serving the village, the menu item starts the application form for this
        // village.
        Intent apply = awaitStarted(main);
        assertEquals(AppProperyOaActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(vid, apply.getStringExtra("village_id"));

        // Opening a property service through the server changes which screen the same menu item
        // starts.
        serverCall("Properyapply/update", "token", token(), "village_id", vid, "pa_title", "安居物业", "pa_name", "张经理",
                "pa_pvtel", "02150000000", "pa_membertel", "13820000214", "pa_email", "a@b.cn", "pa_content", "开通");
        signIn("13820000213");
        signInAt("13820000213", vid);
        main = openHome();
        tapHomeMenu(main, "智慧物业");
        // The menu item now starts the property home page instead of the application.
        assertEquals(ProperyServiceHomePageActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
