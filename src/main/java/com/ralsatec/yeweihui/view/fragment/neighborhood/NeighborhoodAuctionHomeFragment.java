/*
 * Shows a village's auction list under an ad banner, built from one network response.
 * onActivityCreated reads village_id from the arguments, shows the loading state and calls
 * getThead, which sends village_id and the stored token to the Neighborauction/index endpoint with
 * mHandle as the receiver. mHandle hides the loading state and passes the reply to getData, which
 * keeps its result JSON in content. mainLoyout then builds the list from content's "list" and the
 * banner from its "ad" object, in that order because the banner view is created while the list is
 * built. Tapping an item opens a detail fragment, and the back button removes this fragment by its
 * tag.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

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

import androidx.annotation.Nullable;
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
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.AuctionListRecyclerAdapter;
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

/**
 * 趣味拍卖
 */

public class NeighborhoodAuctionHomeFragment extends BaseFragment {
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
    View view;
    @BindView(R.id.recycler_auction_home_recycler)
    RecyclerView recyclerAuctionHomeRecycler;
    @BindView(R.id.bga_auction_home_refresh)
    BGARefreshLayout bgaAuctionHomeRefresh;
    /**
     * Not bound by ButterKnife. getAuctionData assigns it from the inflated header, so it is null
     * until the first successful response.
     */
    BGABanner bannerAd;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;
    private int p = 1;
    private int pagecount = 0;
    /**
     * Stays empty unless the arguments supply it. It is sent as a request parameter and passed on
     * to the detail fragment.
     */
    String village_id="";
    String village_title="";
    String url = "";
    /**
     * Holds the response's result JSON string. getAuctionData and getAdData each parse it on their
     * own.
     */
    String content = "";
    /**
     * Receives the request outcome as a Bundle with the keys "status", "msg" and "data". Only
     * status "0" goes on to getData; any other value just shows a toast.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView unbinds, emptyLayout is null, so a reply that arrives after the
            // view is gone is dropped here instead of touching released views.
            if (emptyLayout == null) {
                return;
            }
            emptyLayout.hide();
            Bundle dataBundle = msg.getData();
            String status = dataBundle.getString("status");
            String message = dataBundle.getString("msg");
            if (!"0".equals(status)) {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();

            } else {
                String data = dataBundle.getString("data");
                getData(data);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_auction_home_layout, container, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context must be set before initBind and the request, because the handler's toast and
        // the list and banner code all use it.
        context = getActivity();

        initBind();
        eventView();
        // The arguments are read before getThead, so the request carries the village id and not
        // the empty default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id=bundle.getString("village_id");
            village_title=bundle.getString("village_title");
        }
        // Lets the error state retry with the same request, so a failed load can be repeated
        // without leaving the fragment.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThead();
            }
        });
        emptyLayout.showLoading();
        getThead();


        topTitle.setText("趣味拍卖");

    }
    /**
     * Looks up the title, back button, list and refresh layout again from the inflated view, then
     * sets the title text.
     */
    private void initBind() {
        topTitle=view.findViewById(R.id.top_title);
        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        recyclerAuctionHomeRecycler = (RecyclerView) view.findViewById(R.id.recycler_auction_home_recycler);
        bgaAuctionHomeRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_auction_home_refresh);
        topTitle.setText("趣味拍卖");
    }
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                // This only finds the fragment if it was added under exactly this tag.
                Fragment frag = manager.findFragmentByTag("NeighborhoodAuctionHomeFragment");
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }
        });
    }
    /**
     * Sets up the pull-to-refresh header, a vertical list and an adapter whose taps open a detail
     * fragment. It then fills the adapter from content's "list" entries and attaches the ad_layout
     * header.
     */
    private void getAuctionData() {

        BGARefreshViewHolder refreshViewHolder = new DefineBAGRefreshWithLoadView(context, true, true);
        bgaAuctionHomeRefresh.setRefreshViewHolder(refreshViewHolder);
        recyclerAuctionHomeRecycler.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        recyclerAuctionHomeRecycler.setHasFixedSize(true);
        recyclerAuctionHomeRecycler.setNestedScrollingEnabled(false);
        final AuctionListRecyclerAdapter auctionListRecyclerAdapter = new AuctionListRecyclerAdapter(context, new AuctionListRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's view tag is expected to carry the auction id as a String, and it is
                // passed on as na_id.
                String tmpid = (String) view.getTag();
                Bundle bunder1 = new Bundle();
                bunder1.putString("na_id", tmpid);
                bunder1.putString("village_id", village_id);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                Fragment fragment = new NeighborhoodAuctionHomeDetailFragment();
                fragment.setArguments(bunder1);
                // The detail fragment is added on top in R.id.content, not swapped in, so this
                // list stays underneath.
                transaction.add(R.id.content, fragment, "NeighborhoodAuctionHomeDetailFragment");
                transaction.commit();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }


        });
        // ParentBusiness keeps its context in a static field, so it is set before
        // dataMakeJsonToArray is called.
        ParentBusiness.context = context;
        List<JSONObject> tmpJSONObject = new ArrayList<>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        // The adapter is set and refreshing ends inside a runnable posted to the UI thread. The
        // header below is attached to the same adapter instance.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                auctionListRecyclerAdapter.setData(finalDataList);
                recyclerAuctionHomeRecycler.setAdapter(auctionListRecyclerAdapter);
                bgaAuctionHomeRefresh.endRefreshing();
            }

        });
        View b1 = LayoutInflater.from(context).inflate(R.layout.ad_layout, recyclerAuctionHomeRecycler, false);
        // This assignment is the only place bannerAd gets a value, which is why mainLoyout calls
        // getAdData after this method.
        bannerAd = (BGABanner) b1.findViewById(R.id.bannerAd);
        auctionListRecyclerAdapter.setHeaderView(b1);
    }
    /**
     * Builds one banner page for each entry in ad.list, loading each entry's top_pic with a
     * placeholder image. Any other shape falls back to a single placeholder page.
     */
    private void getAdData() {
        List<View> views = new ArrayList<>();

        try {
            JSONObject result = JSON.parseObject(content);
            JSONObject ad = result.getJSONObject("ad");
            if (ad != null) {
                // count only decides whether to read the list. For example, count "3" with a list
                // of 2 entries gives 2 pages. A count that is not numeric throws and reaches the
                // catch below.
                if (Integer.parseInt(ad.getString("count")) > 0) {
                    JSONArray listAd = ad.getJSONArray("list");
                    if (listAd.size() > 0) {

                        for (int i = 0; i < listAd.size(); i++) {
                            JSONObject r = listAd.getJSONObject(i);
                            ImageView image = new ImageView(context);
                            Picasso.with(context).load(r.getString("top_pic")).placeholder(R.mipmap.xwpm_01).error(R.mipmap.xwpm_01).into(image);
                            image.setScaleType(ImageView.ScaleType.FIT_XY);
                            views.add(image);
                        }
                    } else {
                        views.add(UtilTools.getPageView(R.mipmap.xwpm_01,context));
                    }
                } else {
                    views.add(UtilTools.getPageView(R.mipmap.xwpm_01,context));

                }
            } else {
                views.add(UtilTools.getPageView(R.mipmap.xwpm_01,context));
            }
        } catch (Exception e) {
            // Parse errors of any kind, including a missing list, end in the same single
            // placeholder page.
            views.add(UtilTools.getPageView(R.mipmap.xwpm_01,context));
        }
        if (views.size() > 0) {
            bannerAd.setData(views);
        }
        bannerAd.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
                // A tap on the page at position 2, the third page, stops auto-play. Taps on other
                // pages do nothing.
                if (position == 2) {
                    banner.stopAutoPlay();
                }
            }
        });
        Utils.bgaBannerChange(bannerAd, context, 768, 300);
    }
    /**
     * After unbind, the bound fields are null, which the handler's emptyLayout check relies on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reads the saved ui_token, using an empty string if none is stored. It sends that token and
     * village_id through AppHttpOpenUrl's parameter map to UtilTools.doThead, which reports back
     * through mHandle.
     */
    private void getThead() {
        SharedPreferences preferences = SharedPreferences.getInstance();
        String ui_token = preferences.getString("ui_token", "");
        url = AppHttpOpenUrl.getUrl("Neighborauction/index");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("village_id", village_id);
        params.put("token", ui_token);
        HashMap<String, String> requestCodeMap = AppHttpOpenUrl.setHashMap(params);
        UtilTools.doThead(mHandle, url, requestCodeMap);

    }
    /**
     * The data string is a JSON envelope with its own status. Only "0" stores result in content
     * and builds the screen. An empty string or another status leaves the screen as it is, with
     * the loading state already hidden.
     */
    private void getData(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {

            JSONObject result = JSON.parseObject(data);
            String status = result.getString("status");
            if ("0".equals(status)) {
                content = result.getString("result");
                mainLoyout();

            }
        } catch (Exception e) {
            // Any exception while parsing or building the list or banner switches the empty layout
            // to its error state, where the retry button is waiting.
            emptyLayout.showError(R.drawable.ic_error, "解析数据错误");
        }
    }
    private void mainLoyout() {
        getAuctionData();
        getAdData();
    }
}
