/*
 * Shows a neighborhood list of idle items with an ad banner as its header, filled from a bundled
 * asset JSON file. onActivityCreated runs the setup in a fixed order: it looks up the views, wires
 * the back button, reads the arguments, sets the refresh delegate, builds the adapter, then calls
 * getDataDefault. getDataDefault stores the asset's result in the shared content string, which
 * dataBind and adInit each parse on their own. The islogin argument decides whether tapping an
 * item opens ReleaseIdleArticlesActivity or goes through doQueryLevel. Paging only moves the p
 * counter within the pagecount read from the data.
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
import com.ralsatec.yeweihui.adapter.neighborhood.NeighborhoodunusedRecyclerAdaper;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.ClickCheck;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.view.activity.neighborhood.ReleaseIdleArticlesActivity;
import com.ralsatec.yeweihui.view.fragment.CheckFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeighborhoodUnusedCopyHomeFragment extends CheckFragment {

    /**
     * Only the exact string "1" counts as logged in, so any other value, including null from a
     * missing argument, takes the doQueryLevel path.
     */
    String islogin = "0";
    /**
     * Current page counter, starting at 0; only the load-more callback changes it.
     */
    int p;
    /**
     * Set from the "pagecount" key only when the list count is above zero; otherwise it stays 0
     * and load-more always reports the last page.
     */
    int pagecount;

    View view;
    String village_id = "";
    String village_title = "";
    String url = "";
    /**
     * The "result" object as a JSON string, written by getDataDefault and parsed separately by
     * dataBind and adInit.
     */
    String content = "";
    NeighborhoodunusedRecyclerAdaper neighborhoodunusedRecyclerAdaper;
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
    @BindView(R.id.recycler_unused_home_recycler)
    RecyclerView recyclerUnusedHomeRecycler;
    @BindView(R.id.bga_unused_home_refresh)
    BGARefreshLayout bgaUnusedHomeRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    ImageButton backBtn;
    BGABanner bannerAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_unused_home_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initBind();
        eventView();
        // Without arguments, village_id and village_title stay empty and islogin stays "0"; a
        // Bundle that lacks one of these keys makes that field null.
        Bundle b = getArguments();
        if (b != null) {
            village_id = b.getString("village_id");
            village_title = b.getString("village_title");
            islogin = b.getString("islogin");
        }
        // initData must run before getDataDefault, because dataBind needs the adapter and adInit
        // needs bannerAd from the header view; getDataDefault hides this loading state when it
        // finishes.
        emptyLayout.showLoading();
        initRefresh();
        initData();
        getDataDefault();
        topTitle.setText("闲置物品");
    }

    private void initBind() {
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        topTitle = (Button) view.findViewById(R.id.top_title);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        recyclerUnusedHomeRecycler = (RecyclerView) view.findViewById(R.id.recycler_unused_home_recycler);
        bgaUnusedHomeRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_unused_home_refresh);
    }

    /**
     * Removes only a fragment registered under the tag "NeighborhoodUnusedCopyHomeFragment"; if
     * this fragment was added with another tag or none, the tap does nothing.
     */
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Fragment fmBack = manager.findFragmentByTag("NeighborhoodUnusedCopyHomeFragment");
                if (fmBack != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fmBack);
                    transaction.commit();
                }
            }
        });
    }


    /**
     * The adapter built here is not attached to the RecyclerView; dataBind attaches it later.
     */
    private void initData() {

        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaUnusedHomeRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        recyclerUnusedHomeRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerUnusedHomeRecycler.setNestedScrollingEnabled(false);

        neighborhoodunusedRecyclerAdaper = new NeighborhoodunusedRecyclerAdaper(context, new NeighborhoodunusedRecyclerAdaper.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickCheck.isFastClick()) {
                    return;
                }
                // Taps inside ClickCheck's fast-click window are dropped. A logged-in user opens
                // the release screen with this village id and empty titles; anyone else goes to
                // the inherited doQueryLevel with the village id, 3 and the village title.
                if ("1".equals(islogin)) {
                    Intent intent = new Intent(NeighborhoodUnusedCopyHomeFragment.this.getContext().getApplicationContext(), ReleaseIdleArticlesActivity.class);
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
        LayoutInflater inflater = LayoutInflater.from(context);

        // The RecyclerView is passed only to resolve layout params, and the view is not attached
        // to it; the adapter shows it as the header, and bannerAd is kept for adInit.
        View headerView = inflater.inflate(R.layout.ad_layout, recyclerUnusedHomeRecycler, false);
        bannerAd = (BGABanner) headerView.findViewById(R.id.bannerAd);
        neighborhoodunusedRecyclerAdaper.setHeaderView(headerView);

    }

    /**
     * When "count" is 0 the adapter is never set, so the list stays empty and pagecount stays 0. A
     * non-numeric count throws NumberFormatException, which the catch in getDataDefault absorbs,
     * and adInit is then skipped.
     */
    private void dataBind() {
        ParentBusiness.context = context;
        List<Map<String, String>> mList = new ArrayList<>();
        JSONObject json = JSON.parseObject(content);
        mList = ParentBusiness.dataMakeJsonToArray(content, "list");
        if (Integer.parseInt(json.getString("count")) > 0) {
            pagecount = Integer.parseInt(json.getString("pagecount"));
            final List<Map<String, String>> finalMList = mList;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    neighborhoodunusedRecyclerAdaper.setData(finalMList);
                    recyclerUnusedHomeRecycler.setAdapter(neighborhoodunusedRecyclerAdaper);
                }
            });

        }

    }

    /**
     * Builds one banner page per "ad.list" entry, each an ImageView that Picasso loads and that
     * shows ad_xzwp_18 while loading and on error. Any other case gives a single ad_xzwp_18 page:
     * a zero count, an empty list, or an exception while parsing, such as a missing "ad" key.
     * Example: two entries give two pages, and "count":"0" gives one placeholder page.
     */
    private void adInit() {
        List<View> adList = new ArrayList<View>();
        JSONObject json = JSON.parseObject(content);
        try {
            JSONObject jsonad = json.getJSONObject("ad");
            if (Integer.parseInt(jsonad.getString("count")) > 0) {
                if (jsonad != null) {
                    JSONArray listData = jsonad.getJSONArray("list");
                    if (listData.size() > 0) {
                        for (int i = 0; i < listData.size(); i++) {
                            JSONObject adItem = listData.getJSONObject(i);
                            ImageView adView = new ImageView(context);
                            Picasso.with(context).load(adItem.getString("pic")).placeholder(R.mipmap.ad_xzwp_18).error(R.mipmap.ad_xzwp_18).into(adView);
                            adList.add(adView);
                        }
                    } else {
                        adList.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
                    }
                } else {
                    adList.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
                }
            } else {
                adList.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
            }
        } catch (Exception e) {
            adList.add(UtilTools.getPageView(R.mipmap.ad_xzwp_18, context));
        }
        bannerAd.setData(adList);

        // Each banner tap shows a toast with its position; a tap on position 2 also stops
        // auto-play.
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, final int position) {
                Toast.makeText(bannerAd.getContext(), "点击了" + position, Toast.LENGTH_SHORT).show();
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);

    }

    /**
     * Neither callback fetches data. Pull-down ends at once and, while p is 1 or less, changes the
     * header text; load-more ends at once and only advances p.
     */
    private void initRefresh() {
        bgaUnusedHomeRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                bgaUnusedHomeRefresh.endRefreshing();
                if (p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                    return;
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                bgaUnusedHomeRefresh.endLoadingMore();
                // With pagecount 3 and p 0, three load-more pulls raise p to 3 and return true;
                // the fourth returns false and sets the last-page text.
                if (p < pagecount) {
                    p++;
                    bgaUnusedHomeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            bgaUnusedHomeRefresh.endLoadingMore();
                        }
                    });
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the nine ButterKnife fields; the binding throws IllegalStateException if unbind
        // runs a second time.
        unbinder.unbind();
    }

    /**
     * Reads neighborhoodUnused_default.json from the app assets, and only a "status" of "0"
     * applies its "result". Exceptions from this parse or from dataBind and adInit are printed and
     * swallowed, and the loading view is hidden in every case.
     */
    private void getDataDefault() {
        String result = UtilTools.getAssetsFile(context, "neighborhoodUnused_default.json");
        try {
            JSONObject json = JSON.parseObject(result);
            if ("0".equals(json.getString("status"))) {
                content = json.getString("result");
                mainLoyout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emptyLayout.hide();

    }

    private void mainLoyout() {
        dataBind();
        adInit();
    }
}
