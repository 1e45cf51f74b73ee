/*
 * Lets the user send a message to the secretary's mailbox: three text fields are read on submit,
 * checked for emptiness in order, and posted together with the gov_id from the launching intent.
 * init runs from onCreate after binding; it reads gov_id, builds the loading dialog, wires the
 * buttons and sets the title. getThread signs the parameters, starts the request with handler and
 * shows the dialog. handler later dismisses the dialog, toasts the reply message and clears the
 * form on success.
 */
package com.ralsatec.yeweihui.view.activity.party;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

public class PartyMailboxActivity extends BaseActivity {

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
    @BindView(R.id.add_villageyeweihui)
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.sm_contact_et)
    EditText smContactEt;
    @BindView(R.id.sm_placeofdispatch_et)
    EditText smPlaceofdispatchEt;
    @BindView(R.id.sm_content_tv1)
    TextView smContentTv1;
    @BindView(R.id.sm_content_et)
    EditText smContentEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.t_tv1)
    TextView tTv1;
    @BindView(R.id.sm_placeofdispatch_tv1)
    TextView smPlaceofdispatchTv1;
    private Context context;
    /**
     * Taken from the "gov_id" intent extra in init and sent unchanged with every submission;
     * getStringExtra yields null if that extra is absent.
     */
    String gov_id = "";
    String url = "";
    // ZLoadingDialog是一个Dialog，传入Context即可，如果是在Activity中，建议传入Activity
    ZLoadingDialog dialog;
    /**
     * Snapshot of the three inputs taken at click time; getThread reads these fields rather than
     * the views, so they must be filled before it runs.
     */
    String sm_contact="", sm_placeofdispatch="", sm_content="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_mailbox_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            gov_id = intent.getStringExtra("gov_id");
        } else {
            backBtn.callOnClick();
        }

        // Built once here and reused for every submission; getThread shows it and handler
        // dismisses it.
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        eventView();

        topTitle.setText("书记信箱");
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyMailboxActivity.this.finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sm_contact = smContactEt.getText().toString();
                sm_placeofdispatch = smPlaceofdispatchEt.getText().toString();
                sm_content = smContentEt.getText().toString();
                // The checks run in field order and stop at the first empty one, so each click
                // shows at most one prompt; for example, a filled contact with an empty place of
                // occurrence shows only the place prompt and sends nothing.
                if(sm_contact==null || TextUtils.isEmpty(sm_contact)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入联系方式!", "确定", "", null);
                }else if(sm_placeofdispatch==null || TextUtils.isEmpty(sm_placeofdispatch)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入事项发生地!", "确定", "", null);
                }else if(sm_content==null || TextUtils.isEmpty(sm_content)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入内容!", "确定", "", null);
               }else{
                        getThread();
                }
            }
        });
    }

    private void getThread() {
        url = AppHttpOpenUrl.getUrl("Secretarymaibox/update");
        HashMap hashMap = new HashMap();
        hashMap.put("gov_id", gov_id);
        hashMap.put("sm_contact", sm_contact);
        hashMap.put("sm_placeofdispatch", sm_placeofdispatch);
        hashMap.put("sm_content", sm_content);
        // The map returned by setHashMap is what gets sent, not the raw one, so any extra
        // parameter must be put into hashMap before this call.
        HashMap signhashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // The same handler field is passed here; its handleMessage reads status, msg and data from
        // the Message bundle it receives.
        UtilTools.doThead(handler, url, signhashMap);
        // Shown after the request is started and kept up until handleMessage dismisses it, which
        // is the first thing it does on every reply, whatever the status.
        dialog.show();
    }

    /**
     * Success needs two checks: bundle status "0", then "0" in the status field of the JSON held
     * in data. Example: bundle status "0" with data {"status":"0"} toasts msg and clears all three
     * fields; data status "1", or any bundle status other than "0", only toasts msg and leaves the
     * input for another try. The toast always uses the bundle's msg, never a message from the
     * JSON.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msg1 = bundle.getString("msg");
            if("0".equals(status)){
                String data = bundle.getString("data");
                JSONObject jsonObject = JSON.parseObject(data);
                String key = jsonObject.getString("status");
                if("0".equals(key)){
                    Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
                    // Clearing the fields only on full success means a repeated tap hits the
                    // empty-contact prompt instead of resending the same text.
                    smContactEt.setText("");
                    smPlaceofdispatchEt.setText("");
                    smContentEt.setText("");
                }else{
                    Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context, msg1, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
