/*
 * Tests the case list grouped into category tabs and the older legal office page. A lawyer set up
 * through LegalServicesTest posts two cases for village 1 under categories 6 and 5, with titles
 * and content base64-encoded. Another user then browses them, and the test checks that each tab's
 * page shows only its own category's case and that a tapped case opens AnliDetailActivity.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Justice.OldJusticeActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;

/** Dormant lines of area O: the village's cases by category; the older legal office page. */
public class LegalDormantTest extends JobTestBase {

    /**
     * Asks the pager's adapter for the current page's fragment and returns its view, which stays
     * null until that page has been created.
     */
    private static View shown(ViewPager pages) {
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
    }

    @Test
    public void casesAreListedUnderTheirCategoryAndOpen() throws Exception {
        LegalServicesTest.lawyerServing("13850000801", "郑律师", "1");
        String lawyer = LegalServicesTest.tokenOf("13850000801");
        // Category 6 is the one later found on the second tab, 相邻关系, and category 5 on the first,
        // 物业纠纷.
        serverCall("Cases/update", "token", lawyer, "case_id", "", "case_cate_id", "6", "village_id", "1",
                "title", LegalServicesTest.base64("邻居占用楼道堆物案"), "content", LegalServicesTest.base64("法院判令清理楼道"));
        serverCall("Cases/update", "token", lawyer, "case_id", "", "case_cate_id", "5", "village_id", "1",
                "title", LegalServicesTest.base64("物业擅改车位收费案"), "content", LegalServicesTest.base64("法院判令退还"));
        signInBySms("13850000802");
        // The case list reads the default village, here village 1, where the cases were posted.
        SharedPreferences.getInstance().putString("default_village_id", "1");

        AllAnlilHomeActivity home = start(AllAnlilHomeActivity.class);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The tabs are built from the categories the server returns, so they are awaited.
        await("the categories", () -> tabs.getTabCount() >= 2);
        ViewPager pages = home.findViewById(R.id.viewPager);
        assertEquals("物业纠纷", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        await("the case under 相邻关系", () -> shown(pages) != null && findText(shown(pages), "邻居占用楼道堆物案") != null);
        tabs.getTabAt(0).select();
        await("the first category's case", () -> findText(shown(pages), "物业擅改车位收费案") != null);
        // Tab 0 must not show tab 1's case, so each page is filtered by its own category.
        assertNull(findText(shown(pages), "邻居占用楼道堆物案"));

        tabs.getTabAt(1).select();
        VillageTest.tapRow(VillageTest.row(shown(pages), "邻居占用楼道堆物案"));
        Intent open = awaitStarted(home);
        assertEquals(AnliDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void theOlderLegalOfficeWithoutAPictureOpensTheViewerOnATap() throws Exception {
        signInBySms("13850000803");
        // Village 3 and office 2 are seeded on the server; this office has no picture, yet tapping
        // its image still opens the viewer.
        OldJusticeActivity office = start(OldJusticeActivity.class, new Intent().putExtra("village_id", "3").putExtra("j_id", "2"));
        await("the office", () -> findText(office.getWindow().getDecorView(), "花园路法律服务所") != null);
        office.findViewById(R.id.j_pic_img).performClick();
        assertEquals(SpaceImageDetailActivity.class.getName(), awaitStarted(office).getComponent().getClassName());
    }
}
