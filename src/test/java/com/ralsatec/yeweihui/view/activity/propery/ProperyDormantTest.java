package com.ralsatec.yeweihui.view.activity.propery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/** Dormant line of area L: the property announcement form, opened on an announcement to edit it. */
public class ProperyDormantTest extends JobTestBase {

    @Test
    public void announcementIsLoadedEditedAndSaved() throws Exception {
        signInBySms("13850001001");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String psId = serverCall("Properysue/update", "token", token, "village_id", "1", "ps_class", "2",
                "ps_title", "停车费调整", "ps_content", "下月起调整").getJSONObject("result").getString("ps_id");
        PropertyAnnouncementActivity form = start(PropertyAnnouncementActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑").putExtra("ps_id", psId));
        EditText title = form.findViewById(R.id.title_edit);
        await("the announcement", () -> "停车费调整".contentEquals(title.getText()));
        assertEquals("下月起调整", ((EditText) form.findViewById(R.id.content_edit)).getText().toString());
        type(form, R.id.title_edit, "停车费调整通知");
        click(form, R.id.doBtnOk);
        assertEquals("提交成功！", awaitToast());
        assertTrue(form.isFinishing());
        assertEquals("停车费调整通知", serverCall("Properysue/view", "token", token, "ps_id", psId)
                .getJSONObject("result").getJSONObject("vo").getString("ps_title"));
    }
}
