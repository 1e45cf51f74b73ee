/*
 * Tests the publish menu that InputActivity builds for the default village. The helpers set
 * default_village_id, start the menu, wait until the role query fills the first grid, and tap
 * entries by their label to capture the activity each one starts. The first test checks that the
 * village's creator gets the election and neighbourhood entries, while a second user sees the
 * neighbourhood grid and a report entry leading to AddYeweihuiMemberActivity. The second test
 * walks through the owners' post form: two photos with one unreadable, a chosen topic, content
 * rejected as too short, and a server check that the post was stored with one file.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ad.AdiActivity;
import com.ralsatec.yeweihui.view.activity.neighborhood.MutualHelpActivity;
import com.ralsatec.yeweihui.view.activity.say.SayInputActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

/** Area E: the publish menu behind the centre "+" button, filtered by the user's role in the village, and its neighbourhood posts. */
public class InputTest extends JobTestBase {

    /** Opens the menu for the signed-in user's home village and waits for the role query to fill its first grid. */
    private static InputActivity menu(String villageId) {
        // The menu reads the village from this preference, so it must be set before the start.
        SharedPreferences.getInstance().putString("default_village_id", villageId);
        InputActivity input = start(InputActivity.class);
        GridView grid = input.findViewById(R.id.gridview1);
        // The grid is filled once the server answers, so its adapter may be null or empty at
        // first.
        await("the publish grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return input;
    }

    /** The position of the entry with this word in the first grid, or -1. */
    private static int entry(InputActivity input, String word) {
        return entry(input, R.id.gridview1, word);
    }

    private static int entry(InputActivity input, int gridId, String word) {
        ListAdapter a = ((GridView) input.findViewById(gridId)).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            // Each grid item is a map whose text key holds the label shown.
            if (word.equals(((Map<?, ?>) a.getItem(i)).get("text"))) {
                return i;
            }
        }
        // -1 lets tests assert that an entry is absent.
        return -1;
    }

    private static Intent tap(InputActivity input, String word) {
        return tap(input, R.id.gridview1, word);
    }

    private static Intent tap(InputActivity input, int gridId, String word) {
        GridView grid = input.findViewById(gridId);
        int at = entry(input, gridId, word);
        grid.performItemClick(null, at, at);
        // Runs the queued main-thread work so the click's activity start happens before it is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();
        return awaitStarted(input);
    }

    @Test
    public void founderGetsTheGroupsAndNeighbourhoodEntriesAndAStrangerIsSentToCertify() throws Exception {
        signInBySms("13800000401");
        String founder = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", founder, "village_title", "议事苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        InputActivity input = menu(vid);
        // 邀请选举 is offered to the creator; for the second user entry returns -1 for it further
        // down.
        Intent next = tap(input, "邀请选举");
        assertEquals(AdiActivity.class.getName(), next.getComponent().getClassName());
        // The entry starts AdiActivity with adi_class 1 and the village id.
        assertEquals("1", next.getStringExtra("adi_class"));
        assertEquals(vid, next.getStringExtra("village_id"));
        // The neighbourhood entries sit in gridview5, not in the first grid.
        next = tap(menu(vid), R.id.gridview5, "互助帮忙");
        assertEquals(MutualHelpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(vid, next.getStringExtra("village_id"));

        // A second phone that has not joined the village, so it stands as a stranger to it.
        signInBySms("13800000402");
        input = menu(vid);
        // isShown is false when the grid or any of its parents is hidden.
        assertFalse("the committee's section", input.findViewById(R.id.gridview2).isShown());
        assertFalse("the property's section", input.findViewById(R.id.gridview3).isShown());
        assertTrue(input.findViewById(R.id.gridview5).isShown());
        // The label is searched in the drawn views rather than the adapter, which proves the
        // grid's last row is laid out.
        assertNotNull("the grid's last row", findText(input.findViewById(R.id.gridview5), "闲置物品"));
        assertEquals(-1, entry(input, "发起议事"));
        assertEquals(-1, entry(input, "邀请选举"));
        assertTrue(entry(input, "上报居委会") >= 0);
        next = tap(input, "上报居委会");
        assertEquals(AddYeweihuiMemberActivity.class.getName(), next.getComponent().getClassName());
        // The menu stays open after sending the user off to certify.
        assertFalse(input.isFinishing());
    }

    /** Area R: an owner writes a post with a photo under a chosen topic, from the owners' entry 业主说; a photo that fails to upload is left out. */
    @Test
    public void ownerWritesAPostWithAPhotoUnderItsTopic() throws Exception {
        signInBySms("13800000403");
        String founder = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", founder, "village_title", "说说苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // The new topic's st_id comes back inside result.vo.
        String stId = serverCall("Saytype/update", "token", founder, "st_title", "停车").getJSONObject("result")
                .getJSONObject("vo").getString("st_id");
        GalleryPick.allowPhotos();
        Intent next = tap(menu(vid), "业主说");
        assertEquals(SayInputActivity.class.getName(), next.getComponent().getClassName());
        SayInputActivity form = start(SayInputActivity.class, next);
        ShadowActivity s = shadowOf(form);
        File photo = new File(form.getCacheDir(), "say.jpg");
        // A real 4 by 3 JPEG, so the first photo can be read and uploaded.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        File unreadable = new File(form.getCacheDir(), "unreadable.jpg");
        assertTrue(unreadable.mkdir()); // a second photo whose upload fails: the post still goes out with the first
        picked.add(Uri.fromFile(unreadable));
        Intent album = s.getNextStartedActivityForResult().intent;
        // Started intents are taken in order until the first one with a component, which is the
        // album itself.
        while (album.getComponent() == null) {
            album = s.getNextStartedActivityForResult().intent; // the storage permission asked for first
        }
        new android.app.Instrumentation().callActivityOnRestart(form); // the gallery covered the form until the pick
        // The album hands the picked Uris back under the result key.
        s.receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result", picked));
        assertFalse(form.isFinishing());
        click(form, R.id.title_type_btn);
        // The topic picker replies with id|title, and the form shows the title after #.
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("sayType", stId + "|停车"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#停车", ((TextView) form.findViewById(R.id.title_saytype_btn)).getText().toString());

        type(form, R.id.content_say_edit, "车位不够");
        click(form, R.id.content_input_btn);
        // 车位不够 has four characters, fewer than the five the form asks for.
        assertEquals("内容至少5个汉字", awaitToast());
        type(form, R.id.content_say_edit, "地下车库车位不够用了");
        click(form, R.id.content_input_btn);
        // The dialog with an ok button appears once the server has answered the post.
        await("the reply", () -> shownDialog() != null && shownDialog().findViewById(R.id.ok) != null);
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(form.isFinishing());
        JSONObject post = serverCall("Say/index", "token", founder, "village_id", vid, "st_id", stId).getJSONObject("result")
                .getJSONArray("list").getJSONObject(0);
        assertEquals("地下车库车位不够用了", post.getString("sy_content"));
        // Only the readable photo was stored, so the post's file count is 1.
        assertEquals("1", post.getJSONObject("file").getString("count"));
    }
}
