/*
 * Lets the user withdraw balance. onCreate loads the user record from Users/view and shows its
 * sum, which also becomes the upper limit held in allMoney. The get button copies that balance
 * into the amount field. OK checks that the amount is non-zero and no greater than the balance
 * before posting it to Applycash/update with card_id "0". Both reply handlers clear doSumit, the
 * flag that blocks a second submit while one is pending.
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
import com.ralsatec.yeweihui.view.activity.MainActivity;

import java.util.HashMap;

public class MySmallWithDrawActivity extends Activity {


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
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.moeny_edit)
    EditText moenyEdit;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.procedure_tv)
    TextView procedureTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    Context context;
    @BindView(R.id.get_btn)
    Button getBtn;

    String token;
    /**
     * Set just before getThead; while it is true, OK shows a wait message instead of sending.
     */
    boolean doSumit = false;
    /**
     * Amount text captured on OK and sent as ac_amount.
     */
    String money = "";
    /**
     * Balance text from the user record; it stays empty until that record loads, so OK reports an
     * insufficient balance until then.
     */
    String allMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmy_my_small_with_draw_layout);
        ButterKnife.bind(this);
        context = this;
        eventView();

        token = SharedPreferences.getInstance().getString("ui_token", "");
        getBaseThread();

    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.MAIN_INDEX = 4;
                MainActivity.MAIN_STATUS = 1;
                finish();

            }
        });

        getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the loaded balance text into the field as it is, so withdrawing
                // everything needs no typing; before the balance loads this writes an empty
                // string.
                moenyEdit.setText(allMoney);

            }
        });


        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                money = moenyEdit.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入零钱!", "确定", "", null);
                    return;
                }

                // Both amounts may have a decimal part (全部 fills in the balance). For example, a
                // balance of 30 refuses an input of 50.
                if (Double.parseDouble(money) == 0) {
                    DialogUtils.showMyDialog(context, "提示", "请输入零钱!", "确定", "", null);
                    return;
                }

                // The empty check on allMoney comes first, so parseDouble is never called on an
                // empty balance.
                if (TextUtils.isEmpty(allMoney) || Double.parseDouble(allMoney) < Double.parseDouble(money)) {
                    DialogUtils.showMyDialog(context, "提示", "零钱不足!", "确定", "", null);
                    return;
                }

                // The pending check comes after validation, so a request still in flight does not
                // hide the amount messages.
                if (doSumit) {
                    DialogUtils.showMyDialog(context, "提示", "请等待上次提交!", "确定", "", null);
                    return;
                }

                doSumit = true;
                getThead();

            }
        });

    }


    /******************获取基本数据****************************/
    private void getBaseThread() {
        // Fetches the user record with only the token; the reply comes back as a Message on
        // mHandleBase.
        String url = AppHttpOpenUrl.getUrl("Users/view");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        HashMap<String, String> map2 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleBase, url, map2);
    }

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
            // doSumit is cleared here too, once the balance reply arrives.
            doSumit = false;
        }
    };

    /**
     * Only a body status of "0" updates anything; other statuses are ignored without a message. A
     * missing vo object throws and ends in the catch.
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
                JSONObject result = json.getJSONObject("vo");
                JSONObject pricerange = result.getJSONObject("userslevel");
                allMoney = result.getString("sum");
                // The label wraps the balance text, so a sum of 30 shows "当前零钱余额30个".
                moneyTv.setText("当前零钱余额" + result.getString("sum") + "个");
            }
        } catch (Exception e) {
            Toast.makeText(context, "解析错误无法发布", Toast.LENGTH_SHORT).show();
        }
    }


    /******************创建提现****************************/

    private void getThead() {
        // ac_content is "提零钱" followed by the amount, so 25 gives "提零钱25"; card_id is always "0".
        String url = AppHttpOpenUrl.getUrl("Applycash/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ac_class", "1");
        map.put("ac_amount", money);
        map.put("ac_content", "提零钱" + money);
        map.put("card_id", "0");
        map.put("token", token);
        HashMap<String, String> map2 = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandle, url, map2);
    }

    /**
     * Clears doSumit when any reply arrives, success or not, so OK can submit again.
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
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
            doSumit = false;
        }
    };

    /**
     * Only a non-zero body status produces output: the server msg appears in a dialog whose
     * confirm closes this screen. A status of "0" shows nothing, and a parse failure shows a
     * generic failure dialog.
     */
    private void getData(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(s);
            String status = json.getString("status");
            if (!"0".equals(status)) {
                String m = json.getString("msg");
                DialogUtils.showMyDialog(context, "提示", m, "确定", "", new DialogUtils.DialogMessageClick2() {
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

            DialogUtils.showMyDialog(context, "提示", "创建失败!", "确定", "", null);
        }
    }


}
