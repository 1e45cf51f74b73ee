package com.ralsatec.yeweihui.view.activity.Streetservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/**
 * Area X8, community health services (dormant: nothing starts StreetserviceActivityNew): the menu's
 * medical resources open with their two tabs.
 */
public class CommunityHealthTest extends JobTestBase {

    @Test
    public void theMenuOpensTheMedicalResourcesWithTheirTabs() {
        signInBySms("13840000801");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        StreetserviceActivityNew hub = start(StreetserviceActivityNew.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("gov_id", "11"));
        View menu = hub.findViewById(R.id.menu_street);
        await("the menu", () -> menu.findViewWithTag("3") != null);
        menu.findViewWithTag("3").performClick();
        MedicalResourcesActivity resources = start(MedicalResourcesActivity.class, awaitStarted(hub));
        TabLayout tabs = resources.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(findText(tabs, "便民药店"));
        tabs.getTabAt(1).select();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) resources.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
