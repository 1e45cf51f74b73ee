/*
 * Shows one village member invitation and lets the user accept or decline it. The list screen
 * passes ivm_id and village_id in the intent, and the token comes from SharedPreferences. The
 * accept button shows the loading dialog and calls getThead, which posts to the doStatus path; the
 * decline button does the same and calls deleteThread, which posts to the delete path. Both
 * requests send the same three parameters. Each reply handler dismisses the dialog, then either
 * shows the server's message and closes the screen on status "0", or shows an error toast and
 * stays open.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class VillagememeberInvitionGroupDetailActivity extends Activity {
    Context context;
    private String token;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.not_group_ac_btn)
    Button notGroupAcBtn;
    @BindView(R.id.ok_group_ac_btn)
    Button okGroupAcBtn;

    ZLoadingDialog loadDialog;

    /**
     * These default to empty strings. However, getStringExtra returns null for an absent extra, so
     * a missing extra replaces the default with null, and that null goes into the request map.
     */
    String ivm_id = "";
    String village_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.villagemember_invition_group_activtiy_layout);
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            ivm_id = intent.getStringExtra("ivm_id");
            village_id = intent.getStringExtra("village_id");
        }
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();
        // The dialog is built once here. Each button click shows it before its request, and both
        // reply handlers dismiss it.
        loadDialog = new ZLoadingDialog(context);
        loadDialog
                .setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        okGroupAcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Showing the dialog before the request ensures it is already up when the reply
                // handler dismisses it.
                loadDialog.show();
                getThead();
            }
        });
        notGroupAcBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadDialog.show();
                deleteThread();
            }
        });
    }

    /**
     * Declines the invitation. The reply is handled by mHandleViewDelete.
     */
    public void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Invitingvillagemember/delete");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("ivm_id", ivm_id);
        map.put("token", token);
        HashMap<String, String> doMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewDelete, url, doMap);
    }

    /**
     * Created during activity construction on the main thread, so the toast and finish calls run
     * on that thread.
     */
    Handler mHandleViewDelete = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the status check, so every outcome, success or
            // failure, closes it.
            loadDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if ("0".equals(status)) {
                String jsonString = data.getString("data");
                try {
                    JSONObject jsonObject1 = JSON.parseObject(jsonString);
                    // The toast shows the "msg" field inside the parsed data, not the bundle's own
                    // msg. If parsing throws, the catch shows the error toast and the screen stays
                    // open.
                    Toast.makeText(context, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                    // The screen closes only on success, so after any failure the user can press a
                    // button again.
                    finish();
                } catch (Exception ex) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

        ;
    };

    /**
     * 获取
     */
    public void getThead() {
        // Accepts the invitation by posting to the doStatus path. The reply goes to
        // mHandleViewIndex.
        String url = AppHttpOpenUrl.getUrl("Invitingvillagemember/doStatus");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("ivm_id", ivm_id);
        map.put("token", token);
        HashMap<String, String> doMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleViewIndex, url, doMap);
    }

    /**
     * Handles the accept reply with the same steps as the delete handler: dismiss the dialog, then
     * toast and finish on status "0", or show the error toast otherwise.
     */
    Handler mHandleViewIndex = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadDialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg2 = data.getString("msg");
            if ("0".equals(status)) {
                String jsonString = data.getString("data");
                try {
                    JSONObject jsonObject1 = JSON.parseObject(jsonString);
                    Toast.makeText(context, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } catch (Exception ex) {
                    Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

        ;
    };
}
