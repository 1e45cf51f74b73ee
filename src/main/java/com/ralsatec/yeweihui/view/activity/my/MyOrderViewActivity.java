/*
 * Loads one order's details from the server by its po_id and fills a detail screen with product,
 * price, status, buyer and seller data. onCreate reads po_id from the launching intent and
 * village_id from preferences, then getThead sends the request with mHandle as the receiver.
 * mHandle checks the reply's outer status, then the status inside its JSON, stores the JSON in
 * content and calls getData, which reads result.vo into the views. A failed check or a zero count
 * ends with emptyLayout showing its empty state, whose error button repeats the request.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.HashMap;

public class MyOrderViewActivity extends Activity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    Button topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.img_pic)
    ImageButton imgPic;
    @BindView(R.id.liner_01)
    LinearLayout liner01;
    @BindView(R.id.title_tv)
    Button titleTv;
    @BindView(R.id.liner_02)
    LinearLayout liner02;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.maketprice_tv)
    TextView maketpriceTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.liner_03)
    LinearLayout liner03;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R.id.label_tv1)
    TextView labelTv1;
    @BindView(R.id.label_address_tv1)
    TextView labelAddressTv1;
    @BindView(R.id.label_address_tv2)
    TextView labelAddressTv2;
    @BindView(R.id.label_time_tv1)
    TextView labelTimeTv1;
    @BindView(R.id.label_time_tv2)
    TextView labelTimeTv2;
    @BindView(R.id.label_status_tv1)
    TextView labelStatusTv1;
    @BindView(R.id.label_status_tv2)
    TextView labelStatusTv2;
    @BindView(R.id.label_buy_tv1)
    TextView labelBuyTv1;
    @BindView(R.id.label_buy_name_tv1)
    TextView labelBuyNameTv1;
    @BindView(R.id.label_buy_name_tv2)
    TextView labelBuyNameTv2;
    @BindView(R.id.label_buy_tel_tv1)
    TextView labelBuyTelTv1;
    @BindView(R.id.label_buy_tel_tv2)
    TextView labelBuyTelTv2;
    @BindView(R.id.label_seller_tv1)
    TextView labelSellerTv1;
    @BindView(R.id.label_seller_name_tv1)
    TextView labelSellerNameTv1;
    @BindView(R.id.label_seller_name_tv2)
    TextView labelSellerNameTv2;
    @BindView(R.id.label_seller_address_tv1)
    TextView labelSellerAddressTv1;
    @BindView(R.id.label_seller_address_tv2)
    TextView labelSellerAddressTv2;
    @BindView(R.id.label_seller_tel_tv1)
    TextView labelSellerTelTv1;
    @BindView(R.id.label_seller_tel_tv2)
    TextView labelSellerTelTv2;
    @BindView(R.id.again_btn)
    Button againBtn;
    @BindView(R.id.del_btn)
    Button delBtn;
    @BindView(R.id.label_buy_address_tv1)
    TextView labelBuyAddressTv1;
    @BindView(R.id.label_buy_address_tv2)
    TextView labelBuyAddressTv2;
    Context context;
    /**
     * Order id for the request. It is "" only until onCreate, where getStringExtra returns null if
     * the intent has no "po_id" extra.
     */
    String po_id = "";
    String title = "";
    /**
     * Raw JSON of the last reply that passed both status checks; getData parses it again from this
     * field rather than taking it as an argument.
     */
    String content = "";
    String village_id;

    /**
     * Built during construction on the main thread, so this no-argument Handler is tied to the
     * main looper and handleMessage can update views. Two checks apply: bundle status "0", then
     * the data JSON's own status "0". For example, a bundle status "0" with data {"status":"1"}
     * shows the empty state without a toast, while any other bundle status also toasts msg.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgs = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                JSONObject jsonArray = JSONObject.parseObject(data);
                String status1 = jsonArray.getString("status");
                if ("0".equals(status1)) {
                    content = data;
                    // Exceptions from getData, such as a missing result object or a non-numeric
                    // count, are dropped here. The views stay filled up to the failing field and
                    // emptyLayout stays hidden.
                    try {
                        getData();
                    } catch (Exception e) {
                    }
                } else {
                    emptyLayout.showEmpty();
                }
            } else {
                Toast.makeText(context, msgs, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();
            }
        }
    };

    /**
     * eventView needs the bound backBtn, so ButterKnife.bind must come first. po_id and village_id
     * must be set before getThead, which reads both.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_view);
        ButterKnife.bind(this);
        context = MyOrderViewActivity.this;
        eventView();
        Intent intent = getIntent();
        if (null != intent) {
            po_id = intent.getStringExtra("po_id");
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        topTitle.setText("订单详细");
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same request with the current po_id and village_id and a
                // freshly read token.
                getThead();
            }
        });
        getThead();
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getThead() {
        // Sends po_id, village_id and the stored ui_token (empty if none is saved) through
        // AppHttpOpenUrl.setHashMap and UtilTools.doThead. The reply is expected as a Message to
        // mHandle carrying status, msg and data in its Bundle.
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Publicorder/view");
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("po_id", po_id);
        parmas.put("village_id", village_id);
        parmas.put("token", ui_token);
        HashMap<String, String> parmars = AppHttpOpenUrl.setHashMap(parmas);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, parmars);
    }

    private void getData() {
        JSONObject bodyJsonObject = JSON.parseObject(content);
        JSONObject jsonObject = bodyJsonObject.getJSONObject("result");
        JSONObject jsonArray = jsonObject.getJSONObject("vo");
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric count, and the
        // catch in mHandle absorbs it. A count of 0 or less shows the empty state.
        int count = Integer.parseInt(jsonArray.getString("count"));
        if (count > 0) {
            // The no_pic image shows while loading and replaces the picture if the load fails.
            Picasso.with(context).load(jsonArray.getString("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgPic);
            titleTv.setText(jsonArray.getString("product_title"));
            priceTv.setText("￥:" + jsonArray.getString("price"));
            String market_str = "￥:" + jsonArray.getString("maketprice");
            SpannableString ss = new SpannableString(market_str);
            StrikethroughSpan ststrik = new StrikethroughSpan();//中划线
            // Strikes through the whole string, prefix included; for "￥:99" the span covers
            // indexes 0 to 4.
            ss.setSpan(ststrik, 0, market_str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            maketpriceTv.setText(ss);
            numTv.setText(jsonArray.getString("num"));
            orderPriceTv.setText(jsonArray.getString("totalprice"));
            // buy_address fills both this address row and the buyer address row further down.
            labelAddressTv2.setText(jsonArray.getString("buy_address"));
            labelTimeTv2.setText(dateUtils.getDateToString(jsonArray.getString("order_time"), "yyyy-MM-dd H:m"));
            // Only "1" maps to 待发货; any other value, including a missing status, shows 已经完成.
            if ("1".equals(jsonArray.getString("order_status"))){
                labelStatusTv2.setText("待发货");
            }else {
                labelStatusTv2.setText("已经完成");
            }
            labelBuyNameTv2.setText(jsonArray.getString("buy_name"));
            labelBuyTelTv2.setText(jsonArray.getString("buy_tel"));
            labelBuyAddressTv2.setText(jsonArray.getString("buy_address"));
            labelSellerAddressTv2.setText(jsonArray.getString("seller_address"));
            labelSellerNameTv2.setText(jsonArray.getString("seller_name"));
            labelSellerTelTv2.setText(jsonArray.getString("seller_tel"));
            // Both buttons carry the order_id as their tag, so a click handler can read it from
            // the view.
            againBtn.setTag(jsonArray.getString("order_id"));
            delBtn.setTag(jsonArray.getString("order_id"));
        }else {
            emptyLayout.showEmpty();
        }
    }
}
