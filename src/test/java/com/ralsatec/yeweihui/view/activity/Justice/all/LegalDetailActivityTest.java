/*
 * Signs in, opens the article screen with an id extra and waits until its title view has been
 * filled from the server. It then checks the title, the screen heading and the date format. The
 * wait must come first because the title stays empty until the request returns.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;

import org.junit.Test;

/**
 * A legal knowledge article opened from the legal list (AllLegalListFragment passes the article's
 * id as "id") against the stand-in server.
 */
public class LegalDetailActivityTest extends JobTestBase {

    @Test
    public void showsTheArticleOfTheGivenId() {
        signInBySms("13800000032");
        LegalDetailActivity activity = start(LegalDetailActivity.class, new Intent().putExtra("id", "2"));
        final TextView title = activity.findViewById(R.id.title_tv);
        await("the article", () -> title.getText().length() > 0);
        assertEquals("业主大会召开通知", title.getText().toString());
        assertEquals("法律常识", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
        // its date as text (yyyy-MM-dd), not a number of seconds
        String date = ((TextView) activity.findViewById(R.id.time_btn)).getText().toString();
        // The pattern accepts exactly four, two and two digits joined by dashes. A raw seconds
        // count such as 1600000000 fails it.
        assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
