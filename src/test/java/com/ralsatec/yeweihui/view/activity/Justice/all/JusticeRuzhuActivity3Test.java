package com.ralsatec.yeweihui.view.activity.Justice.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralsatec.yeweihui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-up's last step answers 104 to the second step, which then closes the steps behind it;
 * opened from the My tab it answers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class JusticeRuzhuActivity3Test {

    private JusticeRuzhuActivity3 finishFrom(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JusticeRuzhuActivity3.class)
                .putExtra("flag", flag).putExtra("title", "律师入驻");
        JusticeRuzhuActivity3 activity = Robolectric.buildActivity(JusticeRuzhuActivity3.class, intent).setup().get();
        activity.findViewById(R.id.doBtn).performClick();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void leavingAnswersTheSecondStepOnly() {
        assertEquals(104, shadowOf(finishFrom("JusticeRuzhuActivity2")).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finishFrom("MyNewsFragment")).getResultCode());
    }
}
