/*
 * Opens the sign-up's last step twice, once with each value of the flag extra, presses its button
 * and reads the result code it finishes with. The helper does the start, the click and the
 * finishing check; the single test compares the two codes.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/**
 * The sign-up's last step answers 104 to the second step, which then closes the steps behind it;
 * opened from the My tab it answers nothing.
 */
public class JusticeRuzhuActivity3Test extends JobTestBase {

    private static JusticeRuzhuActivity3 finishFrom(String flag) {
        JusticeRuzhuActivity3 activity = start(JusticeRuzhuActivity3.class,
                new Intent().putExtra("flag", flag).putExtra("title", "律师入驻"));
        click(activity, R.id.doBtn);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void leavingAnswersTheSecondStepOnly() {
        assertEquals(104, shadowOf(finishFrom("JusticeRuzhuActivity2")).getResultCode());
        // RESULT_CANCELED is what an Android activity reports when it finishes without ever
        // setting a result. So the My tab path sets none, while the second-step path sets 104.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finishFrom("MyNewsFragment")).getResultCode());
    }
}
