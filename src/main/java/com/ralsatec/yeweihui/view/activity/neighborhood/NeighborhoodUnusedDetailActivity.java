/*
 * Shows the detail page of one neighborhood unused item and lets the viewer call the seller, open
 * a purchase order, open a swap list or send a swap request. onCreate binds the views and calls
 * init, which reads village_id, village_title and nui_id from the launching intent, wires the
 * buttons and fetches the item with getThead. The reply comes back through mHandle to getData,
 * which stores the result JSON in content and runs initData, adInit and picList in that order,
 * each parsing content again. A swap request goes from the grid built by subProductList, through a
 * confirm dialog, to doBuyThread, whose reply mHandleBuy hands to getDataBuy; the doSumit flag
 * keeps one such request in flight at a time.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.PicRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.UnusedGridAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodUnusedDetailActivity extends BaseActivity {
    private int p = 1, pagecount = 1;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.buy_btn)
    TextView buyBtn;
    @BindView(R.id.replacement_btn)
    Button replacementBtn;
    @BindView(R.id.product_gridview)
    GridView productGridview;
    @BindView(R.id.price_btn)
    TextView priceBtn;
    @BindView(R.id.maket_price_btn)
    TextView maketPriceBtn;
    @BindView(R.id.donations_btn)
    Button donationsBtn;
    @BindView(R.id.recycler_unused_pic_recycler)
    RecyclerView recyclerUnusedPicRecycler;
    @BindView(R.id.bga_unused_product_refresh)
    BGARefreshLayout bgaUnusedProductRefresh;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_line)
    LinearLayout contentLine;
    @BindView(R.id.list_line)
    LinearLayout listLine;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.tv_title)
    TextView titleBtn;
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.address_btn)
    TextView addressBtn;
    @BindView(R.id.content_unused_tv)
    TextView contentTv;
    @BindView(R.id.state_btn)
    TextView state_btn;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;
    @BindView(R.id.bga_unused_refresh)
    BGARefreshLayout bgaUnusedRefresh;
    Button cancel;
    ImageButton closeBtn;
    Button confirm;
    EditText contentEt;
    EditText nameOrder;
    EditText telOrder;
    Dialog dialogReport;
    String token;
    /**
     * content holds the raw result JSON of the detail request; initData, adInit, picList and
     * subProductList each parse it themselves, so it must be set before any of them runs.
     */
    String village_id = "", village_title = "", nui_id = "", content = "";
    int num = 1;
    /**
     * These fields and getNum are filled in the swap dialog's confirm handler just before
     * doBuyThread copies them into the request; nr_type also picks the success text in getDataBuy.
     */
    String nr_my_nui_id = "", nr_your_nui_id = "", nr_type = "";
    /**
     * True while a doBuyThread request awaits its reply; doBuyThread sends nothing new until
     * mHandleBuy sets it back to false.
     */
    Boolean doSumit = false;
    String t_nui_id = "";
    String getNum = "";
    String nr_my_name = "";
    String nr_my_tel = "";
    String your_num = "";
    private Context context;
    /**
     * Set from the loaded item by initData (name) and picList (first picture); until the detail
     * reply arrives both are null, and the buy button passes them on as null.
     */
    private String goodname = null, goodpic = null;
    /**
     * Picture rows parsed from piclist2, written by both adInit and picList from the same JSON;
     * the picture click handler reads it at click time.
     */
    List<Map<String, String>> dataPic;
    private String tel;
    /**
     * Built with no Looper argument, so it binds to the thread creating the activity and runs
     * handleMessage there, where views may be touched.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the status check, so a failed request leaves the
            // page with a toast rather than a spinner.
            emptyLayout.hide();
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            // This status is the transport result in the Bundle; the body in data carries its own
            // status, which getData checks again.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            } else {
                String backDate = data.getString("data");
                getData(backDate);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_neighborhood_unused_detail_layout);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init() {
        token = SharedPreferences.getInstance().getString("ui_token", "");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            nui_id = intent.getStringExtra("nui_id");
        } else {
            // This runs the listener set just above, which only finishes; eventView has not run
            // yet, so no MessageEvent is posted, and init still goes on to wire the views and send
            // the request.
            backBtn.callOnClick();
        }
        // eventView replaces the back listener, so from here on back also posts MessageEvent("1")
        // after finishing.
        eventView();
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        // mHandle hides this on any reply, and the error view's button reruns getThead.
        emptyLayout.showLoading();
        getThead();
        topTitle.setText("闲置物品");


    }

    private void eventView() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new MessageEvent("1"));

            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until the detail reply sets tel, or when it is empty;
                // ACTION_DIAL only opens the dialer with the number filled in, and any exception,
                // such as no app handling the intent, is caught and dropped.
                if (!TextUtils.isEmpty(tel)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + tel));
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                }
            }
        });
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A purchase goes out as nr_type "2" with "0" as nr_my_nui_id, since no item of
                // the buyer's is offered, and this item's id as nr_your_nui_id.
                Intent intent = new Intent(context, NeighborhoodUnusedOrderActivity.class);
                intent.putExtra("goodname", goodname);
                intent.putExtra("goodpic", goodpic);
                intent.putExtra("village_id", village_id);
                intent.putExtra("nr_type", "2");
                intent.putExtra("nr_my_nui_id", "0");
                intent.putExtra("nr_your_nui_id", nui_id);
                startActivity(intent);
            }
        });
        replacementBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swap list receives this item's id under nr_my_nui_id along with the village
                // data.
                Intent intent = new Intent(context, NeighborhoodUnuseListActivity.class);
                intent.putExtra("village_id", village_id);
                intent.putExtra("village_title", village_title);
                intent.putExtra("nr_my_nui_id", nui_id);
                startActivity(intent);
            }
        });

    }

    private void adInit() {
        List<View> list = new ArrayList<>();
        final JSONObject json = JSON.parseObject(content);
        // count is parsed from a string; a missing piclist2 or a non-numeric count throws, and
        // because mainLoyout runs inside getData's try, that shows the error view.
        if (Integer.parseInt(json.getJSONObject("piclist2").getString("count")) > 0) {
            dataPic = ParentBusiness.dataMakeJsonToList(json.getString("piclist2"));
            for (int i = 0; i < dataPic.size(); i++) {
                ImageView imgView = new ImageView(context);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(context).load(dataPic.get(i).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imgView);
                list.add(imgView);
            }
            bannerAd.setData(list);
            bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

                    Toast.makeText(bannerAd.getContext(), "点击了" + (position), Toast.LENGTH_SHORT).show();
                    // Clicking the page at index 2 also stops auto-play; other pages only show the
                    // toast with their index.
                    if (position == 2) {
                        banner.stopAutoPlay();
                    }
                }
            });

            Utils.bgaBannerChange(bannerAd, context, 768, 576);
        }

    }

    private void initData() {

        final JSONObject json = JSON.parseObject(content);
        ParentBusiness.context = context;
        // All steps share one try, so a failure stops the later fields from being set and only
        // prints the trace; a missing vo object, for example, throws before the price is shown.
        try {
            JSONObject jsonVo = json.getJSONObject("vo");
            priceBtn.setText("￥:" + jsonVo.getString("nui_presentprice"));
            String priceStr = "原价：￥:" + jsonVo.getString("nui_originalprice");
            maketPriceBtn.setText(priceStr);
            tel = jsonVo.getString("nui_tel");
            String state = jsonVo.getString("nui_type");
            // nui_type "1" shows 可置换 and "2" shows 不可置换, as the publish form sets them; any
            // other value leaves the label unchanged.
            if ("1".equals(state)) {
                state_btn.setText("可置换");

            } else if ("2".equals(state)) {
                state_btn.setText("不可置换");
            }

            tv_name.setText(jsonVo.getString("nui_contact"));
            tv_tel.setText(jsonVo.getString("nui_tel"));
            goodname = jsonVo.getString("nui_title");

            titleBtn.setText(goodname);
            // fastjson's getString returns null for an absent key, so a missing address shows
            // 暂无提供! instead.
            if (jsonVo.getString("nui_address") == null) {
                addressBtn.setText("暂无提供!");
            } else {
                addressBtn.setText(jsonVo.getString("nui_address"));
            }

            donationsBtn.setText("￥:" + jsonVo.getString("nui_amount") + "元");

            View tabTitleView = LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_unused_detail_tab_item, null);
            Button titleName = (Button) tabTitleView.findViewById(R.id.tab_title);
            titleName.setText("宝贝详情");
            Drawable drawable = this.getResources().getDrawable(R.mipmap.unused_ico_01);
            // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to
            // its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleName.setCompoundDrawables(drawable, null, null, null);
            titleName.setTextColor(getResources().getColor(R.color.yellow));
            contentTv.setText(jsonVo.getString("nui_content"));
            // Uses the same nui_type as the label above: only "1" keeps the swap button visible.
            if(!"1".equals(jsonVo.getString("nui_type")))replacementBtn.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void picList() {
        recyclerUnusedPicRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerUnusedPicRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the list moves with the enclosing MyScrollView rather than
        // scrolling on its own.
        recyclerUnusedPicRecycler.setNestedScrollingEnabled(false);

        JSONObject json = JSON.parseObject(content);
        if (Integer.parseInt(json.getJSONObject("piclist2").getString("count")) > 0) {
            dataPic = ParentBusiness.dataMakeJsonToList(json.getString("piclist2"));
            goodpic = dataPic.get(0).get("top_pic");
            PicRecyclerAdapter adapter = new PicRecyclerAdapter(context, new PicRecyclerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String imgUrls = "";
                    // Joins every picture URL with "|" and no trailing separator; pictures a, b
                    // and c give "a|b|c", sent with the tapped position.
                    for (int c = 0; c < dataPic.size(); c++) {
                        if (c < dataPic.size() - 1) {
                            imgUrls = imgUrls + dataPic.get(c).get("top_pic") + "|";
                        } else {
                            imgUrls = imgUrls + dataPic.get(c).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", imgUrls);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            adapter.setData(dataPic);
            recyclerUnusedPicRecycler.setAdapter(adapter);
        }


    }

    private void subProductList() {
        ParentBusiness.context = context;
        JSONObject json = JSON.parseObject(content);
        List dataGood = new ArrayList<>();
        // With a count of zero or less the adapter gets an empty list.
        if (Integer.parseInt(json.getJSONObject("items").getString("count")) > 0) {
            dataGood = ParentBusiness.dataMakeJsonToArray(json.getString("items"), "list");
        }
        DefineBAGRefreshWithLoadView refreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaUnusedProductRefresh.setRefreshViewHolder(refreshViewHolder);
        UnusedGridAdapter adapter = new UnusedGridAdapter(context, dataGood, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // Every click records the view's tag as the chosen item id, but only the m_btn
                // view goes on to the confirm dialog.
                t_nui_id = view.getTag().toString();
                int ids = view.getId();
                if (view.getId() == R.id.m_btn) {
                    DialogUtils.showMyDialog(context, "提示", "是否要发起置换这个产品？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            // A swap offers the tapped item as nr_my_nui_id for this page's item
                            // as nr_your_nui_id, with nr_type "1" and a quantity of "1".
                            nr_type = "1";
                            nr_my_nui_id = t_nui_id;
                            nr_your_nui_id = nui_id;
                            getNum = "1";
                            doBuyThread();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });

                }
            }
        });
        productGridview.setAdapter(adapter);
        // Two columns, each half the screen width from Utils.distanceWidthApp.
        productGridview.setColumnWidth(Utils.distanceWidthApp(context) / 2);
        productGridview.setNumColumns(2);
        if (adapter.getCount() > 0) {
            // Rows are the item count halved and rounded up, and each row gets 600 times the
            // integer ratio heightDefault / heightApp, at least 1; 5 items give 3 rows and, where
            // that ratio is below 1, a height of 3 × 1 × 600 = 1800.
            int height = (adapter.getCount() + 1) / 2;
            Utils.gridviewChange(productGridview, context, 0, height * Math.max(1, Utils.heightDefault / Utils.heightApp(context)) * 600);
        }
        // Posting defers the scroll to a later main-thread message, after the grid height set
        // above has been requested.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 滚动到指定位置
                mainScroll.scrollTo(0,250);
            }
        });
    }


    // 获取产品详情
    private void getThead() {
        // The village, item id and token pass through AppHttpOpenUrl.setHashMap before sending;
        // the reply arrives on mHandle. Runs at start and from the error view's retry button.
        String url = AppHttpOpenUrl.getUrl("Neighborunuseitems/view");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("nui_id", nui_id);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, params);
    }

    private void getData(String backDate) {
        // An empty body leaves the page unchanged, with the loading view already hidden by
        // mHandle.
        if (TextUtils.isEmpty(backDate)) return;
        try {
            JSONObject json = JSON.parseObject(backDate);
            // A body status other than "0" draws nothing and shows no message; any exception from
            // parsing or from mainLoyout's steps shows the error view.
            if ("0".equals(json.getString("status"))) {
                content = json.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    private void mainLoyout() {
        // initData sets ParentBusiness.context before adInit and picList call ParentBusiness
        // helpers.
        initData();
        adInit();
        picList();
    }


    // 发起置换或购买请求
    private void doBuyThread() {
        String url = AppHttpOpenUrl.getUrl("Neighborreplaceorder/update");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("nr_my_nui_id", nr_my_nui_id);
        params.put("nr_your_nui_id", nr_your_nui_id);
        params.put("nr_type", nr_type);
        params.put("nr_my_name", nr_my_name);
        params.put("nr_my_tel", nr_my_tel);
        params.put("num", getNum);
        params.put("token", token);
        params = AppHttpOpenUrl.setHashMap(params);
        // The flag is set before sending, so a repeat confirm while the request is pending only
        // shows a toast.
        if (doSumit) {
            Toast.makeText(context, "数据请求中,请等待上次提交!", Toast.LENGTH_SHORT).show();
        } else {
            doSumit = true;
            UtilTools.doThead(mHandleBuy, url, params);
        }

    }

    Handler mHandleBuy = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String status = data.getString("status");
            String msg1 = data.getString("msg");
            // Clearing the flag on a transport failure lets the user try again.
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            } else {
                String backDate = data.getString("data");
                getDataBuy(backDate);
                // doSumit is cleared on every transport status.
                doSumit = false;
            }
        }
    };

    private void getDataBuy(String backDate) {
        if (TextUtils.isEmpty(backDate)) return;
        try {
            JSONObject json = JSON.parseObject(backDate);
            if ("0".equals(json.getString("status"))) {
                // nr_type "1" marks a swap and anything else a purchase, which picks the success
                // text.
                if ("1".equals(nr_type)) {
                    DialogUtils.showMyDialog(context, "提示", "发起置换成功,请等待联系!", "确定", "", null);
                } else {
                    DialogUtils.showMyDialog(context, "提示", "发起购买成功,请等待卖家联系!", "确定", "", null);
                }
            } else {
                // A non-zero status shows the server's own msg text in the dialog.
                DialogUtils.showMyDialog(context, "提示", json.getString("msg"), "确定", "", null);
            }

        } catch (Exception e) {
            // A body that is not valid JSON gets the same toast as a transport failure.
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}
