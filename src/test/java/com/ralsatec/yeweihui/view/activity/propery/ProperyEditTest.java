/*
 * Tests the two back-office edit forms. Each seeds a record with serverCall, opens the form on
 * that record's id, and waits until the fields are filled from the server. It then changes values,
 * saves, and reads the record back. The update reply's id is read at the top level of the JSON,
 * while the view reply nests its record under result.vo.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/**
 * The property back office's "修改" (OperationActivity opens these with village_id and the record's id):
 * a work report and an owner's bill of the arrears notice, loaded, changed and saved.
 */
public class ProperyEditTest extends JobTestBase {

    @Test
    public void editsAWorkReport() throws Exception {
        signInBySms("13840000001");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String pr_id = serverCall("Properyreport/update", "token", token, "village_id", "1",
                "pr_title", "三月工作报告", "pr_content", "完成了绿化修剪").getString("pr_id");

        ReportReleaseActivity form = start(ReportReleaseActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("pr_id", pr_id));
        EditText title = form.findViewById(R.id.title_edit);
        // A non-empty title shows the record has loaded, so the typed change is not raced by the
        // load.
        await("the report", () -> title.getText().length() > 0);
        assertEquals("完成了绿化修剪", ((EditText) form.findViewById(R.id.content_edit)).getText().toString());
        type(form, R.id.title_edit, "三月份工作报告");
        click(form, R.id.doBtnOk);
        // The form closes on a successful save, and that is the sign the server replied.
        await("the save", form::isFinishing);
        JSONObject vo = serverCall("Properyreport/view", "token", token, "pr_id", pr_id).getJSONObject("result").getJSONObject("vo");
        assertEquals("三月份工作报告", vo.getString("pr_title"));
    }

    @Test
    public void editsAnOwnersBillAndRefusesOneWithoutAnAmount() throws Exception {
        signInBySms("13840000002");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String pyc_id = serverCall("Properyannouncement/update", "token", token, "village_id", "1", "pyc_buildingno", "3",
                "pyc_roomno", "301", "pyc_area", "98", "pyc_amount", "1200", "pyc_month", "6").getString("pyc_id");

        OwnersBillActivity form = start(OwnersBillActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("pyc_id", pyc_id));
        EditText amount = form.findViewById(R.id.amount_edit);
        await("the bill", () -> amount.getText().length() > 0);
        assertEquals("301", ((EditText) form.findViewById(R.id.room_no_edit)).getText().toString());
        // Clearing the amount must block the save with a dialog and leave the form open.
        type(form, R.id.amount_edit, "");
        click(form, R.id.doBtnOk);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入欠费金额!"));
        shownDialog().dismiss();
        assertFalse(form.isFinishing());
        type(form, R.id.amount_edit, "600");
        // Amount and month are both changed, so the read-back checks two fields.
        type(form, R.id.month_edit, "3");
        click(form, R.id.doBtnOk);
        await("the save", form::isFinishing);
        JSONObject vo = serverCall("Properyannouncement/view", "token", token, "pyc_id", pyc_id).getJSONObject("result").getJSONObject("vo");
        assertEquals("600", vo.getString("pyc_amount"));
        assertEquals("3", vo.getString("pyc_month"));
    }
}
