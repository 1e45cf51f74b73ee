/*
 * Shows the user's balance and submits a requested amount no larger than it. onCreate reads the
 * stored token, and getBaseThread fetches "Users/view", whose reply on mHandleBase sets allMoney
 * from vo.love and shows it. The confirm button checks the typed amount against allMoney and the
 * doSumit flag, then getThead posts "Applycash/update", and mHandle passes that reply to getData.
 * Both handlers clear doSumit, and allMoney stays empty until the first reply is parsed, so an
 * earlier confirm is rejected by the balance check.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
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
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.HashMap;

public class MyLoveWithDrawActivity extends Activity {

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
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.moeny_edit)
    EditText moenyEdit;
    @BindView(R.id.get_btn)
    Button getBtn;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.procedure_tv)
    TextView procedureTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * Session token, read once in onCreate from "ui_token" and reused by both requests.
     */
    String token;
    Context context;

    /**
     * True while an update request is pending; it blocks another submit until a reply clears it.
     */
    boolean doSumit = false;

    /**
     * Amount text last read from the input, sent as ac_amount and inside ac_content.
     */
    String money = "";
    /**
     * Balance string from vo.love; empty until the "Users/view" reply is parsed.
     */
    String allMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_love_with_draw_layout);
        ButterKnife.bind(this);
        titleTv.setText("爱心提现");
        this.context = this;
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token", "");
        getBaseThread();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the input with the whole balance, which is empty text before the balance
                // has loaded.
                moenyEdit.setText(allMoney);
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = moenyEdit.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入爱心!", "确定", "", null);
                    return;
                }

                // A typed 0 gets the same prompt as empty input.
                if (Integer.parseInt(money) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "请输入爱心!", "确定", "", null);
                    return;
                }

                // Compared as ints: with allMoney "10" and money "12", 10 < 12, so the shortage
                // prompt shows and nothing is sent.
                if (TextUtils.isEmpty(allMoney) || Integer.parseInt(allMoney) < Integer.parseInt(money)) {
                    DialogUtils.showMyDialog(context, "提示", "爱心不足!", "确定", "", null);
                    return;
                }

                // Checked after the amount checks, so a repeated tap while a request is pending
                // gets this prompt only when the amount is otherwise valid.
                if (doSumit) {
                    DialogUtils.showMyDialog(context, "提示", "请等待上次提交!", "确定", "", null);
                    return;
                }
                // cleared again by the response handler
                doSumit = true;
                getThead();
            }
        });

    }


    /**
     * Fetches the user record; the reply goes to mHandleBase and then to baseData.
     */
    private void getBaseThread() {
        String url = AppHttpOpenUrl.getUrl("Users/view");
        HashMap<String, String> hMap = new HashMap<String, String>();
        hMap.put("token", token);
        hMap = AppHttpOpenUrl.setHashMap(hMap);
        UtilTools.doThead(mHandleBase, url, hMap);
    }

    /**
     * Handles the balance reply; like mHandle, it clears doSumit whatever the outcome.
     */
    Handler mHandleBase = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgInfo = data.getString("msg");
            String dataInfo = "";
            if ("0".equals(status)) {
                dataInfo = data.getString("data");
                baseData(dataInfo);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

            doSumit = false;
        }

    };

    /**
     * Sets allMoney and the balance label only when the inner status is "0"; a missing "vo" object
     * throws, so the parse-error toast shows and allMoney is left unchanged.
     */
    private void baseData(String data) {
        if (TextUtils.isEmpty(data)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            JSONObject jsonRoot = JSON.parseObject(data);
            String status = jsonRoot.getString("status");
            if ("0".equals(status)) {
                JSONObject vo = jsonRoot.getJSONObject("vo");
                JSONObject userslevel = vo.getJSONObject("userslevel");
                allMoney = vo.getString("love");
                moneyTv.setText("当前爱心" + vo.getString("love") + "个");
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the amount with fixed ac_class "2" and card_id "0"; the reply goes to mHandle.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Applycash/update");
        HashMap<String, String> hMap = new HashMap<String, String>();
        hMap.put("ac_class", "2");
        hMap.put("ac_amount", money);  //提现爱心数量
        hMap.put("ac_content", "提爱心" + money);//申请理由
        hMap.put("card_id", "0");
        hMap.put("token", token);
        hMap = AppHttpOpenUrl.setHashMap(hMap);
        UtilTools.doThead(mHandle, url, hMap);
    }

    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msgInfo = data.getString("msg");
            String dataInfo = "";
            if ("0".equals(status)) {
                dataInfo = data.getString("data");
                getData(dataInfo);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

            doSumit = false;
        }

    };

    /**
     * Only a non-"0" inner status shows a dialog, with the server's msg, and confirming it closes
     * the screen; a "0" status or an empty body shows nothing.
     */
    private void getData(String dataInfo) {


        if (TextUtils.isEmpty(dataInfo)) {
            return;
        }
        try {
            JSONObject jsonRoot = JSON.parseObject(dataInfo);
            String status = jsonRoot.getString("status");
            if (!"0".equals(status)) {
                DialogUtils.showMyDialog(context, "提示", jsonRoot.getString("msg"), "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }
        } catch (Exception e) {
            // On any parse failure, the dialog has no click handler, so the screen stays open.
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }

    }

}
