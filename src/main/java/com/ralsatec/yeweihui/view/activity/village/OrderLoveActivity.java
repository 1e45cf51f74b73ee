/*
 * Shows one village's ranking list page by page, under a header that displays the total amount as
 * a row of digit cells. onCreate reads village_id from the intent, sets up the views and requests
 * page 1 through thread(), which posts its reply to mHandle. On success the handler stores the
 * reply's "result" JSON in content and calls mainLayout, which parses that same string twice: once
 * for the digit grid and once for the list rows. The fields p and pagecount are shared between the
 * load-more delegate and the request: p is the page sent, and pagecount, read from each reply,
 * limits how far load-more can go.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.adapter.yeweihui.OrderLoveRecyclerAdapter;
import com.ralsatec.yeweihui.custom.DefineBAGRefreshWithLoadView;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.include.AppHttpOpenUrl;
import com.ralsatec.yeweihui.include.UtilTools;
import com.ralsatec.yeweihui.include.Utils;
import com.ralsatec.yeweihui.presenter.ParentBusiness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 善款排名情况
 */
public class OrderLoveActivity extends Activity{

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
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound from the layout; initRefresh creates it and gives it to bgaRefresh as the header
     * and footer holder.
     */
    DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    @BindView(R.id.bga_refresh)
    BGARefreshLayout bgaRefresh;

    Context context;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;


    GridView gridView;
    Button use_btn;

    String village_id="";
    String village_title="";
    String content="";

    /**
     * p starts at 0 and is set to 1 just before the first request; pagecount stays 0 until a reply
     * with a positive count sets it, so load-more does nothing before then.
     */
    int p=0;
    int pagecount=0;

    OrderLoveRecyclerAdapter orderLoveRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_love_layout);
        ButterKnife.bind(this);
        context=this;
        eventView();

        Intent mIntent=getIntent();
        if(mIntent != null) {
            village_id = mIntent.getStringExtra("village_id");
            village_title = mIntent.getStringExtra("village_title");
        }
        // This must run before the first thread() call, because the reply handler's countGrid
        // writes into gridView, which is only looked up inside initRefresh.
        initRefresh();
        //初始化空窗体
        emptyLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry resends the current p, so a failed page is asked for again rather than
                // page 1.
                thread();
            }
        });
        emptyLayout.showLoading();
        p=1;
        thread();

        topTitle.setText("共建排名");
    }

    private void eventView(){
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefresh(){
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(context,true,true);
        mDefineBAGRefreshWithLoadView.setLoadingMoreText("加载中……");
        bgaRefresh.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down only stops the refresh animation; no data is requested again.
                bgaRefresh.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Example: with pagecount 3 and p at 2, p becomes 3 and page 3 is requested; with
                // p at 3, no request is sent and false is returned. Returning true keeps the
                // loading footer shown until getOrderLove calls endLoadingMore.
                if(p<pagecount){
                    p=p+1;
                    thread();
                    return true;
                }else{

                    mDefineBAGRefreshWithLoadView.setPullDownRefreshText("已经最后一页了");
                    return false;
                }
            }
        });

        orderLoveRecyclerAdapter = new OrderLoveRecyclerAdapter(context);
        orderLoveRecyclerAdapter.setOnItemClickLitsener(new OrderLoveRecyclerAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // gridView and use_btn belong to this header view, not to the activity layout, so they are
        // looked up in the header.
        View headerView = LayoutInflater.from(context).inflate(R.layout.order_love_header, null);
        orderLoveRecyclerAdapter.setHeaderView(headerView);
        gridView = (GridView) headerView.findViewById(R.id.gridview_count_01);
        use_btn = (Button) headerView.findViewById(R.id.use_btn);

        mRecyclerView.setAdapter(orderLoveRecyclerAdapter);
    }

    /**
     * 解析排名列表并刷新适配器
     */
    private void getOrderLove(){
        JSONObject mJSONObject= JSON.parseObject(content);
        // count and pagecount arrive as strings and are parsed as ints. A count of 0 leaves
        // pagecount and the adapter as they were.
        if(Integer.parseInt(mJSONObject.getString("count"))>0) {
            pagecount=Integer.parseInt(mJSONObject.getString("pagecount"));
            List<Map<String, String>> finalDataList = new ArrayList<Map<String, String>>();
            finalDataList = ParentBusiness.dataMakeJsonToArray(content,"list");
            final List<Map<String, String>> finalDataList1 = finalDataList;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    orderLoveRecyclerAdapter.setData(finalDataList1);
                }
            });
        }
       // The load-more footer is closed whether or not the reply held any rows.
       if (bgaRefresh.isLoadingMore()) {
            bgaRefresh.endLoadingMore();
        }
    }

    /**
     * 总金额数字图像化，不足6位时前面补0
     */
    private void countGrid(){

        String[] from_tu={"text_data"};
        int[] to_tu={R.id.text_data};

        // Each character of the amount string fills one grid cell. Example: "1234" has four
        // characters, so two "0" cells are added first and the row reads 0 0 1 2 3 4.
        String sum=ParentBusiness.getJsonKeyString(context,content, "amount");
        char[] array= sum.toCharArray();
        List<Map<String,Object>> mapList=new ArrayList<Map<String,Object>>();
        if(sum.length()<6){
            int count=6-array.length;
            for(int a=0;a<count;a++) {
                Map<String,Object> mMap=new HashMap<String, Object>();
                mMap.put("text_data", "0");
                mapList.add(mMap);
            }
        }
        // Strings longer than six characters are not cut; the extra cells wrap onto further rows
        // of six.
        for(int a=0;a<array.length;a++){
            Map<String,Object> mMap=new HashMap<String, Object>();
            mMap.put("text_data", array[a] + "");
            mapList.add(mMap);
        }

        SimpleAdapter semesterAdapter = new SimpleAdapter(context, mapList, R.layout.gridview_big_count_layout,from_tu, to_tu);
        gridView.setAdapter(semesterAdapter);
        gridView.setNumColumns(6);
        // Each column takes a seventh of the width that Utils.widthApp returns.
        gridView.setColumnWidth(Utils.widthApp(context)/7);
    }

    private void thread() {
        final String url = AppHttpOpenUrl.getUrl("Love/orderLove");

        HashMap<String,String> mHashMap=new HashMap<String, String>();
        mHashMap.put("village_id",village_id);
        // The page number travels as a decimal string, for example "2".
        mHashMap.put("p",p+"");
        final HashMap<String,String> mHashMapAppHttp= AppHttpOpenUrl.setHashMap(mHashMap);

        UtilTools.setDoLoop(true);
        UtilTools.doThead(mHandle,url,mHashMapAppHttp);
    }

    /**
     * The handler is created during field setup, so it handles messages on the thread that builds
     * the activity. The reply Bundle carries status, msg and data, and only a status of "0" counts
     * as success.
     */
    Handler mHandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The loading or error overlay is hidden for every reply, whether it succeeded or
            // failed.
            emptyLayout.hide();
            Bundle loginBundle = msg.getData();
            String status = loginBundle.getString("status");
            String message = loginBundle.getString("msg");
            if ("0".equals(status)) {
                try {
                    JSONObject mJSONObject = JSON.parseObject(loginBundle.getString("data"));
                    // content is replaced by each reply, so both countGrid and getOrderLove work
                    // on the latest page's JSON.
                    content = mJSONObject.getString("result");
                    mainLayout();
                }catch (Exception e){}
            }else{
                emptyLayout.showError(R.drawable.ic_error,message);
            }
        }
    };

    private void mainLayout(){
        // The grid is filled first, then the list rows are handed to the adapter.
        countGrid();
        getOrderLove();
    }
}
