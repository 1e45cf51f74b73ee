/*
 * Shows one page at a time of auction records for a village and auction item, loaded from the
 * server. onActivityCreated reads the village_id and na_id arguments, builds the refresh layout
 * and adapter, then calls getListThread. That method sends the page number p and the stored token,
 * passing mHandleList to read the reply. On status "0" the handler passes the reply to
 * auctionDataList, which keeps its "result" JSON in content. getAuctionData then parses the "list"
 * rows and "pagecount" and gives the rows to the adapter on the UI thread, while pulling up asks
 * for the next page until p reaches pagecount.
 */
package com.ralsatec.yeweihui.view.fragment.neighborhood;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.AuctioneerRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its view fields are filled twice: once by ButterKnife in onCreateView and again by initBind in
 * onActivityCreated.
 */
public class NeighborhoodAuctionAuctioneerFragment extends BaseFragment {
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
    @BindView(R.id.recycler_auction_auctioneer_recycler)
    RecyclerView recyclerAuctionAuctioneerRecycler;
    @BindView(R.id.bga_auction_auctioneer_refresh)
    BGARefreshLayout bgaAuctionAuctioneerRefresh;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    Unbinder unbinder;
    View view;
    //页码
    int p = 1;
    /**
     * Total pages taken from the last reply's "pagecount"; while it is still 0, load-more is
     * refused, because p (1) < 0 is false.
     */
    int pagecount = 0;
    String village_id = "";
    String village_title = "";
    /**
     * Sent with village_id to pick which item's records the server returns; both stay "" when the
     * fragment has no arguments.
     */
    String na_id = "";
    String na_title = "";
    String url = "";
    /**
     * The "result" JSON of the latest reply, set by auctionDataList and read by getAuctionData.
     */
    String content = "";
    AuctioneerRecyclerAdapter auctioneerRecyclerAdapter;
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_neighborhood_auction_auctioneer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initRefresh and getAuctionData, which pass it to the refresh
        // view, layout manager and adapter.
        context = getActivity();
        initBind();
        eventView();
        // Arguments are read before the first request because getListThread sends village_id and
        // na_id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            village_id = bundle.getString("village_id");
            village_title = bundle.getString("village_title");
            na_id = bundle.getString("na_id");
            na_title = bundle.getString("na_title");
        }
        // initRefresh must run before getListThread, since it creates auctioneerRecyclerAdapter,
        // which getAuctionData fills once the reply arrives.
        initRefresh();
        // Retry asks again for the current page p, not for page 1.
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListThread();
            }
        });
        // The loading view stays until mHandleList hides it on the first reply.
        emptyLayout.showLoading();
        getListThread();


        topTitle.setText("拍卖记录");
    }

    private void initBind() {

        backBtn = (ImageButton) view.findViewById(R.id.backBtn);
        bgaAuctionAuctioneerRefresh = (BGARefreshLayout) view.findViewById(R.id.bga_auction_auctioneer_refresh);
        recyclerAuctionAuctioneerRecycler = (RecyclerView) view.findViewById(R.id.recycler_auction_auctioneer_recycler);
        emptyLayout =(EmptyLayout)view.findViewById(R.id.emptyLayout);
    }

    //onClick Event
    private void eventView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                FragmentManager fm = activity.getSupportFragmentManager();
                // Removal finds the fragment by this tag, so it only works if the fragment was
                // added under the same tag; otherwise the null check leaves it in place.
                Fragment fragmentOrder = fm.findFragmentByTag("NeighborhoodAuctionAuctioneerFragment");

                if (fragmentOrder != null) {
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.remove(fragmentOrder);
                    ft.commit();
                }
            }
        });

    }

    /**
     * Each reply replaces the adapter's data with that page's rows. For example, a result of
     * {"pagecount":"3","list":[...]} sets pagecount to 3 and shows those rows.
     */
    private void getAuctionData() {
        ParentBusiness.context = context;
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");

        JSONObject data = JSON.parseObject(content);
        // pagecount arrives as a string; if it is missing or not a number, parsing throws, the
        // exception is caught in handleMessage, and the list stays unchanged.
        pagecount = Integer.parseInt(data.getString("pagecount"));

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                auctioneerRecyclerAdapter.setData(finalDataList);
                recyclerAuctionAuctioneerRecycler.setAdapter(auctioneerRecyclerAdapter);
                // Ends the load-more animation that began when onBGARefreshLayoutBeginLoadingMore
                // returned true.
                if (bgaAuctionAuctioneerRefresh.isLoadingMore()) {
                    bgaAuctionAuctioneerRefresh.endLoadingMore();
                }
            }
        });
    }

    //RecyclerView绑定数据
    private void initRefresh() {
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context, true, true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaAuctionAuctioneerRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView); // 设置下拉刷新和上拉加载更多的风格
        recyclerAuctionAuctioneerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerAuctionAuctioneerRecycler.setHasFixedSize(true);
        recyclerAuctionAuctioneerRecycler.setNestedScrollingEnabled(false);
        bgaAuctionAuctioneerRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down refresh is ended at once and reloads nothing; it only changes the
                // header text when on the first page.
                bgaAuctionAuctioneerRefresh.endRefreshing();
                if(p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // With p=1 and pagecount=3, a pull-up sets p to 2 and requests again; at p=3 it
                // returns false and no request is sent.
                if(p <  pagecount) {
                    p = p +1;
                    getListThread();
                    return true;
                } else {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return  false;
                }
            }
        });

        // The adapter is created once and reused for every page; both click callbacks do nothing.
        auctioneerRecyclerAdapter = new AuctioneerRecyclerAdapter(context, new AuctioneerRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why mHandleList checks emptyLayout
        // before using it.
        unbinder.unbind();
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler mHandleList = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the views were unbound are dropped.
            if (emptyLayout == null) {
                return;
            }
            // The loading or error view is hidden for every reply, successful or not.
            emptyLayout.hide();
            Bundle setBundle = msg.getData();
            String status = setBundle.getString("status");
            String msggs = setBundle.getString("msg");
            // Only status "0" is read as success; any other status shows a toast and leaves the
            // list unchanged.
            if ("0".equals(status)) {
                String data = setBundle.getString("data");
                try {
                    auctionDataList(data);
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private void getListThread() {
        // The saved "ui_token" goes out as the token parameter, or "" if none is stored.
        String uitoken = SharedPreferences.getInstance().getString("ui_token","");


        url = AppHttpOpenUrl.getUrl("Neighborautionrecord/index");

        HashMap<String, String> rParams = new HashMap<String, String>();
        rParams.put("village_id", village_id);
        rParams.put("na_id", na_id);
        rParams.put("p",""+p);
        rParams.put("token",uitoken);

        // The map returned by setHashMap, not the one built above, is what gets sent.
        rParams = AppHttpOpenUrl.setHashMap(rParams);

        UtilTools.doThead(mHandleList, url, rParams);
    }
    /**
     * Takes the reply's data JSON and stores its "result" object in content before getAuctionData
     * parses it.
     */
    private void auctionDataList(String data) {
        JSONObject dataJson = JSON.parseObject(data);
        content = dataJson.getString("result");
        getAuctionData();
    }
}
