package com.ralsatec.yeweihui.view.activity.Justice.all;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A legal knowledge article opened from the legal list (AllLegalListFragment passes the article's
 * id as "id") against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LegalDetailActivityTest {

    @Test
    public void showsTheArticleOfTheGivenId() throws Exception {
        StandIn.start();
        StandIn.signIn("13800000032");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegalDetailActivity.class).putExtra("id", "2");
        LegalDetailActivity activity = Robolectric.buildActivity(LegalDetailActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.title_tv);
        StandIn.waitFor(() -> title.getText().length() > 0);
        assertEquals("业主大会召开通知", title.getText().toString());
        assertEquals("法律常识", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
    }
}
