/*
 * Exercises property screens that are hard to reach from the app's menus, each on data created
 * through server calls first. The tests edit an announcement and take a repair through acceptance
 * and handling. They also page through three lists hosted as bare fragments, with ad-header or
 * header-row offsets counted in the expected sizes. Finally they delete an arrears notice from a
 * row's dialog. Each test checks the screen and, where it saves, the server's own record.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyServiceLackPublicFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperySueFragment;
import com.ralsatec.yeweihui.view.fragment.propery.ProperyValueAddServiceListFragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Dormant lines of area L: the property announcement form, opened on an announcement to edit it; accepting and
 * handling a repair; the value-added services list of the management page, under its ad header, page by page; the
 * property's notices of the common-functions menu, page by page; the arrears notices of the management page, page by
 * page, and a manager's delete from a row's dialog.
 */
public class ProperyDormantTest extends JobTestBase {

    @Test
    public void announcementIsLoadedEditedAndSaved() throws Exception {
        signInBySms("13850001001");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Creates the announcement on the server first. Its ps_id makes the form load and edit
        // that record instead of starting an empty one.
        String psId = serverCall("Properysue/update", "token", token, "village_id", "1", "ps_class", "2",
                "ps_title", "停车费调整", "ps_content", "下月起调整").getJSONObject("result").getString("ps_id");
        PropertyAnnouncementActivity form = start(PropertyAnnouncementActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("ps_id", psId));
        EditText title = form.findViewById(R.id.title_edit);
        // The form fills its fields from the server asynchronously, so typing before this wait
        // could be overwritten.
        await("the announcement", () -> "停车费调整".contentEquals(title.getText()));
        assertEquals("下月起调整", ((EditText) form.findViewById(R.id.content_edit)).getText().toString());
        type(form, R.id.title_edit, "停车费调整通知");
        click(form, R.id.doBtnOk);
        assertEquals("提交成功！", awaitToast());
        // A successful save both toasts and closes the form.
        assertTrue(form.isFinishing());
        // The server's copy under the same ps_id carries the new title, so the save updated the
        // record rather than adding one.
        assertEquals("停车费调整通知", serverCall("Properysue/view", "token", token, "ps_id", psId)
                .getJSONObject("result").getJSONObject("vo").getString("ps_title"));
    }

    @Test
    public void staffAcceptsARepairNamingItsHandlerAndRecordsTheHandling() throws Exception {
        signInBySms("13850001002");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // ps_status "1" creates the repair in the state that still waits for acceptance.
        String psId = serverCall("Properyservice/update", "token", token, "village_id", "1", "ps_name", "厨房漏水",
                "ps_content", "厨房水管漏水", "ps_tel", "13850001002", "ps_housenumber", "3-301", "ps_status", "1")
                .getJSONObject("result").getString("ps_id");
        // ismanage "1" opens the detail as staff, which shows the accept button and handler field.
        ProperyReportRepairDetailActivity repair = start(ProperyReportRepairDetailActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("ps_id", psId).putExtra("ismanage", "1"));
        TextView title = repair.findViewById(R.id.title_btn);
        await("the repair", () -> "厨房漏水".contentEquals(title.getText()));
        // Tapping accept with the handler field empty raises the validation dialog instead of
        // calling the server.
        click(repair, R.id.accept_btn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入负责人!"));
        // The dialog is dismissed so that it is gone before the second accept tap.
        shownDialog().dismiss();
        type(repair, R.id.ps_acceptcontent_et, "维修工老王");
        // Drops the toasts shown so far, so awaitToast reads the acceptance's reply.
        ShadowToast.reset();
        click(repair, R.id.accept_btn);
        assertEquals("操作成功!", awaitToast());
        // A successful acceptance starts the handling screen. Robolectric only records the started
        // intent, so the test launches it itself with start().
        Intent handleIntent = awaitStarted(repair);
        assertEquals(ProperyReportRepairDetailHandleActivity.class.getName(), handleIntent.getComponent().getClassName());

        ProperyReportRepairDetailHandleActivity handle = start(ProperyReportRepairDetailHandleActivity.class, handleIntent);
        await("the accepted repair", () -> "厨房漏水".contentEquals(((TextView) handle.findViewById(R.id.title_btn)).getText()));
        type(handle, R.id.content_edit, "已更换水管");
        click(handle, R.id.accept_btn);
        assertEquals("提交成功！", awaitToast());
        JSONObject vo = serverCall("Properyservice/view", "token", token, "ps_id", psId).getJSONObject("result").getJSONObject("vo");
        // After handling, the server holds status 2. The handler typed at acceptance is kept in
        // ps_acceptcontent.
        assertEquals("2", vo.getString("ps_status"));
        assertEquals("维修工老王", vo.getString("ps_acceptcontent"));
    }

    @Test
    public void valueAddedServicesListUnderTheAdHeader() throws Exception {
        signInBySms("13850001003");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // One service with phone and content is created before ten bare ones, making eleven: the
        // first-created one ends up last, on the second page.
        serverCall("Properyvalueadd/update", "token", token, "village_id", "1", "pva_title", "管道疏通", "pva_price", "60",
                "pva_tel", "13850001003", "pva_content", "上门疏通");
        for (int i = 1; i <= 10; i++) {
            serverCall("Properyvalueadd/update", "token", token, "village_id", "1", "pva_title", "保洁套餐" + i, "pva_price", "50");
        }
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        ProperyValueAddServiceListFragment list = new ProperyValueAddServiceListFragment();
        Bundle args = new Bundle();
        args.putString("village_id", "1");
        args.putString("village_title", "樱花苑");
        // ismanage "0" opens the list as a plain user.
        args.putString("ismanage", "0");
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, list, "ProperyValueAddServiceListFragment").commitNow();
        View root = host.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.mRecyclerView);
        // The expected 1 + 10 counts the ad header row plus a first page of ten services.
        await("the first page under the header", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 + 10);
        ((BGARefreshLayout) root.findViewById(R.id.bga_refresh)).beginLoadingMore();
        // After the load-more the count is 1 + 11, so the second page's single row is appended
        // below the first page.
        await("both pages", () -> rows.getAdapter().getItemCount() == 1 + 11);
        // Position 11 is the last row. Scrolling there binds it, so findText can see the
        // first-created service and its phone label.
        rows.scrollToPosition(11);
        await("the service", () -> findText(root, "管道疏通") != null);
        assertNotNull(findText(root, "联系电话：13850001003"));
    }

    @Test
    public void propertyNoticesShowTheirNextPageOnAPullForMore() throws Exception {
        signInBySms("13850001004");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // A fresh village keeps other tests' notices out of this list, so the page sizes are
        // exact.
        String vid = serverCall("Yeweihui/create", "token", token, "village_title", "公告苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // This notice is created before the ten others and is expected only on the second page.
        serverCall("Properysue/update", "token", token, "village_id", vid, "ps_class", "1", "ps_title", "停水通知", "ps_content", "周一停水");
        for (int i = 1; i <= 10; i++) {
            serverCall("Properysue/update", "token", token, "village_id", vid, "ps_class", "1", "ps_title", "物业公告" + i, "ps_content", "内容");
        }
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        ProperySueFragment list = new ProperySueFragment();
        Bundle args = new Bundle();
        args.putString("village_id", vid);
        args.putString("village_title", "公告苑");
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, list, "ProperySueFragment").commitNow();
        View root = host.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.mRecyclerView);
        // This list has no header row, so a full first page is exactly 10.
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        BGARefreshLayout refresh = root.findViewById(R.id.bga_refresh);
        refresh.beginLoadingMore();
        // Waits for both the second page's notice and the end of the load, so the test does not
        // finish while the request is still running.
        await("the next page", () -> findText(root, "停水通知") != null && !refresh.isLoadingMore());
    }

    @Test
    public void arrearsNoticesOfTheManagementPageAddTheirNextPageAndTheDialogDeletesTheTappedRow() throws Exception {
        signInBySms("13850001005");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // A fresh village, so the list holds only the eleven notices below.
        String vid = serverCall("Yeweihui/create", "token", token, "village_title", "欠费苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // Eleven notices for rooms 601 to 611: ten fill the first page and one goes to the second.
        for (int i = 1; i <= 11; i++) {
            serverCall("Properyannouncement/update", "token", token, "village_id", vid, "pyc_buildingno", "6",
                    "pyc_roomno", String.valueOf(600 + i), "pyc_area", "80", "pyc_amount", "500", "pyc_month", "2");
        }
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        ProperyServiceLackPublicFragment list = new ProperyServiceLackPublicFragment();
        Bundle args = new Bundle();
        args.putString("village_id", vid);
        args.putString("village_title", "欠费苑");
        // isManager "1" shows the delete buttons on the rows.
        args.putString("isManager", "1");
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, list, "ProperyServiceLackPublicFragment").commitNow();
        View root = host.getWindow().getDecorView();
        RecyclerView rows = root.findViewById(R.id.mRecyclerView);
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 + 10);
        BGARefreshLayout refresh = root.findViewById(R.id.bga_refresh);
        refresh.beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 1 + 11 && !refresh.isLoadingMore());
        rows.scrollToPosition(11);
        // Room 611, created last, is the one on the second page, so this list runs oldest first.
        await("the last room", () -> findText(rows, "611") != null);
        rows.scrollToPosition(0);
        await("the first room", () -> findText(rows, "601") != null);
        // Resets ClickCheck's static last-click time. The first delete tap is then not measured
        // against a click made earlier in the run.
        ReflectionHelpers.setStaticField(ClickCheck.class, "mLastClickTime", 0L);
        ((View) findText(rows, "601").getParent().getParent()).findViewById(R.id.del_btn).performClick();
        // Advances the main looper by 100 ms, so the next tap comes 100 ms after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((View) findText(rows, "602").getParent().getParent()).findViewById(R.id.del_btn).performClick(); // a quick second tap
        // The latest dialog is the first tap's, since the quick second tap on 602 opens none. Item
        // 1 deletes 601, and the asserts below check that 602 stays.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("删除成功", awaitToast());
        assertNull(findText(rows, "601"));
        assertNotNull(findText(rows, "602"));
    }
}
