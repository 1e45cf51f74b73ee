/*
 * Hosts GovHomeFragment in ActivityFragmentActivity for village 1 and checks the government menu.
 * A matter is filed on the server for department 2 in that village. Tapping the departments entry
 * must then show the departments, and the department's tab must list the matter's title and
 * content.
 */
package com.ralsatec.yeweihui.view.fragment;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;

import org.junit.Test;

/**
 * Area X3, government services (dormant: nothing adds GovHomeFragment; it is hosted here in the app's own
 * fragment host, ActivityFragmentActivity): the menu's 政府部门 opens the department tabs, and a
 * department's tab lists its matters in the village.
 */
public class GovTest extends JobTestBase {

    @Test
    public void opensTheDepartmentsAndListsADepartmentsMatters() throws Exception {
        signInBySms("13840000401");
        // The token that the SMS sign-in stored under ui_token authorises the server call that
        // files the matter.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Villagehandle/update", "token", token, "village_id", "1", "adepartment_id", "2",
                "vh_title", "老旧小区改造开始登记", "vh_content", "住建局本月起受理改造申请");

        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        GovHomeFragment home = new GovHomeFragment();
        Bundle args = new Bundle();
        args.putString("village_id", "1");
        args.putString("village_title", "樱花苑");
        home.setArguments(args);
        // commitNow adds the fragment synchronously, so its menu can be searched straight away.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, home, "GovHomeFragment").commitNow();
        View screen = host.getWindow().getDecorView();
        await("the menu", () -> findText(screen, "政府部门") != null);
        findText(screen, "政府部门").performClick();
        await("the departments", () -> findText(screen, "住建") != null);
        // The matter is awaited without tapping any tab, so it must appear in the tab shown once
        // the departments load.
        await("the department's matters", () -> findText(screen, "老旧小区改造开始登记") != null);
        assertNotNull(findText(screen, "住建局本月起受理改造申请"));
    }
}
