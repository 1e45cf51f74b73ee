/*
 * Runs a phone-number registration screen that can carry profile data passed in by the launching
 * intent. The send button checks the number and requests an SMS code from Login/sendMsgCode. On
 * success, mHandle starts a Timer whose task posts ticks to handler, which runs a 120-second
 * resend lockout on the button. The submit button checks every input and posts it, with any
 * profile extras, to Login/regSave. mHandleReg then re-enables submit and, on success, shows a
 * dialog that closes the activity. Both replies count as success only when the status in the
 * result bundle is "0" and the status inside its JSON data is also "0".
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class RegActivity extends BaseActivity {
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.usersname)
    EditText usersname;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reg_sub_btn)
    Button regSubBtn;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    /**
     * Holds this activity for the anonymous listeners and handlers to build toasts, dialogs and
     * intents. It is assigned after eventView in onCreate, which works because it is read only
     * inside callbacks.
     */
    private Context context;

    /**
     * Timer and task are replaced together on every send press, because a cancelled Timer cannot
     * schedule again and a TimerTask can be scheduled only once.
     */
    Timer timer = null;
    MyTask timerTask = null;
    String uid = "";
    String name = "";
    String gender = "";
    String iconurl = "";
    String type = "";
    /**
     * Runs on the Timer's background thread, so it only posts message 1 to handler and leaves the
     * button update to the main thread.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Seconds left in the resend lockout. onCreate sets it to 120, and handler resets it to 120
     * when the count ends, so the next countdown starts from the full value.
     */
    int second;
    /**
     * The %d takes the remaining seconds; for example, 87 gives "(87s)重新发送".
     */
    String sendString;
    String sendDefatulString;
    ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reg_layout);
        ButterKnife.bind(this);
        eventView();
        context = this;

        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        second = 120;
        sendString = "(%ds)重新发送";
        sendDefatulString = "发送验证码";

        // getStringExtra returns null for an absent extra, so these fields can turn from empty
        // strings into null, which is why getTheadReg checks for both.
        Intent intent = getIntent();
        if (intent != null) {
            uid= intent.getStringExtra("uid");
            name = intent.getStringExtra("name");
            gender = intent.getStringExtra("gender");
            iconurl = intent.getStringExtra("iconurl");
            type = intent.getStringExtra("type");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further ticks reach handler after the views are gone.
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
        if(timerTask!=null) {
            timerTask.cancel();
            timerTask = null;
        }
        super.onDestroy();
    }

    /**
     * Created during construction on the main thread, so it is tied to the main looper and
     * handleMessage may touch views.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick takes one second off. Starting from 120, the first tick shows
                    // (119s) and the 119th shows (1s). The 120th tick brings it to 0, which resets
                    // it to 120, stops the timer and re-enables the button with the default text.
                    second--;
                    if(second < 1) {
                        second = 120;
                        timer.cancel();
                        sendBtn.setText(sendDefatulString);
                        sendBtn.setEnabled(true);
                    } else {
                        sendBtn.setText(String.format(sendString, second));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void eventView() {
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        title.setText(Html.fromHtml("同意业委会平台<font color=\"#ff4500\">《用户协议》</font>"));
        iv_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PWD_OFF being true means the text is currently masked, so a tap reveals it and
                // the flag flips afterwards.
                if (PWD_OFF) {
                    iv_pwd.setImageResource(R.mipmap.login_pwd_on);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pwd.setImageResource(R.mipmap.login_pwd_off);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character once the transformation has changed.
                password.setSelection(password.getText().length());
                PWD_OFF = !PWD_OFF;
            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                check.setChecked(isChecked);
            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when ClickCheck.isFastClick returns true. Otherwise it opens the
                // agreement page from the H5 base URL in WebViewActivity.
                if (ClickCheck.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", AppHttpOpenUrl.URLH5 + "Help/agreement_app.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        });
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        regSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone and password are trimmed, but the code is taken as typed. The checks then
                // run in order and stop at the first failure with a toast.
                users_tel_string = usersname.getText().toString().trim();
                users_pass_string = password.getText().toString().trim();
                users_code_string = code.getText().toString();
                if (TextUtils.isEmpty(users_tel_string)) {
                    Toast.makeText(context, "请输入账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(users_pass_string)) {
                    Toast.makeText(context, "请输入密码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed length must be 5 to 18 inclusive: 4 characters are rejected, 5 and
                // 18 are accepted, and 19 is rejected.
                if (!(users_pass_string.length() >= 5 && users_pass_string.length() <= 18)) {
                    Toast.makeText(context, "请输入正确的密码,长度匹配5-18位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(users_code_string)) {
                    Toast.makeText(context, "请输入验证码!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!check.isChecked()) {
                    Toast.makeText(context, "请阅读与同意使用协议!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Submit stays disabled until mHandleReg answers, so a second registration post
                // cannot start meanwhile.
                dialog.show();
                regSubBtn.setEnabled(false);
                getTheadReg();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any earlier timer and task are cancelled before new ones are made, so a stale
                // task cannot keep ticking.
                if(timer!=null) {
                    timer.cancel();
                    timer = null;
                }
                if(timerTask!=null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // The new pair is made before validation, so it exists even when the checks below
                // return early; only mHandle schedules it.
                timerTask = new MyTask();
                timer = new Timer();
                users_tel_string = usersname.getText().toString().trim();
                if (TextUtils.isEmpty(users_tel_string)) {
                    Toast.makeText(context, "请输入账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!(users_tel_string.length() == 11)) {
                    Toast.makeText(context, "请输入正确的账号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until mHandle starts the countdown or the request
                // fails.
                sendBtn.setEnabled(false);
                dialog.show();
                try {
                    getTheadSendMsg();
                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * True while the password is shown masked; the eye icon toggles it.
     */
    private Boolean PWD_OFF = true;

    /**
     * Filled by the click handlers just before a request, then read by getTheadReg and
     * getTheadSendMsg to build the parameters.
     */
    String users_tel_string;
    String users_code_string;
    String users_pass_string;

    /**
     * The single password field fills both users_pass and users_pass_confirm, and the profile
     * extras are added only when they are non-empty.
     */
    private void getTheadReg() {
        String url = AppHttpOpenUrl.getUrl("Login/regSave");
        HashMap<String, String> paramValue = new HashMap<>();
        paramValue.put("users_tel", users_tel_string);
        paramValue.put("code", users_code_string);
        paramValue.put("users_pass", users_pass_string);
        paramValue.put("users_pass_confirm", users_pass_string);
        // Blank or missing profile values are left out of the request rather than sent empty.
        if(uid!=null && !TextUtils.isEmpty(uid)){
            paramValue.put("uid", uid);
        }
        if(name!=null && !TextUtils.isEmpty(name)){
            paramValue.put("name", name);
        }
        if(gender!=null && !TextUtils.isEmpty(gender)){
            paramValue.put("gender", gender);
        }
        if(iconurl!=null && !TextUtils.isEmpty(iconurl)){
            paramValue.put("iconurl", iconurl);
        }
        if(type!=null && !TextUtils.isEmpty(type)){
            paramValue.put("type", type);
        }
        // The parameters pass through AppHttpOpenUrl.setHashMap before UtilTools.doThead issues
        // the request, and its result comes back as a message to mHandleReg.
        HashMap<String, String> getMap = AppHttpOpenUrl.setHashMap(paramValue);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleReg, url, getMap);
    }

    private void getTheadSendMsg() {
        String url = AppHttpOpenUrl.getUrl("Login/sendMsgCode");
        HashMap<String, String> paramValue = new HashMap<>();
        paramValue.put("users_tel", users_tel_string);
        HashMap<String, String> getMap = AppHttpOpenUrl.setHashMap(paramValue);
        UtilTools.doThead(mHandle, url, getMap);
    }

    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String info = data.getString("msg");

            // The loading dialog closes before any branch runs, so it is dismissed on success and
            // on every failure.
            dialog.dismiss();
            // Two levels must both read "0": first the bundle's status, then the status inside the
            // JSON in its data entry. The toast shows the msg from the deeper level.
            if ("0".equals(status)) {
                String keyData = data.getString("data");
                try {
                    JSONObject ejson = JSONObject.parseObject(keyData);
                    status = ejson.getString("status");
                    info = ejson.getString("msg");
                    if ("0".equals(status)) {
                        // Shows the full count at once, then ticks every 1000 ms starting one
                        // second later, using the fresh timer and task from the send press.
                        sendBtn.setText(String.format(sendString, second));
                        timer.schedule(timerTask, 1000, 1000);
                        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                        sendBtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply whose data is not valid JSON also frees the button for another try.
                    sendBtn.setEnabled(true);
                }
            } else {
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                sendBtn.setEnabled(true);
            }
        }
    };

    Handler mHandleReg = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String info = data.getString("msg");

            if ("0".equals(status)) {
                String keyData = data.getString("data");
                try {
                    JSONObject ejson = JSONObject.parseObject(keyData);
                    status = ejson.getString("status");
                    info = ejson.getString("msg");
                    if ("0".equals(status)) {
                        // On success, the server's message appears in a dialog; confirming it
                        // closes the screen, and cancelling does nothing.
                        DialogUtils.showMyDialog(context, "提示", info, "确定", "", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                finish();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
                    } else {
                        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Submit is re-enabled whatever the inner outcome, including unparsable JSON, and
                // the loading dialog is dismissed last.
                regSubBtn.setEnabled(true);
            } else {
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
                regSubBtn.setEnabled(true);
            }
            dialog.dismiss();
        }
    };

}
