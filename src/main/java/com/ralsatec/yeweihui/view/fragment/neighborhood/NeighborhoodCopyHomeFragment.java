/*
 * Builds the neighborhood interaction home screen for one village: a top ad banner, a three-column
 * menu grid and seven preview lists, each with a button that stacks a fuller fragment on top.
 * onActivityCreated reads the village from the arguments and wires the buttons. It fills the menu
 * and every list from a bundled assets JSON kept in neighborhoodContent, then sends one request to
 * "Interaction/view". The reply comes back through mHandle into getDataBase, which stores
 * adContent; only then does adInit build the banner and hide the loading view. The static
 * ClickCheck.clickFast flag is set by taps on energy and help items and cleared again by onResume
 * and onHiddenChanged.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.menu.MenuAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.ActivitiesRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.AuctioinRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.EnergyRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.HelpRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.SpecialRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.SpecialtyRecyclerAdapter;
import com.ralsatec.yeweihui.adapter.neighborhood.UnusedRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.interfaceModel.ViewBtnClickInterface;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.WebViewActivity;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on the inherited context and activity fields and the doQueryLevel method, all of which
 * are used below without being declared here.
 */
public class NeighborhoodCopyHomeFragment extends CheckFragment {
    /**
     * Root view inflated in onCreateView; initBind looks up every child inside it, so initBind can
     * only run after onCreateView has returned.
     */
    View view;
    /**
     * Result of ButterKnife.bind in onCreateView, released again in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Each preview section pairs a BGARefreshLayout with a RecyclerView. The matching sub method
     * gives the layout its refresh holder and starts it refreshing, then attaches an adapter once
     * data is present.
     */
    @BindView(R.id.bga_unsed_refresh)
    BGARefreshLayout bgaUnsedRefresh;
    @BindView(R.id.recycler_unsed_recycler)
    RecyclerView recyclerUnsedRecycler;
    @BindView(R.id.bga_auction_refresh)
    BGARefreshLayout bgaAuctionRefresh;
    @BindView(R.id.recycler_auction_recycler)
    RecyclerView recyclerAuctionRecycler;

    @BindView(R.id.bga_energy_refresh)
    BGARefreshLayout bgaEnergyRefresh;
    @BindView(R.id.recycler_energy_recycler)
    RecyclerView recyclerEnergyRecycler;

    @BindView(R.id.bga_help_refresh)
    BGARefreshLayout bgaHelpRefresh;
    @BindView(R.id.recycler_help_recycler)
    RecyclerView recyclerHelpRecycler;

    @BindView(R.id.bga_special_refresh)
    BGARefreshLayout bgaSpecialRefresh;
    @BindView(R.id.recycler_special_recycler)
    RecyclerView recyclerSpecialRecycler;
    @BindView(R.id.more_special_btn)
    Button moreSpecialBtn;
    @BindView(R.id.bannerAdSpecial)
    BGABanner bannerAdSpecial;

    @BindView(R.id.bga_activities_refresh)
    BGARefreshLayout bgaActivitiesRefresh;
    @BindView(R.id.recycler_activities_recycler)
    RecyclerView recyclerActivitiesRecycler;
    @BindView(R.id.bga_specialty_refresh)
    BGARefreshLayout bgaSpecialtyRefresh;
    @BindView(R.id.recycler_specialty_recycler)
    RecyclerView recyclerSpecialtyRecycler;

    /**
     * Removes this fragment from the activity's fragment manager; also triggered programmatically
     * when no arguments were supplied.
     */
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    /**
     * Top banner whose pages and click handling are rebuilt by adInit each time a network reply
     * arrives.
     */
    @BindView(R.id.bannerAd)
    BGABanner bannerAd;
    @BindView(R.id.ad_linear)
    LinearLayout adLinear;

    /** 二手说明 */
    @BindView(R.id.more_unsed_btn)
    Button moreUnsedBtn;
    /** 拍卖 */
    @BindView(R.id.more_auction_btn)
    Button moreAuctionBtn;
    /** 特色 */
    @BindView(R.id.more_specialty_btn)
    Button moreSpecialtyBtn;
    /** 能源 */
    @BindView(R.id.more_energy_btn)
    Button moreEnergyBtn;
    /** 互助 */
    @BindView(R.id.more_help_btn)
    Button moreHelpBtn;
    /** 活动 */
    @BindView(R.id.more_activites_btn)
    Button moreActivitesBtn;

    /**
     * Bound by ButterKnife to the same R.id.menu_bar view as menu_bar below; this field receives
     * the adapter and column settings in subHeighborhoodMenu.
     */
    @BindView(R.id.menu_bar)
    GridView menuBar;
    /**
     * Looked up again by findViewById in initBind and passed to Utils.gridviewChange; it refers to
     * the same grid as menuBar.
     */
    GridView menu_bar;
    @BindView(R.id.left_bar)
    LinearLayout leftBar;
    @BindView(R.id.top_title)
    Button topTitle;
    @BindView(R.id.top_add)
    ImageButton topAdd;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.right_bar)
    LinearLayout rightBar;
    @BindView(R.id.menuList)
    LinearLayout menuList;
    @BindView(R.id.content_bar)
    LinearLayout contentBar;
    @BindView(R.id.mainScroll)
    ScrollView mainScroll;
    /**
     * Shows loading from onActivityCreated until getDataBase hides it; its error button re-sends
     * the network request through getThead.
     */
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;




    /**
     * Read from the arguments and forwarded to every child fragment and to the request;
     * Bundle.getString yields null if the key is absent.
     */
    String village_id= "";
    String village_title = "";

    /**
     * The "result" object of the bundled neighborhood_default.json; every list section reads its
     * own key from it, and adInit falls back to its "ad_top" block.
     */
    String neighborhoodContent = "";
    /**
     * List of ads behind the banner pages, kept so the banner's click delegate can map a page
     * position back to its "ad_url".
     */
    JSONArray arrayAdList = null;
    /**
     * The "result" object from the latest successful network reply; adInit prefers its "ad_top"
     * block when that block's count is above 0.
     */
    String adContent = "";

    /**
     * When this fragment is shown again, the static clickFast flag is cleared so that energy and
     * help items respond to taps once more.
     */
    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        if(!hidden){
            ClickCheck.clickFast = false;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_neighborhood_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both fields are set before initBind, because initBind passes context to
        // Utils.gridviewChange.
        context = getActivity();
        activity = getActivity();
        initBind();

        // Must follow initBind, since every listener is installed on the button fields found
        // there.
        eventView();

        Bundle arguments = getArguments();
        if(arguments != null) {
            village_id = arguments.getString("village_id");
            village_title = arguments.getString("village_title");
        } else {
            // With no arguments, the back handler removes this fragment. commit() only schedules
            // the removal, so the rest of this method still runs with the default values.
            backBtn.callOnClick();
        }
        //刷新按钮
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getThead();
            }
        });
        // The loading view stays up until a reply with outer status "0" reaches getDataBase; a
        // failed reply only shows a toast.
        emptyLayout.showLoading();
        // Builds the menu and every list synchronously from assets, then ends by calling getThead.
        getDataBaseDefault();
        topTitle.setText("邻里互动");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static flag set by energy and help item taps, so those lists accept taps
        // again after the screen resumes.
        ClickCheck.clickFast = false;
    }

    /**
     * Re-reads the views ButterKnife already bound, and also fills menu_bar, which ButterKnife
     * does not bind.
     */
    private void initBind() {
        backBtn = view.findViewById(R.id.backBtn);
        topTitle = view.findViewById(R.id.top_title);
        bannerAd = view.findViewById(R.id.bannerAd);
        adLinear = view.findViewById(R.id.ad_linear);

        bgaUnsedRefresh = view.findViewById(R.id.bga_unsed_refresh);
        recyclerUnsedRecycler = view.findViewById(R.id.recycler_unsed_recycler);
        bgaAuctionRefresh = view.findViewById(R.id.bga_auction_refresh);
        recyclerAuctionRecycler = view.findViewById(R.id.recycler_auction_recycler);
        bgaSpecialtyRefresh = view.findViewById(R.id.bga_specialty_refresh);
        recyclerSpecialtyRecycler = view.findViewById(R.id.recycler_specialty_recycler);
        bgaEnergyRefresh = view.findViewById(R.id.bga_energy_refresh);
        recyclerEnergyRecycler = view.findViewById(R.id.recycler_energy_recycler);
        bgaHelpRefresh = view.findViewById(R.id.bga_help_refresh);
        recyclerHelpRecycler = view.findViewById(R.id.recycler_help_recycler);
        bgaActivitiesRefresh = view.findViewById(R.id.bga_activities_refresh);
        recyclerActivitiesRecycler = view.findViewById(R.id.recycler_activities_recycler);

        bgaSpecialRefresh = view.findViewById(R.id.bga_special_refresh);
        recyclerSpecialRecycler = view.findViewById(R.id.recycler_special_recycler);

        moreUnsedBtn = view.findViewById(R.id.more_unsed_btn);
        moreAuctionBtn = view.findViewById(R.id.more_auction_btn);
        moreSpecialtyBtn = view.findViewById(R.id.more_specialty_btn);
        moreEnergyBtn = view.findViewById(R.id.more_energy_btn);
        moreHelpBtn = view.findViewById(R.id.more_help_btn);
        moreActivitesBtn = view.findViewById(R.id.more_activites_btn);
        moreSpecialBtn = view.findViewById(R.id.more_special_btn);

        emptyLayout = view.findViewById(R.id.emptyLayout);

        menu_bar = view.findViewById(R.id.menu_bar);
        // Passes the grid together with 0 and 340 to Utils.gridviewChange, which applies its own
        // sizing to the menu grid.
        Utils.gridviewChange(menu_bar, context, 0, 340);
    }

    /**
     * Installs the back handler and the seven "view more" handlers. Each "view more" handler opens
     * its detail fragment with the same village_id, village_title and islogin arguments.
     */
    private void eventView() {
        /**
         * 返回
         */
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // Only a fragment registered under exactly this tag is removed; if this instance
                // was added under another tag, the click does nothing.
                Fragment frag = fragmentManager.findFragmentByTag("NeighborhoodCopyHomeFragment");
                if(frag != null){
                    FragmentTransaction trans = fragmentManager.beginTransaction();
                    trans.remove(frag);
                    trans.commit();
                }
            }
        });

        //特色：查看更多按钮
        moreSpecialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickCheck.isFastClick decides whether a tap came too soon after an earlier one;
                // such taps are dropped before any transaction starts.
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                // Uses add rather than replace on R.id.content, so this fragment stays underneath
                // with its state while the detail fragment covers it.
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                Fragment frag = new NeighborhoodCharacteristicHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                // Every child opened from this screen receives islogin "0" together with the
                // village values.
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodCharacteristicHomeFragment");
                transaction.commit();
            }
        });

        //二手说明：查看更多按钮
        moreUnsedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                Fragment frag = new NeighborhoodUnusedCopyHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodUnusedCopyHomeFragment");
                transaction.commit();
            }
        });
        //拍卖：查看更多按钮
        moreAuctionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                Fragment frag = new NeighborhoodAuctionCopyHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodAuctionCopyHomeFragment");
                transaction.commit();
            }
        });
        //特色：查看更多按钮
        moreSpecialtyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                // This handler opens the specialty list fragment, whereas the "view more" button
                // for the special section above opens the characteristic fragment.
                Fragment frag = new NeighborhoodSpecialtyCopyFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodSpecialtyCopyFragment");
                transaction.commit();
            }
        });
        //能源：查看更多按钮
        moreEnergyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                Fragment frag = new NeighborhoodEnergyCopyHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodEnergyCopyHomeFragment");
                transaction.commit();
            }
        });
        //互助：查看更多按钮
        moreHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                Fragment frag = new NeighborhoodHelpCopyHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodHelpCopyHomeFragment");
                transaction.commit();
            }
        });
        //活动：查看更多按钮
        moreActivitesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                Fragment frag = new NeighborhoodActivitesCopyHomeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("village_id", village_id);
                bundle.putString("village_title", village_title);
                bundle.putString("islogin", "0");
                frag.setArguments(bundle);
                transaction.add(R.id.content, frag, "NeighborhoodActivitesCopyHomeFragment");
                transaction.commit();
            }
        });
    }

	/**
     * 顶部广告
	 */
    private void adInit() {
        // Collects one view per banner page; the list is handed to bannerAd even when parsing
        // fails and nothing was added.
        List<View> viewList = new ArrayList<View>();
        // Source choice: if adContent holds ad_top with count "2", its two ads are shown; before
        // any reply, or when adContent cannot be parsed, the bundled neighborhoodContent is used.
        String jsonData = neighborhoodContent;
        try {
            if (Integer.parseInt(JSON.parseObject(adContent).getJSONObject("ad_top").getString("count")) > 0) {
                jsonData = adContent;
            }
        }catch (Exception e){}
        try {
            // arrayAdList is only reassigned when count is above 0; otherwise it keeps whatever
            // value it had before.
            JSONObject jsonObj = JSON.parseObject(jsonData).getJSONObject("ad_top");
            if (Integer.parseInt(jsonObj.getString("count")) > 0) {
                if (jsonObj != null) {
                    arrayAdList = jsonObj.getJSONArray("list");
                    if(arrayAdList.size()> 0) {
                        for (int i = 0; i < arrayAdList.size(); i++) {
                            JSONObject o = arrayAdList.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Picasso loads each "path_pic" asynchronously; the same bundled image
                            // is shown while loading and if loading fails.
                            Picasso.with(context).load(o.getString("path_pic")).placeholder(R.mipmap.ad_hudong_13).error(R.mipmap.ad_hudong_13).into(imageView);
                            viewList.add(imageView);
                        }
                    }else{
                        // A count above 0 with an empty "list" still produces one bundled default
                        // page, so the banner is never left blank on that path.
                        viewList.add(UtilTools.getPageView(R.mipmap.llhd_01, context));
                    }
                }else{
                    viewList.add(UtilTools.getPageView(R.mipmap.llhd_01, context));
                }
            }else{
                viewList.add(UtilTools.getPageView(R.mipmap.llhd_01, context));
            }
        }catch (Exception e){}
        // Replaces all pages each time adInit runs; Utils.bgaBannerChange below is applied again
        // on each call as well.
        bannerAd.setData(viewList);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // The bounds check keeps a tap on the fallback page from indexing past a shorter
                // or empty ad list.
                if (arrayAdList != null && position < arrayAdList.size()) {
                    JSONObject jsonObject = arrayAdList.getJSONObject(position);
                    // Ads without an "ad_url" ignore taps.
                    if(jsonObject.getString("ad_url") != null && !TextUtils.isEmpty(jsonObject.getString("ad_url"))){
                        if(ClickCheck.isFastClick()) {
                            return ;
                        }
                        String ad_url;
                        ad_url = jsonObject.getString("ad_url");
                        // The web page opens in WebViewActivity with the ad link as "url" and the
                        // fixed title "详情".
                        Intent intent = new Intent(getContext().getApplicationContext(), WebViewActivity.class);
                        intent.putExtra("url", ad_url);
                        intent.putExtra("title", "详情");
                        startActivity(intent);
                    }
                }
            }
        });
        // Passes 768 and 300 to Utils.bgaBannerChange, which applies its own sizing to the banner.
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }

    /**
     * 菜单
     */
    private void subHeighborhoodMenu() {
        // Builds the three-column function grid from the bundled neighborhood_menu_list.json
        // rather than from the network.
        List<Map<String, String>> listForMenu = new ArrayList<Map<String, String>>();
        ParentBusiness.context = context;
        List<String> signList = new ArrayList<String>();
        signList.add("result");
        // ParentBusiness.getJsonString receives the key list ["result"] along with the file name;
        // its output is turned into one map per menu entry.
        String menuContent = ParentBusiness.getJsonString(context, signList, "neighborhood_menu_list.json");
        listForMenu = ParentBusiness.dataMakeJsonToList(menuContent);
        MenuAdapter adapter = new MenuAdapter(context, listForMenu, new ViewBtnClickInterface() {
            @Override
            public void clickResult(View view) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                String tag = (String) view.getTag();
                // Items whose view carries no tag are ignored.
                if(!TextUtils.isEmpty(tag)) {
                    String tagName = tag;
                    Fragment frag = null;
                    // Maps the plain menu tags to their Copy fragments and tags. For example,
                    // "NeighborhoodHelpHomeFragment" becomes a NeighborhoodHelpCopyHomeFragment
                    // added under "NeighborhoodHelpCopyHomeFragment", so a later lookup by tag
                    // finds the fragment that was actually added.
                    switch (tag) {
                        case "NeighborhoodEnergyHomeFragment":
                            frag = new NeighborhoodEnergyCopyHomeFragment();
                            tagName = "NeighborhoodEnergyCopyHomeFragment";
                            break;
                        case "NeighborhoodActivitesHomeFragment":
                            frag = new NeighborhoodActivitesCopyHomeFragment();
                            tagName = "NeighborhoodActivitesCopyHomeFragment";
                            break;
                        case "NeighborhoodUnusedHomeFragment":
                            frag = new NeighborhoodUnusedCopyHomeFragment();
                            tagName = "NeighborhoodUnusedCopyHomeFragment";
                            break;
                        case "NeighborhoodHelpHomeFragment":
                            frag = new NeighborhoodHelpCopyHomeFragment();
                            tagName = "NeighborhoodHelpCopyHomeFragment";
                            break;
                        case "NeighborhoodAuctionHomeFragment":
                            frag = new NeighborhoodAuctionCopyHomeFragment();
                            tagName = "NeighborhoodAuctionCopyHomeFragment";
                            break;
                        case "NeighborhoodSpecialtyFragment":
                            frag = new NeighborhoodSpecialtyCopyFragment();
                            tagName = "NeighborhoodSpecialtyCopyFragment";
                            break;
                    }

                    FragmentTransaction transaction  = getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("village_id", village_id);
                    bundle.putString("village_title", village_title);
                    bundle.putString("islogin", "0");
                    frag.setArguments(bundle);
                    transaction.add(R.id.content, frag, tagName);
                    transaction.commit();
                }
            }
        });
        menuBar.setAdapter(adapter);
        // Three equal columns: on a 1080-pixel-wide app each column is 1080/3 = 360; integer
        // division drops any remainder, so 1081 also gives 360.
        menuBar.setNumColumns(3);
        menuBar.setColumnWidth(Utils.widthApp(context)/3);
    }
    /**
     * Fills the horizontal second-hand preview from the "neighborunuseitems_top" block of
     * neighborhoodContent. The other six list methods follow the same steps with their own key,
     * adapter and views.
     */
    private void subUnused(){
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        // The boolean arguments are handed unchanged to DefineBAGRefreshWithLoadView; the holder
        // controls how the refresh layout draws its indicator.
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaUnsedRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerUnsedRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)); // 线性布局
        recyclerUnsedRecycler.setHasFixedSize(true);
        // With nested scrolling off, the list does not dispatch nested scroll events to the
        // enclosing mainScroll.
        recyclerUnsedRecycler.setNestedScrollingEnabled(false);
        // The layout is put into refreshing before any data is attached; endLoadingMore runs only
        // after the adapter has been set.
        bgaUnsedRefresh.beginRefreshing();
        final UnusedRecyclerAdapter adapter = new UnusedRecyclerAdapter(context, new UnusedRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                // Every item opens the same doQueryLevel call with level 3 and this village,
                // whatever the tapped position.
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighborunuseitems_top");
        // count arrives as a string and is parsed to int. A missing block or a non-numeric count
        // throws, and getDataBaseDefault's catch then skips every later section and the network
        // request.
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            // This runs on the main thread from onActivityCreated, where runOnUiThread executes
            // the block immediately. If the list is empty, no adapter is set and the layout is
            // never told to stop.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerUnsedRecycler.setAdapter(adapter);
                        bgaUnsedRefresh.endLoadingMore();
                    }
                }
            });
        }
    }
    /**
     * Same steps as subUnused for the horizontal auction preview, reading the
     * "neighborauction_top" block and using AuctioinRecyclerAdapter.
     */
    private void subAuction(){
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaAuctionRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerAuctionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)); // 线性布局
        recyclerAuctionRecycler.setHasFixedSize(true);
        recyclerAuctionRecycler.setNestedScrollingEnabled(false);
        bgaAuctionRefresh.beginRefreshing();
        final AuctioinRecyclerAdapter adapter = new AuctioinRecyclerAdapter(context, new AuctioinRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighborauction_top");
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerAuctionRecycler.setAdapter(adapter);
                        bgaAuctionRefresh.endLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * Same steps as subUnused for the horizontal specialty preview, reading the
     * "neighborspecialty_top" block.
     */
    private void subSpecialy(){
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaSpecialtyRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerSpecialtyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)); // 线性布局
        recyclerSpecialtyRecycler.setHasFixedSize(true);
        recyclerSpecialtyRecycler.setNestedScrollingEnabled(false);
        bgaSpecialtyRefresh.beginRefreshing();
        final SpecialtyRecyclerAdapter adapter = new SpecialtyRecyclerAdapter(context, new SpecialtyRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                String tag = "";
                tag = view.getTag().toString();
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighborspecialty_top");
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerSpecialtyRecycler.setAdapter(adapter);
                        bgaSpecialtyRefresh.endLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * Same steps as subUnused for the horizontal energy preview, reading the "neighborenergy_top"
     * block, but with a different tap guard.
     */
    private void subEnergy(){
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaEnergyRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerEnergyRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)); // 线性布局
        recyclerEnergyRecycler.setHasFixedSize(true);
        recyclerEnergyRecycler.setNestedScrollingEnabled(false);
        bgaEnergyRefresh.beginRefreshing();
        final EnergyRecyclerAdapter adapter = new EnergyRecyclerAdapter(context, new EnergyRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unlike isFastClick, this flag keeps blocking energy and help item taps until
                // onResume or onHiddenChanged(false) clears it, allowing one doQueryLevel call per
                // return to this screen.
                if(ClickCheck.clickFast) {
                    return ;
                }
                ClickCheck.clickFast = true;
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighborenergy_top");
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerEnergyRecycler.setAdapter(adapter);
                        bgaEnergyRefresh.endLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * Fills the help preview from the "neighborhelp_top" block. Unlike most sections it lays items
     * out vertically, and it guards taps with the clickFast flag.
     */
    private void subHelp(){
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaHelpRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerHelpRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)); // 线性布局
        recyclerHelpRecycler.setHasFixedSize(true);
        recyclerHelpRecycler.setNestedScrollingEnabled(false);
        bgaHelpRefresh.beginRefreshing();
        final HelpRecyclerAdapter adapter = new HelpRecyclerAdapter(context, new HelpRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String tag = "";
                if(ClickCheck.clickFast) {
                    return ;
                }
                ClickCheck.clickFast = true;
                tag = view.getTag().toString();
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighborhelp_top");
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerHelpRecycler.setAdapter(adapter);
                        bgaHelpRefresh.endLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * Fills the vertical activities preview from the "neighboractivty_top" block, showing at most
     * two entries.
     */
    private void subActivities() {
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaActivitiesRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerActivitiesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)); // 线性布局
        recyclerActivitiesRecycler.setHasFixedSize(true);
        recyclerActivitiesRecycler.setNestedScrollingEnabled(false);
        bgaActivitiesRefresh.beginRefreshing();
        final ActivitiesRecyclerAdapter adapter = new ActivitiesRecyclerAdapter(context, new ActivitiesRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighboractivty_top");
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            // Caps the preview at two: a list of 5 becomes its first 2 through subList, which
            // stays a view backed by the parsed list.
            if(finalDataList.size() > 2){
                finalDataList = finalDataList.subList(0, 2);
            }
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerActivitiesRecycler.setAdapter(adapter);
                        bgaActivitiesRefresh.endLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * Same steps as subUnused for the horizontal special preview, reading the
     * "neighborspecial_top" block.
     */
    private void subSpecial() {
        JSONObject jsonObject = JSON.parseObject(neighborhoodContent);
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaSpecialRefresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        recyclerSpecialRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)); // 线性布局
        recyclerSpecialRecycler.setHasFixedSize(true);
        recyclerSpecialRecycler.setNestedScrollingEnabled(false);
        bgaSpecialRefresh.beginRefreshing();
        final SpecialRecyclerAdapter adapter = new SpecialRecyclerAdapter(context, new SpecialRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(ClickCheck.isFastClick()) {
                    return ;
                }
                doQueryLevel("", village_id, 3, context, village_title);
            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        ParentBusiness.context = context;
        String newContent = jsonObject.getString("neighborspecial_top");
        if(Integer.parseInt(JSON.parseObject(newContent).getString("count")) > 0) {
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(newContent, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finalDataList2.size() > 0) {
                        adapter.setData(finalDataList2);
                        recyclerSpecialRecycler.setAdapter(adapter);
                        bgaSpecialRefresh.endLoadingMore();
                    }
                }
            });
        }
    }

    /**
     * 特色广告
     */
    private void subSpecialAd() {

    }

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; replies that arrive later are caught by the getView()
        // check in getDataBase.
        unbinder.unbind();
    }

    private void getDataBaseDefault() {
        // Reads neighborhood_default.json from the app's assets, so the first layout does not wait
        // for the network.
        String content = UtilTools.getAssetsFile(context, "neighborhood_default.json");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = JSON.parseObject(content);
            // Only a top-level status of "0" stores the result and builds the screen; any other
            // status leaves the loading view showing with nothing filled.
            if ("0".equals(jsonObject.getString("status"))) {
                neighborhoodContent = jsonObject.getString("result");
                // Called inside the try, so an exception in any section ends up in this catch and
                // the remaining steps are skipped.
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the menu and all seven lists are built from neighborhoodContent first, and
     * the request sent last only updates the banner.
     */
    private void mainLoyout() {
        subHeighborhoodMenu(); //菜单：功能model
        subUnused();    //二手交易：信息对象
        subAuction();   //拍卖：信息对象
        subSpecialy();  //特色：信息对象
        subEnergy();    //能源：信息对象
        subHelp();  //互助：信息对象
        subActivities();    //活动：信息对象
        subSpecial();

        getThead();
    }

    private void getThead() {
        // An empty token is sent when none has been stored under "ui_token".
        String ui_token = SharedPreferences.getInstance().getString("ui_token", "");
        String openUrl;
        {
            openUrl = AppHttpOpenUrl.getUrl("Interaction/view");
        }
        HashMap<String, String> pMap = new HashMap<String, String>();
        {
            pMap.put("village_id", village_id);
        }
        pMap.put("token", ui_token);
        // The map returned by AppHttpOpenUrl.setHashMap replaces pMap and is what gets sent.
        pMap = AppHttpOpenUrl.setHashMap(pMap);
        // UtilTools.doThead reports the outcome to mHandle as a Message whose Bundle carries
        // "status", "msg" and "data".
        UtilTools.doThead(mHandle, openUrl, pMap);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this fragment, and
     * handleMessage runs there.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String vals = data.getString("status");
            String msg1 = data.getString("msg");
            // There are two status levels: this outer one from the Bundle, and an inner "status"
            // inside the JSON text that getDataBase checks. For example, outer "0" with data
            // {"status":"0","result":{...}} ends with adContent set to that result.
            if ("0".equals(vals)) {
                String vals1 = data.getString("data");
                getDataBase(vals1);
            } else {
                // On failure only a toast appears; the loading view is not hidden and no retry is
                // scheduled.
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * adContent changes only when the reply's own status is "0". Either way, while the view is
     * still there, adInit rebuilds the banner and the loading view is hidden.
     */
    private void getDataBase(String data) {
        JSONObject jsonObject = new JSONObject();
        String data2 = "";
        try {
            // Parse failures are swallowed, leaving adContent at its previous value.
            jsonObject = JSON.parseObject(data);
            if ("0".equals(jsonObject.getString("status"))) {
                data2 = jsonObject.getString("result");
                adContent = data2;
            }
        } catch (Exception e) {
        }
        // A null view means the reply came after onDestroyView; returning here keeps the banner
        // and emptyLayout from being touched once unbound.
        if (getView() == null) {
            return;
        }
        adInit();
        emptyLayout.hide();
    }

}
