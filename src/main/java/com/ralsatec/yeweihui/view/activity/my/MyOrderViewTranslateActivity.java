/*
 * Shows one exchange order for the id passed in the starting Intent, setting the user's own item
 * beside the other party's item with prices, address, contact and phone, and lets the user agree
 * to the order or delete it. onCreate reads the id, plus the village and token saved in
 * SharedPreferences, then getThead sends a view request. Its reply reaches mHandle, which stores
 * the JSON in content and lets getData fill the views and wire the two buttons. The agree and
 * delete buttons each ask for confirmation in a dialog before calling doStatusThread or
 * deleteThread, whose replies go to mHandleStatus and mHandleDelete.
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
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import java.util.HashMap;

public class MyOrderViewTranslateActivity extends Activity {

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
    @BindView(R.id.label_my_tv1)
    TextView labelMyTv1;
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
    @BindView(R.id.label_tv1)
    TextView labelTv1;
    @BindView(R.id.label_address_tv1)
    TextView labelAddressTv1;
    @BindView(R.id.label_address_tv2)
    TextView labelAddressTv2;
    @BindView(R.id.label_contact_tv1)
    TextView labelContactTv1;
    @BindView(R.id.label_contact_tv2)
    TextView labelContactTv2;
    @BindView(R.id.label_tel_tv1)
    TextView labelTelTv1;
    @BindView(R.id.label_tel_tv2)
    TextView labelTelTv2;
    @BindView(R.id.label_you_tv1)
    TextView labelYouTv1;
    @BindView(R.id.img_you_pic)
    ImageButton imgYouPic;
    @BindView(R.id.liner_you_01)
    LinearLayout linerYou01;
    @BindView(R.id.title_you_tv)
    Button titleYouTv;
    @BindView(R.id.liner_you_02)
    LinearLayout linerYou02;
    @BindView(R.id.price_you_tv)
    TextView priceYouTv;
    @BindView(R.id.maketprice_you_tv)
    TextView maketpriceYouTv;
    @BindView(R.id.num_you_tv)
    TextView numYouTv;
    @BindView(R.id.liner_you_03)
    LinearLayout linerYou03;
    @BindView(R.id.label_order_tv1)
    TextView labelOrderTv1;
    @BindView(R.id.label_you_address_tv1)
    TextView labelYouAddressTv1;
    @BindView(R.id.label_you_address_tv2)
    TextView labelYouAddressTv2;
    @BindView(R.id.label_you_contact_tv1)
    TextView labelYouContactTv1;
    @BindView(R.id.label_you_contact_tv2)
    TextView labelYouContactTv2;
    @BindView(R.id.label_you_tel_tv1)
    TextView labelYouTelTv1;
    @BindView(R.id.label_you_tel_tv2)
    TextView labelYouTelTv2;
    @BindView(R.id.again_btn)
    Button againBtn;
    @BindView(R.id.del_btn)
    Button delBtn;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.label_order_time_tv1)
    TextView labelOrderTimeTv1;
    @BindView(R.id.label_order_time_tv2)
    TextView labelOrderTimeTv2;

    /**
     * Raw JSON of the last successful view reply. mHandle sets it just before getData parses it,
     * so getData must not run before then.
     */
    String content = "";

    Context context;
    private String  token;
    /**
     * village_id and token are read once in onCreate and sent with every request; an absent
     * preference gives an empty string.
     */
    private String village_id;
    /**
     * Comes from the Intent extra and is sent by both the view and agree requests; it is null if
     * the extra is missing.
     */
    String nr_id="";
    /**
     * Filled from the view reply in getData and used only by deleteThread; it stays empty if
     * reading orderno from the reply throws.
     */
    String orderno="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_view_translate_layout);
        // Binding must come after setContentView, because the lookups search the inflated window
        // content and a missing required view makes binding fail.
        ButterKnife.bind(this);
        context = this;

        Intent intent1 = getIntent();
        if(intent1!=null){
            nr_id = intent1.getStringExtra("nr_id");
        }
        village_id = SharedPreferences.getInstance().getString("default_village_id", "");
        token = SharedPreferences.getInstance().getString("ui_token", "");
        eventView();

        topTitle.setText("闲置物品置换");


        // The empty layout's error button repeats the same view request, so a failed load can be
        // retried without leaving the screen.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // Loading is shown before the request. mHandle hides it on every reply, then either fills
        // the page or shows the empty state.
        emptyLayout.showLoading();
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

    /**
     * Builds the view request from nr_id, village_id and token. AppHttpOpenUrl.setHashMap turns
     * these into the final parameter map, and UtilTools.doThead delivers the reply to mHandle. It
     * is called from onCreate, from the retry button and after a successful agree.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Neighborreplaceorder/view");
        HashMap<String, String> params = new HashMap<>();
        params.put("nr_id", nr_id);
        params.put("village_id", village_id);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle, url, map);
    }


    /**
     * Handles the view reply. The Bundle's status is the outcome of the request, and data holds
     * the server JSON, whose own status must also be "0". Both checks must pass before the page is
     * filled; otherwise the empty state is shown, with a toast of msg only when the request itself
     * failed.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();
                emptyLayout.showEmpty();
            } else {
                String data = bundle.getString("data");
                String isSuccess = JSONObject.parseObject(data).getString("status");
                if ("0".equals(isSuccess)) {
                    content = data;
                    // Any exception thrown while filling the views, such as a missing nested
                    // object, is caught here, leaving the views already set as they are.
                    try {
                        getData();
                    } catch (Exception e) {
                    }
                } else {
                    emptyLayout.showEmpty();
                }
            }
        }
    };

    /**
     * Reads result from content and fills two matching halves: nr_my_vo and nr_my_top_pic for the
     * user's item, and nr_your_vo and nr_your_top_pic for the other item. It then reads vo for the
     * order time, status and ids. Picasso shows no_pic while an image loads and when it fails.
     */
    private void getData() {
        JSONObject json = JSON.parseObject(content ).getJSONObject("result");
        Picasso.with(context).load(json.getString("nr_my_top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgPic);
        JSONObject my_json = json.getJSONObject("nr_my_vo");
        titleTv.setText(my_json.getString("nui_title"));
        priceTv.setText("￥:"+my_json.getString("nui_presentprice"));
        String price = "￥:"+my_json.getString("nui_originalprice");
        // The original price is struck through over its whole text, prefix included: for "￥:120"
        // the span runs from 0 to 5.
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new StrikethroughSpan(),0,price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        maketpriceTv.setText(spannableString);
        labelAddressTv2.setText(my_json.getString("nui_address"));
        labelContactTv2.setText(my_json.getString("nui_contact"));
        labelTelTv2.setText(my_json.getString("nui_tel"));
        Picasso.with(context).load(json.getString("nr_your_top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgYouPic);

        JSONObject your_json = json.getJSONObject("nr_your_vo");
        titleYouTv.setText(your_json.getString("nui_title"));
        priceYouTv.setText(your_json.getString("nui_presentprice"));
        String youPrice = "￥:"+your_json.getString("nui_originalprice");
        SpannableString youSpannableString = new SpannableString(youPrice);
        youSpannableString.setSpan(new StrikethroughSpan(),0,youPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        maketpriceYouTv.setText(youSpannableString);
        labelYouAddressTv2.setText(your_json.getString("nui_address"));
        labelYouContactTv2.setText(your_json.getString("nui_contact"));
        labelYouTelTv2.setText(your_json.getString("nui_tel"));

        JSONObject vo = json.getJSONObject("vo");
        labelOrderTimeTv2.setText(dateUtils.getDateToString(vo.getString("nr_time"),"yyyy-MM-dd H:m"));
        try {
            orderno =  vo.getString("orderno");
        }catch (Exception e){
        }
        // A po_status of "1" hides the agree button and attaches no listener. Any other value,
        // including a missing one, leaves the button clickable.
        if("1".equals(vo.getString("po_status")) ){
            againBtn.setTag(vo.getString("nr_id"));
            againBtn.setVisibility(View.GONE);
        }else{
            againBtn.setTag(vo.getString("nr_id"));
            // The agree request is sent only after the user confirms; cancel does nothing.
            againBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showMyDialog(context, "提示", "确定要同意？",
                            "确定", "取消", new DialogUtils.DialogMessageClick2() {
                                @Override
                                public void onSureClick() {
                                    doStatusThread();
                                }

                                @Override
                                public void onCancleClick() {
                                }
                            });
                }
            });
        }
        // The delete listener is attached only here, so deleteThread can run only after a view
        // reply has been parsed and orderno has been read.
        delBtn.setTag(vo.getString("nr_id"));
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showMyDialog(context, "提示", "确定要删除？",
                        "确定", "取消", new DialogUtils.DialogMessageClick2() {
                            @Override
                            public void onSureClick() {
                                deleteThread();
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        });
            }
        });

    }

    /**
     * Deletes by orderno rather than nr_id, and the reply goes to mHandleDelete.
     */
    public void deleteThread() {
        String url = AppHttpOpenUrl.getUrl("Publicorder/delete");
        HashMap<String, String> params = new HashMap<>();
        params.put("orderno", orderno);
        params.put("village_id", village_id);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleDelete, url, map);
    }

    /**
     * On full success the user is told and the screen closes. A failed request shows msg, and a
     * server status other than "0" leaves the screen unchanged with no message.
     */
    Handler mHandleDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();
            } else {
                String data = bundle.getString("data");
                String isSuccess = JSON.parseObject(data).getString("status");
                if ("0".equals(isSuccess)) {
                    Toast.makeText(context,"删除成功",Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    };

    /**
     * Sends the agree request for nr_id, and the reply goes to mHandleStatus.
     */
    public void doStatusThread(){
        String url = AppHttpOpenUrl.getUrl("Publicorder/doStatus");
        HashMap<String, String> params = new HashMap<>();
        params.put("nr_id", nr_id);
        params.put("village_id", village_id);
        params.put("token", token);
        HashMap<String, String> map = AppHttpOpenUrl.setHashMap(params);
        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandleStatus, url, map);
    }

    /**
     * On full success the agree button is hidden at once and the view is requested again, so
     * getData refreshes every field and rebinds both buttons from the new reply.
     */
    Handler mHandleStatus = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String msgStr = bundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, msgStr, Toast.LENGTH_LONG).show();
            } else {
                String data = bundle.getString("data");
                String isSuccess = JSON.parseObject(data).getString("status");
                if ("0".equals(isSuccess)) {
                    Toast.makeText(context,"确定成功",Toast.LENGTH_LONG).show();
                    againBtn.setVisibility(View.GONE);
                    getThead();
                }
            }
        }
    };
}
