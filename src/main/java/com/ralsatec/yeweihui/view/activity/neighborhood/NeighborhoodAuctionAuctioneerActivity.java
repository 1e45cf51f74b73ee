/*
 * Shows a paged list of auction records for one village and one na_id, fetched from the
 * Neighborautionrecord/index endpoint. onCreate binds the views and calls init, which reads the
 * ids from the launching intent, sets up the refresh layout and adapter, shows a loading state and
 * requests page p. The request goes through UtilTools.doThead and the reply comes back to
 * mHandleList, which on status "0" stores the result JSON in content and lets getAuctionData read
 * pagecount and give the list to the adapter. Load-more moves p forward up to pagecount, and a
 * failed load-more moves p back by one.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.neighborhood.AuctioneerRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.presenter.ParentBusiness;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NeighborhoodAuctionAuctioneerActivity extends BaseActivity {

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

    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.bga_auction_auctioneer_refresh)
    BGARefreshLayout bgaAuctionAuctioneerRefresh;
    AuctioneerRecyclerAdapter auctioneerRecyclerAdapter;
    @BindView(R.id.recycler_auction_auctioneer_recycler)
    RecyclerView recyclerAuctionAuctioneerRecycler;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;
    private Context context;
    /**
     * Page number sent with each request, starting at 1; only load-more raises it, and a failed
     * load-more lowers it again by one.
     */
    int p = 1;
    /**
     * Total page count from the last successful reply; while it is still 0, load-more never sends
     * a request.
     */
    int pagecount = 0;
    String village_id = "";
    String village_title = "";
    String na_id = "";
    String na_title = "";

    String url = "";
    /**
     * Raw "result" JSON of the last reply, kept in a field so getAuctionData can read it without
     * parameters.
     */
    String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_neighborhood_auction_auctioneer_layout);
        // Binding must come before init, which uses backBtn, emptyLayout and the other bound views
        // at once.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    public void init(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        if(intent!=null){
            // getStringExtra returns null for a missing key, so a missing extra replaces the
            // empty-string default with null.
            village_id = intent.getStringExtra("village_id");
            village_title = intent.getStringExtra("village_title");
            na_id = intent.getStringExtra("na_id");
            na_title = intent.getStringExtra("na_title");

        }else{
            // The listener set above calls finish(), so with no intent the screen closes; init
            // still carries on and sends a request.
            backBtn.callOnClick();
        }
        // Must run before getListThread, because it creates auctioneerRecyclerAdapter, which
        // getAuctionData uses when the first reply arrives.
        initRefresh();

        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error view repeats the request for the current value of p.
                getListThread();
            }
        });
        // The loading view stays until mHandleList gets any reply, success or failure, and calls
        // hide().
        emptyLayout.showLoading();
        getListThread();
        topTitle.setText("拍卖记录");
    }



    /**
     * Turns content into rows with ParentBusiness.dataMakeJsonToArray under the key "list" and
     * reads pagecount from the same JSON. Integer.parseInt throws NumberFormatException if
     * pagecount is missing or not a number, and that exception reaches the empty catch in
     * mHandleList, so the list on screen stays as it was.
     */
    private void getAuctionData(){
        // The static ParentBusiness.context is pointed at this screen before the parse.
        ParentBusiness.context = context;
        List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        final List<Map<String, String>> finalDataList = ParentBusiness.dataMakeJsonToArray(content, "list");
        pagecount = Integer.parseInt( JSON.parseObject(content).getString("pagecount") );




        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each reply passes only its own page's rows to setData, and the adapter is set on
                // the recycler again after that.
                auctioneerRecyclerAdapter.setData(finalDataList);
                recyclerAuctionAuctioneerRecycler.setAdapter(auctioneerRecyclerAdapter);
                // Closes the footer spinner that load-more started, once the new page is in the
                // adapter.
                if (bgaAuctionAuctioneerRefresh.isLoadingMore()) {
                    bgaAuctionAuctioneerRefresh.endLoadingMore();
                }
            }
        });

    }
    private void initRefresh(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaAuctionAuctioneerRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        recyclerAuctionAuctioneerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerAuctionAuctioneerRecycler.setHasFixedSize(true);
        recyclerAuctionAuctioneerRecycler.setNestedScrollingEnabled(false);
        bgaAuctionAuctioneerRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate(){
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down is closed at once and sends no request, so it never reloads the list;
                // it only changes the hint text while p is still on the first page.
                bgaAuctionAuctioneerRefresh.endRefreshing();
                if(p <= 1) {
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经第一页");
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3, calls at p 1 and 2 raise p to 2 and 3 and fetch that
                // page; at p 3 it returns false, so no request is sent and the layout does not
                // start loading.
                if(p < pagecount) {
                    p++;
                    getListThread();
                    return true;
                }else{
                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }

            }
        });
        auctioneerRecyclerAdapter = new AuctioneerRecyclerAdapter(context, new AuctioneerRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }


    private void getListThread(){
        SharedPreferences mSharedPreferences = SharedPreferences.getInstance();
        // An empty token is sent when none is stored.
        String ui_token = mSharedPreferences.getString("ui_token", "");

        url = AppHttpOpenUrl.getUrl("Neighborautionrecord/index");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("village_id", village_id);
        map.put("na_id", na_id);
        map.put("p", p+"");
        map.put("token", ui_token);
        HashMap<String, String>appMap = AppHttpOpenUrl.setHashMap(map);
        // The same handler receives the reply for the first load, retries and every load-more
        // page.
        UtilTools.doThead(mHandleList, url, appMap);
    }


    /**
     * Created while the activity is built on the main thread, so handleMessage runs on that thread
     * and can touch views directly.
     */
    private Handler mHandleList = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            emptyLayout.hide();
            Bundle b = msg.getData();
            String status = b.getString("status");
            String info = b.getString("msg");

            // Only status "0" counts as success; any exception while parsing is caught and
            // ignored, and the empty view has already been hidden above.
            if ("0".equals(status)) {
                String dataString = b.getString("data");
                try {
                    auctionDataList(dataString);
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(context, "数据返回异常", Toast.LENGTH_SHORT).show();
                if (bgaAuctionAuctioneerRefresh.isLoadingMore()) {
                    bgaAuctionAuctioneerRefresh.endLoadingMore();
                    // Undoes the p++ from load-more, e.g. a failed request for page 3 puts p back
                    // to 2, so the next load-more asks for page 3 again.
                    p--;
                }

            }

        }
    };


    private void auctionDataList(String content){
        // Replaces the stored content with the "result" string of the data JSON before the list is
        // rebuilt from it.
        this.content = JSON.parseObject(content).getString("result");

        getAuctionData();
    }
}
