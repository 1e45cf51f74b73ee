/*
 * Shows the detail of one idle item fetched from the server and lets the user either buy it or
 * offer one of their own items in exchange. onActivityCreated reads the village and item ids from
 * the arguments and wires the listeners and order dialog through eventView, then getThead sends
 * the view request. mHandle receives the reply, getData stores the "result" JSON in content, and
 * mainLoyout fills the text, tabs, banner and picture list from it. initData, adInit, picList and
 * subProductList each re-parse content, so none of them can run before a successful reply has set
 * it. Purchases and exchange offers share the nr_* fields, which a click sets before doBuyThread
 * sends them, and doSumit keeps a second submission from starting while one is pending.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ralsatec.yeweihui.include.Tools;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.model.MessageEvent;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.ui.MyScrollView;
import com.ralsatec.yeweihui.utils.DialogUtils;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.bigPic.SpaceImageDetailActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NeighborhoodUnusedDetailFragment extends BaseFragment{
    //-----------------------
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.top_add)
    ImageButton    topAdd;
    @BindView(R.id.backBtn)
    ImageButton    backBtn;
    @BindView(R.id.top_title)
    Button top_title;
    ImageButton closeBtn;
    //--------------------------------
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    //--------------------------------
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    //----------------------------------
    @BindView(R.id.recycler_unused_pic_recycler)
    RecyclerView recycler_unused_pic_recycler;
    @BindView(R.id.bga_unused_product_refresh)
    BGARefreshLayout bgaUnusedProductRefresh;
    @BindView(R.id.product_gridview)
    GridView product_gridview;
    //------------------------------------
    String village_id = "";
    String village_title = "";
    /**
     * Id of the item shown here. It goes into the view request, is sent as nr_your_nui_id for both
     * purchases and exchanges, and is handed to the exchange list fragment as nr_my_nui_id.
     */
    String nui_id = "";
    //-----------------------------
    @BindView(R.id.mainScroll)
    MyScrollView mainScroll;
    @BindView(R.id.title_btn)
    Button title_btn;
    @BindView(R.id.price_btn)
    TextView price_btn;
    @BindView(R.id.maket_price_btn)
    TextView maket_price_btn;

    @BindView(R.id.address_btn)
    Button address_btn;
    @BindView(R.id.unused_number)
    Button unused_number;
    @BindView(R.id.donations_btn)
    Button donations_btn;
    //---------------------------------------
    @BindView(R.id.bga_unused_refresh)
    BGARefreshLayout bgaUnusedRefresh;
    @BindView(R.id.recycler_unused_recycler)
    RecyclerView recycler_unused_recycler;
    //----------------------------------------
    @BindView(R.id.content_unused_tv)
    TextView content_unused_tv;
    /**
     * Root view inflated in onCreateView; initData looks the TabHost up through it.
     */
    View view;
    /**
     * JSON text of the "result" object from the last successful view reply. It stays empty until
     * then, and every layout method parses it again from here.
     */
    String content = "";//数据
    /**
     * Picture entries from "piclist2", each map read through its "top_pic" URL. adInit and picList
     * both reassign it, and the picture click handler reads it at click time, so it always sees
     * the latest list.
     */
    List<Map<String, String>> dataPic;
    //-------------------tab-------------
    private TabHost mTabHost;
    //--------------------------
    @BindView(android.R.id.tabhost)
    TabHost tabhost;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    //--------------------------------------
    @BindView(R.id.content_line)
    LinearLayout content_line;
    @BindView(R.id.ad_linear)
    LinearLayout ad_linear;
    @BindView(R.id.list_line)
    LinearLayout list_line;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.buy_btn)
    Button buy_btn;
    @BindView(R.id.replacement_btn)
    Button replacement_btn;


    //----------------------
    @BindView(R.id.buy_num_unused_edit)
    EditText buy_num_unused_edit;
    @BindView(R.id.buy_unused_reduction)
    Button buy_unused_reduction;
    @BindView(R.id.buy_unused_add)
    Button buy_unused_add;
    @BindView(R.id.num_buy_btn)
    Button num_buy_btn;
    //----------------------
    private int p = 1;
    private int pagecount = 1;
    String token;
    /**
     * Working value for the quantity buttons, which re-read the edit text on every click rather
     * than trusting this field.
     */
    int num = 1;
    /**
     * Id of the user's offered item: "0" for a purchase, the tapped grid item for an exchange.
     */
    String nr_my_nui_id = "";
    String nr_your_nui_id = "";
    /**
     * "2" marks a purchase and "1" an exchange; getDataBuy reads it to choose the success message.
     */
    String nr_type = "";
    /**
     * True from the moment doBuyThread starts a request until mHandleBuy gets the reply, on
     * success or failure alike.
     */
    Boolean doSumit = false;
    /**
     * Tag of the last grid button tapped; the exchange confirmation copies it into nr_my_nui_id.
     */
    String t_nui_id = "";
    /**
     * Quantity text sent as "num": the edit box value for a purchase, fixed at "1" for an
     * exchange.
     */
    String getNum = "";
    EditText nameOrder;
    EditText telOrder;
    EditText contentEt;
    Button cancel;//取消
    Button confirm;//确定
    /**
     * Order dialog built once in eventView and reused, so its fields keep their text between
     * showings.
     */
    Dialog dialogReport;
    /**
     * Filled only by the order dialog's confirm button. An exchange sends whatever a previous
     * purchase attempt stored there, or empty strings if there was none.
     */
    String nr_my_name = "";
    String nr_my_tel = "";
    String your_num = "";
    //---------------------------------------
    Unbinder unbinder;
    //-----------------------------------

    //--------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_neighborhood_unused_detail_layout, container, false);
        // The Unbinder is kept so onDestroyView can release these views; the @BindView fields are
        // null before this line and after unbinding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context has to be set before eventView, which builds the Dialog and inflates its layout
        // with it.
        context = getActivity();
        initBind();
        eventView();
        // The token is read before getThead, which puts it into the request.
        token = SharedPreferences.getInstance().getString("ui_token", "");
        Bundle args = getArguments();
        // With no arguments the ids stay empty strings and are sent to the server as they are.
        if (args != null) {
            village_id = args.getString("village_id");
            nui_id = args.getString("nui_id");
            village_title = args.getString("village_title");
        }


        // The error button retries the same request; getData shows that error state when a reply
        // cannot be parsed.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // mHandle hides this loading state on any reply, whether or not it succeeded.
        emptyLayout.showLoading();
        getThead();

        top_title.setText("闲置物品");
    }

    /**
     * 初始化点击事件及下单对话框
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Removal is by tag, so this fragment has to be added under the tag
                // "NeighborhoodUnusedDetailFragment"; if the lookup finds nothing, the remove call
                // gets null.
                Fragment fragmentIndex = fragmentManager.findFragmentByTag("NeighborhoodUnusedDetailFragment");
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragmentIndex);
                transaction.commit();
                // Posts a MessageEvent("1") through EventBus so that any subscriber can react to
                // leaving this screen.
                EventBus.getDefault().post(new MessageEvent("1"));
            }
        });
        dialogReport = new Dialog(context, R.style.alert_dialog);
        View view1 = LayoutInflater.from(context).inflate(R.layout.order_s_layout, null);
        nameOrder = (EditText) view1.findViewById(R.id.order_name);
        telOrder = (EditText) view1.findViewById(R.id.order_tel);
        contentEt = (EditText) view1.findViewById(R.id.content);

        cancel = (Button) view1.findViewById(R.id.rest_btn);
        confirm = (Button) view1.findViewById(R.id.ok_btn);

        dialogReport.setContentView(view1);
        dialogReport.setCanceledOnTouchOutside(true);
        // Dialog sizing: the content is at least 23% of the app height, and the window is 75% of
        // the app width, so a width of 1080 gives 810.
        view1.setMinimumHeight((int) (Utils.heightApp(context) * 0.23f));

        Window dialogWindow = dialogReport.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (Utils.widthApp(context) * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Sets the starting quantity the plus and minus buttons work from.
        buy_num_unused_edit.setText("1");
        buy_unused_reduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric text counts as 1. The decrement stops at 1: 3 becomes 2,
                // and 1 stays 1.
                try {
                    num = Integer.parseInt(buy_num_unused_edit.getText().toString());
                } catch (NumberFormatException e) {
                    num = 1;
                }
                if (num > 1) {
                    num = num - 1;
                }
                buy_num_unused_edit.setText("" + num);
            }
        });
        buy_unused_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric text counts as 0, so it becomes 1. There is no upper bound
                // here.
                try {
                    num = Integer.parseInt(buy_num_unused_edit.getText().toString());
                } catch (NumberFormatException e) {
                    num = 0;
                }
                num = num + 1;
                buy_num_unused_edit.setText("" + num);
            }
        });
        // Buying only opens the dialog; the request itself is sent from the confirm button.
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogReport.show();
            }
        });
        // Adds the exchange list fragment on top of this one in R.id.content, rather than
        // replacing it, and passes the current item id as nr_my_nui_id.
        replacement_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new NeighborhoodUnuseListFragment();
                Bundle args = new Bundle();
                args.putString("village_id", village_id);
                args.putString("nr_my_nui_id", nui_id);
                fragment.setArguments(args);
                transaction.add(R.id.content, fragment, "NeighborhoodUnuseListFragment");
                transaction.commit();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReport.dismiss();
            }
        });
        // Checks name, phone and quantity in that order and stops at the first failure with a
        // dialog. The quantity must pass Tools.isNumeric, so an empty box is caught here.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nr_my_name = nameOrder.getText().toString();
                nr_my_tel = telOrder.getText().toString();
                getNum = buy_num_unused_edit.getText().toString();
                if (TextUtils.isEmpty(nr_my_name)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入姓名!", "确定", "", null);
                    return;
                }
                if (TextUtils.isEmpty(nr_my_tel)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入手机!", "确定", "", null);
                    return;
                }
                if (!Tools.isNumeric(getNum)) {
                    DialogUtils.showMyDialog(context, "提示", "请输入购买数量!", "确定", "", null);
                    return;
                }
                dialogReport.dismiss();
                // Sets the purchase fields after validation, so a rejected form leaves the fields
                // from the previous request unchanged.
                nr_type = "2";
                nr_my_nui_id = "0";
                nr_your_nui_id = nui_id;
                doBuyThread();
            }
        });
    }

    /**
     * 闲置物品图片
     */
    private void adInit() {
        // One ImageView per picture; Picasso loads each top_pic URL and shows no_pic both while
        // loading and on error.
        List<View> views = new ArrayList<View>();
        JSONObject jsonObjectImg1 = JSON.parseObject(content);
        JSONObject jsonObjectImg2 = jsonObjectImg1.getJSONObject("piclist2");
        // A count of 0 leaves the banner untouched. A missing or non-numeric count throws
        // NumberFormatException, which propagates to getData and shows the parse error.
        if (Integer.parseInt(jsonObjectImg2.getString("count")) > 0) {
            dataPic = ParentBusiness.dataMakeJsonToList(jsonObjectImg1.getString("piclist2"));
            for (int i = 0; i < dataPic.size(); i++) {
                ImageView ad = new ImageView(context);
                ad.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(context).load(dataPic.get(i).get("top_pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(ad);
                views.add(ad);
            }
            bannerAd.setData(views);
            // Tapping a banner item shows its position in a toast, and tapping the third item also
            // stops auto-play.
            bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                    Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                    switch (position) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            banner.stopAutoPlay();
                            break;
                    }
                }
            });
            Utils.bgaBannerChange(bannerAd, context, 768, 300);
        }
    }

    private void initData() {
        JSONObject jsonObject = JSON.parseObject(content);
        // Sets the static context used by the ParentBusiness parsing helpers before any of them is
        // called.
        ParentBusiness.context = context;
        // Any exception in this block is only printed. Fields set before the failure keep their
        // values and the rest are left as laid out.
        try {
            //--------------------------
            JSONObject jsonObject2 = jsonObject.getJSONObject("vo");
            price_btn.setText("￥:" + jsonObject2.getString("nui_presentprice"));
            String makePrice = "￥:" + jsonObject2.getString("nui_originalprice");
            SpannableString ss = new SpannableString(makePrice);
            // The strikethrough covers the whole string, including the currency prefix; "￥:99"
            // spans 0 to 4.
            ss.setSpan(new StrikethroughSpan(), 0, makePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            maket_price_btn.setText(ss);
            title_btn.setText(jsonObject2.getString("nui_title"));
            // fastjson's getString returns null for a missing key, which selects the fallback
            // address text.
            if (jsonObject2.getString("nui_address") == null) {
                address_btn.setText("取货地址：暂无提供!");
            } else {
                address_btn.setText("取货地址：" + jsonObject2.getString("nui_address"));
            }

            donations_btn.setText("￥:" + jsonObject2.getString("nui_amount") + "元");
            mTabHost = (TabHost) view.findViewById(android.R.id.tabhost);
            // setup() is required before addTab on a TabHost that is not hosted by a TabActivity.
            mTabHost.setup();
            View tabview = LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_unused_detail_tab_item, null);
            Button btn = (Button) tabview.findViewById(R.id.tab_title);
            btn.setText("宝贝详情");
            Drawable drHome = getResources().getDrawable(R.mipmap.unused_ico_01);
            drHome.setBounds(0, 0, drHome.getIntrinsicWidth(), drHome.getIntrinsicHeight());
            btn.setCompoundDrawables(drHome, null, null, null);
            btn.setTextColor(getResources().getColor(R.color.yellow));
            content_unused_tv.setText(jsonObject2.getString("nui_content"));


            //------------------------
            try {
                // Only items whose nui_type is "1" get the two tabs, the details tab "t1" and the
                // exchange tab "t2". Other types get no tabs at all, and at the check further down
                // they also lose the exchange button.
                if ("1".equals(jsonObject2.getString("nui_type"))) {
                    mTabHost.addTab(mTabHost.newTabSpec("t1").setIndicator(tabview).setContent(R.id.content_line));
                    //----------
                    View tabItemView2 = LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_unused_detail_tab_item, null);
                    Button tabTitle2 = (Button) tabItemView2.findViewById(R.id.tab_title);
                    tabTitle2.setText("置换物品");
                    tabTitle2.setTextColor(getResources().getColor(R.color.black0));
                    Drawable drHome1 = getResources().getDrawable(R.mipmap.unused_ico_03);
                    drHome1.setBounds(0, 0,
                            drHome.getIntrinsicWidth(), drHome.getIntrinsicHeight());
                    tabTitle2.setCompoundDrawables(drHome1, null, null, null);
                    mTabHost.addTab(mTabHost.newTabSpec("t2").setIndicator(tabItemView2).setContent(R.id.list_line));
                    //---------
                }
                mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                    @Override
                    public void onTabChanged(String tabId) {
                        // The exchange list is rebuilt from content each time "t2" is selected.
                        // Child 1 is the t2 indicator and child 0 is t1, because of the order in
                        // which the tabs were added.
                        if ("t2".equals(tabId)) {
                            subProductList();
                            Button Button01 = (Button) mTabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_title);
                            Button01.setTextColor(context.getResources().getColor(R.color.yellow));
                            Drawable drHome = getResources().getDrawable(R.mipmap.unused_ico_04);
                            drHome.setBounds(0, 0, drHome.getIntrinsicWidth(), drHome.getIntrinsicHeight());
                            Button01.setCompoundDrawables(drHome, null, null, null);
                            //-------
                            Button Button02 = (Button) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_title);
                            Button02.setTextColor(context.getResources().getColor(R.color.black0));
                            Drawable drHome1 = getResources().getDrawable(R.mipmap.unused_ico_02);
                            drHome1.setBounds(0, 0, drHome.getIntrinsicWidth(), drHome.getIntrinsicHeight());
                            Button02.setCompoundDrawables(drHome1, null, null, null);

                            // The buy and exchange bar is hidden while the exchange list is
                            // visible and shown again on the details tab.
                            linear_bottom.setVisibility(View.GONE);
                        } else {
                            Button Button01 = (Button) mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.tab_title);
                            Button01.setTextColor(context.getResources().getColor(R.color.yellow));
                            Drawable drHome1 = getResources().getDrawable(R.mipmap.unused_ico_01);
                            drHome1.setBounds(0, 0, drHome1.getIntrinsicWidth(), drHome1.getIntrinsicHeight());
                            Button01.setCompoundDrawables(drHome1, null, null, null);
                            //------------
                            Button Button02 = (Button) mTabHost.getTabWidget().getChildAt(1).findViewById(R.id.tab_title);
                            Button02.setTextColor(context.getResources().getColor(R.color.black0));
                            Drawable drHome2 = getResources().getDrawable(R.mipmap.unused_ico_03);
                            drHome2.setBounds(0, 0, drHome1.getIntrinsicWidth(), drHome1.getIntrinsicHeight());
                            Button02.setCompoundDrawables(drHome2, null, null, null);
                            linear_bottom.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The exchange button stays only for nui_type "1", the same case that gets the
            // exchange tab.
            if (!"1".equals(jsonObject2.getString("nui_type"))) {
                replacement_btn.setVisibility(View.GONE);
            }
            //------------------------

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 图片list展示
     */
    private void picList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler_unused_pic_recycler.setLayoutManager(linearLayoutManager);
        recycler_unused_pic_recycler.setHasFixedSize(true);
        // With nested scrolling off, the list is carried along by the outer mainScroll instead of
        // scrolling on its own.
        recycler_unused_pic_recycler.setNestedScrollingEnabled(false);
        JSONObject jsonObjectImg1 = JSON.parseObject(content);
        JSONObject jsonObjectImg2 = jsonObjectImg1.getJSONObject("piclist2");
        if (Integer.parseInt(jsonObjectImg2.getString("count")) > 0) {
            dataPic = ParentBusiness.dataMakeJsonToList(jsonObjectImg1.getString("piclist2"));
            final PicRecyclerAdapter picRecyclerAdapter = new PicRecyclerAdapter(context, new PicRecyclerAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Joins every picture URL with "|", so a, b and c become "a|b|c". The viewer
                    // receives this string together with the tapped position.
                    String temp_img = "";
                    for (int i = 0; i < dataPic.size(); i++) {
                        if (i < dataPic.size() - 1) {
                            temp_img += dataPic.get(i).get("top_pic") + "|";
                        } else {
                            temp_img += dataPic.get(i).get("top_pic");
                        }
                    }
                    Intent intent = new Intent(context, SpaceImageDetailActivity.class);
                    intent.putExtra("img", temp_img);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // The adapter is attached only when the parsed list has entries, so an empty list
            // leaves the previous adapter in place.
            if (dataPic.size() > 0) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picRecyclerAdapter.setData(dataPic);
                        recycler_unused_pic_recycler.setAdapter(picRecyclerAdapter);
                    }
                });
            }

        }
    }

    /**
     * 置换列表及刷新
     */
    private void subProductList() {
        ParentBusiness.context = context;
        JSONObject jsonObjectImg1 = JSON.parseObject(content);
        List<Map<String, String>> dataReport = new ArrayList<Map<String, String>>();
        // With an item count of 0 the grid gets an empty list. Otherwise the rows are read from
        // the "list" key inside "items".
        if (Integer.parseInt(jsonObjectImg1.getJSONObject("items").getString("count")) > 0) {
            dataReport = ParentBusiness.dataMakeJsonToArray(jsonObjectImg1.getString("items"), "list");
        }
        DefineBAGRefreshWithLoadView moocStyleRefreshViewHolder = new DefineBAGRefreshWithLoadView(context, false, false);
        bgaUnusedProductRefresh.setRefreshViewHolder(moocStyleRefreshViewHolder);
        final UnusedGridAdapter adapter = new UnusedGridAdapter(context, dataReport, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The tapped button's tag holds the id of the item the user offers; only the m_btn
                // button leads to the exchange prompt.
                t_nui_id = view.getTag().toString();
                int bID = view.getId();
                if (view.getId() == R.id.m_btn) {
                    DialogUtils.showMyDialog(context, "提示", "是否要发起置换这个产品？", "确定", "取消", new DialogUtils.DialogMessageClick2() {
                        @Override
                        public void onSureClick() {
                            nr_type = "1";
                            nr_my_nui_id = t_nui_id;
                            nr_your_nui_id = nui_id;
                            // An exchange always sends quantity 1 and reuses nr_my_name and
                            // nr_my_tel from the last order attempt.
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
        product_gridview.setAdapter(adapter);
        // Two columns, each half of Utils.distanceWidthApp.
        product_gridview.setColumnWidth(Utils.distanceWidthApp(context) / 2);
        product_gridview.setNumColumns(2);

        if (adapter.getCount() > 0) {
            // Rows of two, rounding up, so 4 items give 2 lines and 5 items give 3.
            int lines = (adapter.getCount() + 1) / 2;
            // The grid is sized to fit all rows inside the scroll view. When the integer quotient
            // heightDefault / heightApp is 0 or 1, the factor is 1, so 3 lines give 3 × 1 × 600 =
            // 1800.
            Utils.gridviewChange(product_gridview, context, 0, lines * Math.max(1, Utils.heightDefault / Utils.heightApp(context)) * 600);
        }
        // Posting runs the scroll on a later pass of the main message loop, after the grid resize
        // above has been queued.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mainScroll.scrollTo(0, 250);
            }
        });

    }


    //----------------------------------------
    private void initBind() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why mHandle checks emptyLayout before
        // touching the views.
        unbinder.unbind();
    }
    /**
     * 加载数据
     */
    Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after onDestroyView finds the views unbound and is dropped.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            // The outer status comes from the request helper's Bundle, and "0" means data came
            // back. getData then checks the server's own "status" inside that data.
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getData(data);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Sends the village id, item id and token; UtilTools.doThead is given mHandle, which reads the
     * status, msg and data that the reply carries.
     */
    private void getThead() {
        String url = AppHttpOpenUrl.getUrl("Neighborunuseitems/view");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("nui_id", nui_id);
        hashMap.put("token", token);
        HashMap<String, String> mhashMap = AppHttpOpenUrl.setHashMap(hashMap);
        UtilTools.doThead(mHandle, url, mhashMap);
    }

    private void getData(String data) {
        // Empty data leaves the screen with the loading state hidden and nothing filled in.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            // A non-"0" server status is ignored without any message, so content keeps its earlier
            // value.
            boolean dataSuccess = "0".equals(jsonObject.getString("status"));
            if (dataSuccess) {
                content = jsonObject.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            // This also catches exceptions thrown inside mainLoyout, such as a bad picture count,
            // and shows the retry state.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }

    /**
     * initData runs first to fill the text and build the tabs; the banner and picture list each
     * parse content again themselves.
     */
    private void mainLoyout() {
        initData();
        adInit();
        picList();
    }
    //-------------------------------------------------------------------------
    /**
     * 提交数据
     */
    Handler mHandleBuy = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            String message = bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                getDataBuy(data);
                // doSumit is cleared on both paths so the user can submit again after any reply.
                doSumit = false;
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                doSumit = false;
            }
        }
    };
    private void doBuyThread() {
        // The same endpoint serves purchases and exchanges; nr_type tells them apart.
        String url = AppHttpOpenUrl.getUrl("Neighborreplaceorder/update");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("village_id", village_id);
        hashMap.put("nr_my_nui_id", nr_my_nui_id);
        hashMap.put("nr_your_nui_id", nr_your_nui_id);
        hashMap.put("nr_type", nr_type);
        hashMap.put("nr_my_name", nr_my_name);
        hashMap.put("nr_my_tel", nr_my_tel);
        hashMap.put("num", getNum);
        hashMap.put("token", token);
        HashMap<String, String> mhashMap = AppHttpOpenUrl.setHashMap(hashMap);
        // The guard runs after the map is built, so a blocked click still overwrites nothing but
        // the local map, and the nr_* fields keep the values just set.
        if (doSumit) {
            Toast.makeText(context, "数据请求中,请等待上次提交!", Toast.LENGTH_SHORT).show();
            return;
        }
        doSumit = true;
        UtilTools.doThead(mHandleBuy, url, mhashMap);
    }

    /**
     * nr_type still holds the value of the request that produced this reply, because a second
     * request cannot start while doSumit is set.
     */
    private void getDataBuy(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            boolean dataSuccess = "0".equals(jsonObject.getString("status"));
            if (dataSuccess) {
                if ("1".equals(nr_type)) {
                    DialogUtils.showMyDialog(context, "提示", "发起置换成功,请等待联系!", "确定", "", null);
                } else {
                    DialogUtils.showMyDialog(context, "提示", "发起购买成功,请等待卖家联系!", "确定", "", null);
                }
            } else {
                // On a non-"0" status the server's "msg" text is shown as it is.
                DialogUtils.showMyDialog(context, "提示", jsonObject.getString("msg"), "确定", "", null);
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
    }
}
