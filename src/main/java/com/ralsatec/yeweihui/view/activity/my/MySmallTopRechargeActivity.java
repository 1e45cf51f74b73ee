/*
 * Lets the user top up a balance. On start it fetches request parameters from
 * Users/requestParametes, and the payment dialog then shows only the methods the server lists
 * ("wx", "alipay", "unionpay"). OK checks the typed amount and opens that dialog. Its confirm
 * button posts the top-up to Applycash/updateSubmit, and that reply's pay string goes to
 * paySelect. The submit flag blocks a second request while one is pending, and ac_paytype carries
 * the chosen method from the radio listeners into the request body.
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
 * Implements MyCallBack so it can register itself through setMyCallBack before a top-up request
 * and be reached later through myBack.
 */
public class MySmallTopRechargeActivity extends BaseActivity implements MyCallBack{


    /**
     * Filled by the generated MySmallTopRechargeActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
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
    //다이어로그
    Dialog dialog;
    /**
     * These rows and radio buttons live in the change_pay layout that is inflated into dialog, not
     * in the activity layout, so eventView looks them up by hand instead of binding them.
     */
    LinearLayout pay_linear_01;//微信 LinearLayout
    LinearLayout pay_linear_02;// 支付宝LinearLayout
    LinearLayout pay_linear_03;//银联 LinearLayout
    RadioButton type1;//微信 RadioButton
    RadioButton type2;// 支付宝RadioButton
    RadioButton type3;//银联 RadioButton
    Button cancel;
    Button confirm;

    Context context;
    View view;
    /**
     * Raw JSON text of the result object from the parameters request; getPayType parses it again,
     * so it must be assigned before that call.
     */
    String baseContent = "";
    /**
     * Amount text as typed, captured on OK and reused in the request body and in the extra passed
     * to the success screen.
     */
    String menoy = "";
    /**
     * Identifier of the last radio button checked ("wx", "alipay" or "unionpay"); it stays empty
     * until one is chosen, and confirm refuses to send while it is empty.
     */
    String ac_paytype = "";
    String token;
    String pi_id = "";
    /**
     * True from confirm until the create-recharge reply is handled; while it is set, confirm shows
     * a wait message instead of sending again.
     */
    Boolean submit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_small_top_recharge_layout);
        ButterKnife.bind(this);
        context = this;
        // eventView must run before the parameters request, because getPayType changes the
        // visibility of the dialog rows that eventView inflates.
        eventView();
        // The token is read before getBaseThread because that request, and the later top-up
        // request, send it.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        getBaseThread();
    }

    /**
     * Wires the back button, builds the payment dialog once, and installs the radio and OK
     * listeners; the same dialog is shown on every OK press.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();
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
        // Sizes the dialog from the app area: its minimum height is 23% of the app height and its
        // width is 75% of the app width, so a width of 1080 gives 810.
        view.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);


        // The three listeners act as one radio group: checking a button unchecks the other two and
        // records its identifier. Unchecking does nothing, so ac_paytype keeps the last checked
        // value.
        ac_paytype = "";
        type1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type2.setChecked(false);
                    type3.setChecked(false);
                    ac_paytype = "wx";
                }
            }
        });

        type2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type1.setChecked(false);
                    type3.setChecked(false);
                    ac_paytype = "alipay";
                }
            }
        });

        type3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    type2.setChecked(false);
                    type1.setChecked(false);
                    ac_paytype = "unionpay";
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is checked before the dialog opens: empty text is refused, and so is
                // any text whose parsed value is 0.
                menoy = moenyEdit.getText().toString();
                if (TextUtils.isEmpty(menoy)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入金额!", "确定", "", null);
                    return;
                }

                if(Integer.parseInt(menoy)==0){
                    DialogUtils.showMyDialog(context, "提示", "请输入正确金额!", "确定", "", null);
                    return;

                }

                dialog.show();
                // The cancel and confirm listeners are set again on each OK press; each call
                // replaces the earlier listener, so they do not stack.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm needs a method chosen and no request pending. Only then does it
                        // register this activity as the callback, set submit and send the request.
                        if (TextUtils.isEmpty(ac_paytype)) {
                            DialogUtils.showMyDialog(context, "提示", "请选择支付方式!", "确定", "", null);
                            return;
                        }
                        if (submit) {
                            DialogUtils.showMyDialog(context, "提示", "请等待提交,不要重复提交!", "确定", "", null);
                            return;

                        }
                        setMyCallBack(MySmallTopRechargeActivity.this);
                        submit = true;
                        getThead();
                    }
                });
            }
        });

    }


    /******************获取基本数据****************************/
    private void getBaseThread() {
        // Asks for the request parameters with an empty village_id; the reply comes back as a
        // Message on mHandleBase.
        String url = AppHttpOpenUrl.getUrl("Users/requestParametes");
        HashMap<String, String> map = new HashMap<>();
        map.put("village_id", "");
        map.put("token", token);
        // The map returned by setHashMap is the one sent; the original map is not passed to
        // doThead.
        HashMap<String, String> map2 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, url, map2);
    }

    /**
     * The message bundle carries a transport status, a msg and the response body in data; only
     * status "0" passes data on to baseData.
     */
    Handler mHandleBase = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String m = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                baseData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * The body has its own status. On "0" the result object is kept as text in baseContent before
     * getPayType reads it. Any exception, including one raised inside getPayType for a missing pay
     * object, ends in the parse-error toast.
     */
    private void baseData(String s) {
        if (TextUtils.isEmpty(s)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = JSON.parseObject(s);
            String status = json.getString("status");
            if ("0".equals(status)) {
                JSONObject result = json.getJSONObject("result");
                baseContent = json.getString("result");
                JSONObject pricerange = result.getJSONObject("pricerange");
                getPayType();

            } else {
                Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides all three rows first, then shows one row for each listed entry whose pi_identify is
     * wx, alipay or unionpay, storing its pi_id as the matching radio button's tag. Other
     * identifiers are skipped, and a repeated identifier overwrites the earlier tag. An empty list
     * leaves every row hidden.
     */
    private String getPayType() {
        String pay = "";
        JSONObject result = JSON.parseObject(baseContent);
        JSONObject payc = result.getJSONObject("pay");
        pay_linear_01.setVisibility(View.GONE);
        pay_linear_02.setVisibility(View.GONE);
        pay_linear_03.setVisibility(View.GONE);
        JSONArray array = payc.getJSONArray("list");
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            String pi_identify = o.getString("pi_identify");
            switch (pi_identify) {
                case "wx":
                    pay_linear_01.setVisibility(View.VISIBLE);
                    type1.setTag(o.getString("pi_id"));
                    break;
                case "alipay":
                    pay_linear_02.setVisibility(View.VISIBLE);
                    type2.setTag(o.getString("pi_id"));
                    break;
                case "unionpay":
                    pay_linear_03.setVisibility(View.VISIBLE);
                    type3.setTag(o.getString("pi_id"));
                    break;
            }

        }


        return pay;
    }


    /**
     * 创建充值
     */

    private void getThead() {
        // Sends the top-up with ac_class "1"; ac_content joins the method and the amount, so wx
        // and 50 give "wx充零钱50".
        String url = AppHttpOpenUrl.getUrl("Applycash/updateSubmit");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ac_class", "1");
        map.put("ac_amount", menoy);
        map.put("ac_content", ac_paytype + "充零钱" + menoy);
        map.put("ac_paytype", ac_paytype);
        map.put("token", token);
        HashMap<String, String> map2 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, map2);
    }

    /**
     * On a failed transport status, submit is cleared here so confirm can be pressed again; on
     * success, getData clears it.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            String status = b.getString("status");
            String m = b.getString("msg");
            if ("0".equals(status)) {
                String data = b.getString("data");
                getData(data);
            } else {
                submit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * A body status of "0" passes the pay string and the chosen method to paySelect from
     * BaseActivity, with this activity as the callback; any other status shows the server msg in a
     * dialog.
     */
    private void getData(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(s);
            String status = json.getString("status");
            if ("0".equals(status)) {
                String pay = json.getString("pay");
                paySelect(pay, ac_paytype, context, this);
            } else {
                String msg = json.getString("msg");
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);

            }
        } catch (Exception e) {

            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
        // Reached after either server outcome and after a parse failure.
        submit = false;
    }


    /**
     * The MyCallBack reply opens MyLoveChangeSuccessActivity with the amount under the extra key
     * "menoy" and closes this screen; the data argument is not read.
     */
    @Override
    public void myBack(String data) {
        Intent i = new Intent(context, MyLoveChangeSuccessActivity.class);
        i.putExtra("menoy", menoy);
        startActivity(i);
        finish();

    }
}
