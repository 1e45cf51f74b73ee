/*
 * Follows a repair report from the tag list's add button through the publish form, with one photo
 * picked through GalleryPick and uploaded. It then returns to the list, opens the detail screen
 * and checks the server's photo count. A second test checks the form's two refusals in order:
 * content under ten characters first, then a report with no photo.
 */
package com.ralsatec.yeweihui.view.activity.Villagerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/**
 * Area M: village repairs, opened from the home menu 报事报修 (VillageViewFragment starts
 * VillagerepairTagActivity by name with village_id, village_title and gov_id).
 */
public class VillagerepairTest extends CommitteeTestBase {

    /**
     * The report is long enough for the form's ten-character minimum, and the same text finds the
     * list row and matches the detail title.
     */
    private static final String REPORT = "三号楼电梯停运两天无人维修";

    @Test
    public void publishesARepairWithAPhotoThatTheListShowsAndOpens() throws Exception {
        signInBySms("13820000101");
        VillagerepairTagActivity list = start(VillagerepairTagActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("gov_id", "11"));
        click(list, R.id.add_villageyeweihui);
        // The add button's intent carries the list's extras to the form and is reused later to
        // reopen the list.
        Intent open = awaitStarted(list);
        PublishVillagerepairActivity form = start(PublishVillagerepairActivity.class, open);
        TextView address = form.findViewById(R.id.address_tv);
        // The form fills its address from the village title it received, so typing starts only
        // after that has appeared.
        await("the village", () -> "樱花苑".contentEquals(address.getText()));
        type(form, R.id.content_edit, REPORT);
        GridView photos = form.findViewById(R.id.pic_gridview);
        // An empty photo grid holds only the add cell, so one uploaded photo brings the count to
        // 2.
        assertEquals("one add cell", 1, photos.getAdapter().getCount());
        GalleryPick.pick(form, photos);
        await("the upload", () -> photos.getAdapter().getCount() == 2);
        click(form, R.id.doBtnOk);
        await("the reply", form::isFinishing);

        // Reopening the list with the same intent loads it again, now including the new report.
        list = start(VillagerepairTagActivity.class, open);
        RecyclerView rows = list.findViewById(R.id.partyRecyclerBranch);
        await("the list", () -> findText(rows, REPORT) != null);
        findText(rows, REPORT).performClick();
        ShowVillagerepairActivity record = start(ShowVillagerepairActivity.class, awaitStarted(list));
        TextView title = record.findViewById(R.id.title_tv);
        await("the record", () -> title.getText().length() > 0);
        assertEquals(REPORT, title.getText().toString());
        JSONObject view = serverCall("Villagerepair/view", "token", token(), "vr_id", record.getIntent().getStringExtra("vr_id"));
        // piclist2 in the server's view reply counts the photos, and the one upload must give 1.
        assertEquals("1", view.getJSONObject("result").getJSONObject("piclist2").getString("count"));
    }

    @Test
    public void refusesAShortReportAndOneWithoutPhotos() {
        signInBySms("13820000102");
        PublishVillagerepairActivity form = start(PublishVillagerepairActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑"));
        // This content has four characters, below the ten the form requires, so the length dialog
        // appears before any photo check.
        type(form, R.id.content_edit, "电梯坏了");
        click(form, R.id.doBtnOk);
        assertTrue(findText(shownDialog().getWindow().getDecorView(), "输入的报修内容至少10个字!") != null);
        shownDialog().dismiss();
        type(form, R.id.content_edit, REPORT);
        click(form, R.id.doBtnOk);
        // Full-length content without a photo is refused by toast, and the form stays open.
        assertEquals("请上传至少一张图片", awaitToast());
        assertFalse(form.isFinishing());
    }
}
