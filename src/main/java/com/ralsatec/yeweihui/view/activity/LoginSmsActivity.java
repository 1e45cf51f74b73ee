/*
 * Runs a sign-in screen where the user signs in with a phone number and an SMS code, and shows a
 * customer-service contact fetched at start-up. onCreate binds the views, wires the click
 * listeners, sets up the loading dialog, requests the service phone and registers a receiver that
 * closes the screen. The send-code button posts the phone number, and only after the server
 * confirms does a Timer tick once per second into handler, which counts the button label down from
 * 120. The login button posts the phone and code, and mHandle stores the returned session and user
 * data in SharedPreferences, sets static login flags, broadcasts completion and opens the next
 * screen. Network results arrive on Handlers as Bundles with status, msg and data keys, and all
 * view updates happen there.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.common.AppCommon;
import com.ralsatec.yeweihui.common.AppContext;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.LoginApp;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.model.SysUser;
import com.ralsatec.yeweihui.model.Users;
import com.ralsatec.yeweihui.utils.LogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fields hold the bound views, the last entered phone and code, the countdown state and the
 * timer pair. The Handlers below are created during construction, so they deliver on that thread's
 * looper and may touch views directly.
 */
public class LoginSmsActivity extends BaseActivity {

    private Context context;

    ZLoadingDialog dialog;

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.login_close_btn)
    ImageButton loginCloseBtn;

    /**
     * 账号
     */
    @BindView(R.id.usersname)
    EditText usersname;
    /**
     * 验证码
     */
    @BindView(R.id.password)
    EditText password;

    /**
     * 提交按钮
     */
    @BindView(R.id.login_sub_btn)
    Button loginSubBtn;
    @BindView(R.id.reg_btn)
    Button regBtn;
    @BindView(R.id.forget_btn)
    Button forgetBtn;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.service_tel_tv)
    TextView serviceTelTv;
    @BindView(R.id.login_account)
    Button loginAccount;
    //登录账号
    String usernameSting;
    //验证码
    String passwordString;
    String type = "";
    //登录方式
    String loginType = "";

    String uid = "";
    String name = "";
    String gender = "";
    String iconurl = "";
    /**
     * Seconds left in the resend countdown. onCreate sets it to 120, handler lowers it by one per
     * tick, and handler puts it back to 120 once it drops below 1.
     */
    int second;
    /**
     * Format pattern for the counting label: with second at 119, String.format puts 119 before the
     * "s)" and keeps the resend text after it.
     */
    String sendString;
    String sendDefatulString;
    private static final int MSG_ACTION_CCALLBACK = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // eventView runs before context is assigned. This works because the listeners read context
        // only when clicked, never while they are being installed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);
        ButterKnife.bind(this);
        eventView();
        context = this;
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)
                .setLoadingColor(Color.WHITE)
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        second = 120;
        sendString = "(%ds)重新发送";
        sendDefatulString = "发送验证码";
        // The service-phone request starts at once, so the contact label can fill in while the
        // user is typing.
        getTheadService();

        //注册关闭页面的广播
        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action finishes the screen. onDestroy unregisters the receiver.
        intentFilter.addAction("android.intent.action.FINISH_ACTIVITY");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and its task stops MyTask from posting ticks after the screen is
        // gone. broadcastReceiver is set to null after unregistering, so the unregister call
        // cannot run twice.
        super.onDestroy();
        if (timer != null ){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(broadcastReceiver != null){
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver= null;
        }
    }
    /*
     *  页面控件事件处理
     */
    private void eventView() {
        loginCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginSmsActivity.this.finish();
            }
        });
        loginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usersname.setText("");
            }
        });
        //登录
        loginSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are kept in fields because getThead reads them when it builds the
                // request. Input that is only whitespace counts as empty.
                usernameSting = usersname.getText().toString();
                passwordString = password.getText().toString();
                if (TextUtils.isEmpty(usernameSting.trim())) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_LONG).show();
                    usersname.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(passwordString.trim())) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_LONG).show();
                    password.requestFocus();
                    return;
                }
                // The dialog stays up until mHandle dismisses it when the reply arrives.
                dialog.show();
                getThead();
            }

        });
        regBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginSmsActivity.this, RegActivity.class);
                startActivity(intent);
            }
        });
        // This button sends the SMS login code, and its label then serves as the countdown
        // display.
        forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // A cancelled java.util.Timer cannot schedule again, and a TimerTask can be
                // scheduled only once. So a fresh pair is built on every press, before validation,
                // and mHandleSms always finds them ready to schedule.
                timerTask = new MyTask();
                timer = new Timer();
                users_tel_string = usersname.getText().toString().trim();
                if (TextUtils.isEmpty(users_tel_string)) {
                    Toast.makeText(context, "请输入账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone must be exactly 11 characters. A 10-character entry shows the error
                // toast and sends nothing.
                if (users_tel_string.length() != 11) {
                    Toast.makeText(context, "请输入正确的账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until the send fails or the countdown ends, which
                // blocks repeat sends. Every failure path in mHandleSms enables it again.
                forgetBtn.setEnabled(false);
                try {
                    dialog.show();
                    getTheadSendMsg();
                } catch (Exception e) {
                    dialog.dismiss();
                }

            }

        });
    }
    /*
     * 发送登录验证码
     */
    private void getTheadSendMsg() {
        // Posts only the phone number captured on the press. mHandleSms handles the reply.
        String url = AppHttpOpenUrl.getUrl("Login/sendLoginSms");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("users_tel",users_tel_string);
        map = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleSms, url, map);
    }
    /**
     * The phone number captured on a send-code press. It is separate from usernameSting, which is
     * read only when the user logs in.
     */
    String users_tel_string = "";
/*
 * 加载当前登录请求
 */
private void getThead() {
    // Sends the phone and code that the login listener captured. mHandle processes the reply.
    String url = AppHttpOpenUrl.getUrl("Login/indexLoginSms");
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("users_tel", usernameSting);
    map.put("code", passwordString);
    map = AppHttpOpenUrl.setHashMap(map);
    UtilTools.setDoLoop(true);
    UtilTools.doThead(mHandle, url, map);
}

/*
 * 加载分享登录请求
 */
private void getTheadShare() {
    // Logs in with the third-party account id in uid and the account kind in loginType.
    // mHandleShare either completes the login or opens registration. The dialog is shown after the
    // request has been handed off.
    String url = AppHttpOpenUrl.getUrl("Login/loginShare");
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("uid", uid);
    map.put("type", loginType);
    map = AppHttpOpenUrl.setHashMap(map);
    UtilTools.setDoLoop(true);
    UtilTools.doThead(mHandleShare, url, map);
    dialog.show();
}

/*
 * 得到客服电话
 */
private void getTheadService() {
    // Sends no request-specific parameters. mHandleService reads result.tel from the reply.
    String url = AppHttpOpenUrl.getUrl("Login/defaultView");
    HashMap<String, String> map = new HashMap<String, String>();
    map = AppHttpOpenUrl.setHashMap(map);
    UtilTools.setDoLoop(true);
    UtilTools.doThead(mHandleService, url, map);
}
/*
 *  消息处理
 */
final Handler handler = new Handler() {
    // Handles only what == 1, which MyTask posts once per second. Trace: after a successful send
    // the label shows 120, and the first tick makes it 119. After the 120th tick second reaches 0,
    // so it resets to 120, the timer stops, and the button gets its default text back and is
    // enabled.
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            //倒计时处理
            case 1:
                second--;
                if (second < 1) {
                    second = 120;
                    timer.cancel();
                    forgetBtn.setText(sendDefatulString);
                    forgetBtn.setEnabled(true);
                } else {
                    forgetBtn.setText(String.format(sendString, second));
                }
                break;
        }
    }
};

/*
 * 处理发送验证码返回的消息
 */
Handler mHandleSms = new Handler() {
    // Uses two status levels. The Bundle's status is the request outcome reported by UtilTools,
    // and the status inside the data JSON is the server's answer. The countdown starts only when
    // both are "0". Any other value, or a JSON parse error, enables the button again so the user
    // can retry.
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle myBundle = msg.getData();
        String status = myBundle.getString("status");
        String msgString = myBundle.getString("msg");
        dialog.dismiss();
        if (!"0".equals(status)) {
            Toast.makeText(context, msgString, Toast.LENGTH_LONG).show();
            forgetBtn.setEnabled(true);
        } else {
            // 在activity中处理
            String data = myBundle.getString("data");
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String intStatus = jsonObject.getString("status");
                String msgJsonString = jsonObject.getString("msg");
                if ("0".equals(intStatus)) {
                    forgetBtn.setText(String.format(sendString, second));
                    // Uses the timer and task built on the press. The first tick comes after one
                    // second and then every second after that.
                    timer.schedule(timerTask, 1000, 1000);
                    Toast.makeText(context, msgJsonString, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, msgJsonString, Toast.LENGTH_LONG).show();
                    forgetBtn.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                forgetBtn.setEnabled(true);
            }
        }
    }
};
/*
 * 处理登录返回的消息
 */
Handler mHandle = new Handler() {
    // Runs only when both the Bundle status and the inner JSON status are "0". It then reads the
    // payto, result and result.gov objects from the reply and saves the session before moving on.
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle myBundle = msg.getData();
        //得到status
        String status = myBundle.getString("status");
        String msgString = myBundle.getString("msg");
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
        // A failed request only shows its message. The login button stays usable because it was
        // never disabled.
        if (!"0".equals(status)) {
            Toast.makeText(context, msgString, Toast.LENGTH_LONG).show();
        } else {
            // 在activity中处理
            String data = myBundle.getString("data");
            try {
                JSONObject jsonObject = JSONObject.parseObject(data);
                String intStatus = jsonObject.getString("status");
                String msgJsonString = jsonObject.getString("msg");
                LogUtils.e(intStatus + " " + msgJsonString);
                if ("0".equals(intStatus)) {
                    JSONObject jsonJsonObject = JSONObject.parseObject(jsonObject.getString("payto"));
                    JSONObject resultObject = JSONObject.parseObject(jsonObject.getString("result"));
                    JSONObject govObject = JSONObject.parseObject(resultObject.getString("gov"));
                    String setPass = resultObject.getString("set_pass");

                    String isGrid = govObject.getString("isGrid");
                     // isGrid comes from the gov object nested in result and is stored as a
                     // string.
                     SharedPreferences.getInstance().putString("isGrid", isGrid);

                    // result is also mapped to SysUser to get the token and update time. The user
                    // fields are written only when a users object is present; otherwise any values
                    // stored earlier stay.
                    SysUser sysUser  = JSONObject.parseObject(jsonObject.getString("result"), SysUser.class);
                    String ui_token = sysUser.getUi_token();
                    String updateTime = sysUser.getUpdateTime();
                    SharedPreferences.getInstance().putString("ui_token", ui_token);
                    SharedPreferences.getInstance().putString("updateTime",updateTime);
                    Users users = sysUser.getUsers();
                    if(users != null){
                        String users_id = users.getUsers_id();
                        String users_name = users.getUsers_name();
                        String users_tel = users.getUsers_tel();
                        String users_ico = users.getUsers_ico();
                        SharedPreferences.getInstance().putString("users_id", users_id);
                        SharedPreferences.getInstance().putString("users_tel", users_tel);
                        SharedPreferences.getInstance().putString("users_ico", users_ico);
                        SharedPreferences.getInstance().putString("users_name", users_name);
                    }


                    SharedPreferences.getInstance().putString("default_village_id", jsonJsonObject.getString("village_id"));
                    // The whole result JSON is stored under AppCommon.LoginUsers, alongside the
                    // individual keys written above.
                    SharedPreferences.getInstance().putString(AppCommon.LoginUsers, jsonObject.getString("result"));
                    SharedPreferences.getInstance().putBoolean("first-time-use", true);
                    Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show();
                    // These static flags are set before the broadcast is sent, so any receiver
                    // that reads them sees the logged-in state.
                    LoginApp.loginCheck = true;
                    LoginApp.isLoginView = false;

                    MainActivity.MAIN_INDEX = 1;
                    MainActivity.MAIN_STATUS = 1;

                        /*
                         * 发送登录完成广播
                         */
                    Intent finshIntent = new Intent();
                    finshIntent.putExtra("index", "1");
                    finshIntent.putExtra("removeBool", "0");

                    // Receivers must register this exact action string. The broadcast carries
                    // index "1" and removeBool "0".
                    finshIntent.setAction("android.intent.action.FINSH_INDEX");
                    sendBroadcast(finshIntent);

                    // A set_pass of "1" goes to the main screen. Any other value, including a
                    // missing one, goes to SetPassActivity. Both branches finish this screen.
                    if("1".equals(setPass)){

                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        LoginSmsActivity.this.finish();
                    }else{

                        Intent intent = new Intent(context, SetPassActivity.class);
                        startActivity(intent);
                        LoginSmsActivity.this.finish();
                    }

                } else {
                    Toast.makeText(context, msgJsonString, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
};

/*
 * 处理分享登录返回的消息
 */
Handler mHandleShare = new Handler() {
    // On a double "0" success it stores only the token and default village, sets the same static
    // flags, and broadcasts FINISH_BROADCAST with empty location extras; it does not finish this
    // screen itself. Any other inner status opens RegActivity with the third-party profile fields.
    // Exceptions are swallowed.
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle myBundle = msg.getData();
        //得到status
        String status = myBundle.getString("status");
        String msgString = myBundle.getString("msg");
        dialog.dismiss();
        if (!"0".equals(status)) {
            Toast.makeText(context, msgString, Toast.LENGTH_LONG).show();
        } else {
            // 在activity中处理
            String data = myBundle.getString("data");
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                String intStatus = jsonObject.getString("status");
                if ("0".equals(intStatus)) {
                    JSONObject jsonJsonObject = JSONObject.parseObject(jsonObject.getString("payto"));
                    SysUser sysUser= JSONObject.parseObject(jsonObject.getString("result"), SysUser.class);
                    String ui_token = sysUser.getUi_token();
                    SharedPreferences.getInstance().putString("ui_token", ui_token);
                    SharedPreferences.getInstance().putString("default_village_id",  jsonJsonObject.getString("village_id"));
                    LoginApp.loginCheck = true;
                    LoginApp.isLoginView = false;
                    MainActivity.MAIN_INDEX = 1;
                    MainActivity.MAIN_STATUS = 1;
                    /*
                     * 发送登录完成广播
                     */
                    Intent intent = new Intent();
                    intent.putExtra("city", "");
                    intent.putExtra("return_province_id", "");
                    intent.putExtra("return_city_id", "");
                    intent.setAction("android.intent.action.FINISH_BROADCAST");
                    sendBroadcast(intent);
                } else {
                    /*
                     * 跳到注册页面
                     */
                    Intent intent = new Intent(LoginSmsActivity.this, RegActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("name", name);
                    intent.putExtra("gender", gender);
                    intent.putExtra("iconurl", iconurl);
                    intent.putExtra("type", loginType);
                    startActivity(intent);
                }
            } catch (Exception e) {

            }
        }
    }
};

/*
 * 处理service获取到的电话信息
 */
Handler mHandleService = new Handler() {
    // The inner status is parsed with Integer.parseInt, and only 0 fills in the contact label. The
    // phone number is also stored in AppContext.
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle myBundle = msg.getData();
        //得到status
        String status = myBundle.getString("status");
        String msgString = myBundle.getString("msg");
        if (!"0".equals(status)) {
            Toast.makeText(context, msgString, Toast.LENGTH_LONG).show();
        } else {
            // 在activity中处理
            String data = myBundle.getString("data");
            JSONObject jsonObject = JSON.parseObject(data);
            int intStatus = Integer.parseInt(jsonObject.getString("status"));
            if (intStatus == 0) {
                jsonObject = jsonObject.getJSONObject("result");
                AppContext.getInstance().setKefu_tel(jsonObject.getString("tel"));
                serviceTelTv.setText("微信客服号：yeweihuikefu");
                // The number is kept as the view's tag so the click listener can read it back; the
                // visible label text is fixed. ACTION_DIAL opens the dialer with the number filled
                // in and leaves placing the call to the user.
                serviceTelTv.setTag(jsonObject.getString("tel"));
                serviceTelTv.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        //实现一键拨号的代码
                        String tel = v.getTag().toString();
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setData(data);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });

            }
        }
    }
};
/**
 * Shared state: the send-code listener creates these, mHandleSms schedules them, handler cancels
 * the timer at zero, and onDestroy cancels both.
 */
Timer timer = null;
MyTask timerTask = null;

/**
 * run executes on the Timer's background thread. It only posts what == 1 to handler, so the label
 * itself is updated on handler's thread.
 */
class MyTask extends TimerTask {
    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}

@Override
public void onBackPressed() {
    finish();
}

/**
 * Finishes the screen when a FINISH_ACTIVITY broadcast arrives, using the registration made in
 * onCreate.
 */
private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
        LoginSmsActivity.this.finish();
    }
};
}
