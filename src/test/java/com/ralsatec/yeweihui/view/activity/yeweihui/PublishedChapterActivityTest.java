/*
 * Drives the seal-use publishing form end to end. The test fills the fields, picks a type and
 * submits, then polls the village's external records on the server until the new title appears.
 * That same helper then supplies the saved record, whose c_id reopens the form in edit mode and
 * whose c_time gives the expected date text. The second start depends on the first having saved,
 * so the two halves must stay in this order.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Publishing a seal-use record from the committee office management (YeweihuiOaManageActivity2
 * opens the screen with village_id and village_title) against the stand-in server.
 */
public class PublishedChapterActivityTest extends JobTestBase {

    /**
     * Asks only for c_type 2, the external list, so the poll succeeds only if the type1 button
     * stores the record there. Checked exceptions are wrapped in AssertionError so the helper can
     * run inside the await lambdas.
     */
    private static JSONArray externalRecords(String token) {
        try {
            return serverCall("Chapter/index", "village_id", "1", "c_type", "2", "token", token)
                    .getJSONObject("result").getJSONArray("list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void publishesASealUseRecord() {
        signInBySms("13800000031");
        final String token = SharedPreferences.getInstance().getString("ui_token", "");
        final PublishedChapterActivity activity = start(PublishedChapterActivity.class,
                new Intent().putExtra("village_id", "1").putExtra("village_title", "樱花苑"));
        // Loading a record that isn't there yet leaves the form open.
        await("the form", () -> activity.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
        // The empty layout must be GONE, not INVISIBLE, once the lookup for a record that doesn't
        // exist yet has returned.
        assertEquals(View.GONE, activity.findViewById(R.id.emptyLayout).getVisibility());
        type(activity, R.id.title_edit, "公章使用");
        type(activity, R.id.pepole_edit, "王主任");
        type(activity, R.id.content_edit, "物业合同盖章");
        type(activity, R.id.time, "2026-12-14");
        // The type radio is clicked directly instead of through the click helper, so it only
        // changes the choice and needs no further wait.
        activity.findViewById(R.id.type1).performClick();
        click(activity, R.id.doBtnOk);
        await("the record on the server", () -> externalRecords(token).toJSONString().contains("公章使用"));
        // The check takes the list's first entry to be the record just published.
        assertEquals("王主任", externalRecords(token).getJSONObject(0).getString("c_pepole"));

        // opened again to edit it, the record's date reads its day
        JSONObject record = externalRecords(token).getJSONObject(0);
        // Passing c_id instead of village_title puts the form in edit mode, where it loads that
        // record's fields.
        final PublishedChapterActivity edit = start(PublishedChapterActivity.class,
                new Intent().putExtra("village_id", "1").putExtra("c_id", record.getString("c_id")));
        EditText time = edit.findViewById(R.id.time);
        await("the record", () -> time.getText().length() > 0);
        // c_time comes back in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects. For example, 1000 seconds becomes 1000000 ms. The expected day is formatted in
        // the JVM's default time zone, so the screen must format the same way.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(record.getLongValue("c_time") * 1000)),
                time.getText().toString());
    }
}
