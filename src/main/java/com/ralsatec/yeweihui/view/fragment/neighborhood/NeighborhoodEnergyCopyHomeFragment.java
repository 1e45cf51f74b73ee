/*
 * Shows a neighborhood-energy home screen filled from a bundled JSON asset. It is a vertical
 * energy list whose header holds an ad banner, a horizontal talent row and two tab buttons.
 * onActivityCreated reads the village and login arguments and wires the views. It then builds the
 * list adapter and header (getEnergyData) and the talent adapter (getUsersData), and only after
 * that loads the asset (messageDataDefault), which stores the result in the shared content string
 * and fills the list, talent row and banner through mainLayout. viewCount is set to 1 by any
 * non-empty section and decides whether the empty layout is shown.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.neighborhood.NeighborhoodenergyActivity;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodEnergyCopyHomeFragment extends BaseFragment {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    Unbinder unbinder;
    View view;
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

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    /**
     * Current page number, starting at 1; the refresh delegate compares it with pagecount to
     * decide whether another page exists.
     */
    int p = 1;    //页码
    /**
     * Set from the result's "pagecount" field only when the list count is above 0; otherwise it
     * stays 0, so load-more always answers false.
     */
    int pagecount = 0;
    String village_id = "";
    String village_title = "";
    /**
     * Raw "result" JSON text from the asset; getDataList and getAdData each parse it again on
     * their own.
     */
    String content = "";
    String keyword = "";
    String url = "";
    int count = 0;
    /**
     * Selected tab, "1" for the do-energy button and "2" for the get-energy button;
     * onActivityCreated sets "1" to match the tab drawn as selected.
     */
    String ne_type = "";

    EnergyListRecyclerAdapter energyListRecyclerAdapter;
    TalentShowRecyclerAdapter talentShowRecyclerAdapter;
    /**
     * Stays 0 until the list, the energy people or the ads report a count above 0;
     * messageDataDefault uses it to pick the empty view or the content.
     */
    int viewCount = 0;

    Button do_energy_btn, get_energy_btn, more_btn;
    BGABanner bannerAd;
    BGARefreshLayout bga_talent_show_refresh;
    RecyclerView recycler_talent_show;
    /**
     * Overwritten from the arguments; only the exact value "1" sends item taps to
     * NeighborhoodenergyActivity instead of a detail fragment.
     */
    String islogin = "0";    //默认未登录

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_energy_home_layout, container, false);
        // The returned Unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context field is assigned before any helper runs, because the adapters,
        // LayoutInflater and the asset reader all take it.
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getString returns null for an absent key, which replaces these defaults;
            // "1".equals(islogin) still treats a null login flag as not logged in.
            village_id = arguments.getString("village_id");
            village_title = arguments.getString("village_title");
            islogin = arguments.getString("islogin");
        }
        // initBind looks up again four views that ButterKnife has already bound.
        initBind();
        eventView();
        ne_type = "1";
        // Order matters: getEnergyData inflates the header that holds the talent row views
        // getUsersData configures, and both adapters must exist before messageDataDefault fills
        // them.
        emptyLayout.showLoading();
        initRefresh();
        getEnergyData();
        getUsersData();
        messageDataDefault();
        topTitle.setText("邻里能量");
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        recyclerEnergy = (RecyclerView) view.findViewById(R.id.recycler_energy);
        bgaEnergyRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_energy_refresh);
    }

    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Relies on this fragment having been added under this exact tag; the isAdded
                // check keeps it from removing a fragment that is not attached.
                Fragment homeFragment = fm.findFragmentByTag("NeighborhoodEnergyCopyHomeFragment");
                if (homeFragment.isAdded()) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(homeFragment);
                    ft.commit();
                }
            }
        });
    }

    /**
     * 能量列表
     */
    private void getEnergyData() {
        energyListRecyclerAdapter = new EnergyListRecyclerAdapter(context, new EnergyListRecyclerAdapter.onItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The adapter stores each item's id as the row view's tag, which is passed on as
                // ne_id.
                String m = (String) view.getTag();
                if ("1".equals(islogin)) {
                    Intent homepage = new Intent(getContext().getApplicationContext(), NeighborhoodenergyActivity.class);
                    homepage.putExtra("village_id", village_id);
                    homepage.putExtra("village_title", "");
                    homepage.putExtra("pv_title", "");
                    startActivity(homepage);
                } else {
                    Bundle arguments = new Bundle();
                    arguments.putString("ne_id", m);
                    arguments.putString("village_id", village_id);
                    arguments.putString("village_title", village_title);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    Fragment newFragment = new NeighborhoodEnergyHomeDetailFragment();
                    newFragment.setArguments(arguments);
                    // add stacks the detail fragment over R.id.content and leaves this fragment in
                    // place, unlike the talent row, which uses replace.
                    ft.add(R.id.content, newFragment, "NeighborhoodEnergyHomeDetailFragment");
                    ft.commit();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Sets the static context that ParentBusiness helpers such as dataMakeJsonToArray read.
        ParentBusiness.context = context;
        // Inflated with recyclerEnergy as parent so layout params resolve, but not attached; the
        // adapter places it as the list header.
        View header = LayoutInflater.from(context).inflate(R.layout.fragment_neighborhood_energy_home_header, recyclerEnergy, false);
        bannerAd = (BGABanner) header.findViewById(R.id.bannerAd);
        more_btn = (Button) header.findViewById(R.id.more_btn);

        bga_talent_show_refresh = (BGARefreshLayout) header.findViewById(R.id.bga_talent_show_refresh);
        recycler_talent_show = (RecyclerView) header.findViewById(R.id.recycler_talent_show);

        do_energy_btn = (Button) header.findViewById(R.id.do_energy_btn);
        get_energy_btn = (Button) header.findViewById(R.id.get_energy_btn);
        energyListRecyclerAdapter.setHeaderView(header);
        do_energy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ne_type = "1";
                do_energy_btn.setBackgroundResource(R.drawable.bg_yellow_round);
                get_energy_btn.setBackgroundResource(R.drawable.border_button);
                do_energy_btn.setTextColor(Color.WHITE);
                get_energy_btn.setTextColor(Color.BLACK);
                // Switching tabs empties the list; nothing in this fragment loads it again, so it
                // stays empty until setData is called.
                energyListRecyclerAdapter.clear();
            }
        });
        get_energy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ne_type = "2";
                do_energy_btn.setBackgroundResource(R.drawable.border_button);
                get_energy_btn.setBackgroundResource(R.drawable.bg_yellow_round);
                do_energy_btn.setTextColor(Color.BLACK);
                get_energy_btn.setTextColor(Color.WHITE);
                energyListRecyclerAdapter.clear();

            }
        });

    }

    private void getDataList() {
        // count and pagecount are strings parsed with Integer.parseInt; a missing or non-numeric
        // value throws, and messageDataDefault catches it.
        JSONObject jsonObject = JSON.parseObject(content);
        //分页数据
        if (Integer.parseInt(jsonObject.getString("count")) > 0) {
            viewCount = 1;
            pagecount = Integer.parseInt(jsonObject.getString("pagecount"));
            List<Map<String, String>> finalDataList = new ArrayList<>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
            final List<Map<String, String>> finalDataList1 = finalDataList;
            // When called on the main thread, as it is from onActivityCreated, runOnUiThread runs
            // the Runnable at once rather than posting it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    energyListRecyclerAdapter.setData(finalDataList1);
                    // The adapter is attached only here, so with a list count of "0" the recycler
                    // gets no adapter and the header with the banner and talent row is never
                    // shown.
                    recyclerEnergy.setAdapter(energyListRecyclerAdapter);
                    bgaEnergyRefresh.endRefreshing();
                }
            });
        }

        //能量人物
        JSONObject energyman = jsonObject.getJSONObject("energyman");
        if (Integer.parseInt(energyman.getString("count")) > 0) {
            viewCount = 1;
            // Takes the energyman object back as JSON text so dataMakeJsonToArray can read its
            // "list" array.
            String energyman1 = jsonObject.getString("energyman");
            List<Map<String, String>> finalDataList = new ArrayList<>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(energyman1, "list");
            final List<Map<String, String>> finalDataList2 = finalDataList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    talentShowRecyclerAdapter.setData(finalDataList2);
                    recycler_talent_show.setAdapter(talentShowRecyclerAdapter);
                    bga_talent_show_refresh.endRefreshing();
                }
            });
        }

    }


    /**
     * 达人展示
     */
    private void getUsersData() {
        DefineBAGRefreshWithLoadView defineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bga_talent_show_refresh.setRefreshViewHolder(defineBAGRefreshWithLoadView);
        // The talent row scrolls horizontally inside the list header.
        recycler_talent_show.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        talentShowRecyclerAdapter = new TalentShowRecyclerAdapter(context, new TalentShowRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String m = (String) view.getTag();
                if ("1".equals(islogin)) {
                    Intent homepage = new Intent(getContext().getApplicationContext(), NeighborhoodenergyActivity.class);
                    homepage.putExtra("village_id", village_id);
                    homepage.putExtra("village_title", "");
                    homepage.putExtra("pv_title", "");
                    startActivity(homepage);
                } else {
                    Bundle arguments = new Bundle();
                    arguments.putString("ne_id", m);
                    arguments.putString("village_id", village_id);
                    NeighborhoodEnergyHomeDetailFragment neighborhoodEnergyHomeDetailFragment = new NeighborhoodEnergyHomeDetailFragment();
                    neighborhoodEnergyHomeDetailFragment.setArguments(arguments);

                    FragmentTransaction ft = getFragmentManager()
                            .beginTransaction();
                    // replace removes this fragment from the container; commitAllowingStateLoss
                    // still commits if the activity has already saved its state.
                    ft.replace(R.id.content, neighborhoodEnergyHomeDetailFragment);
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        ParentBusiness.context = context;
    }

    /**
     * 设置广告轮播图
     */
    private void getAdData() {
        // Collects one page per ad; every empty or failing branch falls back to a single default
        // image page.
        List<View> viewIndex = new ArrayList<>();
        JSONObject jsonObject = JSON.parseObject(content);
        try {
            JSONObject ad = jsonObject.getJSONObject("ad");
            // For example, count "3" with three list entries gives three ImageViews loaded by
            // Picasso with no_pic as placeholder and error image, while count "0" gives the one
            // default page.
            if (Integer.parseInt(ad.getString("count")) > 0) {
                viewCount = 1;
                if (ad != null) {
                    JSONArray adList = ad.getJSONArray("list");
                    if (adList.size() > 0) {
                        for (int i = 0; i < adList.size(); i++) {
                            JSONObject adData = adList.getJSONObject(i);
                            ImageView imageView = new ImageView(context);
                            Picasso.with(context).load(adData.getString("pic")).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(imageView);
                            viewIndex.add(imageView);
                        }
                    } else {
                        viewIndex.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
                    }
                } else {
                    viewIndex.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
                }
            } else {
                viewIndex.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
            }
        } catch (Exception E) {
            viewIndex.add(UtilTools.getPageView(R.mipmap.llnl_01, context));
        }

        bannerAd.setData(viewIndex);
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                // Tapping the page at position 2 also stops the banner's auto-play.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the ButterKnife-bound fields, so no bound view may be used after the view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        //设置下拉刷新
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaEnergyRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        recyclerEnergy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Marks the RecyclerView's size as independent of adapter changes; nested scrolling is
        // turned off on the next line.
        recyclerEnergy.setHasFixedSize(true);
        recyclerEnergy.setNestedScrollingEnabled(false);
        bgaEnergyRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Ends pull-down refresh at once without loading data; on the first page it only
                // changes the hint text.
                bgaEnergyRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Ends load-more at once; returns true while p is below pagecount, e.g. p 1 and
                // pagecount 3, and false otherwise, e.g. pagecount 0, which also sets the
                // last-page hint.
                bgaEnergyRefresh.endLoadingMore();
                if (p < pagecount) {
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });
    }

    /**
     * 获取 数据
     */
    private void messageDataDefault() {
        String string = UtilTools.getAssetsFile(context, "neighborhoodenergy_default.json");
        try {
            JSONObject jsonObjectDefault = JSON.parseObject(string);
            // Only status "0" counts as success; its "result" field becomes content and drives
            // mainLayout.
            if ("0".equals(jsonObjectDefault.getString("status"))) {
                content = jsonObjectDefault.getString("result");
                mainLayout();
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after an exception, so sections marked before a parse failure still count and
        // hide the empty layout.
        if (viewCount == 0) {
            emptyLayout.showEmpty();
        } else {
            emptyLayout.hide();
        }
    }

    private void mainLayout() {
        // Both steps parse the same content; getDataList runs first and sets viewCount before
        // getAdData.
        getDataList();
        getAdData();
    }


}
