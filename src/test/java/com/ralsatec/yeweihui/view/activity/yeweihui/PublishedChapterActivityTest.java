package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Publishing a seal-use record from the committee office management (YeweihuiOaManageActivity2
 * opens the screen with village_id and village_title) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishedChapterActivityTest {

    @Test
    public void publishesASealUseRecord() throws Exception {
        StandIn.start();
        String token = StandIn.signIn("13800000031");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishedChapterActivity.class)
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑");
        final PublishedChapterActivity activity = Robolectric.buildActivity(PublishedChapterActivity.class, intent).setup().get();
        // Loading a record that isn't there yet leaves the form open.
        StandIn.waitFor(() -> activity.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        ((EditText) activity.findViewById(R.id.title_edit)).setText("公章使用");
        ((EditText) activity.findViewById(R.id.pepole_edit)).setText("王主任");
        ((EditText) activity.findViewById(R.id.content_edit)).setText("物业合同盖章");
        ((EditText) activity.findViewById(R.id.time)).setText("2026-12-14");
        activity.findViewById(R.id.type1).performClick();
        activity.findViewById(R.id.doBtnOk).performClick();

        final String[] list = new String[1];
        StandIn.waitFor(() -> {
            try {
                list[0] = StandIn.post("Chapter/index", "village_id=1&c_type=2&token=" + token);
            } catch (IOException e) {
                return false;
            }
            return list[0].contains("公章使用");
        });
        assertEquals("王主任", JSON.parseObject(list[0]).getJSONObject("result").getJSONArray("list")
                .getJSONObject(0).getString("c_pepole"));
    }
}
