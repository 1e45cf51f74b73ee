/*
 * Shows a paged list of neighbourhood energy entries for one village. The list has a header with
 * an ad banner, two tab buttons that switch the entry type, and a horizontal list of talent
 * entries. onActivityCreated builds the adapters and the header, then calls getListThread, which
 * sends the HTTP request through UtilTools.doThead. The reply comes back on mHandle; messageData
 * stores its result in the shared content field, and mainLayout fills the main list, the talent
 * list and the banner from it. The paging fields p and pagecount and the type ne_type are shared
 * by the tab buttons, the load-more delegate and getListThread. viewCount records whether any
 * section had data, so the empty view can be shown otherwise.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.EnergyListRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.TalentShowRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodEnergyHomeFragment extends BaseFragment{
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
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.recycler_energy)
    RecyclerView recyclerEnergy;
    @BindView(R.id.bga_energy_refresh)
    BGARefreshLayout bgaEnergyRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    /**
     * Root view inflated in onCreateView; initBind looks views up in it, so onCreateView must have
     * run first.
     */
    View view;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The header views below are looked up in the header layout inside getEnergyData, not in the
     * fragment root, so they stay null until that method runs; getUsersData uses two of them and
     * must come after it.
     */
    RecyclerView recycler_talent_show;
    BGABanner bannerAd;
    Button do_energy_btn;
    Button get_energy_btn;
    Button more_btn;
    BGARefreshLayout bga_talent_show_refresh;

    /**
     * 刷新显示
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    EnergyListRecyclerAdapter energyListRecyclerAdapter;
    TalentShowRecyclerAdapter talentShowRecyclerAdapter;
    /**
     * 1-based page number sent as "p": load-more increments it and the tab buttons reset it to 1.
     */
    int p = 1;
    /**
     * Total page count from the last list reply; while it is 0, load-more is refused because p <
     * pagecount is false.
     */
    int pagecount = 0;
    String village_id = "";
    String village_title = "";
    /**
     * Raw "result" JSON string of the last successful reply, written by messageData and read by
     * getDataList and getAdData.
     */
    String content = "";
    /**
     * Sent as the "keyword" parameter only when it is non-empty.
     */
    String keyword = "";
    String url = "";
    int count = 0;
    /**
     * Either "1" or "2", set by the two tab buttons and sent as "ne_type".
     */
    String ne_type="";//能量类型

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_neighborhood_energy_home_layout,container,false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is kept as the context used for the adapters, the inflater and the toasts.
        context=getActivity();
        //获取传递过来的参数
        Bundle bundle = getArguments();
        // Without arguments, village_id and village_title keep their "" defaults; a missing key
        // gives null from getString.
        if ( bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
        }
        // Order matters: getEnergyData creates the header views that getUsersData configures, and
        // ne_type must be set before the first getListThread.
        initBind();
        eventView();
        // The first request asks for type "1", which matches the button do_energy_btn selects.
        ne_type="1";
        initRefresh();
        getEnergyData();
        getUsersData();
        // The error button repeats the request with the current p and ne_type.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListThread();
            }
        });
        // The loading state stays up until mHandle hides it when the reply arrives.
        emptyLayout.showLoading();
        getListThread();
        topTitle.setText("邻里能量");
    }
    //findViewByid
    private void initBind() {
        // These views were already bound by ButterKnife; looking them up again in the same root
        // returns the same views.
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        recyclerEnergy = (RecyclerView) view.findViewById(R.id.recycler_energy);
        bgaEnergyRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_energy_refresh);
    }
    //相关事件联动
    private void eventView() {
        //返回事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Removes this screen through the tag it was added under; the transaction runs
                // only while the fragment is still added.
                Fragment fg = fm.findFragmentByTag("NeighborhoodEnergyHomeFragment");
                if (fg.isAdded()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fg);
                    ft.commit();
                }
            }
        });
    }
    private void getEnergyData() {
        // A click on a main-list item opens the detail screen; the clicked view's tag carries the
        // entry id passed as "ne_id".
        energyListRecyclerAdapter = new EnergyListRecyclerAdapter(context, new EnergyListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String talent_id = (String) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("ne_id", talent_id);
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                NeighborhoodEnergyHomeDetailFragment fragment = new NeighborhoodEnergyHomeDetailFragment();
                fragment.setArguments(bundle);
                // add places the detail fragment on top of this one in R.id.content under its own
                // tag; the talent list uses replace instead.
                ft.add(R.id.content, fragment,"NeighborhoodEnergyHomeDetailFragment");
                ft.commit();
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Sets the static context field used by ParentBusiness before its parsing calls.
        ParentBusiness.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // recyclerEnergy is passed only for layout params; the adapter shows this view as its
        // header.
        View header_view = layoutInflater.inflate(R.layout.fragment_neighborhood_energy_home_header,recyclerEnergy,false);

        bannerAd = (BGABanner)header_view.findViewById(R.id.bannerAd);
        more_btn = (Button)header_view.findViewById(R.id.more_btn);
        bga_talent_show_refresh = (BGARefreshLayout)header_view.findViewById(R.id.bga_talent_show_refresh);
        recycler_talent_show =(RecyclerView)header_view.findViewById(R.id.recycler_talent_show);
        do_energy_btn =(Button)header_view.findViewById(R.id.do_energy_btn);
        get_energy_btn =(Button)header_view.findViewById(R.id.get_energy_btn);


        energyListRecyclerAdapter.setHeaderView(header_view);
        // Each tab button resets paging to page 1, swaps the highlighted style between the two
        // buttons, clears the rows of the previous type and requests the new type.
        do_energy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ne_type="1";
                p = 1;
                pagecount = 0;
                do_energy_btn.setBackgroundResource(R.drawable.bg_yellow_round);
                get_energy_btn.setBackgroundResource(R.drawable.border_button);
                do_energy_btn.setTextColor(Color.WHITE);
                get_energy_btn.setTextColor(Color.BLACK);
                energyListRecyclerAdapter.clear();
                getListThread();
            }
        });
        get_energy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ne_type="2";
                p = 1;
                pagecount = 0;
                do_energy_btn.setBackgroundResource(R.drawable.border_button);
                get_energy_btn.setBackgroundResource(R.drawable.bg_yellow_round);

                do_energy_btn.setTextColor(Color.BLACK);
                get_energy_btn.setTextColor(Color.WHITE);

                energyListRecyclerAdapter.clear();
                getListThread();
            }
        });
    }
    /******************************
     * 真正加载数据展示
     *************/
    int viewCount = 0;
    /**
     * Parses content and fills two sections: the main list from "count", "pagecount" and "list",
     * and the talent list from the "energyman" sub-object.
     */
    private void getDataList() {
        ParentBusiness.context = context;
        JSONObject obj;
        obj = JSON.parseObject(content);
        // "count" arrives as a string; a missing or non-numeric value throws here, and the
        // exception reaches messageData's catch, which also skips getAdData.
        if (Integer.parseInt(obj.getString("count")) > 0) {
            viewCount = 1;
            pagecount = Integer.parseInt(obj.getString("pagecount"));
            List<Map<String, String>> listMaps = new ArrayList<Map<String, String>>();
            listMaps = ParentBusiness.dataMakeJsonToArray(content, "list");
            final List<Map<String, String>> finalDataList = listMaps;
            // runOnUiThread runs the block at once when the caller is already on the main thread,
            // and otherwise posts it there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    energyListRecyclerAdapter.setData(finalDataList);
                    // The adapter is attached only once, so later pages do not reset the
                    // RecyclerView.
                    if (recyclerEnergy.getAdapter() != energyListRecyclerAdapter) {
                        recyclerEnergy.setAdapter(energyListRecyclerAdapter);
                    }
                    // Ends the spinner that onBGARefreshLayoutBeginLoadingMore left running by
                    // returning true.
                    if(bgaEnergyRefresh.isLoadingMore()) {
                        bgaEnergyRefresh.endLoadingMore();
                    }
                }
            });
        }

        // An absent or malformed "energyman" object raises an exception that messageData catches.
        if(Integer.parseInt(obj.getJSONObject("energyman").getString("count"))>0){
            viewCount = 1;
            // The sub-object is turned back into a string because dataMakeJsonToArray reads a
            // "list" key out of a JSON string.
            String listMaps=obj.getString("energyman");
            List<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
            listMap = ParentBusiness.dataMakeJsonToArray(listMaps, "list");
            final List<Map<String, String>> finalDataList = listMap;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    talentShowRecyclerAdapter.setData(finalDataList);
                    // The talent adapter is attached on every reply, and the talent refresh is
                    // ended after its data is set.
                    recycler_talent_show.setAdapter(talentShowRecyclerAdapter);
                    bga_talent_show_refresh.endRefreshing();

                }
            });
        }
    }
    /******************************
     * 加载能量达人数据展示
     *************/
    private void getUsersData() {
        // Only prepares the talent list (refresh holder, horizontal layout, adapter); its data
        // arrives later through getDataList.
        DefineBAGRefreshWithLoadView defineBAGRefresh = new DefineBAGRefreshWithLoadView(context, true, true);
        bga_talent_show_refresh.setRefreshViewHolder(defineBAGRefresh);
        recycler_talent_show.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        talentShowRecyclerAdapter = new TalentShowRecyclerAdapter(context, new TalentShowRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String talent_id = (String) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("ne_id", talent_id);
                bundle.putString("village_id", village_id);
                NeighborhoodEnergyHomeDetailFragment homeFragment = new NeighborhoodEnergyHomeDetailFragment();
                homeFragment.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.content, homeFragment);
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ParentBusiness.context = context;
    }

    /******************************
     * 展示广告
     *************/
    private void getAdData() {
        // Builds banner pages from content's "ad" object. A default page image is added when count
        // is 0, when the list is empty, or when parsing throws.
        List<View> adviews = new ArrayList<View>();
        JSONObject obj;
        obj = JSON.parseObject(content);
        try {
            JSONObject adobj=obj.getJSONObject("ad");
            if(Integer.parseInt(adobj.getString("count"))>0) {
                // Ads count as shown data, so a reply with only ads does not bring up the empty
                // view.
                viewCount = 1;
                if(adobj!=null) {
                    JSONArray adArr = adobj.getJSONArray("list");
                    if(adArr.size()>0){
                        for (int i = 0; i < adArr.size(); i++) {
                            JSONObject constentObj = adArr.getJSONObject(i);
                            ImageView adImg = new ImageView(context);
                            // Picasso loads the image asynchronously and uses the same image as
                            // placeholder and on error.
                            Picasso.with(context).load(constentObj.getString("pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(adImg);
                            adImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            adviews.add(adImg);
                        }
                    }else {
                        adviews.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
                    }
                }else {
                    adviews.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
                }
            }else{
                adviews.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
            }
        } catch (Exception e) {
            adviews.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
        }
        bannerAd.setData(adviews);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // A click shows a toast with the page position, and a click on position 2 also
                // stops auto-play.
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                if(position==2){
                    banner.stopAutoPlay();
                }

            }
        });
        // Passes 768 and 300 to the shared banner sizing helper.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields; mHandle checks emptyLayout for null so that replies
        // arriving after this are dropped.
        unbinder.unbind();
    }

    private void initRefresh() {
        // Holder shared by both refresh directions; its pull-down text is changed later to show
        // the first or last page.
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaEnergyRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        recyclerEnergy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerEnergy.setHasFixedSize(true);
        // Nested scrolling is turned off, and the layout has a fixed size.
        recyclerEnergy.setNestedScrollingEnabled(false);
        bgaEnergyRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down does not reload anything: it ends at once and, on page 1, only changes
                // the hint text.
                bgaEnergyRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p 1, p becomes 2, page 2 is requested and true
                // keeps the spinner until getDataList ends it; with p 3, it returns false and sets
                // the last-page text.
                if (p < pagecount) {
                    p++;
                    getListThread();
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
                return true;
            }
        });
    }

    /******************************
     * 加载动态数据
     *************/
    private void getListThread() {
        //数据部分
        SharedPreferences sdprf = SharedPreferences.getInstance();
        // The stored token, or "" when none has been saved.
        String token = sdprf.getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Neighborenergy/index");//请求接口
        HashMap<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("village_id", village_id);
        // Page number, converted to a string because all parameters are strings.
        keyValue.put("p", p + "");//页面
        keyValue.put("ne_type", ne_type);
        if (!TextUtils.isEmpty(keyword))
            keyValue.put("keyword", keyword);
        keyValue.put("token", token);
        HashMap<String, String> httpParameters = AppHttpOpenUrl.setHashMap(keyValue);
        //开启线程处理入口
        UtilTools.doThead(mHandle, url, httpParameters);
    }
    // 线程消息
    private Handler mHandle = new Handler() {
        // The outer "status" reports the transport result; "0" means "data" holds the response
        // body for messageData.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // emptyLayout is null after onDestroyView, so a late reply is ignored.
            if (emptyLayout == null) {
                return;
            }
            // Hides the loading or error state before either branch runs.
            emptyLayout.hide();
            Bundle bundle = msg.getData();
            String status = bundle.getString("status");
            bundle.getString("msg");
            if ("0".equals(status)) {
                String messages = bundle.getString("data");
                messageData(messages);
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /******************************
     * 处理消息数据
     *************/
    private void messageData(String msg) {
        // The inner "status" of the response body must be "0"; its "result" becomes content. Any
        // parse or layout exception ends in the same toast.
        JSONObject obj;
        try {
            obj = JSON.parseObject(msg);
            if ("0".equals(obj.getString("status"))) {
                content = obj.getString("result");
                mainLayout();
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
        }
        // viewCount starts at 0 and is only ever set to 1, so the empty view appears only while no
        // section has had data since creation.
        if(viewCount==0){
            emptyLayout.showEmpty();
        }
    }

    /**
     * getDataList runs before getAdData, so an exception in the list parsing also skips the
     * banner.
     */
    private void mainLayout() {
        getDataList();
        getAdData();
    }
}
