/*
 * Lets the user change the account's phone number by requesting a verification code for a new
 * number and then confirming that number with the code. The send button validates the input and
 * calls getTheadSendMsg, whose reply arrives in mHandle; on success, mHandle starts a Timer whose
 * ticks go to handler, which counts the button label down from 30 seconds. The submit button
 * validates again and calls getTheadConfirm, whose reply in mHandleConfirm returns the number to
 * the caller. Requests go through UtilTools.doThead, and the reply Bundle carries "status", "msg"
 * and "data" keys. The fields users_tel_string, second and timer are shared by the click
 * listeners, the handlers and onDestroy.
 */
package com.ralsatec.yeweihui.view.activity.my;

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

/**
 * 更换手机号
 */
public class MyChangePhoneActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.usersname)
    EditText usersname;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.login_sub_btn)
    Button login_sub_btn;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Shown before each request and dismissed in the reply handlers, so each request should go
     * through a handler that calls dismiss.
     */
    ZLoadingDialog dialog;
    private Context context;

    /**
     * Read fresh from the input on every click, and read later by the request builders and by
     * mHandleConfirm, which returns it to the caller.
     */
    String users_tel_string;
    String users_code_string;
    String users_pass_string;

    /**
     * Label restored when the countdown ends; sendString is a format with one %d for the remaining
     * seconds.
     */
    String sendDefatulString;
    String sendString ;
    /**
     * Replaced with a new Timer each time a code is sent, and set to null in onDestroy, which
     * mHandle checks before touching views.
     */
    Timer timer = null;
    int second ;

    /**
     * Runs on the main thread, where the views may be changed. Each message with what 1 is one
     * tick. Starting from 30, the first tick shows "(29s)", and the 29th shows "(1s)". The 30th
     * tick drops second to 0, which resets it to 30, stops the timer and re-enables the button.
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
                    sendBtn.setText(String.format(sendString, second));
                }
            }
        }

    };

    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves all view work to
     * handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    boolean mBroadcastIsRegistered;
    private Boolean PWD_OFF = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change_phone_layout);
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
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // Matches the resets to 30 in handler and mHandle, so every countdown lasts the same
        // length of time.
        second = 30;
        sendString = "(%ds)重新发送";
        sendDefatulString = "发送验证码";
        // Created up front so that mHandle's null check passes and its cancel calls work before
        // any countdown has run.
        timer = new Timer();
        topTitle.setText("更换手机号");
    }

    /**
     * Must run after ButterKnife.bind, since the bound views are null before that; dialog is used
     * only inside the click handlers, so creating it later in onCreate is fine.
     */
    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                usersname.setText("");
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                users_tel_string = usersname.getText().toString().trim();


                if (TextUtils.isEmpty(users_tel_string)){
                    Toast.makeText(context,"请输入手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked: exactly 11 characters after trimming, whether or not
                // they are digits.
                if (users_tel_string.length() != 11){
                    Toast.makeText(context,"请输入正确的手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled so that repeated taps cannot send duplicate requests. It is enabled
                // again by mHandle on failure, or by handler when the countdown ends.
                sendBtn.setEnabled(false);
                dialog.show();
                getTheadSendMsg();
            }
        });

        // Checks the number again because the field may have been edited after the code was sent;
        // the number that is confirmed is the one in the field now.
        login_sub_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                users_tel_string = usersname.getText().toString().trim();
                users_code_string = code.getText().toString().trim();
                if (TextUtils.isEmpty(users_tel_string)){
                    Toast.makeText(context,"请输入手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (users_tel_string.length() != 11){
                    Toast.makeText(context,"请输入正确的手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(users_code_string)){
                    Toast.makeText(context,"请输入验证码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.show();
                getTheadConfirm();
            }
        });
    }

    Handler mHandleEdit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dialog.dismiss();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");

            if ("0".equals(status)) {
                String response = bundle.getString("data");

                try {
                    JSONObject myObject = JSONObject.parseObject(response);
                    String status1 = myObject.getString("status");
                    String msg1 = myObject.getString("msg");
                    if ("0".equals(status1)) {
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } else {

                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    };

    private void getTheadOkEdit() {
        String url = AppHttpOpenUrl.getUrl("Login/modForgetPass");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("users_tel", users_tel_string);
        hashMap.put("code", users_code_string);
        hashMap.put("users_pass", users_pass_string);
        hashMap.put("users_pass_confirm", users_pass_string);


        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hashMap);

        UtilTools.doThead(mHandleEdit, url, map);
    }

    /**
     * Handles the reply to a code request. An outer status "0" means the request went through, and
     * an inner JSON status "0" means the code was sent. A JSONException is only printed, leaving
     * the send button disabled.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null timer means onDestroy has run, so the reply is dropped without touching
            // views.
            if (timer == null) {
                return;
            }

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            dialog.dismiss();

            if ("0".equals(status)) {
                String response = bundle.getString("data");

                try {
                    JSONObject myObject = JSONObject.parseObject(response);
                    String status1 = myObject.getString("status");
                    String msg1 = myObject.getString("msg");
                    if ("0".equals(status1)) {
                        // Shows the full count right away, because the first tick comes only after
                        // one second.
                        sendBtn.setText(String.format(sendString, second));
                        // a cancelled Timer or an already used TimerTask cannot be scheduled again
                        timer.cancel();
                        timer = new Timer();
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            }
                        };
                        // The first tick comes after 1000 ms, then one every 1000 ms, until
                        // handler cancels the timer.
                        timer.schedule(timerTask, 1000, 1000);
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                        sendBtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                // Resets the count so that the next successful send starts again from 30.
                second = 30;
                timer.cancel();
                sendBtn.setText(sendDefatulString);
                sendBtn.setEnabled(true);
            }
        }
    };

    /**
     * Sends only the phone number; AppHttpOpenUrl.setHashMap turns it into the parameter map, and
     * the reply goes to mHandle.
     */
    private void getTheadSendMsg() {
        String url = AppHttpOpenUrl.getUrl("Login/forgetSendMsgCode");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("users_tel", users_tel_string);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hashMap);

        UtilTools.doThead(mHandle, url, map);
    }


    /**
     * Handles the reply to the confirm request. When both statuses are "0", it returns the number
     * and closes the screen. When only the outer status differs, it just dismisses the dialog and
     * shows no message.
     */
    Handler mHandleConfirm = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            dialog.dismiss();

            if ("0".equals(status)) {
                String response = bundle.getString("data");

                try {
                    JSONObject myObject = JSONObject.parseObject(response);
                    String status1 = myObject.getString("status");
                    String msg1 = myObject.getString("msg");
                    if ("0".equals(status1)) {
                        // setResult ignores the intent's target class; the caller gets result code
                        // 115 and reads the new number from the "phone" extra.
                        Intent intent = new Intent(context, MyInfoActivity.class);
                        intent.putExtra("phone", users_tel_string);
                        setResult(115, intent);
                        finish();
                    } else {
                        Toast.makeText(context, msg1, Toast.LENGTH_LONG).show();
                        sendBtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendBtn.setEnabled(true);
                }

            }
        }
    };

    /**
     * Sends the number and code from the latest submit click, and the reply goes to
     * mHandleConfirm.
     */
    private void getTheadConfirm() {
        String url = AppHttpOpenUrl.getUrl("Login/forgetConfirmCode");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("users_tel", users_tel_string);
        hashMap.put("code", users_code_string);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(hashMap);

        UtilTools.doThead(mHandleConfirm, url, map);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks from reaching handler after the activity is gone, and the null lets
        // a late mHandle reply return early.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
