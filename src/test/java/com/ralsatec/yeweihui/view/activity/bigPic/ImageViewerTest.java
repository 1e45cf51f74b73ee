/*
 * Calls the page's script bridge directly with three picture URLs and the tapped one's index.
 * SpaceImageDetailActivity is then started with the intent the bridge produced. The test checks
 * the pager's page count, its starting page, and the position label as the pager moves.
 */
package com.ralsatec.yeweihui.view.activity.bigPic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.interfaceModel.ImageJavascriptInterface;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;

import org.junit.Test;

/** Area Y: a page's pictures, opened by its script bridge, shown full screen and swiped through. */
public class ImageViewerTest extends JobTestBase {

    @Test
    public void bridgeOpensThePagesPicturesAtTheTappedOne() throws Exception {
        signInBySms("13800000801");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String pic = serverCall("Users/view", "token", me).getJSONObject("vo").getString("users_ico");
        ProperySueViewActivity page = start(ProperySueViewActivity.class, new Intent().putExtra("ps_id", "01"));
        // The three URLs differ only in their query strings, so one profile picture serves as
        // three distinct entries; index 1 is the second of them.
        new ImageJavascriptInterface(page, new String[]{pic, pic + "?2", pic + "?3"}).openImage(pic + "?2", 1);
        Intent next = awaitStarted(page);

        SpaceImageDetailActivity viewer = start(SpaceImageDetailActivity.class, next);
        ViewPager pager = viewer.findViewById(R.id.ViewPager);
        TextView label = viewer.findViewById(R.id.page_tv);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The label is one-based: current item 1 of 3 shows 2/3.
        assertEquals("2/3", label.getText().toString());
        // Moving to item 2 must update the label to 3/3 straight away, with no wait.
        pager.setCurrentItem(2);
        assertEquals("3/3", label.getText().toString());
    }
}
