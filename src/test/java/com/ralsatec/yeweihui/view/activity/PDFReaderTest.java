/*
 * Signs in, asks the server for the report's url and opens the reader with that url and a title.
 * It then checks the heading, and that the reader's top button starts an ACTION_VIEW intent whose
 * data is the same url unchanged.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/** Area Y: a committee report's document, titled, and handed to another app from the viewer's download button. */
public class PDFReaderTest extends JobTestBase {

    @Test
    public void reportDocumentOpensInAnotherApp() throws Exception {
        signInBySms("13800000802");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        // the report's address, as the preparatory group's home asks for it
        String url = serverCall("report/memberList", "token", me, "village_id", "1").getJSONObject("result").getString("url");
        PDFReaderActivity reader = start(PDFReaderActivity.class, new Intent().putExtra("url", url).putExtra("title", "业主名册"));
        assertEquals("业主名册", ((TextView) reader.findViewById(R.id.top_title)).getText().toString());
        click(reader, R.id.top_add);
        Intent other = awaitStarted(reader);
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        // getDataString gives the intent's data uri as text, so equality shows the url passed
        // through untouched.
        assertEquals(url, other.getDataString());
    }
}
