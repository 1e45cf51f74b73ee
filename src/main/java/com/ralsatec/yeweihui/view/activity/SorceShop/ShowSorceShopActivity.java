/*
 * Shows one points-store item and exchanges the user's points for a chosen quantity of it.
 * onCreate reads the token from SharedPreferences and the sp_id, gov_id and village_id extras,
 * wires the back and submit buttons, then getThead sends the item request, whose reply reaches
 * mHandle and then getData. getData keeps the reply's JSON pieces as strings in fields (content,
 * adString, contentString, sp_type), and mainLayout has adInit and doContentLayout parse them
 * again to fill the banner, texts, picture list and quantity buttons. Confirming a submit stores
 * the quantity in buyNum and calls getSubThead, whose reply reaches mHandleSub and getDataSub.
 */
package com.ralsatec.yeweihui.view.activity.SorceShop;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.PicRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 积分商品展示页面
 */
public class ShowSorceShopActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate and used as the Context for toasts, dialogs, views and
     * intents.
     */
    Context context;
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
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;

    @BindView(R.id.sp_title)
    TextView spTitle;
    @BindView(R.id.sp_score)
    TextView spScore;
    @BindView(R.id.reduce_btn)
    TextView reduceBtn;
    @BindView(R.id.range_et)
    EditText rangeEt;
    @BindView(R.id.plus_btn)
    TextView plusBtn;
    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.sp_content_tv)
    TextView spContentTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * Shown only when an exchange is confirmed, and dismissed when mHandleSub receives the reply.
     */
    ZLoadingDialog loaddialog;

    String token;
    String village_id="";
    String gov_id = "";
    String sp_id = "";

    /**
     * Raw "piclist2" JSON text from the item reply, parsed separately by both adInit and
     * doContentLayout.
     */
    String adString = "";
    /**
     * Filled by adInit with the banner's "list" array when its count is above zero.
     */
    JSONArray arrayAdList = null;//banner节点

    /**
     * Raw "vo" JSON text holding the item's title, score and content.
     */
    String contentString = "";

    /**
     * Quantity to exchange, starting at 1; the +/- buttons only step it within 1 to 1000, and the
     * submit flow overwrites it with the field's value.
     */
    int buyNum = 1;

    /**
     * Whole "result" object as text; doContentLayout reads its "count" and "piclist2" keys.
     */
    String content = "";

    /**
     * Item type from the reply's "vo", sent unchanged with the exchange request; stays "0" until
     * the item has loaded.
     */
    String sp_type = "0";

    /**
     * Picture rows built from "piclist2"; each map is read for its "top_pic" value when a picture
     * is tapped.
     */
    private List<Map<String,String>> dataPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_scoreshoplayout);
        ButterKnife.bind(this);

        this.context = this;

        loaddialog = new ZLoadingDialog(this);
        loaddialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Falls back to an empty token when none is stored, and the same value is sent with both
        // requests.
        token = SharedPreferences.getInstance().getString("ui_token", "");

        Intent intent = getIntent();
        if (intent != null) {
            sp_id = intent.getStringExtra("sp_id");
            gov_id = intent.getStringExtra("gov_id");
            village_id = intent.getStringExtra("village_id");
        }
        eventView();

        // Only starts the request; the views are filled later, once mHandle receives the reply.
        getThead();

        topTitle.setText("积分兑换");

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Turned off so the picture list scrolls with its parent layout instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动

    }


    /**
     * 创建界面事件
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot open several dialogs or send several
                // exchanges; it is enabled again on cancel, on an invalid number, or when
                // mHandleSub runs.
                submitBtn.setEnabled(false);
                DialogUtils.showMyDialog(context, "提示", "确定要兑换吗？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        // The quantity is read again from the field at confirm time, so the value
                        // sent is whatever valid number the field holds, not only what the +/-
                        // buttons produced.
                        int num = parseNum(0);
                        // parseNum(0) turns empty or non-numeric text into 0, so "abc" gives 0 and
                        // lands here together with "0" and negative numbers.
                        if (num < 1) {
                            Toast.makeText(context, "请输入正确的数量", Toast.LENGTH_SHORT).show();
                            submitBtn.setEnabled(true);
                            return;
                        }
                        loaddialog.show();
                        // Stored before the call because getSubThead reads buyNum to build its
                        // "num" parameter.
                        buyNum = num;

                        getSubThead();

                    }

                    @Override
                    public void onCancleClick() {
                        submitBtn.setEnabled(true);
                    }
                });
            }
        });
    }


    /**
     * 获取商品信息
     */
    private void getThead(){

        String url = AppHttpOpenUrl.getUrl("Sroceproduct/view");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("village_id",village_id);
        hm.put("gov_id",gov_id);
        hm.put("sp_id",sp_id);
        hm.put("token", token);

        // Parameters pass through AppHttpOpenUrl.setHashMap before sending, and the request itself
        // goes through UtilTools.doThead.
        HashMap<String,String> mapGoal = AppHttpOpenUrl.setHashMap(hm);

        UtilTools.doThead(mHandle,url,mapGoal);
    }

    /**
     * A Handler made without a Looper binds to the creating thread, here the main thread, so
     * handleMessage may touch views directly.
     */
    Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle b = msg.getData();
            String res_code = b.getString("status");
            String res_msg = b.getString("msg");

            // The bundle's "status" covers the request itself; a "0" here still leads to a second
            // check of the JSON "status" inside getData.
            if (!"0".equals(res_code)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String res_data = b.getString("data");
                getData(res_data);
            }

        }
    };

    /**
     * 处理商品信息
     * @param res_data
     */
    private void getData(String res_data) {

        JSONObject jObject = JSON.parseObject(res_data);
        // The JSON "status" must be numeric text; any value other than 0 shows the server's "msg"
        // and leaves the page unfilled.
        int status = Integer.parseInt(jObject.getString("status"));
        if (status != 0) {
            Toast.makeText(context, jObject.getString("msg"), Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject jResult = jObject.getJSONObject("result");

        // The same "result" object is kept whole as text, while its "vo" and "piclist2" parts are
        // kept separately below.
        content = jObject.getString("result");

        JSONObject jVo = jResult.getJSONObject("vo");

        adString = jResult.getString("piclist2");//图片轮播

        contentString = jResult.getString("vo");//具体信息内容
        sp_type = jVo.getString("sp_type");

        mainLayout();
    }

    private void mainLayout() {
        adInit();//广告

        doContentLayout();
    }

    private void doContentLayout() {
        JSONObject jObject = JSON.parseObject(content);
        JSONObject jVo = JSON.parseObject(contentString);

        // With a count of 0 only the title and score are cleared; the content text keeps whatever
        // it held.
        if (Integer.parseInt(jObject.getString("count"))>0) {
            spTitle.setText(jVo.getString("sp_title"));
            spScore.setText(jVo.getString("sp_score"));
            spContentTv.setText(jVo.getString("sp_content"));

        }else{
            spTitle.setText("");
            spScore.setText("");
        }

        JSONObject jPic = JSON.parseObject(adString);
        // Read from the "result" object, the same "piclist2" node that adString holds as text.
        JSONObject jPicList = jObject.getJSONObject("piclist2");
        //设置多图片
        if(Integer.parseInt(jPic.getString("count"))>0){
            dataPic = ParentBusiness.dataMakeJsonToList(jPicList.toJSONString());

            final PicRecyclerAdapter picRecyclerAdapter = new PicRecyclerAdapter(context, new PicRecyclerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String strPath = "";
                    // Joins every picture path with "|" and no trailing separator, so three
                    // pictures a, b and c give "a|b|c".
                    for (int i = 0; i < dataPic.size(); i++) {//拼接点击图片大图路径
                        if (i < dataPic.size() - 1) {
                            strPath = strPath + dataPic.get(i).get("top_pic") + "|";
                        } else {
                            strPath = strPath + dataPic.get(i).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", strPath);
                    // The tapped position goes along so the large-image page can open at that
                    // picture.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            if (dataPic.size()>0){
                // Setting the adapter is posted to the UI thread, and only when at least one
                // picture row exists.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picRecyclerAdapter.setData(dataPic);
                        recyclerView.setAdapter(picRecyclerAdapter);
                    }
                });
            }
        }

        //监听变化
        reduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNum = parseNum(buyNum);
                if (buyNum > 1) {
                    buyNum--;
                    rangeEt.setText(buyNum + "");
                }
            }
        });

        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyNum = parseNum(buyNum);
                // The step stops at 1000: field "999" becomes 1000, and field "1000" is left
                // unchanged.
                if (buyNum < 1000) {//限制最大限额
                    buyNum++;
                    rangeEt.setText(buyNum + "");
                }
            }
        });

    }

    /**
     * Reads the quantity field and returns fallback when the text is empty or not an integer.
     */
    private int parseNum(int fallback) {
        try {
            return Integer.parseInt(rangeEt.getText().toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * 轮播初始化设置
     */
    private void adInit() {
        // Every path that yields no picture, whether empty text, a count of 0, an empty list or a
        // parse error, adds the single ad_01 page instead, so the banner always has one or more
        // pages.
        List<View> views = new ArrayList<View>();
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject jAd = JSON.parseObject(adString);

                if (Integer.parseInt(jAd.getString("count"))>0) {
                    arrayAdList = jAd.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject jObjectAd = arrayAdList.getJSONObject(i);
                        ImageView ivTemp = new ImageView(context);
                        ivTemp.setScaleType(ImageView.ScaleType.FIT_XY);//设置拉伸显示
                        // Each banner picture loads asynchronously, and no_pic shows while loading
                        // and on failure.
                        Picasso.with(context)
                                .load(jObjectAd.getString("top_pic"))
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic)
                                .into(ivTemp);
                        views.add(ivTemp);
                    }
                    // A positive count can still come with an empty list, so the placeholder page
                    // is added here as well.
                    if (arrayAdList.size() == 0) {
                        views.add(UtilTools.getPageView(R.mipmap.ad_01,context));
                    }
                }else{
                    views.add(UtilTools.getPageView(R.mipmap.ad_01,context));
                }
            } catch (Exception e) {
                views.add(UtilTools.getPageView(R.mipmap.ad_01,context));
            }
        } else {
            views.add(UtilTools.getPageView(R.mipmap.ad_01,context));
        }
        //设置轮播图片
        bannerAd.setData(views);
        // Banner taps are accepted but do nothing.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
            }
        });
        Utils.bgaBannerChange(bannerAd,context,768,768);
    }


    //“积分兑换”接口
    private void getSubThead() {

        String url = AppHttpOpenUrl.getUrl("Ordersroce/update");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("village_id", village_id);
        hm.put("sp_id", sp_id);

        hm.put("sp_type", sp_type);
        // The quantity goes as text; buyNum was already checked to be at least 1 in onSureClick.
        hm.put("num", buyNum + "");
        hm.put("token", token);

        HashMap<String, String> mapGoal = AppHttpOpenUrl.setHashMap(hm);

        UtilTools.doThead(mHandleSub, url, mapGoal);

    }

    Handler mHandleSub = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed and the button enabled before any check, so both happen
            // whatever the outcome.
            loaddialog.dismiss();
            submitBtn.setEnabled(true);

            Bundle b = msg.getData();
            String res_code = b.getString("status");
            String res_msg = b.getString("msg");

            if (!"0".equals(res_code)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String res_data = b.getString("data");
                getDataSub(res_data);
            }

        }
    };

    /**
     * Both outcomes show the server's "msg", and the early return on a non-zero status stops
     * nothing further since no other step follows.
     */
    private void getDataSub(String res_data) {

        JSONObject jObject = JSON.parseObject(res_data);
        int status = Integer.parseInt(jObject.getString("status"));
        if (status != 0) {
            Toast.makeText(context, jObject.getString("msg"), Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(context, jObject.getString("msg"), Toast.LENGTH_SHORT).show();

    }

}
