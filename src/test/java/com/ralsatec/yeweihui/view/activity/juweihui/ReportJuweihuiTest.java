/*
 * Files a report through ReportJuweihuiActivity, sending a title alone first to hit the content
 * check. The report is then followed to the user's own report list and the server's record of it.
 * It is also followed to the committee fragment mounted by hand in the fragment host, and to
 * HandleDetailActivity opened with the server's vh_id.
 */
package com.ralsatec.yeweihui.view.activity.juweihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.activity.Gov.HandleDetailActivity;
import com.ralsatec.yeweihui.view.activity.my.MyReportActivity;
import com.ralsatec.yeweihui.view.fragment.committees.CommitteesFragment;

import org.junit.Test;

/**
 * Areas X4 and X5, reports to the residents' committee and to the grid staff (dormant: nothing starts
 * ReportJuweihuiActivity, MyReportActivity or HandleDetailActivity, nor adds CommitteesFragment, hosted here in
 * the app's fragment host): a report reaches the server, "my reports" and the committee's page list it, and
 * its handling page shows it.
 */
public class ReportJuweihuiTest extends JobTestBase {

    @Test
    public void reportsToTheCommitteeAndFollowsTheReport() throws Exception {
        signInBySms("13840000301");
        ReportJuweihuiActivity form = start(ReportJuweihuiActivity.class, new Intent()
                .putExtra("village_id", "1").putExtra("village_title", "樱花苑"));
        type(form, R.id.title_edit, "路灯不亮");
        click(form, R.id.doBtnOk);
        // Only the title is filled, so the prompt must be the one for the missing content.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入内容!"));
        shownDialog().dismiss();
        type(form, R.id.content_edit, "二号楼前的路灯已经坏了一周");
        click(form, R.id.doBtnOk);
        assertEquals("提交成功！", awaitToast());

        // My reports is opened only after the success toast, so the report is already stored when
        // this list loads.
        MyReportActivity mine = start(MyReportActivity.class);
        RecyclerView rows = mine.findViewById(R.id.mRecyclerView);
        await("my report", () -> findText(rows, "路灯不亮") != null);
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The first entry of the server's list for this token is taken as the report just filed;
        // its vh_id is passed to the handling screen below.
        JSONObject report = serverCall("Villagehandle/myindex", "token", token).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("1", report.getString("vh_wait"));

        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        CommitteesFragment committee = new CommitteesFragment();
        Bundle args = new Bundle();
        args.putString("village_id", "1");
        args.putString("village_title", "樱花苑");
        committee.setArguments(args);
        // commitNow attaches the fragment at once, with village 1 and its title as arguments, so
        // its list loads for the same village the report was filed to.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, committee, "CommitteesFragment").commitNow();
        await("the committee's reports", () -> findText(host.getWindow().getDecorView(), "路灯不亮") != null);

        HandleDetailActivity handling = start(HandleDetailActivity.class, new Intent()
                .putExtra("vh_id", report.getString("vh_id")).putExtra("village_id", "1"));
        TextView content = handling.findViewById(R.id.content_btn);
        // The content view fills only after the handling screen's own load, hence the wait before
        // comparing it with the text typed into the form.
        await("the report", () -> content.getText().length() > 0);
        assertEquals("二号楼前的路灯已经坏了一周", content.getText().toString());
        assertFalse(((TextView) handling.findViewById(R.id.title_tv)).getText().toString().isEmpty());
    }
}
