/*
 * Lets the user type a reply and sends it, Base64-encoded, to lawyer/replyLegalinfo along with the
 * li_id and lawyer_id extras and the stored token. onCreate binds the views, wires the back and
 * send buttons, and reads the extras. The send button rejects empty text, then getThead builds the
 * body and hands it with mHandle to UtilTools.doThead. mHandle dismisses the loading dialog and
 * passes the body to getData, which on status 0 sets result code 116 and closes the screen, or
 * otherwise shows the server's message.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.Base64Utils;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class ReplyActivity extends BaseActivity {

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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_content)
    EditText tvContent;
    @BindView(R.id.doBtn)
    Button doBtn;

    Context context;


    String village_id = "";
    boolean doSumit = false;

    ZLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_activity);
        ButterKnife.bind(this);
        context = this;
        eventView();

        // The extras are read after the listeners are set, which works because they are only used
        // on click. getStringExtra gives null for an absent extra.
        lawyer_id = getIntent().getStringExtra("lawyer_id");
        li_id = getIntent().getStringExtra("li_id");

        loadingDialog = new ZLoadingDialog(context);
        loadingDialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        topTitle.setText("回复对方");
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
    }


    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        doBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = tvContent.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入具体回复的内容!", "确定", "", null);
                    return;
                }
                loadingDialog.show();
                getThead(content);

            }
        });
    }

    /**
     * Unlike the publish screen's handlers, a failed request toasts the Bundle's own "msg" text
     * rather than a fixed message.
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();
            Bundle bd = msg.getData();
            String status = bd.getString("status");
            String resp = bd.getString("msg");

            if ("0".equals(status)) {
                String str = bd.getString("data");
                getData(str);
            } else
                Toast.makeText(context, resp, Toast.LENGTH_SHORT).show();
        }
    };

    String lawyer_id = "";

    String li_id = "";

    private void getThead(String content) {
        loadingDialog.show();
        // The token is read on every send, so a token changed in preferences takes effect on the
        // next reply.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String msgUrl = AppHttpOpenUrl.getUrl("lawyer/replyLegalinfo");
        HashMap<String, String> mapStr = new HashMap<>();
        mapStr.put("li_id", li_id);
        // Only the reply text is encoded; li_id, lawyer_id and the token go as plain strings.
        mapStr.put("lir_content", Base64Utils.getEncodeBase64(content));//回复的内容
        mapStr.put("lawyer_id", lawyer_id);
        mapStr.put("token", token);
        HashMap<String, String> par = AppHttpOpenUrl.setHashMap(mapStr);

        UtilTools.doThead(mHandle, msgUrl, par);
    }

    /**
     * No exception is caught, so a body that is not JSON, or a status that is not numeric, throws
     * out of the handler.
     */
    private void getData(String data) {
        JSONObject resultJson = JSON.parseObject(data);

        int ui_status = Integer.parseInt(resultJson.getString("status"));
        if (ui_status == 0) {
            // The caller sees result code 116, with an Intent naming AskManageActivity as the
            // data; a failure leaves the result unset and keeps the screen open.
            setResult(116, new Intent(context, AskManageActivity.class));
            finish();
        } else {
            DialogUtils.showMyDialog(context, "提示", resultJson.getString("msg"), "确定", "", null);
        }
    }
}
