/*
 * Drives the volunteer-activity screens end to end. One test publishes an activity through the
 * form, finds it in the list fragment, adds sign-ups straight through serverCall and then signs up
 * through the detail screen's dialog. The other seeds eleven activities and checks that pulling up
 * appends the second page without repeats. Both tests host VolunteersHomeFragment by hand inside
 * ActivityFragmentActivity, so its arguments must be set before the commit. Each test signs in
 * first, because the stored ui_token is what the screens and the direct server calls share.
 */
package com.ralsatec.yeweihui.view.activity.Volunteers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.activity.village.VolunteerActivity;
import com.ralsatec.yeweihui.view.fragment.volunteers.VolunteersHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Area X7, volunteers (dormant: nothing starts VolunteerActivity or adds VolunteersHomeFragment, hosted
 * here in the app's fragment host): an activity is published, the volunteers' list shows it, and an owner
 * signs up for it.
 */
public class VolunteersTest extends JobTestBase {

    @Test
    public void publishesAnActivityThatAnOwnerFindsAndSignsUpFor() throws Exception {
        signInBySms("13840000501");
        VolunteerActivity form = start(VolunteerActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑"));
        type(form, R.id.title_edit, "周末清理楼道");
        type(form, R.id.content_edit, "周六上午九点在一号楼集合");
        type(form, R.id.volunteer_time_edit, "2027-01-09");
        type(form, R.id.volunteer_endtime_edit, "2027-01-09");
        type(form, R.id.tel_edit, "13840000501");
        click(form, R.id.doBtnOk);
        // The form finishing means the save reply came back. Resetting toasts afterwards keeps the
        // form's own message from being read by the toast check at the end.
        await("the save", form::isFinishing);
        ShadowToast.reset();

        // The host is only a container here. The fragment is added to its content view with
        // commitNow, so its views exist before the wait below.
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        VolunteersHomeFragment home = new VolunteersHomeFragment();
        Bundle args = new Bundle();
        args.putString("village_id", "1");
        args.putString("village_title", "樱花苑");
        // Arguments go in before the transaction commits, since a fragment that is already added
        // and has saved its state can no longer take new ones.
        home.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, home, "VolunteersHomeFragment").commitNow();
        View screen = host.getWindow().getDecorView();
        await("the activity", () -> findText(screen, "周末清理楼道") != null);
        View row = findText(screen, "周末清理楼道");
        // The matched text sits somewhere inside a row. Climbing parents until the parent is the
        // RecyclerView yields the row item itself, which is the view the click goes to.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row click starts the detail screen. Its intent is taken here so the av_id it carries
        // can seed sign-ups and later start the screen directly.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // five who signed up already: two lines of the four-column grid, each shown
        for (String name : new String[]{"周明", "吴芳", "郑强", "王丽", "冯军"}) {
            // Each call registers one sign-up under the av_id from the row's intent, so the detail
            // screen opens with five already present.
            serverCall("Activityvolunteersup/update", "token", token, "village_id", "1", "av_id", open.getStringExtra("av_id"),
                    "avu_name", name, "avu_tel", "13840000503");
        }

        VolunteersDetailActivity detail = start(VolunteersDetailActivity.class, open);
        TextView content = detail.findViewById(R.id.content_tv);
        await("the activity", () -> content.getText().length() > 0);
        GridView signedUp = detail.findViewById(R.id.volunteer_pic);
        // getChildCount counts laid-out child views, not adapter items, so this also checks that
        // each of the five is drawn.
        assertEquals(5, signedUp.getChildCount());
        assertEquals("周六上午九点在一号楼集合", content.getText().toString());
        assertEquals("2027-01-09", ((TextView) detail.findViewById(R.id.s_tv)).getText().toString());
        click(detail, R.id.sign_for);
        Dialog signUp = shownDialog();
        ((EditText) signUp.findViewById(R.id.order_name)).setText("陈静");
        ((EditText) signUp.findViewById(R.id.order_tel)).setText("13840000502");
        signUp.findViewById(R.id.ok_btn).performClick();
        assertEquals("报名成功！", awaitToast());
        JSONObject view = serverCall("Activityvolunteers/view", "token", token, "av_id", open.getStringExtra("av_id"));
        // Five seeded sign-ups plus the one from the dialog make six. The server returns the count
        // as a string.
        assertEquals("6", view.getJSONObject("result").getJSONObject("plist").getString("count"));
    }

    @Test
    public void pullsUpForTheNextPageOfActivities() throws Exception {
        signInBySms("13840000510");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // A fresh village keeps other tests' activities out of this list, so the exact counts
        // below hold.
        String vid = serverCall("Village/add", "token", token, "village_title", "志愿翻页小区", "village_address", "花木路2号",
                "province_id", "1", "city_id", "1", "area_gov_id", "1", "street_gov_id", "11", "committee_gov_id", "21")
                .getString("village_id");
        // Eleven activities are one more than the first page of ten that the wait below expects,
        // so exactly one lands on the second page.
        for (int i = 1; i <= 11; i++) {
            serverCall("Activityvolunteers/update", "token", token, "village_id", vid, "av_title", "志愿活动" + i,
                    "av_content", "打扫楼道", "av_starttime", "2027-01-09", "av_endtime", "2027-01-09");
        }
        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        VolunteersHomeFragment home = new VolunteersHomeFragment();
        Bundle args = new Bundle();
        args.putString("village_id", vid);
        args.putString("village_title", "志愿翻页小区");
        home.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, home, "VolunteersHomeFragment").commitNow();
        // The home fragment keeps its tab fragments in a field named fragments, read here by
        // reflection. The first tab's view holds the list.
        androidx.fragment.app.Fragment first = org.robolectric.util.ReflectionHelpers.<java.util.List<androidx.fragment.app.Fragment>>getField(home, "fragments").get(0);
        await("the first tab", () -> first.getView() != null);
        View tab = first.getView();
        RecyclerView rows = tab.findViewById(R.id.mRecyclerView);
        // Waiting for exactly ten items makes sure the first page has fully loaded before the
        // pull-up starts.
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) tab.findViewById(R.id.bga_refresh)).beginLoadingMore();
        // the next page goes below the first, and each activity shows once
        await("the next page", () -> rows.getAdapter().getItemCount() == 11);
        java.util.Set<String> titles = new java.util.HashSet<>();
        // Reading the adapter's dataList rather than the rows on screen counts every loaded item,
        // including ones scrolled out of view. A page added twice would leave fewer than eleven
        // distinct titles.
        for (java.util.Map<String, String> row : ((com.ralsatec.yeweihui.adapter.Volunteers.VolunteersRecyclerAdapter) rows.getAdapter()).dataList) {
            titles.add(row.get("av_title"));
        }
        assertEquals(11, titles.size());
    }
}
