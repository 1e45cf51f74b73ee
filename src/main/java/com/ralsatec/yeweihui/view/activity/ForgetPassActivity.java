/*
 * Runs the forgot-password screen. A phone number is validated and sent to request an SMS code,
 * then the phone, code and a new password are submitted to reset the account. Each request goes
 * through UtilTools.doThead with a Handler, which reads "status", "msg" and "data" from the
 * message bundle; "0" counts as success both at that outer level and inside the parsed data JSON.
 * A successful code request starts a 30-second countdown on the send button. The countdown is
 * driven by a java.util.Timer whose task posts ticks back to a Handler, so the button is only
 * changed on the UI thread. The timer, task, countdown counter and entered strings are fields
 * shared by the click listeners, the handlers and onDestroy.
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
import android.widget.TextView;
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

public class ForgetPassActivity extends Activity {
    @BindView(R.id.login_back)ImageButton loginBack;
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
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.login_sub_btn)
    Button login_sub_btn;
    /**
     * Seconds left in the resend countdown; reset to 30 whenever the countdown ends or a send
     * request fails.
     */
    int second;
    /**
     * Replaced on every send click, because a cancelled Timer cannot schedule again.
     */
    Timer timer=null;
    MyTask timerTask=null;
    private Context context;
    ZLoadingDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forget_layout);
        // Binding must happen before eventView, which attaches listeners to the bound view fields.
        ButterKnife.bind(this);
        context = this;
        eventView();
        Intent intent = getIntent();
        // The caller supplies the heading and description as extras, so the same screen can be
        // labelled per use.
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        tv_title.setText(title);
        tv_desc.setText(desc);
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        // sendString holds a %d placeholder that is filled with the remaining seconds, while
        // sendDefatulString is the idle label of the send button.
        second=30;
        sendString="(%ds)重新发送";
        sendDefatulString="发送验证码";
        // This first Timer is cancelled and replaced on the first send click, or cancelled in
        // onDestroy if no code was ever requested.
        timer = new Timer();//实例化
    }
    String sendString;
    String sendDefatulString;
    String users_tel_string;
    String users_code_string;
    String users_pass_string;
    boolean mBroadcastIsRegistered;
    /**
     * True while the password is masked; the eye icon flips it on each tap.
     */
    private Boolean PWD_OFF = true;
    private void eventView() {
        // The field starts masked so that its display matches the initial PWD_OFF value of true.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usersname.setText("");
            }
        });
        iv_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PWD_OFF) {
                    iv_pwd.setImageResource(R.mipmap.login_pwd_on);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    iv_pwd.setImageResource(R.mipmap.login_pwd_off);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the display mode changes, the cursor is put back at the end of the entered
                // text.
                password.setSelection(password.getText().length());
                PWD_OFF = !PWD_OFF;
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any running countdown is stopped and a fresh Timer and task are created, since
                // java.util.Timer rejects scheduling on a cancelled timer and a TimerTask can be
                // scheduled only once.
                if(timer!=null){
                    timer.cancel();
                    timer=null;
                }
                if(timerTask!=null){
                    timerTask.cancel();
                    timerTask=null;
                }
                timerTask = new MyTask();//实例化
                timer = new Timer();//实例化
                // The phone must be non-empty and exactly 11 characters after trimming; for
                // example, a 10-character entry gets the second toast and no request is sent.
                users_tel_string = usersname.getText().toString().trim();
                if(TextUtils.isEmpty(users_tel_string)){
                    Toast.makeText(context,"请输入手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(users_tel_string.length()!=11){
                    Toast.makeText(context,"请输入正确的手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until the countdown ends or mHandle reports a failure.
                sendBtn.setEnabled(false);
                dialog.show();
                getTheadSendMsg();
            }
        });
        login_sub_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same phone checks as the send button, then requires a non-empty code
                // and a trimmed password of 5 to 18 characters: 4 or 19 characters are rejected,
                // while 5 and 18 pass.
                users_tel_string = usersname.getText().toString().trim();
                users_code_string = code.getText().toString().trim();
                users_pass_string = password.getText().toString().trim();
                if(TextUtils.isEmpty(users_tel_string)){
                    Toast.makeText(context,"请输入手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(users_tel_string.length()!=11){
                    Toast.makeText(context,"请输入正确的手机号码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(users_code_string)){
                    Toast.makeText(context,"请输入验证码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(users_pass_string)){
                    Toast.makeText(context,"请输入新密码!",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(users_pass_string.length()<5||users_pass_string.length()>18){
                    Toast.makeText(context,"请输入正确的密码长度5-18位!",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is not checked on its own here; it travels with the new password in a
                // single request.
                dialog.show();
                getTheadOkEdit();
            }
        });
    }

    /**
     * Handles the reset reply. The loading dialog always closes, and an outer failure shows the
     * server message. An inner status of "0" shows the message and closes the screen. A data
     * string that fails JSON parsing only logs a stack trace.
     */
    Handler mHandleEdit = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgString = data.getString("msg");
            if (!"0".equals(status))
            {
                Toast.makeText(context,msgString,Toast.LENGTH_LONG).show();
            }
            else
            {
                String data1 = data.getString("data");
                try {
                    JSONObject json =  JSONObject.parseObject(data1);
                    String status1 = json.getString("status");
                    String msg2 = json.getString("msg");
                    if("0".equals(status1)){
                        Toast.makeText(context,msg2,Toast.LENGTH_LONG).show();
                        finish();
                    }else{
                        Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Countdown ticks (what == 1) arrive here on the UI thread. Trace: after a successful send the
     * label shows 30, then ticks drop second to 29, 28 and on down to 1, each shown in the label.
     * The tick that takes it to 0 resets it to 30, cancels the timer, restores the default label
     * and re-enables the button.
     */
    final Handler handler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(msg.what==1){
                second--;
                if(second<1){
                    second=30;
                    timer.cancel();
                    sendBtn.setText(sendDefatulString);
                    sendBtn.setEnabled(true);
                }else{
                    sendBtn.setText(String.format(sendString,second));
                }
            }

        }

    };
    /**
     * Runs on the Timer's own thread, so it only posts a message instead of touching views.
     */
    class MyTask extends TimerTask{

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }
    /**
     * Handles the send-code reply and starts or resets the countdown depending on both status
     * levels.
     */
    Handler mHandle = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgString = data.getString("msg");
            dialog.dismiss();
            // timer is null after onDestroy, so a late reply stops here once the dialog is
            // dismissed.
            if (timer == null)
            {
                return;
            }
            // On an outer failure the countdown state is reset and the button re-enabled so the
            // user can try again.
            if (!"0".equals(status))
            {
                Toast.makeText(context,msgString,Toast.LENGTH_LONG).show();
                second=30;
                timer.cancel();
                sendBtn.setText(sendDefatulString);
                sendBtn.setEnabled(true);
            }
            else
            {
                String data1 = data.getString("data");
                try {
                    JSONObject json =  JSONObject.parseObject(data1);
                    String status1 = json.getString("status");
                    String msg2 = json.getString("msg");

                    if("0".equals(status1)){
                        // The label shows the starting second at once; the first tick comes after
                        // one second and then repeats every second.
                        sendBtn.setText(String.format(sendString,second));
                        timer.schedule(timerTask, 1000, 1000);//开始执行计时
                        Toast.makeText(context,msg2,Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
                        // An inner failure re-enables the button without starting the countdown.
                        sendBtn.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Handles a code-confirmation reply. On inner success it opens ForgetEditPassActivity with the
     * phone and code as extras. An inner failure or unparsable data re-enables the send button,
     * and an outer failure only closes the dialog.
     */
    Handler mHandleConfirm = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            data.getString("msg");
            dialog.dismiss();
            if ("0".equals(status))
            {
                String data1 = data.getString("data");
                try {
                    JSONObject json =  JSONObject.parseObject(data1);
                    String status1 = json.getString("status");
                    String msg2 = json.getString("msg");
                    if("0".equals(status1)){
                        Intent openForget = new Intent(context,ForgetEditPassActivity.class);
                        openForget.putExtra("users_tel",users_tel_string);
                        openForget.putExtra("code",users_code_string);
                        startActivity(openForget);
                    }else{
                        Toast.makeText(context, msg2, Toast.LENGTH_LONG).show();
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
     * users_pass_confirm gets the same value as users_pass, since the screen has a single password
     * field.
     */
    private void getTheadOkEdit(){
        String app_url = AppHttpOpenUrl.getUrl("Login/modForgetPass");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("users_tel", users_tel_string);
        params.put("code", users_code_string);
        params.put("users_pass", users_pass_string);
        params.put("users_pass_confirm", users_pass_string);
        HashMap<String, String> params2 = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleEdit,app_url,params2);
    }
    /**
     * Requests the SMS code for the phone already validated by the send button; the reply goes to
     * mHandle.
     */
    private void getTheadSendMsg(){
        String app_url = AppHttpOpenUrl.getUrl("Login/forgetSendMsgCode");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("users_tel", users_tel_string);
        HashMap<String, String> params2 = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandle,app_url,params2);
    }
    /**
     * Sends the phone and code for checking; the reply goes to mHandleConfirm.
     */
    private void getTheadConfirm(){
        String app_url = AppHttpOpenUrl.getUrl("Login/forgetConfirmCode");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("users_tel", users_tel_string);
        params.put("code", users_code_string);
        HashMap<String, String> params2 = AppHttpOpenUrl.setHashMap(params);

        UtilTools.doThead(mHandleConfirm,app_url,params2);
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
        // Cancelling the timer and task here keeps further ticks from reaching the handler after
        // the screen is gone.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
        super.onDestroy();
    }

}
