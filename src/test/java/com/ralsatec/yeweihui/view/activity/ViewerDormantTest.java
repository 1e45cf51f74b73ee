/*
 * Starts PicBigActivity directly with a picture URL taken from the user's profile reply and waits
 * until the zoomable view holds a drawable. It then starts the screen with no extra and expects a
 * toast reporting the empty address.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.andy6804tw.zoomimageviewlibrary.ZoomImageView;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Dormant line of area Y: the zoomable big-picture screen. */
public class ViewerDormantTest extends JobTestBase {

    @Test
    public void showsThePictureItIsGivenAndSaysWhenThereIsNone() throws Exception {
        signInBySms("13850000701");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The first png URL anywhere in the profile JSON is taken, so the test does not depend on
        // which field holds it.
        Matcher pic = Pattern.compile("http://[^\"]+\\.png").matcher(serverCall("Users/view", "token", token).toJSONString());
        assertTrue(pic.find());
        PicBigActivity big = start(PicBigActivity.class, new Intent().putExtra("pic", pic.group()));
        ZoomImageView view = big.findViewById(R.id.zoomImageView);
        await("the picture", () -> view.getDrawable() != null);

        // Started again without a pic extra, the screen must report the missing address instead of
        // loading anything.
        start(PicBigActivity.class);
        assertEquals("图片地址为空！", awaitToast());
    }
}
