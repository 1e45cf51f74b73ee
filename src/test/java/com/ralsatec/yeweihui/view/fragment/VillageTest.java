/*
 * Covers the village list on the main screen, keyword search, following and switching the home
 * village, the province and city filter, the share permission flow and the list's reload after a
 * new village, all against the test server. row, choose, tapRow and toastAfterClick are helpers
 * the other area tests share: row finds a list row by its text, tapRow and choose tap it, and
 * toastAfterClick taps a button with the fast-tap guard cleared and returns the toast that
 * follows.
 */
package com.ralsatec.yeweihui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.my.MyIdentityActivity;
import com.ralsatec.yeweihui.view.activity.my.MyPaytoActivity;
import com.ralsatec.yeweihui.view.activity.search.MainSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Area B: the village list, search, following a village, switching the home village, my villages and houses. */
public class VillageTest extends JobTestBase {

    /** The list row (the RecyclerView's child) that shows this text, or null. */
    public static View row(View root, String text) {
        View v = findText(root, text);
        // Climbs from the matching text until its parent is a RecyclerView; outside any list, the
        // walk reaches a parent that is not a View and the method returns null.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Taps the list row that shows this text (by click or by touch, as the list listens) on a picker screen. */
    public static void choose(android.app.Activity picker, String text) {
        View root = picker.getWindow().getDecorView();
        await(text, () -> row(root, text) != null);
        // performClick returns false when the row has no click listener, and the touch path then
        // reaches lists that detect taps from touch events.
        if (!row(root, text).performClick()) {
            tapRow(row(root, text));
        }
        // Idles the main looper so work posted by the tap has run before the caller goes on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a list row with a finger, for lists that listen to touches rather than clicks. */
    public static void tapRow(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        // getLeft and getTop are relative to the parent, so this is the row's centre in the list's
        // own coordinates; a row at top 200 with height 100 is tapped at y = 250.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down 50 ms later at the same point, making a short tap rather than a
        // long press or a drag.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the view (as a first tap: the app's fast-tap guard forgets earlier ones) and returns the toast that follows. */
    public static String toastAfterClick(View view) throws Exception {
        // The field is static, which is why setLong can pass null as its target; a rename in
        // ClickCheck makes getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field last = ClickCheck.class.getDeclaredField("mLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        ShadowToast.reset();
        // Fails at once when the view has no click listener, instead of waiting for a toast that
        // never comes.
        assertTrue(view.performClick());
        return awaitToast();
    }

    @Test
    public void listShowsTheVillagesAndFollowingOneMakesItHome() throws Exception {
        signInBySms("13800000201");
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // This phone has followed no village yet, so the main screen opens on the list fragment.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("VillageListFragment"));
        await("the server's villages", () -> row(root, "樱花苑") != null && row(root, "天河花园") != null);

        // Following from the list also makes village 1 the home, and the main screen then shows
        // the home fragment.
        assertEquals("关注成功", toastAfterClick(row(root, "樱花苑").findViewById(R.id.btnGoPay)));
        assertEquals("1", SharedPreferences.getInstance().getString("default_village_id", ""));
        await("the village home", () -> main.getSupportFragmentManager().findFragmentByTag("VillageViewFragment") != null);
    }

    @Test
    public void searchByKeywordListsOnlyMatchingVillages() throws Exception {
        signInBySms("13800000202");
        MainSearchActivity search = start(MainSearchActivity.class);
        View root = search.getWindow().getDecorView();
        await("the first page", () -> row(root, "樱花苑") != null);
        type(search, R.id.et_content, "天河");
        click(search, R.id.tv_my_search);
        await("the search result", () -> row(root, "天河花园") != null);
        assertNull(row(root, "樱花苑"));

        // The search screen's follow toast ends with an exclamation mark, unlike the list's, and
        // following also finishes the search screen.
        assertEquals("关注成功!", toastAfterClick(row(root, "天河花园").findViewById(R.id.btnGoPay)));
        assertEquals("2", SharedPreferences.getInstance().getString("default_village_id", ""));
        assertTrue(search.isFinishing());
    }

    @Test
    public void followedVillagesSwitchTheHomeAndMyVillagesCountMyHouses() throws Exception {
        signInBySms("13800000203");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        // Both villages are followed and village 1 is the local default, so the screen shows 樱花苑
        // as current and 天河花园 as the one to switch to.
        serverCall("Payto/pt", "token", me, "village_id", "1");
        serverCall("Payto/pt", "token", me, "village_id", "2");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MyPaytoActivity mine = start(MyPaytoActivity.class);
        View root = mine.getWindow().getDecorView();
        await("my followed villages", () -> findText(root, "当前小区：樱花苑") != null && findText(root, "天河花园") != null);
        View v = findText(root, "天河花园");
        // Climbs from the text to its rl_content ancestor and taps that.
        while (v.getId() != R.id.rl_content) {
            v = (View) v.getParent();
        }
        v.performClick();
        // The screen finishes once the switch is done, so isFinishing marks the reply as handled.
        await("the new home village", () -> mine.isFinishing());
        assertEquals("2", SharedPreferences.getInstance().getString("default_village_id", ""));

        // certified in one village (as its group's founder), only following the other
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "身份苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        serverCall("Payto/ptDefault", "token", me, "village_id", vid);
        MyIdentityActivity identity = start(MyIdentityActivity.class, new android.content.Intent().putExtra("users_tel", "13800000203"));
        // Following villages 1 and 2 adds nothing to this count; only 身份苑, where the user founded
        // the group, brings the 共1小区1套房子 line.
        await("my villages and houses", () -> findText(identity.getWindow().getDecorView(), "共1小区1套房子") != null);
    }

    @Test
    public void shareFromTheListAsksForStorageOnceThenOpensTheSharePanel() throws Exception {
        signInBySms("13800000206");
        MainActivity main = start(MainActivity.class);
        await("the villages", () -> row(main.getWindow().getDecorView(), "樱花苑") != null);
        click(main, R.id.iv_share);
        // Tapping sure makes the app request permissions, which Robolectric records as an activity
        // started for result that carries the permission names.
        shownDialog().findViewById(R.id.sure).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(main.getApplication()).grantPermissions(names);
        // The result echoes the names with a results array of zeros; zero is PERMISSION_GRANTED,
        // matching the grant just made.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        await("the share panel", () -> shownDialog() != null && shownDialog().findViewById(R.id.rv_share) != null);
    }

    @Test
    public void listFollowsTheChosenProvinceAndCity() throws Exception {
        signInBySms("13800000205");
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        await("the villages", () -> row(root, "樱花苑") != null);
        main.findViewById(R.id.tv_address).performClick();
        // Province and city are picked on their own screens, each started by hand from the intent
        // the previous screen recorded.
        android.app.Activity prov = start(com.ralsatec.yeweihui.view.activity.ProvActivity.class, awaitStarted(main));
        choose(prov, "广东省");
        android.app.Activity city = start(com.ralsatec.yeweihui.view.activity.CityActivity.class, awaitStarted(prov));
        choose(city, "广州市");
        await("the chosen city's villages", () -> row(root, "樱花苑") == null && row(root, "天河花园") != null);
        // Choosing 广州市 stores city_id 2, and the list then holds only that city's villages.
        assertEquals("2", SharedPreferences.getInstance().getString("city_id", ""));
    }

    /** A pull up at the list's last page, then a village added: the list that comes back shows each village once. */
    @Test
    public void listAfterAPullAtItsEndAndAnAddedVillageShowsEachVillageOnce() throws Exception {
        System.setProperty("stubserver.villages.approved", "true"); // the back office approves it as it comes
        signInBySms("13800000207");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Village/add", "token", me, "village_title", "深南苑", "province_id", "2", "city_id", "3");
        // the city chosen earlier, as the city picker stores it
        SharedPreferences.getInstance().putString("province_id", "2");
        SharedPreferences.getInstance().putString("city_id", "3");
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // Province 2, city 3 holds only 深南苑, so the list is already at its last page when loading
        // more begins.
        await("the city's one village", () -> row(root, "深南苑") != null && row(root, "樱花苑") == null);
        View list = main.getSupportFragmentManager().findFragmentByTag("VillageListFragment").getView();
        ((BGARefreshLayout) list.findViewById(R.id.bga_refresh)).beginLoadingMore();
        RecyclerView.Adapter<?> rows = ((RecyclerView) list.findViewById(R.id.define_bga_refresh_with_load_recycler)).getAdapter();
        // The count is taken as the pull starts; the list reloads on the return from the add form
        // and must grow by exactly one.
        int before = rows.getItemCount();

        list.findViewById(R.id.add_village_btn).performClick();
        Intent form = awaitStarted(main);
        // The second village is added on the server while the form is open, before its OK result
        // is delivered, so the reload on return must fetch it.
        serverCall("Village/add", "token", me, "village_title", "深大苑", "province_id", "2", "city_id", "3");
        shadowOf(main).receiveResult(form, Activity.RESULT_OK, new Intent());
        await("the list again", () -> rows.getItemCount() != before);
        // With before at 1 the reloaded list must show 2 rows, not 3 or more with rows left over
        // from the pull.
        assertEquals(before + 1, rows.getItemCount());
    }
}
