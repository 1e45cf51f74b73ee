/*
 * Lets a signed-in user set a new password through two masked fields with show/hide toggles. On
 * submit the fields are checked locally, then a request goes to the "Users/updatePass" endpoint.
 * The submit listener validates, shows the loading dialog and calls getTheadOkEdit, which sends
 * both entries with the stored token. mHandleEdit receives the reply, dismisses the dialog and, on
 * success, opens the home screen. The two password strings are fields, so the trimmed values from
 * the listener are exactly what gets sent.
 */
package com.ralsatec.yeweihui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.ui.UIHelper;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class SetPassActivity extends Activity {

    private Context context;

    /**
     * Set by the submit listener just before getTheadOkEdit reads them, and they hold the trimmed
     * text, not the raw field content.
     */
    String users_pass_string;
    String users_again_pass_string;

    @BindView(R.id.login_back)
    ImageButton loginBack;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.againpassword)
    EditText againpassword;
    @BindView(R.id.iv_pwd1)
    ImageView iv_pwd1;
    @BindView(R.id.iv_pwd2)
    ImageView iv_pwd2;
    @BindView(R.id.login_sub_btn)
    Button login_sub_btn;
    /**
     * True while the first field is masked; each tap on iv_pwd1 swaps the icon and transformation,
     * then flips the flag. PWD_OFF2 does the same for the confirmation field.
     */
    private Boolean PWD_OFF1 = true;
    private Boolean PWD_OFF2 = true;
    ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                ;


    }



    private void eventView() {

        // Both fields start masked, matching the initial true value of the two toggle flags.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());//将密码变为”圆点“
        againpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//将密码变为”圆点“

        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        iv_pwd1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PWD_OFF1) {
                    iv_pwd1.setImageResource(R.mipmap.login_pwd_on);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                } else {
                    iv_pwd1.setImageResource(R.mipmap.login_pwd_off);
                    password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());// 隐藏密码
                }
                // Keeps the cursor at the end of the text after the transformation swap.
                password.setSelection(password.getText().length());
                PWD_OFF1 = !PWD_OFF1;
            }
        });



        iv_pwd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (PWD_OFF2) {
                    iv_pwd2.setImageResource(R.mipmap.login_pwd_on);
                    againpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                } else {
                    iv_pwd2.setImageResource(R.mipmap.login_pwd_off);
                    againpassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());// 隐藏密码
                }
                againpassword.setSelection(againpassword.getText().length());
                PWD_OFF2 = !PWD_OFF2;
            }
        });




        login_sub_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Trimming means surrounding spaces never count toward the length or the match: "
                // abcde " becomes "abcde", five characters, and passes.
                users_pass_string = password.getText().toString().trim();
                users_again_pass_string = againpassword.getText().toString().trim();

                if (TextUtils.isEmpty(users_pass_string)) {
                    Toast.makeText(context, "请输入新密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(users_again_pass_string)) {
                    Toast.makeText(context, "请再次输入密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Accepts 5 to 18 characters inclusive: "abcd" (4) and any 19-character entry are
                // rejected, while "abcde" (5) passes.
                if (users_pass_string.length() < 5 || users_pass_string.length() > 18) {
                    Toast.makeText(context, "请输入正确的密码长度5-18位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Checked last, so a mismatch is reported only after both entries are non-empty
                // and the first has a valid length. Equality then also bounds the confirmation's
                // length.
                if (!users_again_pass_string.equals(users_pass_string)) {
                    Toast.makeText(context, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shown before the request and dismissed first thing in mHandleEdit, whatever the
                // outcome.
                dialog.show();
                getTheadOkEdit();

            }
        });

    }





    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch views and show toasts.
     */
    Handler mHandleEdit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String message = data.getString("msg");

            // There are two status levels. The Bundle's status comes first, and its msg is shown
            // when that status is not "0". Only a "0" there leads to parsing the data string for
            // the server's own status.
            if (!"0".equals(status)) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                String dataStr = data.getString("data");
                try {
                    JSONObject jsonObject = JSONObject.parseObject(dataStr);
                    String stat = jsonObject.getString("status");
                    String msg1 = jsonObject.getString("msg");
                    // Only an inner status of "0" counts as success and leads home. Otherwise the
                    // inner msg is shown and the user stays here to retry.
                    if ("0".equals(stat)) {
                        Toast.makeText(context, "设置密码成功！", Toast.LENGTH_LONG).show();
                        UIHelper.showHome(SetPassActivity.this);

                    } else {
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A malformed data string is only logged; the dialog is already dismissed, so
                    // the screen stays with no message.
                    e.printStackTrace();
                }
            }
        }
    };


    private void getTheadOkEdit() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Users/updatePass");
        HashMap<String, String> map = new HashMap<String, String>();

        // Both the new password and its confirmation are sent along with the token from shared
        // preferences. The map then goes through AppHttpOpenUrl.setHashMap, and the returned map
        // is what doThead sends.
        map.put("new_pass", users_pass_string);
        map.put("newConfirm_pass", users_again_pass_string);
        map.put("token",ui_token);

        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleEdit,url,map);
    }

}
