/*
 * Lets a user view and switch one discussion setting for a village. onCreate reads village_id from
 * the Intent and the stored ui_token, then getThread asks Transactions/discSetUp for the current
 * value; mHandle passes the reply to getdata, which sets the rbGaoji selection. Tapping rbGaoji
 * works out setup from the current selection, and saveThread sends Transactions/discUpdateSetUp.
 * The save reply runs through mHandleSave and saveData, which set the selection again. The token
 * and the village id travel as URL path segments, not as form data.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * setup holds the value the next save sends, either "0" or "1". doSumit is set when a save starts
 * and cleared only on a successful reply.
 */
public class SetYeweihuiOkManageTranscationActivity extends BaseActivity {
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
    @BindView(R.id.rb_gaoji)
    RadioButton rbGaoji;
    String url="";
    String token;
    Context context;
    ZLoadingDialog dialog;
    String village_id="";
    String village_title="";
    boolean doSumit=false;
    String setup="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set_yeweihui_ok_transcation_layout);
        ButterKnife.bind(this);
        context=this;
        // eventView runs before the Intent check, so the back button already has its finish
        // listener when callOnClick is used for a missing Intent.
        eventView();
        Intent intent=getIntent();
        if (intent!=null){
            village_id=intent.getStringExtra("village_id");
            village_title=intent.getStringExtra("village_title");
        }else {
            backBtn.callOnClick();
        }
        // Falls back to an empty string when no token is stored, and that string goes into every
        // URL path.
        token= SharedPreferences.getInstance().getString("ui_token","");

        topTitle.setText("议事设置");

        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色
        getThread();
    }
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetYeweihuiOkManageTranscationActivity.this.finish();
            }
        });
        rbGaoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new value comes from the selection state before this tap: a selected button
                // sends "1" and an unselected one sends "0". The click does not change the
                // selected state; only getdata and saveData set it.
                if (rbGaoji.isSelected()){
                    setup="1";
                }else{
                    setup="0";
                }
                saveThread();
            }
        });

    }

    private void getThread() {
        // With token abc and village 7, the path is /token/abc/village_id/7, which is passed with
        // the endpoint to AppHttpOpenUrl.getUrl.
        String rul_path="/token/"+token+"/village_id/"+village_id;
        String url= AppHttpOpenUrl.getUrl("Transactions/discSetUp",rul_path);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle,url);
    }
    /**
     * A status other than "0" only shows the message, and the button keeps its current selection.
     */
    Handler mHandle = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String error_response = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(error_response);
            }else {
                String getData= data.getString("data");
                getdata(getData);
            }
        }
    };
    /**
     * The payload has its own status. On "0", a result.setup of "0" selects rbGaoji and any other
     * value clears it; otherwise the inner msg is shown. Parse errors, including a missing result
     * object, are ignored.
     */
    private void getdata(String data) {
        try {
            JSONObject dataJson= JSON.parseObject(data);
            String status=dataJson.getString("status");
            String msg=dataJson.getString("msg");
            if ("0".equals(status)){
                JSONObject jsonResult=dataJson.getJSONObject("result");
                String resultsetup=jsonResult.getString("setup");
                if ("0".equals(resultsetup)){
                    rbGaoji.setSelected(true);
                }else {
                    rbGaoji.setSelected(false);
                }

            }else {
                RxToast.showToast(msg);
            }
        }catch (Exception e){

        }
    }

    private void saveThread() {
        // Same path scheme as getThread with setup added: setup 1 gives
        // /token/<token>/setup/1/village_id/<id>.
        String rul_path="/token/"+token+"/setup/"+setup+"/village_id/"+village_id;
        String url= AppHttpOpenUrl.getUrl("Transactions/discUpdateSetUp",rul_path);
        doSumit=true;
        UtilTools.doThead(mHandleSave,url);
    }

    /**
     * doSumit is cleared only when the reply status is "0", so an error reply leaves it set.
     */
    Handler mHandleSave = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String error_response = data.getString("msg");
            if (!"0".equals(status)) {
                RxToast.showToast(error_response);
            }else {
                String saveDataget= data.getString("data");
                saveData(saveDataget);
                doSumit=false;
            }
        }
    };
    /**
     * An empty payload shows a failure toast. With inner status "0", the selection follows the
     * setup value just sent, while result.setup is only logged: sending "0" selects rbGaoji, and
     * sending "1" clears it. A parse error, including a missing result object, opens a dialog
     * instead.
     */
    private void saveData(String saveData) {
        if (TextUtils.isEmpty(saveData)){
            Toast.makeText(context,"返回值失败",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject results= JSON.parseObject(saveData);
            String msg = results.getString("msg");
            String status = results.getString("status");
            if ("0".equals(status)) {
                JSONObject jsonResult=results.getJSONObject("result");
                String resultsetup=jsonResult.getString("setup");
                Log.v("办公系统","resultsetup = ="+resultsetup);
                Log.v("办公系统","setup = ="+setup);
                if ("0".equals(setup)){
                    rbGaoji.setSelected(true);
                }else {
                    rbGaoji.setSelected(false);
                }
            }else {
                RxToast.showToast(msg);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


}
