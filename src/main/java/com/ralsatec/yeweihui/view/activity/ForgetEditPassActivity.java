/*
 * Runs the final step of resetting a forgotten password. It takes the phone number and code from
 * the launching intent and reads the new password twice from the form. After local checks, it
 * posts everything to the "Login/modForgetPass" endpoint. UtilTools.doThead performs the request
 * and hands the reply to mHandle as a Message bundle. The loading dialog is shown just before the
 * request and dismissed when the reply arrives. On success the activity broadcasts a close action
 * and finishes.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class ForgetEditPassActivity extends Activity {

    /**
     * Created in onCreate and used only after an OK tap, so it always exists by the time show() or
     * dismiss() runs.
     */
    ZLoadingDialog dialog;
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.login_close_btn)
    ImageButton loginCloseBtn;
    @BindView(R.id.logo_top)
    RelativeLayout logoTop;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_confirm)
    EditText passwordConfirm;
    @BindView(R.id.ok_btn)
    Button okbtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Copied from the intent extras and null if they were not passed. Only the code is checked
     * before sending.
     */
    String users_tel_string;
    String users_code_string;

    /**
     * Refreshed from the form on each OK tap, then read by getTheadOkEdit() to build the request.
     */
    String users_pass_string;
    String users_pass_confirm_string;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgetedit_pass_layout);

        ButterKnife.bind(this);


        context = this;

        eventView();


        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        Intent intent = getIntent();
        if (intent != null) {

            users_tel_string = intent.getStringExtra("users_tel");
            users_code_string = intent.getStringExtra("code");
        }


    }

    private void eventView() {


        loginCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming makes a whitespace-only entry count as empty. It also means leading or
                // trailing spaces never become part of the password.
                users_pass_string = password.getText().toString().trim();
                users_pass_confirm_string = passwordConfirm.getText().toString().trim();
                if (TextUtils.isEmpty(users_pass_string)) {
                    Toast.makeText(context, "请输入新密码!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The limit is inclusive on the trimmed text: "abcd" (4 characters) is rejected,
                // while "abcde" (5) and an 18-character password pass.
                if (users_pass_string.length() < 5 || users_pass_string.length() > 18) {
                    Toast.makeText(context, "请输入正确的密码长度5-18位!", Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(users_pass_confirm_string)) {
                    Toast.makeText(context, "请输入确认密码!", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The confirm field gets no length check of its own; equality here implies it
                // passed the checks above.
                if (!users_pass_string.equals(users_pass_confirm_string)) {
                    Toast.makeText(context, "请输入相同确认密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code comes from the intent, not the form, so this fails only when the
                // previous screen passed no code.
                if (TextUtils.isEmpty(users_code_string)) {
                    Toast.makeText(context, "验证码不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The dialog must be shown before the request, because mHandle dismisses it on
                // every reply, including error replies.
                dialog.show();
                getTheadOkEdit(); //请求修改密码

            }
        });

    }


    /**
     * The Handler is created during field initialisation on the main thread, so handleMessage runs
     * there and may touch views. The bundle holds "status", "msg" and "data".
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg_text = bundle.getString("msg");
            // There are two status levels. An outer status other than "0" (or a missing one) means
            // the request itself failed, and its msg is shown.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg_text, Toast.LENGTH_LONG).show();
            } else {
                //一切事件正常操作，加载数据
                String data = bundle.getString("data");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String status_son = jsonObject.getString("status");
                    String msg_son_text = jsonObject.getString("msg");


                    // An inner status of "0" in the parsed data means the server accepted the new
                    // password.
                    if ("0".equals(status_son)) {   //状态正常

                        Toast.makeText(context, msg_son_text, Toast.LENGTH_LONG).show();

                        //关闭其他相关页面
                        Intent intent = new Intent();
                        // Broadcasts the close action so that any screen registered for it can
                        // finish along with this one.
                        intent.setAction("android.intent.action.FINISH_CLOSE");
                        sendBroadcast(intent);

                        finish();

                    } else {   //状态不正常

                        Toast.makeText(context, msg_son_text, Toast.LENGTH_LONG).show();


                    }

                } catch (JSONException e) {
                    // Malformed data is only logged. The dialog is already dismissed, so the user
                    // stays on the form with no message.
                    e.printStackTrace();
                }

            }
        }
    };


    /**
     * 修改忘记密码
     */
    private void getTheadOkEdit() {
        String urlString = AppHttpOpenUrl.getUrl("Login/modForgetPass");
        HashMap<String, String> params = new HashMap<>();
        params.put("users_tel", users_tel_string);
        params.put("code", users_code_string);
        params.put("users_pass", users_pass_string);
        params.put("users_pass_confirm", users_pass_confirm_string);
        // The raw fields go through AppHttpOpenUrl.setHashMap before sending, and the result is
        // what doThead posts to the server.
        HashMap<String, String> parmsmap = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, urlString, parmsmap);

    }


}
