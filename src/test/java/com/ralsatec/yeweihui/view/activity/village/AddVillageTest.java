/*
 * Walks the add-village form from start to end. Each missing field is refused with its own toast.
 * The region is picked through the province and city screens, and the district screen when the
 * city starts one. Street and community come back as activity results. The approved village must
 * then turn up in the main search.
 */
package com.ralsatec.yeweihui.view.activity.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.CityActivity;
import com.ralsatec.yeweihui.view.activity.CityDistrictActivity;
import com.ralsatec.yeweihui.view.activity.ProvActivity;
import com.ralsatec.yeweihui.view.activity.search.MainSearchActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Area B: adding a village that is not listed, with its region, street, community and photo. */
public class AddVillageTest extends JobTestBase {

    /** Picks a street or community on the screen the form started for a result, and hands the result back. */
    private static void chooseForResult(AddVillageActivity form, Class<? extends Activity> cls, String text) {
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), asked.getComponent().getClassName());
        Activity picker = start(cls, asked);
        VillageTest.choose(picker, text);
        // Robolectric does not pass a result between screens that were started separately, so the
        // picker's code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void villageIsAddedWithItsRegionAndPhoto() throws Exception {
        System.setProperty("stubserver.villages.approved", "true"); // the back office approves it as it comes
        signInBySms("13800000204");
        AddVillageActivity form = start(AddVillageActivity.class);
        click(form, R.id.ok_btn);
        assertEquals("请输入小区名称", awaitToast());
        type(form, R.id.village_title_edit, "新建苑");

        click(form, R.id.ll_province);
        Activity prov = start(ProvActivity.class, awaitStarted(form));
        VillageTest.choose(prov, "上海市");
        Activity city = start(CityActivity.class, awaitStarted(prov));
        VillageTest.choose(city, "上海市");
        Intent district = shadowOf(city).getNextStartedActivity();
        // The city screen may finish without starting a district screen, and then this step is
        // skipped.
        if (district != null) {
            VillageTest.choose(start(CityDistrictActivity.class, district), "浦东新区");
        }
        // The region label joins the province and city names, so two picks of 上海市 read 上海市上海市;
        // whatever follows is not checked.
        await("the region", () -> ((TextView) form.findViewById(R.id.province_btn)).getText().toString().startsWith("上海市上海市"));

        click(form, R.id.ll_street);
        chooseForResult(form, ChooseStreetActivity.class, "花木街道办事处");
        click(form, R.id.ll_community);
        chooseForResult(form, ChooseCommunityActivity.class, "樱花居委会");
        type(form, R.id.village_address_edit, "花木路200弄");
        // Earlier toasts are cleared before each submit, so the toast read next belongs to this
        // click.
        ShadowToast.reset();
        click(form, R.id.ok_btn);
        assertEquals("请上传小区展示图", awaitToast());

        GalleryPick.pick(form, (GridView) form.findViewById(R.id.photoGrid));
        ShadowToast.reset();
        click(form, R.id.ok_btn);
        assertEquals("提交成功，等待审核", awaitToast());
        assertTrue(form.isFinishing());

        MainSearchActivity search = start(MainSearchActivity.class);
        // Waits for the first page's rows before typing, so the search result is not mixed with
        // the initial load.
        await("the first page", () -> VillageTest.row(search.getWindow().getDecorView(), "樱花苑") != null);
        type(search, R.id.et_content, "新建");
        click(search, R.id.tv_my_search);
        // The partial name 新建 must find the new village, which the approval property set at the
        // top lets appear straight away.
        await("the new village in the search", () -> VillageTest.row(search.getWindow().getDecorView(), "新建苑") != null);
    }
}
