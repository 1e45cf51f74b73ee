/*
 * Collects an amount and a payment method and submits them as an apply-cash request, then hands
 * the server's pay data to the inherited paySelect. On create it reads the stored token and
 * requests the initial parameters; that reply, through mHandleBase, baseData and getPayType,
 * decides which of the three payment rows the popup shows. Tapping OK checks the amount and opens
 * the popup, and confirming there sends getThead's request, whose reply comes back through mHandle
 * to getData. The fields menoy, ac_paytype and submit are shared across these steps, and myBack
 * opens the success screen with the entered amount.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.MyCallBack;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.HashMap;

/**
 * Implements MyCallBack so confirm can register this activity through setMyCallBack before a
 * submission; myBack is its callback method.
 */
public class MyLoveChangeActivity extends BaseActivity implements MyCallBack {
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
    @BindView(R.id.ok_btn)
    Button okBtn;

    Context context;
    String baseContent = "";
    /**
     * Amount text read when OK is tapped; the same string goes into the request, its description
     * and the extra passed to the success screen.
     */
    String menoy = "";
    /**
     * Payment code chosen in the popup, set to "wx", "alipay" or "unionpay" by the checked radio
     * button; empty means no choice, which confirm rejects.
     */
    String ac_paytype = "";
    String pi_id = "";
    /**
     * Session token read from preferences in onCreate and sent with both requests.
     */
    String token;
    /**
     * Popup content inflated once in eventView; the rows, radio buttons and popup buttons are
     * looked up from it and reused each time the popup opens.
     */
    View view;

    LinearLayout pay_linear_01;
    LinearLayout pay_linear_02;
    LinearLayout pay_linear_03;
    RadioButton type1;
    RadioButton type2;
    RadioButton type3;
    Button cancel;
    Button confirm;
    Dialog dialog;
    /**
     * Guards against a second submission while one is pending. Confirm sets it, and getData or a
     * failed request clears it.
     */
    Boolean submit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_lovechange_layout);
        ButterKnife.bind(this);
        // Must be set before eventView, which builds the dialog and inflates its layout with this
        // context.
        context = this;
        eventView();
        // Read before getBaseThread because the parameter request carries it; a missing key gives
        // an empty token.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        // Runs after eventView so the payment rows and radio buttons exist when the reply reaches
        // getPayType.
        getBaseThread();
    }

    // 处理点击事件
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                MyLoveChangeActivity.this.finish();
            }
        });

        dialog = new Dialog(context, R.style.alert_dialog);
        view = View.inflate(context, R.layout.change_pay, null);
        pay_linear_01 = (LinearLayout) view.findViewById(R.id.pay_linear_01);
        pay_linear_02 = (LinearLayout) view.findViewById(R.id.pay_linear_02);
        pay_linear_03 = (LinearLayout) view.findViewById(R.id.pay_linear_03);
        type1 = (RadioButton) view.findViewById(R.id.type1);
        type2 = (RadioButton) view.findViewById(R.id.type2);
        type3 = (RadioButton) view.findViewById(R.id.type3);

        cancel = (Button) view.findViewById(R.id.rest_btn);
        confirm = (Button) view.findViewById(R.id.dosubmit_btn);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Keeps the popup at least 23% of the value from Utils.heightApp tall, so 2000 gives 460.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        // The window is sized to 75% of Utils.widthApp, so 1080 gives 810, with its height
        // following the content and the window centred.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Starts with no method chosen, so confirm refuses until a radio button is checked.
        ac_paytype = "";
        // The three listeners keep the buttons exclusive by hand: checking one unchecks the other
        // two and records its code, while the unchecked callbacks do nothing, so ac_paytype holds
        // the code of the last button checked.
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type2.setChecked(false);
                    type3.setChecked(false);
                    ac_paytype = "wx";
                }
            }
        });

        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type1.setChecked(false);
                    type3.setChecked(false);
                    ac_paytype = "alipay";
                }
            }
        });
        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type2.setChecked(false);
                    type1.setChecked(false);
                    ac_paytype = "unionpay";
                }
            }
        });


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menoy = moenyEdit.getText().toString();
                // An empty field shows a prompt and leaves the popup closed.
                if (TextUtils.isEmpty(menoy)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                    return;
                } else if (Integer.parseInt(menoy) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "请输入正确金额!", "确定", "", null);
                    return;
                }
                dialog.show();

                // The cancel and confirm listeners are set again on every OK tap, replacing the
                // earlier ones, and they read menoy and ac_paytype at tap time.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(ac_paytype)) {
                            DialogUtils.showMyDialog(context, "提示", "请选择支付方式!", "确定", "", null);
                            return;
                        }
                        // Stays true until the reply arrives, so a repeat tap only shows a wait message
                        // instead of sending again.
                        if (submit) {
                            DialogUtils.showMyDialog(context, "提示", "请等待提交,不要重复提交!", "确定", "", null);
                            return;
                        }
                        setMyCallBack(MyLoveChangeActivity.this);
                        submit = true;
                        getThead();
                    }
                });
            }
        });
    }

    // 获取初始化参数线程
    private void getBaseThread() {
        // Requests the initial parameters, passing mHandleBase as the handler for the reply.
        String url = AppHttpOpenUrl.getUrl("Users/requestParametes");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", "");
        map.put("token", token);
        HashMap<String, String> mapTwo = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, url, mapTwo);
    }

    // 获取初始化参数结果
    Handler mHandleBase = new Handler() {
        // Created on the thread that built the activity, so it can update views; a bundle status
        // of "0" passes the data string to baseData, and any other status shows a toast.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String rs = bundle.getString("data");
                baseData(rs);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Parses the parameter reply: an empty string or a non-"0" inner status shows a toast, and any
     * exception, including one thrown later inside getPayType, is caught here and shown as a
     * parse-error toast.
     */
    private void baseData(String result) {
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject map = JSON.parseObject(result);
            if ("0".equals(map.getString("status"))) {
                JSONObject jo = map.getJSONObject("result");
                // Keeps the raw result text, which getPayType parses again, so it must be set
                // before that call.
                baseContent = map.getString("result");
                jo.getJSONObject("pricerange");
                getPayType();// 去获取支付
            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows only the payment rows the server lists: all three are hidden first, then each list
     * entry turns on the row that matches its pi_identify and stores its pi_id as that radio
     * button's tag. Entries with other identifiers are skipped, and a repeated identifier
     * overwrites the earlier tag, so a list of wx and unionpay leaves the alipay row hidden.
     */
    private String getPayType() {
        com.alibaba.fastjson.JSONObject map = JSON.parseObject(baseContent);
        JSONObject pay_content = map.getJSONObject("pay");
        pay_linear_01.setVisibility(View.GONE);
        pay_linear_02.setVisibility(View.GONE);
        pay_linear_03.setVisibility(View.GONE);
        JSONArray pay_array = pay_content.getJSONArray("list");
        for (int p = 0; p < pay_array.size(); p++) {
            JSONObject array_ob = pay_array.getJSONObject(p);
            switch (array_ob.getString("pi_identify")) {
                case "wx":
                    pay_linear_01.setVisibility(View.VISIBLE);
                    type1.setTag(array_ob.getString("pi_id"));
                    break;
                case "alipay":
                    pay_linear_02.setVisibility(View.VISIBLE);
                    type2.setTag(array_ob.getString("pi_id"));
                    break;
                case "unionpay":
                    pay_linear_03.setVisibility(View.VISIBLE);
                    type3.setTag(array_ob.getString("pi_id"));
                    break;
            }
        }
        return "";
    }

    // 提交支付线程
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Applycash/updateSubmit");
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("ac_class", "2");
        map.put("ac_amount", menoy);
        // Joins the code, the marker text and the amount, so 50 paid by alipay gives
        // "alipay冲爱心50".
        map.put("ac_content", ac_paytype + "冲爱心" + menoy);
        map.put("ac_paytype", ac_paytype);
        map.put("token", token);

        HashMap<String, String> mapTwo = AppHttpOpenUrl.setHashMap(map);
        // mHandle is passed as the handler for the reply.
        UtilTools.doThead(mHandle, url, mapTwo);
    }

    // 提交支付结果
    Handler mHandle = new Handler() {
        // A bundle status of "0" hands the data string to getData, which clears submit itself; any
        // other status clears it here so the user can confirm again.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String rs = bundle.getString("data");
                getData(rs);
            } else {
                submit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reads the submission reply: with inner status "0" the pay string and the chosen code go to
     * the inherited paySelect with this activity as the callback argument, otherwise the server's
     * msg or a failure dialog is shown.
     */
    private void getData(String result) {
        if (TextUtils.isEmpty(result)) {
            submit = false;
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject map = JSON.parseObject(result);
            if ("0".equals(map.getString("status"))) {
                paySelect(map.getString("pay"), ac_paytype, context, this);
            } else {
                DialogUtils.showMyDialog(context, "提示", map.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
        // Cleared on every path that reaches this line, success included, so submit blocks repeats
        // only while a request is in flight.
        submit = false;
    }

    /**
     * Ignores result, opens the success screen with the amount under the "money" extra, and
     * finishes this screen so back does not return to the filled form.
     */
    @Override
    public void myBack(String result) {
        Intent intent = new Intent(context, MyLoveChangeSuccessActivity.class);
        intent.putExtra("money", menoy);
        startActivity(intent);
        MyLoveChangeActivity.this.finish();
    }
}
