/*
 * Shows the "趣味拍卖" auction home list with an ad banner as its header, filled from the bundled
 * asset neighborhood_auction_default.json and not from a network call. onActivityCreated reads the
 * village_id, village_title and islogin arguments, then getDataDefault parses the asset. On status
 * "0" it stores "result" in content and calls mainLoyout, which builds the list before the banner
 * because the banner view is created inside the list header. Tapping a row opens
 * InterestingAutionActivity when islogin is "1" and otherwise calls doQueryLevel.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.ralsatec.yeweihui.adapter.neighborhood.AuctionListRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.neighborhood.InterestingAutionActivity;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodAuctionCopyHomeFragment extends CheckFragment {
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
    @BindView(R.id.recycler_auction_home_recycler)
    RecyclerView recyclerAuctionHomeRecycler;
    @BindView(R.id.bga_auction_home_refresh)
    BGARefreshLayout bgaAuctionHomeRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Unbinder unbinder;
    View view;
    BGABanner bannerAd;
    private int p = 1;
    private int pagecount = 0;
    String village_id = "";
    String village_title = "";
    String url = "";
    String content = "";
    /**
     * Only the exact string "1" counts as logged in; if the argument is missing, getString gives
     * null and rows go through doQueryLevel.
     */
    String islogin="0";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_auction_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        eventView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            islogin = bundle.getString("islogin");
        }

        // Retry parses the same asset again and rebuilds the list and banner.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataDefault();
            }
        });
        // The loading view is hidden at the end of getDataDefault, whether or not parsing
        // succeeded.
        emptyLayout.showLoading();
        getDataDefault();


        topTitle.setText("趣味拍卖");
    }

    private void initBind() {
        topTitle = (Button) view.findViewById(R.id.top_title);
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        recyclerAuctionHomeRecycler = (RecyclerView) view.findViewById(R.id.recycler_auction_home_recycler);
        bgaAuctionHomeRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_auction_home_refresh);

        topTitle.setText("趣味拍卖");
    }

    //onClick Event
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                FragmentManager fm = activity.getSupportFragmentManager();
                Fragment fragmentOrder = fm.findFragmentByTag("NeighborhoodAuctionCopyHomeFragment");
                // The fragment is found by the tag it must have been added under.
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragmentOrder);
                ft.commit();
            }
        });

    }

    /**
     * Every call makes a new refresh view, layout manager, adapter and header, so a retry fully
     * replaces the previous list.
     */
    private void getAuctionData() {
        DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaAuctionHomeRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView); // 设置下拉刷新和上拉加载更多的风格
        recyclerAuctionHomeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerAuctionHomeRecycler.setHasFixedSize(true);
        recyclerAuctionHomeRecycler.setNestedScrollingEnabled(false);

        AuctionListRecyclerAdapter auctionListRecyclerAdapter = new AuctionListRecyclerAdapter(context, new AuctionListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logged-in users go straight to the auction activity with an empty title and
                // pv_title; others are passed to doQueryLevel with the village id and title.
                if ("1".equals(islogin)) {
                    Intent intent = new Intent(getContext().getApplicationContext(), InterestingAutionActivity.class);
                    intent.putExtra("village_id", village_id);
                    intent.putExtra("village_title", "");
                    intent.putExtra("pv_title", "");
                    startActivity(intent);
                } else {
                    doQueryLevel("", village_id, 3, context, village_title);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        ParentBusiness.context = context;
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // Rows come from the "list" array of content; they are set on the adapter on the UI
        // thread, and any running refresh is ended.
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                auctionListRecyclerAdapter.setData(finalDataList);
                recyclerAuctionHomeRecycler.setAdapter(auctionListRecyclerAdapter);
                bgaAuctionHomeRefresh.endRefreshing();
            }
        });
        // The header is inflated against the recycler for its layout parameters but not attached;
        // bannerAd is assigned here, so getAdData must run after this method.
        View headerView = LayoutInflater.from(context).inflate(R.layout.ad_layout, recyclerAuctionHomeRecycler, false);
        bannerAd = (BGABanner) headerView.findViewById(R.id.bannerAd);
        auctionListRecyclerAdapter.setHeaderView(headerView);
    }

    /**
     * Builds banner pages from content's "ad" object, one Picasso-loaded ImageView per "list"
     * entry's top_pic, with a fixed image while loading or on failure. If "ad" is missing, its
     * "count" is 0 or less, or the list is empty, one default page is used instead. For example,
     * count "2" with two entries gives two pages.
     */
    private void getAdData() {
        List<View> viewList = new ArrayList<View>();
        try {
            JSONObject dataJson = JSON.parseObject(content);
            JSONObject adObj = dataJson.getJSONObject("ad");
            if (adObj != null) {
                int pageCount = Integer.parseInt(adObj.getString("count"));
                if (pageCount > 0) {
                    JSONArray pvListArr = adObj.getJSONArray("list");
                    if (pvListArr.size() > 0) {
                        for (int i = 0; i < pvListArr.size(); i++) {
                            JSONObject item = pvListArr.getJSONObject(i);
                            ImageView imageView = new ImageView(context);

                            Picasso.with(context).load(item.getString("top_pic")).placeholder(R.mipmap.ad_paimai_16).error(R.mipmap.ad_paimai_16).into(imageView);

                            viewList.add(imageView);
                        }
                    } else {
                        viewList.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
                    }
                } else {
                    viewList.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
                }
            } else {
                viewList.add(UtilTools.getPageView(R.mipmap.xwpm_01, context));
            }
        } catch (Exception e) {
        }
        // If parsing throws, viewList stays empty and the banner keeps no new data.
        if (viewList.size() > 0) {
            bannerAd.setData(viewList);
        }
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Tapping the third page, at position 2, stops auto-play; taps on other pages do
                // nothing.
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
        unbinder.unbind();
    }

    private void getDataDefault() {
        // The asset must be a JSON object with "status" and "result"; a parse error is printed and
        // the list stays empty.
        String jsonStr = UtilTools.getAssetsFile(context, "neighborhood_auction_default.json");
        try {
            JSONObject dataObj = JSON.parseObject(jsonStr);
            String status = dataObj.getString("status");
            if ("0".equals(status)) {
                content = dataObj.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyLayout.hide();
    }

    /**
     * The order matters: getAuctionData creates bannerAd, and getAdData then fills it.
     */
    private void mainLoyout() {
        getAuctionData();
        getAdData();
    }
}
