/*
 * Opens the grid staff form with a village id and title and presses submit with no name, which
 * must bring up the name prompt. It then fills name and phone, attaches a gallery image through
 * the first photo button and submits again.
 */
package com.ralsatec.yeweihui.view.activity.grid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/**
 * Area X5, grid staff registration (dormant: GridHomeFragment, which opens ApplyGridOaActivity with
 * village_id and village_title, is added by nothing): the form refuses a registration without a name and
 * sends one with its certificate photo.
 */
public class ApplyGridOaTest extends JobTestBase {

    @Test
    public void registersAsGridStaffWithACertificatePhoto() throws Exception {
        signInBySms("13840000351");
        ApplyGridOaActivity form = start(ApplyGridOaActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑"));
        // The first submit has every field empty, so the name check is the one that answers.
        click(form, R.id.apply_btn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入姓名!"));
        shownDialog().dismiss();
        type(form, R.id.name_et, "刘洋");
        type(form, R.id.tel_et, "13840000351");
        GalleryPick.pick(form, (View) form.findViewById(R.id.picBtn1));
        click(form, R.id.apply_btn);
        // Waits for a dialog reporting success; confirming it with its ok button must finish the
        // form.
        await("the reply", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "提交成功") != null);
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
    }
}
