/*
 * Lets a user change two settings of one member: visibility (vm_hidden) and supervisor login
 * (is_set_supervisor). A click on rbXianshi flips vm_hidden and posts it to
 * villagemember/authUpdate. A click on rbPutong flips is_set_supervisor and posts it to
 * villagemember/authUpdateLogin. Both requests share the doSumit flag, so only one can be pending
 * at a time. Their handlers clear the flag and pass the data to showData or saveData, which look
 * at an inner status before changing the button's selected state. Starting values come from intent
 * extras, and the state is held with setSelected, not setChecked.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuimanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.HashMap;

public class EditConstituteMemberActivity extends BaseActivity {
    Context context;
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
    @BindView(R.id.rb_xianshi)
    RadioButton rbXianshi;
    @BindView(R.id.rb_putong)
    RadioButton rbPutong;

    String url = "", token;
    String village_id = "",village_title = "",vm_id = "",name="",is_set_supervisor = "",vm_hidden = "";
    /**
     * True while a request is pending. Both buttons share it, so a click on either one during a
     * request is turned away with a toast.
     */
    boolean doSumit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_constitute_activity_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            vm_id = intent.getStringExtra("vm_id");
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            name = intent.getStringExtra("name");
            is_set_supervisor = intent.getStringExtra("is_set_supervisor");
            vm_hidden = intent.getStringExtra("vm_hidden");
        } else {
            // With no intent, the back button's click is triggered, which finishes the activity.
            backBtn.callOnClick();
        }
        topTitle.setText(name);
        // vm_hidden "0" selects rbXianshi, and any other value, null included, deselects it.
        // Below, only is_set_supervisor "1" selects rbPutong.
        if("0".equals(vm_hidden)){
            rbXianshi.setSelected(true);
        }else{
            rbXianshi.setSelected(false);
        }
        if("1".equals(is_set_supervisor)){
            rbPutong.setSelected(true);
        }else{
            rbPutong.setSelected(false);
        }
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rbXianshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected button sends vm_hidden "1", otherwise "0". The button's own selected
                // state changes only after showData sees a successful reply.
                if(rbXianshi.isSelected()){
                    vm_hidden = "1";
                }else{
                    vm_hidden = "0";
                }
                showThread();
            }
        });

        rbPutong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is inverted from the current selection: a selected rbPutong sends "0".
                // rbPutong is updated only in saveData.
                if(rbPutong.isSelected()){
                    is_set_supervisor = "0";
                }else{
                    is_set_supervisor = "1";
                }
                saveLoginThread();
            }
        });
    }

    private void saveLoginThread() {
        url = AppHttpOpenUrl.getKeyUrl("villagemember/authUpdateLogin");
        HashMap<String, String> params = new HashMap<>();
        params.put("vm_id", vm_id);
        params.put("is_set_supervisor", is_set_supervisor);
        params.put("token", token);
        HashMap<String, String> urlPost = AppHttpOpenUrl.setHashMap(params);
        // A pending request of either kind blocks this one. When that happens, is_set_supervisor
        // has already been changed by the click handler.
        if(doSumit){
            Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
            return;
        }else{
            doSumit = true;
            UtilTools.doThead(mHandleSave, url, urlPost);
        }
    }

    Handler mHandleSave = new Handler() {
        @Override
        public void handleMessage(Message info) {
            super.handleMessage(info);
            Bundle bundle = info.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                saveData(data);
                // doSumit is cleared in both branches, so the next click can send again.
                doSumit = false;
            } else {
                RxToast.showToast(msg);
                doSumit = false;
            }
        }
    };

    /**
     * The data is itself JSON with its own status and msg. Only an inner status "0" syncs rbPutong
     * with is_set_supervisor, and a parse failure shows a dialog.
     */
    private void saveData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsobj = JSON.parseObject(data);
            String msg = jsobj.getString("msg");
            String status = jsobj.getString("status");
            if ("0".equals(status)) {
                if("1".equals(is_set_supervisor)){
                    rbPutong.setSelected(true);
                }else{
                    rbPutong.setSelected(false);
                }
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


    /**
     * Same flow as saveLoginThread, but sends vm_hidden to villagemember/authUpdate and replies to
     * mHandleShow.
     */
    private void showThread() {
        url = AppHttpOpenUrl.getKeyUrl("villagemember/authUpdate");
        HashMap<String, String> params = new HashMap<>();
        params.put("vm_id", vm_id);
        params.put("vm_hidden", vm_hidden);
        params.put("token", token);
        HashMap<String, String> urlPost = AppHttpOpenUrl.setHashMap(params);
        if(doSumit){
            Toast.makeText(context,"请等待提交",Toast.LENGTH_SHORT).show();
            return;
        }else{
            doSumit = true;
            UtilTools.doThead(mHandleShow, url, urlPost);
        }
    }

    Handler mHandleShow = new Handler() {
        @Override
        public void handleMessage(Message info) {
            super.handleMessage(info);
            Bundle bundle = info.getData();
            String status = bundle.getString("status");
            String msg = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                showData(data);
                doSumit = false;
            } else {
                RxToast.showToast(msg);
                doSumit = false;
            }
        }
    };

    private void showData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsobj = JSON.parseObject(data);
            String msg = jsobj.getString("msg");
            String status = jsobj.getString("status");
            if ("0".equals(status)) {
                // After a successful reply with vm_hidden "0", rbXianshi is selected, which
                // matches the start-up rule in onCreate.
                if("0".equals(vm_hidden)){
                    rbXianshi.setSelected(true);
                }else{
                    rbXianshi.setSelected(false);
                }
            } else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }

}
