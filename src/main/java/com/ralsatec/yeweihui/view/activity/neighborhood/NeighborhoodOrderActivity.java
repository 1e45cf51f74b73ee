/*
 * Collects a buyer's name, phone number and quantity for one neighborhood specialty item and
 * submits the order over HTTP. init reads the item name, picture, village id and item id from the
 * launching intent and shows the name and picture, then eventView wires the back, minus, plus and
 * confirm controls. Confirm requires a non-empty name and phone, and buyThread sends them with the
 * quantity text and the stored token through UtilTools.doThead. The result returns as a Bundle to
 * mHandleBuy, which passes the data string to messageDataBuy; on success that shows a dialog whose
 * confirm button closes the screen.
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

public class NeighborhoodOrderActivity extends BaseActivity {

    @BindView(R.id.pic)
    YLCircleImageView pic;
    @BindView(R.id.tv_goodname)
    TextView tvGoodname;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.buy_specialty_reduction)
    Button buyReduction;
    @BindView(R.id.buy_num_specialty_edit)
    EditText buyEdit;
    @BindView(R.id.buy_specialty_add)
    Button buyAdd;
    @BindView(R.id.tv_beizhu)
    EditText tvBeizhu;
    @BindView(R.id.buyOk)
    TextView buyOk;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_title)
    Button topTitle;

    /**
     * Holds the quantity last parsed by the minus and plus handlers; the confirm handler reads the
     * edit text again into its own local value.
     */
    private int num;
    private String goodpic, goodname;
    /**
     * Starts as "" but init overwrites it with whatever the intent holds, which may be null if the
     * extra is absent.
     */
    private String village_id = "";
    private String tel;
    private String np_id = "";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighborhood_order_layout);
        // Must run before init, because init and eventView use the bound view fields.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            goodname = intent.getStringExtra("goodname");
            goodpic = intent.getStringExtra("goodpic");
            village_id = intent.getStringExtra("village_id");
            np_id = intent.getStringExtra("np_id");
        } else {
            backBtn.callOnClick();
        }

        tvGoodname.setText(goodname);
        // Picasso shows no_pic while the image loads and again if loading fails.
        Picasso.with(context).load(goodpic).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(pic);

        eventView();
        topTitle.setText("立即下单");
    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Besides closing the screen, back posts a MessageEvent "1" on the default
                // EventBus.
                EventBus.getDefault().post(new MessageEvent("1"));

            }
        });

        // The quantity starts at the one chosen on the detail screen (1 there unless changed).
        buyEdit.setText(getIntent().getStringExtra("num"));
        buyReduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Empty or non-numeric text falls back to 1, so "" stays at 1 after minus.
                    num = Integer.parseInt(buyEdit.getText().toString());
                } catch (NumberFormatException e) {
                    num = 1;
                }
                // Keeps the quantity at least 1: "3" becomes 2, while "1" stays 1.
                if (num > 1) {
                    num = num - 1;
                }

                buyEdit.setText(num + "");
            }
        });
        buyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    num = Integer.parseInt(buyEdit.getText().toString());
                } catch (NumberFormatException e) {
                    num = 1;
                }
                // There is no upper bound: "5" becomes 6, and empty text becomes 2 because it is
                // first read as 1.
                num = num + 1;
                buyEdit.setText(num + "");
            }
        });
        buyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = tvName.getText().toString();
                String phone = tvPhone.getText().toString();
                // The quantity goes out as raw text and is not checked for being numeric here.
                String num = buyEdit.getText().toString();
                String beizhu = tvBeizhu.getText().toString();

                // Only emptiness is checked, so the phone number's format is not validated.
                if (TextUtils.isEmpty(name)) {
                    RxToast.showToast("请输入您的姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    RxToast.showToast("请输入您的手机号码");
                    return;
                }
                buyThread(name, phone, num);

            }
        });
    }


    private void buyThread(String name_user, String tel_user, String num_shop) {

        // The session token is read from preferences under "ui_token", with "" when it is absent.
        String xzx_token = SharedPreferences.getInstance().getString("ui_token", "");
        String URL = AppHttpOpenUrl.getUrl("Neighborspecialtyorder/update");
        HashMap<String, String> parmas = new HashMap<>();

        parmas.put("village_id", village_id);
        parmas.put("np_id", np_id);
        parmas.put("nso_name", name_user);
        parmas.put("nso_tel", tel_user);
        parmas.put("nso_num", num_shop);
        parmas.put("token", xzx_token);

        // The map returned by setHashMap replaces the local one, so the request is sent with that
        // returned map.
        parmas = AppHttpOpenUrl.setHashMap(parmas);

        // The request result comes back as a Message to mHandleBuy.
        UtilTools.doThead(mHandleBuy, URL, parmas);
    }

    private Handler mHandleBuy = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bd = msg.getData();
            String tag = bd.getString("status");
            String info = bd.getString("msg");
            // An outer status of "0" means the call returned data, but the order result is decided
            // by the inner JSON status in messageDataBuy.
            if ("0".equals(tag)) {
                String dataInfo = bd.getString("data");

                messageDataBuy(dataInfo);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void messageDataBuy(final String dataInfo) {
        if (TextUtils.isEmpty(dataInfo)) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Malformed JSON or an error while reading fields goes to the catch block and shows
            // the same generic failure toast.
            final JSONObject object = JSON.parseObject(dataInfo);
            String status = object.getString("status");
            if ("0".equals(status)) {
                // The cancel label is passed as "", and onCancleClick is empty, so only confirm
                // closes the screen.
                DialogUtils.showMyDialog(context, "提示", "下单成功,等待卖家联系您！", "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {

                        finish();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });


            } else {
                // For any inner status other than "0", the server's msg text is shown.
                Toast.makeText(context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "返回值失败", Toast.LENGTH_SHORT).show();
        }
    }
}
