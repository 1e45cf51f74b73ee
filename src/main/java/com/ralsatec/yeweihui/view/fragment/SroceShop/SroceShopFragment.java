/*
 * Fragment for a points-store screen: a header with an ad banner, member name, score and badge
 * icons, and an identity-icon grid, above a paged product list. Each load runs getThead, then
 * UtilTools.doThead with the handler, then handleMessage, then getData. getData splits the
 * "result" object into four raw JSON strings kept in fields, and mainLayout redraws the header and
 * list from them. initRefresh has to run before any reply is handled, because it creates the
 * adapter and looks up the header views that mainLayout and the refresh callbacks use. The page
 * and pagecount fields are shared between pull-to-refresh, load-more and the reloads on resume and
 * on being shown again.
 */
package com.ralsatec.yeweihui.view.fragment.SroceShop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.scoreShop.IdIcoAdapter;
import com.ralsatec.yeweihui.adapter.scoreShop.ScoreShopListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.SorceShop.ScoreDetailActivity;
import com.ralsatec.yeweihui.view.activity.SorceShop.ShowSorceShopActivity;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;
import com.ralsatec.yeweihui.widget.ScoreRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.util.TextUtils;

public class SroceShopFragment extends BaseFragment {
    Unbinder unbinder;
    Context context;
    /**
     * Read from preferences in onActivityCreated and passed on to the product detail screen.
     */
    String gov_id="";
    @BindView(R.id.backBtn)//返回按钮
    ImageButton backBtn;
    @BindView(R.id.left_bar)//返回条
    LinearLayout leftBar;
    @BindView(R.id.top_title)//标题
    Button topTitle;
    @BindView(R.id.content_bar)//内容
    LinearLayout contentBar;
    @BindView(R.id.top_add)//定位按钮
    ImageButton topAdd;
    @BindView(R.id.add_villageyeweihui)//切换版块按钮
    Button addVillageyeweihui;
    @BindView(R.id.right_bar)//头部右按钮
    LinearLayout rightBar;
    @BindView(R.id.top_bar) //顶部
    LinearLayout topBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bga_refresh) //下拉刷新
    BGARefreshLayout bgaRefresh;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    BGAMoocStyleRefreshViewHolder refreshViewHolder;
    ScoreShopListRecyclerAdapter scoreShopListRecyclerAdapter;

    //发送接收
    int page = 0;
    /**
     * Total pages from the last non-empty "sp" reply. Load-more stops once page reaches it, so
     * while it is still 0 any load-more ends at once.
     */
    int pagecount = 0;
    /**
     * These four fields hold the raw JSON text of the matching keys in "result", and each reply
     * overwrites them.
     */
    String villageMemberString="";
    String adString="";
    String spString="";
    String identityicoString="";
    String village_id="";
    /**
     * Ad entries behind the banner pages. It stays null when no ad list was parsed, and the banner
     * click handler checks for that.
     */
    JSONArray arrayAdList=null;
    View  view;
    boolean doSumitThread=false;
    List<Map<String, String>> dataList = new ArrayList<>();
    BGABanner bannerAd;
    TextView   bt_mingxi;
    RelativeLayout rl_service;
    TextView integralbtn;
    TextView  name_tv;
    ImageView vm_ic1,vm_ic2,vm_ic3,vm_ic4,vm_ic5,vm_ic6,vm_ic7,vm_ic8;
    GridView ico_gv;
    TextView  sroce_tv,notContentTv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The layout holds the @BindView targets, and the Unbinder kept here is released in
         // onDestroyView.
         view = inflater.inflate(R.layout.sroceshop_fragment_listlayout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        gov_id = SharedPreferences.getInstance().getString("gov_id", "");
        // This has to come before getThead, because the reply handler writes into the adapter and
        // header views that initRefresh creates.
        initRefresh();
        topTitle.setText("积分商城");
       // Read before the request because it is sent as a parameter. It also decides which
       // empty-list message is shown.
       village_id= SharedPreferences.getInstance().getString("default_village_id","");
        this.page = 1;
        // onResume follows this callback in the lifecycle and also resets page and requests again.
        getThead();
        backBtn.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Sends token, page number "p" and village_id through AppHttpOpenUrl.setHashMap, and
     * UtilTools.doThead delivers the reply to handler as a Message.
     */
    private void getThead() {
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String url = AppHttpOpenUrl.getUrl("Sroceproduct/index");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", ui_token);
        map.put("p", this.page+"");
        map.put("village_id", village_id);
        HashMap<String, String> hashMap = AppHttpOpenUrl.setHashMap(map);
        UtilTools.doThead(handler, url, hashMap);
    }
    /**
     * A status of "0" means success, and the "data" string goes to getData. Any other status stops
     * the refresh spinner and shows the error state in emptyLayout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String data = bundle.getString("data");
                 getData(data);//接收到的结果字段为data
            } else {
                try {
                    bgaRefresh.endRefreshing();
                    emptyLayout.showError(R.drawable.ic_error,"返回数据失败！");
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * If data has no "result" object, dataJsonO is null and the next getString throws.
     */
    private void getData(String data) {
        try {
            bgaRefresh.endRefreshing();
        } catch (Exception e) {
        }
        JSONObject jsonObject= JSON.parseObject(data);
        JSONObject dataJsonO=jsonObject.getJSONObject("result");
        villageMemberString=dataJsonO.getString("villagemember");//村居民信息
        adString=dataJsonO.getString("ad");
        spString=dataJsonO.getString("sp");
        identityicoString=dataJsonO.getString("identityico");
       mainLayout();
        doSumitThread=true;
    }

    //布局页面
    private void mainLayout() {
        // Each step parses its own string in this order. Only adInit catches its own exceptions,
        // so a parse failure in shopProduct skips the member info and icons.
        adInit();
        shopProduct();
        villagememberLayout();
        identityicoLayout();
    }

    //广告设置
    private void adInit(){
        // Builds one rounded ImageView per ad. For example, {"count":"2","list":[a,b]} gives two
        // pages, while "count":"0", an empty list or a parse error each give one no_pic page.
        List<View> viewList=new ArrayList<View>();
        arrayAdList=null;
        if (!TextUtils.isEmpty(adString)) {
            try {
                JSONObject jsonObject= JSON.parseObject(adString);
                // count arrives as a string, and a non-numeric value throws, which lands in the
                // catch below.
                if(Integer.parseInt(jsonObject.getString("count"))>0){
                    arrayAdList=jsonObject.getJSONArray("list");
                    for (int i = 0; i < arrayAdList.size(); i++) {
                        JSONObject obj =  arrayAdList.getJSONObject(i);
                        ImageView  imageView = new ImageView(context, null);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        Picasso.with(context)
                                .load(obj.getString("top_pic"))
                                .transform(new ScoreRoundTransform(context,768,192)) //切圆角
                                .placeholder(R.mipmap.no_pic)
                                .error(R.mipmap.no_pic)
                                .into(imageView);
                        viewList.add(imageView);
                    }
                    if(arrayAdList.size()==0)viewList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }else {
                    viewList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
                }

            }catch (Exception e){
                viewList.add(UtilTools.getPageView(R.mipmap.no_pic, context));
            }
        }else {
            // With no ad string, a default image is shown and arrayAdList stays null.
            viewList.add(UtilTools.getPageView(R.mipmap.ad_01, context));
        }
        bannerAd.setData(viewList);
        // The delegate is replaced on every load so that it reads the current arrayAdList.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Placeholder pages have no matching entry, so a tap on them does nothing.
                if(arrayAdList!=null && position<arrayAdList.size()) {
                    JSONObject jsonObject= arrayAdList.getJSONObject(position);
                    // Only a non-empty ad_url that is not "#" opens the web view.
                    if (jsonObject.getString("ad_url") != null && !TextUtils.isEmpty(jsonObject.getString("ad_url")) && !"#".equals(jsonObject.getString("ad_url"))) {
                        // The shared flag is set before launching, so further taps are ignored for
                        // as long as it stays set.
                        if(ClickCheck.clickFast) return;
                        ClickCheck.clickFast=true;
                        String url=  jsonObject.getString("ad_url");
                        Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //刷新等组件设置
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        // Lets the refresh layout start load-more when the RecyclerView scrolls to its end.
        bgaRefresh.shouldHandleRecyclerViewLoadingMore(mRecyclerView);
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Going back to page 1 and clearing the adapter first makes the reply start the
                // list again from the top.
                SroceShopFragment.this.page = 1;
                scoreShopListRecyclerAdapter.clear();
                getThead();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With page 2 and pagecount 3, page 3 is requested and true is returned. With page
                // 3, loading ends, the label changes and false reports that nothing was started.
                if (SroceShopFragment.this.page < SroceShopFragment.this.pagecount) {
                    SroceShopFragment.this.page = SroceShopFragment.this.page + 1;
                    getThead();
                } else {
                    SroceShopFragment.this.bgaRefresh.endLoadingMore();
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
        //商品列表
        scoreShopListRecyclerAdapter = new ScoreShopListRecyclerAdapter(context, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                // The clicked view's tag carries the product id, so a view without a tag throws
                // here.
                String sp_id=  view.getTag().toString();
                Intent intent = new Intent(context, ShowSorceShopActivity.class);
                intent.putExtra("sp_id", sp_id);//sp_id 产品ID
                intent.putExtra("gov_id", gov_id);
                intent.putExtra("village_id", village_id);
                startActivity(intent);
            }
        });
        // The header is inflated without a parent, and every header widget below is found from it.
        // These lookups must finish before any reply reaches mainLayout.
        View view=LayoutInflater.from(context).inflate(R.layout.sroceshop_header_layout, null);
        scoreShopListRecyclerAdapter.setHeaderView(view);//头部控件
        //广告
       bannerAd=(BGABanner)view.findViewById(R.id.bannerAd);

        //个人信息
       rl_service=(RelativeLayout)view.findViewById(R.id.rl_service);
       integralbtn=(TextView) view.findViewById(R.id.integralbtn);
       name_tv=(TextView)view.findViewById(R.id.name_tv);
       vm_ic1=(ImageView)view.findViewById(R.id.vm_c1);
       vm_ic2=(ImageView)view.findViewById(R.id.vm_c2);
       vm_ic3=(ImageView)view.findViewById(R.id.vm_c3);
       vm_ic4=(ImageView)view.findViewById(R.id.vm_c4);
       vm_ic5=(ImageView)view.findViewById(R.id.vm_c5);
       vm_ic6=(ImageView)view.findViewById(R.id.vm_c6);
       vm_ic7=(ImageView)view.findViewById(R.id.vm_c7);
       vm_ic8=(ImageView)view.findViewById(R.id.vm_c8);
       ico_gv=(GridView)view.findViewById(R.id.ico_gv);
       sroce_tv=(TextView)view.findViewById(R.id.sroce_tv);
       notContentTv=(TextView)view.findViewById(R.id.not_content_tv);
       bt_mingxi=(TextView)view.findViewById(R.id.bt_mingxi);
       // The service row stays hidden on this screen.
       rl_service.setVisibility(View.GONE);
        mRecyclerView.setAdapter(scoreShopListRecyclerAdapter);
        // 就是点击去个人积分详情的点击事件
        bt_mingxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext().getApplicationContext(), ScoreDetailActivity.class);
                startActivity(intent);
            }
        });
        integralbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                // The rules page address is the H5 base URL plus a fixed path.
                String url = AppHttpOpenUrl.URLH5 + "About/integral.html";
                intent.putExtra("url", url);
                intent.putExtra("title", "积分规则");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, dropping any pages loaded through
        // load-more.
        this.page = 1;
        scoreShopListRecyclerAdapter.clear();
        getThead();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again through show/hide, it reloads page 1 in the same way as
        // onResume.
        if (!hidden) {
            this.page = 1;
            scoreShopListRecyclerAdapter.clear();
            getThead();
        }
    }
    //加载布局
    private void shopProduct(){
        // A missing or non-numeric count in spString throws here, and nothing in this method
        // catches it.
        JSONObject jsonObject= JSON.parseObject(spString);
        if(Integer.parseInt(jsonObject.getString("count"))>0) {
            // Each reply's list is handed to the adapter, which has already been cleared whenever
            // page was reset to 1.
            dataList= ParentBusiness.dataMakeJsonToArray(spString,"list");//列表集合一个参数是原字符串，一个参数是数据键值
            scoreShopListRecyclerAdapter.setData(dataList);
            scoreShopListRecyclerAdapter.notifyDataSetChanged();
            // pagecount is updated only when there are products, so an empty reply keeps the
            // previous value.
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            notContentTv.setVisibility(View.GONE);
        }else {
            notContentTv.setVisibility(View.VISIBLE);
            // Without a chosen village, the message asks the user to follow a community instead of
            // saying there is no content.
            if(TextUtils.isEmpty(village_id)){
                notContentTv.setText("请关注小区,查看产品!");
            }else {
                notContentTv.setText("暂无内容!");
            }
            ViewGroup.LayoutParams params=   notContentTv.getLayoutParams();
            // Integer division happens before the multiply, so the ratio is truncated first, and a
            // screen shorter than heightDefault still counts as 1. For example, if heightApp were
            // 1920 and heightDefault 1280, 1920/1280 = 1, and the height is 800 px.
            params.height=Math.max(1, Utils.heightApp(context)/Utils.heightDefault) * 800;
            notContentTv.setLayoutParams(params);
        }
        // Runs on both branches so that a load-more in progress always finishes.
        if(bgaRefresh.isLoadingMore()) bgaRefresh.endLoadingMore();
    }

    //加载个人信息
    private void villagememberLayout(){
        // With count > 0 it fills the name and score, then hides each badge 2–8 whose flag parses
        // to 0. For example, vm_partymember "0" hides vm_ic3, while "1" or an empty value leaves
        // it unchanged.
        JSONObject jsonObject= JSON.parseObject(villageMemberString);
        if(Integer.parseInt(jsonObject.getString("count"))>0) {
           JSONObject vmDataJsonObject= jsonObject.getJSONObject("vo");
           name_tv.setText(vmDataJsonObject.getString("vm_name"));
           sroce_tv.setText(vmDataJsonObject.getString("vm_score"));
           // Nothing here makes a badge visible again, so once a badge is hidden it stays hidden
           // across reloads.
           if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_pid")) && Integer.parseInt(vmDataJsonObject.getString("vm_pid"))==0  ) vm_ic2.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_partymember")) && Integer.parseInt(vmDataJsonObject.getString("vm_partymember"))==0  ) vm_ic3.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_active")) && Integer.parseInt(vmDataJsonObject.getString("vm_active"))==0  ) vm_ic4.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_committee")) && Integer.parseInt(vmDataJsonObject.getString("vm_committee"))==0  ) vm_ic5.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_five")) && Integer.parseInt(vmDataJsonObject.getString("vm_five"))==0  ) vm_ic6.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_honorary")) && Integer.parseInt(vmDataJsonObject.getString("vm_honorary"))==0  ) vm_ic7.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(vmDataJsonObject.getString("vm_fiveinsure")) && Integer.parseInt(vmDataJsonObject.getString("vm_fiveinsure"))==0 ) vm_ic8.setVisibility(View.GONE);


        }else {
            // With no member record, only the last badge is hidden.
            vm_ic8.setVisibility(View.GONE);
        }
    }
    //加载图标
    private void identityicoLayout(){
        JSONObject jsonObject= JSON.parseObject(identityicoString);
        // With count 0 the grid keeps whatever adapter it had before.
        if(Integer.parseInt(jsonObject.getString("count"))>0) {
            List<Map<String,String >> dataList1=new ArrayList<>();
            dataList1=ParentBusiness.dataMakeJsonToArray(identityicoString,"list");//列表集合一个参数是原字符串，一个参数是数据键值
            // A new adapter is built on each load, and its click callback does nothing.
            IdIcoAdapter idIcoAdapter=new IdIcoAdapter(context, dataList1, new ViewBtnClickInterface() {
                @Override
                public void clickResult(View v) {   }
            });
            ico_gv.setAdapter(idIcoAdapter);
            ico_gv.setNumColumns(8);
            ico_gv.setColumnWidth(200);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the @BindView fields. The header views found by hand in initRefresh keep
        // their references.
        unbinder .unbind();
    }


}
