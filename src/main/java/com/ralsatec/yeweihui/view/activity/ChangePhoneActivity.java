/*
 * Screen that takes a phone number, an SMS code and a new password, asks the server to send the
 * code, then submits all three. The send button checks the number, disables itself and calls
 * getTheadSendMsg, whose reply lands in mHandle. On success mHandle starts a one-second Timer
 * whose task posts what=1 messages to handler, which counts the button label down and re-enables
 * it. The submit button checks every field and calls getTheadOkEdit, whose reply lands in
 * mHandleEdit and closes the screen on success. Each request shows the shared loading dialog, and
 * each reply handler dismisses it.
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
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneActivity extends Activity{

    @BindView(R.id.usersname)
    EditText usersname;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.login_sub_btn)
    Button login_sub_btn;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;


    private Context context;
    /**
     * True while the password field is masked; the eye icon flips it after swapping the
     * transformation, so icon, masking and flag stay in step.
     */
    private Boolean PWD_OFF = true;
    String users_pass_string;
    String users_tel_string;
    String users_code_string;
    /**
     * Replaced with a fresh Timer on every successful send and cancelled in onDestroy so no ticks
     * arrive after the screen is gone.
     */
    Timer timer = null;
    /**
     * Seconds left before the send button is usable again; reset to 30 when the countdown ends or
     * a send fails.
     */
    int second;
    /**
     * Format with a single %d that is filled with second, e.g. 29 gives the label with "29" in the
     * parentheses.
     */
    String sendString;
    String sendDefatulString;
    /**
     * One dialog serves both the send and the submit request; every reply handler dismisses it
     * before doing anything else.
     */
    ZLoadingDialog dialog;
    boolean mBroadcastIsRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_layout);
        // Binding must follow setContentView so the ids resolve, and must precede eventView, which
        // sets listeners on the bound views.
        ButterKnife.bind(this);

        context = this;
        eventView();

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE) //颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        second = 30;
        sendString = "(%ds)重新发送";
        sendDefatulString = "发送验证码";
        // This first Timer is not scheduled here; mHandle cancels it and builds a new one on the
        // first successful send.
        timer = new Timer();

        topTitle.setText("我的手机");


    }

    private void eventView() {

        // Starts masked, matching the initial PWD_OFF value of true.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ChangePhoneActivity.this.finish();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                usersname.setText("");
            }
        });

        iv_pwd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(PWD_OFF){
                    iv_pwd.setImageResource(R.mipmap.login_pwd_on);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    iv_pwd.setImageResource(R.mipmap.login_pwd_off);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the mask is toggled.
                password.setSelection(password.getText().length());
                PWD_OFF = !PWD_OFF;
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                users_tel_string = usersname.getText().toString().trim();
                if (TextUtils.isEmpty(users_tel_string)) {
                    Toast.makeText(context, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                    return ;
                }

                // Only the length is tested, so any 11 characters pass, while 10 or 12 are
                // rejected before any request is made.
                if (users_tel_string.length() != 11) {
                    Toast.makeText(context, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The button stays disabled until mHandle reports a failure or the countdown
                // reaches zero, so a second code cannot be requested mid-wait.
                sendBtn.setEnabled(false);
                dialog.show();
                getTheadSendMsg();
            }
        });

        login_sub_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                users_tel_string = usersname.getText().toString().trim();
                users_code_string = code.getText().toString().trim();
                users_pass_string = password.getText().toString().trim();
                if (TextUtils.isEmpty(users_tel_string)) {
                    Toast.makeText(context, "请输入手机号码!", Toast.LENGTH_SHORT).show();
                    return ;
                }

                if (users_tel_string.length() != 11) {
                    Toast.makeText(context, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    return ;
                }

                if (TextUtils.isEmpty(users_code_string)) {
                    Toast.makeText(context, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return ;
                }
                if (TextUtils.isEmpty(users_pass_string)) {
                    Toast.makeText(context, "请输入新密码!", Toast.LENGTH_SHORT).show();
                    return ;
                }

                // Both bounds are inclusive: 5 and 18 characters are accepted, 4 and 19 rejected.
                if (users_pass_string.length() < 5 || users_pass_string.length() > 18) {
                    Toast.makeText(context, "请输入正确的密码长度5-18位!", Toast.LENGTH_SHORT).show();
                    return ;
                }

                dialog.show();
                // The trimmed values were stored in fields just above; getTheadOkEdit reads them
                // from there when building the request.
                getTheadOkEdit();

            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread; without it the task would keep posting ticks that
        // touch views of a destroyed activity.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
    @Override
    public void onPause(){
        super.onPause();

    }

    /**
     * Reply handler for the submit request. Two status layers are checked: the bundle's "status"
     * from the request helper, then the "status" inside the returned JSON; only "0" in both toasts
     * the message and closes the screen.
     */
    Handler mHandleEdit = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            String dataJson;
            String status;
            String msg;

            dialog.dismiss();
            Bundle data = message.getData();
            status = data.getString("status");
            msg = data.getString("msg");
            // Any outer status other than "0", including a missing one, just shows the bundle's
            // msg.
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            } else {
                dataJson = data.getString("data");
                try {
                    JSONObject result_json = JSONObject.parseObject(dataJson);
                    String result_status = result_json.getString("status");
                    String result_msg = result_json.getString("msg");

                    if ("0".equals(result_status)) {
                        Toast.makeText(context, result_msg, Toast.LENGTH_LONG).show();
                        ChangePhoneActivity.this.finish();

                    } else {
                        Toast.makeText(context, result_msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the dialog was already dismissed, so the
                    // screen stays usable.
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Countdown for the send button, run on the main thread from the timer's what=1 messages.
     * Trace: after a successful send second is 30; ticks show 29, 28 down to 1, and the thirtieth
     * tick drops it to 0, which resets it to 30, stops the timer and restores the default label.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                second--;
                if (second < 1) {
                    second = 30;
                    timer.cancel();
                    sendBtn.setText(sendDefatulString);
                    sendBtn.setEnabled(true);
                } else {
                    sendBtn.setText(String.format(sendString,second));
                }
            }
        }
    };
    /**
     * Initial task matching the one mHandle builds; mHandle replaces it before scheduling, since a
     * TimerTask runs on at most one schedule.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Reply handler for the send-code request. Failure of the request resets the countdown and
     * re-enables the button at once; a "0" result status starts the countdown; any other result
     * status re-enables the button without counting.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            dialog.dismiss();
            if (!"0".equals(status)) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                // Resets the counter so the next successful send starts from 30 again.
                second = 30;
                if (timer != null) {
                    timer.cancel();
                }
                sendBtn.setText(sendDefatulString);
                sendBtn.setEnabled(true);
            } else {
                String dataJson = data.getString("data");
                try {
                    JSONObject result_json = JSONObject.parseObject(dataJson);
                    String result_status = result_json.getString("status");
                    String result_msg = result_json.getString("msg");

                    if ("0".equals(result_status)) {
                        // Shows the full count straight away; the first tick comes 1000 ms later
                        // and shows 29.
                        sendBtn.setText(String.format(sendString,second));
                        // a cancelled Timer or an already scheduled TimerTask cannot be scheduled again
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                        // Ticks every second, first after one second, until handler cancels the
                        // timer at zero.
                        timer.schedule(timerTask, 1000, 1000);
                        Toast.makeText(context, result_msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, result_msg, Toast.LENGTH_LONG).show();
                        // The server refused to send, so the button is usable again immediately.
                        sendBtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    // On a malformed body the button stays disabled and no countdown runs.
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Builds the submit request from the stored field values and sends it through
     * UtilTools.doThead, whose reply is delivered to mHandleEdit.
     */
    private void getTheadOkEdit(){
        String url = AppHttpOpenUrl.getUrl("Login/modForgetPass");
        HashMap<String, String> thisParams = new HashMap<>();
        thisParams.put("users_tel", users_tel_string);
        thisParams.put("code", users_code_string);
        thisParams.put("users_pass", users_pass_string);
        // The single password field's value is sent both as the password and as its confirmation.
        thisParams.put("users_pass_confirm", users_pass_string);
        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(thisParams);
        UtilTools.doThead(mHandleEdit, url, map1);
    }

    /**
     * Requests an SMS code for users_tel_string; the reply is delivered to mHandle.
     */
    private void getTheadSendMsg( ){
        String url = AppHttpOpenUrl.getUrl("Login/forgetSendMsgCode");
        HashMap<String, String> thisParams = new HashMap<>();
        thisParams.put("users_tel", users_tel_string);
        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(thisParams);
        UtilTools.doThead(mHandle, url, map1);
    }

    /**
     * Sends the number and the code for checking; the reply is delivered to mHandleConfirm.
     */
    private void getTheadConfirm( ){
        String url = AppHttpOpenUrl.getUrl("Login/forgetConfirmCode");
        HashMap<String, String> thisParams = new HashMap<>();
        thisParams.put("users_tel", users_tel_string);
        thisParams.put("code", users_code_string);
        HashMap<String, String> map1 = AppHttpOpenUrl.setHashMap(thisParams);
        UtilTools.doThead(mHandleConfirm, url, map1);

    }


    /**
     * On a "0" outer and inner status it opens ForgetEditPassActivity with the number and code as
     * extras; a non-"0" outer status only dismisses the dialog, with no message shown.
     */
    Handler mHandleConfirm = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);

            Bundle data = message.getData();
            String status = data.getString("status");
            String msg = data.getString("msg");
            dialog.dismiss();
            if ("0".equals(status)) {
                String dataJson = data.getString("data");
                try {
                    JSONObject result_json = JSONObject.parseObject(dataJson);
                    String result_status = result_json.getString("status");
                    String result_msg = result_json.getString("msg");

                    if ("0".equals(result_status)) {
                        Intent intent = new Intent(context, ForgetEditPassActivity.class);
                        intent.putExtra("users_tel", users_tel_string);
                        intent.putExtra("code", users_code_string);
                        startActivity(intent);

                    } else {
                        Toast.makeText(context, result_msg, Toast.LENGTH_LONG).show();
                        sendBtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Re-enables the send button so the user can retry after an unreadable reply.
                    sendBtn.setEnabled(true);
                }
            }
        }
    };

}
