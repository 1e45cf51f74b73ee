/*
 * Changes the signed-in user's password. A tap on OK checks the three input fields on the main
 * thread. It then posts the old, new and confirmation passwords with the stored token through
 * UtilTools.doThead. The reply comes back as a Message to mHandleViewUpdate. The loading dialog is
 * shown before the request and dismissed when any reply arrives. On success the inputs are cleared
 * with a toast; otherwise the server's message appears in a dialog. old_pass, new_pass and
 * newConfirm_pass carry the entered text from the click handler into getEditThread.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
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
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class MySystemEditPassActivity extends Activity {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.label_tv1)
    Button labelTv1;
    @BindView(R.id.old_pass_edit)
    EditText oldPassEdit;
    @BindView(R.id.label_tv2)
    Button labelTv2;
    @BindView(R.id.new_pass_edit)
    EditText newPassEdit;
    @BindView(R.id.label_tv3)
    Button labelTv3;
    @BindView(R.id.confrim_pass_edit)
    EditText confrimPassEdit;
    @BindView(R.id.ok_btn)
    Button okBtn;

    /**
     * Set in onCreate to this activity; every dialog and toast here uses it.
     */
    Context context;
    ZLoadingDialog  dialog;
    /**
     * Overwritten on every OK tap before validation, and read by getEditThread to build the
     * request body.
     */
    String  old_pass="";
    String  new_pass="";
    String  newConfirm_pass="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_system_editpass_layout);
        // Binding must come before eventView, because eventView sets listeners on the bound
        // buttons.
        ButterKnife.bind(this);
        context = this;
        eventView();

        // The loading dialog is built inside onCreate, before any click can be handled, so it
        // exists when the OK handler calls show.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets MainActivity's static MAIN_INDEX and MAIN_STATUS before finishing, the same
                // values the other screens in this package set on back.
                MainActivity.MAIN_INDEX=4;
                MainActivity.MAIN_STATUS=1;
                finish();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                old_pass=oldPassEdit.getText().toString();
                new_pass=newPassEdit.getText().toString();
                newConfirm_pass=confrimPassEdit.getText().toString();
                // The checks run in order and the first failure shows a one-button prompt and
                // stops. If the old and new fields are both empty, only the old-password prompt
                // appears.
                if(TextUtils.isEmpty(old_pass)){
                    DialogUtils.showMyDialog(context, "提示", "请输入旧密码!", "确定", "",null);
                    return;
                }
                if(TextUtils.isEmpty(new_pass)){
                    DialogUtils.showMyDialog(context, "提示", "请输入新密码!", "确定", "",null);
                    return;
                }
                if(TextUtils.isEmpty(newConfirm_pass)){
                    DialogUtils.showMyDialog(context, "提示", "请输入确认密码!", "确定", "",null);
                    return;
                }
                // The match uses exact String.equals with no trimming, so "abc" and "abc " count
                // as different.
                if(!new_pass.equals(newConfirm_pass)){
                    DialogUtils.showMyDialog(context, "提示", "请输入确认密码不相同!", "确定", "",null);
                    return;
                }
                // The dialog stays up until mHandleViewUpdate dismisses it on the reply.
                dialog.show();
                getEditThread();
            }
        });
    }

    private void getEditThread(){
        // The token is read from the "ui_token" preference. If it was never saved, an empty string
        // is still sent.
        String token = SharedPreferences.getInstance().getString("ui_token","");
        String hash = AppHttpOpenUrl.getUrl("Users/updatePass");
        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("old_pass", old_pass);
        postMap.put("new_pass", new_pass);
        postMap.put("newConfirm_pass", newConfirm_pass);
        postMap.put("token", token);
        // The map returned by setHashMap replaces the original, and that returned map is what gets
        // posted.
        postMap = AppHttpOpenUrl.setHashMap(postMap);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleViewUpdate, hash, postMap);
    }

    /**
     * The no-argument Handler attaches to the looper of the thread that builds the activity, the
     * main thread, so handleMessage can touch views.
     */
    Handler mHandleViewUpdate = new Handler() { //在主线程中运行
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            // Two status levels apply. The bundle's "status" must be "0" before "data" is read,
            // and the JSON inside "data" carries its own status that decides success.
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String dataJson = bundle.getString("data");
                // Any exception from parsing or display ends handling with no further feedback;
                // the loading dialog has already been dismissed.
                try {
                    mainSystem(dataJson);
                } catch (Exception e) {//do nothing
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }

    };

    private void mainSystem(String jsonString){
        // getString turns a numeric status into text, so a JSON status of 0 still matches "0"
        // below.
        JSONObject jsonObject = JSON.parseObject(jsonString);
        String status =jsonObject.getString("status");
        if("0".equals(status)){
            RxToast.showToast("修改成功！");
            // The three inputs are emptied only on success; on failure the entered text stays for
            // correction.
            oldPassEdit.setText("");
            newPassEdit.setText("");
            confrimPassEdit.setText("");
        }
        else{
            DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "",null);
        }
    }
}
