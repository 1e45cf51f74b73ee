/*
 * Shows one neighborhood auction item and lets the user bid on it. On start it reads the token and
 * the village and auction ids. It then fires two requests: one for the item detail, handled by
 * mHandle through getData and mainLoyout, and one for the first page of bid records, handled by
 * mHandleList through auctionDataList and getAuctionData. Both parsed responses pass through the
 * shared content field, and mainLoyout also stores the current price and end time that the bid
 * dialog later checks. A bid goes from the join dialog through getDoThead to mHandleDo and
 * getDataThread, whose confirm button reloads the detail.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ralsatec.yeweihui.adapter.neighborhood.AuctioneerRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.PicRecyclerAdapter;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.include.dateUtils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍：邻里拍卖详情
 */
public class NeighborhoodAuctionHomeDetailActivity extends BaseActivity {

    /**
     * Auction and village ids come from the launching intent; they are sent with every request and
     * passed on to the record list screen.
     */
    String na_id = "";
    String village_id = "";
    /**
     * Holds the raw result JSON of whichever response was parsed last; each reader (adInit,
     * mainLoyout, getAuctionData) runs right after it is written, so the detail and record replies
     * do not overwrite each other mid-use.
     */
    String content = "";
    /**
     * Text the user typed in the bid dialog; getDoThead sends it as nar_amount.
     */
    String na_amount = "";
    boolean doSubmit = false;
    /**
     * The displayed na_price, used as the floor a new bid must exceed; it stays empty until the
     * detail has loaded, so an earlier bid fails the number parse and gets the enter-a-price
     * prompt.
     */
    String nowAmount = "";
    /**
     * Raw na_endtime from the detail response, compared with dateUtils.getCurTimeLong() before a
     * bid is sent.
     */
    String endTime = "";
    /**
     * Set from the detail's ok value; "1" disables okBtn, and the bid dialog also sets it to "1"
     * once it finds the end time has passed.
     */
    String ok = "";

    private Context context;
    ZLoadingDialog dialog;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.content_tv)
    TextView contentBtn;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.title_btn)
    TextView titleBtn;
    @BindView(R.id.label_tv)
    TextView labelTv;
    @BindView(R.id.nowdate_btn)
    TextView nowdateBtn;
    @BindView(R.id.time_btn)
    Button timeBtn;
    /**
     * Not bound by ButterKnife; initBind looks it up with findViewById, so it is null until
     * initBind has run.
     */
    TextView priceBtn;
    @BindView(R.id.img_btn)
    CircleImageView imgBtn;
    @BindView(R.id.img_aution_ico)
    CircleImageView imgAutionIco;
    @BindView(R.id.author_btn)
    Button authorBtn;
    @BindView(R.id.communication_btn)
    Button communicationBtn;
    @BindView(R.id.address_btn)
    TextView addressBtn;
    @BindView(R.id.instructions_tv)
    TextView instructionsTv;
    @BindView(R.id.img_linear)
    LinearLayout imgLinear;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.price_auction_edit)
    EditText priceAuctionEdit;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.auction_list_btn)
    Button auctionListBtn;
    @BindView(R.id.left_btn)
    LinearLayout leftBtn;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.pricedo_btn)
    TextView pricedoBtn;
    @BindView(R.id.myrv)
    RecyclerView myRectcleview;
    private AuctioneerRecyclerAdapter auctioneerRecyclerAdapter;
    @BindView(R.id.tv_start_price)
    TextView tv_start_price;
    /**
     * Picture entries of the item, filled in mainLoyout and read later by the picture click
     * listener to build the big-image list.
     */
    private List<Map<String, String>> dataList;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.tv_record)
    TextView tv_record;

    private List<String> mDatas = new ArrayList<>();

    /**
     * Read from SharedPreferences under "ui_token" in init and added to every request map.
     */
    private String token;

    /**
     * Receives the bid record list response. Only a bundle status of "0" is parsed, and any
     * exception while parsing or filling the list is caught and dropped, so the record area keeps
     * its layout defaults.
     */
    private Handler mHandleList = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden on every reply, success or not.
            emptyLayout.hide();

            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mgs = bundle.getString("msg");
            String dataStr = "";
            if ("0".equals(status)) {
                dataStr = bundle.getString("data");
                try {
                    auctionDataList(dataStr);
                } catch (Exception e) {

                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives the auction detail response; getData checks the inner status and shows the error
     * view if parsing fails, and that view's button calls getThead again.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mgs = bundle.getString("msg");
            String dataStr = "";
            if ("0".equals(status)) {
                dataStr = bundle.getString("data");
                getData(dataStr);

            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Receives the result of a bid submission and hands the payload to getDataThread for the
     * success or failure dialog.
     */
    Handler mHandleDo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String mgs = bundle.getString("msg");
            String dataStr = "";
            if ("0".equals(status)) {
                dataStr = bundle.getString("data");
                getDataThread(dataStr);
                // The flag is cleared here and on a failed call, which re-opens bidding after a
                // round trip.
                doSubmit = false;

            } else {
                doSubmit = false;
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_neighborhood_auction_home_detail_layout);
        // Views must be bound before init, which sets listeners and text on them.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * The order matters: ids and token are read first because getThead and getRecordListThread put
     * them in their request maps. auctioneerRecyclerAdapter is created here because getAuctionData
     * sets data on it when the record reply is handled.
     */
    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            na_id = intent.getStringExtra("na_id");

        } else {
            backBtn.callOnClick();
        }
        initBind();
        eventView();
        //加载动画
        dialog = new ZLoadingDialog(context);
        // A white rotating circle with a gray 16 dp hint over a dark translucent background.
        dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("Loading...")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

        // Retry from the error view reloads only the detail, not the record list.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getThead();
            }
        });
        // The loading view covers the page until one of the handlers hides it.
        emptyLayout.showLoading();
        getThead();
        getRecordListThread();
        topTitle.setText("趣味拍卖");

        // The picture list has nested scrolling turned off, so it moves with the page rather than
        // scrolling on its own.
        myRectcleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        myRectcleview.setHasFixedSize(true);
        myRectcleview.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // rv_record shows the bid records of the first page.
        rv_record.setLayoutManager(linearLayoutManager);
        // Item clicks do nothing here; the full record list opens from rl_record or auctionListBtn
        // instead.
        auctioneerRecyclerAdapter = new AuctioneerRecyclerAdapter(context, new AuctioneerRecyclerAdapter.onItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

        });

    }

    /**
     * 获取纪录数据
     */
    private void getRecordListThread() {

        // Requests page 1 only; the reply goes to mHandleList.
        String url = AppHttpOpenUrl.getUrl("Neighborautionrecord/index");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("na_id", na_id);
        map.put("p", "1");
        map.put("token", token);

        // setHashMap builds the final parameter map from these values before doThead sends the
        // request and posts the reply to the given handler.
        HashMap<String, String> mapToken = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(mHandleList, url, mapToken);


    }

    /**
     * 列表数据
     *
     * @param dataStr
     */
    private void auctionDataList(String dataStr) {
        // Stores the "result" object of the reply in content so getAuctionData can read its list
        // and pagecount.
        JSONObject json = JSON.parseObject(dataStr);
        String result = json.getString("result");
        content = result;
        getAuctionData();


    }

    /**
     * 数据填充
     */
    private void getAuctionData(){
        List<Map<String, Object>> customComment = new ArrayList<Map<String, Object>>();
        // Each record of the "list" array becomes a string map for the adapter.
        List<Map<String, String>> dataList2 = ParentBusiness.dataMakeJsonToArray(content, "list");

        JSONObject json = JSON.parseObject(content);
        String page_count = json.getString("pagecount");
        // A missing or non-numeric pagecount throws here, which mHandleList catches, so the record
        // list is then never set.
        int pc = Integer.parseInt(page_count);

        // The count is the number of records on this first page, e.g. five records show "(共5条)",
        // not a total across pages.
        tv_record.setText("(共"+ dataList2.size()+"条)");



        auctioneerRecyclerAdapter.setData(dataList2);
        rv_record.setAdapter(auctioneerRecyclerAdapter);




    }

    /**
     * The join button opens the bid dialog; all checks run on its confirm button before anything
     * is sent.
     */
    private void initBind() {
        priceBtn=(TextView)findViewById(R.id.price_btn);
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialogReport = new Dialog(context, R.style.alert_dialog);
                View viewDialog = LayoutInflater.from(context).inflate(R.layout.join_action_dialog, null);
                ImageView tv_cancle = (ImageView) viewDialog.findViewById(R.id.tv_cancle);
                TextView ok_btn = (TextView) viewDialog.findViewById(R.id.ok_btn);

                //填写信息操作
                final EditText order_name = (EditText) viewDialog.findViewById(R.id.order_name);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogReport.dismiss();
                    }
                });
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed first, so every prompt below appears over the page rather than
                        // over the bid dialog.
                        dialogReport.dismiss();
                        //获取出价
                        na_amount = order_name.getText().toString();
                        //确认提交
                        if (TextUtils.isEmpty(na_amount)) {
                            DialogUtils.showMyDialog(context, "提示", "请输入价格!", "确定", "", null);
                        } else {
                            //比较
                            BigDecimal a;
                            BigDecimal b;
                            try {
                                // BigDecimal compares without float rounding, and compareTo
                                // ignores scale: with a current price of 100, a bid of 100 or
                                // 100.00 is rejected while 100.01 passes.
                                a = new BigDecimal(na_amount);
                                b = new BigDecimal(nowAmount);
                            } catch (NumberFormatException e) {
                                DialogUtils.showMyDialog(context, "提示", "请输入价格!", "确定", "", null);
                                return;
                            }
                            if (a.compareTo(b) <= 0) {
                                DialogUtils.showMyDialog(context, "提示", "请输入大于当前价格,才能出价!", "确定", "", null);
                                return;
                            }

                            //判断拍卖时间
                            int bigTime = Integer.parseInt(endTime);
                            long nowTime = dateUtils.getCurTimeLong();
                            // The server end time is compared with the current time from
                            // dateUtils; if it is not later, ok becomes "1", the ended prompt
                            // shows and no request is sent.
                            if (bigTime <= nowTime) {
                                ok = "1";
                                DialogUtils.showMyDialog(context, "提示", "拍卖已经结束,无法出价!", "确定", "", null);
                                return;
                            }
                            // Only a bid above the current price and before the end time reaches
                            // the request, which still refuses a second bid while one is in
                            // flight.
                            getDoThead();
                        }

                    }
                });

                dialogReport.setContentView(viewDialog);
                dialogReport.setCanceledOnTouchOutside(true);//点击边界范围外,关闭
                // Sizes derive from the app's dimensions: an app width of 1080 gives a dialog 810
                // wide, and a height of 2000 gives a minimum height of 460.
                viewDialog.setMinimumHeight((int) (Utils.heightApp(context) * .23f));
                Window dialogWindow = dialogReport.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                lp.gravity = Gravity.CENTER; // 设置重力
                dialogWindow.setAttributes(lp);


                dialogReport.show();
            }
        });

    }

    /**
     * Both the record row and the list button open the same record screen, passing the title
     * currently shown, which is whatever mainLoyout last set.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_record.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i =new Intent(context, NeighborhoodAuctionAuctioneerActivity.class);
                i.putExtra("village_id", village_id);
                i.putExtra("na_title",titleBtn.getText().toString());
                i.putExtra("na_id",na_id);
                startActivity(i);
            }
        });
        auctionListBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i =new Intent(context, NeighborhoodAuctionAuctioneerActivity.class);
                i.putExtra("village_id", village_id);
                i.putExtra("na_title",titleBtn.getText().toString());
                i.putExtra("na_id",na_id);
                startActivity(i);
            }
        });
    }

    /**
     * Builds the banner pages from piclist2 in content: one ImageView per file_url when count is
     * above zero and the list is non-empty, otherwise a single default page. Any exception, such
     * as a non-numeric count, also falls back to one default page, so the banner gets at least one
     * view.
     */
    private void adInit() {
        List<View> views = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(content);
        try {
            JSONObject jsonObject2 = jsonObject.getJSONObject("piclist2");
            if(jsonObject2!=null){
                int count = Integer.parseInt(jsonObject2.getString("count"));

                if (count > 0) {
                    JSONArray jsonArray = jsonObject2.getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Picasso shows the default image while loading and again if the load
                            // fails.
                            Picasso.with(context).load(json.getString("file_url")).placeholder(R.mipmap.xwpm_01)
                                    .error(R.mipmap.xwpm_01).into(imageView);

                            views.add(imageView);
                        }
                    } else {
                        views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
                    }
                } else {
                    //默认填充一张图片
                    views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
                }

            }else {
                //默认填充一张图片
                views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
            }

        } catch (Exception e) {
            views.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
        }


        bannerAd.setData(views);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // Clicking the third page (index 2) also stops auto play; other clicks only toast
                // the position.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd,context,768,576);

    }

    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Neighborauction/view");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("na_id", na_id);

        map.put("token", token);


        HashMap<String, String> mapToken = AppHttpOpenUrl.setHashMap(map);

        UtilTools.doThead(mHandle, url, mapToken);
    }

    /**
     * An empty payload returns with nothing filled in; the handler has already hidden the loading
     * view.
     */
    private void getData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(dataStr);
            String status = json.getString("status");
            // Only an inner status of "0" fills the page; other values are ignored without a
            // message.
            if ("0".equals(status)) {
                content = json.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            // Any failure inside mainLoyout, such as a missing vo or piclist2 object, also lands
            // here.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }


    }

    /**
     * Fills every detail view from content and sets the state the bid check reads: nowAmount from
     * na_price and endTime from na_endtime.
     */
    private void mainLoyout() {
        // adInit reads content too, so content must already hold the detail result.
        adInit();
        JSONObject result = JSON.parseObject(content);
        JSONObject vo = result.getJSONObject("vo");
        titleBtn.setText(vo.getString("na_title"));
        contentBtn.setText(vo.getString("na_content"));
        addressBtn.setText(vo.getString("na_address"));
        priceBtn.setText("￥:"+vo.getString("na_price"));
        nowAmount = vo.getString("na_price");
        tv_start_price.setText(vo.getString("na_startprice"));
        // Start and end are formatted separately and joined with 至 into one range.
        String startDate = dateUtils.getDateToString(vo.getString("na_startime"), "yyyy-MM-dd HH:mm");
        String endDate = dateUtils.getDateToString(vo.getString("na_endtime"), "yyyy-MM-dd HH:mm");
        nowdateBtn.setText(startDate + "至" + endDate);


        JSONObject jsonObject2 = result.getJSONObject("piclist2");
        int count = Integer.parseInt(jsonObject2.getString("count"));
        if (count > 0) {

            // Reads the picture entries of piclist2 as string maps; the click listener reads
            // top_pic from each.
            dataList = ParentBusiness.dataMakeJsonToList(result.getString("piclist2"));

            final PicRecyclerAdapter picRecyclerAdapter = new PicRecyclerAdapter(context,
                    new PicRecyclerAdapter.onItemClickListener() {

                        @Override
                        public void onItemClick(View view, int postion) {
                            String imgUrl = "";
                            //进入查看大图界面
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i < dataList.size() - 1) {
                                    imgUrl += dataList.get(i).get("top_pic") + "|";
                                } else {
                                    imgUrl += dataList.get(i).get("top_pic");
                                }
                            }
                            Intent intent = new Intent(context,
                                    SpaceImageDetailActivity.class);
                            intent.putExtra("img", imgUrl);
                            intent.putExtra("position", postion);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onItemLongClick(View view, int postion) {

                        }

                    });
            if (dataList.size() > 0) {
                // The adapter is only attached when at least one entry was parsed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picRecyclerAdapter.setData(dataList);
                        myRectcleview.setAdapter(picRecyclerAdapter);
                    }
                });

            }


        }



        ok = vo.getString("ok");
        // A users_vo_c count above zero means users_vo is read for its icon and name; otherwise a
        // default icon and 暂无 are shown.
        int allowCount2 = Integer.parseInt((vo.getJSONObject("users_vo_c").getString("count")));
        if (allowCount2 > 0) {
            JSONObject userJson = vo.getJSONObject("users_vo");
            String userIcpUrl = userJson.getString("users_icourl");
            String userName = userJson.getString("users_name");

            Picasso.with(context).load(userIcpUrl).placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(imgBtn);
            authorBtn.setText(userName);
        }else{
            Picasso.with(context).load(R.mipmap.no_pic).placeholder(R.mipmap.no_pic)
                    .error(R.mipmap.no_pic).into(imgBtn);
            authorBtn.setText("暂无");
        }

        String overTime = vo.getString("over_time");
        // An over_time that is empty or "0" shows 等待; any other value is formatted with getToDate.
        if (TextUtils.isEmpty(overTime) || "0".equals(overTime)) {
            timeBtn.setText("等待");
        } else {
            timeBtn.setText(dateUtils.getToDate(overTime));
        }
        // Kept raw, unlike the formatted range above, because the bid check parses it as an
        // integer.
        endTime = vo.getString("na_endtime");
        // Only "1" changes the button, and nothing here enables it again, so it stays disabled
        // across reloads.
        if ("1".equals(ok)) {
            //已经结束,禁用按钮
            okBtn.setEnabled(false);
            okBtn.setBackgroundResource(R.drawable.button_grad);
        }


    }


    /**
     * Posts the typed amount to the record update endpoint; mHandleDo handles the reply.
     */
    private void getDoThead() {
        String url = AppHttpOpenUrl.getUrl("Neighborautionrecord/update");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("na_id", na_id);

        map.put("nar_amount", na_amount);

        map.put("token", token);


        HashMap<String, String> mapToken = AppHttpOpenUrl.setHashMap(map);
        // doSubmit is set before the request and cleared in mHandleDo when the request returns,
        // whatever the bundle status. While a bid is in flight, a further bid only shows
        // the repeat-submit toast.
        if (doSubmit) {
            Toast.makeText(context, "请不要重复提交!", Toast.LENGTH_SHORT).show();
            return;
        }
        doSubmit = true;
        UtilTools.doThead(mHandleDo, url, mapToken);


    }

    /**
     * Both outcomes show a dialog whose confirm reloads the detail through getThead, so the shown
     * price and end state refresh; the record list is not reloaded. On failure the server's msg is
     * shown as it came.
     */
    private void getDataThread(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        try {
            JSONObject json = JSON.parseObject(dataStr);
            String status = json.getString("status");
            if ("0".equals(status)) {
                DialogUtils.showMyDialog(context, "提示", "出价成功！", "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        //刷新最新数据
                        getThead();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            } else {
                String msg = json.getString("msg");
                DialogUtils.showMyDialog(context, "提示", msg, "确定", "", new DialogUtils.DialogMessageClick2() {
                    @Override
                    public void onSureClick() {
                        //刷新最新数据
                        getThead();
                    }

                    @Override
                    public void onCancleClick() {

                    }
                });
            }
        } catch (Exception e) {
            // A payload that is not valid JSON shows the error view over the page.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

}
