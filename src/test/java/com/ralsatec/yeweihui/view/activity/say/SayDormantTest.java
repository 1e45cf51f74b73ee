/*
 * Checks the topic list screen two ways. A keyword with no match offers a create button, and
 * picking either that button or an existing topic finishes the screen and hands the topic back as
 * an extra.
 */
package com.ralsatec.yeweihui.view.activity.say;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/** Area R: picking or creating a post's topic, from the post form's topic list. */
public class SayDormantTest extends JobTestBase {

    /** Types a keyword into the topic search and waits for the button that shows. */
    private static View search(SayTypeListAcitivity topics, String keyword, String button) {
        type(topics, R.id.title_et, keyword);
        View root = topics.getWindow().getDecorView();
        // The one-slot array lets the wait's lambda keep the view it found, since a lambda cannot
        // assign a local variable.
        View[] shown = new View[1];
        await(button, () -> (shown[0] = findText(root, button)) != null);
        return shown[0];
    }

    @Test
    public void aNewTopicIsCreatedAndThenFoundAndPicked() {
        signInBySms("13850000601");
        SayTypeListAcitivity topics = start(SayTypeListAcitivity.class);
        assertTrue(search(topics, "小区花园", "创建新话题:小区花园").performClick());
        await("the new topic", topics::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(topics).getResultCode());
        String created = shadowOf(topics).getResultIntent().getStringExtra("sayType");
        // The handed-back value is the topic's numeric id, a bar, then its title.
        assertTrue(created, created.matches("\\d+\\|小区花园"));

        SayTypeListAcitivity again = start(SayTypeListAcitivity.class);
        // The partial keyword 花园 finds the topic created above. Picking it finishes the screen at
        // once, with no wait, and returns the same id and title.
        assertTrue(search(again, "花园", "#小区花园").performClick());
        assertTrue(again.isFinishing());
        assertEquals(created, shadowOf(again).getResultIntent().getStringExtra("sayType"));
    }
}
