package com.ralsatec.yeweihui.view.activity.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Dormant line of area R: writing a post with a photo under a chosen topic. */
public class SayInputDormantTest extends JobTestBase {

    @Test
    public void postWithAPhotoIsPublishedUnderItsTopic() throws Exception {
        signInBySms("13850001601");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String stId = serverCall("Saytype/update", "token", token, "st_title", "停车").getJSONObject("result")
                .getJSONObject("vo").getString("st_id");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        GalleryPick.allowPhotos();
        SayInputActivity form = start(SayInputActivity.class);
        ShadowActivity s = shadowOf(form);
        File photo = new File(form.getCacheDir(), "say.jpg");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        Intent album = s.getNextStartedActivityForResult().intent;
        while (album.getComponent() == null) {
            album = s.getNextStartedActivityForResult().intent; // the storage permission asked for first
        }
        s.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result", picked));
        click(form, R.id.title_type_btn);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("sayType", stId + "|停车"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#停车", ((android.widget.TextView) form.findViewById(R.id.title_saytype_btn)).getText().toString());

        type(form, R.id.content_say_edit, "车位不够");
        click(form, R.id.content_input_btn);
        assertEquals("内容至少5个汉字", awaitToast());
        type(form, R.id.content_say_edit, "地下车库车位不够用了");
        click(form, R.id.content_input_btn);
        await("the reply", () -> shownDialog() != null && shownDialog().findViewById(R.id.ok) != null);
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        JSONObject post = serverCall("Say/index", "token", token, "village_id", "1", "st_id", stId).getJSONObject("result")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("地下车库车位不够用了", post.getString("sy_content"));
    }
}
