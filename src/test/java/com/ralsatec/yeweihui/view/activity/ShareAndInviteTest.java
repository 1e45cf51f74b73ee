/*
 * Two independent flows. The first opens the poster from the share screen and saves it. The second
 * has an owner create a village and invite family through the form, checking each dialog text the
 * form shows. The invite helper starts a fresh form per call and returns whichever known reply
 * appeared, so one test can check a rejected, an accepted and a refused invitation in turn.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.share.ShareAPPActivity;
import com.ralsatec.yeweihui.view.activity.share.SharePicActivity;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;

import org.junit.Test;

/** Area V: the app's poster, and inviting a family member into one's village. */
public class ShareAndInviteTest extends JobTestBase {

    /**
     * The poster loads into its view through Glide, which then refuses the tag id that the next test's
     * Application sets again in this same process (a device starts the Application once): forget it.
     */
    @Test
    public void posterOpensFromTheShareScreenAndIsSaved() {
        ShareAPPActivity share = start(ShareAPPActivity.class);
        click(share, R.id.bt_haib);
        SharePicActivity poster = start(SharePicActivity.class, awaitStarted(share));
        // The wait ends once Glide has set a drawable on the poster view.
        await("the poster", () -> ((ImageView) poster.findViewById(R.id.iv)).getDrawable() != null);
        click(poster, R.id.tv_save);
        assertEquals("保存成功", awaitToast());
    }

    /** Opens the invitation form as the home's menu does and submits it; returns the dialog's text. */
    private static String invite(String vid, String name, String tel) {
        InviteFamilyActivity form = start(InviteFamilyActivity.class,
                new Intent().putExtra("village_id", vid).putExtra("title", "邀请家人"));
        type(form, R.id.uname, name);
        type(form, R.id.utel, tel);
        click(form, R.id.doOk);
        // A one-element array lets the lambda record the message it found, since a lambda may only
        // capture effectively final locals.
        String[] said = new String[1];
        await("the reply", () -> {
            // Every candidate is checked on each poll. A match overwrites said[0] and a miss keeps
            // the earlier value, so the wait ends with whichever expected message is shown.
            for (String s : new String[]{"家人加入成功!", "认证业主才能邀请家庭成员", "请输入姓名!"}) {
                said[0] = shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), s) != null ? s : said[0];
            }
            return said[0] != null;
        });
        // The dialog is dismissed so none is left open for the next call.
        shownDialog().dismiss();
        return said[0];
    }

    @Test
    public void ownerInvitesFamilyAndAStrangerIsRefused() throws Exception {
        signInBySms("13800000701");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        // The village is created under this user's token, which makes this user able to invite
        // into it.
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "家园苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // An empty name is refused first.
        assertEquals("请输入姓名!", invite(vid, "", "13800000702"));
        assertEquals("家人加入成功!", invite(vid, "家人乙", "13800000702"));
        // The invited number now has member level "1" in the village, read through that user's own
        // token.
        assertEquals("1", serverCall("Querylevel/index", "token", VillageHomeTest.tokenOf("13800000702"), "village_id", vid)
                .getJSONObject("result").getString("yememberlevel"));

        signInBySms("13800000703");
        // A second user with no standing in the village gets the refusal that only certified
        // owners may invite.
        assertEquals("认证业主才能邀请家庭成员", invite(vid, "家人丙", "13800000704"));
    }
}
