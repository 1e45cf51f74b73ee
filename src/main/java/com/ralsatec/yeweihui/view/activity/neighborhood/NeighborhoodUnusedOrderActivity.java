/*
 * Shows an order form for one second-hand item, collects the buyer's name, phone and quantity, and
 * submits them to the Neighborreplaceorder/update endpoint. init reads the item name, picture and
 * request ids from Intent extras, then eventView wires the click listeners. Tapping the confirm
 * view validates the form and calls buyThread, which starts the request through UtilTools.doThead
 * with mHandleBuy as the reply handler. The handler unwraps the reply and hands the data to
 * messageDataBuy, which shows a result dialog.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.library.YLCircleImageView;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.utils.toast.RxToast;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodUnusedOrderActivity extends BaseActivity {



    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;

    @BindView(R.id.pic)
    YLCircleImageView pic;
    @BindView(R.id.tv_goodname)
    TextView tvGoodname;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.buy_num_specialty_edit)
    EditText buyEdit;
    @BindView(R.id.buy_specialty_reduction)
    Button buyReduction;
    @BindView(R.id.buy_specialty_add)
    Button buyAdd;
    @BindView(R.id.buyOk)
    TextView buyOk;
    /**
     * These ids come from the Intent and are sent unchanged as request parameters; the form never
     * edits them.
     */
    private String nr_my_nui_id;
    private String nr_your_nui_id;
    private Context context;
    private String village_id = "";
    private String np_id = "";
    private String goodname, goodpic;
    /**
     * This flag blocks a second submission while one is pending. It is set in buyThread and
     * cleared in mHandleBuy when the reply arrives.
     */
    Boolean doSumit = false;
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;

    /**
     * Holds the last quantity computed by the minus or plus button. The submit path does not use
     * it and reads the quantity text directly.
     */
    private int num;
    /**
     * Copied from the Intent and sent with the order. The value "1" also selects the exchange
     * wording of the success dialog in messageDataBuy.
     */
    private String nr_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhood_order_layout);
        // The layout must be set and ButterKnife.bind must run before init, because init and
        // eventView write to the bound views.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        // Each extra is read as a string. Any extra the caller omitted is null here and is put
        // into the request map as null, replacing the "" default for village_id.
        if (intent != null) {
            goodname = intent.getStringExtra("goodname");
            goodpic = intent.getStringExtra("goodpic");
            village_id = intent.getStringExtra("village_id");
            nr_type = intent.getStringExtra("nr_type");
            nr_my_nui_id = intent.getStringExtra("nr_my_nui_id");
            nr_your_nui_id = intent.getStringExtra("nr_your_nui_id");
        } else {
            backBtn.callOnClick();
        }

        tvGoodname.setText(goodname);
        // Picasso loads the picture URL asynchronously into pic and shows no_pic both while
        // loading and when loading fails.
        Picasso.with(context).load(goodpic).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(pic);




        eventView();
        topTitle.setText("立即下单");
    }


    private void eventView() {
        // Finishes the screen and posts MessageEvent("1") on the default EventBus, which notifies
        // that bus's subscribers.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new MessageEvent("1"));
            }
        });



        // The quantity starts at 1 before any button is pressed.
        buyEdit.setText("1");
        buyReduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text counts as 1 and the value never drops below 1. For example, "3"
                // becomes 2, while "1" or an empty box gives 1.
                num = TextUtils.isEmpty(buyEdit.getText().toString()) ? 1 : Integer.parseInt(buyEdit.getText().toString());
                if (num > 1) {
                    num = num - 1;
                }
                buyEdit.setText("" + num);
            }
        });
        buyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text counts as 0 here, so plus on an empty box gives 1, and "5" becomes 6.
                // This code sets no upper bound.
                num = TextUtils.isEmpty(buyEdit.getText().toString()) ? 0 : Integer.parseInt(buyEdit.getText().toString());
                num = num + 1;
                buyEdit.setText("" + num);
            }
        });
        buyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nr_my_name = tvName.getText().toString();
                String nr_my_tel = tvPhone.getText().toString();
                // This local num is the raw quantity text and shadows the int field; it is sent
                // exactly as typed.
                String num = buyEdit.getText().toString();
                String remarks = tvBeizhu.getText().toString();
                // The name is checked before the phone, so with both empty only the name prompt
                // appears. Neither value is checked for anything beyond emptiness.
                if (TextUtils.isEmpty(nr_my_name)) {
                    RxToast.showToast("请输入您的姓名");
                    return;
                }
                if (TextUtils.isEmpty(nr_my_tel)) {
                    RxToast.showToast("请输入您的手机号码");
                    return;
                }
                buyThread(nr_my_name, nr_my_tel, num);
            }
        });

    }


    //去购买
    private void buyThread(String nr_my_name, String nr_my_tel, String num) {
        // The stored token is read on every submit and is sent as an empty string when none is
        // stored.
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Neighborreplaceorder/update");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("nr_my_nui_id", nr_my_nui_id);
        hashMap.put("nr_your_nui_id", nr_your_nui_id);
        hashMap.put("nr_type", nr_type);
        hashMap.put("nr_my_name", nr_my_name);
        hashMap.put("nr_my_tel", nr_my_tel);
        hashMap.put("num", num);
        hashMap.put("token", token);
        // The request sends the map returned by AppHttpOpenUrl.setHashMap, not hashMap itself.
        HashMap<String, String> maps = AppHttpOpenUrl.setHashMap(hashMap);
        // The guard runs after the map is built, so a blocked tap builds a map but sends nothing.
        if (doSumit) {
            Toast.makeText(context, "数据请求中,请等待上次提交!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before the request starts, so any tap that arrives before the reply is
        // turned away.
        doSumit = true;
        UtilTools.doThead(mHandleBuy, url, maps);
    }

    /**
     * The Bundle carries "status", "msg" and "data". Only an outer status of "0" passes data on.
     * Any reply re-enables submitting.
     */
    private Handler mHandleBuy = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                // data is itself a JSON string with its own status and msg, which messageDataBuy
                // checks separately from the outer status.
                String mData = bundle.getString("data");
                messageDataBuy(mData);
                doSumit = false;
            }
        }
    };

    private void messageDataBuy(String result) {
        // An empty or missing data string returns silently, with no dialog or toast.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // Malformed text makes the parse throw, which lands in the catch below and shows the
            // same toast as a failed outer status.
            JSONObject jsonObject = JSON.parseObject(result);
            final String status = jsonObject.getString("status");
            if ("0".equals(status)) {

                // Only the purchase dialog, used when nr_type is not "1", finishes the screen on
                // confirm. The exchange dialog passes no listener and leaves the screen open.
                if ("1".equals(nr_type)) {
                    DialogUtils.showMyDialog(context, "提示", "发起置换成功,请等待联系!", "确定", "", null);
                } else {
                    DialogUtils.showMyDialog(context, "提示", "发起购买成功,请等待卖家联系！", "确定", "", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onCancleClick() {
                        }

                        @Override
                        public void onSureClick() {
                            finish();
                        }
                    });
                }

            } else {
                // When the inner status is not "0", the server's msg is shown as-is in the dialog.
                String msg = jsonObject.getString("msg");
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", null);
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}
