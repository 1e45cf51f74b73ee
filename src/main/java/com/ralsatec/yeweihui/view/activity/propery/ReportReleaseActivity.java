/*
 * Loads one work report for editing and saves the changed title, text and pictures back. onCreate
 * reads pr_id, installs its own submit listener and starts the load. The load's reply reaches
 * mHandleReport, which fills the inherited title and content fields, the author row and dataPhoto.
 * A submit tap checks the fields, turns dataPhoto into fileidcollection and calls
 * saveReportThread, whose reply reaches mHandleSaveReport. The doSumit flag, shared with the
 * parent form, lets only one save be in flight at a time.
 */
package com.ralsatec.yeweihui.view.activity.propery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.toast.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits a property work report ("修改" in the property back office), opened with "village_id" and
 * "pr_id": loads it (Properyreport/view) with its author and time, lets the title, text and
 * pictures be changed and saves it (Properyreport/update). The form, the picture grid with its
 * camera, album, upload and delete are those of the property publish form.
 */
public class ReportReleaseActivity extends PropertyAnnouncementActivity {
    @BindView(R.id.u_ico)
    ImageButton uIco;
    @BindView(R.id.uname)
    TextView uname;
    @BindView(R.id.time)
    TextView time;

    /**
     * Stays empty when the intent has no pr_id, and the empty id is still sent to both view and
     * update.
     */
    String pr_id = "";

    /**
     * The publish form shows its own layout; this screen's layout adds the author row to it.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The layoutResID passed in is ignored, so this layout is shown whatever the parent asks
        // for.
        super.setContentView(R.layout.report_release_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces any title the parent put there.
        topTitle.setText("修改工作报告");
        if (getIntent().getStringExtra("pr_id") != null) {
            pr_id = getIntent().getStringExtra("pr_id");
        }
        // A view keeps only one click listener, so this replaces the parent's submit handling. The
        // title is checked before the content, so with both empty only the title prompt shows.
        doBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pr_title = titleEdit.getText().toString();
                String pr_content = contentEdit.getText().toString();
                if (TextUtils.isEmpty(pr_title)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入标题!", "确定", "", null);
                } else if (TextUtils.isEmpty(pr_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
                } else {
                    // Built from dataPhoto at tap time, so the pictures saved are the ones in the
                    // grid after any were added or removed since loading.
                    fileidcollection = ParentBusiness.getFileCollection(dataPhoto);
                    saveReportThread(pr_title, pr_content);
                }
            }
        });
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportThread();
            }
        });
        emptyLayout.showLoading();
        getReportThread();
    }

    private void getReportThread() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("pr_id", pr_id);
        params.put("token", token);
        // The map returned by setHashMap replaces the one built here, and it is the one sent.
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleReport, AppHttpOpenUrl.getUrl("Properyreport/view"), params);
    }

    Handler mHandleReport = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // There are two levels of status: this one is the request's own, in the Bundle, and
            // the one below is the server's, inside the JSON reply. If either fails, the error
            // screen shows instead of the form.
            if (!"0".equals(bundle.getString("status"))) {
                emptyLayout.showError(R.drawable.ic_error, bundle.getString("msg"));
                return;
            }
            try {
                JSONObject reply = JSON.parseObject(bundle.getString("data"));
                if (!"0".equals(reply.getString("status"))) {
                    emptyLayout.showError(R.drawable.ic_error, "找不到信息");
                    return;
                }
                emptyLayout.hide();
                JSONObject result = reply.getJSONObject("result");
                // A reply without result or vo yields null here, and the next call then throws a
                // NullPointerException, which the catch turns into the parse-error screen.
                JSONObject vo = result.getJSONObject("vo");
                titleEdit.setText(vo.getString("pr_title"));
                contentEdit.setText(vo.getString("pr_content"));
                uname.setText(vo.getString("users_name"));
                time.setText(dateUtils.getDateToString(vo.getString("pr_time"), "yyyy-MM-dd HH:mm"));
                // With no icon url, the image button keeps whatever the layout gives it.
                if (!TextUtils.isEmpty(vo.getString("users_ico"))) {
                    Picasso.with(context).load(vo.getString("users_ico")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(uIco);
                }
                JSONObject pics = result.getJSONObject("piclist2");
                // piclist2 or its list may be missing; the loop guard then runs no iterations, and
                // the grid is still refreshed below.
                JSONArray list = pics == null ? null : pics.getJSONArray("list");
                for (int i = 0; list != null && i < list.size(); i++) {
                    Map<String, String> imageMap = new HashMap<String, String>();
                    imageMap.put("id", list.getJSONObject(i).getString("f_id"));
                    imageMap.put("top_pic", list.getJSONObject(i).getString("file_url"));
                    imageMap.put("is_delete", "1");
                    // picDataListAdd returns the list to keep. Assigning it back to dataPhoto is
                    // what lets the grid and the later getFileCollection call see the new entry.
                    dataPhoto = ParentBusiness.picDataListAdd(dataPhoto, imageMap);
                }
                photoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
            }
        }
    };

    private void saveReportThread(String pr_title, String pr_content) {
        // A second tap while a save is pending only shows a toast. mHandleSaveReport clears the
        // flag whatever the outcome, so a failed save can be retried.
        if (doSumit) {
            RxToast.showToast("请等待提交");
            return;
        }
        doSumit = true;
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pr_id", pr_id);
        params.put("village_id", village_id);
        params.put("pr_title", pr_title);
        params.put("pr_content", pr_content);
        params.put("fileidcollection", fileidcollection);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandleSaveReport, AppHttpOpenUrl.getUrl("Properyreport/update"), params);
    }

    Handler mHandleSaveReport = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            doSumit = false;
            Bundle bundle = msg.getData();
            // The toast text falls back by stage. A failed request shows the Bundle's msg, a
            // server status other than "0" shows the reply's msg, and a reply that fails to parse
            // shows the fixed error text. For example, request status "0" with reply {status:"1",
            // msg:"x"} toasts "x", and the screen stays open.
            String message = bundle.getString("msg");
            if ("0".equals(bundle.getString("status"))) {
                try {
                    JSONObject reply = JSON.parseObject(bundle.getString("data"));
                    if ("0".equals(reply.getString("status"))) {
                        RxToast.showToast("提交成功！");
                        // Only a full success closes the screen; the return skips the toast below.
                        finish();
                        return;
                    }
                    message = reply.getString("msg");
                } catch (Exception e) {
                    message = "数据返回异常";
                }
            }
            RxToast.showToast(message);
        }
    };
}
