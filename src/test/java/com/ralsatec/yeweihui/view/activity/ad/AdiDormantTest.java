/*
 * Starts AdiActivity for poster class 2 of village 1 and waits for it to fill in the village
 * title. Sharing is refused until an invitation note is typed. Once the note is in, the share
 * dialog opens, and Adi/viewV2 must then return the typed content, which shows the poster was
 * saved first.
 */
package com.ralsatec.yeweihui.view.activity.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Dormant line of area V: composing a discussion invitation poster, saved and then shared. */
public class AdiDormantTest extends JobTestBase {

    @Test
    public void posterStartsWithTheVillageIsSavedAndShared() throws Exception {
        signInBySms("13850001301");
        // The storage permission is granted before the screen starts, so the save and share steps
        // never meet a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdiActivity poster = start(AdiActivity.class, new Intent().putExtra("adi_class", "2").putExtra("village_id", "1"));
        TextView village = poster.findViewById(R.id.adi_title);
        await("the village", () -> "樱花苑".contentEquals(village.getText()));
        type(poster, R.id.adi_content, "共建美好家园");
        click(poster, R.id.share_btn_adi);
        // Content alone is not enough: the missing invitation note is reported in a dialog, which
        // is dismissed before the note is typed.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入邀请说明!"));
        shownDialog().dismiss();
        type(poster, R.id.adi_instr, "请参加本周议事投票");
        click(poster, R.id.share_btn_adi);
        // The share dialog is recognised by its rv_share list rather than by any shown dialog, so
        // an earlier dialog can't satisfy the wait.
        await("the share dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.rv_share) != null);
        JSONObject saved = serverCall("Adi/viewV2", "token", SharedPreferences.getInstance().getString("ui_token", ""),
                "village_id", "1", "adi_class", "2").getJSONObject("result").getJSONObject("adi");
        assertEquals("共建美好家园", saved.getJSONObject("vo").getString("adi_content"));
    }
}
