/*
 * Checks the three-tab repair list. Two repairs of types 1 and 2 are created through the server,
 * and each tab's page must show only the repair of its own kind. shown returns only the page the
 * pager currently displays, because neighbouring pages are laid out too and a search of the whole
 * screen would find both repairs.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/** Dormant line of area M: the 3-tab repair list (major, daily, excess). */
public class VillagerepairDormantTest extends JobTestBase {

    /** The tab's page that the pager shows now (its neighbours are laid out beside it). */
    private static View shown(ViewPager pages) {
        // The pager's current position selects the adapter's item, and that fragment's view holds
        // the list for the selected tab.
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    @Test
    public void eachTabListsTheRepairsOfItsKind() throws Exception {
        signInBySms("13850000401");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // vr_type 1 is expected on the first tab and vr_type 2 on the second, as the assertions
        // below require.
        serverCall("Villagerepair/update", "token", token, "village_id", "1", "vr_title", "主水管爆裂需大修", "vr_content", "主水管爆裂需大修", "vr_type", "1");
        serverCall("Villagerepair/update", "token", token, "village_id", "1", "vr_title", "楼道灯泡坏了", "vr_content", "楼道灯泡坏了", "vr_type", "2");
        VillagerepairActivity list = start(VillagerepairActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("gov_id", "11"));
        ViewPager pages = list.findViewById(R.id.viewPager);
        await("the major repairs", () -> findText(shown(pages), "主水管爆裂需大修") != null);
        // The daily repair must be absent from the major tab, so the test checks filtering and not
        // only loading.
        assertNull(findText(shown(pages), "楼道灯泡坏了"));
        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After the tab switch, shown follows the pager's new current item, so the second page is
        // searched.
        await("the daily repairs", () -> findText(shown(pages), "楼道灯泡坏了") != null);
        assertNull(findText(shown(pages), "主水管爆裂需大修"));
    }
}
