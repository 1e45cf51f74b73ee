/*
 * Drives the notices tab through Robolectric against the test server: records are made by direct
 * server calls with the signed-in token, then the screens are opened and polled with await until
 * the replies show. noticesOf is the shared way into the tab and needs the village and its 停水通知
 * notice to exist first. The first test opens the notice detail twice to check its view counter,
 * then signs a second phone into the same village to see the refusal; the second checks which tab
 * page lists which kind of notice.
 */
package com.ralsatec.yeweihui.view.fragment.Sue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Area D: the notices tab lists the village's notices by kind; an owner reads one, a stranger is told to certify first. */
public class NoticeTest extends JobTestBase {

    /** Opens the notices tab of the village home (after a tile tap has asked the server for the user's role). */
    private static MainActivity noticesOf(String phone, String vid, String title) throws Exception {
        MainActivity main = VillageHomeTest.homeOf(phone, vid, title);
        SharedPreferences.getInstance().putString("yememberlevel", ""); // this user's role, not the last user's
        VillageHomeTest.tile(main, "业主议事");
        // The empty value written just before is what makes this wait mean something: it ends only
        // once this tile tap's role query has stored a non-empty level.
        await("the role", () -> !SharedPreferences.getInstance().getString("yememberlevel", "").isEmpty());
        // Drains every start the tile queued, so the next started intent the caller reads comes
        // from the later row tap, not from the tile.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screen the tile opened is not this test's concern
        }
        click(main, R.id.commonlyused);
        View root = main.getWindow().getDecorView();
        // Returns only once 停水通知 is listed, so noticesOf suits only villages that hold a notice
        // with that title.
        await("the notice", () -> VillageTest.row(root, "停水通知") != null);
        return main;
    }

    @Test
    public void ownerReadsANoticeAndAStrangerMustCertifyFirst() throws Exception {
        signInBySms("13800000501");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        // 13800000501 creates the village and posts the notice; 13800000502, who never joins it,
        // is the stranger at the end.
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "公告苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String psId = serverCall("Properysue/update", "token", me, "village_id", vid, "ps_class", "1",
                "ps_title", "停水通知", "ps_content", "明日停水").getJSONObject("result").getString("ps_id");

        MainActivity main = noticesOf("13800000501", vid, "公告苑");
        View root = main.getWindow().getDecorView();
        VillageTest.tapRow(VillageTest.row(root, "停水通知"));
        Intent next = awaitStarted(main);
        // The row tap must carry the server's ps_id; the detail is then started by hand from that
        // same intent, because Robolectric records started activities without launching them.
        assertEquals(psId, next.getStringExtra("ps_id"));
        ProperySueViewActivity notice = start(ProperySueViewActivity.class, next);
        TextView title = notice.findViewById(R.id.title_tv);
        await("the notice's text", () -> "停水通知".contentEquals(title.getText()));
        // Each start of the detail counts one view, so the first opening shows 1 and the second,
        // started from the same intent, shows 2.
        assertEquals("its first view counted", "点击:(1)", ((TextView) notice.findViewById(R.id.chat_btn)).getText().toString());
        ProperySueViewActivity again = start(ProperySueViewActivity.class, next);
        await("its second view counted", () -> "点击:(2)".contentEquals(((TextView) again.findViewById(R.id.chat_btn)).getText()));

        // Signing the second phone in replaces the first user's session; the toast reset makes
        // awaitToast read the refusal from this tap and not an older toast.
        root = noticesOf("13800000502", vid, "公告苑").getWindow().getDecorView();
        ShadowToast.reset();
        VillageTest.tapRow(VillageTest.row(root, "停水通知"));
        assertEquals("请先认证业主，再进行查看！", awaitToast());
    }

    /** Taps the notices tab's page of this index and returns its view once it shows the expected notice. */
    private static View page(MainActivity main, int index, String shows) {
        SueListFragment notices = (SueListFragment) main.getSupportFragmentManager().findFragmentByTag("SueListFragment");
        com.google.android.material.tabs.TabLayout tabs = notices.getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        int pager = notices.getView().findViewById(R.id.viewPager).getId();
        // A one-slot array lets the lambda hand the found page out, since captured locals must be
        // effectively final.
        View[] page = new View[1];
        await("the tab's notices", () -> {
            // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<index>,
            // so this finds the page for the selected tab.
            androidx.fragment.app.Fragment f = notices.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + index);
            page[0] = f == null ? null : f.getView();
            // Waiting for the expected row, not for the page alone, keeps the caller's assertNull
            // from passing on a page whose list has not loaded yet.
            return page[0] != null && VillageTest.row(page[0], shows) != null;
        });
        return page[0];
    }

    @Test
    public void eachTabListsItsOwnKindOfNotice() throws Exception {
        signInBySms("13800000503");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "分类苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // the committee's notice as its publishing screen (VillageSueActivity) sends it, with no class of its own
        serverCall("Villagesue/update", "token", me, "village_id", vid, "ps_title", "业委会换届", "ps_content", "换届", "fileidcollection", "");
        // ps_class 0 here against the committee notice with no class: page 2 must list only 保洁安排
        // and page 1 only 业委会换届.
        serverCall("Properysue/update", "token", me, "village_id", vid, "ps_class", "0", "ps_title", "保洁安排", "ps_content", "保洁");
        // Unlike noticesOf, no tile is tapped, so the tab is opened without first waiting for a
        // role query.
        MainActivity main = VillageHomeTest.homeOf("13800000503", vid, "分类苑");
        click(main, R.id.commonlyused);
        assertNull(VillageTest.row(page(main, 2, "保洁安排"), "业委会换届"));
        assertNull(VillageTest.row(page(main, 1, "业委会换届"), "保洁安排"));
    }
}
