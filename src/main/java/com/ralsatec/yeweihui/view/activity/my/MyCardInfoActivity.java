/*
 * Shows a form for a bank account's bank name, card number and cardholder, fills it from the
 * server when a record id is given, and submits it. onCreate reads an a_id extra. When that extra
 * is present, getViewThead posts it with the stored token to Account/view; mHandleView receives
 * the reply on the main thread, and getDataView and then mainLoyout copy the returned vo fields
 * into the three inputs. The submit button validates the inputs, and getUpdateThead posts them to
 * Account/update; doSumit blocks a second post until mHandleUpdate has handled the reply. Both
 * requests go through UtilTools.doThead, which reports back through a Handler message whose bundle
 * holds status, msg and data.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.HashMap;

/**
 * 账户信息管理
 */
public class MyCardInfoActivity extends Activity {

    Context context;
    ZLoadingDialog dialog;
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
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.cardusers_et)
    EditText cardusersEt;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Session token read from SharedPreferences under ui_token in onCreate, defaulting to an empty
     * string, and sent with both the view and the update request.
     */
    String token;
    /**
     * Record id taken from the a_id extra. It becomes null when the extra is missing, which makes
     * onCreate skip loading and makes the update post an empty id.
     */
    String a_id = "";
    String a_title = "";
    String a_cardno = "";
    String a_cardusersname = "";
    /**
     * True from the moment an update request starts until mHandleUpdate finishes, so repeated taps
     * in between only show a wait toast.
     */
    boolean doSumit = false;

    /**
     * Raw result JSON of the last successful view response, kept for mainLoyout to parse.
     */
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_card_info_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();
        token = SharedPreferences.getInstance().getString("ui_token","");
        dialog = new ZLoadingDialog(context);
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        Intent i = getIntent();
        if (i != null){
            a_id = i.getStringExtra("a_id");
        }
        // An Intent without a_id yields null here, so the form opens blank. Otherwise the loading
        // state shows and the record is fetched, and the error button retries the same fetch.
        if (a_id != null){
            emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getViewThead();
                }
            });
            emptyLayout.showLoading();
            getViewThead();
        }
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 4 and 1 in MainActivity's static MAIN_INDEX and MAIN_STATUS, then
                // finishes; nothing is returned as an activity result.
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three inputs are required and are checked in the order bank name, card
                // number, cardholder. The first empty one stops the submission with its own
                // dialog, and nothing is trimmed, so an input of only spaces passes.
                a_title = titleEt.getText().toString();
                a_cardno = cardEt.getText().toString();
                a_cardusersname = cardusersEt.getText().toString();
                if (TextUtils.isEmpty(a_title)){
                    DialogUtils.showMyDialog(context,"提示","请输入开户行!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(a_cardno)){
                    DialogUtils.showMyDialog(context,"提示","请输入卡号!","确定","",null);
                    return;
                }
                if (TextUtils.isEmpty(a_cardusersname)){
                    DialogUtils.showMyDialog(context,"提示","请输入持卡人!","确定","",null);
                    return;
                }
                getUpdateThead();
            }
        });
    }

    Handler mHandleUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Dismissed first so the spinner disappears whatever the outcome.
            dialog.dismiss();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");

            // This status is the transport result from doThead; the server's own status inside
            // data is checked again in getDataUpdate.
            if ("0".equals(status)) {
                String response = bundle.getString("data");

                try {
                    getDataUpdate(response);
                } catch (Exception e) {

                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            // Cleared after every reply, success or not, so the next submission is allowed.
            doSumit = false;
        }
    };

    private void getUpdateThead() {
        String url = AppHttpOpenUrl.getUrl("Account/update");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token",token);
        hashMap.put("a_id", a_id == null ? "" : a_id);
        hashMap.put("a_title", a_title);
        hashMap.put("a_cardno", a_cardno);
        hashMap.put("a_cardusersname", a_cardusersname);
        HashMap<String, String> httpMap = AppHttpOpenUrl.setHashMap(hashMap);
        // The parameter map is built before this check, so a blocked tap still builds it but sends
        // nothing.
        if (doSumit) {
            Toast.makeText(context, "数据正在提交中,请等待", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            dialog.show();
            UtilTools.doThead(mHandleUpdate, url, httpMap);
        }
    }

    private void getDataUpdate(final String response) {
        JSONObject myObject = JSON.parseObject(response);
        String status = myObject.getString("status");

        if ("0".equals(status)) {
            RxToast.showToast("提交成功！");
            // A record opened without a_id gets an emptied form, ready for another entry; an
            // edited record keeps its values on screen.
            if (TextUtils.isEmpty(a_id)){
                titleEt.setText("");
                cardEt.setText("");
                cardusersEt.setText("");
            }
        } else {
            // Confirming the failure dialog clears all three inputs; cancelling leaves them as
            // typed.
            DialogUtils.showMyDialog(context, "提示", "提交失败!", "确定", "", new DialogUtils.DialogMessageClick2() {
                @Override
                public void onSureClick() {
                    titleEt.setText("");
                    cardEt.setText("");
                    cardusersEt.setText("");
                }

                @Override
                public void onCancleClick() {

                }
            });
        }
    }

    Handler mHandleView = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Hidden before the status check, so a transport failure leaves only a toast, with no
            // error view or retry button.
            emptyLayout.hide();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");

            if ("0".equals(status)) {
                String response = bundle.getString("data");
                getDataView(response);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getViewThead() {
        String url = AppHttpOpenUrl.getUrl("Account/view");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("a_id", a_id);
        hashMap.put("token",token);
        HashMap<String, String> httpMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandleView, url, httpMap);
    }

    private void getDataView(final String response) {
        // An empty body returns without touching the layout, which is already hidden.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject myObject = JSON.parseObject(response);
            String status = myObject.getString("status");

            // A non-zero server status leaves the inputs unchanged and shows no message.
            if ("0".equals(status)) {
                content = myObject.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            // Also catches failures thrown from mainLoyout, such as a missing vo object. These
            // show the error view, whose button calls getViewThead again.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout(){
        // Expects content shaped like {"vo":{"a_title":…,"a_cardno":…,"a_cardusersname":…}}; each
        // vo value goes straight into the matching input.
        JSONObject myObject = JSON.parseObject(content);
        JSONObject vo = myObject.getJSONObject("vo");
        titleEt.setText(vo.getString("a_title"));
        cardEt.setText(vo.getString("a_cardno"));
        cardusersEt.setText(vo.getString("a_cardusersname"));
    }
}
